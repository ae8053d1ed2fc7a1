/*
 * Maps StepDayData objects to rows of the STEP_DAY_DATA table for greenDAO's AbstractDao, which
 * calls the methods here while inserting, loading and updating. Each field has one fixed position,
 * and the following all agree: the Properties ordinal, the column order in createTable, the cursor
 * offset in both readEntity methods, and the statement index minus one in both bindValues methods.
 * Adding or moving a field therefore means changing all of them together. The two list fields pass
 * through converter objects held by this DAO and are stored as text. After an insert the row id is
 * written back into the entity, and every entity the DAO hands out receives the session, so its
 * own delete, refresh and update work.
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
 * DAO for table "STEP_DAY_DATA".
 */
public class StepDayDataDao extends AbstractDao<StepDayData, Long> {

    /**
     * Used by greenDAO for queries, but createTable and dropTable spell the name out again
     * literally, so a rename must change all three.
     */
    public static final String TABLENAME = "STEP_DAY_DATA";

    /**
     * Properties of entity StepDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property whose primary-key flag, the fourth argument, is true. It maps to
         * the _id column rather than an upper-case name like the rest.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property NumSteps = new Property(6, int.class, "numSteps", false, "NUM_STEPS");
        public final static Property EffectiveSteps = new Property(7, int.class, "effectiveSteps", false, "EFFECTIVE_STEPS");
        public final static Property MaxNumSteps = new Property(8, int.class, "maxNumSteps", false, "MAX_NUM_STEPS");
        public final static Property TargetSteps = new Property(9, int.class, "targetSteps", false, "TARGET_STEPS");
        public final static Property Calories = new Property(10, int.class, "calories", false, "CALORIES");
        public final static Property Distances = new Property(11, int.class, "distances", false, "DISTANCES");
        public final static Property TotalDistance = new Property(12, float.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TimeOfSeconds = new Property(13, int.class, "timeOfSeconds", false, "TIME_OF_SECONDS");
        public final static Property Items = new Property(14, String.class, "items", false, "ITEMS");
        public final static Property OrignalItems = new Property(15, String.class, "orignalItems", false, "ORIGNAL_ITEMS");
        public final static Property Uploaded = new Property(16, boolean.class, "uploaded", false, "UPLOADED");
        public final static Property LoadDetail = new Property(17, boolean.class, "loadDetail", false, "LOAD_DETAIL");
        public final static Property FromPro = new Property(18, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * Both list properties are typed as raw List here. Their stored form is the converter's
         * string, so queries on these columns compare text, not list elements.
         */
        public final static Property DeviceItemList = new Property(19, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(20, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter of each kind is created with the DAO and reused for every bind and read;
     * despite the capitalised names these are instance fields.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Stays null when the one-argument constructor is used; attachEntity then hands entities a
     * null session and they remain detached.
     */
    private DaoSession daoSession;


    public StepDayDataDao(DaoConfig config) {
        super(config);
    }
    
    public StepDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "STEP_DAY_DATA",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears exactly on the columns backed by primitive fields. String and list
        // fields get plain TEXT, matching the places where bindValues may skip a bind.
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"NUM_STEPS\" INTEGER NOT NULL ," + // 6: numSteps
                "\"EFFECTIVE_STEPS\" INTEGER NOT NULL ," + // 7: effectiveSteps
                "\"MAX_NUM_STEPS\" INTEGER NOT NULL ," + // 8: maxNumSteps
                "\"TARGET_STEPS\" INTEGER NOT NULL ," + // 9: targetSteps
                "\"CALORIES\" INTEGER NOT NULL ," + // 10: calories
                "\"DISTANCES\" INTEGER NOT NULL ," + // 11: distances
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 12: totalDistance
                "\"TIME_OF_SECONDS\" INTEGER NOT NULL ," + // 13: timeOfSeconds
                "\"ITEMS\" TEXT," + // 14: items
                "\"ORIGNAL_ITEMS\" TEXT," + // 15: orignalItems
                "\"UPLOADED\" INTEGER NOT NULL ," + // 16: uploaded
                "\"LOAD_DETAIL\" INTEGER NOT NULL ," + // 17: loadDetail
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 18: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 19: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 20: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail with an SQL
        // error; either way all stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDayData entity) {
        // Statements are reused across entities, so clearing first is what makes a skipped bind
        // store NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT column choose the next
        // id on insert.
        if (id != null) {
            // Bind indices are one-based: property ordinal 0 binds at 1 and ordinal 20 binds at
            // 21.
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
        stmt.bindLong(7, entity.getNumSteps());
        stmt.bindLong(8, entity.getEffectiveSteps());
        stmt.bindLong(9, entity.getMaxNumSteps());
        stmt.bindLong(10, entity.getTargetSteps());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistances());
        // The float is widened to double for binding; for example 2.5f binds as 2.5, and
        // readEntity narrows it back with getFloat.
        stmt.bindDouble(13, entity.getTotalDistance());
        stmt.bindLong(14, entity.getTimeOfSeconds());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(15, items);
        }
 
        String orignalItems = entity.getOrignalItems();
        if (orignalItems != null) {
            stmt.bindString(16, orignalItems);
        }
        // Booleans become 1 or 0 in an INTEGER column; readEntity turns any non-zero value back
        // into true.
        stmt.bindLong(17, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(18, entity.getLoadDetail() ? 1L: 0L);
        stmt.bindLong(19, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // Only non-null lists are converted; the converter's string goes into the TEXT column
            // at index 20, which is ordinal 19.
            stmt.bindString(20, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(21, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDayData entity) {
        // Mirrors the DatabaseStatement overload line for line for the Android SQLiteStatement
        // path. A change to one must be made to the other, or the two write paths will store
        // different rows.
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
        stmt.bindLong(7, entity.getNumSteps());
        stmt.bindLong(8, entity.getEffectiveSteps());
        stmt.bindLong(9, entity.getMaxNumSteps());
        stmt.bindLong(10, entity.getTargetSteps());
        stmt.bindLong(11, entity.getCalories());
        stmt.bindLong(12, entity.getDistances());
        stmt.bindDouble(13, entity.getTotalDistance());
        stmt.bindLong(14, entity.getTimeOfSeconds());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(15, items);
        }
 
        String orignalItems = entity.getOrignalItems();
        if (orignalItems != null) {
            stmt.bindString(16, orignalItems);
        }
        stmt.bindLong(17, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(18, entity.getLoadDetail() ? 1L: 0L);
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
    protected final void attachEntity(StepDayData entity) {
        // The super call runs first, then the session is set, so the entity's own delete, refresh
        // and update can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 0 the key is
        // column 0; a NULL id reads back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public StepDayData readEntity(Cursor cursor, int offset) {
        // Values are passed in the constructor's order, so column offset+k feeds parameter k+1.
        // For example, with offset 5, column 21 (5+16) is read as uploaded.
        StepDayData entity = new StepDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // numSteps
            cursor.getInt(offset + 7), // effectiveSteps
            cursor.getInt(offset + 8), // maxNumSteps
            cursor.getInt(offset + 9), // targetSteps
            cursor.getInt(offset + 10), // calories
            cursor.getInt(offset + 11), // distances
            cursor.getFloat(offset + 12), // totalDistance
            cursor.getInt(offset + 13), // timeOfSeconds
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // items
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // orignalItems
            cursor.getShort(offset + 16) != 0, // uploaded
            cursor.getShort(offset + 17) != 0, // loadDetail
            cursor.getShort(offset + 18) != 0, // fromPro
            cursor.isNull(offset + 19) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // deviceItemList
            cursor.isNull(offset + 20) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 20)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, StepDayData entity, int offset) {
        // Fills an existing instance in place instead of building a new one. Every field is
        // overwritten, including setting a list to null when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNumSteps(cursor.getInt(offset + 6));
        entity.setEffectiveSteps(cursor.getInt(offset + 7));
        entity.setMaxNumSteps(cursor.getInt(offset + 8));
        entity.setTargetSteps(cursor.getInt(offset + 9));
        entity.setCalories(cursor.getInt(offset + 10));
        entity.setDistances(cursor.getInt(offset + 11));
        entity.setTotalDistance(cursor.getFloat(offset + 12));
        entity.setTimeOfSeconds(cursor.getInt(offset + 13));
        entity.setItems(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOrignalItems(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // getShort reads the stored 1 or 0, and the comparison makes any non-zero value true.
        entity.setUploaded(cursor.getShort(offset + 16) != 0);
        entity.setLoadDetail(cursor.getShort(offset + 17) != 0);
        entity.setFromPro(cursor.getShort(offset + 18) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 19) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setItemMapList(cursor.isNull(offset + 20) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 20)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(StepDayData entity, long rowId) {
        // rowId is the id SQLite assigned on insert; writing it back lets later update, refresh or
        // delete calls find the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(StepDayData entity) {
        // Null-safe, unlike hasKey, which dereferences the entity directly and throws for null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StepDayData entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks StepDayData objects as writable by the DAO, so values such as the
        // id from updateKeyAfterInsert can be set on them.
        return true;
    }
    
}
