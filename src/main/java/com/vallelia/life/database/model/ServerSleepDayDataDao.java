/*
 * Maps ServerSleepDayData to the SERVER_SLEEP_DAY_DATA SQLite table through greenDAO's
 * AbstractDao. Properties gives each field an ordinal and column name. createTable declares
 * primitives as NOT NULL and Strings and lists as nullable TEXT. Both bindValues overloads write
 * the 28 fields to statement slots equal to ordinal plus one. The readEntity methods read them
 * back from cursor column offset plus ordinal. The two list fields go through converter instances
 * held by this DAO in both directions, so bind and read must use the same converter. attachEntity
 * passes the session to each entity, which enables the entity's own delete, refresh and update.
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
 * DAO for table "SERVER_SLEEP_DAY_DATA".
 */
public class ServerSleepDayDataDao extends AbstractDao<ServerSleepDayData, Long> {

    public static final String TABLENAME = "SERVER_SLEEP_DAY_DATA";

    /**
     * Properties of entity ServerSleepDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 27 must match the column order in createTable, the bind slots, which are
         * the ordinal plus one, and the cursor reads, which are the offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        public final static Property StartTimeMinuteOffset = new Property(8, int.class, "startTimeMinuteOffset", false, "START_TIME_MINUTE_OFFSET");
        public final static Property EndTimeMinuteOffset = new Property(9, int.class, "endTimeMinuteOffset", false, "END_TIME_MINUTE_OFFSET");
        public final static Property TotalSeconds = new Property(10, int.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property DeeplySeconds = new Property(11, int.class, "deeplySeconds", false, "DEEPLY_SECONDS");
        public final static Property LightlySeconds = new Property(12, int.class, "lightlySeconds", false, "LIGHTLY_SECONDS");
        public final static Property AwakeSeconds = new Property(13, int.class, "awakeSeconds", false, "AWAKE_SECONDS");
        public final static Property EyeMovementSeconds = new Property(14, int.class, "eyeMovementSeconds", false, "EYE_MOVEMENT_SECONDS");
        public final static Property DeeplyRatio = new Property(15, int.class, "deeplyRatio", false, "DEEPLY_RATIO");
        public final static Property LightlyRatio = new Property(16, int.class, "lightlyRatio", false, "LIGHTLY_RATIO");
        public final static Property AwakeRatio = new Property(17, int.class, "awakeRatio", false, "AWAKE_RATIO");
        public final static Property EyeMovementRatio = new Property(18, int.class, "eyeMovementRatio", false, "EYE_MOVEMENT_RATIO");
        public final static Property Score = new Property(19, int.class, "score", false, "SCORE");
        public final static Property BreathRate = new Property(20, int.class, "breathRate", false, "BREATH_RATE");
        public final static Property Type = new Property(21, int.class, "type", false, "TYPE");
        public final static Property BodyPowerEndTime = new Property(22, long.class, "bodyPowerEndTime", false, "BODY_POWER_END_TIME");
        public final static Property Items = new Property(23, String.class, "items", false, "ITEMS");
        public final static Property Uploaded = new Property(24, boolean.class, "uploaded", false, "UPLOADED");
        public final static Property FromPro = new Property(25, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * The raw List.class type records only that the field is a list; the column itself is TEXT
         * holding the converter's string form.
         */
        public final static Property DeviceItemList = new Property(26, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(27, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter per DAO instance, used by bindValues to turn deviceItemList into a String and
     * by readEntity to turn it back; changing the converter changes what existing rows decode to.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    /**
     * Handles itemMapList the same way: the list becomes a String on write and the TEXT column is
     * converted back to a list on read.
     */
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Set only by the two-argument constructor, so with the single-argument one attachEntity hands
     * entities a null session and they stay detached.
     */
    private DaoSession daoSession;


    public ServerSleepDayDataDao(DaoConfig config) {
        super(config);
    }
    
    public ServerSleepDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes table creation a no-op when the table is already present.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER and both lists as TEXT; only the primitive-backed columns
        // carry NOT NULL, which matches bindValues skipping nothing but null objects.
        db.execSQL("CREATE TABLE " + constraint + "\"SERVER_SLEEP_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"START_TIME\" TEXT," + // 6: startTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"START_TIME_MINUTE_OFFSET\" INTEGER NOT NULL ," + // 8: startTimeMinuteOffset
                "\"END_TIME_MINUTE_OFFSET\" INTEGER NOT NULL ," + // 9: endTimeMinuteOffset
                "\"TOTAL_SECONDS\" INTEGER NOT NULL ," + // 10: totalSeconds
                "\"DEEPLY_SECONDS\" INTEGER NOT NULL ," + // 11: deeplySeconds
                "\"LIGHTLY_SECONDS\" INTEGER NOT NULL ," + // 12: lightlySeconds
                "\"AWAKE_SECONDS\" INTEGER NOT NULL ," + // 13: awakeSeconds
                "\"EYE_MOVEMENT_SECONDS\" INTEGER NOT NULL ," + // 14: eyeMovementSeconds
                "\"DEEPLY_RATIO\" INTEGER NOT NULL ," + // 15: deeplyRatio
                "\"LIGHTLY_RATIO\" INTEGER NOT NULL ," + // 16: lightlyRatio
                "\"AWAKE_RATIO\" INTEGER NOT NULL ," + // 17: awakeRatio
                "\"EYE_MOVEMENT_RATIO\" INTEGER NOT NULL ," + // 18: eyeMovementRatio
                "\"SCORE\" INTEGER NOT NULL ," + // 19: score
                "\"BREATH_RATE\" INTEGER NOT NULL ," + // 20: breathRate
                "\"TYPE\" INTEGER NOT NULL ," + // 21: type
                "\"BODY_POWER_END_TIME\" INTEGER NOT NULL ," + // 22: bodyPowerEndTime
                "\"ITEMS\" TEXT," + // 23: items
                "\"UPLOADED\" INTEGER NOT NULL ," + // 24: uploaded
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 25: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 26: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 27: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVER_SLEEP_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ServerSleepDayData entity) {
        // Clearing first stops a reused statement from keeping an earlier entity's values in slots
        // that this entity leaves unbound for null fields.
        stmt.clearBindings();
 
        // A null id leaves slot 1 as NULL, so the AUTOINCREMENT key supplies the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(2, entity.getUserId());
 
        // Null Strings are skipped rather than bound, so the column holds NULL and readEntity's
        // isNull check restores null.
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
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        // Int fields are bound through bindLong, which widens them without loss; readEntity
        // narrows them back with getInt.
        stmt.bindLong(9, entity.getStartTimeMinuteOffset());
        stmt.bindLong(10, entity.getEndTimeMinuteOffset());
        stmt.bindLong(11, entity.getTotalSeconds());
        stmt.bindLong(12, entity.getDeeplySeconds());
        stmt.bindLong(13, entity.getLightlySeconds());
        stmt.bindLong(14, entity.getAwakeSeconds());
        stmt.bindLong(15, entity.getEyeMovementSeconds());
        stmt.bindLong(16, entity.getDeeplyRatio());
        stmt.bindLong(17, entity.getLightlyRatio());
        stmt.bindLong(18, entity.getAwakeRatio());
        stmt.bindLong(19, entity.getEyeMovementRatio());
        stmt.bindLong(20, entity.getScore());
        stmt.bindLong(21, entity.getBreathRate());
        stmt.bindLong(22, entity.getType());
        stmt.bindLong(23, entity.getBodyPowerEndTime());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(24, items);
        }
        // Booleans become 1L or 0L here; readEntity treats any nonzero short as true, so 1 reads
        // back as true.
        stmt.bindLong(25, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(26, entity.getFromPro() ? 1L: 0L);
 
        // Slot 27 belongs to ordinal 26: deviceItemList's converted String goes here, and a null
        // list leaves the slot NULL.
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(27, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        // itemMapList is ordinal 27, so it binds to slot 28, the last column.
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(28, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ServerSleepDayData entity) {
        // Mirrors the DatabaseStatement overload slot for slot; if a column is added or reordered,
        // both overloads need the same change.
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
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        stmt.bindLong(9, entity.getStartTimeMinuteOffset());
        stmt.bindLong(10, entity.getEndTimeMinuteOffset());
        stmt.bindLong(11, entity.getTotalSeconds());
        stmt.bindLong(12, entity.getDeeplySeconds());
        stmt.bindLong(13, entity.getLightlySeconds());
        stmt.bindLong(14, entity.getAwakeSeconds());
        stmt.bindLong(15, entity.getEyeMovementSeconds());
        stmt.bindLong(16, entity.getDeeplyRatio());
        stmt.bindLong(17, entity.getLightlyRatio());
        stmt.bindLong(18, entity.getAwakeRatio());
        stmt.bindLong(19, entity.getEyeMovementRatio());
        stmt.bindLong(20, entity.getScore());
        stmt.bindLong(21, entity.getBreathRate());
        stmt.bindLong(22, entity.getType());
        stmt.bindLong(23, entity.getBodyPowerEndTime());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(24, items);
        }
        stmt.bindLong(25, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(26, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(27, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(28, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(ServerSleepDayData entity) {
        // The base attach runs first, then the entity gets this DAO's session, which is null if
        // this DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset plus 0, the _id, and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ServerSleepDayData readEntity(Cursor cursor, int offset) {
        // Builds the entity from columns offset+0 to offset+27 passed positionally. Nullable
        // columns are checked with isNull first. Booleans use getShort != 0, and the list columns
        // go through the same converters used in bindValues.
        ServerSleepDayData entity = new ServerSleepDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.getInt(offset + 8), // startTimeMinuteOffset
            cursor.getInt(offset + 9), // endTimeMinuteOffset
            cursor.getInt(offset + 10), // totalSeconds
            cursor.getInt(offset + 11), // deeplySeconds
            cursor.getInt(offset + 12), // lightlySeconds
            cursor.getInt(offset + 13), // awakeSeconds
            cursor.getInt(offset + 14), // eyeMovementSeconds
            cursor.getInt(offset + 15), // deeplyRatio
            cursor.getInt(offset + 16), // lightlyRatio
            cursor.getInt(offset + 17), // awakeRatio
            cursor.getInt(offset + 18), // eyeMovementRatio
            cursor.getInt(offset + 19), // score
            cursor.getInt(offset + 20), // breathRate
            cursor.getInt(offset + 21), // type
            cursor.getLong(offset + 22), // bodyPowerEndTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // items
            cursor.getShort(offset + 24) != 0, // uploaded
            cursor.getShort(offset + 25) != 0, // fromPro
            cursor.isNull(offset + 26) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 26)), // deviceItemList
            cursor.isNull(offset + 27) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 27)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ServerSleepDayData entity, int offset) {
        // Overwrites every field of an existing instance from the cursor in the same column order
        // as the constructor path, including resetting the lists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartTimeMinuteOffset(cursor.getInt(offset + 8));
        entity.setEndTimeMinuteOffset(cursor.getInt(offset + 9));
        entity.setTotalSeconds(cursor.getInt(offset + 10));
        entity.setDeeplySeconds(cursor.getInt(offset + 11));
        entity.setLightlySeconds(cursor.getInt(offset + 12));
        entity.setAwakeSeconds(cursor.getInt(offset + 13));
        entity.setEyeMovementSeconds(cursor.getInt(offset + 14));
        entity.setDeeplyRatio(cursor.getInt(offset + 15));
        entity.setLightlyRatio(cursor.getInt(offset + 16));
        entity.setAwakeRatio(cursor.getInt(offset + 17));
        entity.setEyeMovementRatio(cursor.getInt(offset + 18));
        entity.setScore(cursor.getInt(offset + 19));
        entity.setBreathRate(cursor.getInt(offset + 20));
        entity.setType(cursor.getInt(offset + 21));
        entity.setBodyPowerEndTime(cursor.getLong(offset + 22));
        entity.setItems(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Any nonzero stored value reads as true, so a row holding 2 would still load as uploaded.
        entity.setUploaded(cursor.getShort(offset + 24) != 0);
        entity.setFromPro(cursor.getShort(offset + 25) != 0);
        // A NULL column yields a null list and skips the converter, matching bindValues, which
        // leaves the slot NULL for a null list.
        entity.setDeviceItemList(cursor.isNull(offset + 26) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setItemMapList(cursor.isNull(offset + 27) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 27)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ServerSleepDayData entity, long rowId) {
        // Stores SQLite's row id in the entity after insert; for example, a first insert into an
        // empty table gets rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ServerSleepDayData entity) {
        // Tolerates a null entity by returning null; hasKey below would throw on null instead.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ServerSleepDayData entity) {
        // True once an id is present, whether set by the caller or copied in after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that instances are mutable, so update and refresh may write into
        // existing entities.
        return true;
    }
    
}
