/*
 * Maps SportDistanceBean objects to rows of the SportDistance table and back, on top of greenDAO's
 * AbstractDao. One column order runs through the whole class: the Properties ordinals, the CREATE
 * TABLE column list, the bind indices in both bindValues overloads (ordinal plus one) and the
 * cursor offsets in readKey and readEntity (offset plus ordinal). A column added or moved must
 * therefore be changed in all of them together. The two list fields go through converter objects
 * held by this DAO and are stored as TEXT. When the DAO is built with a DaoSession, every entity
 * it loads or inserts is given that session.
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
 * DAO for table "SportDistance".
 */
public class SportDistanceBeanDao extends AbstractDao<SportDistanceBean, Long> {

    /**
     * Table name used by the SQL statements; it must match the quoted name written out in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "SportDistance";

    /**
     * Properties of entity SportDistanceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes this the "_id" column used by getKey,
         * hasKey and updateKeyAfterInsert. It is Long rather than long so that an unsaved entity
         * can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property TimeStamp = new Property(3, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        /**
         * The entity holds a float but the column is REAL. bindValues widens the value to double,
         * and readEntity narrows it back with getFloat.
         */
        public final static Property TotalDistance = new Property(6, float.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property OrignalItems = new Property(7, String.class, "orignalItems", false, "ORIGNAL_ITEMS");
        public final static Property Items = new Property(8, String.class, "items", false, "ITEMS");
        /**
         * Booleans are kept in INTEGER columns as 1 or 0; the conversion happens in bindValues and
         * readEntity.
         */
        public final static Property UploadSuccess = new Property(9, boolean.class, "uploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property LoadDetail = new Property(10, boolean.class, "loadDetail", false, "LOAD_DETAIL");
        public final static Property FromPro = new Property(11, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * Declared with the raw List type. The column itself holds the TEXT that
         * DeviceItemListConverter produces from the list.
         */
        public final static Property DeviceItemList = new Property(12, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(13, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One instance serves both bindValues overloads and both readEntity methods, so the string it
     * writes must be a form it can read back.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Stays null when the single-argument constructor is used. In that case attachEntity passes
     * null to each entity.
     */
    private DaoSession daoSession;


    public SportDistanceBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SportDistanceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and object fields get nullable ones. This matches
        // bindValues, which leaves a parameter unbound (NULL) only for a null object value.
        // AUTOINCREMENT on _id lets SQLite choose the key whenever no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SportDistance\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 3: timeStamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"TOTAL_DISTANCE\" REAL NOT NULL ," + // 6: totalDistance
                "\"ORIGNAL_ITEMS\" TEXT," + // 7: orignalItems
                "\"ITEMS\" TEXT," + // 8: items
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 9: uploadSuccess
                "\"LOAD_DETAIL\" INTEGER NOT NULL ," + // 10: loadDetail
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 11: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 12: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 13: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; with false, it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SportDistance\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportDistanceBean entity) {
        // The statement is reused from one entity to the next. Clearing it first makes every
        // parameter skipped below for a null value become NULL; otherwise it would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // key, and updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters start at 1, so each index is the property's ordinal plus one: userId
        // has ordinal 1 and binds at index 2.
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
        stmt.bindDouble(7, entity.getTotalDistance());
 
        String orignalItems = entity.getOrignalItems();
        if (orignalItems != null) {
            stmt.bindString(8, orignalItems);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
        // true binds 1 and false binds 0. readEntity maps any non-zero value back to true.
        stmt.bindLong(10, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(11, entity.getLoadDetail() ? 1L: 0L);
        stmt.bindLong(12, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            // A null list skips the converter and is stored as NULL. readEntity turns NULL back
            // into null without calling the converter, so a null list stays distinct from a
            // converted one.
            stmt.bindString(13, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(14, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportDistanceBean entity) {
        // Binds exactly as the DatabaseStatement overload above does, but for the platform
        // SQLiteStatement. A change to one overload must be copied to the other.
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
        stmt.bindDouble(7, entity.getTotalDistance());
 
        String orignalItems = entity.getOrignalItems();
        if (orignalItems != null) {
            stmt.bindString(8, orignalItems);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(9, items);
        }
        stmt.bindLong(10, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(11, entity.getLoadDetail() ? 1L: 0L);
        stmt.bindLong(12, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(13, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(14, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(SportDistanceBean entity) {
        // Runs the base-class attach first, then hands the entity this DAO's session, which is
        // null when the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this table's columns begin. It is 0 for a plain query
        // and larger when other columns come first; the key is at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SportDistanceBean readEntity(Cursor cursor, int offset) {
        // Each value is read from offset plus its ordinal. Nullable columns are checked with
        // isNull so that NULL becomes null, while NOT NULL primitive columns are read directly.
        // For example, with offset 3, totalDistance (ordinal 6) is read from cursor column 9.
        SportDistanceBean entity = new SportDistanceBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getFloat(offset + 6), // totalDistance
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // orignalItems
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // items
            cursor.getShort(offset + 9) != 0, // uploadSuccess
            cursor.getShort(offset + 10) != 0, // loadDetail
            cursor.getShort(offset + 11) != 0, // fromPro
            cursor.isNull(offset + 12) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // deviceItemList
            cursor.isNull(offset + 13) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 13)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SportDistanceBean entity, int offset) {
        // Fills an existing instance in place instead of building a new one. It reads the same
        // columns at the same offsets as the constructor form above, so the two must be kept in
        // step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimeStamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalDistance(cursor.getFloat(offset + 6));
        entity.setOrignalItems(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItems(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadSuccess(cursor.getShort(offset + 9) != 0);
        entity.setLoadDetail(cursor.getShort(offset + 10) != 0);
        entity.setFromPro(cursor.getShort(offset + 11) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 12) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setItemMapList(cursor.isNull(offset + 13) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SportDistanceBean entity, long rowId) {
        // rowId is the SQLite row id of the new row. Because _id is an INTEGER PRIMARY KEY, the
        // row id and the key are the same value, so storing it lets a later update or delete of
        // this instance find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SportDistanceBean entity) {
        // A null entity returns null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportDistanceBean entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null. An entity with no
        // id yet counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
