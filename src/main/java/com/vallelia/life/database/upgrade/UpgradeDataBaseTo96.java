package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo96 extends BaseUpgrateDataBase {


    public UpgradeDataBaseTo96() {

    }

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {

        processSportHealthTable(standardDatabaseWraper);

        processMedalTypeTable(standardDatabaseWraper);

        processMedalInfoTable(standardDatabaseWraper);

        processMedalReadStateTable(standardDatabaseWraper);

        processDataPullConfigTable(standardDatabaseWraper);

        processBloodPressureTable(standardDatabaseWraper);

        processHeathManagerInfoTable(standardDatabaseWraper);

        return true;

    }


    //添加字段（手机号、最高高度、最低高度、数据来源）
    private void processSportHealthTable(StandardDatabaseWraper standardDatabaseWraper){
        // These ADD COLUMN statements have no IF NOT EXISTS guard, so running this upgrade a
        // second time makes them fail. That failure is swallowed here.
        standardDatabaseWraper.execSql("alter table USER_INFO add column MOBILE String");

        standardDatabaseWraper.execSql("alter table SPORT_HEALTH add column HIGHEST_ALTITUDE double default 0.0 ");

        standardDatabaseWraper.execSql("alter table SPORT_HEALTH add column LOWEST_ALTITUDE double default 0.0 ");

        // The column is declared String but defaults to 0.0. Rows that existed before the upgrade
        // will read that default in this column.
        standardDatabaseWraper.execSql("alter table SPORT_HEALTH add column SOURCE_BY_APP String default 0.0 ");
    }


    /**
     * The drop comes before the create, so any existing MEDAL_TYPE rows are discarded and the
     * table is rebuilt with the current schema. IF NOT EXISTS in the create only matters if the
     * drop did not remove the table.
     */
    private void processMedalTypeTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.dropTable("MEDAL_TYPE",true);
        standardDatabaseWraper.execSql(CREATE_TABLE_MEDAL_TYPE);
    }

    /**
     * Existing medal records are removed along with the table. After this upgrade the table starts
     * empty.
     */
    private void processMedalInfoTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.dropTable("MEDAL_INFO",true);

        standardDatabaseWraper.execSql(CREATE_TABLE_MEDAL_INFO);
    }

    /**
     * Read states are cleared together with the medal tables, so none survive the upgrade.
     */
    private void processMedalReadStateTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.dropTable("MEDAL_READ_STATE",true);
        standardDatabaseWraper.execSql(CREATE_TABLE_MEDAL_READ_STATE);
    }

    /**
     * All stored blood pressure rows are lost here. The table is rebuilt with the STRETCH/SHRINK
     * summary columns and an UPLOAD flag.
     */
    private void processBloodPressureTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.dropTable("BLOOD_PRESSURE",true);
        standardDatabaseWraper.execSql(CREATE_TABLE_BLOOD_PRESSURE);

    }

    private void processDataPullConfigTable( StandardDatabaseWraper standardDatabaseWraper){
        // The three new columns default to 0, which existing DATA_PULL_CONFIG_INFO rows receive
        // when the columns are added.
        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column BLOOD_PRESSURE_COUNT Integer default 0 ");

        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column BLOOD_PRESSURE_START_TIME Integer default 0 ");

        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column BLOOD_PRESSURE_END_TIME Integer default 0 ");
    }

    private void processHeathManagerInfoTable(StandardDatabaseWraper standardDatabaseWraper){

        // This table is only created, never dropped, so an existing HEATH_MANAGER_INFO table keeps
        // its old schema and its rows.
        standardDatabaseWraper.execSql(HEATH_MANAGER_INFO);

    }

    private static  final String CREATE_TABLE_MEDAL_TYPE = "CREATE TABLE IF NOT EXISTS \"MEDAL_TYPE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LANGUAGE\" TEXT,\"MEDAL_ID\" INTEGER NOT NULL ,\"CATEGORY_ID\" INTEGER NOT NULL ,\"UNIT_TYPE\" TEXT,\"TARGET_VALUE\" INTEGER NOT NULL ,\"MEDAL_URL\" TEXT,\"NORMAL_URL\" TEXT,\"MEDAL_NAME\" TEXT,\"MEDAL_TITLE\" TEXT,\"GROUP_TITLE\" TEXT,\"GROUP_SUB_TITLE\" TEXT,\"SUBTITLE_ONCE\" TEXT,\"SUBTITLE_MULTIPLE\" TEXT,\"SUBTITLE_UNATTAINED\" TEXT,\"DETAIL_UNATTAINED\" TEXT,\"DETAIL_ONCE\" TEXT,\"DETAIL_MULTIPLE_DESC_ONE\" TEXT,\"DETAIL_MULTIPLE_DESC_TWO\" TEXT,\"PROGRESS_DESC_ONE\" TEXT,\"PROGRESS_DESC_TWO\" TEXT,\"SORT_ID\" INTEGER NOT NULL );";

    private static  final String CREATE_TABLE_MEDAL_INFO = "CREATE TABLE IF NOT EXISTS \"MEDAL_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"LANGUAGE\" TEXT,\"MEDAL_ID\" INTEGER NOT NULL ,\"COMPLETE_DATE\" TEXT,\"CREATE_DATE\" TEXT,\"UPDATE_DATE\" TEXT,\"STATUS\" TEXT,\"PROCESS_VALUE\" TEXT,\"TARGET_VALUE\" TEXT,\"READ\" INTEGER NOT NULL ,\"VALUE_LIST\" TEXT);";

    private static  final String  CREATE_TABLE_MEDAL_READ_STATE  = "CREATE TABLE IF NOT EXISTS \"MEDAL_READ_STATE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"MEDAL_ID\" INTEGER NOT NULL ,\"READ\" INTEGER NOT NULL ,\"DATE\" TEXT,\"UPLOAD_SUCCESS\" INTEGER NOT NULL );";

    private static  final String CREATE_TABLE_BLOOD_PRESSURE = "CREATE TABLE IF NOT EXISTS \"BLOOD_PRESSURE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"DATE\" TEXT,\"STRETCH_MAX\" INTEGER NOT NULL ,\"STRETCH_MIN\" INTEGER NOT NULL ,\"SHRINK_MAX\" INTEGER NOT NULL ,\"SHRINK_MIN\" INTEGER NOT NULL ,\"STRETCH_AVG\" INTEGER NOT NULL ,\"SHRINK_AVG\" INTEGER NOT NULL ,\"SLEEP_AVG\" INTEGER NOT NULL ,\"LATEST_STRETCH\" INTEGER NOT NULL ,\"LATEST_SHRINK\" INTEGER NOT NULL ,\"TIME_STAMP\" INTEGER NOT NULL ,\"ITEM_LIST\" TEXT,\"DEVICE_MAC\" TEXT,\"DEVICE_NAME\" TEXT,\"UPLOAD\" INTEGER NOT NULL );";

    /**
     * The planId column is in camel case while every other column is upper case. Code that reads
     * this table must use that exact spelling.
     */
    private static final String HEATH_MANAGER_INFO = "CREATE TABLE IF NOT EXISTS \"HEATH_MANAGER_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"planId\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"START_DATE\" TEXT,\"END_DATE\" TEXT,\"PROCESS\" INTEGER NOT NULL ,\"NUM_UN_READS\" INTEGER NOT NULL ,\"BED_REMIND_TIME\" TEXT,\"BED_TIME\" TEXT,\"WAKEUP_TIME\" TEXT,\"DEVIATION_MINUTES\" INTEGER NOT NULL ,\"REMIND_MINUTES\" INTEGER NOT NULL ,\"SLEEP_MUSIC\" TEXT);";

}
