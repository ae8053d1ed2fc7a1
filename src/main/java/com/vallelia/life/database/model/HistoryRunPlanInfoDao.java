/*
 * Maps HistoryRunPlanInfo objects to rows of the HISTORY_RUN_PLAN_INFO table for greenDAO's
 * AbstractDao. The base class drives every method here: it calls bindValues to fill insert and
 * update statements, readEntity and readKey to turn cursor rows back into objects, and
 * updateKeyAfterInsert once SQLite has assigned a row id. The column order must match in four
 * places: Properties, the CREATE TABLE text, the bind indices and the cursor offsets. A new column
 * has to go at the same position in all four. Entities that pass through attachEntity are handed
 * this DAO's session through __setDaoSession.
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
 * DAO for table "HISTORY_RUN_PLAN_INFO".
 */
public class HistoryRunPlanInfoDao extends AbstractDao<HistoryRunPlanInfo, Long> {

    public static final String TABLENAME = "HISTORY_RUN_PLAN_INFO";

    /**
     * Properties of entity HistoryRunPlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its ordinal. The SQL parameter index is ordinal
         * plus one and the cursor column is offset plus ordinal, so PlanId (1) binds at index 2
         * and is read at offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlanId = new Property(1, Long.class, "planId", false, "PLAN_ID");
        /**
         * Primitive long and int properties match NOT NULL columns, while boxed Long and String
         * match nullable ones; bind and read code checks only the nullable ones for null.
         */
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property StartDate = new Property(3, String.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(4, String.class, "endDate", false, "END_DATE");
        public final static Property CompleteTime = new Property(5, String.class, "completeTime", false, "COMPLETE_TIME");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Times = new Property(7, int.class, "times", false, "TIMES");
        public final static Property CompleteTimes = new Property(8, int.class, "completeTimes", false, "COMPLETE_TIMES");
    }

    /**
     * Set only by the two-argument constructor and passed on in attachEntity; with the
     * one-argument constructor attached entities receive null.
     */
    private DaoSession daoSession;


    public HistoryRunPlanInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryRunPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_RUN_PLAN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAN_ID\" INTEGER," + // 1: planId
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"START_DATE\" TEXT," + // 3: startDate
                "\"END_DATE\" TEXT," + // 4: endDate
                "\"COMPLETE_TIME\" TEXT," + // 5: completeTime
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"TIMES\" INTEGER NOT NULL ," + // 7: times
                "\"COMPLETE_TIMES\" INTEGER NOT NULL );"); // 8: completeTimes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_RUN_PLAN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRunPlanInfo entity) {
        // The statement is reused between entities and null fields are skipped below rather than
        // bound, so only this reset makes them NULL instead of leaving the previous entity's value
        // in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert puts NULL into the INTEGER PRIMARY KEY and SQLite
        // picks the row id, which updateKeyAfterInsert copies back.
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
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(5, endDate);
        }
 
        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(6, completeTime);
        }
        // The int fields are widened to long because the statement binds integers only as 64-bit
        // values.
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getTimes());
        stmt.bindLong(9, entity.getCompleteTimes());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRunPlanInfo entity) {
        // Binds exactly as the DatabaseStatement overload but on Android's SQLiteStatement; both
        // overloads must change together or rows written through the two paths will differ.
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
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(5, endDate);
        }
 
        String completeTime = entity.getCompleteTime();
        if (completeTime != null) {
            stmt.bindString(6, completeTime);
        }
        stmt.bindLong(7, entity.getType());
        stmt.bindLong(8, entity.getTimes());
        stmt.bindLong(9, entity.getCompleteTimes());
    }

    @Override
    protected final void attachEntity(HistoryRunPlanInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, giving it the session held by this
        // DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code can read
        // rows whose columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryRunPlanInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong and getString cannot
        // express SQL NULL; primitive columns are read directly since the schema forbids NULL
        // there.
        HistoryRunPlanInfo entity = new HistoryRunPlanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // planId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // completeTime
            cursor.getInt(offset + 6), // type
            cursor.getInt(offset + 7), // times
            cursor.getInt(offset + 8) // completeTimes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryRunPlanInfo entity, int offset) {
        // Refills an existing object in place from the same columns instead of allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setStartDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompleteTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setTimes(cursor.getInt(offset + 7));
        entity.setCompleteTimes(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HistoryRunPlanInfo entity, long rowId) {
        // Writes the assigned row id back so the object and its row share the same key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryRunPlanInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryRunPlanInfo entity) {
        // Any non-null id counts as a key, including 0.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
