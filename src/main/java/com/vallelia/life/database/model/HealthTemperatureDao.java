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
 * DAO for table "HEALTH_TEMPERATURE".
*/
public class HealthTemperatureDao extends AbstractDao<HealthTemperature, Long> {

    /**
     * This is the table name used in createTable, dropTable and the generated SQL.
     */
    public static final String TABLENAME = "HEALTH_TEMPERATURE";

    /**
     * Properties of entity HealthTemperature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal. It must equal the column's position
         * in createTable, the cursor offset in readEntity, and the bind index minus one in
         * bindValues. For example, TimeStamp is ordinal 8, cursor offset 8, and bind index 9.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "Date", false, "DATE");
        public final static Property MaxTemperature = new Property(3, float.class, "MaxTemperature", false, "MAX_TEMPERATURE");
        public final static Property MinTemperature = new Property(4, float.class, "MinTemperature", false, "MIN_TEMPERATURE");
        public final static Property AvgTemperature = new Property(5, float.class, "AvgTemperature", false, "AVG_TEMPERATURE");
        public final static Property LastestValue = new Property(6, float.class, "LastestValue", false, "LASTEST_VALUE");
        public final static Property Items = new Property(7, String.class, "Items", false, "ITEMS");
        public final static Property TimeStamp = new Property(8, long.class, "TimeStamp", false, "TIME_STAMP");
        public final static Property SourceMac = new Property(9, String.class, "SourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(10, String.class, "DeviceName", false, "DEVICE_NAME");
        public final static Property TotalSeconds = new Property(11, int.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property UploadSuccess = new Property(12, boolean.class, "UploadSuccess", false, "UPLOAD_SUCCESS");
        public final static Property HasUpdate = new Property(13, boolean.class, "hasUpdate", false, "HAS_UPDATE");
        /**
         * Both list properties are declared as String because the lists live in TEXT columns. The
         * converters turn them into lists and back.
         */
        public final static Property DeviceItemList = new Property(14, String.class, "DeviceItemList", false, "DEVICE_ITEM_LIST");
        public final static Property ItemMapList = new Property(15, String.class, "ItemMapList", false, "ITEM_MAP_LIST");
    }

    /**
     * The converter instances belong to this DAO and are used for every row it binds or reads.
     */
    private final DeviceListItemConverter DeviceItemListConverter = new DeviceListItemConverter();
    private final ListConvert ItemMapListConverter = new ListConvert();

    private DaoSession daoSession;


    public HealthTemperatureDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is kept so that attachEntity can hand it to each entity.
     */
    public HealthTemperatureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HEALTH_TEMPERATURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"DATE\" TEXT," + // 2: Date
                "\"MAX_TEMPERATURE\" REAL NOT NULL ," + // 3: MaxTemperature
                "\"MIN_TEMPERATURE\" REAL NOT NULL ," + // 4: MinTemperature
                "\"AVG_TEMPERATURE\" REAL NOT NULL ," + // 5: AvgTemperature
                "\"LASTEST_VALUE\" REAL NOT NULL ," + // 6: LastestValue
                "\"ITEMS\" TEXT," + // 7: Items
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 8: TimeStamp
                "\"SOURCE_MAC\" TEXT," + // 9: SourceMac
                "\"DEVICE_NAME\" TEXT," + // 10: DeviceName
                "\"TOTAL_SECONDS\" INTEGER NOT NULL ," + // 11: totalSeconds
                "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," + // 12: UploadSuccess
                "\"HAS_UPDATE\" INTEGER NOT NULL ," + // 13: hasUpdate
                "\"DEVICE_ITEM_LIST\" TEXT," + // 14: DeviceItemList
                "\"ITEM_MAP_LIST\" TEXT);"); // 15: ItemMapList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEALTH_TEMPERATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HealthTemperature entity) {
        // Statements are reused between rows, so bindings are cleared first. Any nullable column
        // left unbound then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // When Id is null, index 1 is left unbound, so the insert stores NULL and SQLite assigns
        // the key. updateKeyAfterInsert then copies that key back.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String Date = entity.getDate();
        if (Date != null) {
            stmt.bindString(3, Date);
        }
        // float is widened to double for the REAL column. readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(4, entity.getMaxTemperature());
        stmt.bindDouble(5, entity.getMinTemperature());
        stmt.bindDouble(6, entity.getAvgTemperature());
        stmt.bindDouble(7, entity.getLastestValue());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(8, Items);
        }
        stmt.bindLong(9, entity.getTimeStamp());
 
        String SourceMac = entity.getSourceMac();
        if (SourceMac != null) {
            stmt.bindString(10, SourceMac);
        }
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(11, DeviceName);
        }
        stmt.bindLong(12, entity.getTotalSeconds());
        // Booleans become 1 or 0. readEntity treats any non-zero value as true.
        stmt.bindLong(13, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(14, entity.getHasUpdate() ? 1L: 0L);
 
        // A null list leaves the column NULL, and readEntity turns that NULL back into a null
        // list. The converted text is only produced for non-null lists.
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(15, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(16, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HealthTemperature entity) {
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
        stmt.bindDouble(4, entity.getMaxTemperature());
        stmt.bindDouble(5, entity.getMinTemperature());
        stmt.bindDouble(6, entity.getAvgTemperature());
        stmt.bindDouble(7, entity.getLastestValue());
 
        String Items = entity.getItems();
        if (Items != null) {
            stmt.bindString(8, Items);
        }
        stmt.bindLong(9, entity.getTimeStamp());
 
        String SourceMac = entity.getSourceMac();
        if (SourceMac != null) {
            stmt.bindString(10, SourceMac);
        }
 
        String DeviceName = entity.getDeviceName();
        if (DeviceName != null) {
            stmt.bindString(11, DeviceName);
        }
        stmt.bindLong(12, entity.getTotalSeconds());
        stmt.bindLong(13, entity.getUploadSuccess() ? 1L: 0L);
        stmt.bindLong(14, entity.getHasUpdate() ? 1L: 0L);
 
        List<DeviceListItem> DeviceItemList = entity.getDeviceItemList();
        if (DeviceItemList != null) {
            stmt.bindString(15, DeviceItemListConverter.convertToDatabaseValue(DeviceItemList));
        }
 
        List<Integer> ItemMapList = entity.getItemMapList();
        if (ItemMapList != null) {
            stmt.bindString(16, ItemMapListConverter.convertToDatabaseValue(ItemMapList));
        }
    }

    @Override
    protected final void attachEntity(HealthTemperature entity) {
        // This gives the entity the session so its delete, refresh and update methods work after a
        // load or an insert.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's slice of the cursor. offset is non-zero when the
        // columns sit after those of another entity in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HealthTemperature readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor parameter order, which matches column ordinals 0 to 15.
        // Nullable columns are checked with isNull first, because calling getString on a NULL
        // value would lose the distinction.
        HealthTemperature entity = new HealthTemperature( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Date
            cursor.getFloat(offset + 3), // MaxTemperature
            cursor.getFloat(offset + 4), // MinTemperature
            cursor.getFloat(offset + 5), // AvgTemperature
            cursor.getFloat(offset + 6), // LastestValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Items
            cursor.getLong(offset + 8), // TimeStamp
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // SourceMac
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // DeviceName
            cursor.getInt(offset + 11), // totalSeconds
            cursor.getShort(offset + 12) != 0, // UploadSuccess
            cursor.getShort(offset + 13) != 0, // hasUpdate
            cursor.isNull(offset + 14) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 14)), // DeviceItemList
            cursor.isNull(offset + 15) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 15)) // ItemMapList
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HealthTemperature entity, int offset) {
        // This fills an existing instance in place, for example during refresh, with the same
        // offsets and null handling as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMaxTemperature(cursor.getFloat(offset + 3));
        entity.setMinTemperature(cursor.getFloat(offset + 4));
        entity.setAvgTemperature(cursor.getFloat(offset + 5));
        entity.setLastestValue(cursor.getFloat(offset + 6));
        entity.setItems(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimeStamp(cursor.getLong(offset + 8));
        entity.setSourceMac(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTotalSeconds(cursor.getInt(offset + 11));
        entity.setUploadSuccess(cursor.getShort(offset + 12) != 0);
        entity.setHasUpdate(cursor.getShort(offset + 13) != 0);
        entity.setDeviceItemList(cursor.isNull(offset + 14) ? null : DeviceItemListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setItemMapList(cursor.isNull(offset + 15) ? null : ItemMapListConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HealthTemperature entity, long rowId) {
        // rowId is the key SQLite assigned on insert. Writing it into the entity makes later
        // update or delete calls hit the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HealthTemperature entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(HealthTemperature entity) {
        // This reports whether the entity already has a row id. It dereferences entity, so a null
        // argument throws.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows refresh and update to write cursor values back into existing
        // instances.
        return true;
    }
    
}
