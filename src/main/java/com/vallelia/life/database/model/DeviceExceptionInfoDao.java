/*
 * Translates DeviceExceptionInfo objects to and from an eight-column SQLite table for the
 * AbstractDao base class. One column order ties everything together: Properties ordinals, the
 * CREATE TABLE list, bind indexes (ordinal plus one) and cursor offsets (offset plus ordinal).
 * Writes go through bindValues, and after an insert updateKeyAfterInsert stores the generated id
 * in the entity. Reads go through readKey and the two readEntity forms, and attachEntity links
 * each entity to the session so its own delete, refresh and update work. Adding or moving a column
 * means changing all of these together.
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
 * DAO for table "DEVICE_EXCEPTION_INFO".
 */
public class DeviceExceptionInfoDao extends AbstractDao<DeviceExceptionInfo, Long> {

    public static final String TABLENAME = "DEVICE_EXCEPTION_INFO";

    /**
     * Properties of entity DeviceExceptionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key. Its column name _id differs from the property
         * name, unlike the upper-case columns of the other properties.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property AppState = new Property(2, int.class, "appState", false, "APP_STATE");
        public final static Property DeviceMac = new Property(3, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DisconnectTime = new Property(4, long.class, "disconnectTime", false, "DISCONNECT_TIME");
        public final static Property ConnectTime = new Property(5, long.class, "connectTime", false, "CONNECT_TIME");
        public final static Property ShowDisconnect = new Property(6, boolean.class, "showDisconnect", false, "SHOW_DISCONNECT");
        public final static Property ManualKilled = new Property(7, boolean.class, "manualKilled", false, "MANUAL_KILLED");
    }

    private DaoSession daoSession;


    public DeviceExceptionInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceExceptionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the highest
        // row is deleted. Every column except DEVICE_MAC is NOT NULL, matching the primitive
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_EXCEPTION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"APP_STATE\" INTEGER NOT NULL ," + // 2: appState
                "\"DEVICE_MAC\" TEXT," + // 3: deviceMac
                "\"DISCONNECT_TIME\" INTEGER NOT NULL ," + // 4: disconnectTime
                "\"CONNECT_TIME\" INTEGER NOT NULL ," + // 5: connectTime
                "\"SHOW_DISCONNECT\" INTEGER NOT NULL ," + // 6: showDisconnect
                "\"MANUAL_KILLED\" INTEGER NOT NULL );"); // 7: manualKilled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_EXCEPTION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceExceptionInfo entity) {
        // Clearing first is needed because a null id or deviceMac skips its bind, and without this
        // the parameter would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite generates the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // The int app state is widened to long; for example, 3 is stored as INTEGER 3 and read
        // back unchanged by getInt.
        stmt.bindLong(3, entity.getAppState());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            // deviceMac is the only data column that may stay unbound, which writes NULL.
            stmt.bindString(4, deviceMac);
        }
        stmt.bindLong(5, entity.getDisconnectTime());
        stmt.bindLong(6, entity.getConnectTime());
        // Booleans are stored as 1 or 0 so the NOT NULL flag columns always get a value.
        stmt.bindLong(7, entity.getShowDisconnect() ? 1L: 0L);
        stmt.bindLong(8, entity.getManualKilled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceExceptionInfo entity) {
        // Mirrors the DatabaseStatement overload for a raw Android statement; the parameter
        // indexes must stay identical between the two.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getAppState());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(4, deviceMac);
        }
        stmt.bindLong(5, entity.getDisconnectTime());
        stmt.bindLong(6, entity.getConnectTime());
        stmt.bindLong(7, entity.getShowDisconnect() ? 1L: 0L);
        stmt.bindLong(8, entity.getManualKilled() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(DeviceExceptionInfo entity) {
        // Registration in the base class comes first, then the entity receives the session so its
        // delete, refresh and update have a DAO to call.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's block in the cursor, at offset itself; NULL
        // maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceExceptionInfo readEntity(Cursor cursor, int offset) {
        // Reads columns at offset through offset plus 7, so a cursor whose table columns start
        // later still works. Flags are true for any nonzero value, and only _id and DEVICE_MAC are
        // checked for NULL.
        DeviceExceptionInfo entity = new DeviceExceptionInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // appState
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceMac
            cursor.getLong(offset + 4), // disconnectTime
            cursor.getLong(offset + 5), // connectTime
            cursor.getShort(offset + 6) != 0, // showDisconnect
            cursor.getShort(offset + 7) != 0 // manualKilled
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceExceptionInfo entity, int offset) {
        // Refills an existing instance in place with the same column mapping, so existing
        // references to it see the database values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setAppState(cursor.getInt(offset + 2));
        entity.setDeviceMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisconnectTime(cursor.getLong(offset + 4));
        entity.setConnectTime(cursor.getLong(offset + 5));
        entity.setShowDisconnect(cursor.getShort(offset + 6) != 0);
        entity.setManualKilled(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceExceptionInfo entity, long rowId) {
        // For example, an insert that SQLite assigns row 12 sets the entity's id to 12 and returns
        // 12 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceExceptionInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceExceptionInfo entity) {
        // True only once the entity holds an id, whether set by insertion or by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
