/*
 * Maps ServerMultiMonthBloodOxyTotalData to its SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * prepared statement in column order. The readKey and readEntity methods rebuild keys and entities
 * from a cursor starting at a given column offset. After an insert, updateKeyAfterInsert stores
 * the new row id in the entity. attachEntity hands the DAO's session to each entity it manages, so
 * that the entity's own delete, refresh and update work.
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
 * DAO for table "SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA".
 */
public class ServerMultiMonthBloodOxyTotalDataDao extends AbstractDao<ServerMultiMonthBloodOxyTotalData, Long> {

    public static final String TABLENAME = "SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA";

    /**
     * Properties of entity ServerMultiMonthBloodOxyTotalData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: cursor reads use offset plus this
         * ordinal, and statement binds use ordinal plus one, so id binds at 1 and userId at 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
    }

    private DaoSession daoSession;


    public ServerMultiMonthBloodOxyTotalDataDao(DaoConfig config) {
        super(config);
    }
    
    public ServerMultiMonthBloodOxyTotalDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database is a no-op rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL );"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerMultiMonthBloodOxyTotalData entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's id; with a null id, slot 1 stays NULL and AUTOINCREMENT assigns a fresh key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is a primitive, so it is always bound, which satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerMultiMonthBloodOxyTotalData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    protected final void attachEntity(ServerMultiMonthBloodOxyTotalData entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, and gives the entity this DAO's session
        // so its own delete, refresh and update calls reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column; a NULL there yields null rather than 0, so an unsaved key is
        // not mistaken for row 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerMultiMonthBloodOxyTotalData readEntity(Cursor cursor, int offset) {
        ServerMultiMonthBloodOxyTotalData entity = new ServerMultiMonthBloodOxyTotalData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerMultiMonthBloodOxyTotalData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerMultiMonthBloodOxyTotalData entity, long rowId) {
        // Called after an insert with SQLite's new row id, so the entity that was passed in now
        // carries the key the table assigned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerMultiMonthBloodOxyTotalData entity) {
        // Returns null for a null entity instead of throwing; hasKey below has no such guard.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerMultiMonthBloodOxyTotalData entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
