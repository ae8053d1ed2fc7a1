/*
 * Maps ServerHeartRateDayData to a 21-column SQLite table and back for greenDAO. createTable and
 * dropTable manage the schema. AbstractDao calls bindValues to fill insert and update statements,
 * readEntity and readKey to build objects from cursor rows, updateKeyAfterInsert to store the new
 * key, and attachEntity to link objects to the session. Every path uses the same column order, 0
 * for _id through 20 for ITEM_MAP_LIST, with statement bind indexes one higher. The two List
 * fields pass through converter instances owned by this DAO: to text when binding, back to lists
 * when reading.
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
 * DAO for table "SERVER_HEART_RATE_DAY_DATA".
 */
public class ServerHeartRateDayDataDao extends AbstractDao<ServerHeartRateDayData, Long> {

    public static final String TABLENAME = "SERVER_HEART_RATE_DAY_DATA";

    /**
     * Properties of entity ServerHeartRateDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; readEntity reads column offset+n and
         * bindValues binds index n+1 for the same field, so Date is cursor column 2 and bind index
         * 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property MaxValue = new Property(6, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(7, int.class, "minValue", false, "MIN_VALUE");
        public final static Property AvgValue = new Property(8, int.class, "avgValue", false, "AVG_VALUE");
        public final static Property LatestValue = new Property(9, int.class, "latestValue", false, "LATEST_VALUE");
        public final static Property SilentValue = new Property(10, int.class, "silentValue", false, "SILENT_VALUE");
        public final static Property SleepAvgHrValue = new Property(11, int.class, "sleepAvgHrValue", false, "SLEEP_AVG_HR_VALUE");
        public final static Property HeartMonitorType = new Property(12, int.class, "heartMonitorType", false, "HEART_MONITOR_TYPE");
        public final static Property SilentDeviceIndex = new Property(13, int.class, "silentDeviceIndex", false, "SILENT_DEVICE_INDEX");
        public final static Property SilentTimeStamp = new Property(14, long.class, "silentTimeStamp", false, "SILENT_TIME_STAMP");
        public final static Property Items = new Property(15, String.class, "items", false, "ITEMS");
        public final static Property ChartItems = new Property(16, String.class, "chartItems", false, "CHART_ITEMS");
        public final static Property UploadSuccess = new Property(17, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property FromPro = new Property(18, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * Declared with the raw List class; the element type is handled by the converter, not by
         * the Property.
         */
        public final static Property DeviceItemList = new Property(19, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(20, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter of each kind per DAO, used in both directions; the text they write must be
     * text they can read back, since rows already saved are parsed with them.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Null when built with the one-argument constructor, in which case attached entities get no
     * session and their delete, refresh and update throw.
     */
    private DaoSession daoSession;


    public ServerHeartRateDayDataDao(DaoConfig config) {
        super(config);
    }
    
    public ServerHeartRateDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields, booleans included, get NOT NULL INTEGER columns and are always bound;
        // String and List fields get nullable TEXT columns and are bound only when non-null.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_HEART_RATE_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 6: maxValue
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 7: minValue
                "\"AVG_VALUE\" INTEGER NOT NULL ," + // 8: avgValue
                "\"LATEST_VALUE\" INTEGER NOT NULL ," + // 9: latestValue
                "\"SILENT_VALUE\" INTEGER NOT NULL ," + // 10: silentValue
                "\"SLEEP_AVG_HR_VALUE\" INTEGER NOT NULL ," + // 11: sleepAvgHrValue
                "\"HEART_MONITOR_TYPE\" INTEGER NOT NULL ," + // 12: heartMonitorType
                "\"SILENT_DEVICE_INDEX\" INTEGER NOT NULL ," + // 13: silentDeviceIndex
                "\"SILENT_TIME_STAMP\" INTEGER NOT NULL ," + // 14: silentTimeStamp
                "\"ITEMS\" TEXT," + // 15: items
                "\"CHART_ITEMS\" TEXT," + // 16: chartItems
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 17: uploadSuccess
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 18: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 19: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 20: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored row; with ifExists false SQLite reports an error when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_HEART_RATE_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerHeartRateDayData entity) {
        // Statements are reused between rows, so clearing first makes every skipped null field
        // NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, and SQLite then assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        // Null strings are skipped here and for sourceMac and deviceName, leaving NULL in those
        // columns.
        if (date != null) {
            stmt.bindString(3, date);
        }
        // Primitives are bound unconditionally, so a timestamp never set is stored as 0, never
        // NULL.
        stmt.bindLong(4, entity.getTimestamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(5, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        stmt.bindLong(7, entity.getMaxValue());
        stmt.bindLong(8, entity.getMinValue());
        stmt.bindLong(9, entity.getAvgValue());
        stmt.bindLong(10, entity.getLatestValue());
        stmt.bindLong(11, entity.getSilentValue());
        stmt.bindLong(12, entity.getSleepAvgHrValue());
        stmt.bindLong(13, entity.getHeartMonitorType());
        // The default -1 is stored as is; to the table it is an ordinary value.
        stmt.bindLong(14, entity.getSilentDeviceIndex());
        stmt.bindLong(15, entity.getSilentTimeStamp());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(16, items);
        }
 
        String chartItems = entity.getChartItems();
        if (chartItems != null) {
            stmt.bindString(17, chartItems);
        }
        // Booleans become 1 or 0, matching the getShort(...) != 0 test in readEntity.
        stmt.bindLong(18, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(19, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // The converter turns the list into a string for the TEXT column; for a null list it
            // is not called and the column stays NULL.
            stmt.bindString(20, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            // Index 21 is column 20, the last one; it must stay in step with
            // Properties.ItemMapList and with readEntity.
            stmt.bindString(21, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    /**
     * Same bindings as the overload above but for a raw Android statement; a column added or moved
     * must be changed in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerHeartRateDayData entity) {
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
        stmt.bindLong(7, entity.getMaxValue());
        stmt.bindLong(8, entity.getMinValue());
        stmt.bindLong(9, entity.getAvgValue());
        stmt.bindLong(10, entity.getLatestValue());
        stmt.bindLong(11, entity.getSilentValue());
        stmt.bindLong(12, entity.getSleepAvgHrValue());
        stmt.bindLong(13, entity.getHeartMonitorType());
        stmt.bindLong(14, entity.getSilentDeviceIndex());
        stmt.bindLong(15, entity.getSilentTimeStamp());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(16, items);
        }
 
        String chartItems = entity.getChartItems();
        if (chartItems != null) {
            stmt.bindString(17, chartItems);
        }
        stmt.bindLong(18, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(19, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(20, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(21, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(ServerHeartRateDayData entity) {
        super.attachEntity(entity);
        // Passes the session held here, which is null after the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerHeartRateDayData readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so offset 0 reads columns 0
        // to 20 and offset 21 reads columns 21 to 41. Nullable columns become null, converters run
        // only on non-null text, and flags are true for any non-zero value, so a stored 2 reads as
        // true.
        ServerHeartRateDayData entity = new ServerHeartRateDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // maxValue
            cursor.getInt(offset + 7), // minValue
            cursor.getInt(offset + 8), // avgValue
            cursor.getInt(offset + 9), // latestValue
            cursor.getInt(offset + 10), // silentValue
            cursor.getInt(offset + 11), // sleepAvgHrValue
            cursor.getInt(offset + 12), // heartMonitorType
            cursor.getInt(offset + 13), // silentDeviceIndex
            cursor.getLong(offset + 14), // silentTimeStamp
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // items
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // chartItems
            cursor.getShort(offset + 17) != 0, // uploadSuccess
            cursor.getShort(offset + 18) != 0, // fromPro
            cursor.isNull(offset + 19) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // deviceItemList
            cursor.isNull(offset + 20) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 20)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerHeartRateDayData entity, int offset) {
        // Fills an existing instance in place, overwriting every field, id and both lists
        // included, with the same null rules as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaxValue(cursor.getInt(offset + 6));
        entity.setMinValue(cursor.getInt(offset + 7));
        entity.setAvgValue(cursor.getInt(offset + 8));
        entity.setLatestValue(cursor.getInt(offset + 9));
        entity.setSilentValue(cursor.getInt(offset + 10));
        entity.setSleepAvgHrValue(cursor.getInt(offset + 11));
        entity.setHeartMonitorType(cursor.getInt(offset + 12));
        entity.setSilentDeviceIndex(cursor.getInt(offset + 13));
        entity.setSilentTimeStamp(cursor.getLong(offset + 14));
        entity.setItems(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChartItems(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUploadSuccess(cursor.getShort(offset + 17) != 0);
        entity.setFromPro(cursor.getShort(offset + 18) != 0);
        // A NULL column gives a null list, so the converter is never handed null.
        entity.setDeviceItemList(cursor.isNull(offset + 19) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setItemMapList(cursor.isNull(offset + 20) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 20)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerHeartRateDayData entity, long rowId) {
        // Stores the SQLite row id in the entity so later update, delete and refresh find the row;
        // a row id of 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerHeartRateDayData entity) {
        // A null entity and an entity not yet inserted both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerHeartRateDayData entity) {
        // entity must not be null; true only once an id has been set or assigned on insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
