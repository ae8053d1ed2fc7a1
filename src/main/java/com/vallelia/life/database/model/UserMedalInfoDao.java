/*
 * Maps UserMedalInfo objects to the UserMedal SQLite table for greenDAO: it creates and drops the
 * table, binds an entity's fields into insert and update statements, and turns cursor rows back
 * into entities. Properties, createTable, both bind methods and both readEntity methods share the
 * same column positions, so a column that is added or moved must change in all of them together.
 * After an insert the base DAO calls updateKeyAfterInsert to give the entity its new id, then
 * attachEntity to hand it the session for its own delete, update and refresh.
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
 * DAO for table "UserMedal".
 */
public class UserMedalInfoDao extends AbstractDao<UserMedalInfo, Long> {

    public static final String TABLENAME = "UserMedal";

    /**
     * Properties of entity UserMedalInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; each ordinal is the column's cursor offset from the entity's first
         * column and one less than its bind index, e.g. MedalId is ordinal 3 and bind index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property CategoryId = new Property(2, int.class, "categoryId", false, "CATEGORY_ID");
        public final static Property MedalId = new Property(3, int.class, "medalId", false, "MEDAL_ID");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property GetTimeStamp = new Property(6, long.class, "getTimeStamp", false, "GET_TIME_STAMP");
        public final static Property Read = new Property(7, boolean.class, "read", false, "READ");
        public final static Property UploadSuccess = new Property(8, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
    }

    /**
     * Stays null when the one-argument constructor is used, and attached entities then get a null
     * session and remain detached.
     */
    private DaoSession daoSession;


    public UserMedalInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserMedalInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a row inserted with a NULL id gets a fresh id from SQLite;
        // DATE and CREATE_TIME are the only columns that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"UserMedal\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 2: categoryId
                "\"MEDAL_ID\" INTEGER NOT NULL ," + // 3: medalId
                "\"DATE\" TEXT," + // 4: date
                "\"CREATE_TIME\" TEXT," + // 5: createTime
                "\"GET_TIME_STAMP\" INTEGER NOT NULL ," + // 6: getTimeStamp
                "\"READ\" INTEGER NOT NULL ," + // 7: read
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL );"); // 8: uploadSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserMedal\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserMedalInfo entity) {
        // The statement can be reused across entities, so clearing first makes a skipped id, date
        // or createTime bind NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving index 1 unbound for a new entity lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getMedalId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        stmt.bindLong(7, entity.getGetTimeStamp());
        // Booleans are stored as 1 for true and 0 for false in INTEGER columns.
        stmt.bindLong(8, entity.getRead() ? 1L: 0L);
        stmt.bindLong(9, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserMedalInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getCategoryId());
        stmt.bindLong(4, entity.getMedalId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
        stmt.bindLong(7, entity.getGetTimeStamp());
        stmt.bindLong(8, entity.getRead() ? 1L: 0L);
        stmt.bindLong(9, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(UserMedalInfo entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, this gives it the session so its delete,
        // update and refresh find this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, turning NULL into null, so the row can be identified without
        // building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserMedalInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's _id, 0 for a query on this table alone; with
        // offset 5, userId comes from column 6, and a stored 1 in READ gives read true while 0
        // gives false.
        UserMedalInfo entity = new UserMedalInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // categoryId
            cursor.getInt(offset + 3), // medalId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
            cursor.getLong(offset + 6), // getTimeStamp
            cursor.getShort(offset + 7) != 0, // read
            cursor.getShort(offset + 8) != 0 // uploadSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserMedalInfo entity, int offset) {
        // Overwrites every stored field of an existing instance in place instead of creating a new
        // object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.getInt(offset + 2));
        entity.setMedalId(cursor.getInt(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGetTimeStamp(cursor.getLong(offset + 6));
        entity.setRead(cursor.getShort(offset + 7) != 0);
        entity.setUploadSuccess(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserMedalInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId is the _id value, so the entity
        // now carries the assigned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserMedalInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserMedalInfo entity) {
        // False while id is null, as for an entity built with new and not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity mutable, letting the base DAO write keys and loaded values into
        // existing instances.
        return true;
    }
    
}
