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
* DAO for table "BREATHE_RATE".
*/
public class BreatheRateDao extends AbstractDao<BreatheRate, Long> {

    public static final String TABLENAME = "BREATHE_RATE";

    /**
     * Properties of entity BreatheRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "Date", false, "DATE");
        public final static Property StartTime = new Property(3, long.class, "StartTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, long.class, "EndTime", false, "END_TIME");
        public final static Property Items = new Property(5, String.class, "Items", false, "ITEMS");
        public final static Property MaxValue = new Property(6, int.class, "MaxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(7, int.class, "MinValue", false, "MIN_VALUE");
        public final static Property LatestValue = new Property(8, int.class, "LatestValue", false, "LATEST_VALUE");
        public final static Property TotalValue = new Property(9, int.class, "TotalValue", false, "TOTAL_VALUE");
        public final static Property TotalCount = new Property(10, int.class, "TotalCount", false, "TOTAL_COUNT");
        public final static Property DeviceName = new Property(11, String.class, "DeviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(12, String.class, "DeviceMac", false, "DEVICE_MAC");
        public final static Property TimeStamp = new Property(13, long.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property UploadSuccess = new Property(14, boolean.class, "UploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property DeviceItemList = new Property(15, String.class, "DeviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(16, String.class, "ItemMapList", false, "ITEM_MAP_LIST");
    };

    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    private DaoSession daoSession;


    public BreatheRateDao(DaoConfig config) {
        super(config);
    }
    
    public BreatheRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals (0..16) and the cursor offsets used
        // in readEntity; reordering columns without updating both breaks every read.
        db.execSQL("CREATE TABLE " + constraint + "\"BREATHE_RATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"DATE\" TEXT," + // 2: Date
                "\"START_TIME\" INTEGER NOT NULL ," + // 3: StartTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: EndTime
                "\"ITEMS\" TEXT," + // 5: Items
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 6: MaxValue
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 7: MinValue
                "\"LATEST_VALUE\" INTEGER NOT NULL ," + // 8: LatestValue
                "\"TOTAL_VALUE\" INTEGER NOT NULL ," + // 9: TotalValue
                "\"TOTAL_COUNT\" INTEGER NOT NULL ," + // 10: TotalCount
                "\"DEVICE_NAME\" TEXT," + // 11: DeviceName
                "\"DEVICE_MAC\" TEXT," + // 12: DeviceMac
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 13: TimeStamp
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 14: UploadSuccess
                "\"DEVICE_ITEM_LIST\" TEXT," + // 15: DeviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 16: ItemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BREATHE_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BreatheRate entity) {
        // Bindings are cleared first because null fields are skipped rather than bound; without
        // the clear, a reused statement would keep the previous entity's value in that slot and
        // write it as this row's value.
        stmt.clearBindings();
 
        // A null Id leaves parameter 1 unbound, so SQLite stores NULL into the INTEGER PRIMARY KEY
        // AUTOINCREMENT column and assigns a new row id.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Statement parameters are 1-based while Properties ordinals are 0-based, so each column's
        // parameter index is its ordinal plus one, e.g. UserId ordinal 1 binds at 2.
        stmt.bindLong(2, entity.getUserId());
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(6, Items);
        }
        stmt.bindLong(7, entity.getMaxValue());
        stmt.bindLong(8, entity.getMinValue());
        stmt.bindLong(9, entity.getLatestValue());
        stmt.bindLong(10, entity.getTotalValue());
        stmt.bindLong(11, entity.getTotalCount());
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(12, DeviceName);
        }
 
        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(13, DeviceMac);
        }
        stmt.bindLong(14, entity.getTimeStamp());
        // The boolean is stored as 1 or 0 because the column is INTEGER; readEntity maps any
        // nonzero value back to true.
        stmt.bindLong(15, entity.getUploadSuccess() ? 1L: 0L);
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            // The device list is persisted as a single TEXT value produced by the converter;
            // readEntity must use the same converter so the text round-trips.
            stmt.bindString(16, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BreatheRate entity) {
        // Same binding layout as the DatabaseStatement overload; the two must be changed together
        // or inserts through one path will disagree with the other.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
        stmt.bindLong(4, entity.getStartTime());
        stmt.bindLong(5, entity.getEndTime());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(6, Items);
        }
        stmt.bindLong(7, entity.getMaxValue());
        stmt.bindLong(8, entity.getMinValue());
        stmt.bindLong(9, entity.getLatestValue());
        stmt.bindLong(10, entity.getTotalValue());
        stmt.bindLong(11, entity.getTotalCount());
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(12, DeviceName);
        }
 
        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(13, DeviceMac);
        }
        stmt.bindLong(14, entity.getTimeStamp());
        stmt.bindLong(15, entity.getUploadSuccess() ? 1L: 0L);
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(16, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    @Override
    protected final void attachEntity(BreatheRate entity) {
        super.attachEntity(entity);
        // The session is attached to every loaded or inserted entity so the entity can reach other
        // DAOs; with the one-argument constructor daoSession stays null and null is what gets set.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is added because the key may sit at a later position in a joined cursor; a NULL
        // id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BreatheRate readEntity(Cursor cursor, int offset) {
        // Argument order must follow the entity constructor's parameter order and the column
        // ordinals; nullable TEXT columns map NULL to null, while NOT NULL numeric columns are
        // read directly.
        BreatheRate entity = new BreatheRate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Date
            cursor.getLong(offset + 3), // StartTime
            cursor.getLong(offset + 4), // EndTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Items
            cursor.getInt(offset + 6), // MaxValue
            cursor.getInt(offset + 7), // MinValue
            cursor.getInt(offset + 8), // LatestValue
            cursor.getInt(offset + 9), // TotalValue
            cursor.getInt(offset + 10), // TotalCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // DeviceName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // DeviceMac
            cursor.getLong(offset + 13), // TimeStamp
            cursor.getShort(offset + 14) != 0, // UploadSuccess
            cursor.isNull(offset + 15) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 15)), // DeviceItemList
            cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)) // ItemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BreatheRate entity, int offset) {
        // This overload refills an existing instance in place instead of constructing a new one;
        // it must assign every column, or stale values from the previous row remain.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setItems(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaxValue(cursor.getInt(offset + 6));
        entity.setMinValue(cursor.getInt(offset + 7));
        entity.setLatestValue(cursor.getInt(offset + 8));
        entity.setTotalValue(cursor.getInt(offset + 9));
        entity.setTotalCount(cursor.getInt(offset + 10));
        entity.setDeviceName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceMac(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimeStamp(cursor.getLong(offset + 13));
        entity.setUploadSuccess(cursor.getShort(offset + 14) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 15) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setItemMapList(cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BreatheRate entity, long rowId) {
        // The SQLite row id is copied into the entity so that later updates and deletes by key
        // target the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BreatheRate entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BreatheRate entity) {
        // Unlike getKey, this dereferences the entity, so a null entity throws
        // NullPointerException; an entity without an Id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
