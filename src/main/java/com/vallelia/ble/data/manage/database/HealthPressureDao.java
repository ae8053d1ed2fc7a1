/*
 * Maps HealthPressure objects to rows of the HEALTH_PRESSURE table through greenDAO's AbstractDao,
 * keyed by the nullable Long id. createTable and dropTable manage the schema. bindValues turns an
 * entity into statement parameters, and readKey and readEntity turn cursor rows back into
 * entities. All of them rely on one column order, fixed by the ordinals in Properties: ordinal n
 * is parameter n + 1 when binding and column offset + n when reading, so a column added or moved
 * must change in all of these places together.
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
 * DAO for table "HEALTH_PRESSURE", in greenDAO's generated form.
 */
public class HealthPressureDao extends AbstractDao<HealthPressure, Long> {

    public static final String TABLENAME = "HEALTH_PRESSURE";

    /**
     * Properties of entity HealthPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the id field to the _id column as primary key; every ordinal here must
         * match the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DId = new Property(2, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(3, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(4, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(5, int.class, "day", false, "DAY");
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
        public final static Property StartTime = new Property(7, int.class, "startTime", false, "START_TIME");
        public final static Property Items = new Property(8, String.class, "items", false, "ITEMS");
    }

    public HealthPressureDao(DaoConfig config) {
        super(config);
    }

    public HealthPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, DATE and ITEMS accept NULL; every column backed by a Java primitive is NOT
        // NULL, since the entity can never supply null for it.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_PRESSURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"D_ID\" INTEGER NOT NULL ," + // 2: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 3: year
                "\"MONTH\" INTEGER NOT NULL ," + // 4: month
                "\"DAY\" INTEGER NOT NULL ," + // 5: day
                "\"DATE\" INTEGER ," + // 6: date
                "\"START_TIME\" INTEGER NOT NULL ," + // 7: startTime
                "\"ITEMS\" TEXT);"); // 8: items
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthPressure entity) {
        // Clearing first matters for a reused statement: a null id, date or items is left unbound
        // and must reach the database as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT value
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDId());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Dates are bound as epoch milliseconds, e.g. a Date 1000 ms after the epoch binds as
            // 1000, and readEntity rebuilds it with new Date(long).
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getStartTime());

        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthPressure entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDId());
        stmt.bindLong(4, entity.getYear());
        stmt.bindLong(5, entity.getMonth());
        stmt.bindLong(6, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getStartTime());

        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column, mapping NULL to null rather than to a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthPressure readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and each value is read at
        // offset plus its ordinal, so with offset 0 ITEMS comes from column 8. Nullable columns go
        // through isNull first so that NULL becomes a null id, date or items.
        HealthPressure entity = new HealthPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.getLong(offset + 1), //
            cursor.getLong(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.getInt(offset + 4), //
            cursor.getInt(offset + 5), //
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), //
            cursor.getInt(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HealthPressure entity, int offset) {
        // Refills an existing instance in place with the same mapping, overwriting every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDId(cursor.getLong(offset + 2));
        entity.setYear(cursor.getInt(offset + 3));
        entity.setMonth(cursor.getInt(offset + 4));
        entity.setDay(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setStartTime(cursor.getInt(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthPressure entity, long rowId) {
        // Copies the row id assigned on insert into the entity, so later updates and deletes reach
        // the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthPressure entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthPressure entity) {
        // Unlike getKey, this expects a non-null entity; a null id means the entity has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks the entity as updatable, so greenDAO accepts update calls for it.
        return true;
    }

}
