/*
 * Maps HealthSleepItem objects to and from the HEALTH_SLEEP_ITEM table for greenDAO's AbstractDao,
 * which calls these hooks during inserts, updates, loads and key lookups. Writes go through
 * bindValues, which copies fields into statement parameters 1 to 8 in column order. Reads go
 * through readEntity, which copies cursor columns back into an entity, starting at an offset the
 * caller gives. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets must stay aligned, so adding or moving a column means editing all of them
 * together.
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
 * DAO for table "HEALTH_SLEEP_ITEM", in greenDAO's generated form.
 */
public class HealthSleepItemDao extends AbstractDao<HealthSleepItem, Long> {

    public static final String TABLENAME = "HEALTH_SLEEP_ITEM";

    /**
     * Properties of entity HealthSleepItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by cursor reads (offset + ordinal) and, plus
         * one, by statement binds; the id maps to SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DId = new Property(1, long.class, "dId", false, "D_ID");
        public final static Property Year = new Property(2, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * Dates are held as epoch milliseconds in an INTEGER column, so queries on this property
         * compare long values.
         */
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property OffsetMinute = new Property(6, int.class, "offsetMinute", false, "OFFSET_MINUTE");
        public final static Property SleepStatus = new Property(7, int.class, "sleepStatus", false, "SLEEP_STATUS");
    }

    public HealthSleepItemDao(DaoConfig config) {
        super(config);
    }

    public HealthSleepItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on a database that already has the
        // table; with false, a second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out increasing row ids that are not reused after
        // deletes; DATE is the only nullable data column.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_SLEEP_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"D_ID\" INTEGER NOT NULL ," + // 1: dId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"DATE\" INTEGER ," + // 5: date
                "\"OFFSET_MINUTE\" INTEGER NOT NULL ," + // 6: offsetMinute
                "\"SLEEP_STATUS\" INTEGER NOT NULL);"); // 7: sleepStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_SLEEP_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthSleepItem entity) {
        // Statements are reused between entities, so earlier values are cleared first; otherwise a
        // null id or date here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one more than the Properties ordinal; a null id is left as
            // NULL so the AUTOINCREMENT key is assigned on insert.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDId());
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindLong(5, entity.getDay());

        java.util.Date date = entity.getDate();
        if (date != null) {
            // A Date is stored as milliseconds: new Date(1500) is bound as 1500, and readEntity
            // turns it back into new Date(1500).
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getSleepStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthSleepItem entity) {
        // Binds the same values as the DatabaseStatement overload, but for Android's
        // SQLiteStatement; both must bind identical indexes in identical order.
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
        stmt.bindLong(7, entity.getOffsetMinute());
        stmt.bindLong(8, entity.getSleepStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, giving null when the row has none.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HealthSleepItem readEntity(Cursor cursor, int offset) {
        // Column i of this entity sits at cursor index offset + i, so with offset 3 the date is
        // read from index 8 and sleepStatus from index 10. The NOT NULL columns are read without
        // null checks.
        HealthSleepItem entity = new HealthSleepItem( //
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
    public void readEntity(Cursor cursor, HealthSleepItem entity, int offset) {
        // Fills an existing instance instead of allocating one and overwrites every field, setting
        // date to null when the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDId(cursor.getLong(offset + 1));
        entity.setYear(cursor.getInt(offset + 2));
        entity.setMonth(cursor.getInt(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setOffsetMinute(cursor.getInt(offset + 6));
        entity.setSleepStatus(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(HealthSleepItem entity, long rowId) {
        // Writes the key SQLite assigned on insert back into the entity, so hasKey and getKey see
        // it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HealthSleepItem entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthSleepItem entity) {
        // True once the entity has been inserted or loaded, because id is null only before that.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
