/*
 * Converts DeviceFunctionException objects to and from a nine-column SQLite table on behalf of
 * AbstractDao. The same order—id, userId, eventType, the two trigger times, the two trigger app
 * states, parentId, pending—governs the Properties ordinals, the CREATE TABLE list, the one-based
 * bind indexes and the cursor offsets, and all must change together. bindValues prepares inserts
 * and updates, and updateKeyAfterInsert puts the generated id into the entity. readKey and
 * readEntity turn cursor rows into keys and entities, and attachEntity supplies the session the
 * entity's own delete, refresh and update depend on.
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
 * DAO for table "DEVICE_FUNCTION_EXCEPTION".
 */
public class DeviceFunctionExceptionDao extends AbstractDao<DeviceFunctionException, Long> {

    public static final String TABLENAME = "DEVICE_FUNCTION_EXCEPTION";

    /**
     * Properties of entity DeviceFunctionException.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, mapped to _id; every other property maps to an upper-case column
         * in NOT NULL form, as the CREATE TABLE statement declares.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property EventType = new Property(2, int.class, "eventType", false, "EVENT_TYPE");
        public final static Property TriggerStartTime = new Property(3, long.class, "triggerStartTime", false, "TRIGGER_START_TIME");
        public final static Property TriggerEndTime = new Property(4, long.class, "triggerEndTime", false, "TRIGGER_END_TIME");
        public final static Property TriggerStartAppState = new Property(5, int.class, "triggerStartAppState", false, "TRIGGER_START_APP_STATE");
        public final static Property TriggerEndAppState = new Property(6, int.class, "triggerEndAppState", false, "TRIGGER_END_APP_STATE");
        public final static Property ParentId = new Property(7, long.class, "parentId", false, "PARENT_ID");
        public final static Property Pending = new Property(8, boolean.class, "pending", false, "PENDING");
    }

    private DaoSession daoSession;


    public DeviceFunctionExceptionDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceFunctionExceptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. All eight data columns are
        // NOT NULL, which the primitive fields always satisfy. With ifNotExists true, an existing
        // table is left as it is, even if its columns differ.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_FUNCTION_EXCEPTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"EVENT_TYPE\" INTEGER NOT NULL ," + // 2: eventType
                "\"TRIGGER_START_TIME\" INTEGER NOT NULL ," + // 3: triggerStartTime
                "\"TRIGGER_END_TIME\" INTEGER NOT NULL ," + // 4: triggerEndTime
                "\"TRIGGER_START_APP_STATE\" INTEGER NOT NULL ," + // 5: triggerStartAppState
                "\"TRIGGER_END_APP_STATE\" INTEGER NOT NULL ," + // 6: triggerEndAppState
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 7: parentId
                "\"PENDING\" INTEGER NOT NULL );"); // 8: pending
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_FUNCTION_EXCEPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceFunctionException entity) {
        // Clearing first resets any parameter left from an earlier entity, which matters because a
        // null id is skipped below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite allocates the next AUTOINCREMENT
            // value.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // The int codes at indexes 3, 6 and 7 are widened to long; a value such as 2 is stored as
        // INTEGER 2 and read back with getInt.
        stmt.bindLong(3, entity.getEventType());
        stmt.bindLong(4, entity.getTriggerStartTime());
        stmt.bindLong(5, entity.getTriggerEndTime());
        stmt.bindLong(6, entity.getTriggerStartAppState());
        stmt.bindLong(7, entity.getTriggerEndAppState());
        stmt.bindLong(8, entity.getParentId());
        // pending becomes 1 or 0, so a false flag is stored as 0, not NULL.
        stmt.bindLong(9, entity.getPending() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceFunctionException entity) {
        // Identical bindings for a raw Android statement; keep the indexes in step with the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getEventType());
        stmt.bindLong(4, entity.getTriggerStartTime());
        stmt.bindLong(5, entity.getTriggerEndTime());
        stmt.bindLong(6, entity.getTriggerStartAppState());
        stmt.bindLong(7, entity.getTriggerEndAppState());
        stmt.bindLong(8, entity.getParentId());
        stmt.bindLong(9, entity.getPending() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(DeviceFunctionException entity) {
        // The base registration runs before the session is handed over, after which the entity's
        // delete, refresh and update can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset itself, the first column of this table's block; a NULL _id
        // gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceFunctionException readEntity(Cursor cursor, int offset) {
        // Reads offsets 0 to 8 from the given start. Only _id is checked for NULL, because every
        // other column is NOT NULL. pending is true for any nonzero stored value.
        DeviceFunctionException entity = new DeviceFunctionException( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // eventType
            cursor.getLong(offset + 3), // triggerStartTime
            cursor.getLong(offset + 4), // triggerEndTime
            cursor.getInt(offset + 5), // triggerStartAppState
            cursor.getInt(offset + 6), // triggerEndAppState
            cursor.getLong(offset + 7), // parentId
            cursor.getShort(offset + 8) != 0 // pending
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceFunctionException entity, int offset) {
        // Updates an existing instance field by field with the same mapping, leaving its identity
        // and session link unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setEventType(cursor.getInt(offset + 2));
        entity.setTriggerStartTime(cursor.getLong(offset + 3));
        entity.setTriggerEndTime(cursor.getLong(offset + 4));
        entity.setTriggerStartAppState(cursor.getInt(offset + 5));
        entity.setTriggerEndAppState(cursor.getInt(offset + 6));
        entity.setParentId(cursor.getLong(offset + 7));
        entity.setPending(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceFunctionException entity, long rowId) {
        // For example, if SQLite stores the new row as 4, the entity's id becomes 4 and 4 is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceFunctionException entity) {
        // Null-tolerant: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceFunctionException entity) {
        // True only when the entity already has an id, from a previous insert or set by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
