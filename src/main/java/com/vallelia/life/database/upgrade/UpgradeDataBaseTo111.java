package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo111 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processSportHealth(helper);
        return true;
    }

    /**
     * Existing SPORT_HEALTH rows read null for EXERCISE_INTENSITY, and the execSql result is not
     * checked.
     */
    private void processSportHealth(StandardDatabaseWraper helper){
        helper.execSql("alter table SPORT_HEALTH add column EXERCISE_INTENSITY TEXT default null");
    }
}
