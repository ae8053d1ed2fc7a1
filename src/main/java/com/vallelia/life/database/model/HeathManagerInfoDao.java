/*
 * Maps HeathManagerInfo objects to rows of the HEATH_MANAGER_INFO table and back. bindValues fills
 * statement parameters 1 to 14 in column order for writes. readEntity reads the same columns from
 * a cursor offset, either into a new object or into an existing one. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. attachEntity gives each entity this
 * DAO's session, so the entity's own delete, refresh and update methods can reach back here.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HEATH_MANAGER_INFO".
 */
public class HeathManagerInfoDao extends AbstractDao<HeathManagerInfo, Long> {

    public static final String TABLENAME = "HEATH_MANAGER_INFO";

    /**
     * Properties of entity HeathManagerInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n ties three places together: parameter n + 1 in bindValues, column offset + n
         * in readEntity, and position n in createTable's column list.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Unlike the other columns, this one is named planId rather than in upper case, so raw SQL
         * must use that exact name, while queries through this Property pick it up automatically.
         */
        public final static Property PlanId = new Property(1, long.class, "planId", false, "planId");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property StartDate = new Property(4, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(5, String.class, "endDate", false, "END_DATE");
        public final static Property Process = new Property(6, int.class, "process", false, "PROCESS");
        public final static Property NumUnReads = new Property(7, int.class, "numUnReads", false, "NUM_UN_READS");
        public final static Property BedRemindTime = new Property(8, String.class, "bedRemindTime", false, "BED_REMIND_TIME");
        public final static Property BedTime = new Property(9, String.class, "bedTime", false, "BED_TIME");
        public final static Property WakeupTime = new Property(10, String.class, "wakeupTime", false, "WAKEUP_TIME");
        public final static Property DeviationMinutes = new Property(11, int.class, "deviationMinutes", false, "DEVIATION_MINUTES");
        public final static Property RemindMinutes = new Property(12, int.class, "remindMinutes", false, "REMIND_MINUTES");
        public final static Property SleepMusic = new Property(13, String.class, "sleepMusic", false, "SLEEP_MUSIC");
    }

    /**
     * This stays null when the DAO is built with only a DaoConfig, and attached entities then get
     * a null session and cannot use their own delete, refresh or update.
     */
    private DaoSession daoSession;


    public HeathManagerInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HeathManagerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, creating a table
        // that already exists makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields map to INTEGER NOT NULL, and nullable String or Long fields map to
        // plain TEXT or INTEGER columns; the order here must follow the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"HEATH_MANAGER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"planId\" INTEGER NOT NULL ," + // 1: planId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"START_DATE\" TEXT," + // 4: startDate
                "\"END_DATE\" TEXT," + // 5: endDate
                "\"PROCESS\" INTEGER NOT NULL ," + // 6: process
                "\"NUM_UN_READS\" INTEGER NOT NULL ," + // 7: numUnReads
                "\"BED_REMIND_TIME\" TEXT," + // 8: bedRemindTime
                "\"BED_TIME\" TEXT," + // 9: bedTime
                "\"WAKEUP_TIME\" TEXT," + // 10: wakeupTime
                "\"DEVIATION_MINUTES\" INTEGER NOT NULL ," + // 11: deviationMinutes
                "\"REMIND_MINUTES\" INTEGER NOT NULL ," + // 12: remindMinutes
                "\"SLEEP_MUSIC\" TEXT);"); // 13: sleepMusic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEATH_MANAGER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HeathManagerInfo entity) {
        // Cleared first because a reused statement would otherwise keep the previous entity's
        // string for any field that is null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, because their columns are NOT NULL; a fresh object
        // writes 0 for each of them.
        stmt.bindLong(2, entity.getPlanId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getType());
 
        String startDate = entity.getStartDate();
        // Each String is bound only when it is non-null, so a null field leaves its column NULL,
        // and readEntity turns that NULL back into null.
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }
        stmt.bindLong(7, entity.getProcess());
        stmt.bindLong(8, entity.getNumUnReads());
 
        String bedRemindTime = entity.getBedRemindTime();
        if (bedRemindTime != null) {
            stmt.bindString(9, bedRemindTime);
        }
 
        String bedTime = entity.getBedTime();
        if (bedTime != null) {
            stmt.bindString(10, bedTime);
        }
 
        String wakeupTime = entity.getWakeupTime();
        if (wakeupTime != null) {
            stmt.bindString(11, wakeupTime);
        }
        stmt.bindLong(12, entity.getDeviationMinutes());
        stmt.bindLong(13, entity.getRemindMinutes());
 
        String sleepMusic = entity.getSleepMusic();
        if (sleepMusic != null) {
            stmt.bindString(14, sleepMusic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HeathManagerInfo entity) {
        // This overload takes Android's SQLiteStatement and must bind the same indexes and values
        // as the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPlanId());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getType());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }
        stmt.bindLong(7, entity.getProcess());
        stmt.bindLong(8, entity.getNumUnReads());
 
        String bedRemindTime = entity.getBedRemindTime();
        if (bedRemindTime != null) {
            stmt.bindString(9, bedRemindTime);
        }
 
        String bedTime = entity.getBedTime();
        if (bedTime != null) {
            stmt.bindString(10, bedTime);
        }
 
        String wakeupTime = entity.getWakeupTime();
        if (wakeupTime != null) {
            stmt.bindString(11, wakeupTime);
        }
        stmt.bindLong(12, entity.getDeviationMinutes());
        stmt.bindLong(13, entity.getRemindMinutes());
 
        String sleepMusic = entity.getSleepMusic();
        if (sleepMusic != null) {
            stmt.bindString(14, sleepMusic);
        }
    }

    @Override
    protected final void attachEntity(HeathManagerInfo entity) {
        super.attachEntity(entity);
        // Runs after the base attach, so every entity this DAO loads or inserts can forward its
        // active calls to the session's HeathManagerInfoDao.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first column of the entity's block; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HeathManagerInfo readEntity(Cursor cursor, int offset) {
        // Values are passed in the constructor's parameter order, with column offset + n matching
        // ordinal n. For example, with offset 0, column 13 is SLEEP_MUSIC.
        HeathManagerInfo entity = new HeathManagerInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // planId
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endDate
            cursor.getInt(offset + 6), // process
            cursor.getInt(offset + 7), // numUnReads
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bedRemindTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bedTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wakeupTime
            cursor.getInt(offset + 11), // deviationMinutes
            cursor.getInt(offset + 12), // remindMinutes
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // sleepMusic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HeathManagerInfo entity, int offset) {
        // Same offsets and null rules as the constructor-based readEntity, but it overwrites the
        // given object, which is how refresh reloads an attached entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setStartDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProcess(cursor.getInt(offset + 6));
        entity.setNumUnReads(cursor.getInt(offset + 7));
        entity.setBedRemindTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBedTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWakeupTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeviationMinutes(cursor.getInt(offset + 11));
        entity.setRemindMinutes(cursor.getInt(offset + 12));
        entity.setSleepMusic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HeathManagerInfo entity, long rowId) {
        // Stores the id SQLite assigned, so later update, refresh or delete calls on this entity
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HeathManagerInfo entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HeathManagerInfo entity) {
        // The entity must be non-null, because getId is called directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh entities of this type.
        return true;
    }
    
}
