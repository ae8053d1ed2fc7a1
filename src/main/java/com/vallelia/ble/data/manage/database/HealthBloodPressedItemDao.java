/*
 * Maps HealthBloodPressedItem objects to rows of the 9-column HEALTH_BLOOD_PRESSED_ITEM table for
 * greenDAO's AbstractDao. Property ordinals, DDL column order, 1-based bind indexes and cursor
 * offsets describe one layout and must change together. Inserts leave a null key for SQLite to
 * assign, and updateKeyAfterInsert copies it back; dates are stored as epoch milliseconds.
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
 * DAO for table "HEALTH_BLOOD_PRESSED_ITEM", in greenDAO's generated form.
 */
public class HealthBloodPressedItemDao extends AbstractDao<HealthBloodPressedItem, Long> {

    /**
     * Must match the quoted table name in the DDL strings below.
     */
    public static final String TABLENAME = "HEALTH_BLOOD_PRESSED_ITEM";

    /**
     * Properties of entity HealthBloodPressedItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * BloodPressedItemId is the only key and lives in "_id"; ordinals are column positions
         * relative to the cursor offset.
         */
        public final static Property BloodPressedItemId = new Property(0, Long.class, "bloodPressedItemId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        /**
         * Property for the entity field named offset; its ordinal 6 is added to the read methods'
         * cursor offset, so with cursor offset 2 it is read from column 8.
         */
        public final static Property Offset = new Property(6, int.class, "offset", false, "OFFSET");
        public final static Property Sys_blood = new Property(7, int.class, "sys_blood", false, "SYS_BLOOD");
        public final static Property Dias_blood = new Property(8, int.class, "dias_blood", false, "DIAS_BLOOD");
    }

    public HealthBloodPressedItemDao(DaoConfig config) {
        super(config);
    }

    public HealthBloodPressedItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is quoted, including OFFSET; only _id and DATE may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_BLOOD_PRESSED_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: bloodPressedItemId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"OFFSET\" INTEGER NOT NULL ," + // 6: offset
                "\"SYS_BLOOD\" INTEGER NOT NULL ," + // 7: sys_blood
                "\"DIAS_BLOOD\" INTEGER NOT NULL);"); // 8: dias_blood
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_BLOOD_PRESSED_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthBloodPressedItem entity) {
        // Statements are reused, so bindings are cleared before conditional binds; otherwise a
        // null id or date would keep the previous value.
        stmt.clearBindings();

        Long bloodPressedItemId = entity.getBloodPressedItemId();
        if (bloodPressedItemId != null) {
            // An unbound id stays NULL so AUTOINCREMENT assigns it on insert.
            stmt.bindLong(1, bloodPressedItemId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as getTime() milliseconds at index 6 (ordinal 5); a null Date leaves NULL.
            stmt.bindLong(6, date.getTime());
        }
        // Index 7 is the OFFSET column, ordinal 6.
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getSys_blood());
        stmt.bindLong(9, entity.getDias_blood());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthBloodPressedItem entity) {
        // Same binding for the Android SQLiteStatement type; keep it identical to the overload
        // above.
        stmt.clearBindings();

        Long bloodPressedItemId = entity.getBloodPressedItemId();
        if (bloodPressedItemId != null) {
            stmt.bindLong(1, bloodPressedItemId);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getOffset());
        stmt.bindLong(8, entity.getSys_blood());
        stmt.bindLong(9, entity.getDias_blood());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the first column of the entity's block; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthBloodPressedItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+8 positionally into the constructor; here offset is the
        // cursor start, while the entity's offset value comes from column offset+6.
        HealthBloodPressedItem entity = new HealthBloodPressedItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.getInt(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthBloodPressedItem entity, int offset) {
        // Overwrites all fields of an existing instance, setting id and date to null when their
        // columns are NULL.
        entity.setBloodPressedItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        // Reads the OFFSET column at cursor position offset+6.
        entity.setOffset(cursor.getInt(offset + 6));
        entity.setSys_blood(cursor.getInt(offset + 7));
        entity.setDias_blood(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthBloodPressedItem entity, long rowId) {
        // Writes SQLite's row id into the entity so later updates and deletes address that row.
        entity.setBloodPressedItemId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthBloodPressedItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBloodPressedItemId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthBloodPressedItem entity) {
        // Expects a non-null entity; a null id means it has not been inserted.
        return entity.getBloodPressedItemId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao run UPDATE statements for this entity.
        return true;
    }

}
