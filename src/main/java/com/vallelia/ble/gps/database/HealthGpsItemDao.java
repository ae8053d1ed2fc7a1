/*
 * Maps HealthGpsItem to the HEALTH_GPS_ITEM table for greenDAO. It defines the schema, binds
 * entity fields into statements by column position, and builds or refills entities from cursor
 * rows. Property ordinal n matches cursor column offset+n and statement slot n+1, so all four
 * places must change together.
 */
package com.vallelia.ble.gps.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.vallelia.ble.data.manage.database.DaoSession;

/**
 * DAO for table "HEALTH_GPS_ITEM", in greenDAO's generated form.
 */
public class HealthGpsItemDao extends AbstractDao<HealthGpsItem, Long> {

    public static final String TABLENAME = "HEALTH_GPS_ITEM";

    /**
     * Properties of entity HealthGpsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by bindValues and readEntity. The boolean marks
         * _id as the key greenDAO uses for loads, updates and deletes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property Longitude = new Property(6, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(7, String.class, "latitude", false, "LATITUDE");
    }

    public HealthGpsItemDao(DaoConfig config) {
        super(config);
    }

    public HealthGpsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // D_ID and the date parts are NOT NULL; DATE, LONGITUDE and LATITUDE accept NULL, matching
        // the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_GPS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"LONGITUDE\" TEXT ," + // 6: longitude
                "\"LATITUDE\" TEXT);"); // 7: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_GPS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthGpsItem entity) {
        // Clearing is needed because the statement is reused. Skipped binds for null id, date or
        // coordinates would otherwise keep the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot 1 left unbound means NULL, which has SQLite choose a new row id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date goes in as milliseconds and comes back out through new Date of the same
            // value.
            stmt.bindLong(6, date.getTime());
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            // A null coordinate leaves its slot NULL after clearBindings, and reading gives null
            // back rather than an empty string.
            stmt.bindString(7, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(8, latitude);
        }
    }

    /**
     * Same binding for Android's raw statement type; both overloads must bind identical slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthGpsItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }

        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(7, longitude);
        }

        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(8, latitude);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, which allows rows that hold
        // other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthGpsItem readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading, so a stored NULL becomes
        // null instead of 0 or a default.
        HealthGpsItem entity = new HealthGpsItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthGpsItem entity, int offset) {
        // Overwrites every field of the given object from the row, keeping the same column
        // positions and null rules.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthGpsItem entity, long rowId) {
        // Stores SQLite's new row id in the entity so greenDAO can treat it as persisted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthGpsItem entity) {
        // A null entity simply has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthGpsItem entity) {
        // No id means not yet inserted; the entity itself must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing HEALTH_GPS_ITEM rows.
        return true;
    }

}
