package com.vallelia.life.database.upgrade;

/**
 * Schema step for version 119: adds one column for average sleep heart rate.
 */
public class UpgradeDataBaseTo119 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        processHeartRateTable(standardDatabaseWraper);
        return true;
    }

    private void processHeartRateTable(StandardDatabaseWraper standardDatabaseWraper) {
        // Existing day rows read 0 for the new column.
        standardDatabaseWraper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column SLEEP_AVG_HR_VALUE INTEGER default 0");
    }
}
