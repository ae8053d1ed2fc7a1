package com.vallelia.life.database.upgrade;

/**
 * Schema step to version 75: adds one nullable text column to the server heart rate day table.
 * Returns false only when no database is given.
 */
public class UpgradeDataBaseTo75 extends BaseUpgrateDataBase {
    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        if (database == null) {
            return false;
        }
        processHeartRateTable(database);
        return true;
    }

    private void processHeartRateTable(StandardDatabaseWraper database) {
        // The execSql result is ignored, so a failed alter still reports success.
        database.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column CHART_ITEMS text");
    }

}
