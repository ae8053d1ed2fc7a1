package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo109 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processProFlag(helper);
        return true;
    }

    /**
     * Adds FROM_PRO to eight daily-data tables, and every existing row reads 0. It then adds two
     * RUN_PLAN_INFO columns; that table is created by version 106, so that step must run first.
     * Statement results are ignored.
     */
    private boolean processProFlag(StandardDatabaseWraper helper) {
        helper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table SERVER_SLEEP_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table STEP_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table UserWeight add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table CALORIE_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table ACTIVE_TIME_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table SportDistance add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table WALK_DAY_DATA add column FROM_PRO INTEGER default 0");
        helper.execSql("alter table RUN_PLAN_INFO add column TARGET_TYPE INTEGER default 0");
        helper.execSql("alter table RUN_PLAN_INFO add column TARGET_DURATIONS INTEGER default 0");
        return true;
    }
}
