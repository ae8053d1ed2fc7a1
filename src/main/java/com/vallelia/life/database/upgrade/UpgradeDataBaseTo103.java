package com.vallelia.life.database.upgrade;

/**
 * DEVICE_SETTING is created with IF NOT EXISTS, so an existing table keeps its rows and layout and
 * running this step again does nothing.
 */
public class UpgradeDataBaseTo103 extends BaseUpgrateDataBase {
    private static final String CREATE_TABLE_DEVICE_SETTING =
            "CREATE TABLE IF NOT EXISTS \"DEVICE_SETTING\" (\"ID\" INTEGER,\"USER_ID\" INTEGER NOT NULL ," +
                    "\"DEVICE_MAC\" TEXT,\"BREATHE_RATE_OPEN\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        helper.execSql(CREATE_TABLE_DEVICE_SETTING);
        return true;
    }
}
