/*
 * Maps RateNotice objects to rows of the RATE_NOTICE table for the greenDAO AbstractDao base
 * class. bindValues writes the fourteen fields as statement parameters in column order. Nullable
 * strings and lists are bound only when present, and the two lists go through converter objects to
 * text. readEntity reads the same columns back by offset, checks each nullable column for NULL
 * before converting, and turns 1 or 0 back into hasUpload. updateKeyAfterInsert stores the new row
 * id on the object. The createTable column order, the Properties ordinals, the bind positions
 * (ordinal + 1) and the cursor offsets (ordinal) must stay aligned.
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
 * DAO for table "RATE_NOTICE".
 */
public class RateNoticeDao extends AbstractDao<RateNotice, Long> {

    public static final String TABLENAME = "RATE_NOTICE";

    /**
     * Properties of entity RateNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 match both the createTable column order and the cursor offsets in
         * readEntity. List.class marks the two columns that hold converted text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property MaxValue = new Property(3, int.class, "maxValue", false, "MAX_VALUE");
        public final static Property MinValue = new Property(4, int.class, "minValue", false, "MIN_VALUE");
        public final static Property AvgValue = new Property(5, int.class, "avgValue", false, "AVG_VALUE");
        public final static Property LatestValue = new Property(6, int.class, "latestValue", false, "LATEST_VALUE");
        public final static Property DeviceName = new Property(7, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceMac = new Property(8, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property Items = new Property(9, String.class, "items", false, "ITEMS");
        public final static Property TimeStamp = new Property(10, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property HasUpload = new Property(11, boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property DeviceItemList = new Property(12, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(13, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * One converter instance per DAO, used both when binding and when reading. Its database value
     * is a String, bound into the TEXT column DEVICE_ITEM_LIST.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    /**
     * Converts itemMapList to and from the String stored in ITEM_MAP_LIST. Like the other
     * converter, it is only ever given non-null input by this DAO.
     */
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Passed to each entity in attachEntity. It is null when the one-argument constructor is used,
     * so entities attached through such a DAO stay detached.
     */
    private DaoSession daoSession;


    public RateNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public RateNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running the statement on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The nullable fields (date, deviceName, deviceMac, items and both lists) get TEXT columns
        // without NOT NULL, so their nulls survive as SQL NULL. The numeric and flag columns are
        // NOT NULL, which the primitive fields always satisfy.
        db.execSQL("CREATE TABLE " + constraint + "\"RATE_NOTICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"MAX_VALUE\" INTEGER NOT NULL ," + // 3: maxValue
                "\"MIN_VALUE\" INTEGER NOT NULL ," + // 4: minValue
                "\"AVG_VALUE\" INTEGER NOT NULL ," + // 5: avgValue
                "\"LATEST_VALUE\" INTEGER NOT NULL ," + // 6: latestValue
                "\"DEVICE_NAME\" TEXT," + // 7: deviceName
                "\"DEVICE_MAC\" TEXT," + // 8: deviceMac
                "\"ITEMS\" TEXT," + // 9: items
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 10: timeStamp
                "\"HAS_UPLOAD\" INTEGER NOT NULL ," + // 11: hasUpload
                "\"DEVICE_ITEM_LIST\" TEXT," + // 12: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 13: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATE_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RateNotice entity) {
        // The statement may be reused, so clearing matters. For example, after a row with a date,
        // binding one whose date is null would otherwise keep the old date at position 3; after
        // the clear that position is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so on insert the AUTOINCREMENT key is chosen by
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        // Each nullable String is bound only when present. An unbound position stays NULL because
        // of the clear above.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
        // The ints widen to long for binding. Reading them back with getInt returns the same
        // values.
        stmt.bindLong(4, entity.getMaxValue());
        stmt.bindLong(5, entity.getMinValue());
        stmt.bindLong(6, entity.getAvgValue());
        stmt.bindLong(7, entity.getLatestValue());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(9, deviceMac);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(10, items);
        }
        stmt.bindLong(11, entity.getTimeStamp());
        // true binds 1 and false binds 0. On read, any nonzero value becomes true.
        stmt.bindLong(12, entity.getHasUpload() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        // A null list leaves position 13 NULL and the converter is not called. Any non-null list,
        // even an empty one, goes through the converter.
        if (deviceItemList != null) {
            stmt.bindString(13, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            // Same rule for position 14: the converter runs only for a non-null list.
            stmt.bindString(14, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RateNotice entity) {
        // Same bindings as the DatabaseStatement overload, for the platform SQLiteStatement. Both
        // must be edited together or the two paths will write different rows.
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
        stmt.bindLong(4, entity.getMaxValue());
        stmt.bindLong(5, entity.getMinValue());
        stmt.bindLong(6, entity.getAvgValue());
        stmt.bindLong(7, entity.getLatestValue());
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(8, deviceName);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(9, deviceMac);
        }
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(10, items);
        }
        stmt.bindLong(11, entity.getTimeStamp());
        stmt.bindLong(12, entity.getHasUpload() ? 1L: 0L);
 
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
    protected final void attachEntity(RateNotice entity) {
        // The base class handles the entity first, and then the session is set so the entity can
        // find this DAO through it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RateNotice readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull before it is read. So the converters only
        // ever receive non-null text, and a NULL list column becomes a null list.
        RateNotice entity = new RateNotice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getInt(offset + 3), // maxValue
            cursor.getInt(offset + 4), // minValue
            cursor.getInt(offset + 5), // avgValue
            cursor.getInt(offset + 6), // latestValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deviceName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // deviceMac
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // items
            cursor.getLong(offset + 10), // timeStamp
            cursor.getShort(offset + 11) != 0, // hasUpload
            cursor.isNull(offset + 12) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // deviceItemList
            cursor.isNull(offset + 13) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 13)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RateNotice entity, int offset) {
        // Refills an existing object in place, using the same offsets and null checks as the
        // constructing readEntity. This is how an object is refreshed without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxValue(cursor.getInt(offset + 3));
        entity.setMinValue(cursor.getInt(offset + 4));
        entity.setAvgValue(cursor.getInt(offset + 5));
        entity.setLatestValue(cursor.getInt(offset + 6));
        entity.setDeviceName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItems(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTimeStamp(cursor.getLong(offset + 10));
        entity.setHasUpload(cursor.getShort(offset + 11) != 0);
        // Builds a new list through the converter, replacing whatever list the object held before.
        entity.setDeviceItemList(cursor.isNull(offset + 12) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setItemMapList(cursor.isNull(offset + 13) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RateNotice entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id returned by the insert is the key. Writing it
        // back makes hasKey true, so a later save updates the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RateNotice entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RateNotice entity) {
        // Unlike getKey, this dereferences entity without a check, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on these rows.
        return true;
    }
    
}
