/*
 * Maps HealthSwimming objects to rows of the SQLite table HEALTH_SWIMMING for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, and bindValues fills insert or update
 * statements from an entity. readKey and both readEntity methods rebuild entities from cursor
 * rows. All of them share one fixed column order from _id to TRIPS, so statement bind index n
 * holds cursor column n minus 1. updateKeyAfterInsert stores the generated id in the entity, which
 * getKey and hasKey then read.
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
 * DAO for table "HEALTH_SWIMMING", in greenDAO's generated form.
 */
public class HealthSwimmingDao extends AbstractDao<HealthSwimming, Long> {

    public static final String TABLENAME = "HEALTH_SWIMMING";

    /**
     * Properties of entity HealthSwimming.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Ordinals
         * 0 to 13 must equal the cursor offsets in readEntity, and DataId is the only key.
         */
        public final static Property DataId = new Property(0, Long.class, "dataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        /**
         * The Java type is Date, but the column is INTEGER holding milliseconds, converted on bind
         * and read.
         */
        public final static Property Date = new Property(8, java.util.Date.class, "date", false, "DATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property TotalSeconds = new Property(10, int.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property Calories = new Property(11, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(12, int.class, "distance", false, "DISTANCE");
        public final static Property Trips = new Property(13, int.class, "trips", false, "TRIPS");
    }

    public HealthSwimmingDao(DaoConfig config) {
        super(config);
    }

    public HealthSwimmingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating over an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE accept NULL, matching the two reference-typed fields. All other
        // columns are NOT NULL because their fields are primitives. AUTOINCREMENT stops ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SWIMMING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"HOUR\" INTEGER NOT NULL ," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 7: second
                "\"DATE\" INTEGER ," + // 8: date
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"TOTAL_SECONDS\" INTEGER NOT NULL ," + // 10: totalSeconds
                "\"CALORIES\" INTEGER NOT NULL ," + // 11: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 12: distance
                "\"TRIPS\" INTEGER NOT NULL);"); // 13: trips
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails on a missing table. In both cases every stored swim
        // row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SWIMMING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSwimming entity) {
        // The statement can be reused between entities, and the key and date branches below may
        // bind nothing. Without this clear, a previous entity's values for those slots would be
        // written instead of NULL.
        stmt.clearBindings();

        Long dataId = entity.getDataId();
        // Leaving the key unbound makes it NULL, so SQLite generates the id on insert.
        if (dataId != null) {
            stmt.bindLong(1, dataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSecond());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Date sits at cursor offset 8 but bind index 9. Example: new Date(2500) is bound as
            // 2500 and read back as new Date(2500).
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getTotalSeconds());
        stmt.bindLong(12, entity.getCalories());
        stmt.bindLong(13, entity.getDistance());
        // Trips is ordinal 13 and therefore bind index 14, the last parameter.
        stmt.bindLong(14, entity.getTrips());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSwimming entity) {
        // Mirrors the DatabaseStatement variant for Android's SQLiteStatement, so any column
        // change must be made in both.
        stmt.clearBindings();

        Long dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindLong(1, dataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSecond());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getTotalSeconds());
        stmt.bindLong(12, entity.getCalories());
        stmt.bindLong(13, entity.getDistance());
        stmt.bindLong(14, entity.getTrips());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSwimming readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. Each field is read at offset
        // plus its ordinal, and only key and date are checked for NULL.
        HealthSwimming entity = new HealthSwimming( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), //
            cursor.getInt(offset + 9), //
            cursor.getInt(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.getInt(offset + 12), //
            cursor.getInt(offset + 13)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSwimming entity, int offset) {
        // Refills an existing instance, replacing every field, and nulls the key or date when
        // their columns are NULL.
        entity.setDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        entity.setSecond(cursor.getInt(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setType(cursor.getInt(offset + 9));
        entity.setTotalSeconds(cursor.getInt(offset + 10));
        entity.setCalories(cursor.getInt(offset + 11));
        entity.setDistance(cursor.getInt(offset + 12));
        entity.setTrips(cursor.getInt(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthSwimming entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and thus the SQLite rowid, so the insert's row id becomes
        // dataId.
        entity.setDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSwimming entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSwimming entity) {
        // Needs a non-null entity. Returns false until an id has been set or assigned by an
        // insert.
        return entity.getDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to run update and refresh by key for this entity type.
        return true;
    }

}
