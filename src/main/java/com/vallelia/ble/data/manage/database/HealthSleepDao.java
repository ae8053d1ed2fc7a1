/*
 * Maps HealthSleep objects to rows of HEALTH_SLEEP through greenDAO's AbstractDao, with the
 * sleepDataId field as the Long key stored in the _id column. createTable and dropTable manage the
 * schema, and the two bindValues overloads write an entity's fields as statement parameters.
 * readKey and both readEntity methods rebuild entities from cursor rows. Fifteen columns share one
 * order, fixed by the Properties ordinals: ordinal n is bind parameter n + 1 and cursor column
 * offset + n. On the read path the two sleep-count columns are applied through setters after
 * construction.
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
 * DAO for table "HEALTH_SLEEP", in greenDAO's generated form.
 */
public class HealthSleepDao extends AbstractDao<HealthSleep, Long> {

    public static final String TABLENAME = "HEALTH_SLEEP";

    /**
     * Properties of entity HealthSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the sleepDataId field to the _id column; queries on the key must use this
         * property, since there is no Id property here.
         */
        public final static Property SleepDataId = new Property(0, Long.class, "sleepDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property SleepEndedTimeH = new Property(6, int.class, "sleepEndedTimeH", false, "SLEEP_ENDED_TIME_H");
        public final static Property SleepEndedTimeM = new Property(7, int.class, "sleepEndedTimeM", false, "SLEEP_ENDED_TIME_M");
        public final static Property TotalSleepMinutes = new Property(8, int.class, "totalSleepMinutes", false, "TOTAL_SLEEP_MINUTES");
        public final static Property LightSleepMinutes = new Property(9, int.class, "lightSleepMinutes", false, "LIGHT_SLEEP_MINUTES");
        public final static Property DeepSleepMinutes = new Property(10, int.class, "deepSleepMinutes", false, "DEEP_SLEEP_MINUTES");
        public final static Property AwakeCount = new Property(11, int.class, "awakeCount", false, "AWAKE_COUNT");
        public final static Property SleepScore = new Property(12, int.class, "sleepScore", false, "SLEEP_SCORE");
        /**
         * Ordinals 13 and 14 back the private count fields; they are bound and read like the rest,
         * though the entity constructor does not take them.
         */
        public final static Property LightSleepCount = new Property(13, int.class, "lightSleepCount", false, "LIGHT_SLEEP_COUNT");
        public final static Property DeepSleepCount = new Property(14, int.class, "deepSleepCount", false, "DEEP_SLEEP_COUNT");
    }

    public HealthSleepDao(DaoConfig config) {
        super(config);
    }

    public HealthSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call do nothing on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATE is the only nullable data column; the count columns can be NOT NULL because the
        // entity keeps them as primitive ints that default to 0.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: sleepDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"SLEEP_ENDED_TIME_H\" INTEGER NOT NULL ," + // 6: sleepEndedTimeH
                "\"SLEEP_ENDED_TIME_M\" INTEGER NOT NULL ," + // 7: sleepEndedTimeM
                "\"TOTAL_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 8: totalSleepMinutes
                "\"LIGHT_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 9: lightSleepMinutes
                "\"DEEP_SLEEP_MINUTES\" INTEGER NOT NULL ," + // 10: deepSleepMinutes
                "\"AWAKE_COUNT\" INTEGER NOT NULL ," + // 11: awakeCount
                "\"SLEEP_SCORE\" INTEGER NOT NULL ," + // 12: sleepScore
                "\"LIGHT_SLEEP_COUNT\" INTEGER NOT NULL ," + // 13: lightSleepCount
                "\"DEEP_SLEEP_COUNT\" INTEGER NOT NULL);"); // 14: deepSleepCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleep entity) {
        // Bindings are reset first because a null key or date is simply skipped, and must reach
        // SQLite as NULL rather than as the last value bound on a reused statement.
        stmt.clearBindings();

        Long sleepDataId = entity.getSleepDataId();
        // With no key bound, SQLite assigns the next AUTOINCREMENT value on insert, and
        // updateKeyAfterInsert then copies it into sleepDataId.
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds; readEntity turns the number back into a Date.
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getSleepEndedTimeH());
        stmt.bindLong(8, entity.getSleepEndedTimeM());
        stmt.bindLong(9, entity.getTotalSleepMinutes());
        stmt.bindLong(10, entity.getLightSleepMinutes());
        stmt.bindLong(11, entity.getDeepSleepMinutes());
        stmt.bindLong(12, entity.getAwakeCount());
        stmt.bindLong(13, entity.getSleepScore());
        // Parameters 14 and 15 come from the getters of the private fields, so an entity built
        // with the full constructor and never given counts binds 0 for both.
        stmt.bindLong(14, entity.getLightSleepCount());
        stmt.bindLong(15, entity.getDeepSleepCount());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; any change to one must
     * be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleep entity) {
        stmt.clearBindings();

        Long sleepDataId = entity.getSleepDataId();
        if (sleepDataId != null) {
            stmt.bindLong(1, sleepDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getSleepEndedTimeH());
        stmt.bindLong(8, entity.getSleepEndedTimeM());
        stmt.bindLong(9, entity.getTotalSleepMinutes());
        stmt.bindLong(10, entity.getLightSleepMinutes());
        stmt.bindLong(11, entity.getDeepSleepMinutes());
        stmt.bindLong(12, entity.getAwakeCount());
        stmt.bindLong(13, entity.getSleepScore());
        stmt.bindLong(14, entity.getLightSleepCount());
        stmt.bindLong(15, entity.getDeepSleepCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSleep readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and each value is read at
        // offset plus its ordinal, so with offset 0 SLEEP_SCORE comes from column 12. Only the key
        // and DATE are checked with isNull, since the other columns are NOT NULL.
        HealthSleep entity = new HealthSleep( //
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
        // The constructor stops at sleepScore, so the two count columns must be applied here;
        // without these lines every loaded entity would report 0 for both.
        entity.setLightSleepCount(cursor.getInt(offset + 13));
        entity.setDeepSleepCount(cursor.getInt(offset + 14));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthSleep entity, int offset) {
        // Overwrites every field of an existing instance from the row, this time through setters
        // only, so the count columns need no separate step.
        entity.setSleepDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setSleepEndedTimeH(cursor.getInt(offset + 6));
        entity.setSleepEndedTimeM(cursor.getInt(offset + 7));
        entity.setTotalSleepMinutes(cursor.getInt(offset + 8));
        entity.setLightSleepMinutes(cursor.getInt(offset + 9));
        entity.setDeepSleepMinutes(cursor.getInt(offset + 10));
        entity.setAwakeCount(cursor.getInt(offset + 11));
        entity.setSleepScore(cursor.getInt(offset + 12));
        entity.setLightSleepCount(cursor.getInt(offset + 13));
        entity.setDeepSleepCount(cursor.getInt(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthSleep entity, long rowId) {
        // Copies the row id assigned on insert into sleepDataId, so later updates and deletes
        // through getKey address the same row.
        entity.setSleepDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSleep entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getSleepDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSleep entity) {
        // Expects a non-null entity; a null sleepDataId means the entity has not been inserted
        // yet.
        return entity.getSleepDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as updatable, so greenDAO's update methods accept them.
        return true;
    }

}
