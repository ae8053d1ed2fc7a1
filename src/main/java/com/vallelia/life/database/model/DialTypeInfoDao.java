/*
 * Maps DialTypeInfo to DIAL_TYPE_INFO in the same way DialInfoDao maps dials, but here _id is the
 * second column. Because type comes first, the key sits at ordinal 1, bind index 2 and cursor
 * offset + 1. Only the eight stored fields pass through bindValues and readEntity; the transient
 * faceList never touches this table.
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
 * DAO for table "DIAL_TYPE_INFO".
 */
public class DialTypeInfoDao extends AbstractDao<DialTypeInfo, Long> {

    public static final String TABLENAME = "DIAL_TYPE_INFO";

    /**
     * Properties of entity DialTypeInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, int.class, "type", false, "TYPE");
        /**
         * Id is the primary key though it is not the first property, so readKey and bindValues
         * follow its ordinal 1, not position 0.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property UserId = new Property(5, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property DeviceId = new Property(7, int.class, "deviceId", false, "DEVICE_ID");
    }

    /**
     * Stays null with the one-argument constructor, and attachEntity then leaves entities without
     * a DAO.
     */
    private DaoSession daoSession;


    public DialTypeInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DialTypeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so an id set by the caller is stored
        // as given, and inserting the same market id twice fails on the key. With a null id,
        // SQLite picks one, typically one more than the largest key.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_TYPE_INFO\" (" + //
                "\"TYPE\" INTEGER NOT NULL ," + // 0: type
                "\"_id\" INTEGER PRIMARY KEY ," + // 1: id
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"NAME\" TEXT," + // 3: name
                "\"COUNT\" INTEGER NOT NULL ," + // 4: count
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: userId
                "\"MAC\" TEXT," + // 6: mac
                "\"DEVICE_ID\" INTEGER NOT NULL );"); // 7: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_TYPE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialTypeInfo entity) {
        stmt.clearBindings();
        // Bind indexes are the ordinal plus one: type 1, _id 2, count 5, deviceId 8. Primitive
        // fields are always bound, so an unset type or count is stored as 0.
        stmt.bindLong(1, entity.getType());
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, and SQLite then assigns a new key on insert.
            stmt.bindLong(2, id);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
        stmt.bindLong(8, entity.getDeviceId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DialTypeInfo entity) {
        // Same binding as the DatabaseStatement version above, for a plain SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getCount());
        stmt.bindLong(6, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
        stmt.bindLong(8, entity.getDeviceId());
    }

    @Override
    protected final void attachEntity(DialTypeInfo entity) {
        super.attachEntity(entity);
        // Gives the entity the session its delete, refresh and update calls need; faceList is not
        // loaded here.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is column 1 of this table, so the key is read at offset + 1, not offset + 0 as in
        // DialInfoDao.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public DialTypeInfo readEntity(Cursor cursor, int offset) {
        // The constructor takes type before id, matching the column order. faceList is not a
        // column and starts as the empty list the field initializer makes.
        DialTypeInfo entity = new DialTypeInfo( //
            cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // count
            cursor.getLong(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.getInt(offset + 7) // deviceId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialTypeInfo entity, int offset) {
        // Overwrites the eight stored fields of an existing instance. faceList is left as it was,
        // so a refreshed kind keeps its in-memory faces.
        entity.setType(cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setUserId(cursor.getLong(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceId(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialTypeInfo entity, long rowId) {
        // The row id from the insert becomes the key; when a market id was bound, this is that
        // same id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialTypeInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialTypeInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
