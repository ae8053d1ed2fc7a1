/*
 * Maps UserTargetNew objects to the USER_TARGET_NEW SQLite table for greenDAO: it creates and
 * drops the table, binds the sixteen stored fields into insert and update statements, and rebuilds
 * entities from cursor rows. Properties ordinals, createTable's column order, the bind indexes
 * (ordinal plus one) and the cursor offsets in both readEntity methods all describe one layout and
 * must change together. On insert the base DAO calls bindValues, then updateKeyAfterInsert to
 * store the new id, then attachEntity so the entity's own delete, update and refresh reach this
 * DAO. The entity's transient updateStep flag has no column and is never written or read here.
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
 * DAO for table "USER_TARGET_NEW".
 */
public class UserTargetNewDao extends AbstractDao<UserTargetNew, Long> {

    public static final String TABLENAME = "USER_TARGET_NEW";

    /**
     * Properties of entity UserTargetNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is a primary key; every ordinal is the column's cursor offset from the entity's
         * first column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Step = new Property(3, int.class, "step", false, "STEP");
        public final static Property Calories = new Property(4, int.class, "calories", false, "CALORIES");
        /**
         * Distance and Weight are float properties kept in REAL columns.
         */
        public final static Property Distance = new Property(5, float.class, "distance", false, "DISTANCE");
        public final static Property Weight = new Property(6, float.class, "weight", false, "WEIGHT");
        public final static Property ActivityTime = new Property(7, int.class, "activityTime", false, "ACTIVITY_TIME");
        public final static Property ActivityTimeWeek = new Property(8, int.class, "activityTimeWeek", false, "ACTIVITY_TIME_WEEK");
        public final static Property Walk = new Property(9, int.class, "walk", false, "WALK");
        public final static Property SportStep = new Property(10, int.class, "sportStep", false, "SPORT_STEP");
        public final static Property TargetType = new Property(11, int.class, "targetType", false, "TARGET_TYPE");
        /**
         * Stored as a plain integer, so any int, including the entity's initial 511, comes back
         * unchanged.
         */
        public final static Property ValueState = new Property(12, int.class, "valueState", false, "VALUE_STATE");
        public final static Property HasUpload = new Property(13, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property CreateTime = new Property(14, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(15, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Null when the one-argument constructor is used, and attachEntity then passes that null on,
     * leaving entities detached.
     */
    private DaoSession daoSession;


    public UserTargetNewDao(DaoConfig config) {
        super(config);
    }
    
    public UserTargetNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is the only data column allowed to hold NULL; _id is an AUTOINCREMENT key, so
        // inserting a NULL id makes SQLite pick a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TARGET_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"STEP\" INTEGER NOT NULL ," + // 3: step
                "\"CALORIES\" INTEGER NOT NULL ," + // 4: calories
                "\"DISTANCE\" REAL NOT NULL ," + // 5: distance
                "\"WEIGHT\" REAL NOT NULL ," + // 6: weight
                "\"ACTIVITY_TIME\" INTEGER NOT NULL ," + // 7: activityTime
                "\"ACTIVITY_TIME_WEEK\" INTEGER NOT NULL ," + // 8: activityTimeWeek
                "\"WALK\" INTEGER NOT NULL ," + // 9: walk
                "\"SPORT_STEP\" INTEGER NOT NULL ," + // 10: sportStep
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 11: targetType
                "\"VALUE_STATE\" INTEGER NOT NULL ," + // 12: valueState
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 13: hasUpload
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 14: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 15: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TARGET_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTargetNew entity) {
        // The statement can be reused across entities, so clearing first makes a skipped id or
        // date bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound for a new entity lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getStep());
        stmt.bindLong(5, entity.getCalories());
        // The float is widened to double and stored as REAL, and readEntity's getFloat narrows it
        // back, so for example 2.5f returns as 2.5f.
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindLong(8, entity.getActivityTime());
        stmt.bindLong(9, entity.getActivityTimeWeek());
        stmt.bindLong(10, entity.getWalk());
        stmt.bindLong(11, entity.getSportStep());
        stmt.bindLong(12, entity.getTargetType());
        stmt.bindLong(13, entity.getValueState());
        // true is stored as 1 and false as 0.
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTargetNew entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getStep());
        stmt.bindLong(5, entity.getCalories());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindLong(8, entity.getActivityTime());
        stmt.bindLong(9, entity.getActivityTimeWeek());
        stmt.bindLong(10, entity.getWalk());
        stmt.bindLong(11, entity.getSportStep());
        stmt.bindLong(12, entity.getTargetType());
        stmt.bindLong(13, entity.getValueState());
        stmt.bindLong(14, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(15, entity.getCreateTime());
        stmt.bindLong(16, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(UserTargetNew entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this hands it the session so its delete,
        // update and refresh resolve this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, with NULL becoming null, so the row can be identified without
        // building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserTargetNew readEntity(Cursor cursor, int offset) {
        // offset is where this entity's _id sits in the cursor, 0 for a query on this table alone;
        // with offset 4, step is read from column 7 and hasUpload from column 17, where any
        // non-zero value gives true.
        UserTargetNew entity = new UserTargetNew( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3), // step
            cursor.getInt(offset + 4), // calories
            cursor.getFloat(offset + 5), // distance
            cursor.getFloat(offset + 6), // weight
            cursor.getInt(offset + 7), // activityTime
            cursor.getInt(offset + 8), // activityTimeWeek
            cursor.getInt(offset + 9), // walk
            cursor.getInt(offset + 10), // sportStep
            cursor.getInt(offset + 11), // targetType
            cursor.getInt(offset + 12), // valueState
            cursor.getShort(offset + 13) != 0, // hasUpload
            cursor.getLong(offset + 14), // createTime
            cursor.getLong(offset + 15) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTargetNew entity, int offset) {
        // Reuses the given instance and replaces all sixteen stored fields; updateStep keeps its
        // value because it has no column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.getInt(offset + 3));
        entity.setCalories(cursor.getInt(offset + 4));
        entity.setDistance(cursor.getFloat(offset + 5));
        entity.setWeight(cursor.getFloat(offset + 6));
        entity.setActivityTime(cursor.getInt(offset + 7));
        entity.setActivityTimeWeek(cursor.getInt(offset + 8));
        entity.setWalk(cursor.getInt(offset + 9));
        entity.setSportStep(cursor.getInt(offset + 10));
        entity.setTargetType(cursor.getInt(offset + 11));
        entity.setValueState(cursor.getInt(offset + 12));
        entity.setHasUpload(cursor.getShort(offset + 13) != 0);
        entity.setCreateTime(cursor.getLong(offset + 14));
        entity.setUpdateTime(cursor.getLong(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserTargetNew entity, long rowId) {
        // For an INTEGER PRIMARY KEY table SQLite's rowId is the _id value, so an insert returning
        // row 42 sets the entity's id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserTargetNew entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTargetNew entity) {
        // False for any entity whose id is still null, as after new or clone.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable, letting the base DAO write keys and loaded values into
        // existing instances.
        return true;
    }
    
}
