/*
 * Maps UnitSetting objects to the UNIT_SETTING SQLite table for greenDAO's AbstractDao, which
 * calls these methods during inserts, updates and loads. Writing goes through bindValues, which
 * puts the entity's thirteen fields into a statement. Reading goes through readEntity and readKey,
 * which take them back out of a cursor starting at a given offset. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity. The Properties ordinals, the
 * CREATE TABLE columns, the bind positions and the cursor offsets must all list the columns in the
 * same order. Bind positions start at 1 while ordinals and offsets start at 0.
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
 * DAO for table "UNIT_SETTING".
 */
public class UnitSettingDao extends AbstractDao<UnitSetting, Long> {

    public static final String TABLENAME = "UNIT_SETTING";

    /**
     * Properties of entity UnitSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 double as cursor offsets in readEntity. Only Id, on the _id column, is
         * the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property HeightUnit = new Property(2, int.class, "heightUnit", false, "HEIGHT_UNIT");
        public final static Property WeightUnit = new Property(3, int.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property CalorieUnit = new Property(4, int.class, "calorieUnit", false, "CALORIE_UNIT");
        public final static Property PoolUnit = new Property(5, int.class, "poolUnit", false, "POOL_UNIT");
        public final static Property SportDistanceUnit = new Property(6, int.class, "sportDistanceUnit", false, "SPORT_DISTANCE_UNIT");
        public final static Property RideUnit = new Property(7, int.class, "rideUnit", false, "RIDE_UNIT");
        public final static Property WalkOrRunUnit = new Property(8, int.class, "walkOrRunUnit", false, "WALK_OR_RUN_UNIT");
        public final static Property HasUpload = new Property(9, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasSyncDeviceSuccess = new Property(10, boolean.class, "hasSyncDeviceSuccess", false, "HAS_SYNC_DEVICE_SUCCESS");
        public final static Property CreateTime = new Property(11, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Null when the one-argument constructor is used. attachEntity then hands null to entities,
     * leaving them detached.
     */
    private DaoSession daoSession;


    public UnitSettingDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeping the session lets attachEntity connect each loaded or inserted entity back to this
     * DAO.
     */
    public UnitSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Selects between CREATE TABLE and CREATE TABLE IF NOT EXISTS. The second is harmless to
        // run on every start when the table may already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert gets a fresh key. All
        // other columns are NOT NULL, since their fields are primitives and can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"UNIT_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"HEIGHT_UNIT\" INTEGER NOT NULL ," + // 2: heightUnit
                "\"WEIGHT_UNIT\" INTEGER NOT NULL ," + // 3: weightUnit
                "\"CALORIE_UNIT\" INTEGER NOT NULL ," + // 4: calorieUnit
                "\"POOL_UNIT\" INTEGER NOT NULL ," + // 5: poolUnit
                "\"SPORT_DISTANCE_UNIT\" INTEGER NOT NULL ," + // 6: sportDistanceUnit
                "\"RIDE_UNIT\" INTEGER NOT NULL ," + // 7: rideUnit
                "\"WALK_OR_RUN_UNIT\" INTEGER NOT NULL ," + // 8: walkOrRunUnit
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 9: hasUpload
                "\"HAS_SYNC_DEVICE_SUCCESS\" INTEGER NOT NULL ," + // 10: hasSyncDeviceSuccess
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 11: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 12: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNIT_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnitSetting entity) {
        // Clearing first matters because statements are reused. Otherwise an entity with a null id
        // would inherit the id bound for the previous row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, and SQLite picks the key. A non-null id is
        // written, so that row id is used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // Positions run one ahead of the Properties ordinals: heightUnit has ordinal 2 and binds
        // at 3.
        stmt.bindLong(3, entity.getHeightUnit());
        stmt.bindLong(4, entity.getWeightUnit());
        stmt.bindLong(5, entity.getCalorieUnit());
        stmt.bindLong(6, entity.getPoolUnit());
        stmt.bindLong(7, entity.getSportDistanceUnit());
        stmt.bindLong(8, entity.getRideUnit());
        stmt.bindLong(9, entity.getWalkOrRunUnit());
        // Booleans are written as 1 or 0 because SQLite has no boolean type. readEntity treats any
        // non-zero value as true.
        stmt.bindLong(10, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getHasSyncDeviceSuccess() ? 1L: 0L);
        // Times are bound as given, with no conversion, so whatever unit the caller uses is what
        // lands in the column.
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnitSetting entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type. A
        // column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getHeightUnit());
        stmt.bindLong(4, entity.getWeightUnit());
        stmt.bindLong(5, entity.getCalorieUnit());
        stmt.bindLong(6, entity.getPoolUnit());
        stmt.bindLong(7, entity.getSportDistanceUnit());
        stmt.bindLong(8, entity.getRideUnit());
        stmt.bindLong(9, entity.getWalkOrRunUnit());
        stmt.bindLong(10, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(11, entity.getHasSyncDeviceSuccess() ? 1L: 0L);
        stmt.bindLong(12, entity.getCreateTime());
        stmt.bindLong(13, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(UnitSetting entity) {
        // The base class attaches the entity first, then the session is handed over so the
        // entity's own delete, refresh and update reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id instead of letting getLong turn it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UnitSetting readEntity(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row. With offset 0, hasUpload is
        // read from column 9 and updateTime from column 12; with offset 5 they shift to 14 and 17.
        UnitSetting entity = new UnitSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // heightUnit
            cursor.getInt(offset + 3), // weightUnit
            cursor.getInt(offset + 4), // calorieUnit
            cursor.getInt(offset + 5), // poolUnit
            cursor.getInt(offset + 6), // sportDistanceUnit
            cursor.getInt(offset + 7), // rideUnit
            cursor.getInt(offset + 8), // walkOrRunUnit
            cursor.getShort(offset + 9) != 0, // hasUpload
            cursor.getShort(offset + 10) != 0, // hasSyncDeviceSuccess
            cursor.getLong(offset + 11), // createTime
            cursor.getLong(offset + 12) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnitSetting entity, int offset) {
        // Overwrites all thirteen fields of an existing instance in place, in the same order as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setHeightUnit(cursor.getInt(offset + 2));
        entity.setWeightUnit(cursor.getInt(offset + 3));
        entity.setCalorieUnit(cursor.getInt(offset + 4));
        entity.setPoolUnit(cursor.getInt(offset + 5));
        entity.setSportDistanceUnit(cursor.getInt(offset + 6));
        entity.setRideUnit(cursor.getInt(offset + 7));
        entity.setWalkOrRunUnit(cursor.getInt(offset + 8));
        entity.setHasUpload(cursor.getShort(offset + 9) != 0);
        entity.setHasSyncDeviceSuccess(cursor.getShort(offset + 10) != 0);
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UnitSetting entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it makes hasKey true, so later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnitSetting entity) {
        // Tolerates a null entity and returns null, while hasKey would dereference it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnitSetting entity) {
        // The entity must be non-null; a null id here means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
