package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo104 extends BaseUpgrateDataBase {
    private static final String CREATE_TABLE_DEVICE_SETTING =
            "CREATE TABLE IF NOT EXISTS \"DEVICE_SETTING\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ," +
                    "\"DEVICE_MAC\" TEXT,\"BREATHE_RATE_OPEN\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        // The drop comes first because CREATE TABLE IF NOT EXISTS would otherwise keep an older
        // DEVICE_SETTING layout; all rows in it are lost.
        helper.dropTable("DEVICE_SETTING", true);
        helper.execSql(CREATE_TABLE_DEVICE_SETTING);
        return true;
    }
}
