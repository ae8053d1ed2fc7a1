package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo107 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processAccountDevice(helper);
        return true;
    }

    private boolean processAccountDevice(StandardDatabaseWraper helper) {
        // HAS_SYNC_DATA defaults to 0, so every device row that existed before this upgrade reads
        // as 0.
        helper.execSql("alter table FAMILY_ACCOUNT_DEVICE add column HAS_SYNC_DATA INTEGER default 0");
        return true;
    }
}
