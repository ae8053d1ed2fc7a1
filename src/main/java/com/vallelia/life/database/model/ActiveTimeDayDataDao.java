/*
 * Maps ActiveTimeDayData objects to rows of one SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy fields into prepared statements on
 * write, and the two readEntity methods copy cursor columns back on read. Column position is the
 * shared contract: Properties ordinals, CREATE TABLE order, readEntity offsets and bind indexes
 * (each one higher) must stay aligned. Two list fields pass through converter objects held by this
 * DAO. After an insert the base class calls updateKeyAfterInsert and attachEntity, which give the
 * entity its id and a session for its own delete, refresh and update calls.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACTIVE_TIME_DAY_DATA".
 */
public class ActiveTimeDayDataDao extends AbstractDao<ActiveTimeDayData, Long> {

    /**
     * Same name as the one quoted in the SQL below. These are separate literals, so a rename must
     * change all of them.
     */
    public static final String TABLENAME = "ACTIVE_TIME_DAY_DATA";

    /**
     * Properties of entity ActiveTimeDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which is also the cursor offset read in
         * readEntity. The boolean marks the primary key, and the last argument is the SQL column
         * name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property TotalSeconds = new Property(6, int.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property MediumOrHigherSeconds = new Property(7, int.class, "mediumOrHigherSeconds", false, "MEDIUM_OR_HIGHER_SECONDS");
        public final static Property TargetTotalSeconds = new Property(8, int.class, "targetTotalSeconds", false, "TARGET_TOTAL_SECONDS");
        public final static Property TargetExerciseDuration = new Property(9, int.class, "targetExerciseDuration", false, "TARGET_EXERCISE_DURATION");
        public final static Property TotalWearDuration = new Property(10, int.class, "totalWearDuration", false, "TOTAL_WEAR_DURATION");
        public final static Property TotalDistance = new Property(11, float.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property WearDurationList = new Property(12, String.class, "wearDurationList", false, "WEAR_DURATION_LIST");
        public final static Property Items = new Property(13, String.class, "items", false, "ITEMS");
        public final static Property Uploaded = new Property(14, boolean.class, "uploaded", false, "UPLOADED");
        public final static Property FromPro = new Property(15, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * Typed as raw List, though the column itself holds TEXT produced by the converter.
         */
        public final static Property DeviceItemList = new Property(16, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(17, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter instance per DAO, reused for every row in both directions.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null, and
     * entities remain detached.
     */
    private DaoSession daoSession;


    public ActiveTimeDayDataDao(DaoConfig config) {
        super(config);
    }
    
    public ActiveTimeDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed fields become nullable columns and primitives become NOT NULL. Booleans are
        // stored as INTEGER and the lists as TEXT. AUTOINCREMENT keeps SQLite from reusing the ids
        // of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVE_TIME_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"TOTAL_SECONDS\" INTEGER NOT NULL ," + // 6: totalSeconds
                "\"MEDIUM_OR_HIGHER_SECONDS\" INTEGER NOT NULL ," + // 7: mediumOrHigherSeconds
                "\"TARGET_TOTAL_SECONDS\" INTEGER NOT NULL ," + // 8: targetTotalSeconds
                "\"TARGET_EXERCISE_DURATION\" INTEGER NOT NULL ," + // 9: targetExerciseDuration
                "\"TOTAL_WEAR_DURATION\" INTEGER NOT NULL ," + // 10: totalWearDuration
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 11: totalDistance
                "\"WEAR_DURATION_LIST\" TEXT," + // 12: wearDurationList
                "\"ITEMS\" TEXT," + // 13: items
                "\"UPLOADED\" INTEGER NOT NULL ," + // 14: uploaded
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 15: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 16: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 17: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVE_TIME_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActiveTimeDayData entity) {
        // Nullable fields are bound only when non-null, so clearing first stops a reused statement
        // from keeping the previous entity's value. An unbound parameter is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL on insert, which lets SQLite pick the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based: the field at column position n uses index n + 1, so userId at
        // position 1 binds to 2.
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(5, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        // Primitive int fields are always bound, so their NOT NULL columns never receive NULL.
        stmt.bindLong(7, entity.getTotalSeconds());
        stmt.bindLong(8, entity.getMediumOrHigherSeconds());
        stmt.bindLong(9, entity.getTargetTotalSeconds());
        stmt.bindLong(10, entity.getTargetExerciseDuration());
        stmt.bindLong(11, entity.getTotalWearDuration());
        // The float is widened to double for the REAL column and read back with getFloat, so
        // stored values round-trip at float precision.
        stmt.bindDouble(12, entity.getTotalDistance());
 
        String wearDurationList = entity.getWearDurationList();
        if (wearDurationList != null) {
            stmt.bindString(13, wearDurationList);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(14, items);
        }
        // true becomes 1 and false becomes 0; readEntity treats any non-zero value as true.
        stmt.bindLong(15, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(16, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // The converter's String result becomes the TEXT column. A null list leaves the column
            // NULL and never reaches the converter.
            stmt.bindString(17, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(18, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, but for the platform SQLiteStatement. Any
     * column change must be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActiveTimeDayData entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(5, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        stmt.bindLong(7, entity.getTotalSeconds());
        stmt.bindLong(8, entity.getMediumOrHigherSeconds());
        stmt.bindLong(9, entity.getTargetTotalSeconds());
        stmt.bindLong(10, entity.getTargetExerciseDuration());
        stmt.bindLong(11, entity.getTotalWearDuration());
        stmt.bindDouble(12, entity.getTotalDistance());
 
        String wearDurationList = entity.getWearDurationList();
        if (wearDurationList != null) {
            stmt.bindString(13, wearDurationList);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(14, items);
        }
        stmt.bindLong(15, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(16, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(17, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(18, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(ActiveTimeDayData entity) {
        // The base class runs first; the session is then set so the entity's own delete, refresh
        // and update can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset, so a key can be taken from a cursor
        // without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ActiveTimeDayData readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. With offset 0, totalSeconds is
        // read from index 6; with offset 5, from index 11. NULL text and list columns become null,
        // and the converters only see non-NULL text.
        ActiveTimeDayData entity = new ActiveTimeDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // totalSeconds
            cursor.getInt(offset + 7), // mediumOrHigherSeconds
            cursor.getInt(offset + 8), // targetTotalSeconds
            cursor.getInt(offset + 9), // targetExerciseDuration
            cursor.getInt(offset + 10), // totalWearDuration
            cursor.getFloat(offset + 11), // totalDistance
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wearDurationList
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // items
            cursor.getShort(offset + 14) != 0, // uploaded
            cursor.getShort(offset + 15) != 0, // fromPro
            cursor.isNull(offset + 16) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // deviceItemList
            cursor.isNull(offset + 17) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 17)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActiveTimeDayData entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the
        // constructor variant. The base class uses this path when refreshing an entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalSeconds(cursor.getInt(offset + 6));
        entity.setMediumOrHigherSeconds(cursor.getInt(offset + 7));
        entity.setTargetTotalSeconds(cursor.getInt(offset + 8));
        entity.setTargetExerciseDuration(cursor.getInt(offset + 9));
        entity.setTotalWearDuration(cursor.getInt(offset + 10));
        entity.setTotalDistance(cursor.getFloat(offset + 11));
        entity.setWearDurationList(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItems(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUploaded(cursor.getShort(offset + 14) != 0);
        entity.setFromPro(cursor.getShort(offset + 15) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 16) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setItemMapList(cursor.isNull(offset + 17) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ActiveTimeDayData entity, long rowId) {
        // rowId is the id SQLite returned for the new row. Storing it makes hasKey true, so later
        // update and delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ActiveTimeDayData entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActiveTimeDayData entity) {
        // A non-null id means the entity already has a row key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities may be changed after loading.
        return true;
    }
    
}
