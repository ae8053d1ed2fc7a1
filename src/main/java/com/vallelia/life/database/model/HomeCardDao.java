/*
 * Maps HomeCard objects to the HOME_CARD table for greenDAO. The base class calls bindValues for
 * inserts and updates and readEntity for loading. The two integer-list fields are turned into TEXT
 * by a ListConvert on the way in and parsed back on the way out. The boolean upload flag is stored
 * as 1 or 0. Property ordinals, CREATE TABLE column order, bind indices (ordinal + 1) and cursor
 * offsets (offset + ordinal) must stay aligned, and attachEntity passes the session to each
 * entity.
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
 * DAO for table "HOME_CARD".
 */
public class HomeCardDao extends AbstractDao<HomeCard, Long> {

    public static final String TABLENAME = "HOME_CARD";

    /**
     * Properties of entity HomeCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Both list properties are declared with the raw List.class; their TEXT columns hold the
         * string the converter produces.
         */
        public final static Property ValueList = new Property(2, List.class, "valueList", false, "VALUE_LIST");
        public final static Property HideValueList = new Property(3, List.class, "hideValueList", false, "HIDE_VALUE_LIST");
        public final static Property UploadSuccess = new Property(4, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * One converter per list column; writes go through convertToDatabaseValue and reads through
     * convertToEntityProperty.
     */
    private final ListConvert ValueListConverter = new ListConvert();
    private final ListConvert HideValueListConverter = new ListConvert();
    private DaoSession daoSession;


    public HomeCardDao(DaoConfig config) {
        super(config);
    }
    
    public HomeCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so an existing table is left
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_CARD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"VALUE_LIST\" TEXT," + // 2: valueList
                "\"HIDE_VALUE_LIST\" TEXT," + // 3: hideValueList
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 4: uploadSuccess
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 5: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeCard entity) {
        // Resets the reused statement so that a skipped id or null list ends up NULL instead of
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        List<Integer> valueList = entity.getValueList();
        if (valueList != null) {
            // A null list is never passed to the converter: its slot stays unbound and the column
            // becomes NULL.
            stmt.bindString(3, ValueListConverter.convertToDatabaseValue(valueList));
        }
 
        List<Integer> hideValueList = entity.getHideValueList();
        if (hideValueList != null) {
            stmt.bindString(4, HideValueListConverter.convertToDatabaseValue(hideValueList));
        }
        // The boolean goes into an INTEGER NOT NULL column as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeCard entity) {
        // Same bindings as the DatabaseStatement overload, on Android's SQLiteStatement; keep both
        // in step.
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
 
        List<Integer> hideValueList = entity.getHideValueList();
        if (hideValueList != null) {
            stmt.bindString(4, HideValueListConverter.convertToDatabaseValue(hideValueList));
        }
        stmt.bindLong(5, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(HomeCard entity) {
        super.attachEntity(entity);
        // Hands the session to the entity after the base class has registered it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeCard readEntity(Cursor cursor, int offset) {
        // A NULL list column gives a null list without calling the converter; any non-NULL text,
        // even an empty string, is passed to it. The upload flag counts as true for any non-zero
        // value.
        HomeCard entity = new HomeCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : ValueListConverter.convertToEntityProperty(cursor.getString(offset + 2)), // valueList
            cursor.isNull(offset + 3) ? null : HideValueListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // hideValueList
            cursor.getShort(offset + 4) != 0, // uploadSuccess
            cursor.getLong(offset + 5) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HomeCard entity, int offset) {
        // Refills an existing object in place, using the same null checks and conversions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setValueList(cursor.isNull(offset + 2) ? null : ValueListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setHideValueList(cursor.isNull(offset + 3) ? null : HideValueListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setUploadSuccess(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HomeCard entity, long rowId) {
        // Copies the assigned row id into the entity so the object and its row share the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HomeCard entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeCard entity) {
        // Any non-null id counts as a key, including 0.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
