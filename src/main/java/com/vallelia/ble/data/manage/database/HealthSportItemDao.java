/*
 * Maps HealthSportItem objects to rows of the SQLite table HEALTH_SPORT_ITEM for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues turns an entity into
 * insert or update parameters. readKey and both readEntity methods turn a cursor row back into an
 * entity. All of them share one fixed column order, from _id first to MODE last, so statement bind
 * index n always holds cursor column n minus 1.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;


/**
 * DAO for table "HEALTH_SPORT_ITEM", in greenDAO's generated form.
 */
public class HealthSportItemDao extends AbstractDao<HealthSportItem, Long> {

    public static final String TABLENAME = "HEALTH_SPORT_ITEM";

    /**
     * Properties of entity HealthSportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinals must match the cursor offsets used by readEntity, and only
         * SportDataId is marked as the key.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Declared as java.util.Date but kept in an INTEGER column as milliseconds; bindValues and
         * readEntity do the conversion.
         */
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property Calory = new Property(7, int.class, "calory", false, "CALORY");
        public final static Property Distance = new Property(8, int.class, "distance", false, "DISTANCE");
        public final static Property ActiveTime = new Property(9, int.class, "activeTime", false, "ACTIVE_TIME");
        public final static Property Mode = new Property(10, int.class, "mode", false, "MODE");
    }

    public HealthSportItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is present. With false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE may hold NULL; the other columns are NOT NULL to match the primitive
        // fields. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 6: stepCount
                "\"CALORY\" INTEGER NOT NULL ," + // 7: calory
                "\"DISTANCE\" INTEGER NOT NULL ," + // 8: distance
                "\"ACTIVE_TIME\" INTEGER NOT NULL ," + // 9: activeTime
                "\"MODE\" INTEGER NOT NULL);"); // 10: mode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent. In both cases every stored
        // row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSportItem entity) {
        // A compiled statement may be reused for several entities, and the null branches below
        // bind nothing. Clearing first keeps a previous entity's key or date from leaking into
        // this row.
        stmt.clearBindings();

        Long sportDataId = entity.getSportDataId();
        // A null key stays unbound, which SQLite treats as NULL, so the INTEGER PRIMARY KEY column
        // receives a fresh id.
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Example: a Date of 1000 ms is bound as the long 1000, and readEntity turns it back
            // into new Date(1000).
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getCalory());
        stmt.bindLong(9, entity.getDistance());
        stmt.bindLong(10, entity.getActiveTime());
        // Bind indexes are 1-based while Property ordinals are 0-based: Mode is ordinal 10 and
        // bind index 11.
        stmt.bindLong(11, entity.getMode());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSportItem entity) {
        // Same binding as the DatabaseStatement variant, but for the plain Android
        // SQLiteStatement, so the two must change together.
        stmt.clearBindings();

        Long sportDataId = entity.getSportDataId();
        if (sportDataId != null) {
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getCalory());
        stmt.bindLong(9, entity.getDistance());
        stmt.bindLong(10, entity.getActiveTime());
        stmt.bindLong(11, entity.getMode());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSportItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a row can be read even when
        // these columns do not start at 0. Each following column is read at offset plus its
        // ordinal.
        HealthSportItem entity = new HealthSportItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getInt(offset + 8), //
            cursor.getInt(offset + 9), //
            cursor.getInt(offset + 10)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSportItem entity, int offset) {
        // Overwrites every field of an existing instance, including setting the key or date to
        // null when those columns are NULL.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setStepCount(cursor.getInt(offset + 6));
        entity.setCalory(cursor.getInt(offset + 7));
        entity.setDistance(cursor.getInt(offset + 8));
        entity.setActiveTime(cursor.getInt(offset + 9));
        entity.setMode(cursor.getInt(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthSportItem entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is the SQLite rowid, so the row id from the
        // insert is the entity's key.
        entity.setSportDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSportItem entity) {
        if(entity != null) {
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSportItem entity) {
        // Expects a non-null entity. Returns true once the entity has been inserted or given an id
        // by the caller.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this type may be updated and refreshed by key.
        return true;
    }

}
