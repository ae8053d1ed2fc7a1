/*
 * Maps DialDetailInfo objects to the seventeen-column DIAL_DETAIL_INFO table for greenDAO.
 * createTable and dropTable manage the schema. On insert or update, a bindValues overload copies
 * the object into a reused statement. On a query, readEntity builds or refills objects from cursor
 * rows, and attachEntity hands each object the session its own delete, refresh and update need. A
 * column's position is fixed in four places that must agree: the Properties ordinal, the CREATE
 * TABLE order, the 1-based bind index (ordinal plus one) and the cursor offset (offset plus
 * ordinal).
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
 * DAO for table "DIAL_DETAIL_INFO".
 */
public class DialDetailInfoDao extends AbstractDao<DialDetailInfo, Long> {

    public static final String TABLENAME = "DIAL_DETAIL_INFO";

    /**
     * Properties of entity DialDetailInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key _id, the Long used as the key by getKey, readKey and
         * key-based loads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nothing in the schema makes DIAL_ID unique, so the same dial can appear in several rows;
         * only _id is unique.
         */
        public final static Property DialId = new Property(1, Long.class, "dialId", false, "DIAL_ID");
        public final static Property DialTypeId = new Property(2, int.class, "dialTypeId", false, "DIAL_TYPE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property FaceTypeName = new Property(4, String.class, "faceTypeName", false, "FACE_TYPE_NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property FaceType = new Property(6, String.class, "faceType", false, "FACE_TYPE");
        public final static Property OtaFaceName = new Property(7, String.class, "otaFaceName", false, "OTA_FACE_NAME");
        public final static Property ImageUrl = new Property(8, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * This column name is an SQL keyword. It works only because createTable double-quotes
         * every name.
         */
        public final static Property Index = new Property(9, String.class, "index", false, "INDEX");
        public final static Property Sid = new Property(10, String.class, "sid", false, "SID");
        public final static Property UpdateAt = new Property(11, String.class, "updateAt", false, "UPDATE_AT");
        /**
         * Properties built on primitive fields (dialTypeId, userId, deviceId, size) map to NOT
         * NULL columns. Those on object fields map to nullable ones.
         */
        public final static Property UserId = new Property(12, long.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(13, String.class, "mac", false, "MAC");
        public final static Property DeviceId = new Property(14, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property CustomFaceType = new Property(15, String.class, "customFaceType", false, "CUSTOM_FACE_TYPE");
        public final static Property Size = new Property(16, long.class, "size", false, "SIZE");
    }

    /**
     * Kept so attachEntity can give each entity the session it needs for its active calls.
     */
    private DaoSession daoSession;


    /**
     * Without a session, daoSession stays null, so attached entities get no DAO and their active
     * calls throw DaoException.
     */
    public DialDetailInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DialDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false,
        // SQLite reports an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is double-quoted, which allows the keyword INDEX as a column name. The order
        // here must match the Properties ordinals in the trailing comments.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_DETAIL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DIAL_ID\" INTEGER," + // 1: dialId
                "\"DIAL_TYPE_ID\" INTEGER NOT NULL ," + // 2: dialTypeId
                "\"NAME\" TEXT," + // 3: name
                "\"FACE_TYPE_NAME\" TEXT," + // 4: faceTypeName
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"FACE_TYPE\" TEXT," + // 6: faceType
                "\"OTA_FACE_NAME\" TEXT," + // 7: otaFaceName
                "\"IMAGE_URL\" TEXT," + // 8: imageUrl
                "\"INDEX\" TEXT," + // 9: index
                "\"SID\" TEXT," + // 10: sid
                "\"UPDATE_AT\" TEXT," + // 11: updateAt
                "\"USER_ID\" INTEGER NOT NULL ," + // 12: userId
                "\"MAC\" TEXT," + // 13: mac
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 14: deviceId
                "\"CUSTOM_FACE_TYPE\" TEXT," + // 15: customFaceType
                "\"SIZE\" INTEGER NOT NULL );"); // 16: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored dial. With ifExists false, a missing table makes the statement
        // fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_DETAIL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialDetailInfo entity) {
        // The statement is reused across entities. Clearing resets every parameter to NULL, so a
        // null field skipped below is stored as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id puts NULL into the AUTOINCREMENT key, so SQLite picks a new row id. A set
        // id writes that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dialId = entity.getDialId();
        if (dialId != null) {
            stmt.bindLong(2, dialId);
        }
        // Index 3 is the ordinal 2 of DialTypeId plus one: bind indexes start at 1, Properties
        // ordinals at 0.
        stmt.bindLong(3, entity.getDialTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String faceTypeName = entity.getFaceTypeName();
        if (faceTypeName != null) {
            stmt.bindString(5, faceTypeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String faceType = entity.getFaceType();
        if (faceType != null) {
            stmt.bindString(7, faceType);
        }
 
        String otaFaceName = entity.getOtaFaceName();
        if (otaFaceName != null) {
            stmt.bindString(8, otaFaceName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(10, index);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(11, sid);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(12, updateAt);
        }
        // Primitive fields are bound without a null check, matching their NOT NULL columns; a
        // never-set userId is written as 0.
        stmt.bindLong(13, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(14, mac);
        }
        stmt.bindLong(15, entity.getDeviceId());
 
        String customFaceType = entity.getCustomFaceType();
        if (customFaceType != null) {
            stmt.bindString(16, customFaceType);
        }
        // Seventeen parameters in all, one per column, ending with SIZE at index 17 for ordinal
        // 16.
        stmt.bindLong(17, entity.getSize());
    }

    /**
     * Same binding for the platform SQLiteStatement; any change to the overload above must be
     * repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DialDetailInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dialId = entity.getDialId();
        if (dialId != null) {
            stmt.bindLong(2, dialId);
        }
        stmt.bindLong(3, entity.getDialTypeId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String faceTypeName = entity.getFaceTypeName();
        if (faceTypeName != null) {
            stmt.bindString(5, faceTypeName);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String faceType = entity.getFaceType();
        if (faceType != null) {
            stmt.bindString(7, faceType);
        }
 
        String otaFaceName = entity.getOtaFaceName();
        if (otaFaceName != null) {
            stmt.bindString(8, otaFaceName);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(9, imageUrl);
        }
 
        String index = entity.getIndex();
        if (index != null) {
            stmt.bindString(10, index);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(11, sid);
        }
 
        String updateAt = entity.getUpdateAt();
        if (updateAt != null) {
            stmt.bindString(12, updateAt);
        }
        stmt.bindLong(13, entity.getUserId());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(14, mac);
        }
        stmt.bindLong(15, entity.getDeviceId());
 
        String customFaceType = entity.getCustomFaceType();
        if (customFaceType != null) {
            stmt.bindString(16, customFaceType);
        }
        stmt.bindLong(17, entity.getSize());
    }

    @Override
    protected final void attachEntity(DialDetailInfo entity) {
        // Besides the base class step, this gives the entity this DAO's session, which is what
        // lets its delete, refresh and update reach the table.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialDetailInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the row, so offset + n reads ordinal n;
        // with offset 0, userId is column 12. Nullable columns turn SQL NULL into null, and
        // primitive ones are read directly.
        DialDetailInfo entity = new DialDetailInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dialId
            cursor.getInt(offset + 2), // dialTypeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // faceTypeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // faceType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // otaFaceName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // index
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateAt
            cursor.getLong(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // mac
            cursor.getInt(offset + 14), // deviceId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // customFaceType
            cursor.getLong(offset + 16) // size
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialDetailInfo entity, int offset) {
        // Refills an existing object in place, with the same column mapping as the constructor
        // form above. Every field is overwritten, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDialId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDialTypeId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFaceTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFaceType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOtaFaceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIndex(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateAt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.getLong(offset + 12));
        entity.setMac(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeviceId(cursor.getInt(offset + 14));
        entity.setCustomFaceType(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSize(cursor.getLong(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialDetailInfo entity, long rowId) {
        // Example: an entity with a null id is inserted and SQLite stores it as row 12. The entity
        // now holds id 12, so its update and delete target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialDetailInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DialDetailInfo entity) {
        // A null id marks an object not inserted yet. Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
