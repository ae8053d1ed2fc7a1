package com.vallelia.life.database.upgrade;

/**
 * Upgrade step that creates the DEVICE_ACTIVATION_INFO table.
 */
public class UpgradeDataBaseTo101 extends BaseUpgrateDataBase {

    /**
     * IF NOT EXISTS makes this statement a no-op when the table is already present, so running it
     * again does nothing.
     */
    private static final String CREATE_TABLE_DEVICE_UPLOAD_INFO = "CREATE TABLE IF NOT EXISTS \"DEVICE_ACTIVATION_INFO\" (" +
            "\"_id\" INTEGER PRIMARY KEY ," +
            "\"DEVICE_NAME\" TEXT," +
            "\"DEVICE_ADDRESS\" TEXT," +
            "\"DEVICE_ID\" INTEGER NOT NULL ," +
            "\"IN_DFU\" INTEGER NOT NULL ," +
            "\"TYPE\" INTEGER NOT NULL ," +
            "\"VERSION\" TEXT," +
            "\"ACTIVE_TIME\" INTEGER NOT NULL " +
            ");";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        processDeviceUploadInfoTable(database);
        return true;
    }

    private void processDeviceUploadInfoTable(StandardDatabaseWraper database) {
        database.execSql(CREATE_TABLE_DEVICE_UPLOAD_INFO);
    }
}
