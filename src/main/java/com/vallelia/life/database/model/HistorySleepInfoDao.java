/*
 * Maps HistorySleepInfo objects to the HISTORY_SLEEP_INFO table for greenDAO. The base class calls
 * bindValues for inserts and updates, readEntity and readKey for loading, and updateKeyAfterInsert
 * after an insert. Property ordinals, CREATE TABLE column order, bind indices (ordinal + 1) and
 * cursor offsets (offset + ordinal) must stay aligned. attachEntity passes the session to each
 * entity through __setDaoSession.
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
 * DAO for table "HISTORY_SLEEP_INFO".
 */
public class HistorySleepInfoDao extends AbstractDao<HistorySleepInfo, Long> {

    public static final String TABLENAME = "HISTORY_SLEEP_INFO";

    /**
     * Properties of entity HistorySleepInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlanId = new Property(1, Long.class, "planId", false, "PLAN_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property StartDate = new Property(3, String.class, "startDate", false, "START_DATE");
        /**
         * EndDate is a long in an INTEGER NOT NULL column, while StartDate is nullable TEXT, so
         * the bind and read code checks only StartDate for null.
         */
        public final static Property EndDate = new Property(4, long.class, "endDate", false, "END_DATE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property QualifiedDays = new Property(6, int.class, "qualifiedDays", false, "QUALIFIED_DAYS");
        /**
         * The only float property; it binds with bindDouble and reads back with getFloat.
         */
        public final static Property QualifiedRate = new Property(7, float.class, "qualifiedRate", false, "QUALIFIED_RATE");
    }

    /**
     * Set only by the two-argument constructor; with the other constructor attached entities
     * receive a null session.
     */
    private DaoSession daoSession;


    public HistorySleepInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HistorySleepInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so an existing table is left as it
        // is instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_SLEEP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAN_ID\" INTEGER," + // 1: planId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"START_DATE\" TEXT," + // 3: startDate
                "\"END_DATE\" INTEGER NOT NULL ," + // 4: endDate
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"QUALIFIED_DAYS\" INTEGER NOT NULL ," + // 6: qualifiedDays
                "\"QUALIFIED_RATE\" REAL NOT NULL );"); // 7: qualifiedRate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_SLEEP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistorySleepInfo entity) {
        // Needed because skipped nullable fields must end up NULL, not the previous entity's bound
        // value on this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(2, planId);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(4, startDate);
        }
        // Primitive fields are always bound; ints are widened to long for bindLong.
        stmt.bindLong(5, entity.getEndDate());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getQualifiedDays());
        // The float is widened to double for the REAL column; reading it with getFloat narrows it
        // back to the same float value.
        stmt.bindDouble(8, entity.getQualifiedRate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistorySleepInfo entity) {
        // Same bindings as the DatabaseStatement overload, on Android's SQLiteStatement; keep both
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindLong(2, planId);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(4, startDate);
        }
        stmt.bindLong(5, entity.getEndDate());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getQualifiedDays());
        stmt.bindDouble(8, entity.getQualifiedRate());
    }

    @Override
    protected final void attachEntity(HistorySleepInfo entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistorySleepInfo readEntity(Cursor cursor, int offset) {
        // Argument order follows the HistorySleepInfo constructor; only id, planId and startDate
        // can come back null.
        HistorySleepInfo entity = new HistorySleepInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // planId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startDate
            cursor.getLong(offset + 4), // endDate
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6), // qualifiedDays
            cursor.getFloat(offset + 7) // qualifiedRate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistorySleepInfo entity, int offset) {
        // Refills an existing object in place from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setStartDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndDate(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setQualifiedDays(cursor.getInt(offset + 6));
        entity.setQualifiedRate(cursor.getFloat(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistorySleepInfo entity, long rowId) {
        // Copies the assigned row id into the entity so it now counts as having a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistorySleepInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistorySleepInfo entity) {
        // Any non-null id counts as a key, including 0.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
