package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo108 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processAccountDevice(helper);
        return true;
    }

    /**
     * Adds four SPORT_HEALTH columns. Existing rows read null for the three text columns and 0 for
     * INTERVAL_TIME_CHART.
     */
    private boolean processAccountDevice(StandardDatabaseWraper helper) {
        helper.execSql("alter table SPORT_HEALTH add column CURRENT_TIME_PACE text default null");
        helper.execSql("alter table SPORT_HEALTH add column CURRENT_TIME_STRIDE_RATE text default null");
        helper.execSql("alter table SPORT_HEALTH add column CURRENT_TIME_SPEED text default null");
        helper.execSql("alter table SPORT_HEALTH add column INTERVAL_TIME_CHART INTEGER default 0");
        return true;
    }
}
