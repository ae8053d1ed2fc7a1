/*
 * Maps HealthActivity objects to rows of the HEALTH_ACTIVITY SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes entities.
 * The ordinals in Properties, the column order in createTable, the 1-based bind indexes and the
 * cursor offsets all describe the same 30-column layout, so changing one means changing all four.
 * Dates are stored as epoch milliseconds. The int[] heart-rate field goes through
 * IntArrayConverter as TEXT. A row id assigned by SQLite is written back into the entity after
 * insert, and that id is what identifies the entity from then on.
 */
package com.vallelia.ble.data.manage.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.vallelia.ble.data.manage.database.IntArrayConverter;

/**
 * DAO for table "HEALTH_ACTIVITY", in greenDAO's generated form.
 */
public class HealthActivityDao extends AbstractDao<HealthActivity, Long> {

    /**
     * Table name used by the DDL strings below and exposed for raw queries; the DDL repeats it as
     * a literal, so both must change together.
     */
    public static final String TABLENAME = "HEALTH_ACTIVITY";

    /**
     * Properties of entity HealthActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal (the cursor column relative to the entity's offset), the
         * Java type, the field name, whether it is the primary key, and the SQL column name; only
         * ActivityId is the key, and it is stored in the "_id" column.
         */
        public final static Property ActivityId = new Property(0, Long.class, "activityId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        /**
         * The only nullable non-text field: a null Date is stored as SQL NULL, otherwise as the
         * long returned by getTime().
         */
        public final static Property Date = new Property(8, java.util.Date.class, "date", false, "DATE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Step = new Property(10, int.class, "step", false, "STEP");
        public final static Property Durations = new Property(11, int.class, "durations", false, "DURATIONS");
        public final static Property Calories = new Property(12, int.class, "calories", false, "CALORIES");
        public final static Property Distance = new Property(13, int.class, "distance", false, "DISTANCE");
        public final static Property Avg_hr_value = new Property(14, int.class, "avg_hr_value", false, "AVG_HR_VALUE");
        public final static Property Max_hr_value = new Property(15, int.class, "max_hr_value", false, "MAX_HR_VALUE");
        public final static Property Burn_fat_mins = new Property(16, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Aerobic_mins = new Property(17, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property Limit_mins = new Property(18, int.class, "limit_mins", false, "LIMIT_MINS");
        public final static Property WarmUpMins = new Property(19, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property AnaerobicMins = new Property(20, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        /**
         * Declared as String because the column holds the converter's text form; the entity itself
         * holds an int[].
         */
        public final static Property Hr_data_vlaue = new Property(21, String.class, "hr_data_vlaue", false, "HR_DATA_VLAUE");
        public final static Property Hr_data_interval_minute = new Property(22, int.class, "hr_data_interval_minute", false, "HR_DATA_INTERVAL_MINUTE");
        public final static Property Min_hr_value = new Property(23, int.class, "min_hr_value", false, "MIN_HR_VALUE");
        public final static Property Range1 = new Property(24, int.class, "range1", false, "RANGE1");
        public final static Property Range2 = new Property(25, int.class, "range2", false, "RANGE2");
        public final static Property Range3 = new Property(26, int.class, "range3", false, "RANGE3");
        public final static Property Range4 = new Property(27, int.class, "range4", false, "RANGE4");
        public final static Property Range5 = new Property(28, int.class, "range5", false, "RANGE5");
        /**
         * Highest ordinal is 29, so a row has 30 columns; statement bind indexes are always the
         * ordinal plus one.
         */
        public final static Property Hr_data_vlaue_json = new Property(29, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
    }

    /**
     * One converter per DAO instance, used by both the bind and the read paths so that stored text
     * and read-back arrays use the same format.
     */
    private final IntArrayConverter hr_data_vlaueConverter = new IntArrayConverter();

    /**
     * Constructor without a session; the entity cannot then reach other DAOs through it.
     */
    public HealthActivityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to a DaoSession, which AbstractDao keeps for
     * session-level features.
     */
    public HealthActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, DATE and the two TEXT columns accept NULL, matching the fields that bindValues
        // binds conditionally; every other column is NOT NULL and is always bound from a primitive
        // getter.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: activityId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"HOUR\" INTEGER NOT NULL ," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 7: second
                "\"DATE\" INTEGER ," + // 8: date
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"STEP\" INTEGER NOT NULL ," + // 10: step
                "\"DURATIONS\" INTEGER NOT NULL ," + // 11: durations
                "\"CALORIES\" INTEGER NOT NULL ," + // 12: calories
                "\"DISTANCE\" INTEGER NOT NULL ," + // 13: distance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL ," + // 14: avg_hr_value
                "\"MAX_HR_VALUE\" INTEGER NOT NULL ," + // 15: max_hr_value
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 16: burn_fat_mins
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 17: aerobic_mins
                "\"LIMIT_MINS\" INTEGER NOT NULL ," + // 18: limit_mins
                "\"WARM_UP_MINS\" INTEGER NOT NULL ," + // 19: warmUpMins
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL ," + // 20: anaerobicMins
                "\"HR_DATA_VLAUE\" TEXT ," + // 21: hr_data_vlaue
                "\"HR_DATA_INTERVAL_MINUTE\" INTEGER NOT NULL ," + // 22: hr_data_interval_minute
                "\"MIN_HR_VALUE\" INTEGER NOT NULL ," + // 23: min_hr_value
                "\"RANGE1\" INTEGER NOT NULL ," + // 24: range1
                "\"RANGE2\" INTEGER NOT NULL ," + // 25: range2
                "\"RANGE3\" INTEGER NOT NULL ," + // 26: range3
                "\"RANGE4\" INTEGER NOT NULL ," + // 27: range4
                "\"RANGE5\" INTEGER NOT NULL ," + // 28: range5
                "\"HR_DATA_VLAUE_JSON\" TEXT);"); // 29: hr_data_vlaue_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthActivity entity) {
        // greenDAO reuses compiled statements across entities, so clearing first makes every
        // skipped (null) field bind as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long activityId = entity.getActivityId();
        // A null id leaves parameter 1 as NULL, so SQLite's AUTOINCREMENT picks the row id;
        // updateKeyAfterInsert then copies it back.
        if (activityId != null) {
            stmt.bindLong(1, activityId);
        }
        // Bind index is the Property ordinal plus one: DId has ordinal 1 and binds at 2.
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getHour());
        stmt.bindLong(7, entity.getMinute());
        stmt.bindLong(8, entity.getSecond());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds: a Date whose getTime() is 1000 binds 1000 and is read back
            // as new Date(1000).
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getStep());
        stmt.bindLong(12, entity.getDurations());
        stmt.bindLong(13, entity.getCalories());
        stmt.bindLong(14, entity.getDistance());
        stmt.bindLong(15, entity.getAvg_hr_value());
        stmt.bindLong(16, entity.getMax_hr_value());
        stmt.bindLong(17, entity.getBurn_fat_mins());
        stmt.bindLong(18, entity.getAerobic_mins());
        stmt.bindLong(19, entity.getLimit_mins());
        stmt.bindLong(20, entity.getWarmUpMins());
        stmt.bindLong(21, entity.getAnaerobicMins());

        int[] hr_data_vlaue = entity.getHr_data_vlaue();
        if (hr_data_vlaue != null) {
            // The array is stored as the converter's String; a null array leaves the TEXT column
            // NULL.
            stmt.bindString(22, hr_data_vlaueConverter.convertToDatabaseValue(hr_data_vlaue));
        }
        stmt.bindLong(23, entity.getHr_data_interval_minute());
        stmt.bindLong(24, entity.getMin_hr_value());
        stmt.bindLong(25, entity.getRange1());
        stmt.bindLong(26, entity.getRange2());
        stmt.bindLong(27, entity.getRange3());
        stmt.bindLong(28, entity.getRange4());
        stmt.bindLong(29, entity.getRange5());

        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        // Parameter 30 is the last column, ordinal 29.
        if (hr_data_vlaue_json != null) {
            stmt.bindString(30, hr_data_vlaue_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthActivity entity) {
        // Same binding as the DatabaseStatement overload for the plain Android statement type; the
        // two must stay identical or rows written through one path will read back differently.
        stmt.clearBindings();

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(1, activityId);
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
        stmt.bindLong(11, entity.getStep());
        stmt.bindLong(12, entity.getDurations());
        stmt.bindLong(13, entity.getCalories());
        stmt.bindLong(14, entity.getDistance());
        stmt.bindLong(15, entity.getAvg_hr_value());
        stmt.bindLong(16, entity.getMax_hr_value());
        stmt.bindLong(17, entity.getBurn_fat_mins());
        stmt.bindLong(18, entity.getAerobic_mins());
        stmt.bindLong(19, entity.getLimit_mins());
        stmt.bindLong(20, entity.getWarmUpMins());
        stmt.bindLong(21, entity.getAnaerobicMins());

        int[] hr_data_vlaue = entity.getHr_data_vlaue();
        if (hr_data_vlaue != null) {
            stmt.bindString(22, hr_data_vlaueConverter.convertToDatabaseValue(hr_data_vlaue));
        }
        stmt.bindLong(23, entity.getHr_data_interval_minute());
        stmt.bindLong(24, entity.getMin_hr_value());
        stmt.bindLong(25, entity.getRange1());
        stmt.bindLong(26, entity.getRange2());
        stmt.bindLong(27, entity.getRange3());
        stmt.bindLong(28, entity.getRange4());
        stmt.bindLong(29, entity.getRange5());

        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(30, hr_data_vlaue_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the first column of the entity's block; a NULL _id yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthActivity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the block of columns starting at offset; with offset 3, _id is
        // read from cursor column 3 and hr_data_vlaue from column 24. The constructor takes only
        // ordinals 0 to 21, so the remaining columns are filled by the setters below.
        HealthActivity entity = new HealthActivity( //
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
            cursor.getInt(offset + 13), //
            cursor.getInt(offset + 14), //
            cursor.getInt(offset + 15), //
            cursor.getInt(offset + 16), //
            cursor.getInt(offset + 17), //
            cursor.getInt(offset + 18), //
            cursor.getInt(offset + 19), //
            cursor.getInt(offset + 20), //
            cursor.isNull(offset + 21) ? null : hr_data_vlaueConverter.convertToEntityProperty(cursor.getString(offset + 21))
        );
        // Ordinals 22 to 29 are outside the constructor's arguments and must be set here, or the
        // entity keeps the defaults its constructor leaves.
        entity.setHr_data_interval_minute(cursor.getInt(offset + 22));
        entity.setMin_hr_value(cursor.getInt(offset + 23));
        entity.setRange1(cursor.getInt(offset + 24));
        entity.setRange2(cursor.getInt(offset + 25));
        entity.setRange3(cursor.getInt(offset + 26));
        entity.setRange4(cursor.getInt(offset + 27));
        entity.setRange5(cursor.getInt(offset + 28));
        // TEXT column read with an explicit null check so a NULL stays null instead of becoming an
        // empty value.
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthActivity entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field with the row's value,
        // including the key and nullable fields that become null.
        entity.setActivityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        entity.setSecond(cursor.getInt(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setType(cursor.getInt(offset + 9));
        entity.setStep(cursor.getInt(offset + 10));
        entity.setDurations(cursor.getInt(offset + 11));
        entity.setCalories(cursor.getInt(offset + 12));
        entity.setDistance(cursor.getInt(offset + 13));
        entity.setAvg_hr_value(cursor.getInt(offset + 14));
        entity.setMax_hr_value(cursor.getInt(offset + 15));
        entity.setBurn_fat_mins(cursor.getInt(offset + 16));
        entity.setAerobic_mins(cursor.getInt(offset + 17));
        entity.setLimit_mins(cursor.getInt(offset + 18));
        entity.setWarmUpMins(cursor.getInt(offset + 19));
        entity.setAnaerobicMins(cursor.getInt(offset + 20));
        // Same null handling as the constructor path: a NULL column gives a null array and skips
        // the converter.
        entity.setHr_data_vlaue(cursor.isNull(offset + 21) ? null : hr_data_vlaueConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setHr_data_interval_minute(cursor.getInt(offset + 22));
        entity.setMin_hr_value(cursor.getInt(offset + 23));
        entity.setRange1(cursor.getInt(offset + 24));
        entity.setRange2(cursor.getInt(offset + 25));
        entity.setRange3(cursor.getInt(offset + 26));
        entity.setRange4(cursor.getInt(offset + 27));
        entity.setRange5(cursor.getInt(offset + 28));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthActivity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it in the entity makes
        // later updates and deletes target that row.
        entity.setActivityId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthActivity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getActivityId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthActivity entity) {
        // Expects a non-null entity; a null activityId means the entity has not been inserted yet.
        return entity.getActivityId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity.
        return true;
    }

}
