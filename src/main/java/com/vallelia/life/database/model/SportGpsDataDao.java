/*
 * Maps SportGpsData objects to the SPORT_GPS_DATA table and back. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices (ordinal plus one) and the cursor offsets (offset
 * plus ordinal) follow one sequence and must change together. Entities that pass through
 * attachEntity receive this DAO's session, which is what their delete, refresh and update calls
 * rely on.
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
 * DAO for table "SPORT_GPS_DATA".
 */
public class SportGpsDataDao extends AbstractDao<SportGpsData, Long> {

    public static final String TABLENAME = "SPORT_GPS_DATA";

    /**
     * Properties of entity SportGpsData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GpsData = new Property(1, String.class, "gpsData", false, "GPS_DATA");
        public final static Property TimeMillis = new Property(2, long.class, "timeMillis", false, "TIME_MILLIS");
        public final static Property UserId = new Property(3, long.class, "userId", false, "USER_ID");
        public final static Property IsDown = new Property(4, boolean.class, "isDown", false, "IS_DOWN");
    }

    /**
     * Null when the single-argument constructor is used; attachEntity then passes null and leaves
     * entities detached.
     */
    private DaoSession daoSession;


    public SportGpsDataDao(DaoConfig config) {
        super(config);
    }
    
    public SportGpsDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only gpsData may be NULL, because the primitive fields are NOT NULL and always bound.
        // _id is filled by AUTOINCREMENT when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_GPS_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GPS_DATA\" TEXT," + // 1: gpsData
                "\"TIME_MILLIS\" INTEGER NOT NULL ," + // 2: timeMillis
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"IS_DOWN\" INTEGER NOT NULL );"); // 4: isDown
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_GPS_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportGpsData entity) {
        // Clearing first makes a skipped id or gpsData bind as NULL on this reused statement,
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gpsData = entity.getGpsData();
        if (gpsData != null) {
            stmt.bindString(2, gpsData);
        }
        stmt.bindLong(3, entity.getTimeMillis());
        stmt.bindLong(4, entity.getUserId());
        // isDown is stored as 1 or 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(5, entity.getIsDown() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportGpsData entity) {
        // Binds exactly as the DatabaseStatement overload does, so the two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gpsData = entity.getGpsData();
        if (gpsData != null) {
            stmt.bindString(2, gpsData);
        }
        stmt.bindLong(3, entity.getTimeMillis());
        stmt.bindLong(4, entity.getUserId());
        stmt.bindLong(5, entity.getIsDown() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(SportGpsData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportGpsData readEntity(Cursor cursor, int offset) {
        // Arguments are read from offset plus ordinal, in the constructor's parameter order. With
        // offset 0, for example, isDown is read from column 4.
        SportGpsData entity = new SportGpsData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gpsData
            cursor.getLong(offset + 2), // timeMillis
            cursor.getLong(offset + 3), // userId
            cursor.getShort(offset + 4) != 0 // isDown
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportGpsData entity, int offset) {
        // Refills an existing instance in place from the same columns. Only the setters are
        // called, so the entity's session link is not changed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGpsData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeMillis(cursor.getLong(offset + 2));
        entity.setUserId(cursor.getLong(offset + 3));
        entity.setIsDown(cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportGpsData entity, long rowId) {
        // The new row id equals the _id value. Writing it back lets a later update or delete of
        // this instance reach the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportGpsData entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportGpsData entity) {
        // The entity must not be null. One that has not been saved reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
