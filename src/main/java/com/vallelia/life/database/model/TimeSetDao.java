/*
 * Maps TimeSet objects to the TIME_SET table for greenDAO: it creates and drops the table, binds
 * the seven fields to parameters 1 to 7, and reads them back from cursor columns that start at an
 * offset. The column order is repeated in Properties, the CREATE statement, both bindValues
 * methods and both readEntity methods, and all of these must change together. After an insert, the
 * new row id is written into the object, and loaded objects receive the session so that their own
 * delete, refresh and update work.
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
 * DAO for table "TIME_SET".
 */
public class TimeSetDao extends AbstractDao<TimeSet, Long> {

    public static final String TABLENAME = "TIME_SET";

    /**
     * Properties of entity TimeSet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is also the cursor offset the column is read from, and adding one gives its
         * bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TimeFormat = new Property(2, int.class, "timeFormat", false, "TIME_FORMAT");
        public final static Property HasUpload = new Property(3, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property HasSyncDeviceSuccess = new Property(4, boolean.class, "hasSyncDeviceSuccess", false, "HAS_SYNC_DEVICE_SUCCESS");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
    }

    private DaoSession daoSession;


    /**
     * Built this way, the DAO has no session, so attachEntity hands null to each object and leaves
     * it detached.
     */
    public TimeSetDao(DaoConfig config) {
        super(config);
    }
    
    public TimeSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id uses AUTOINCREMENT, ids of deleted rows are never reused; the remaining
        // columns are NOT NULL, like their primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_SET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TIME_FORMAT\" INTEGER NOT NULL ," + // 2: timeFormat
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 3: hasUpload
                "\"HAS_SYNC_DEVICE_SUCCESS\" INTEGER NOT NULL ," + // 4: hasSyncDeviceSuccess
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeSet entity) {
        // The statement is reused, so clearing ensures that a null id leaves parameter 1 as NULL,
        // letting SQLite choose the id, rather than keeping a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTimeFormat());
        // Booleans are bound as 1L or 0L.
        stmt.bindLong(4, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasSyncDeviceSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
    }

    /**
     * Binds the same values as the DatabaseStatement version, for SQLiteStatement; keep the two in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeSet entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTimeFormat());
        stmt.bindLong(4, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(5, entity.getHasSyncDeviceSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(TimeSet entity) {
        super.attachEntity(entity);
        // Passes the session on, so the object can reach TimeSetDao for its own calls.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TimeSet readEntity(Cursor cursor, int offset) {
        TimeSet entity = new TimeSet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // timeFormat
            cursor.getShort(offset + 3) != 0, // hasUpload
            cursor.getShort(offset + 4) != 0, // hasSyncDeviceSuccess
            cursor.getLong(offset + 5), // createTime
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimeSet entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTimeFormat(cursor.getInt(offset + 2));
        entity.setHasUpload(cursor.getShort(offset + 3) != 0);
        entity.setHasSyncDeviceSuccess(cursor.getShort(offset + 4) != 0);
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TimeSet entity, long rowId) {
        // Sets the id to the row id SQLite assigned; for example, row 12 makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TimeSet entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeSet entity) {
        // A null id means no key; 0 still counts as a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
