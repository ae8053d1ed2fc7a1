/*
 * Maps RunPlanDetailH5 objects to rows of the RUN_PLAN_DETAIL_H5 SQLite table through greenDAO's
 * AbstractDao, which calls these hooks while it runs inserts, queries and updates. Writes go
 * through bindValues, which fills statement parameters 1 to 14 in column order. Reads go through
 * readKey and the two readEntity methods, which take the same columns from a cursor starting at a
 * given offset. After an insert, updateKeyAfterInsert copies the new row id into the entity, and
 * attachEntity passes each managed entity the DaoSession this DAO was built with. The column order
 * in createTable, the Property ordinals, the bind indices and the cursor offsets must all stay in
 * step.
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
 * DAO for table "RUN_PLAN_DETAIL_H5".
 */
public class RunPlanDetailH5Dao extends AbstractDao<RunPlanDetailH5, Long> {

    /**
     * Table name for queries built on this DAO; createTable and dropTable spell the same name
     * literally, so a rename must change all three.
     */
    public static final String TABLENAME = "RUN_PLAN_DETAIL_H5";

    /**
     * Properties of entity RunPlanDetailH5.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its column position. Ordinal n is read from cursor column
         * offset + n and bound to statement parameter n + 1, so Day (ordinal 2) goes to parameter
         * 3 and comes from column offset + 2. Only Id is flagged as the primary key, and it lives
         * in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Day = new Property(2, int.class, "day", false, "DAY");
        public final static Property DayNum = new Property(3, int.class, "dayNum", false, "DAY_NUM");
        public final static Property PlanId = new Property(4, long.class, "planId", false, "PLAN_ID");
        public final static Property Month = new Property(5, int.class, "month", false, "MONTH");
        public final static Property Operate = new Property(6, int.class, "operate", false, "OPERATE");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
        public final static Property Version = new Property(8, int.class, "version", false, "VERSION");
        public final static Property Year = new Property(9, int.class, "year", false, "YEAR");
        public final static Property Hour = new Property(10, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(11, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(12, int.class, "second", false, "SECOND");
        public final static Property DayPlanContent = new Property(13, String.class, "dayPlanContent", false, "DAY_PLAN_CONTENT");
    }

    /**
     * Set only by the two-argument constructor and handed to every attached entity; it stays null
     * when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public RunPlanDetailH5Dao(DaoConfig config) {
        super(config);
    }
    
    public RunPlanDetailH5Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE does nothing when the table already exists, so schema
        // setup can run again without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every primitive field maps to an INTEGER NOT NULL column, and dayPlanContent, a String,
        // is the only nullable data column. Because _id is AUTOINCREMENT, inserting NULL for it
        // makes SQLite choose a new row id that is never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"RUN_PLAN_DETAIL_H5\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DAY\" INTEGER NOT NULL ," + // 2: day
                "\"DAY_NUM\" INTEGER NOT NULL ," + // 3: dayNum
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 4: planId
                "\"MONTH\" INTEGER NOT NULL ," + // 5: month
                "\"OPERATE\" INTEGER NOT NULL ," + // 6: operate
                "\"TYPE\" INTEGER NOT NULL ," + // 7: type
                "\"VERSION\" INTEGER NOT NULL ," + // 8: version
                "\"YEAR\" INTEGER NOT NULL ," + // 9: year
                "\"HOUR\" INTEGER NOT NULL ," + // 10: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 11: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 12: second
                "\"DAY_PLAN_CONTENT\" TEXT);"); // 13: dayPlanContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop does not fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUN_PLAN_DETAIL_H5\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RunPlanDetailH5 entity) {
        // SQLite keeps parameter bindings between executions of a statement. Clearing first makes
        // any parameter skipped below read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert sends NULL for _id and SQLite assigns the key.
        // A non-null id is bound as it is, and the row then uses that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDay());
        stmt.bindLong(4, entity.getDayNum());
        stmt.bindLong(5, entity.getPlanId());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getOperate());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getVersion());
        stmt.bindLong(10, entity.getYear());
        stmt.bindLong(11, entity.getHour());
        stmt.bindLong(12, entity.getMinute());
        stmt.bindLong(13, entity.getSecond());
 
        // A null dayPlanContent is left unbound and is stored as SQL NULL, which both readEntity
        // methods turn back into null.
        String dayPlanContent = entity.getDayPlanContent();
        if (dayPlanContent != null) {
            stmt.bindString(14, dayPlanContent);
        }
    }

    /**
     * Binds the same values at the same indices as the DatabaseStatement version above, here for
     * the platform SQLiteStatement. Change the two together, or the two statement paths will write
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RunPlanDetailH5 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDay());
        stmt.bindLong(4, entity.getDayNum());
        stmt.bindLong(5, entity.getPlanId());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getOperate());
        stmt.bindLong(8, entity.getType());
        stmt.bindLong(9, entity.getVersion());
        stmt.bindLong(10, entity.getYear());
        stmt.bindLong(11, entity.getHour());
        stmt.bindLong(12, entity.getMinute());
        stmt.bindLong(13, entity.getSecond());
 
        String dayPlanContent = entity.getDayPlanContent();
        if (dayPlanContent != null) {
            stmt.bindString(14, dayPlanContent);
        }
    }

    @Override
    protected final void attachEntity(RunPlanDetailH5 entity) {
        super.attachEntity(entity);
        // Gives the entity the session this DAO holds, which is null if the DAO came from the
        // one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, and returns null for a NULL _id so callers can
        // tell an absent key from a real one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RunPlanDetailH5 readEntity(Cursor cursor, int offset) {
        // The offset lets an entity start partway through a row, as in a joined query. With offset
        // 5, userId comes from column 6 and dayPlanContent from column 18. Only id and
        // dayPlanContent are checked for NULL, because the schema declares the other columns NOT
        // NULL.
        RunPlanDetailH5 entity = new RunPlanDetailH5( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // day
            cursor.getInt(offset + 3), // dayNum
            cursor.getLong(offset + 4), // planId
            cursor.getInt(offset + 5), // month
            cursor.getInt(offset + 6), // operate
            cursor.getInt(offset + 7), // type
            cursor.getInt(offset + 8), // version
            cursor.getInt(offset + 9), // year
            cursor.getInt(offset + 10), // hour
            cursor.getInt(offset + 11), // minute
            cursor.getInt(offset + 12), // second
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // dayPlanContent
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RunPlanDetailH5 entity, int offset) {
        // Refills an existing object instead of creating a new one. It reads the same column
        // positions as the constructor-based readEntity above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDay(cursor.getInt(offset + 2));
        entity.setDayNum(cursor.getInt(offset + 3));
        entity.setPlanId(cursor.getLong(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setOperate(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setVersion(cursor.getInt(offset + 8));
        entity.setYear(cursor.getInt(offset + 9));
        entity.setHour(cursor.getInt(offset + 10));
        entity.setMinute(cursor.getInt(offset + 11));
        entity.setSecond(cursor.getInt(offset + 12));
        entity.setDayPlanContent(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RunPlanDetailH5 entity, long rowId) {
        // rowId is the id the insert just produced. Writing it into the entity lets later updates
        // or deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RunPlanDetailH5 entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RunPlanDetailH5 entity) {
        // Unlike getKey, this calls the entity directly, so the caller must pass a non-null
        // entity. A null id means the object has no stored row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that these entities have setters, so it may write
        // values such as a generated key back into them.
        return true;
    }
    
}
