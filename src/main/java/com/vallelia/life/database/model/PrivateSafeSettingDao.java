/*
 * Maps PrivateSafeSetting objects to rows of the PRIVATE_SAFE_SETTING table for the greenDAO
 * AbstractDao base class. createTable and dropTable manage the schema. bindValues turns an object
 * into statement parameters. readEntity and readKey turn a cursor row back into an object or key.
 * updateKeyAfterInsert stores the new row id on the object. The column order in createTable, the
 * Properties ordinals, the bind positions (ordinal + 1) and the cursor offsets (ordinal) must all
 * agree. Objects that pass through attachEntity get this DAO's session, which enables their own
 * delete, refresh and update.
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
 * DAO for table "PRIVATE_SAFE_SETTING".
 */
public class PrivateSafeSettingDao extends AbstractDao<PrivateSafeSetting, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PRIVATE_SAFE_SETTING";

    /**
     * Properties of entity PrivateSafeSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, kept in the _id column. Each ordinal equals the cursor
         * offset that readEntity adds to its offset argument.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SavePrivateData = new Property(2, boolean.class, "savePrivateData", false, "SAVE_PRIVATE_DATA");
        public final static Property SaveHealthData = new Property(3, boolean.class, "saveHealthData", false, "SAVE_HEALTH_DATA");
        public final static Property SaveSportData = new Property(4, boolean.class, "saveSportData", false, "SAVE_SPORT_DATA");
        public final static Property SaveToGoogleFit = new Property(5, boolean.class, "saveToGoogleFit", false, "SAVE_TO_GOOGLE_FIT");
        public final static Property HasUpload = new Property(6, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Kept so that attachEntity can pass it to each entity. It stays null when the one-argument
     * constructor is used, and entities attached through such a DAO end up detached.
     */
    private DaoSession daoSession;


    public PrivateSafeSettingDao(DaoConfig config) {
        super(config);
    }
    
    public PrivateSafeSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL at that position on insert makes
        // SQLite assign the next id. Every other column is NOT NULL, which the primitive fields
        // always satisfy.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVATE_SAFE_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SAVE_PRIVATE_DATA\" INTEGER NOT NULL ," + // 2: savePrivateData
                "\"SAVE_HEALTH_DATA\" INTEGER NOT NULL ," + // 3: saveHealthData
                "\"SAVE_SPORT_DATA\" INTEGER NOT NULL ," + // 4: saveSportData
                "\"SAVE_TO_GOOGLE_FIT\" INTEGER NOT NULL ," + // 5: saveToGoogleFit
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 6: hasUpload
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 7: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVATE_SAFE_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivateSafeSetting entity) {
        // Clearing first matters because the statement may be reused. Any position left unbound
        // below becomes NULL instead of keeping the previous row's value; here that can only be
        // the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Position 1 is _id. A null id is left unbound, so on insert SQLite chooses the key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // true binds 1 and false binds 0. For example, savePrivateData true and saveHealthData
        // false put 1 at position 3 and 0 at position 4.
        stmt.bindLong(3, entity.getSavePrivateData() ? 1L: 0L);
        stmt.bindLong(4, entity.getSaveHealthData() ? 1L: 0L);
        stmt.bindLong(5, entity.getSaveSportData() ? 1L: 0L);
        stmt.bindLong(6, entity.getSaveToGoogleFit() ? 1L: 0L);
        stmt.bindLong(7, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivateSafeSetting entity) {
        // Same bindings as the DatabaseStatement overload, applied to the platform
        // SQLiteStatement. The two must be changed together or the two paths will write different
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getSavePrivateData() ? 1L: 0L);
        stmt.bindLong(4, entity.getSaveHealthData() ? 1L: 0L);
        stmt.bindLong(5, entity.getSaveSportData() ? 1L: 0L);
        stmt.bindLong(6, entity.getSaveToGoogleFit() ? 1L: 0L);
        stmt.bindLong(7, entity.getHasUpload() ? 1L: 0L);
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(PrivateSafeSetting entity) {
        // The base class handles the entity first. Then the session is set, so the entity's myDao
        // is resolved from it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0, which keeps "no key" distinct from key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrivateSafeSetting readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, and it may be nonzero when
        // they follow other columns. Flags are read as short, and any nonzero value becomes true.
        PrivateSafeSetting entity = new PrivateSafeSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getShort(offset + 2) != 0, // savePrivateData
            cursor.getShort(offset + 3) != 0, // saveHealthData
            cursor.getShort(offset + 4) != 0, // saveSportData
            cursor.getShort(offset + 5) != 0, // saveToGoogleFit
            cursor.getShort(offset + 6) != 0, // hasUpload
            cursor.getLong(offset + 7) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrivateSafeSetting entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping as
        // the constructing readEntity. This is how an object is refreshed without creating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSavePrivateData(cursor.getShort(offset + 2) != 0);
        entity.setSaveHealthData(cursor.getShort(offset + 3) != 0);
        entity.setSaveSportData(cursor.getShort(offset + 4) != 0);
        entity.setSaveToGoogleFit(cursor.getShort(offset + 5) != 0);
        entity.setHasUpload(cursor.getShort(offset + 6) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrivateSafeSetting entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id is the _id value. Writing it back
        // makes hasKey true, so a later save updates the row instead of inserting it again.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrivateSafeSetting entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivateSafeSetting entity) {
        // Unlike getKey, this dereferences entity without a check, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on these rows.
        return true;
    }
    
}
