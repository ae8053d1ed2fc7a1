package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo114 extends BaseUpgrateDataBase {
    /**
     * MAX_OXY has DEVICE_ITEM_LIST and ITEM_MAP_LIST from creation, matching the columns version
     * 113 added to the other health tables.
     */
    private final String CREATE_TABLE_MAX_OXY =
            "CREATE TABLE IF NOT EXISTS \"MAX_OXY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "\"USER_ID\" INTEGER NOT NULL ,\"DATE\" TEXT,\"TIMESTAMP\" INTEGER NOT NULL ," +
                    "\"SOURCE_MAC\" TEXT,\"DEVICE_NAME\" TEXT," +
                    "\"LEVEL\" INTEGER NOT NULL ,\"MAX_VALUE\" INTEGER NOT NULL ,\"MIN_VALUE\" INTEGER NOT NULL ," +
                    "\"TOTAL_COUNT\" INTEGER NOT NULL ,\"TOTAL_VALUE\" INTEGER NOT NULL ,\"LATEST_VALUE\" INTEGER NOT NULL ," +
                    "\"ITEMS\" TEXT,\"SPORT_TYPE\" INTEGER NOT NULL ,\"SYNC_DATA_TYPE\" TEXT," +
                    "\"DEVICE_ITEM_LIST\" TEXT,\"ITEM_MAP_LIST\" TEXT,\"UPLOAD_SUCCESS\" INTEGER NOT NULL );";

    /**
     * DEVICE_BRAND_INFO declares _id as INTEGER PRIMARY KEY without AUTOINCREMENT.
     */
    private final String CREATE_TABLE_DEVICE_BRAND_INFO =
            "CREATE TABLE IF NOT EXISTS \"DEVICE_BRAND_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"DEVICE_ID\" TEXT," +
                    "\"ENABLED\" INTEGER NOT NULL ,\"ORG\" TEXT);)";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processHealthTable(helper);
        processBodyElectricityTable(helper);
        return true;
    }

    private void processHealthTable(StandardDatabaseWraper helper) {
        // Both creates use IF NOT EXISTS, so a table that already exists keeps its rows and
        // layout.
        helper.execSql(CREATE_TABLE_MAX_OXY);
        helper.execSql(CREATE_TABLE_DEVICE_BRAND_INFO);
    }

    private void processBodyElectricityTable(StandardDatabaseWraper helper) {
        // SILENT_DEVICE_INDEX defaults to -1 rather than 0, so existing heart-rate rows hold -1
        // while SILENT_TIME_STAMP holds 0.
        helper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column SILENT_DEVICE_INDEX INTEGER default -1");
        helper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column SILENT_TIME_STAMP INTEGER default 0");

        helper.execSql("alter table BODY_ELECTRICITY_INFO add column TOTAL_EFFECTIVE_VALUE INTEGER default 0");
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column TOTAL_EFFECTIVE_COUNT INTEGER default 0");

        helper.execSql("alter table SPORT_HEALTH add column EXERCISE_INTENSITY TEXT default null");

        helper.execSql("alter table SERVER_BLOOD_OXY_DAY_DATA add column DEVICE_NAME TEXT default null");

    }

}
