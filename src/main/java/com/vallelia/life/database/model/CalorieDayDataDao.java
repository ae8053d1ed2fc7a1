/*
 * Maps CalorieDayData objects to and from the CALORIE_DAY_DATA table for greenDAO's AbstractDao,
 * which drives the calls. The base class calls bindValues to write a row, updateKeyAfterInsert
 * after an insert, and readKey and readEntity on queries. One column order ties everything
 * together: Properties ordinals, CREATE TABLE columns, 1-based bind indexes (ordinal plus one) and
 * cursor offsets. Adding or reordering a field therefore means changing all four places. The two
 * list fields pass through converter instances held here, and attached entities receive the
 * session so their own delete, refresh and update work.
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
 * DAO for table "CALORIE_DAY_DATA".
 */
public class CalorieDayDataDao extends AbstractDao<CalorieDayData, Long> {

    public static final String TABLENAME = "CALORIE_DAY_DATA";

    /**
     * Properties of entity CalorieDayData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, equal to the column's index in the table and its
         * cursor offset. The fourth argument marks the primary key and is true only for Id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SourceMac = new Property(4, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(5, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property TotalCalorie = new Property(6, int.class, "totalCalorie", false, "TOTAL_CALORIE");
        public final static Property ActivityCalorie = new Property(7, int.class, "activityCalorie", false, "ACTIVITY_CALORIE");
        public final static Property TargetCalorie = new Property(8, int.class, "targetCalorie", false, "TARGET_CALORIE");
        public final static Property Items = new Property(9, String.class, "items", false, "ITEMS");
        public final static Property ActivityItems = new Property(10, String.class, "activityItems", false, "ACTIVITY_ITEMS");
        public final static Property Uploaded = new Property(11, boolean.class, "uploaded", false, "UPLOADED");
        public final static Property LoadDetail = new Property(12, boolean.class, "loadDetail", false, "LOAD_DETAIL");
        public final static Property FromPro = new Property(13, boolean.class, "fromPro", false, "FROM_PRO");
        /**
         * Raw List type; the column itself holds the text produced by DeviceItemListConverter.
         */
        public final static Property DeviceItemList = new Property(14, List.class, "deviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(15, List.class, "itemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * Each converter lives per DAO instance and works in both directions: convertToDatabaseValue
     * in bindValues and convertToEntityProperty in readEntity. If the text format changes, rows
     * already written keep the previous format.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();
    /**
     * Stays null when the one-argument constructor is used, so entities attached by that DAO
     * remain detached.
     */
    private DaoSession daoSession;


    public CalorieDayDataDao(DaoConfig config) {
        super(config);
    }
    
    public CalorieDayDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so the call can
        // run on every start-up. With false it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which makes it SQLite's rowid, and AUTOINCREMENT keeps ids
        // of deleted rows from being reused. Primitive fields get NOT NULL columns and
        // reference-typed fields get nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"CALORIE_DAY_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SOURCE_MAC\" TEXT," + // 4: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 5: deviceName
                "\"TOTAL_CALORIE\" INTEGER NOT NULL ," + // 6: totalCalorie
                "\"ACTIVITY_CALORIE\" INTEGER NOT NULL ," + // 7: activityCalorie
                "\"TARGET_CALORIE\" INTEGER NOT NULL ," + // 8: targetCalorie
                "\"ITEMS\" TEXT," + // 9: items
                "\"ACTIVITY_ITEMS\" TEXT," + // 10: activityItems
                "\"UPLOADED\" INTEGER NOT NULL ," + // 11: uploaded
                "\"LOAD_DETAIL\" INTEGER NOT NULL ," + // 12: loadDetail
                "\"FROM_PRO\" INTEGER NOT NULL ," + // 13: fromPro
                "\"DEVICE_ITEM_LIST\" TEXT," + // 14: deviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 15: itemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALORIE_DAY_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalorieDayData entity) {
        // Clearing first matters because a statement may be reused. A null field skips its bind,
        // and without the clear the previous entity's value at that index would be written instead
        // of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, i.e. NULL, so SQLite assigns the next rowid on insert.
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
        stmt.bindLong(7, entity.getTotalCalorie());
        stmt.bindLong(8, entity.getActivityCalorie());
        stmt.bindLong(9, entity.getTargetCalorie());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(10, items);
        }
 
        String activityItems = entity.getActivityItems();
        if (activityItems != null) {
            stmt.bindString(11, activityItems);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns; readEntity maps any non-zero value
        // back to true.
        stmt.bindLong(12, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(13, entity.getLoadDetail() ? 1L: 0L);
        stmt.bindLong(14, entity.getFromPro() ? 1L: 0L);
 
        // A null list binds nothing, so the column is NULL and readEntity later returns null
        // rather than an empty list.
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(15, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(16, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalorieDayData entity) {
        // Binds exactly as the DatabaseStatement overload above, but for the plain Android
        // statement type. Edit the two together, or the two write paths would store different
        // rows.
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
        stmt.bindLong(7, entity.getTotalCalorie());
        stmt.bindLong(8, entity.getActivityCalorie());
        stmt.bindLong(9, entity.getTargetCalorie());
 
        String items = entity.getItems();
        if (items != null) {
            stmt.bindString(10, items);
        }
 
        String activityItems = entity.getActivityItems();
        if (activityItems != null) {
            stmt.bindString(11, activityItems);
        }
        stmt.bindLong(12, entity.getUploaded() ? 1L: 0L);
        stmt.bindLong(13, entity.getLoadDetail() ? 1L: 0L);
        stmt.bindLong(14, entity.getFromPro() ? 1L: 0L);
 
        List<DeviceListItem> deviceItemList = entity.getDeviceItemList();
        if (deviceItemList != null) {
            stmt.bindString(15, DeviceItemListConverter.convertToDatabaseValue(deviceItemList));
        }
 
        List<Integer> itemMapList = entity.getItemMapList();
        if (itemMapList != null) {
            stmt.bindString(16, ItemMapListConverter.convertToDatabaseValue(itemMapList));
        }
    }

    @Override
    protected final void attachEntity(CalorieDayData entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and hands it the session, so its delete,
        // refresh and update reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id. offset shifts every read when this entity's columns do not start at the
        // cursor's first column, as in a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CalorieDayData readEntity(Cursor cursor, int offset) {
        // Builds a new object. Nullable columns are tested with isNull first, so NULL becomes null
        // instead of a default, while NOT NULL columns are read directly. The converters are never
        // called for a NULL column. Example: with offset 3, userId is read from cursor column 4.
        CalorieDayData entity = new CalorieDayData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sourceMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceName
            cursor.getInt(offset + 6), // totalCalorie
            cursor.getInt(offset + 7), // activityCalorie
            cursor.getInt(offset + 8), // targetCalorie
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // items
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // activityItems
            cursor.getShort(offset + 11) != 0, // uploaded
            cursor.getShort(offset + 12) != 0, // loadDetail
            cursor.getShort(offset + 13) != 0, // fromPro
            cursor.isNull(offset + 14) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 14)), // deviceItemList
            cursor.isNull(offset + 15) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // itemMapList
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CalorieDayData entity, int offset) {
        // Fills an existing instance in place, as refresh needs, with the same offsets and null
        // rules as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSourceMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalCalorie(cursor.getInt(offset + 6));
        entity.setActivityCalorie(cursor.getInt(offset + 7));
        entity.setTargetCalorie(cursor.getInt(offset + 8));
        entity.setItems(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setActivityItems(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUploaded(cursor.getShort(offset + 11) != 0);
        entity.setLoadDetail(cursor.getShort(offset + 12) != 0);
        entity.setFromPro(cursor.getShort(offset + 13) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 14) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setItemMapList(cursor.isNull(offset + 15) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CalorieDayData entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Since _id aliases the rowid, storing
        // it lets later update, delete and refresh on this object address the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CalorieDayData entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalorieDayData entity) {
        // Unlike getKey, this needs a non-null entity; false means the object has not been
        // inserted and has no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
