package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps FamilyAccountDevice rows to the FAMILY_ACCOUNT_DEVICE table. Column order in Properties,
 * createTable, bindValues and readEntity must stay identical, because every read and write
 * addresses columns by position.
 */
public class FamilyAccountDeviceDao extends AbstractDao<FamilyAccountDevice, Long> {

    public static final String TABLENAME = "FAMILY_ACCOUNT_DEVICE";

    private DaoSession daoSession;

    public static class Properties {
        /**
         * The first argument is the column position used by bindValues (position + 1) and
         * readEntity (offset + position). Only Id is marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "UserId", false, "USER_ID");
        public final static Property MDeviceAddress = new Property(2, String.class, "mDeviceAddress", false, "M_DEVICE_ADDRESS");
        public final static Property DeviceBindTimeStamp = new Property(3, long.class, "DeviceBindTimeStamp", false, "DEVICE_BIND_TIME_STAMP");
        public final static Property DeviceConnectTimeStamp = new Property(4, long.class, "DeviceConnectTimeStamp", false, "DEVICE_CONNECT_TIME_STAMP");
        public final static Property IsSelectAlex = new Property(5, boolean.class, "isSelectAlex", false, "IS_SELECT_ALEX");
        public final static Property IsQuickSetting = new Property(6, boolean.class, "isQuickSetting", false, "IS_QUICK_SETTING");
        public final static Property SwitchStatus = new Property(7, String.class, "switchStatus", false, "SWITCH_STATUS");
        public final static Property HasSyncData = new Property(8, boolean.class, "HasSyncData", false, "HAS_SYNC_DATA");
        public final static Property NeedInitUpgrade = new Property(9, boolean.class, "NeedInitUpgrade", false, "NEED_INIT_UPGRADE");
    }


    public FamilyAccountDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyAccountDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the statement a no-op when the table already exists, so it can run on
        // every open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_ACCOUNT_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: UserId
                "\"M_DEVICE_ADDRESS\" TEXT," + // 2: mDeviceAddress
                "\"DEVICE_BIND_TIME_STAMP\" INTEGER NOT NULL ," + // 3: DeviceBindTimeStamp
                "\"DEVICE_CONNECT_TIME_STAMP\" INTEGER NOT NULL ," + // 4: DeviceConnectTimeStamp
                "\"IS_SELECT_ALEX\" INTEGER NOT NULL ," + // 5: isSelectAlex
                "\"IS_QUICK_SETTING\" INTEGER NOT NULL ," + // 6: isQuickSetting
                "\"SWITCH_STATUS\" TEXT," + // 7: switchStatus
                "\"HAS_SYNC_DATA\" INTEGER NOT NULL ," + // 8: HasSyncData
                "\"NEED_INIT_UPGRADE\" INTEGER NOT NULL );"); // 9: NeedInitUpgrade
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_ACCOUNT_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyAccountDevice entity) {
        // Clearing first matters because null fields below are skipped rather than bound. Without
        // it, a reused statement would keep the previous entity's value in that slot instead of
        // writing NULL.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // A null Id leaves parameter 1 unbound, so SQLite assigns the key through AUTOINCREMENT.
        // updateKeyAfterInsert then copies that key back.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mDeviceAddress = entity.getMDeviceAddress();
        if (mDeviceAddress != null) {
            stmt.bindString(3, mDeviceAddress);
        }
        stmt.bindLong(4, entity.getDeviceBindTimeStamp());
        stmt.bindLong(5, entity.getDeviceConnectTimeStamp());
        // Booleans are stored as 1 or 0 in INTEGER NOT NULL columns. readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(6, entity.getIsSelectAlex() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsQuickSetting() ? 1L: 0L);
 
        String switchStatus = entity.getSwitchStatus();
        if (switchStatus != null) {
            stmt.bindString(8, switchStatus);
        }
        stmt.bindLong(9, entity.getHasSyncData() ? 1L: 0L);
        stmt.bindLong(10, entity.getNeedInitUpgrade() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyAccountDevice entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String mDeviceAddress = entity.getMDeviceAddress();
        if (mDeviceAddress != null) {
            stmt.bindString(3, mDeviceAddress);
        }
        stmt.bindLong(4, entity.getDeviceBindTimeStamp());
        stmt.bindLong(5, entity.getDeviceConnectTimeStamp());
        stmt.bindLong(6, entity.getIsSelectAlex() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsQuickSetting() ? 1L: 0L);
 
        String switchStatus = entity.getSwitchStatus();
        if (switchStatus != null) {
            stmt.bindString(8, switchStatus);
        }
        stmt.bindLong(9, entity.getHasSyncData() ? 1L: 0L);
        stmt.bindLong(10, entity.getNeedInitUpgrade() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(FamilyAccountDevice entity) {
        super.attachEntity(entity);
        // Gives each loaded or inserted entity this session, so it can perform its own DAO calls
        // afterwards.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id. A NULL key reads as null rather than 0, so a row is never mistaken for
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FamilyAccountDevice readEntity(Cursor cursor, int offset) {
        // Cursor positions run from offset, so the same method also works when this table's
        // columns sit after another table's columns in a joined query. Nullable columns become
        // null here, while NOT NULL columns are read straight into primitives.
        FamilyAccountDevice entity = new FamilyAccountDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mDeviceAddress
            cursor.getLong(offset + 3), // DeviceBindTimeStamp
            cursor.getLong(offset + 4), // DeviceConnectTimeStamp
            cursor.getShort(offset + 5) != 0, // isSelectAlex
            cursor.getShort(offset + 6) != 0, // isQuickSetting
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // switchStatus
            cursor.getShort(offset + 8) != 0, // HasSyncData
            cursor.getShort(offset + 9) != 0 // NeedInitUpgrade
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FamilyAccountDevice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setMDeviceAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceBindTimeStamp(cursor.getLong(offset + 3));
        entity.setDeviceConnectTimeStamp(cursor.getLong(offset + 4));
        entity.setIsSelectAlex(cursor.getShort(offset + 5) != 0);
        entity.setIsQuickSetting(cursor.getShort(offset + 6) != 0);
        entity.setSwitchStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHasSyncData(cursor.getShort(offset + 8) != 0);
        entity.setNeedInitUpgrade(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FamilyAccountDevice entity, long rowId) {
        // Called after an insert. Writes the generated row id into the entity so later update and
        // delete calls find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FamilyAccountDevice entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FamilyAccountDevice entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows readEntity into an existing instance, which refresh relies on.
        return true;
    }
    
}
