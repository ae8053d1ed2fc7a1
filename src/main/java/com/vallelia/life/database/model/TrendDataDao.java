/*
 * Maps TrendData objects to the TREND_DATA SQLite table through greenDAO's AbstractDao, which
 * makes the calls defined here. createTable and dropTable manage the schema. bindValues writes an
 * entity into a prepared statement, readEntity and readKey read it back from a cursor, and
 * updateKeyAfterInsert copies the new row id into the entity. Column order is shared by four
 * places: the Properties ordinals, the CREATE TABLE text, the bind positions (each one higher than
 * its ordinal) and the cursor offsets. Adding or moving a column means changing all four together.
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
 * DAO for table "TREND_DATA".
 */
public class TrendDataDao extends AbstractDao<TrendData, Long> {

    public static final String TABLENAME = "TREND_DATA";

    /**
     * Properties of entity TrendData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset that readEntity uses for the field. Id maps to the _id
         * column and is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property TrendType = new Property(2, int.class, "trendType", false, "TREND_TYPE");
        public final static Property TrendCycleType = new Property(3, int.class, "trendCycleType", false, "TREND_CYCLE_TYPE");
        public final static Property Generated = new Property(4, boolean.class, "generated", false, "GENERATED");
        public final static Property GenerateTimeStamp = new Property(5, long.class, "generateTimeStamp", false, "GENERATE_TIME_STAMP");
        public final static Property NeedCount = new Property(6, int.class, "needCount", false, "NEED_COUNT");
        public final static Property Difference = new Property(7, float.class, "difference", false, "DIFFERENCE");
    }

    /**
     * Stays null when the one-argument constructor is used, and then attachEntity passes null on,
     * which leaves entities detached.
     */
    private DaoSession daoSession;


    public TrendDataDao(DaoConfig config) {
        super(config);
    }
    
    public TrendDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign a new id whenever the bound id is NULL. Every
        // other column is NOT NULL, matching the primitive fields, which can never hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"TREND_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"TREND_TYPE\" INTEGER NOT NULL ," + // 2: trendType
                "\"TREND_CYCLE_TYPE\" INTEGER NOT NULL ," + // 3: trendCycleType
                "\"GENERATED\" INTEGER NOT NULL ," + // 4: generated
                "\"GENERATE_TIME_STAMP\" INTEGER NOT NULL ," + // 5: generateTimeStamp
                "\"NEED_COUNT\" INTEGER NOT NULL ," + // 6: needCount
                "\"DIFFERENCE\" REAL NOT NULL );"); // 7: difference
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TREND_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrendData entity) {
        // The same statement is reused from row to row, so old bindings are cleared first. Without
        // this, an entity with a null id would be inserted under the previous row's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which is NULL, and SQLite picks the key. A set id is written as
        // it is.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTrendType());
        stmt.bindLong(4, entity.getTrendCycleType());
        // The boolean goes in as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getGenerated() ? 1L: 0L);
        stmt.bindLong(6, entity.getGenerateTimeStamp());
        stmt.bindLong(7, entity.getNeedCount());
        // Binding widens the float to a double. Reading it back with getFloat gives the original
        // float.
        stmt.bindDouble(8, entity.getDifference());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for the platform statement type. The
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrendData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getTrendType());
        stmt.bindLong(4, entity.getTrendCycleType());
        stmt.bindLong(5, entity.getGenerated() ? 1L: 0L);
        stmt.bindLong(6, entity.getGenerateTimeStamp());
        stmt.bindLong(7, entity.getNeedCount());
        stmt.bindDouble(8, entity.getDifference());
    }

    @Override
    protected final void attachEntity(TrendData entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, which is what lets the entity's own delete, refresh
        // and update work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes null here rather than being turned into a number by getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrendData readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity begins in the cursor row. For example, with
        // offset 3 the id is read from column 3 and userId from column 4.
        TrendData entity = new TrendData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // trendType
            cursor.getInt(offset + 3), // trendCycleType
            cursor.getShort(offset + 4) != 0, // generated
            cursor.getLong(offset + 5), // generateTimeStamp
            cursor.getInt(offset + 6), // needCount
            cursor.getFloat(offset + 7) // difference
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrendData entity, int offset) {
        // Overwrites every field of an existing instance in place, reading columns in the same
        // order as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTrendType(cursor.getInt(offset + 2));
        entity.setTrendCycleType(cursor.getInt(offset + 3));
        entity.setGenerated(cursor.getShort(offset + 4) != 0);
        entity.setGenerateTimeStamp(cursor.getLong(offset + 5));
        entity.setNeedCount(cursor.getInt(offset + 6));
        entity.setDifference(cursor.getFloat(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrendData entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Storing it makes hasKey true, so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrendData entity) {
        // Returns null for a null entity, where hasKey would dereference it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrendData entity) {
        // The entity must not be null here; only the id is tested.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
