/*
 * Maps RunPlanInfo objects to rows of the RUN_PLAN_INFO table for greenDAO's AbstractDao.
 * bindValues writes the nine fields into insert and update parameters in column order. readKey and
 * readEntity read them back from a cursor at a given offset, keeping null for the three nullable
 * text columns. After an insert, updateKeyAfterInsert stores the new row id in the entity.
 * attachEntity then hands the entity the DaoSession, which enables the entity's own delete,
 * refresh and update. The schema, the Property ordinals, the bind indices and the cursor offsets
 * all follow one column order.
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
 * DAO for table "RUN_PLAN_INFO".
 */
public class RunPlanInfoDao extends AbstractDao<RunPlanInfo, Long> {

    /**
     * Table name for queries built on this DAO; createTable and dropTable repeat it literally, so
     * keep all three the same.
     */
    public static final String TABLENAME = "RUN_PLAN_INFO";

    /**
     * Properties of entity RunPlanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinal n is cursor column offset + n and statement parameter n + 1. For
         * example, PlanId (ordinal 3) binds at parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompleteProcess = new Property(1, String.class, "completeProcess", false, "COMPLETE_PROCESS");
        public final static Property PlanDetail = new Property(2, String.class, "planDetail", false, "PLAN_DETAIL");
        public final static Property PlanId = new Property(3, int.class, "planId", false, "PLAN_ID");
        public final static Property TodayTarget = new Property(4, String.class, "todayTarget", false, "TODAY_TARGET");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
        public final static Property TargetType = new Property(7, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property TargetDurations = new Property(8, int.class, "targetDurations", false, "TARGET_DURATIONS");
    }

    /**
     * Handed to every attached entity. It stays null with the one-argument constructor, and
     * entities attached then have no DAO, so their delete, refresh and update throw.
     */
    private DaoSession daoSession;


    public RunPlanInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RunPlanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS the statement does nothing on an existing table, so setup can run
        // more than once.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The String fields become nullable TEXT columns and the primitive fields become INTEGER
        // NOT NULL. _id is AUTOINCREMENT, so a NULL id on insert gets a new key that is never
        // reused.
        db.execSQL("CREATE TABLE " + constraint + "\"RUN_PLAN_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPLETE_PROCESS\" TEXT," + // 1: completeProcess
                "\"PLAN_DETAIL\" TEXT," + // 2: planDetail
                "\"PLAN_ID\" INTEGER NOT NULL ," + // 3: planId
                "\"TODAY_TARGET\" TEXT," + // 4: todayTarget
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"USER_ID\" INTEGER NOT NULL ," + // 6: userId
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 7: targetType
                "\"TARGET_DURATIONS\" INTEGER NOT NULL );"); // 8: targetDurations
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUN_PLAN_INFO\"";
        // With ifExists true, dropping a table that is already gone does not fail.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RunPlanInfo entity) {
        // Bindings survive between executions of a reused statement. Clearing them first means
        // each parameter skipped below for a null field is sent as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the key on insert. A set id is used as the
        // row's key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each null String is skipped and stored as NULL, and readEntity turns that NULL back into
        // null.
        String completeProcess = entity.getCompleteProcess();
        if (completeProcess != null) {
            stmt.bindString(2, completeProcess);
        }
 
        String planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(3, planDetail);
        }
        // planId is an int but is bound as a long, and readEntity reads it back with getInt.
        stmt.bindLong(4, entity.getPlanId());
 
        String todayTarget = entity.getTodayTarget();
        if (todayTarget != null) {
            stmt.bindString(5, todayTarget);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getTargetType());
        stmt.bindLong(9, entity.getTargetDurations());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RunPlanInfo entity) {
        // Mirrors the DatabaseStatement version above for the platform SQLiteStatement. The index
        // for each field must match in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String completeProcess = entity.getCompleteProcess();
        if (completeProcess != null) {
            stmt.bindString(2, completeProcess);
        }
 
        String planDetail = entity.getPlanDetail();
        if (planDetail != null) {
            stmt.bindString(3, planDetail);
        }
        stmt.bindLong(4, entity.getPlanId());
 
        String todayTarget = entity.getTodayTarget();
        if (todayTarget != null) {
            stmt.bindString(5, todayTarget);
        }
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getUserId());
        stmt.bindLong(8, entity.getTargetType());
        stmt.bindLong(9, entity.getTargetDurations());
    }

    @Override
    protected final void attachEntity(RunPlanInfo entity) {
        super.attachEntity(entity);
        // After this, the entity's delete, refresh and update forward to this DAO through the
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id so an absent key is not mistaken for a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RunPlanInfo readEntity(Cursor cursor, int offset) {
        // Columns are read from offset upward. With offset 4, planId is column 7 and
        // targetDurations is column 12. Only id and the String columns are checked for NULL.
        RunPlanInfo entity = new RunPlanInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // completeProcess
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // planDetail
            cursor.getInt(offset + 3), // planId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // todayTarget
            cursor.getInt(offset + 5), // type
            cursor.getLong(offset + 6), // userId
            cursor.getInt(offset + 7), // targetType
            cursor.getInt(offset + 8) // targetDurations
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RunPlanInfo entity, int offset) {
        // Refills an existing instance through its setters, using the same positions as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompleteProcess(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlanDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanId(cursor.getInt(offset + 3));
        entity.setTodayTarget(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
        entity.setTargetType(cursor.getInt(offset + 7));
        entity.setTargetDurations(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RunPlanInfo entity, long rowId) {
        // Stores the row id the insert produced, so later active calls on this object address the
        // right row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RunPlanInfo entity) {
        // Handles a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RunPlanInfo entity) {
        // Requires a non-null entity. A null id means no row has been stored for this object yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true tells the base DAO that the entity can be written back to through its setters, for
        // example with a generated key.
        return true;
    }
    
}
