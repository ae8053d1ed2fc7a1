/*
 * Maps DataDownLoadState objects to rows of DATA_DOWN_LOAD_STATE through greenDAO's AbstractDao,
 * keyed by the Long id in the _id column. Writing goes through bindValues, which puts each
 * property at bind index ordinal + 1, and reading goes through readEntity, which takes each
 * property from cursor column offset + ordinal. The ordinals in Properties, the column order in
 * createTable, the bind indices and the cursor offsets must therefore stay aligned. After an
 * insert, updateKeyAfterInsert stores the generated row id on the entity, and attachEntity hands
 * each managed entity this DAO's session so its own delete, refresh and update work.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DATA_DOWN_LOAD_STATE".
 */
public class DataDownLoadStateDao extends AbstractDao<DataDownLoadState, Long> {

    public static final String TABLENAME = "DATA_DOWN_LOAD_STATE";

    /**
     * Properties of entity DataDownLoadState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; its column name _id breaks the upper-case
         * pattern the other columns use.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TaskId = new Property(2, int.class, "taskId", false, "TASK_ID");
        public final static Property DataName = new Property(3, String.class, "dataName", false, "DATA_NAME");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * Declared with the raw Map type, while the column itself is TEXT holding whatever
         * StringMapConverter produces.
         */
        public final static Property ParamsMap = new Property(5, Map.class, "paramsMap", false, "PARAMS_MAP");
        public final static Property DownloadState = new Property(6, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property CaluteComplete = new Property(7, boolean.class, "caluteComplete", false, "CALUTE_COMPLETE");
        public final static Property Complete = new Property(8, boolean.class, "complete", false, "COMPLETE");
        public final static Property DownloadTimeStamp = new Property(9, long.class, "downloadTimeStamp", false, "DOWNLOAD_TIME_STAMP");
    }

    /**
     * One converter serves both bindValues overloads and both readEntity overloads, so a map is
     * written and read back with the same conversion.
     */
    private final StringMapConverter ParamsMapConverter = new StringMapConverter();
    private DaoSession daoSession;


    /**
     * This constructor leaves daoSession null, so attachEntity passes null to entities and they
     * stay detached; their delete, refresh and update then throw DaoException.
     */
    public DataDownLoadStateDao(DaoConfig config) {
        super(config);
    }
    
    public DataDownLoadStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) issues CREATE TABLE IF NOT EXISTS
        // "DATA_DOWN_LOAD_STATE" (...), which does nothing when the table already exists, while
        // false makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns, booleans are INTEGER, and the reference-typed
        // fields other than the key are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_DOWN_LOAD_STATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TASK_ID\" INTEGER NOT NULL ," + // 2: taskId
                "\"DATA_NAME\" TEXT," + // 3: dataName
                "\"URL\" TEXT," + // 4: url
                "\"PARAMS_MAP\" TEXT," + // 5: paramsMap
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 6: downloadState
                "\"CALUTE_COMPLETE\" INTEGER NOT NULL ," + // 7: caluteComplete
                "\"COMPLETE\" INTEGER NOT NULL ," + // 8: complete
                "\"DOWNLOAD_TIME_STAMP\" INTEGER NOT NULL );"); // 9: downloadTimeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_DOWN_LOAD_STATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataDownLoadState entity) {
        // Null fields below are simply left unbound, so clearing first is what makes them NULL;
        // without it a reused statement would keep the previous entity's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite's AUTOINCREMENT chooses the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTaskId());
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Map<String, String> paramsMap = entity.getParamsMap();
        if (paramsMap != null) {
            stmt.bindString(6, ParamsMapConverter.convertToDatabaseValue(paramsMap));
        }
        stmt.bindLong(7, entity.getDownloadState());
        // Booleans are written as 1 or 0; readEntity turns them back with a nonzero test on the
        // same column.
        stmt.bindLong(8, entity.getCaluteComplete() ? 1L: 0L);
        stmt.bindLong(9, entity.getComplete() ? 1L: 0L);
        stmt.bindLong(10, entity.getDownloadTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataDownLoadState entity) {
        // Same bindings as the DatabaseStatement overload above, for the plain Android statement
        // type; the two must be changed together or the two write paths will disagree.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTaskId());
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(4, dataName);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        Map<String, String> paramsMap = entity.getParamsMap();
        if (paramsMap != null) {
            stmt.bindString(6, ParamsMapConverter.convertToDatabaseValue(paramsMap));
        }
        stmt.bindLong(7, entity.getDownloadState());
        stmt.bindLong(8, entity.getCaluteComplete() ? 1L: 0L);
        stmt.bindLong(9, entity.getComplete() ? 1L: 0L);
        stmt.bindLong(10, entity.getDownloadTimeStamp());
    }

    @Override
    protected final void attachEntity(DataDownLoadState entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataDownLoadState readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the property ordinals;
        // nullable columns are checked with isNull first, while NOT NULL columns are read
        // directly.
        DataDownLoadState entity = new DataDownLoadState( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // taskId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : ParamsMapConverter.convertToEntityProperty(cursor.getString(offset + 5)), // paramsMap
            cursor.getInt(offset + 6), // downloadState
            cursor.getShort(offset + 7) != 0, // caluteComplete
            cursor.getShort(offset + 8) != 0, // complete
            cursor.getLong(offset + 9) // downloadTimeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DataDownLoadState entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTaskId(cursor.getInt(offset + 2));
        entity.setDataName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParamsMap(cursor.isNull(offset + 5) ? null : ParamsMapConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setDownloadState(cursor.getInt(offset + 6));
        entity.setCaluteComplete(cursor.getShort(offset + 7) != 0);
        entity.setComplete(cursor.getShort(offset + 8) != 0);
        entity.setDownloadTimeStamp(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DataDownLoadState entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes hasKey true and lets later update and
        // delete find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DataDownLoadState entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataDownLoadState entity) {
        // Unlike getKey, this reads from entity without a null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
