/*
 * Maps ServiceMusicInfo objects to and from the SERVICE_MUSIC_INFO table for greenDAO's
 * AbstractDao, which calls the overridden methods during insert, load, refresh and update. All
 * methods depend on one column order: Properties, createTable, both bindValues overloads and both
 * readEntity overloads use positions 0 to 6 for id, musicId, name, linkUrl, imageUrl, preImageUrl
 * and isPlay. Statement bind indices are that position plus one. Each entity the base class
 * attaches receives this DAO's session, and after an insert the new row id is written back onto
 * the entity.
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
 * DAO for table "SERVICE_MUSIC_INFO".
 */
public class ServiceMusicInfoDao extends AbstractDao<ServiceMusicInfo, Long> {

    public static final String TABLENAME = "SERVICE_MUSIC_INFO";

    /**
     * Properties of entity ServiceMusicInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal and column name of each Property must match the column order in createTable
         * and the cursor offsets in readEntity; only Id is flagged as primary key, mapped to the
         * "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MusicId = new Property(1, int.class, "musicId", false, "MUSIC_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property ImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property PreImageUrl = new Property(5, String.class, "preImageUrl", false, "PRE_IMAGE_URL");
        public final static Property IsPlay = new Property(6, boolean.class, "isPlay", false, "IS_PLAY");
    }

    /**
     * Null when built with the single-argument constructor, in which case attachEntity gives
     * entities a null session and they stay detached.
     */
    private DaoSession daoSession;


    public ServiceMusicInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ServiceMusicInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table; with false it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVICE_MUSIC_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MUSIC_ID\" INTEGER NOT NULL ," + // 1: musicId
                "\"NAME\" TEXT," + // 2: name
                "\"LINK_URL\" TEXT," + // 3: linkUrl
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"PRE_IMAGE_URL\" TEXT," + // 5: preImageUrl
                "\"IS_PLAY\" INTEGER NOT NULL );"); // 6: isPlay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_MUSIC_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServiceMusicInfo entity) {
        // Clears old values first; without this, a field that is null for this entity would keep
        // whatever an earlier use of the statement had bound at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert the AUTOINCREMENT key is chosen by
        // SQLite; a set id targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMusicId());
 
        String name = entity.getName();
        // Null strings are not bound, so after clearBindings they are stored as NULL in the TEXT
        // columns.
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String preImageUrl = entity.getPreImageUrl();
        if (preImageUrl != null) {
            stmt.bindString(6, preImageUrl);
        }
        // IS_PLAY is INTEGER NOT NULL, so the boolean is always bound, as 1 or 0.
        stmt.bindLong(7, entity.getIsPlay() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServiceMusicInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMusicId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String preImageUrl = entity.getPreImageUrl();
        if (preImageUrl != null) {
            stmt.bindString(6, preImageUrl);
        }
        stmt.bindLong(7, entity.getIsPlay() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(ServiceMusicInfo entity) {
        // The base class attaches first, then the entity gets the session so its own delete,
        // refresh and update reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset allows them to start at any cursor
        // column, not only 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServiceMusicInfo readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+6 in order; nullable columns go through isNull so NULL
        // becomes a Java null, while the NOT NULL MUSIC_ID and IS_PLAY are read directly. isPlay
        // is true for any non-zero value, so a stored 1 gives true and 0 gives false.
        ServiceMusicInfo entity = new ServiceMusicInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // musicId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // preImageUrl
            cursor.getShort(offset + 6) != 0 // isPlay
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServiceMusicInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, with the same offsets and null
        // handling as the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMusicId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPreImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsPlay(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServiceMusicInfo entity, long rowId) {
        // Makes the entity usable for later update and delete; an insert that gets row 42 leaves
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServiceMusicInfo entity) {
        // A null entity yields null here, while hasKey has no such check and throws
        // NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServiceMusicInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that field values may be written back into existing
        // instances.
        return true;
    }
    
}
