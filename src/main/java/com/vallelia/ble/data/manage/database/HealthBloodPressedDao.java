/*
 * Maps HealthBloodPressed objects to rows of the 8-column HEALTH_BLOOD_PRESSED table for
 * greenDAO's AbstractDao. Property ordinals, DDL column order, bind indexes (ordinal plus one) and
 * cursor offsets describe the same layout and must change together. The key is SQLite's
 * auto-assigned row id, copied into the entity after insert, and dates are stored as epoch
 * milliseconds.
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
 * DAO for table "HEALTH_BLOOD_PRESSED", in greenDAO's generated form.
 */
public class HealthBloodPressedDao extends AbstractDao<HealthBloodPressed, Long> {

    /**
     * Must match the quoted table name in the DDL strings below.
     */
    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED";

    /**
     * Properties of entity HealthBloodPressed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only BloodPressedId is the primary key, stored in "_id"; ordinals give each column's
         * position relative to the cursor offset.
         */
        public final static Property BloodPressedId = new Property(0, Long.class, "bloodPressedId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Minute_offset = new Property(6, int.class, "minute_offset", false, "MINUTE_OFFSET");
        public final static Property Sleep_avg_bp = new Property(7, int.class, "sleep_avg_bp", false, "SLEEP_AVG_BP");
    }

    public HealthBloodPressedDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE accept NULL; the other columns are NOT NULL and are always bound from
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodPressedId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"MINUTE_OFFSET\" INTEGER NOT NULL ," + // 6: minute_offset
                "\"SLEEP_AVG_BP\" INTEGER NOT NULL);"); // 7: sleep_avg_bp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthBloodPressed entity) {
        // Statements are reused, so clearing ensures a null id or date binds as NULL rather than
        // the previous entity's value.
        stmt.clearBindings();

        Long bloodPressedId = entity.getBloodPressedId();
        // Leaving parameter 1 unbound lets AUTOINCREMENT assign the id on insert.
        if (bloodPressedId != null) {
            stmt.bindLong(1, bloodPressedId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Date stored as milliseconds; getTime() of 1000 binds 1000 at index 6 (ordinal 5).
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getMinute_offset());
        stmt.bindLong(8, entity.getSleep_avg_bp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthBloodPressed entity) {
        // Same binding for the Android SQLiteStatement type; keep it identical to the overload
        // above.
        stmt.clearBindings();

        Long bloodPressedId = entity.getBloodPressedId();
        if (bloodPressedId != null) {
            stmt.bindLong(1, bloodPressedId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getMinute_offset());
        stmt.bindLong(8, entity.getSleep_avg_bp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthBloodPressed readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+7 positionally into the constructor; with offset 0,
        // column 5 becomes the Date, or null when NULL.
        HealthBloodPressed entity = new HealthBloodPressed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressed entity, int offset) {
        // Overwrites every field of an existing instance, including setting id and date to null
        // when the columns are NULL.
        entity.setBloodPressedId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setMinute_offset(cursor.getInt(offset + 6));
        entity.setSleep_avg_bp(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthBloodPressed entity, long rowId) {
        // Copies SQLite's row id into the entity so later updates and deletes find the row.
        entity.setBloodPressedId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthBloodPressed entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getBloodPressedId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthBloodPressed entity) {
        // Expects a non-null entity; false means it has not been inserted yet.
        return entity.getBloodPressedId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to issue UPDATE statements for this entity.
        return true;
    }

}
