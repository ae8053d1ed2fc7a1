package com.vallelia.life.database.upgrade;

/**
 * Adds training effect, Strava upload and climb columns to the sport record table
 */
public class UpgradeDataBaseTo91 extends BaseUpgrateDataBase {

    private static final String TAG = "UpgradeDataBaseTo91";

    /**
     * Five sport columns added one alter at a time; failures are ignored and the step always
     * returns true.
     */
    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        processSportHealthTable(database);
        return true;
    }


    private void processSportHealthTable(StandardDatabaseWraper database) {
        database.execSql("alter table SPORT_HEALTH add column IS_SUPPORT_TRAINING_EFFECT Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column UPLOADED_STRAVA Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column CUMULATIVE_CLIMB Integer default 0 ");
        database.execSql("alter table SPORT_HEALTH add column CUMULATIVE_DECLINE Integer default 0 ");
        // The only REAL column here; the others are integer flags or counts defaulting to 0.
        database.execSql("alter table SPORT_HEALTH add column TRAINING_EFFECT_SCORE REAL default 0");
    }

}
