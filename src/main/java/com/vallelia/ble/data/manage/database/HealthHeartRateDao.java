/*
 * Maps HealthHeartRate to the HEALTH_HEART_RATE SQLite table for greenDAO's AbstractDao. Static
 * helpers create and drop the table, bindValues writes an entity into an insert or update
 * statement, and readEntity and readKey turn a cursor row back into an entity. Every part relies
 * on one column order, fixed by the Property ordinals in Properties: the bind index is the ordinal
 * plus one, and the cursor position is the caller's offset plus the ordinal. After an insert the
 * base class calls updateKeyAfterInsert so the entity carries its new row id, and hasKey then
 * reports that key.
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
 * DAO for table "HEALTH_HEART_RATE", in greenDAO's generated form.
 */
public class HealthHeartRateDao extends AbstractDao<HealthHeartRate, Long> {

    /**
     * Table name used by greenDAO queries; it must match the literal in createTable and dropTable.
     */
    public static final String TABLENAME = "HEALTH_HEART_RATE";

    /**
     * Properties of entity HealthHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to _id; each ordinal must equal the column's
         * position in createTable, since binding and reading use it directly.
         */
        public final static Property RateDataId = new Property(0, Long.class, "rateDataId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(6, int.class, "startTime", false, "START_TIME");
        public final static Property SilentHeart = new Property(7, int.class, "silentHeart", false, "SILENT_HEART");
        /**
         * Ordinals 8 to 18 cover the private zone fields; for example UserMaxHr at 18 binds to
         * index 19 and reads from offset + 18.
         */
        public final static Property Burn_fat_mins = new Property(8, int.class, "burn_fat_mins", false, "BURN_FAT_MINS");
        public final static Property Burn_fat_threshold = new Property(9, int.class, "burn_fat_threshold", false, "BURN_FAT_THRESHOLD");
        public final static Property Limit_mins = new Property(10, int.class, "limit_mins", false, "LIMIT_MINS");
        public final static Property Limit_threshold = new Property(11, int.class, "limit_threshold", false, "LIMIT_THRESHOLD");
        public final static Property Aerobic_mins = new Property(12, int.class, "aerobic_mins", false, "AEROBIC_MINS");
        public final static Property Aerobic_threshold = new Property(13, int.class, "aerobic_threshold", false, "AEROBIC_THRESHOLD");
        public final static Property AnaerobicMins = new Property(14, int.class, "anaerobicMins", false, "ANAEROBIC_MINS");
        public final static Property AnaerobicThreshold = new Property(15, int.class, "anaerobicThreshold", false, "ANAEROBIC_THRESHOLD");
        public final static Property WarmUpMins = new Property(16, int.class, "warmUpMins", false, "WARM_UP_MINS");
        public final static Property WarmUpThreshold = new Property(17, int.class, "warmUpThreshold", false, "WARM_UP_THRESHOLD");
        public final static Property UserMaxHr = new Property(18, int.class, "userMaxHr", false, "USER_MAX_HR");
    }

    public HealthHeartRateDao(DaoConfig config) {
        super(config);
    }

    public HealthHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; false makes it fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE may hold NULL; when _id is left NULL, AUTOINCREMENT makes SQLite
        // assign a new id that is never reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HEART_RATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rateDataId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 6: startTime
                "\"SILENT_HEART\" INTEGER NOT NULL ," + // 7: silentHeart
                "\"BURN_FAT_MINS\" INTEGER NOT NULL ," + // 8: burn_fat_mins
                "\"BURN_FAT_THRESHOLD\" INTEGER NOT NULL ," + // 9: burn_fat_threshold
                "\"LIMIT_MINS\" INTEGER NOT NULL ," + // 10: limit_mins
                "\"LIMIT_THRESHOLD\" INTEGER NOT NULL ," + // 11: limit_threshold
                "\"AEROBIC_MINS\" INTEGER NOT NULL ," + // 12: aerobic_mins
                "\"AEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 13: aerobic_threshold
                "\"ANAEROBIC_MINS\" INTEGER NOT NULL ," + // 14: anaerobicMins
                "\"ANAEROBIC_THRESHOLD\" INTEGER NOT NULL ," + // 15: anaerobicThreshold
                "\"WARM_UP_MINS\" INTEGER NOT NULL ," + // 16: warmUpMins
                "\"WARM_UP_THRESHOLD\" INTEGER NOT NULL ," + // 17: warmUpThreshold
                "\"USER_MAX_HR\" INTEGER NOT NULL);"); // 18: userMaxHr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHeartRate entity) {
        // Clearing first matters because the statement is reused: without it, a null key or date
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();

        Long rateDataId = entity.getRateDataId();
        // A null key leaves parameter 1 unbound, that is NULL, so the AUTOINCREMENT column
        // supplies the id on insert.
        if (rateDataId != null) {
            stmt.bindLong(1, rateDataId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        // Stores the Date as milliseconds since the epoch; a null date leaves the column NULL,
        // matching its nullable definition.
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getStartTime());
        stmt.bindLong(8, entity.getSilentHeart());
        // Zone fields bind in ordinal order, index = ordinal + 1, ending with userMaxHr at 19;
        // adding a column means adding it here, in the other bindValues, in both readEntity
        // methods and in createTable.
        stmt.bindLong(9, entity.getBurn_fat_mins());
        stmt.bindLong(10, entity.getBurn_fat_threshold());
        stmt.bindLong(11, entity.getLimit_mins());
        stmt.bindLong(12, entity.getLimit_threshold());
        stmt.bindLong(13, entity.getAerobic_mins());
        stmt.bindLong(14, entity.getAerobic_threshold());
        stmt.bindLong(15, entity.getAnaerobicMins());
        stmt.bindLong(16, entity.getAnaerobicThreshold());
        stmt.bindLong(17, entity.getWarmUpMins());
        stmt.bindLong(18, entity.getWarmUpThreshold());
        stmt.bindLong(19, entity.getUserMaxHr());
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHeartRate entity) {
        stmt.clearBindings();

        Long rateDataId = entity.getRateDataId();
        if (rateDataId != null) {
            stmt.bindLong(1, rateDataId);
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
        stmt.bindLong(8, entity.getSilentHeart());
        stmt.bindLong(9, entity.getBurn_fat_mins());
        stmt.bindLong(10, entity.getBurn_fat_threshold());
        stmt.bindLong(11, entity.getLimit_mins());
        stmt.bindLong(12, entity.getLimit_threshold());
        stmt.bindLong(13, entity.getAerobic_mins());
        stmt.bindLong(14, entity.getAerobic_threshold());
        stmt.bindLong(15, entity.getAnaerobicMins());
        stmt.bindLong(16, entity.getAnaerobicThreshold());
        stmt.bindLong(17, entity.getWarmUpMins());
        stmt.bindLong(18, entity.getWarmUpThreshold());
        stmt.bindLong(19, entity.getUserMaxHr());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the row's offset; NULL gives a null key rather than the 0
        // that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthHeartRate readEntity(Cursor cursor, int offset) {
        // Builds from the first eight columns via the constructor, then sets the zone fields; with
        // offset 3, for example, the key comes from column 3 and userMaxHr from column 21.
        HealthHeartRate entity = new HealthHeartRate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7)
        );
        entity.setBurn_fat_mins(cursor.getInt(offset + 8));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 9));
        entity.setLimit_mins(cursor.getInt(offset + 10));
        entity.setLimit_threshold(cursor.getInt(offset + 11));
        entity.setAerobic_mins(cursor.getInt(offset + 12));
        entity.setAerobic_threshold(cursor.getInt(offset + 13));
        entity.setAnaerobicMins(cursor.getInt(offset + 14));
        entity.setAnaerobicThreshold(cursor.getInt(offset + 15));
        entity.setWarmUpMins(cursor.getInt(offset + 16));
        entity.setWarmUpThreshold(cursor.getInt(offset + 17));
        entity.setUserMaxHr(cursor.getInt(offset + 18));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthHeartRate entity, int offset) {
        // Refills an existing entity in place, setting every field including the key, so nothing
        // from its previous state survives.
        entity.setRateDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setStartTime(cursor.getInt(offset + 6));
        entity.setSilentHeart(cursor.getInt(offset + 7));
        entity.setBurn_fat_mins(cursor.getInt(offset + 8));
        entity.setBurn_fat_threshold(cursor.getInt(offset + 9));
        entity.setLimit_mins(cursor.getInt(offset + 10));
        entity.setLimit_threshold(cursor.getInt(offset + 11));
        entity.setAerobic_mins(cursor.getInt(offset + 12));
        entity.setAerobic_threshold(cursor.getInt(offset + 13));
        entity.setAnaerobicMins(cursor.getInt(offset + 14));
        entity.setAnaerobicThreshold(cursor.getInt(offset + 15));
        entity.setWarmUpMins(cursor.getInt(offset + 16));
        entity.setWarmUpThreshold(cursor.getInt(offset + 17));
        entity.setUserMaxHr(cursor.getInt(offset + 18));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthHeartRate entity, long rowId) {
        // Copies the new row id into the entity so later saves see a key and target that row.
        entity.setRateDataId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthHeartRate entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getRateDataId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHeartRate entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getRateDataId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
