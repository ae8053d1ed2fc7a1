/*
 * Maps BloodPressure entities to one SQLite table for greenDAO. Static methods create and drop the
 * table, bindValues copies fields into a statement by position, and readEntity rebuilds or refills
 * an entity from a cursor. Three list fields are stored as TEXT through converter instances owned
 * by this DAO; one of them is a list of lists. Properties ordinals, column order, readEntity
 * offsets and bind indexes (ordinal plus one) must stay in step, because nothing checks them at
 * runtime.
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
 * DAO for table "BLOOD_PRESSURE".
 */
public class BloodPressureDao extends AbstractDao<BloodPressure, Long> {

    /**
     * Must match the name quoted in createTable and dropTable, which are separate literals.
     */
    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * Properties of entity BloodPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property names here begin with capitals and are used as given. The last argument, the
         * column name, is what SQL sees, and the first argument is the cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "Date", false, "DATE");
        public final static Property StretchMax = new Property(3, int.class, "StretchMax", false, "STRETCH_MAX");
        public final static Property StretchMin = new Property(4, int.class, "StretchMin", false, "STRETCH_MIN");
        public final static Property ShrinkMax = new Property(5, int.class, "ShrinkMax", false, "SHRINK_MAX");
        public final static Property ShrinkMin = new Property(6, int.class, "ShrinkMin", false, "SHRINK_MIN");
        public final static Property StretchAvg = new Property(7, int.class, "StretchAvg", false, "STRETCH_AVG");
        public final static Property ShrinkAvg = new Property(8, int.class, "ShrinkAvg", false, "SHRINK_AVG");
        public final static Property SleepAvg = new Property(9, int.class, "SleepAvg", false, "SLEEP_AVG");
        public final static Property LatestStretch = new Property(10, int.class, "LatestStretch", false, "LATEST_STRETCH");
        public final static Property LatestShrink = new Property(11, int.class, "LatestShrink", false, "LATEST_SHRINK");
        public final static Property TimeStamp = new Property(12, long.class, "TimeStamp", false, "TIME_STAMP");
        /**
         * Raw List type, though the entity holds a List of List of Integer that is stored as
         * converted TEXT.
         */
        public final static Property ItemList = new Property(13, List.class, "ItemList", false, "ITEM_LIST");
        public final static Property DeviceMac = new Property(14, String.class, "DeviceMac", false, "DEVICE_MAC");
        public final static Property DeviceName = new Property(15, String.class, "DeviceName", false, "DEVICE_NAME");
        public final static Property Upload = new Property(16, boolean.class, "Upload", false, "UPLOAD");
        public final static Property DeviceItemList = new Property(17, List.class, "DeviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(18, List.class, "ItemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * Handles the nested ItemList; DeviceItemList and ItemMapList use the same converter types as
     * ActiveTimeDayDataDao.
     */
    private final IntegerListListConverter ItemListConverter = new IntegerListListConverter();
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Null when the DAO is built through the one-argument constructor; attachEntity then hands
     * null to each entity.
     */
    private DaoSession daoSession;


    public BloodPressureDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement gains IF NOT EXISTS, so a second call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UserId, the int fields, TimeStamp and Upload are NOT NULL columns; Id and the String and
        // list fields are nullable. The _id column is the SQLite row id, filled on insert when Id
        // is null.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"DATE\" TEXT," + // 2: Date
                "\"STRETCH_MAX\" INTEGER NOT NULL ," + // 3: StretchMax
                "\"STRETCH_MIN\" INTEGER NOT NULL ," + // 4: StretchMin
                "\"SHRINK_MAX\" INTEGER NOT NULL ," + // 5: ShrinkMax
                "\"SHRINK_MIN\" INTEGER NOT NULL ," + // 6: ShrinkMin
                "\"STRETCH_AVG\" INTEGER NOT NULL ," + // 7: StretchAvg
                "\"SHRINK_AVG\" INTEGER NOT NULL ," + // 8: ShrinkAvg
                "\"SLEEP_AVG\" INTEGER NOT NULL ," + // 9: SleepAvg
                "\"LATEST_STRETCH\" INTEGER NOT NULL ," + // 10: LatestStretch
                "\"LATEST_SHRINK\" INTEGER NOT NULL ," + // 11: LatestShrink
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 12: TimeStamp
                "\"ITEM_LIST\" TEXT," + // 13: ItemList
                "\"DEVICE_MAC\" TEXT," + // 14: DeviceMac
                "\"DEVICE_NAME\" TEXT," + // 15: DeviceName
                "\"UPLOAD\" INTEGER NOT NULL ," + // 16: Upload
                "\"DEVICE_ITEM_LIST\" TEXT," + // 17: DeviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 18: ItemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // Cleared first because null fields are skipped below; otherwise a reused statement could
        // carry the last entity's value into those parameters.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // Leaving parameter 1 unbound for a null Id gives NULL, so SQLite assigns the key.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
        // Each position is the ordinal plus one: StretchMax, ordinal 3, binds to 4, and
        // LatestShrink, ordinal 11, binds to 12.
        stmt.bindLong(4, entity.getStretchMax());
        stmt.bindLong(5, entity.getStretchMin());
        stmt.bindLong(6, entity.getShrinkMax());
        stmt.bindLong(7, entity.getShrinkMin());
        stmt.bindLong(8, entity.getStretchAvg());
        stmt.bindLong(9, entity.getShrinkAvg());
        stmt.bindLong(10, entity.getSleepAvg());
        stmt.bindLong(11, entity.getLatestStretch());
        stmt.bindLong(12, entity.getLatestShrink());
        // TimeStamp is a long and is bound without narrowing.
        stmt.bindLong(13, entity.getTimeStamp());
 
        List<List<Integer>> ItemList = entity.getItemList();
        if (ItemList != null) {
            // IntegerListListConverter turns the whole nested list into one string. A null list is
            // left unbound and stored as NULL.
            stmt.bindString(14, ItemListConverter.convertToDatabaseValue(ItemList));
        }
 
        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(15, DeviceMac);
        }
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(16, DeviceName);
        }
        // Upload is written as 1 or 0.
        stmt.bindLong(17, entity.getUpload() ? 1L: 0L);
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(18, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            // Index 19 is the last parameter, for ordinal 18. A new column would need index 20
            // here and in the other bindValues.
            stmt.bindString(19, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    /**
     * Identical to the DatabaseStatement variant, but for the platform SQLiteStatement; keep the
     * two in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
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
        stmt.bindLong(4, entity.getStretchMax());
        stmt.bindLong(5, entity.getStretchMin());
        stmt.bindLong(6, entity.getShrinkMax());
        stmt.bindLong(7, entity.getShrinkMin());
        stmt.bindLong(8, entity.getStretchAvg());
        stmt.bindLong(9, entity.getShrinkAvg());
        stmt.bindLong(10, entity.getSleepAvg());
        stmt.bindLong(11, entity.getLatestStretch());
        stmt.bindLong(12, entity.getLatestShrink());
        stmt.bindLong(13, entity.getTimeStamp());
 
        List<List<Integer>> ItemList = entity.getItemList();
        if (ItemList != null) {
            stmt.bindString(14, ItemListConverter.convertToDatabaseValue(ItemList));
        }
 
        String DeviceMac = entity.getDeviceMac();
        if (DeviceMac != null) {
            stmt.bindString(15, DeviceMac);
        }
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(16, DeviceName);
        }
        stmt.bindLong(17, entity.getUpload() ? 1L: 0L);
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(18, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(19, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    @Override
    protected final void attachEntity(BloodPressure entity) {
        // The base class attaches first; the session then goes to the entity so it can reach this
        // DAO itself.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, for key lookups without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        // offset points at the first of this entity's 19 columns in the cursor, so with offset 0
        // SleepAvg comes from index 9 and ItemMapList from index 18. Converted columns are decoded
        // only when not NULL, so a NULL ItemList stays null instead of reaching the converter.
        BloodPressure entity = new BloodPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Date
            cursor.getInt(offset + 3), // StretchMax
            cursor.getInt(offset + 4), // StretchMin
            cursor.getInt(offset + 5), // ShrinkMax
            cursor.getInt(offset + 6), // ShrinkMin
            cursor.getInt(offset + 7), // StretchAvg
            cursor.getInt(offset + 8), // ShrinkAvg
            cursor.getInt(offset + 9), // SleepAvg
            cursor.getInt(offset + 10), // LatestStretch
            cursor.getInt(offset + 11), // LatestShrink
            cursor.getLong(offset + 12), // TimeStamp
            cursor.isNull(offset + 13) ? null : ItemListConverter.convertToEntityProperty(cursor.getString(offset + 13)), // ItemList
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // DeviceMac
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // DeviceName
            cursor.getShort(offset + 16) != 0, // Upload
            cursor.isNull(offset + 17) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 17)), // DeviceItemList
            cursor.isNull(offset + 18) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 18)) // ItemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        // Refills an existing instance using the same offsets; greenDAO's refresh uses this path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStretchMax(cursor.getInt(offset + 3));
        entity.setStretchMin(cursor.getInt(offset + 4));
        entity.setShrinkMax(cursor.getInt(offset + 5));
        entity.setShrinkMin(cursor.getInt(offset + 6));
        entity.setStretchAvg(cursor.getInt(offset + 7));
        entity.setShrinkAvg(cursor.getInt(offset + 8));
        entity.setSleepAvg(cursor.getInt(offset + 9));
        entity.setLatestStretch(cursor.getInt(offset + 10));
        entity.setLatestShrink(cursor.getInt(offset + 11));
        entity.setTimeStamp(cursor.getLong(offset + 12));
        entity.setItemList(cursor.isNull(offset + 13) ? null : ItemListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setDeviceMac(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any non-zero stored value reads as true.
        entity.setUpload(cursor.getShort(offset + 16) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 17) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setItemMapList(cursor.isNull(offset + 18) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // Writing the new row id into the entity makes hasKey true for later update and delete
        // calls.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BloodPressure entity) {
        // A null entity and an entity without an id both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BloodPressure entity) {
        // Only the presence of an id is checked, not whether a row with that id still exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks entities as mutable for the base class.
        return true;
    }
    
}
