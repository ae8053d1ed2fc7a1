/*
 * Maps HealthSport objects to and from the HEALTH_SPORT table for greenDAO's AbstractDao, which
 * calls these hooks for inserts, updates, loads and key lookups. bindValues writes the thirteen
 * fields to statement parameters 1 to 13, and readEntity reads the same thirteen columns back from
 * a cursor, beginning at an offset the caller gives. The key field is sportDataId, not id, so the
 * key hooks read and write that field while the column is still _id. The Properties ordinals, the
 * CREATE TABLE order, the bind indexes and the cursor offsets are tied together and must be
 * changed as one.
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
 * DAO for table "HEALTH_SPORT", in greenDAO's generated form.
 */
public class HealthSportDao extends AbstractDao<HealthSport, Long> {

    public static final String TABLENAME = "HEALTH_SPORT";

    /**
     * Properties of entity HealthSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property keeps the name sportDataId in queries but maps to SQLite's _id column.
         */
        public final static Property SportDataId = new Property(0, Long.class, "sportDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property TimeSpace = new Property(7, int.class, "timeSpace", false, "TIME_SPACE");
        public final static Property ItemCount = new Property(8, int.class, "itemCount", false, "ITEM_COUNT");
        public final static Property TotalStepCount = new Property(9, int.class, "totalStepCount", false, "TOTAL_STEP_COUNT");
        public final static Property TotalCalory = new Property(10, int.class, "totalCalory", false, "TOTAL_CALORY");
        public final static Property TotalDistance = new Property(11, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        /**
         * The last ordinal, 12: the value is bound at index 13 and read at offset + 12.
         */
        public final static Property TotalActiveTime = new Property(12, int.class, "totalActiveTime", false, "TOTAL_ACTIVE_TIME");
    }

    public HealthSportDao(DaoConfig config) {
        super(config);
    }

    public HealthSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the call is a no-op on an existing table; with false, SQLite
        // rejects a second creation.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps row ids increasing and never reused; DATE is the only nullable data
        // column, and the int fields map to NOT NULL INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sportDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"TIME_SPACE\" INTEGER NOT NULL ," + // 7: timeSpace
                "\"ITEM_COUNT\" INTEGER NOT NULL ," + // 8: itemCount
                "\"TOTAL_STEP_COUNT\" INTEGER NOT NULL ," + // 9: totalStepCount
                "\"TOTAL_CALORY\" INTEGER NOT NULL ," + // 10: totalCalory
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 11: totalDistance
                "\"TOTAL_ACTIVE_TIME\" INTEGER NOT NULL);"); // 12: totalActiveTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSport entity) {
        // The statement is reused across entities, so old bindings are cleared; otherwise a null
        // sportDataId or date would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long sportDataId = entity.getSportDataId();
        if (sportDataId != null) {
            // A null key is left unbound, so the insert receives an AUTOINCREMENT row id; bind
            // index is ordinal + 1.
            stmt.bindLong(1, sportDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds: new Date(3000) is bound as 3000 and rebuilt as new
            // Date(3000) by readEntity.
            stmt.bindLong(6, date.getTime());
        }
        // The seven int fields are widened to long for binding and come back unchanged through
        // getInt.
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getTimeSpace());
        stmt.bindLong(9, entity.getItemCount());
        stmt.bindLong(10, entity.getTotalStepCount());
        stmt.bindLong(11, entity.getTotalCalory());
        stmt.bindLong(12, entity.getTotalDistance());
        stmt.bindLong(13, entity.getTotalActiveTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSport entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind
        // indexes 1 to 13 in the same order.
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
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getTimeSpace());
        stmt.bindLong(9, entity.getItemCount());
        stmt.bindLong(10, entity.getTotalStepCount());
        stmt.bindLong(11, entity.getTotalCalory());
        stmt.bindLong(12, entity.getTotalDistance());
        stmt.bindLong(13, entity.getTotalActiveTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSport readEntity(Cursor cursor, int offset) {
        // Column i is at cursor index offset + i, so with offset 2 the date comes from index 7 and
        // totalActiveTime from index 14. Only the key and date are null-checked; the NOT NULL
        // columns are read directly.
        HealthSport entity = new HealthSport( //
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
            cursor.getInt(offset + 10), //
            cursor.getInt(offset + 11), //
            cursor.getInt(offset + 12)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSport entity, int offset) {
        // Overwrites every field of an existing instance, so no value from an earlier row
        // survives; date becomes null when its column is NULL.
        entity.setSportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setTimeSpace(cursor.getInt(offset + 7));
        entity.setItemCount(cursor.getInt(offset + 8));
        entity.setTotalStepCount(cursor.getInt(offset + 9));
        entity.setTotalCalory(cursor.getInt(offset + 10));
        entity.setTotalDistance(cursor.getInt(offset + 11));
        entity.setTotalActiveTime(cursor.getInt(offset + 12));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthSport entity, long rowId) {
        // Stores the row id SQLite assigned into sportDataId so that later updates, deletes and
        // getKey use it.
        entity.setSportDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSport entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSportDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSport entity) {
        // True once the entity has been inserted or loaded, because only then is sportDataId set.
        return entity.getSportDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that HealthSport instances may be updated in place.
        return true;
    }

}
