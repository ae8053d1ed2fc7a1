/*
 * Maps MaxOxy objects to rows of MAX_OXY for greenDAO's AbstractDao. bindValues fills insert and
 * update statements, readEntity and readKey build objects from cursors, and updateKeyAfterInsert
 * writes the generated id back. Each of the eighteen columns is addressed by position, so the
 * Properties ordinal, the createTable order, the 1-based bind position and the cursor offset must
 * agree; for example, uploadSuccess is ordinal 17, bind position 18 and cursor offset+17. The two
 * list fields become TEXT through DeviceListItemConverter and ListConvert.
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
 * DAO for table "MAX_OXY".
 */
public class MaxOxyDao extends AbstractDao<MaxOxy, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable, so a rename has to touch all
     * three.
     */
    public static final String TABLENAME = "MAX_OXY";

    /**
     * Properties of entity MaxOxy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which also serves as the cursor column offset in
         * readEntity; the last argument is the column name used by queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Level = new Property(6, int.class, "level", false, "LEVEL");
        public final static Property MaxValue = new Property(7, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(8, int.class, "minValue", false, "MIN_VALUE");
        public final static Property TotalCount = new Property(9, int.class, "totalCount", false, "TOTAL_COUNT");
        public final static Property TotalValue = new Property(10, int.class, "totalValue", false, "TOTAL_VALUE");
        public final static Property LatestValue = new Property(11, int.class, "latestValue", false, "LATEST_VALUE");
        public final static Property Items = new Property(12, String.class, "items", false, "ITEMS");
        public final static Property SportType = new Property(13, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property SyncDataType = new Property(14, String.class, "syncDataType", false, "SYNC_DATA_TYPE");
        /**
         * Both list properties are declared with the raw List class because their columns hold
         * converted text, not lists.
         */
        public final static Property DeviceItemList = new Property(15, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(16, List.class, "itemMapList", false, "ITEM_MAP_LIST");
        public final static Property UploadSuccess = new Property(17, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
    }

    /**
     * One converter per list field, shared by both bindValues overloads and both readEntity
     * methods; this DAO only passes them non-null values, since null fields are bound and read as
     * SQL NULL.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    private DaoSession daoSession;


    public MaxOxyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Stores the session for attachEntity; the one-argument constructor leaves it null.
     */
    public MaxOxyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call run again on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object fields map to plain TEXT columns that allow NULL, while primitive fields are NOT
        // NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"MAX_OXY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"LEVEL\" INTEGER NOT NULL ," + // 6: level
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 7: maxValue
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 8: minValue
                "\"TOTAL_COUNT\" INTEGER NOT NULL ," + // 9: totalCount
                "\"TOTAL_VALUE\" INTEGER NOT NULL ," + // 10: totalValue
                "\"LATEST_VALUE\" INTEGER NOT NULL ," + // 11: latestValue
                "\"ITEMS\" TEXT," + // 12: items
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 13: sportType
                "\"SYNC_DATA_TYPE\" TEXT," + // 14: syncDataType
                "\"DEVICE_ITEM_LIST\" TEXT," + // 15: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT," + // 16: itemMapList
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL );"); // 17: uploadSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all stored rows; IF EXISTS avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAX_OXY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MaxOxy entity) {
        // The statement is reused for many rows, so earlier bindings are cleared and every null
        // field skipped below is bound as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With a null id, _id stays NULL and AUTOINCREMENT assigns the next key on insert.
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
        // The int fields are widened to long for binding, and readEntity narrows them back with
        // getInt.
        stmt.bindLong(7, entity.getLevel());
        stmt.bindLong(8, entity.getMaxValue());
        stmt.bindLong(9, entity.getMinValue());
        stmt.bindLong(10, entity.getTotalCount());
        stmt.bindLong(11, entity.getTotalValue());
        stmt.bindLong(12, entity.getLatestValue());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(13, items);
        }
        stmt.bindLong(14, entity.getSportType());
 
        String syncDataType = entity.getSyncDataType();
        if (syncDataType != null) {
            stmt.bindString(15, syncDataType);
        }
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // The converter's output goes in as plain text; its format is decided by
            // DeviceListItemConverter.
            stmt.bindString(16, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            // ListConvert writes JSON, so the list [4,5] is stored as "[4,5]".
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(18, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MaxOxy entity) {
        // Must stay identical to the DatabaseStatement overload, with the same positions, null
        // skips and converters, or the two statement paths write different rows.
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
        stmt.bindLong(7, entity.getLevel());
        stmt.bindLong(8, entity.getMaxValue());
        stmt.bindLong(9, entity.getMinValue());
        stmt.bindLong(10, entity.getTotalCount());
        stmt.bindLong(11, entity.getTotalValue());
        stmt.bindLong(12, entity.getLatestValue());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(13, items);
        }
        stmt.bindLong(14, entity.getSportType());
 
        String syncDataType = entity.getSyncDataType();
        if (syncDataType != null) {
            stmt.bindString(15, syncDataType);
        }
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(16, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
        stmt.bindLong(18, entity.getUploadSuccess() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(MaxOxy entity) {
        super.attachEntity(entity);
        // Gives each attached entity the session so that its own delete, refresh and update calls
        // can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MaxOxy readEntity(Cursor cursor, int offset) {
        // Values are passed by position into the full MaxOxy constructor, so its parameter order
        // must match the column order; offset lets the columns start later in a joined cursor row.
        MaxOxy entity = new MaxOxy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // level
            cursor.getInt(offset + 7), // maxValue
            cursor.getInt(offset + 8), // minValue
            cursor.getInt(offset + 9), // totalCount
            cursor.getInt(offset + 10), // totalValue
            cursor.getInt(offset + 11), // latestValue
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // items
            cursor.getInt(offset + 13), // sportType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // syncDataType
            cursor.isNull(offset + 15) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // deviceItemList
            cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // itemMapList
            cursor.getShort(offset + 17) != 0 // uploadSuccess
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MaxOxy entity, int offset) {
        // Overwrites all eighteen fields of an existing object in place, which isEntityUpdateable
        // returning true permits.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel(cursor.getInt(offset + 6));
        entity.setMaxValue(cursor.getInt(offset + 7));
        entity.setMinValue(cursor.getInt(offset + 8));
        entity.setTotalCount(cursor.getInt(offset + 9));
        entity.setTotalValue(cursor.getInt(offset + 10));
        entity.setLatestValue(cursor.getInt(offset + 11));
        entity.setItems(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSportType(cursor.getInt(offset + 13));
        entity.setSyncDataType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceItemList(cursor.isNull(offset + 15) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        // A NULL column gives a null list, while a stored "[]" gives an empty list from
        // ListConvert.
        entity.setItemMapList(cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        // Any nonzero stored value reads as true.
        entity.setUploadSuccess(cursor.getShort(offset + 17) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MaxOxy entity, long rowId) {
        // For example, an object inserted with a null id that receives rowId 42 gets id 42, and 42
        // is also returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MaxOxy entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaxOxy entity) {
        // Dereferences the entity, so it must not be null; true once an id is set or written back
        // after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets readEntity(cursor, entity, offset) refill existing objects rather
        // than always building new ones.
        return true;
    }
    
}
