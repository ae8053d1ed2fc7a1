/*
 * Maps SportCard objects to and from the SPORT_CARD table for greenDAO's AbstractDao. Properties,
 * createTable, both bindValues overloads and both readEntity overloads share one column order: id,
 * userId, valueList, uploadSuccess, createTime, updateTime at positions 0 to 5, with bind indices
 * one higher. valueList crosses to the database as a single TEXT value through ValueListConverter,
 * while every other field is a plain integer column. Attached entities receive this DAO's session,
 * and updateKeyAfterInsert writes the new row id back onto the inserted object.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_CARD".
 */
public class SportCardDao extends AbstractDao<SportCard, Long> {

    public static final String TABLENAME = "SPORT_CARD";

    /**
     * Properties of entity SportCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Declared with type List while the column holds TEXT; ValueListConverter turns one into
         * the other.
         */
        public final static Property ValueList = new Property(2, List.class, "valueList", false, "VALUE_LIST");
        public final static Property UploadSuccess = new Property(3, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * One converter per DAO serves both directions: the text convertToDatabaseValue writes is what
     * convertToEntityProperty is given when the row is read back.
     */
    private final ListConvert ValueListConverter = new ListConvert();
    /**
     * Null when built with the single-argument constructor, so attached entities then get a null
     * session and stay detached.
     */
    private DaoSession daoSession;


    public SportCardDao(DaoConfig config) {
        super(config);
    }
    
    public SportCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // if it exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"VALUE_LIST\" TEXT," + // 2: valueList
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 3: uploadSuccess
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false SQLite reports an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportCard entity) {
        // Clears old values so a null id or null list is not left holding what an earlier use of
        // the statement bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so that on insert the AUTOINCREMENT key is chosen by
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        List<Integer> valueList = entity.getValueList();
        // A null list is left unbound and stored as NULL, and the readers turn NULL back into null
        // without calling the converter; only non-null lists pass through ValueListConverter.
        if (valueList != null) {
            stmt.bindString(3, ValueListConverter.convertToDatabaseValue(valueList));
        }
        // UPLOAD_SUCCESS is INTEGER NOT NULL, so the flag is always bound, as 1 or 0.
        stmt.bindLong(4, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportCard entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        List<Integer> valueList = entity.getValueList();
        if (valueList != null) {
            stmt.bindString(3, ValueListConverter.convertToDatabaseValue(valueList));
        }
        stmt.bindLong(4, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(5, entity.getCreateTime());
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(SportCard entity) {
        // The base class attaches first, then the entity gets the session so its own delete,
        // refresh and update reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets them start at any cursor
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportCard readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+5 in order; only id and valueList can be NULL, and
        // uploadSuccess is true for any non-zero value, so a stored 1 gives true and 0 gives
        // false.
        SportCard entity = new SportCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : ValueListConverter.convertToEntityProperty(cursor.getString(offset + 2)), // valueList
            cursor.getShort(offset + 3) != 0, // uploadSuccess
            cursor.getLong(offset + 4), // createTime
            cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportCard entity, int offset) {
        // Overwrites every field of an existing entity in place, with the same offsets and
        // conversions as the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setValueList(cursor.isNull(offset + 2) ? null : ValueListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUploadSuccess(cursor.getShort(offset + 3) != 0);
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportCard entity, long rowId) {
        // Makes the new object usable for later update and delete; an insert that gets row 7
        // leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportCard entity) {
        // A null entity yields null, whereas hasKey has no null check and throws
        // NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportCard entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that field values may be written back into existing
        // instances.
        return true;
    }
    
}
