/*
 * Maps HealthPressure objects to rows of the HEALTH_PRESSURE SQLite table through greenDAO's
 * AbstractDao. Properties fixes each field's ordinal, Java type and column name, and createTable
 * builds the columns in the same order. bindValues writes an entity into a prepared statement at
 * 1-based indexes, while both readEntity methods read from a cursor at 0-based offsets. The two
 * list fields pass through converter objects to and from TEXT. attachEntity hands the DAO's
 * session to each entity, which enables that entity's own delete, refresh and update.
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
 * DAO for table "HEALTH_PRESSURE".
 */
public class HealthPressureDao extends AbstractDao<HealthPressure, Long> {

    /**
     * Must match the table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HEALTH_PRESSURE";

    /**
     * Properties of entity HealthPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset in readEntity and is one less than the bind index
         * in bindValues. For example, UploadSuccess has ordinal 19, is read at offset + 19 and is
         * bound at index 20. Id is the primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property MaxPressure = new Property(6, int.class, "maxPressure", false, "MAX_PRESSURE");
        public final static Property MinPressure = new Property(7, int.class, "minPressure", false, "MIN_PRESSURE");
        public final static Property AvgPressure = new Property(8, int.class, "avgPressure", false, "AVG_PRESSURE");
        public final static Property LastestPressure = new Property(9, int.class, "lastestPressure", false, "LASTEST_PRESSURE");
        public final static Property RelaxCount = new Property(10, int.class, "relaxCount", false, "RELAX_COUNT");
        public final static Property NormalCount = new Property(11, int.class, "normalCount", false, "NORMAL_COUNT");
        public final static Property MediumCount = new Property(12, int.class, "mediumCount", false, "MEDIUM_COUNT");
        public final static Property HigherCount = new Property(13, int.class, "higherCount", false, "HIGHER_COUNT");
        public final static Property RelaxRatio = new Property(14, int.class, "relaxRatio", false, "RELAX_RATIO");
        public final static Property NormalRatio = new Property(15, int.class, "normalRatio", false, "NORMAL_RATIO");
        public final static Property MediumRatio = new Property(16, int.class, "mediumRatio", false, "MEDIUM_RATIO");
        public final static Property HigherRatio = new Property(17, int.class, "higherRatio", false, "HIGHER_RATIO");
        public final static Property Items = new Property(18, String.class, "items", false, "ITEMS");
        public final static Property UploadSuccess = new Property(19, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property LoadDetail = new Property(20, boolean.class, "loadDetail", false, "LOAD_DETAIL");
        /**
         * Declared as List.class, although the column holds text produced by the converters below.
         */
        public final static Property DeviceItemList = new Property(21, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(22, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter instance per DAO, used both when binding and when reading; the field names
     * differ from their class names and are used as they stand.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Stays null when the single-argument constructor is used, so entities attached by that DAO
     * remain detached.
     */
    private DaoSession daoSession;


    public HealthPressureDao(DaoConfig config) {
        super(config);
    }
    
    public HealthPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table is a no-op. Without it, SQLite raises an error if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order must follow the Properties ordinals. Primitive fields get NOT NULL,
        // while object fields (strings, lists) may be NULL. The _id column is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite picks the id when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_PRESSURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"MAX_PRESSURE\" INTEGER NOT NULL ," + // 6: maxPressure
                "\"MIN_PRESSURE\" INTEGER NOT NULL ," + // 7: minPressure
                "\"AVG_PRESSURE\" INTEGER NOT NULL ," + // 8: avgPressure
                "\"LASTEST_PRESSURE\" INTEGER NOT NULL ," + // 9: lastestPressure
                "\"RELAX_COUNT\" INTEGER NOT NULL ," + // 10: relaxCount
                "\"NORMAL_COUNT\" INTEGER NOT NULL ," + // 11: normalCount
                "\"MEDIUM_COUNT\" INTEGER NOT NULL ," + // 12: mediumCount
                "\"HIGHER_COUNT\" INTEGER NOT NULL ," + // 13: higherCount
                "\"RELAX_RATIO\" INTEGER NOT NULL ," + // 14: relaxRatio
                "\"NORMAL_RATIO\" INTEGER NOT NULL ," + // 15: normalRatio
                "\"MEDIUM_RATIO\" INTEGER NOT NULL ," + // 16: mediumRatio
                "\"HIGHER_RATIO\" INTEGER NOT NULL ," + // 17: higherRatio
                "\"ITEMS\" TEXT," + // 18: items
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 19: uploadSuccess
                "\"LOAD_DETAIL\" INTEGER NOT NULL ," + // 20: loadDetail
                "\"DEVICE_ITEM_LIST\" TEXT," + // 21: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 22: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthPressure entity) {
        // Null fields are skipped rather than bound, so clearing first makes their slots NULL.
        // Without it, a reused statement would keep the previous entity's value in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite assign a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        stmt.bindLong(4, entity.getTimeStamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(5, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        // The int fields widen to long for bindLong; all twelve of them are always bound.
        stmt.bindLong(7, entity.getMaxPressure());
        stmt.bindLong(8, entity.getMinPressure());
        stmt.bindLong(9, entity.getAvgPressure());
        stmt.bindLong(10, entity.getLastestPressure());
        stmt.bindLong(11, entity.getRelaxCount());
        stmt.bindLong(12, entity.getNormalCount());
        stmt.bindLong(13, entity.getMediumCount());
        stmt.bindLong(14, entity.getHigherCount());
        stmt.bindLong(15, entity.getRelaxRatio());
        stmt.bindLong(16, entity.getNormalRatio());
        stmt.bindLong(17, entity.getMediumRatio());
        stmt.bindLong(18, entity.getHigherRatio());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(19, items);
        }
        // Booleans are written as 1 or 0 to match the INTEGER NOT NULL columns.
        stmt.bindLong(20, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getLoadDetail() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // The whole list becomes one string through the converter; a null list leaves column
            // 22 NULL.
            stmt.bindString(22, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(23, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    /**
     * Duplicates the DatabaseStatement overload for Android's SQLiteStatement, so any column
     * change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthPressure entity) {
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
        stmt.bindLong(4, entity.getTimeStamp());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(5, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(6, deviceName);
        }
        stmt.bindLong(7, entity.getMaxPressure());
        stmt.bindLong(8, entity.getMinPressure());
        stmt.bindLong(9, entity.getAvgPressure());
        stmt.bindLong(10, entity.getLastestPressure());
        stmt.bindLong(11, entity.getRelaxCount());
        stmt.bindLong(12, entity.getNormalCount());
        stmt.bindLong(13, entity.getMediumCount());
        stmt.bindLong(14, entity.getHigherCount());
        stmt.bindLong(15, entity.getRelaxRatio());
        stmt.bindLong(16, entity.getNormalRatio());
        stmt.bindLong(17, entity.getMediumRatio());
        stmt.bindLong(18, entity.getHigherRatio());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(19, items);
        }
        stmt.bindLong(20, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(21, entity.getLoadDetail() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(22, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(23, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(HealthPressure entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity gets this DAO's session; with a null session
        // the entity stays detached.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row; a NULL id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HealthPressure readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 5, id is read
        // from column 5 and itemMapList from column 27. Only nullable columns are checked with
        // isNull, and primitive columns are read directly.
        HealthPressure entity = new HealthPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // maxPressure
            cursor.getInt(offset + 7), // minPressure
            cursor.getInt(offset + 8), // avgPressure
            cursor.getInt(offset + 9), // lastestPressure
            cursor.getInt(offset + 10), // relaxCount
            cursor.getInt(offset + 11), // normalCount
            cursor.getInt(offset + 12), // mediumCount
            cursor.getInt(offset + 13), // higherCount
            cursor.getInt(offset + 14), // relaxRatio
            cursor.getInt(offset + 15), // normalRatio
            cursor.getInt(offset + 16), // mediumRatio
            cursor.getInt(offset + 17), // higherRatio
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // items
            cursor.getShort(offset + 19) != 0, // uploadSuccess
            cursor.getShort(offset + 20) != 0, // loadDetail
            cursor.isNull(offset + 21) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 21)), // deviceItemList
            cursor.isNull(offset + 22) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 22)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HealthPressure entity, int offset) {
        // Fills an existing object instead of building one, replacing every field in the same
        // column order, including both lists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaxPressure(cursor.getInt(offset + 6));
        entity.setMinPressure(cursor.getInt(offset + 7));
        entity.setAvgPressure(cursor.getInt(offset + 8));
        entity.setLastestPressure(cursor.getInt(offset + 9));
        entity.setRelaxCount(cursor.getInt(offset + 10));
        entity.setNormalCount(cursor.getInt(offset + 11));
        entity.setMediumCount(cursor.getInt(offset + 12));
        entity.setHigherCount(cursor.getInt(offset + 13));
        entity.setRelaxRatio(cursor.getInt(offset + 14));
        entity.setNormalRatio(cursor.getInt(offset + 15));
        entity.setMediumRatio(cursor.getInt(offset + 16));
        entity.setHigherRatio(cursor.getInt(offset + 17));
        entity.setItems(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any nonzero stored value reads back as true, not just 1.
        entity.setUploadSuccess(cursor.getShort(offset + 19) != 0);
        entity.setLoadDetail(cursor.getShort(offset + 20) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 21) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setItemMapList(cursor.isNull(offset + 22) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 22)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HealthPressure entity, long rowId) {
        // Copies SQLite's row id into the entity so hasKey and later updates find the stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HealthPressure entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HealthPressure entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }
    
}
