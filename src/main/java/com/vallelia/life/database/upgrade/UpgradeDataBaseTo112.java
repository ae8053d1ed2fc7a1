package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo112 extends BaseUpgrateDataBase {
    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processProFlag(helper);
        return true;
    }

    private boolean processProFlag(StandardDatabaseWraper helper) {
        // BODY_POWER_END_TIME defaults to 0, so sleep rows that existed before this upgrade read
        // as 0.
        helper.execSql("alter table SERVER_SLEEP_DAY_DATA add column BODY_POWER_END_TIME INTEGER default 0");
        return true;
    }

}
