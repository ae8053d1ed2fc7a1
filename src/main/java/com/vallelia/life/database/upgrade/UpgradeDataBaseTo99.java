package com.vallelia.life.database.upgrade;

/**
 * upgrade version_99 save device connect and disconnect exception
 */

public class UpgradeDataBaseTo99 extends BaseUpgrateDataBase {
    /**
     * Each row holds one disconnect/reconnect pair for a user and device. DEVICE_MAC is the only
     * nullable column.
     */
    private static final String CREATE_DEVICE_CONNECT_INFO=
            "CREATE TABLE IF NOT EXISTS \"DEVICE_EXCEPTION_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "\"USER_ID\" INTEGER NOT NULL ," +
                    "\"APP_STATE\" INTEGER NOT NULL ," +
                    "\"DEVICE_MAC\" TEXT," +
                    "\"DISCONNECT_TIME\" INTEGER NOT NULL ," +
                    "\"CONNECT_TIME\" INTEGER NOT NULL ," +
                    "\"SHOW_DISCONNECT\" INTEGER NOT NULL ," +
                    "\"MANUAL_KILLED\" INTEGER NOT NULL );";
    /**
     * Each row records one triggered event with its start and end time and app state, linked
     * through PARENT_ID.
     */
    private static final String CREATE_DEVICE_FUNCTION_EXCEPTION=
            "CREATE TABLE IF NOT EXISTS \"DEVICE_FUNCTION_EXCEPTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT" +
                    " ,\"USER_ID\" INTEGER NOT NULL " +
                    ",\"EVENT_TYPE\" INTEGER NOT NULL " +
                    ",\"TRIGGER_START_TIME\" INTEGER NOT NULL " +
                    ",\"TRIGGER_END_TIME\" INTEGER NOT NULL " +
                    ",\"TRIGGER_START_APP_STATE\" INTEGER NOT NULL " +
                    ",\"TRIGGER_END_APP_STATE\" INTEGER NOT NULL " +
                    ",\"PARENT_ID\" INTEGER NOT NULL " +
                    ");";
    /**
     * Creates both exception tables. Neither statement depends on the other, so their order does
     * not matter.
     */
    @Override
    public boolean processUpgrade(StandardDatabaseWraper databaseWraper) {

        processDeviceExceptionInfo(databaseWraper);
        processDeviceFunctionException(databaseWraper);
        // Reports success unconditionally. Both statements are idempotent creates.
        return true;
    }

    /**
     * store information for device connect and disconnect exception
     */
    private void processDeviceExceptionInfo(StandardDatabaseWraper wraper){
        wraper.execSql(CREATE_DEVICE_CONNECT_INFO);
    }

    /**
     * process exception event.
     */
    private void processDeviceFunctionException(StandardDatabaseWraper wraper){
        wraper.execSql(CREATE_DEVICE_FUNCTION_EXCEPTION);
    }

}
