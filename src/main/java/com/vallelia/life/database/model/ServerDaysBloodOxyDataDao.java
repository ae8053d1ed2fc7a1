/*
 * Maps ServerDaysBloodOxyData to a two-column SQLite table and back. createTable and dropTable
 * create and remove the schema. AbstractDao uses bindValues for insert and update statements,
 * readEntity and readKey to build objects from cursor rows, updateKeyAfterInsert to record the new
 * key, and attachEntity to hand objects this DAO's session. All of them share one column order: 0
 * is _id, 1 is USER_ID.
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
 * DAO for table "SERVER_DAYS_BLOOD_OXY_DATA".
 */
public class ServerDaysBloodOxyDataDao extends AbstractDao<ServerDaysBloodOxyData, Long> {

    public static final String TABLENAME = "SERVER_DAYS_BLOOD_OXY_DATA";

    /**
     * Properties of entity ServerDaysBloodOxyData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading number is the column position; readEntity reads offset plus that number and
         * bindValues binds that number plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
    }

    /**
     * Null after the one-argument constructor, so entities attached through such a DAO get no
     * session and their delete, refresh and update throw.
     */
    private DaoSession daoSession;


    public ServerDaysBloodOxyDataDao(DaoConfig config) {
        super(config);
    }
    
    public ServerDaysBloodOxyDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, letting the call run against a database where the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_DAYS_BLOOD_OXY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL );"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_DAYS_BLOOD_OXY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerDaysBloodOxyData entity) {
        stmt.clearBindings();
 
        // An unset id is not bound and so stays NULL after clearBindings, which lets SQLite pick
        // the next AUTOINCREMENT key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android statement; any column change must
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerDaysBloodOxyData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    protected final void attachEntity(ServerDaysBloodOxyData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at the given offset; NULL gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerDaysBloodOxyData readEntity(Cursor cursor, int offset) {
        // offset marks the first column of this entity in the cursor; with offset 2, id is column
        // 2 and user id column 3.
        ServerDaysBloodOxyData entity = new ServerDaysBloodOxyData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerDaysBloodOxyData entity, int offset) {
        // Fills an existing instance in place, replacing both fields including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerDaysBloodOxyData entity, long rowId) {
        // Stores the new SQLite row id on the entity so update and delete can find the row later;
        // row id 15 becomes id 15.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerDaysBloodOxyData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerDaysBloodOxyData entity) {
        // entity must not be null, as there is no null check here unlike getKey; true only once an
        // id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
