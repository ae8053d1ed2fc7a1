/*
 * Maps DeviceActivationInfo objects to rows of DEVICE_ACTIVATION_INFO for greenDAO's AbstractDao,
 * which drives insert, load, update and delete through the overrides here. createTable and
 * dropTable manage the schema. bindValues copies entity fields into statement parameters 1 to 8,
 * and readEntity copies cursor columns back, both in the column order fixed by Properties. After
 * an insert, updateKeyAfterInsert writes the new row id into the entity, and attachEntity hands
 * the session to each entity so its own delete, refresh and update work. The column order must
 * match across Properties, createTable, bindValues and readEntity, or every later value shifts.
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
 * DAO for table "DEVICE_ACTIVATION_INFO".
 */
public class DeviceActivationInfoDao extends AbstractDao<DeviceActivationInfo, Long> {

    public static final String TABLENAME = "DEVICE_ACTIVATION_INFO";

    /**
     * Properties of entity DeviceActivationInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, which is both the cursor offset and the bind
         * parameter index minus one; Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceName = new Property(1, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceAddress = new Property(2, String.class, "deviceAddress", false, "DEVICE_ADDRESS");
        public final static Property DeviceId = new Property(3, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property InDfu = new Property(4, boolean.class, "inDfu", false, "IN_DFU");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
        public final static Property ActiveTime = new Property(7, long.class, "activeTime", false, "ACTIVE_TIME");
    }

    private DaoSession daoSession;


    public DeviceActivationInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceActivationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the primitive-backed columns are NOT NULL; the TEXT columns accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ACTIVATION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_NAME\" TEXT," + // 1: deviceName
                "\"DEVICE_ADDRESS\" TEXT," + // 2: deviceAddress
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 3: deviceId
                "\"IN_DFU\" INTEGER NOT NULL ," + // 4: inDfu
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"VERSION\" TEXT," + // 6: version
                "\"ACTIVE_TIME\" INTEGER NOT NULL );"); // 7: activeTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ACTIVATION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceActivationInfo entity) {
        // Null fields are skipped below, so clearing first matters: a cleared parameter binds as
        // SQL NULL, while an uncleared reused statement would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound (NULL), and SQLite then assigns the next row id
        // because _id is an INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(3, deviceAddress);
        }
        stmt.bindLong(4, entity.getDeviceId());
        // The boolean is stored as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(5, entity.getInDfu() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
        stmt.bindLong(8, entity.getActiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceActivationInfo entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(2, deviceName);
        }
 
        String deviceAddress = entity.getDeviceAddress();
        if (deviceAddress != null) {
            stmt.bindString(3, deviceAddress);
        }
        stmt.bindLong(4, entity.getDeviceId());
        stmt.bindLong(5, entity.getInDfu() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
        stmt.bindLong(8, entity.getActiveTime());
    }

    @Override
    protected final void attachEntity(DeviceActivationInfo entity) {
        super.attachEntity(entity);
        // Gives the entity its session and DAO, which enables its own delete, refresh and update
        // methods.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key is the first
        // of them. A null _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceActivationInfo readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order, and the nullable ones are checked with isNull
        // first. inDfu is read as a short, where any nonzero value such as 1 means true and 0
        // means false.
        DeviceActivationInfo entity = new DeviceActivationInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceAddress
            cursor.getInt(offset + 3), // deviceId
            cursor.getShort(offset + 4) != 0, // inDfu
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // version
            cursor.getLong(offset + 7) // activeTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceActivationInfo entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same column order as
        // the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.getInt(offset + 3));
        entity.setInDfu(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActiveTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceActivationInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it makes hasKey true, so later
        // update, refresh and delete calls target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceActivationInfo entity) {
        // A null entity yields a null key rather than an exception, unlike hasKey, which
        // dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceActivationInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to run updates on these entities.
        return true;
    }
    
}
