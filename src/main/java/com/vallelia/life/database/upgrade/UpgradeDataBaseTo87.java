package com.vallelia.life.database.upgrade;

/**
 *
 * add trend data table
 *
 *
 */
public class UpgradeDataBaseTo87 extends BaseUpgrateDataBase {

    private static final String CREATE_TREND_TABLE = "CREATE TABLE IF NOT EXISTS \"TREND_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"USER_ID\" INTEGER NOT NULL ," +  //用户ID
            "\"TREND_TYPE\" INTEGER NOT NULL ," +
            "\"TREND_CYCLE_TYPE\" INTEGER NOT NULL ," +
            "\"GENERATED\" INTEGER NOT NULL ," +
            "\"GENERATE_TIME_STAMP\" INTEGER NOT NULL ," +
            "\"NEED_COUNT\" INTEGER NOT NULL ," +
            "\"DIFFERENCE\" REAL NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Only creates TREND_DATA; IF NOT EXISTS keeps any existing table and its rows. The result
        // of the statement is the result of the upgrade.
        return processTrendGenerateRecord(database);
    }

    private boolean processTrendGenerateRecord(StandardDatabaseWraper wraper) {
        return wraper.execSql(CREATE_TREND_TABLE);
    }
}
