package com.vallelia.life.database.upgrade;

/**
 *
 * Body temperature table, temperature and menstrual pull config, lifecycle item list
 */
public class UpgradeDataBaseTo84 extends BaseUpgrateDataBase {

    /**
     * _id here is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, unlike the other tables
     * created by these steps.
     */
    private static final String CREATE_TABLE_BODY_TEMPERATURE = "CREATE TABLE IF NOT EXISTS \"HEALTH_TEMPERATURE\" (\"_id\" INTEGER PRIMARY KEY ," +
            "\"USER_ID\" INTEGER NOT NULL ," +//用户id
            "\"DATE\" TEXT," +//日期
            "\"MAX_TEMPERATURE\" REAL NOT NULL ," +         //highest temperature
            "\"MIN_TEMPERATURE\" REAL NOT NULL ," +         //lowest temperature
            "\"AVG_TEMPERATURE\" REAL NOT NULL ," +         //average temperature
            "\"LASTEST_VALUE\" REAL NOT NULL ," +             //latest value of the day
            "\"ITEMS\" TEXT," +//temperature items
            "\"TIME_STAMP\" INTEGER NOT NULL ," +           //time stamp
            "\"SOURCE_MAC\" TEXT," +                          //device mac
            "\"DEVICE_NAME\" TEXT," +                          //advertisement name
            "\"TOTAL_SECONDS\" INTEGER NOT NULL ," +
            "\"UPLOAD_SUCCESS\" INTEGER NOT NULL ," +
            "\"HAS_UPDATE\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Order matters: the temperature table is recreated first, and any false result stops the
        // remaining steps and fails the upgrade.
        if (database.dropTable("HEALTH_TEMPERATURE", true) &&
                database.execSql(CREATE_TABLE_BODY_TEMPERATURE) &&
                processPullConfig(database) &&
                processLifeCycleDataUpgrade(database)) {
            return true;
        }
        return false;
    }

    /**
     * Update data of data request status
     *
     * @param wraper
     * @return
     */
    private boolean processPullConfig(StandardDatabaseWraper wraper) {
        //Pull ranges for temperature and menstrual data.
        boolean success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column TEMPERATURE_COUT Integer default 0 ");
        // Each alter is checked so the first failure stops the sequence; columns added before it
        // remain.
        if (!success) {
            return false;
        }
        success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column TEMPERATURE_START_TIME Integer default 0 ");
        if (!success) {
            return false;
        }
        success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column TEMPERATURE_END_TIME Integer default 0 ");
        if (!success) {
            return false;
        }

        // Menstrual pull range columns follow the same count, start and end pattern as
        // temperature, all defaulting to 0.
        success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column MENSTRUAL_COUNT Integer default 0 ");
        if (!success) {
            return false;
        }
        success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column MENSTRUAL_START_TIME Integer default 0 ");
        if (!success) {
            return false;
        }
        success = wraper.execSql("alter table DATA_PULL_CONFIG_INFO add column MENSTRUAL_END_TIME Integer default 0 ");
        if (!success) {
            return false;
        }
        return true;
    }

    /**
     * Adds the item list column to the lifecycle table
     *
     * @param wraper
     * @return
     */
    private boolean processLifeCycleDataUpgrade(StandardDatabaseWraper wraper) {
        // No default, so existing LifeCycle rows read null for ITEM_LIST.
        return wraper.execSql("alter table LifeCycle add column ITEM_LIST text ");
    }
}
