package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo105 extends BaseUpgrateDataBase {
    private static final String CREATE_TABLE_DEVICE_SETTING =
            "CREATE TABLE IF NOT EXISTS \"DEVICE_SETTING\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ," +
                    "\"DEVICE_MAC\" TEXT,\"BREATHE_RATE_OPEN\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        // This repeats the drop and recreate from version 104, so any DEVICE_SETTING rows are
        // discarded again.
        helper.dropTable("DEVICE_SETTING", true);
        helper.execSql(CREATE_TABLE_DEVICE_SETTING);
        processSportHealth(helper);
        return true;
    }

    /**
     * Adds six SPORT_HEALTH columns, one per ALTER TABLE statement. Existing rows read null for
     * RUNNING_PULL_UP and 0 for the integer columns. Each execSql result is ignored and this
     * always returns true.
     */
    private boolean processSportHealth(StandardDatabaseWraper helper) {
        helper.execSql("alter table SPORT_HEALTH add column RUNNING_PULL_UP text default null");
        helper.execSql("alter table SPORT_HEALTH add column COMPLETION_RATE integer default 0");
        helper.execSql("alter table SPORT_HEALTH add column ACT_TYPE integer default 0");
        helper.execSql("alter table SPORT_HEALTH add column TRAINING_OFFSET integer default 0");
        helper.execSql("alter table SPORT_HEALTH add column IN_CLASS_CALORIES integer default 0");
        helper.execSql("alter table SPORT_HEALTH add column HR_COMPLETION_RATE integer default 0");
        return true;
    }
}
