/*
 * Maps BodyElectricityInfo objects to rows of BODY_ELECTRICITY_INFO for greenDAO's AbstractDao,
 * keyed by the Long id. Four places must list the 22 columns in the same order: Properties gives
 * each column its index, createTable declares them, bindValues writes field n to bind position
 * n+1, and readEntity reads field n from cursor column offset+n. The two list fields pass through
 * converter instances, becoming text on write and lists on read. Entities passing through
 * attachEntity receive the session, which is what lets their own delete, refresh and update work.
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
 * DAO for table "BODY_ELECTRICITY_INFO".
 */
public class BodyElectricityInfoDao extends AbstractDao<BodyElectricityInfo, Long> {

    /**
     * createTable and dropTable spell the same name out in their SQL instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "BODY_ELECTRICITY_INFO";

    /**
     * Properties of entity BodyElectricityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index used by bindValues and readEntity; true marks
         * this as the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property DataTime = new Property(2, String.class, "dataTime", false, "DATA_TIME");
        public final static Property AvgValue = new Property(3, float.class, "avgValue", false, "AVG_VALUE");
        public final static Property LatestValue = new Property(4, float.class, "latestValue", false, "LATEST_VALUE");
        public final static Property ActiveBodyPower = new Property(5, float.class, "activeBodyPower", false, "ACTIVE_BODY_POWER");
        public final static Property OffsetStartTime = new Property(6, int.class, "offsetStartTime", false, "OFFSET_START_TIME");
        public final static Property DataType = new Property(7, int.class, "dataType", false, "DATA_TYPE");
        public final static Property DataSize = new Property(8, int.class, "dataSize", false, "DATA_SIZE");
        public final static Property RecoverData = new Property(9, String.class, "recoverData", false, "RECOVER_DATA");
        public final static Property ConsumeData = new Property(10, String.class, "consumeData", false, "CONSUME_DATA");
        public final static Property SourceMac = new Property(11, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(12, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property Items = new Property(13, String.class, "items", false, "ITEMS");
        public final static Property Timestamp = new Property(14, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property UploadSuccess = new Property(15, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property MaxValue = new Property(16, Float.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(17, Float.class, "minValue", false, "MIN_VALUE");
        public final static Property TotalEffectiveValue = new Property(18, float.class, "totalEffectiveValue", false, "TOTAL_EFFECTIVE_VALUE");
        public final static Property TotalEffectiveCount = new Property(19, int.class, "totalEffectiveCount", false, "TOTAL_EFFECTIVE_COUNT");
        /**
         * Both list properties are declared with the raw List class; the column holds the
         * converter's text, so a query condition on them compares against that text.
         */
        public final static Property DeviceItemList = new Property(20, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(21, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter of each kind is created per DAO and reused for every entity it binds or reads.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to entities, leaving their active methods throwing
     * DaoException.
     */
    private DaoSession daoSession;


    public BodyElectricityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BodyElectricityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and nullable fields get plain ones; AUTOINCREMENT
        // makes SQLite never reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_ELECTRICITY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATA_TIME\" TEXT," + // 2: dataTime
                "\"AVG_VALUE\" REAL NOT NULL ," + // 3: avgValue
                "\"LATEST_VALUE\" REAL NOT NULL ," + // 4: latestValue
                "\"ACTIVE_BODY_POWER\" REAL NOT NULL ," + // 5: activeBodyPower
                "\"OFFSET_START_TIME\" INTEGER NOT NULL ," + // 6: offsetStartTime
                "\"DATA_TYPE\" INTEGER NOT NULL ," + // 7: dataType
                "\"DATA_SIZE\" INTEGER NOT NULL ," + // 8: dataSize
                "\"RECOVER_DATA\" TEXT," + // 9: recoverData
                "\"CONSUME_DATA\" TEXT," + // 10: consumeData
                "\"SOURCE_MAC\" TEXT," + // 11: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 12: deviceName
                "\"ITEMS\" TEXT," + // 13: items
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 14: timestamp
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 15: uploadSuccess
                "\"MAX_VALUE\" REAL," + // 16: maxValue
                "\"MIN_VALUE\" REAL," + // 17: minValue
                "\"TOTAL_EFFECTIVE_VALUE\" REAL NOT NULL ," + // 18: totalEffectiveValue
                "\"TOTAL_EFFECTIVE_COUNT\" INTEGER NOT NULL ," + // 19: totalEffectiveCount
                "\"DEVICE_ITEM_LIST\" TEXT," + // 20: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 21: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored row along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_ELECTRICITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyElectricityInfo entity) {
        // Statements are reused, and null fields below are skipped rather than bound; clearing
        // first turns every skipped slot into NULL instead of leaving the previous entity's value
        // there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 NULL, so on insert SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(3, dataTime);
        }
        // Each bind position is the Property index plus one, because statement parameters count
        // from 1: avgValue is index 3 and binds at 4.
        stmt.bindDouble(4, entity.getAvgValue());
        stmt.bindDouble(5, entity.getLatestValue());
        stmt.bindDouble(6, entity.getActiveBodyPower());
        stmt.bindLong(7, entity.getOffsetStartTime());
        stmt.bindLong(8, entity.getDataType());
        stmt.bindLong(9, entity.getDataSize());
 
        String recoverData = entity.getRecoverData();
        if (recoverData != null) {
            stmt.bindString(10, recoverData);
        }
 
        String consumeData = entity.getConsumeData();
        if (consumeData != null) {
            stmt.bindString(11, consumeData);
        }
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(12, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(13, deviceName);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(14, items);
        }
        stmt.bindLong(15, entity.getTimestamp());
        // The boolean is stored as 1 or 0; readEntity maps any nonzero value back to true.
        stmt.bindLong(16, entity.getUploadSuccess() ? 1L: 0L);
 
        Float maxValue = entity.getMaxValue();
        // A null max or min leaves its column NULL, which readEntity turns back into null rather
        // than 0.
        if (maxValue != null) {
            stmt.bindDouble(17, maxValue);
        }
 
        Float minValue = entity.getMinValue();
        if (minValue != null) {
            stmt.bindDouble(18, minValue);
        }
        stmt.bindDouble(19, entity.getTotalEffectiveValue());
        stmt.bindLong(20, entity.getTotalEffectiveCount());
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        // Only a non-null list reaches the converter; a null list leaves the column NULL and reads
        // back as null.
        if (deviceItemList != null) {
            stmt.bindString(21, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(22, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    /**
     * Same bindings for an Android SQLiteStatement; the two overloads must stay identical, or
     * stored rows would differ depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyElectricityInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(3, dataTime);
        }
        stmt.bindDouble(4, entity.getAvgValue());
        stmt.bindDouble(5, entity.getLatestValue());
        stmt.bindDouble(6, entity.getActiveBodyPower());
        stmt.bindLong(7, entity.getOffsetStartTime());
        stmt.bindLong(8, entity.getDataType());
        stmt.bindLong(9, entity.getDataSize());
 
        String recoverData = entity.getRecoverData();
        if (recoverData != null) {
            stmt.bindString(10, recoverData);
        }
 
        String consumeData = entity.getConsumeData();
        if (consumeData != null) {
            stmt.bindString(11, consumeData);
        }
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(12, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(13, deviceName);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(14, items);
        }
        stmt.bindLong(15, entity.getTimestamp());
        stmt.bindLong(16, entity.getUploadSuccess() ? 1L: 0L);
 
        Float maxValue = entity.getMaxValue();
        if (maxValue != null) {
            stmt.bindDouble(17, maxValue);
        }
 
        Float minValue = entity.getMinValue();
        if (minValue != null) {
            stmt.bindDouble(18, minValue);
        }
        stmt.bindDouble(19, entity.getTotalEffectiveValue());
        stmt.bindLong(20, entity.getTotalEffectiveCount());
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(21, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(22, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(BodyElectricityInfo entity) {
        super.attachEntity(entity);
        // Hands over the session field, which may be null, so that every entity this DAO attaches
        // can reach its DAO through the session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it sits at offset itself; NULL
        // becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BodyElectricityInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so field n is read at offset
        // + n; with offset 5, userId comes from column 6 and itemMapList from column 26. Primitive
        // fields are read without a NULL check because their columns are NOT NULL, while nullable
        // ones are checked first.
        BodyElectricityInfo entity = new BodyElectricityInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataTime
            cursor.getFloat(offset + 3), // avgValue
            cursor.getFloat(offset + 4), // latestValue
            cursor.getFloat(offset + 5), // activeBodyPower
            cursor.getInt(offset + 6), // offsetStartTime
            cursor.getInt(offset + 7), // dataType
            cursor.getInt(offset + 8), // dataSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // recoverData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // consumeData
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sourceMac
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deviceName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // items
            cursor.getLong(offset + 14), // timestamp
            cursor.getShort(offset + 15) != 0, // uploadSuccess
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // maxValue
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // minValue
            cursor.getFloat(offset + 18), // totalEffectiveValue
            cursor.getInt(offset + 19), // totalEffectiveCount
            cursor.isNull(offset + 20) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 20)), // deviceItemList
            cursor.isNull(offset + 21) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 21)) // itemMapList
        );
        // This method itself neither attaches the entity nor sets its session.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BodyElectricityInfo entity, int offset) {
        // Refills an existing instance instead of building a new one; every field is overwritten,
        // so a NULL list column replaces a held list with null, and a non-null list column gives a
        // list built by the converter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDataTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvgValue(cursor.getFloat(offset + 3));
        entity.setLatestValue(cursor.getFloat(offset + 4));
        entity.setActiveBodyPower(cursor.getFloat(offset + 5));
        entity.setOffsetStartTime(cursor.getInt(offset + 6));
        entity.setDataType(cursor.getInt(offset + 7));
        entity.setDataSize(cursor.getInt(offset + 8));
        entity.setRecoverData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConsumeData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSourceMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setItems(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimestamp(cursor.getLong(offset + 14));
        entity.setUploadSuccess(cursor.getShort(offset + 15) != 0);
        entity.setMaxValue(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setMinValue(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setTotalEffectiveValue(cursor.getFloat(offset + 18));
        entity.setTotalEffectiveCount(cursor.getInt(offset + 19));
        entity.setDeviceItemList(cursor.isNull(offset + 20) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setItemMapList(cursor.isNull(offset + 21) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BodyElectricityInfo entity, long rowId) {
        // Writes the generated row id into the entity so that later update or delete calls on the
        // same object target the new row; inserting into a newly created empty table, for example,
        // gives rowId 1, so id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BodyElectricityInfo entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BodyElectricityInfo entity) {
        // Unlike getKey, this needs a non-null entity, since it calls getId directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits updates through this DAO, which the entity's own update method
        // relies on.
        return true;
    }
    
}
