package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo106 extends BaseUpgrateDataBase {
    private static final String CREATE_TABLE_RUN_PLAN =
            "CREATE TABLE IF NOT EXISTS \"RUN_PLAN_INFO\" (\"COMPLETE_PROCESS\" TEXT,\"PLAN_DETAIL\" TEXT," +
                    "\"PLAN_ID\" INTEGER NOT NULL ,\"TODAY_TARGET\" TEXT,\"TYPE\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "\"USER_ID\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        // SPORT_HEALTH must already exist here. RUN_PLAN_INFO is created in this step and gains
        // columns in version 109.
        processSportHealth(helper);
        processTrendGenerateRecord(helper);
        return true;
    }

    private boolean processSportHealth(StandardDatabaseWraper helper) {
        // Existing SPORT_HEALTH rows read null for ALTITUDE_LIST.
        helper.execSql("alter table SPORT_HEALTH add column ALTITUDE_LIST text default null");
        return true;
    };

    /**
     * This returns the execSql result, but processUpgrade ignores it and still returns true.
     */
    private boolean processTrendGenerateRecord(StandardDatabaseWraper helper) {
        return helper.execSql(CREATE_TABLE_RUN_PLAN);
    }
}
