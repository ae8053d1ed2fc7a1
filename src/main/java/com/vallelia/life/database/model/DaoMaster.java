/*
 * Ties the whole schema together. It holds the schema version, creates or drops every entity table
 * in one call, and registers each DAO class so that sessions can build DAOs from their table
 * configuration. A DaoMaster wraps an open database, and newSession passes that database and the
 * collected configurations to a new DaoSession. OpenHelper creates all tables the first time a
 * database file is opened. DevOpenHelper also handles a version increase by dropping every table
 * and creating them again, which discards all stored rows. A new entity DAO must appear in
 * createAllTables, dropAllTables and the constructor alike.
 */
package com.vallelia.life.database.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 119): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given both to AbstractDaoMaster and to the open helper. Android's open helper compares it
     * with the version stored in the database file and calls onUpgrade when the file's version is
     * lower; for example, a file at 118 opened here triggers onUpgrade(db, 118, 119).
     */
    public static final int SCHEMA_VERSION = 119;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each table is created in turn with the same ifNotExists flag. With false, a table that
        // already exists raises an SQL error, and the remaining tables are not created by this
        // call.
        ActiveTimeDayDataDao.createTable(db, ifNotExists);
        BloodPressureDao.createTable(db, ifNotExists);
        BodyElectricityInfoDao.createTable(db, ifNotExists);
        BreatheRateDao.createTable(db, ifNotExists);
        CalorieDayDataDao.createTable(db, ifNotExists);
        ChartDetailArticleDao.createTable(db, ifNotExists);
        CollectedDialInfoDao.createTable(db, ifNotExists);
        CommonParamsDao.createTable(db, ifNotExists);
        DataDownLoadStateDao.createTable(db, ifNotExists);
        DataPullConfigInfoDao.createTable(db, ifNotExists);
        DeviceActivationInfoDao.createTable(db, ifNotExists);
        DeviceBrandInfoDao.createTable(db, ifNotExists);
        DeviceExceptionInfoDao.createTable(db, ifNotExists);
        DeviceFunctionExceptionDao.createTable(db, ifNotExists);
        DeviceFunctionInfoDao.createTable(db, ifNotExists);
        DeviceSettingDao.createTable(db, ifNotExists);
        DialDetailInfoDao.createTable(db, ifNotExists);
        DialInfoDao.createTable(db, ifNotExists);
        DialTypeInfoDao.createTable(db, ifNotExists);
        FamilyAccountDeviceDao.createTable(db, ifNotExists);
        FamilyAccountInfoDao.createTable(db, ifNotExists);
        FeedbackReplyMessageEntityDao.createTable(db, ifNotExists);
        HealthHRVBeanDao.createTable(db, ifNotExists);
        HealthPressureDao.createTable(db, ifNotExists);
        HealthTemperatureDao.createTable(db, ifNotExists);
        HealthVolumeDataDao.createTable(db, ifNotExists);
        HeathManagerInfoDao.createTable(db, ifNotExists);
        HistoryRunPlanInfoDao.createTable(db, ifNotExists);
        HistorySleepInfoDao.createTable(db, ifNotExists);
        HomeCardDao.createTable(db, ifNotExists);
        InvitedMessageDao.createTable(db, ifNotExists);
        LifeCycleItemBeanDao.createTable(db, ifNotExists);
        MapEngineDao.createTable(db, ifNotExists);
        MaxOxyDao.createTable(db, ifNotExists);
        MenstruationConfigDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        MyDialInfoDao.createTable(db, ifNotExists);
        NewMedalInfoDao.createTable(db, ifNotExists);
        PrivateSafeSettingDao.createTable(db, ifNotExists);
        RateNoticeDao.createTable(db, ifNotExists);
        RunPlanDetailH5Dao.createTable(db, ifNotExists);
        RunPlanInfoDao.createTable(db, ifNotExists);
        ServerBloodOxyDayDataDao.createTable(db, ifNotExists);
        ServerBloodOxyMonthDataDao.createTable(db, ifNotExists);
        ServerDaysBloodOxyDataDao.createTable(db, ifNotExists);
        ServerHeartRateDayDataDao.createTable(db, ifNotExists);
        ServerMultiMonthBloodOxyTotalDataDao.createTable(db, ifNotExists);
        ServerSleepDayDataDao.createTable(db, ifNotExists);
        ServiceMusicInfoDao.createTable(db, ifNotExists);
        SportCardDao.createTable(db, ifNotExists);
        SportDistanceBeanDao.createTable(db, ifNotExists);
        SportGpsDataDao.createTable(db, ifNotExists);
        SportHealthDao.createTable(db, ifNotExists);
        StepDayDataDao.createTable(db, ifNotExists);
        TempUnitSettingDao.createTable(db, ifNotExists);
        TimeSetDao.createTable(db, ifNotExists);
        TopDialInfoDao.createTable(db, ifNotExists);
        TrendDataDao.createTable(db, ifNotExists);
        UnitSettingDao.createTable(db, ifNotExists);
        UsageRecordDialInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        UserMedalInfoDao.createTable(db, ifNotExists);
        UserTargetNewDao.createTable(db, ifNotExists);
        WalkDayDataDao.createTable(db, ifNotExists);
        WeatherCityBeanDao.createTable(db, ifNotExists);
        WeekStartSettingDao.createTable(db, ifNotExists);
        WeeklyReportStatusEntityDao.createTable(db, ifNotExists);
        WeightItemBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is absent from an older database file does not stop the
        // remaining drops; DevOpenHelper.onUpgrade relies on this.
        ActiveTimeDayDataDao.dropTable(db, ifExists);
        BloodPressureDao.dropTable(db, ifExists);
        BodyElectricityInfoDao.dropTable(db, ifExists);
        BreatheRateDao.dropTable(db, ifExists);
        CalorieDayDataDao.dropTable(db, ifExists);
        ChartDetailArticleDao.dropTable(db, ifExists);
        CollectedDialInfoDao.dropTable(db, ifExists);
        CommonParamsDao.dropTable(db, ifExists);
        DataDownLoadStateDao.dropTable(db, ifExists);
        DataPullConfigInfoDao.dropTable(db, ifExists);
        DeviceActivationInfoDao.dropTable(db, ifExists);
        DeviceBrandInfoDao.dropTable(db, ifExists);
        DeviceExceptionInfoDao.dropTable(db, ifExists);
        DeviceFunctionExceptionDao.dropTable(db, ifExists);
        DeviceFunctionInfoDao.dropTable(db, ifExists);
        DeviceSettingDao.dropTable(db, ifExists);
        DialDetailInfoDao.dropTable(db, ifExists);
        DialInfoDao.dropTable(db, ifExists);
        DialTypeInfoDao.dropTable(db, ifExists);
        FamilyAccountDeviceDao.dropTable(db, ifExists);
        FamilyAccountInfoDao.dropTable(db, ifExists);
        FeedbackReplyMessageEntityDao.dropTable(db, ifExists);
        HealthHRVBeanDao.dropTable(db, ifExists);
        HealthPressureDao.dropTable(db, ifExists);
        HealthTemperatureDao.dropTable(db, ifExists);
        HealthVolumeDataDao.dropTable(db, ifExists);
        HeathManagerInfoDao.dropTable(db, ifExists);
        HistoryRunPlanInfoDao.dropTable(db, ifExists);
        HistorySleepInfoDao.dropTable(db, ifExists);
        HomeCardDao.dropTable(db, ifExists);
        InvitedMessageDao.dropTable(db, ifExists);
        LifeCycleItemBeanDao.dropTable(db, ifExists);
        MapEngineDao.dropTable(db, ifExists);
        MaxOxyDao.dropTable(db, ifExists);
        MenstruationConfigDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        MyDialInfoDao.dropTable(db, ifExists);
        NewMedalInfoDao.dropTable(db, ifExists);
        PrivateSafeSettingDao.dropTable(db, ifExists);
        RateNoticeDao.dropTable(db, ifExists);
        RunPlanDetailH5Dao.dropTable(db, ifExists);
        RunPlanInfoDao.dropTable(db, ifExists);
        ServerBloodOxyDayDataDao.dropTable(db, ifExists);
        ServerBloodOxyMonthDataDao.dropTable(db, ifExists);
        ServerDaysBloodOxyDataDao.dropTable(db, ifExists);
        ServerHeartRateDayDataDao.dropTable(db, ifExists);
        ServerMultiMonthBloodOxyTotalDataDao.dropTable(db, ifExists);
        ServerSleepDayDataDao.dropTable(db, ifExists);
        ServiceMusicInfoDao.dropTable(db, ifExists);
        SportCardDao.dropTable(db, ifExists);
        SportDistanceBeanDao.dropTable(db, ifExists);
        SportGpsDataDao.dropTable(db, ifExists);
        SportHealthDao.dropTable(db, ifExists);
        StepDayDataDao.dropTable(db, ifExists);
        TempUnitSettingDao.dropTable(db, ifExists);
        TimeSetDao.dropTable(db, ifExists);
        TopDialInfoDao.dropTable(db, ifExists);
        TrendDataDao.dropTable(db, ifExists);
        UnitSettingDao.dropTable(db, ifExists);
        UsageRecordDialInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        UserMedalInfoDao.dropTable(db, ifExists);
        UserTargetNewDao.dropTable(db, ifExists);
        WalkDayDataDao.dropTable(db, ifExists);
        WeatherCityBeanDao.dropTable(db, ifExists);
        WeekStartSettingDao.dropTable(db, ifExists);
        WeeklyReportStatusEntityDao.dropTable(db, ifExists);
        WeightItemBeanDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database through DevOpenHelper creates the tables for a new file,
        // or wipes and recreates them when the file's version is lower than SCHEMA_VERSION. The
        // result is a session with the default Session identity scope.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the Android database in StandardDatabase so the rest of greenDAO works through its
     * Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // super stores the database and the schema version. Each registerDaoClass call adds a
        // DaoConfig for that DAO, holding its table name and Properties columns, to daoConfigMap,
        // the map every session receives. A DAO left out here has no configuration in sessions
        // built from this master.
        super(db, SCHEMA_VERSION);
        registerDaoClass(ActiveTimeDayDataDao.class);
        registerDaoClass(BloodPressureDao.class);
        registerDaoClass(BodyElectricityInfoDao.class);
        registerDaoClass(BreatheRateDao.class);
        registerDaoClass(CalorieDayDataDao.class);
        registerDaoClass(ChartDetailArticleDao.class);
        registerDaoClass(CollectedDialInfoDao.class);
        registerDaoClass(CommonParamsDao.class);
        registerDaoClass(DataDownLoadStateDao.class);
        registerDaoClass(DataPullConfigInfoDao.class);
        registerDaoClass(DeviceActivationInfoDao.class);
        registerDaoClass(DeviceBrandInfoDao.class);
        registerDaoClass(DeviceExceptionInfoDao.class);
        registerDaoClass(DeviceFunctionExceptionDao.class);
        registerDaoClass(DeviceFunctionInfoDao.class);
        registerDaoClass(DeviceSettingDao.class);
        registerDaoClass(DialDetailInfoDao.class);
        registerDaoClass(DialInfoDao.class);
        registerDaoClass(DialTypeInfoDao.class);
        registerDaoClass(FamilyAccountDeviceDao.class);
        registerDaoClass(FamilyAccountInfoDao.class);
        registerDaoClass(FeedbackReplyMessageEntityDao.class);
        registerDaoClass(HealthHRVBeanDao.class);
        registerDaoClass(HealthPressureDao.class);
        registerDaoClass(HealthTemperatureDao.class);
        registerDaoClass(HealthVolumeDataDao.class);
        registerDaoClass(HeathManagerInfoDao.class);
        registerDaoClass(HistoryRunPlanInfoDao.class);
        registerDaoClass(HistorySleepInfoDao.class);
        registerDaoClass(HomeCardDao.class);
        registerDaoClass(InvitedMessageDao.class);
        registerDaoClass(LifeCycleItemBeanDao.class);
        registerDaoClass(MapEngineDao.class);
        registerDaoClass(MaxOxyDao.class);
        registerDaoClass(MenstruationConfigDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(MyDialInfoDao.class);
        registerDaoClass(NewMedalInfoDao.class);
        registerDaoClass(PrivateSafeSettingDao.class);
        registerDaoClass(RateNoticeDao.class);
        registerDaoClass(RunPlanDetailH5Dao.class);
        registerDaoClass(RunPlanInfoDao.class);
        registerDaoClass(ServerBloodOxyDayDataDao.class);
        registerDaoClass(ServerBloodOxyMonthDataDao.class);
        registerDaoClass(ServerDaysBloodOxyDataDao.class);
        registerDaoClass(ServerHeartRateDayDataDao.class);
        registerDaoClass(ServerMultiMonthBloodOxyTotalDataDao.class);
        registerDaoClass(ServerSleepDayDataDao.class);
        registerDaoClass(ServiceMusicInfoDao.class);
        registerDaoClass(SportCardDao.class);
        registerDaoClass(SportDistanceBeanDao.class);
        registerDaoClass(SportGpsDataDao.class);
        registerDaoClass(SportHealthDao.class);
        registerDaoClass(StepDayDataDao.class);
        registerDaoClass(TempUnitSettingDao.class);
        registerDaoClass(TimeSetDao.class);
        registerDaoClass(TopDialInfoDao.class);
        registerDaoClass(TrendDataDao.class);
        registerDaoClass(UnitSettingDao.class);
        registerDaoClass(UsageRecordDialInfoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(UserMedalInfoDao.class);
        registerDaoClass(UserTargetNewDao.class);
        registerDaoClass(WalkDayDataDao.class);
        registerDaoClass(WeatherCityBeanDao.class);
        registerDaoClass(WeekStartSettingDao.class);
        registerDaoClass(WeeklyReportStatusEntityDao.class);
        registerDaoClass(WeightItemBeanDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, loading the same key twice in one session returns the same
        // object, which is why the DAOs' in-place readEntity overloads matter. Each call creates a
        // separate session with its own cache over the shared database.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, for example IdentityScopeType.None to build a
     * fresh object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Always opens at SCHEMA_VERSION, so the version check and onUpgrade are driven by the
         * constant above.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs only for a database file that has no schema yet, so createAllTables is called with
         * ifNotExists false and any existing table would be an error.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion only feed this log message; the upgrade path is the same
            // for every pair.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops every table, tolerating missing ones, and then recreates the full schema
            // through onCreate; every row stored under the old version is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
