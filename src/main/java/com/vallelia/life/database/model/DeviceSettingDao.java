/*
 * Maps DeviceSetting objects to the DEVICE_SETTING table for greenDAO. createTable and dropTable
 * manage the schema, and bindValues copies an object's fields into a reused insert or update
 * statement. readEntity builds or refills an object from a cursor row, and updateKeyAfterInsert
 * copies the new row id back. Each column's position must agree in four places: the Properties
 * ordinal, the CREATE TABLE order, the 1-based bind index and the cursor offset. Adding a column
 * means changing all four together.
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
 * DAO for table "DEVICE_SETTING".
 */
public class DeviceSettingDao extends AbstractDao<DeviceSetting, Long> {

    public static final String TABLENAME = "DEVICE_SETTING";

    /**
     * Properties of entity DeviceSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, so entities are keyed by this Long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property BreatheRateOpen = new Property(3, boolean.class, "breatheRateOpen", false, "BREATHE_RATE_OPEN");
    }

    /**
     * Kept so attachEntity can hand the session to each entity it loads or inserts.
     */
    private DaoSession daoSession;


    /**
     * With this constructor daoSession stays null, so attached entities get no DAO and their
     * active calls throw DaoException.
     */
    public DeviceSettingDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"BREATHE_RATE_OPEN\" INTEGER NOT NULL );"); // 3: breatheRateOpen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSetting entity) {
        // Statements are reused between entities. Clearing first makes every field skipped below
        // bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so NULL goes into the AUTOINCREMENT key and SQLite assigns
        // the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        // The flag is stored as 1 or 0 in an INTEGER NOT NULL column.
        stmt.bindLong(4, entity.getBreatheRateOpen() ? 1L: 0L);
    }

    /**
     * Same binding for the platform SQLiteStatement; any change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSetting entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }
        stmt.bindLong(4, entity.getBreatheRateOpen() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(DeviceSetting entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceSetting readEntity(Cursor cursor, int offset) {
        // breatheRateOpen reads any non-zero value as true, matching the 1/0 that bindValues
        // writes.
        DeviceSetting entity = new DeviceSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
            cursor.getShort(offset + 3) != 0 // breatheRateOpen
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceSetting entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBreatheRateOpen(cursor.getShort(offset + 3) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceSetting entity, long rowId) {
        // Example: an entity with a null id is inserted and SQLite gives it row 7. Its id becomes
        // 7, so later update, refresh or delete find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceSetting entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceSetting entity) {
        // A null id marks an object not inserted yet. Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
