/*
 * Registers the seventeen health DAOs with greenDAO, creates or drops all their tables together,
 * and opens DaoSession objects built on the DAO configurations made here. createAllTables,
 * dropAllTables and the constructor's registerDaoClass calls walk the same DAO list. A new entity
 * must therefore be added to all three and to DaoSession. OpenHelper builds the tables when the
 * database is first created. DevOpenHelper deletes and rebuilds every table on an upgrade from an
 * older schema version.
 */
package com.vallelia.ble.data.manage.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.vallelia.ble.gps.database.HealthGpsDao;
import com.vallelia.ble.gps.database.HealthGpsItemDao;

/**
 * Master of DAO (schema version 1) of the SDK's health database, in greenDAO's generated form.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes Android call onUpgrade on
     * existing databases, and with DevOpenHelper that deletes all stored records.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the create is skipped for a table that already exists.
        // onCreate passes false because the database is new.
        HealthSportDao.createTable(db, ifNotExists);
        HealthSportItemDao.createTable(db, ifNotExists);
        HealthSleepDao.createTable(db, ifNotExists);
        HealthSleepItemDao.createTable(db, ifNotExists);
        HealthHeartRateDao.createTable(db, ifNotExists);
        HealthHeartRateItemDao.createTable(db, ifNotExists);
        HealthHeartRateSecondDao.createTable(db, ifNotExists);
        HealthBloodPressedDao.createTable(db, ifNotExists);
        HealthBloodPressedItemDao.createTable(db, ifNotExists);
        HealthPressureDao.createTable(db, ifNotExists);
        HealthPressureItemDao.createTable(db, ifNotExists);
        HealthSpO2Dao.createTable(db, ifNotExists);
        HealthSpO2ItemDao.createTable(db, ifNotExists);
        HealthSwimmingDao.createTable(db, ifNotExists);
        HealthActivityDao.createTable(db, ifNotExists);
        HealthGpsDao.createTable(db, ifNotExists);
        HealthGpsItemDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // When ifExists is true, a missing table is passed over instead of raising an SQL error,
        // which lets onUpgrade drop everything even if some tables are absent.
        HealthSportDao.dropTable(db, ifExists);
        HealthSportItemDao.dropTable(db, ifExists);
        HealthSleepDao.dropTable(db, ifExists);
        HealthSleepItemDao.dropTable(db, ifExists);
        HealthHeartRateDao.dropTable(db, ifExists);
        HealthHeartRateItemDao.dropTable(db, ifExists);
        HealthHeartRateSecondDao.dropTable(db, ifExists);
        HealthBloodPressedDao.dropTable(db, ifExists);
        HealthBloodPressedItemDao.dropTable(db, ifExists);
        HealthPressureDao.dropTable(db, ifExists);
        HealthPressureItemDao.dropTable(db, ifExists);
        HealthSpO2Dao.dropTable(db, ifExists);
        HealthSpO2ItemDao.dropTable(db, ifExists);
        HealthSwimmingDao.dropTable(db, ifExists);
        HealthActivityDao.dropTable(db, ifExists);
        HealthGpsDao.dropTable(db, ifExists);
        HealthGpsItemDao.dropTable(db, ifExists);
    }

    /**
     * Wraps an Android SQLiteDatabase in greenDAO's StandardDatabase and hands over to the
     * Database constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass builds a DaoConfig for its DAO class and stores it in
        // daoConfigMap, which DaoSession later clones for every session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(HealthSportDao.class);
        registerDaoClass(HealthSportItemDao.class);
        registerDaoClass(HealthSleepDao.class);
        registerDaoClass(HealthSleepItemDao.class);
        registerDaoClass(HealthHeartRateDao.class);
        registerDaoClass(HealthHeartRateItemDao.class);
        registerDaoClass(HealthHeartRateSecondDao.class);
        registerDaoClass(HealthBloodPressedDao.class);
        registerDaoClass(HealthBloodPressedItemDao.class);
        registerDaoClass(HealthPressureDao.class);
        registerDaoClass(HealthPressureItemDao.class);
        registerDaoClass(HealthSpO2Dao.class);
        registerDaoClass(HealthSpO2ItemDao.class);
        registerDaoClass(HealthSwimmingDao.class);
        registerDaoClass(HealthActivityDao.class);
        registerDaoClass(HealthGpsDao.class);
        registerDaoClass(HealthGpsItemDao.class);
    }

    /**
     * Uses a session identity scope, so within one session the same row loaded twice gives back
     * the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Passing IdentityScopeType.None turns off that caching, so every load builds new entity
     * objects.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate only runs for a database with no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping first lets createAllTables, called with false, build every table fresh
            // without meeting an existing one.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
