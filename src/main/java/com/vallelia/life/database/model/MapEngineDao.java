/*
 * Maps MapEngine objects to rows of MAP_ENGINE for greenDAO's AbstractDao. bindValues fills insert
 * and update statements, readEntity and readKey turn cursor rows back into objects, and
 * attachEntity hands the stored session to each object. The Properties ordinals, the createTable
 * column order, the 1-based bind positions and the cursor offsets all describe the same three
 * columns, so they must change together.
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
 * DAO for table "MAP_ENGINE".
 */
public class MapEngineDao extends AbstractDao<MapEngine, Long> {

    /**
     * Written literally into the SQL of createTable and dropTable as well, so a rename must touch
     * all three.
     */
    public static final String TABLENAME = "MAP_ENGINE";

    /**
     * Properties of entity MapEngine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property MapEngine = new Property(2, int.class, "mapEngine", false, "MAP_ENGINE");
    }

    private DaoSession daoSession;


    public MapEngineDao(DaoConfig config) {
        super(config);
    }
    
    public MapEngineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps the call from failing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAP_ENGINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"MAP_ENGINE\" INTEGER NOT NULL );"); // 2: mapEngine
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAP_ENGINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MapEngine entity) {
        // Clears bindings left from the previous row, so a null id is bound as NULL and SQLite's
        // AUTOINCREMENT chooses the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // The int is widened to long for binding and read back with getInt.
        stmt.bindLong(3, entity.getMapEngine());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MapEngine entity) {
        // Must bind the same positions as the DatabaseStatement overload, or the two statement
        // paths write different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getMapEngine());
    }

    @Override
    protected final void attachEntity(MapEngine entity) {
        super.attachEntity(entity);
        // With the one-argument constructor daoSession is null, so the entity is attached without
        // a session and cannot delete, refresh or update itself.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MapEngine readEntity(Cursor cursor, int offset) {
        // Column values start at offset, so this row can follow other columns in a joined cursor.
        MapEngine entity = new MapEngine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2) // mapEngine
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MapEngine entity, int offset) {
        // Refills an existing object in place, which isEntityUpdateable returning true allows.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMapEngine(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MapEngine entity, long rowId) {
        // Writes the new row id into the entity; for example, rowId 3 gives id 3 and key 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MapEngine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MapEngine entity) {
        // Dereferences the entity, so it must not be null, unlike getKey, which returns null for a
        // null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
