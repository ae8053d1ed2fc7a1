package com.vallelia.life.database.upgrade;

/**
 * Upgrade step for breathing-rate data: pull-config columns, a new table, and a grade column on
 * SPORT_HEALTH.
 */
public class UpgradeDataBaseTo102 extends BaseUpgrateDataBase {
     /**
      * IF NOT EXISTS leaves an existing BREATHE_RATE table untouched.
      */
     private static final String CREATE_TABLE_BREATHE_RATE = "CREATE TABLE IF NOT EXISTS \"BREATHE_RATE\" (" +
            "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"USER_ID\" INTEGER NOT NULL ," +
            "\"DATE\" TEXT," +
            "\"START_TIME\" INTEGER NOT NULL ," +
            "\"END_TIME\" INTEGER NOT NULL ," +
            "\"ITEMS\" TEXT," +
            "\"MAX_VALUE\" INTEGER NOT NULL ," +
            "\"MIN_VALUE\" INTEGER NOT NULL ," +
            "\"LATEST_VALUE\" INTEGER NOT NULL ," +
            "\"TOTAL_VALUE\" INTEGER NOT NULL ," +
            "\"TOTAL_COUNT\" INTEGER NOT NULL ," +
            "\"DEVICE_NAME\" TEXT," +
            "\"DEVICE_MAC\" TEXT," +
            "\"TIME_STAMP\" INTEGER NOT NULL ," +
            "\"UPLOAD_SUCCESS\" INTEGER NOT NULL " +
            ");";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // The three steps run in order, and their boolean results are not checked; this method
        // always returns true.
        processDataPullConfig(database);
        processBreatheRate(database);
        processSportHealth(database);
        return true;
    }

    private boolean processDataPullConfig(StandardDatabaseWraper database) {
        // Each column is added by its own statement, because one ALTER TABLE in SQLite adds only
        // one column. Existing rows get 0 for each new column.
        String sql = "alter table DATA_PULL_CONFIG_INFO add column BREATHE_RATE_COUNT integer default 0";
        database.execSql(sql);
        sql = "alter table DATA_PULL_CONFIG_INFO add column BREATHE_RATE_START_TIME integer default 0";
        database.execSql(sql);
        sql = "alter table DATA_PULL_CONFIG_INFO add column BREATHE_RATE_END_TIME integer default 0";
        database.execSql(sql);
        return true;
    }

    private boolean processBreatheRate(StandardDatabaseWraper database) {
        database.execSql(CREATE_TABLE_BREATHE_RATE);
        return true;
    }

    /**
     * 为表 SPORT_HEALTH 添加运动健康等级字段 GRADE，升级前已经存过的数据默认为0
     */
    private void processSportHealth(StandardDatabaseWraper database) {
        String sql = "alter table SPORT_HEALTH add column GRADE integer default 0";
        database.execSql(sql);
    }
}
