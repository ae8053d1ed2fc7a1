package com.vallelia.life.database.upgrade;

/**
 * Adds pace and training columns to the sport record table
 */
public class UpgradeDataBaseTo83 extends BaseUpgrateDataBase {

    private static final String TAG = "UpgradeDataBaseTo83";

    /**
     * Six sport columns added one alter at a time; results are ignored and the step always returns
     * true.
     */
    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        processSportHealthTable(database);
        return true;
    }


    private void processSportHealthTable(StandardDatabaseWraper database) {
        // Text columns default to an empty string, integers to 0, so existing rows read non-null
        // values.
        database.execSql("alter table SPORT_HEALTH add column REAL_TIME_PACE text default \"\" ");
        database.execSql("alter table SPORT_HEALTH add column DISCOVER_DATE_TIME text default \"\" ");
        database.execSql("alter table SPORT_HEALTH add column VO2MAX Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column TRAINING_EFFECT Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column RECOVER_TIME Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column IS_SUPPORT_TRAIN Integer default 0 ");
    }

}
