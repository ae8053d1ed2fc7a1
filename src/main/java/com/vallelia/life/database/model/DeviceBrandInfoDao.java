/*
 * Maps DeviceBrandInfo objects to rows of a four-column SQLite table and back, for the AbstractDao
 * base class. The Properties ordinals, the CREATE TABLE column order, the one-based bind indexes
 * and the cursor offsets all follow the same order: id, deviceId, enabled, org. A column change
 * must therefore touch every one of them together. bindValues writes an entity into a statement,
 * updateKeyAfterInsert copies the new row id back into it, readEntity builds or refills an entity
 * from a cursor, and attachEntity gives it the session its own delete, refresh and update rely on.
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
 * DAO for table "DEVICE_BRAND_INFO".
 */
public class DeviceBrandInfoDao extends AbstractDao<DeviceBrandInfo, Long> {

    public static final String TABLENAME = "DEVICE_BRAND_INFO";

    /**
     * Properties of entity DeviceBrandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to column _id. Each ordinal equals the cursor
         * offset used in readEntity and is one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Enabled = new Property(2, boolean.class, "enabled", false, "ENABLED");
        public final static Property Org = new Property(3, String.class, "org", false, "ORG");
    }

    private DaoSession daoSession;


    public DeviceBrandInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceBrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the row id of a
        // deleted highest row. DEVICE_ID and ORG accept NULL, while ENABLED does not.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BRAND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"ENABLED\" INTEGER NOT NULL ," + // 2: enabled
                "\"ORG\" TEXT);"); // 3: org
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BRAND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBrandInfo entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's value into a
        // parameter this entity leaves unbound, such as a null org.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        // The boolean is written as 1 or 0, so this parameter is always bound and satisfies the
        // NOT NULL constraint.
        stmt.bindLong(3, entity.getEnabled() ? 1L: 0L);
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(4, org);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBrandInfo entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement. The two
        // bodies must stay identical, or rows will differ depending on which statement type is
        // used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
        stmt.bindLong(3, entity.getEnabled() ? 1L: 0L);
 
        String org = entity.getOrg();
        if (org != null) {
            stmt.bindString(4, org);
        }
    }

    @Override
    protected final void attachEntity(DeviceBrandInfo entity) {
        // The base class registers the entity first. Then the session link lets the entity's own
        // delete, refresh and update reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at the first column of this table in the cursor, so the key sits at offset
        // itself; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceBrandInfo readEntity(Cursor cursor, int offset) {
        // Any nonzero ENABLED value reads as true: a stored 1 gives true and 0 gives false. The
        // nullable text columns map SQL NULL back to Java null.
        DeviceBrandInfo entity = new DeviceBrandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.getShort(offset + 2) != 0, // enabled
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // org
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceBrandInfo entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one, so
        // references to that object see the reloaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEnabled(cursor.getShort(offset + 2) != 0);
        entity.setOrg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceBrandInfo entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 7 sets its id
        // to 7 and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceBrandInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBrandInfo entity) {
        // False for an entity that has neither been inserted nor given an id by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
