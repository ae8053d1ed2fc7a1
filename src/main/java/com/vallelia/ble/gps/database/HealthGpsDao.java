/*
 * Maps HealthGps to the HEALTH_GPS table for greenDAO. It supplies the schema, writes entity
 * fields into insert and update statements in column order, and reads cursor rows back into new or
 * existing objects. Column position ties the pieces together: property ordinal n is cursor column
 * offset+n and statement slot n+1.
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
 * DAO for table "HEALTH_GPS", in greenDAO's generated form.
 */
public class HealthGpsDao extends AbstractDao<HealthGps, Long> {

    public static final String TABLENAME = "HEALTH_GPS";

    /**
     * Properties of entity HealthGps.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity and bindValues use. The boolean
         * marks _id as the primary key that greenDAO uses for lookups, updates and deletes.
         */
        public final static Property HealthGpsId = new Property(0, Long.class, "healthGpsId", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(5, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(6, int.class, "minute", false, "MINUTE");
        public final static Property Second = new Property(7, int.class, "second", false, "SECOND");
        public final static Property Date = new Property(8, java.util.Date.class, "date", false, "DATE");
        public final static Property Data_interval = new Property(9, int.class, "data_interval", false, "DATA_INTERVAL");
    }

    public HealthGpsDao(DaoConfig config) {
        super(config);
    }

    public HealthGpsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE may be NULL; the primitive fields get NOT NULL. AUTOINCREMENT keeps
        // SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_GPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: healthGpsId
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"HOUR\" INTEGER NOT NULL ," + // 5: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 6: minute
                "\"SECOND\" INTEGER NOT NULL ," + // 7: second
                "\"DATE\" INTEGER ," + // 8: date
                "\"DATA_INTERVAL\" INTEGER NOT NULL);"); // 9: data_interval
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_GPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthGps entity) {
        // Clearing first matters because statements are reused. A null id or date skips its bind,
        // and without clearing that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long healthGpsId = entity.getHealthGpsId();
        if (healthGpsId != null) {
            // Slot 1 left unbound means NULL, so SQLite assigns a fresh row id on insert.
            stmt.bindLong(1, healthGpsId);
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
            // Stores the date as milliseconds since the epoch; readEntity rebuilds it with new
            // Date of the same long.
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.getData_interval());
    }

    /**
     * Same binding as the DatabaseStatement version for the raw Android statement type; the two
     * must stay identical or rows would differ depending on which path greenDAO takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthGps entity) {
        stmt.clearBindings();

        Long healthGpsId = entity.getHealthGpsId();
        if (healthGpsId != null) {
            stmt.bindLong(1, healthGpsId);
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
        stmt.bindLong(10, entity.getData_interval());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which lets its columns sit
        // after other columns in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthGps readEntity(Cursor cursor, int offset) {
        // Reads columns in property order; nullable columns are tested with isNull first, because
        // getLong on NULL would give 0 rather than null.
        HealthGps entity = new HealthGps( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getInt(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.getInt(offset + 6), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), //
            cursor.getInt(offset + 9)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthGps entity, int offset) {
        // Refills an existing object instead of creating a new one, with the same null handling as
        // the constructor path.
        entity.setHealthGpsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setHour(cursor.getInt(offset + 5));
        entity.setMinute(cursor.getInt(offset + 6));
        entity.setSecond(cursor.getInt(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setData_interval(cursor.getInt(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthGps entity, long rowId) {
        // Writes the id SQLite assigned back into the entity, so it counts as stored and later
        // updates target that row.
        entity.setHealthGpsId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthGps entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getHealthGpsId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthGps entity) {
        // An entity without an id counts as not yet stored; unlike getKey, this dereferences the
        // entity directly.
        return entity.getHealthGpsId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO write changes to existing HEALTH_GPS rows.
        return true;
    }

}
