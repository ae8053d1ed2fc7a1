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
 * DAO for table "HEALTH_HRVBEAN".
*/
public class HealthHRVBeanDao extends AbstractDao<HealthHRVBean, Long> {

    public static final String TABLENAME = "HEALTH_HRVBEAN";

    /**
     * Properties of entity HealthHRVBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column index and the last argument is the SQL column name;
         * both must match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property UploadSuccess = new Property(2, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(5, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(6, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Items = new Property(7, String.class, "items", false, "ITEMS");
        public final static Property MaxValue = new Property(8, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(9, int.class, "minValue", false, "MIN_VALUE");
        public final static Property TotalCount = new Property(10, int.class, "totalCount", false, "TOTAL_COUNT");
        public final static Property TotalValue = new Property(11, int.class, "totalValue", false, "TOTAL_VALUE");
        public final static Property LatestValue = new Property(12, int.class, "latestValue", false, "LATEST_VALUE");
        public final static Property AvgValue = new Property(13, int.class, "avgValue", false, "AVG_VALUE");
        public final static Property ChartItems = new Property(14, String.class, "chartItems", false, "CHART_ITEMS");
        public final static Property SourceOs = new Property(15, int.class, "sourceOs", false, "SOURCE_OS");
        public final static Property ItemMapList = new Property(16, String.class, "ItemMapList", false, "ITEM_MAP_LIST");
        public final static Property DeviceItemList = new Property(17, String.class, "DeviceItemList", false, "DEVICE_ITEM_LIST");
    }

    private DaoSession daoSession;

    /**
     * One converter instance per DAO is shared by every bind and read call on it.
     */
    private final ListConvert ItemMapListConverter = new ListConvert();
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();


    public HealthHRVBeanDao(DaoConfig config) {
        super(config);
    }

    public HealthHRVBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists and
        // leaves its old schema unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_HRVBEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 2: uploadSuccess
                "\"DATE\" TEXT," + // 3: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"SOURCE_MAC\" TEXT," + // 5: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 6: deviceName
                "\"ITEMS\" TEXT," + // 7: items
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 8: maxValue
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 9: minValue
                "\"TOTAL_COUNT\" INTEGER NOT NULL ," + // 10: totalCount
                "\"TOTAL_VALUE\" INTEGER NOT NULL ," + // 11: totalValue
                "\"LATEST_VALUE\" INTEGER NOT NULL ," + // 12: latestValue
                "\"AVG_VALUE\" INTEGER NOT NULL ," + // 13: avgValue
                "\"CHART_ITEMS\" TEXT," + // 14: chartItems
                "\"SOURCE_OS\" INTEGER NOT NULL ," + // 15: sourceOs
                "\"ITEM_MAP_LIST\" TEXT," + // 16: ItemMapList
                "\"DEVICE_ITEM_LIST\" TEXT);"); // 17: DeviceItemList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_HRVBEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthHRVBean entity) {
        // Clearing first matters because greenDAO reuses this statement across entities; a null
        // field is bound by skipping it, so without the clear a skipped slot would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null Id leaves slot 1 unbound, so SQLite assigns the next rowid to the INTEGER PRIMARY
        // KEY; a non-null Id inserts or replaces that exact row.
        Long Id = entity.getId();
        if (Id != null) {
            // Bind positions are 1-based and run one above the Properties ordinal, so Id at
            // ordinal 0 binds to 1 and DeviceItemList at ordinal 17 binds to 18.
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        // The boolean is stored as 1 or 0 in an INTEGER NOT NULL column; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(3, entity.getUploadSuccess() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getTimestamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(6, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(8, items);
        }
        stmt.bindLong(9, entity.getMaxValue());
        stmt.bindLong(10, entity.getMinValue());
        stmt.bindLong(11, entity.getTotalCount());
        stmt.bindLong(12, entity.getTotalValue());
        stmt.bindLong(13, entity.getLatestValue());
        stmt.bindLong(14, entity.getAvgValue());
 
        String chartItems = entity.getChartItems();
        if (chartItems != null) {
            stmt.bindString(15, chartItems);
        }
        stmt.bindLong(16, entity.getSourceOs());
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            // The list is stored as one TEXT value made by ItemMapListConverter; readEntity must
            // pass it back through the same converter, so both directions have to change together.
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            // The device list is serialized the same way through DeviceItemListConverter, and a
            // null list stays NULL rather than being stored as an empty value.
            stmt.bindString(18, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthHRVBean entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getUploadSuccess() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getTimestamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(6, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(7, deviceName);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(8, items);
        }
        stmt.bindLong(9, entity.getMaxValue());
        stmt.bindLong(10, entity.getMinValue());
        stmt.bindLong(11, entity.getTotalCount());
        stmt.bindLong(12, entity.getTotalValue());
        stmt.bindLong(13, entity.getLatestValue());
        stmt.bindLong(14, entity.getAvgValue());
 
        String chartItems = entity.getChartItems();
        if (chartItems != null) {
            stmt.bindString(15, chartItems);
        }
        stmt.bindLong(16, entity.getSourceOs());
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(17, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(18, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
    }

    @Override
    protected final void attachEntity(HealthHRVBean entity) {
        super.attachEntity(entity);
        // The session is handed to the entity after the base attach step, so the entity can reach
        // this session's other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offsets here are 0-based from offset, matching the Properties ordinals, unlike
        // the 1-based bind positions.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthHRVBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches the column order in
        // createTable; reordering columns means changing createTable, Properties, both bindValues
        // and both readEntity methods together.
        HealthHRVBean entity = new HealthHRVBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.getShort(offset + 2) != 0, // uploadSuccess
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceMac
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // deviceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // items
            cursor.getInt(offset + 8), // maxValue
            cursor.getInt(offset + 9), // minValue
            cursor.getInt(offset + 10), // totalCount
            cursor.getInt(offset + 11), // totalValue
            cursor.getInt(offset + 12), // latestValue
            cursor.getInt(offset + 13), // avgValue
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // chartItems
            cursor.getInt(offset + 15), // sourceOs
            cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // ItemMapList
            cursor.isNull(offset + 17) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 17)) // DeviceItemList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthHRVBean entity, int offset) {
        // This refills an existing instance in place, using the same column mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUploadSuccess(cursor.getShort(offset + 2) != 0);
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setSourceMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItems(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaxValue(cursor.getInt(offset + 8));
        entity.setMinValue(cursor.getInt(offset + 9));
        entity.setTotalCount(cursor.getInt(offset + 10));
        entity.setTotalValue(cursor.getInt(offset + 11));
        entity.setLatestValue(cursor.getInt(offset + 12));
        entity.setAvgValue(cursor.getInt(offset + 13));
        entity.setChartItems(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSourceOs(cursor.getInt(offset + 15));
        entity.setItemMapList(cursor.isNull(offset + 16) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setDeviceItemList(cursor.isNull(offset + 17) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthHRVBean entity, long rowId) {
        // After an insert the entity takes the rowid SQLite assigned, so later updates and deletes
        // find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthHRVBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthHRVBean entity) {
        // Unlike getKey, this dereferences the entity and throws on null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
