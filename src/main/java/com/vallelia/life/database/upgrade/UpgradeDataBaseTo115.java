package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo115 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processMaxOxyTable(helper);
        return true;
    }

    /**
     * Adds four DATA_PULL_CONFIG_INFO columns, all defaulting to 0, so the counts and the start
     * and end times read 0 on existing rows.
     */
    private void processMaxOxyTable(StandardDatabaseWraper helper) {
        helper.execSql("alter table DATA_PULL_CONFIG_INFO add column BODY_POWER_COUNT INTEGER default 0");
        helper.execSql("alter table DATA_PULL_CONFIG_INFO add column MAX_OXY_COUNT INTEGER default 0");
        helper.execSql("alter table DATA_PULL_CONFIG_INFO add column MAX_OXY_START_TIME INTEGER default 0");
        helper.execSql("alter table DATA_PULL_CONFIG_INFO add column MAX_OXY_END_TIME INTEGER default 0");
    }

}
