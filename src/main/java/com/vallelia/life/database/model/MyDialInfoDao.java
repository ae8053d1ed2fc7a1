/*
 * Maps MyDialInfo objects to rows of the MY_DIAL_INFO table for greenDAO's AbstractDao, which runs
 * the generic insert, update, load and delete paths and calls back into this class for the
 * table-specific parts. On the way in, bindValues copies the sixteen entity fields into statement
 * parameters 1 to 16; on the way out, readEntity and readKey pull them from cursor columns
 * starting at a given offset. Properties, createTable, both bindValues overloads and both
 * readEntity methods share one column order, so a column added or moved in one must be added or
 * moved the same way in all of them. After an insert the new row id is written back into the
 * entity, and attachEntity hands the session to each entity the base class takes in.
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
 * DAO for table "MY_DIAL_INFO".
 */
public class MyDialInfoDao extends AbstractDao<MyDialInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * using this constant.
     */
    public static final String TABLENAME = "MY_DIAL_INFO";

    /**
     * Properties of entity MyDialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries a 0-based column ordinal, Java type, field name, primary-key flag
         * and column name. The ordinal is one less than the parameter index bindValues uses, so
         * Size at ordinal 15 is bound at parameter 16. It equals the cursor column relative to
         * offset in readEntity.
         */
        public final static Property DialId = new Property(0, Long.class, "dialId", true, "_id");
        public final static Property DialTypeId = new Property(1, int.class, "dialTypeId", false, "DIAL_TYPE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property FaceTypeName = new Property(3, String.class, "faceTypeName", false, "FACE_TYPE_NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property FaceType = new Property(5, String.class, "faceType", false, "FACE_TYPE");
        public final static Property OtaFaceName = new Property(6, String.class, "otaFaceName", false, "OTA_FACE_NAME");
        public final static Property ImageUrl = new Property(7, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * The column is named INDEX, an SQL keyword, so hand-written SQL that uses
         * Properties.Index.columnName must double-quote it as createTable does.
         */
        public final static Property Index = new Property(8, String.class, "index", false, "INDEX");
        public final static Property Sid = new Property(9, String.class, "sid", false, "SID");
        public final static Property UpdateAt = new Property(10, String.class, "updateAt", false, "UPDATE_AT");
        /**
         * DialTypeId, UserId, DeviceId and Size are primitives with no null state, and createTable
         * makes exactly these four columns NOT NULL.
         */
        public final static Property UserId = new Property(11, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(12, String.class, "mac", false, "MAC");
        public final static Property DeviceId = new Property(13, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property CustomFaceType = new Property(14, String.class, "customFaceType", false, "CUSTOM_FACE_TYPE");
        public final static Property Size = new Property(15, long.class, "size", false, "SIZE");
    }

    /**
     * Stays null when the config-only constructor is used, and attachEntity then passes null to
     * every entity.
     */
    private DaoSession daoSession;


    public MyDialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MyDialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so in SQLite it aliases the rowid. A
        // NULL id on insert gets the next rowid, which can reuse the id of a deleted highest row.
        // Every identifier is double-quoted, which is what lets the INDEX column exist despite the
        // keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DIAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: dialId
                "\"DIAL_TYPE_ID\" INTEGER NOT NULL ," + // 1: dialTypeId
                "\"NAME\" TEXT," + // 2: name
                "\"FACE_TYPE_NAME\" TEXT," + // 3: faceTypeName
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"FACE_TYPE\" TEXT," + // 5: faceType
                "\"OTA_FACE_NAME\" TEXT," + // 6: otaFaceName
                "\"IMAGE_URL\" TEXT," + // 7: imageUrl
                "\"INDEX\" TEXT," + // 8: index
                "\"SID\" TEXT," + // 9: sid
                "\"UPDATE_AT\" TEXT," + // 10: updateAt
                "\"USER_ID\" INTEGER NOT NULL ," + // 11: userId
                "\"MAC\" TEXT," + // 12: mac
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 13: deviceId
                "\"CUSTOM_FACE_TYPE\" TEXT," + // 14: customFaceType
                "\"SIZE\" INTEGER NOT NULL );"); // 15: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDialInfo entity) {
        // The base class reuses compiled statements, and a parameter that is not rebound keeps its
        // previous value. Clearing first resets all sixteen to NULL, so a null field here is
        // stored as NULL and not as the last entity's value.
        stmt.clearBindings();
 
        Long dialId = entity.getDialId();
        // A null dialId leaves parameter 1 NULL, which on insert lets SQLite pick the rowid;
        // updateKeyAfterInsert then stores it back.
        if (dialId != null) {
            stmt.bindLong(1, dialId);
        }
        // Primitive fields are bound unconditionally because they cannot be null and their columns
        // are NOT NULL.
        stmt.bindLong(2, entity.getDialTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String faceTypeName = entity.getFaceTypeName();
        if (faceTypeName != null) {
            stmt.bindString(4, faceTypeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String faceType = entity.getFaceType();
        if (faceType != null) {
            stmt.bindString(6, faceType);
        }
 
        String otaFaceName = entity.getOtaFaceName();
        if (otaFaceName != null) {
            stmt.bindString(7, otaFaceName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(9, index);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(10, sid);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(11, updateAt);
        }
        stmt.bindLong(12, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(13, mac);
        }
        stmt.bindLong(14, entity.getDeviceId());
 
        String customFaceType = entity.getCustomFaceType();
        if (customFaceType != null) {
            stmt.bindString(15, customFaceType);
        }
        stmt.bindLong(16, entity.getSize());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on Android's SQLiteStatement. The
     * two must stay identical, since which one runs depends on the statement type the base class
     * holds.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDialInfo entity) {
        stmt.clearBindings();
 
        Long dialId = entity.getDialId();
        if (dialId != null) {
            stmt.bindLong(1, dialId);
        }
        stmt.bindLong(2, entity.getDialTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String faceTypeName = entity.getFaceTypeName();
        if (faceTypeName != null) {
            stmt.bindString(4, faceTypeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String faceType = entity.getFaceType();
        if (faceType != null) {
            stmt.bindString(6, faceType);
        }
 
        String otaFaceName = entity.getOtaFaceName();
        if (otaFaceName != null) {
            stmt.bindString(7, otaFaceName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(8, imageUrl);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(9, index);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(10, sid);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(11, updateAt);
        }
        stmt.bindLong(12, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(13, mac);
        }
        stmt.bindLong(14, entity.getDeviceId());
 
        String customFaceType = entity.getCustomFaceType();
        if (customFaceType != null) {
            stmt.bindString(15, customFaceType);
        }
        stmt.bindLong(16, entity.getSize());
    }

    @Override
    protected final void attachEntity(MyDialInfo entity) {
        super.attachEntity(entity);
        // Runs after the base-class hook, so every entity loaded or inserted through this DAO
        // carries the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and maps SQL NULL to a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyDialInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 15 relative to offset, which lets the same code read
        // a row whose entity columns start later in a joined cursor. The id and text columns are
        // null-checked, while primitive columns are read directly and rely on their NOT NULL
        // constraint.
        MyDialInfo entity = new MyDialInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dialId
            cursor.getInt(offset + 1), // dialTypeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faceTypeName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // faceType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // otaFaceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imageUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // index
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // updateAt
            cursor.getLong(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mac
            cursor.getInt(offset + 13), // deviceId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customFaceType
            cursor.getLong(offset + 15) // size
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MyDialInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, with the same order and null
        // handling as the constructing readEntity. The instance the caller holds is updated, not
        // replaced.
        entity.setDialId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialTypeId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFaceTypeName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFaceType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOtaFaceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImageUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateAt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.getLong(offset + 11));
        entity.setMac(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceId(cursor.getInt(offset + 13));
        entity.setCustomFaceType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSize(cursor.getLong(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MyDialInfo entity, long rowId) {
        // rowId is SQLite's rowid, which for an INTEGER PRIMARY KEY table is the _id value, so
        // writing it into dialId makes the entity match its row. For example, inserting with
        // dialId null into an empty table yields rowId 1, and dialId becomes 1.
        entity.setDialId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyDialInfo entity) {
        if(entity != null) {
            return entity.getDialId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyDialInfo entity) {
        // Unlike getKey, this dereferences entity, so it must not be passed null; a null dialId
        // reads as having no key.
        return entity.getDialId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities of this type can be modified after creation, for example by
        // updateKeyAfterInsert setting the key.
        return true;
    }
    
}
