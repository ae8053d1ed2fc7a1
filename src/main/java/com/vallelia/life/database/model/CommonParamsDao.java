/*
 * Maps CommonParams objects to the five-column COMMON_PARAMS table for greenDAO, turning entity
 * fields into statement parameters and cursor columns back into entities. Column n is Property
 * ordinal n, bind index n + 1 and cursor column offset + n throughout. The boolean
 * needUploadThreshold is stored as an INTEGER 0 or 1 and read back by comparing with zero. The id
 * key uses AUTOINCREMENT, so when the id is left null the insert gets a fresh key that
 * updateKeyAfterInsert copies into the entity. The DAO's session, when one is given, is handed to
 * each attached entity so that its own delete, refresh and update calls work.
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
 * DAO for table "COMMON_PARAMS".
 */
public class CommonParamsDao extends AbstractDao<CommonParams, Long> {

    public static final String TABLENAME = "COMMON_PARAMS";

    /**
     * Properties of entity CommonParams.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to _id and is the only key property; ordinals 0 to 4 fix each column's position
         * in reads and writes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property PressureThreshold = new Property(2, int.class, "pressureThreshold", false, "PRESSURE_THRESHOLD");
        public final static Property PressureThresholdTimeStamp = new Property(3, long.class, "pressureThresholdTimeStamp", false, "PRESSURE_THRESHOLD_TIME_STAMP");
        /**
         * SQLite has no boolean column type, so this boolean field is kept in an INTEGER NOT NULL
         * column as 0 or 1.
         */
        public final static Property NeedUploadThreshold = new Property(4, boolean.class, "needUploadThreshold", false, "NEED_UPLOAD_THRESHOLD");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then gives entities a null
     * session, and their active methods throw DaoException.
     */
    private DaoSession daoSession;


    public CommonParamsDao(DaoConfig config) {
        super(config);
    }
    
    public CommonParamsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation on an existing database a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from ever reusing a key, including keys of deleted rows.
        // Example: with rows 1 to 3, deleting 3 still gives the next insert 4.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_PARAMS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PRESSURE_THRESHOLD\" INTEGER NOT NULL ," + // 2: pressureThreshold
                "\"PRESSURE_THRESHOLD_TIME_STAMP\" INTEGER NOT NULL ," + // 3: pressureThresholdTimeStamp
                "\"NEED_UPLOAD_THRESHOLD\" INTEGER NOT NULL );"); // 4: needUploadThreshold
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_PARAMS\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameters in column order; clearBindings first resets every parameter to NULL, so a
     * null id from this entity is not replaced by a value left on the reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonParams entity) {
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL on insert lets AUTOINCREMENT assign the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getPressureThreshold());
        stmt.bindLong(4, entity.getPressureThresholdTimeStamp());
        // true is stored as 1 and false as 0; readEntity reverses this with getShort != 0, so any
        // nonzero stored value reads back as true.
        stmt.bindLong(5, entity.getNeedUploadThreshold() ? 1L: 0L);
    }

    /**
     * Same binding for Android's SQLiteStatement; it must stay identical to the DatabaseStatement
     * overload so both code paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonParams entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getPressureThreshold());
        stmt.bindLong(4, entity.getPressureThresholdTimeStamp());
        stmt.bindLong(5, entity.getNeedUploadThreshold() ? 1L: 0L);
    }

    /**
     * super records the entity in the identity scope; __setDaoSession then gives it this DAO's
     * session, which is what lets CommonParams.delete, refresh and update find a DAO.
     */
    @Override
    protected final void attachEntity(CommonParams entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads just the key at offset + 0 so a cached entity can be found before the whole row is
     * read.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row starting at offset. Only the key needs a null check,
     * because every other column is NOT NULL.
     */
    @Override
    public CommonParams readEntity(Cursor cursor, int offset) {
        CommonParams entity = new CommonParams( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // pressureThreshold
            cursor.getLong(offset + 3), // pressureThresholdTimeStamp
            cursor.getShort(offset + 4) != 0 // needUploadThreshold
        );
        return entity;
    }
     
    /**
     * Writes the row into an existing instance, keeping its identity, with the same column order
     * as the building overload.
     */
    @Override
    public void readEntity(Cursor cursor, CommonParams entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setPressureThreshold(cursor.getInt(offset + 2));
        entity.setPressureThresholdTimeStamp(cursor.getLong(offset + 3));
        entity.setNeedUploadThreshold(cursor.getShort(offset + 4) != 0);
     }
    
    /**
     * After an insert, the AUTOINCREMENT rowid is the key, so the entity gets its id here.
     */
    @Override
    protected final Long updateKeyAfterInsert(CommonParams entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null for a null entity and for an entity that was never inserted.
     */
    @Override
    public Long getKey(CommonParams entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must be non-null, because it is dereferenced.
     */
    @Override
    public boolean hasKey(CommonParams entity) {
        return entity.getId() != null;
    }

    /**
     * true allows update calls for CommonParams rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
