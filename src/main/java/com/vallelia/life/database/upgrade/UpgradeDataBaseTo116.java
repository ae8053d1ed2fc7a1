package com.vallelia.life.database.upgrade;

/**
 * Schema step for version 116: adds two tables and new columns to existing tables. Every step runs
 * and the method always reports success, whatever the individual statements return.
 */
public class UpgradeDataBaseTo116 extends BaseUpgrateDataBase {

    /**
     * IF NOT EXISTS lets this run again on a database that already has the table without failing.
     */
    private static final String CREATE_SLEEP_MUSIC_INFO = "CREATE TABLE IF NOT EXISTS \"SERVICE_MUSIC_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MUSIC_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"LINK_URL\" TEXT,\"IMAGE_URL\" TEXT,\"PRE_IMAGE_URL\" TEXT,\"IS_PLAY\" INTEGER NOT NULL );";
    private static final String CREATE_TABLE_HEALTH_HRVBEAN = "CREATE TABLE IF NOT EXISTS \"HEALTH_HRVBEAN\" (\"_id\" INTEGER PRIMARY KEY ,\"USER_ID\" INTEGER NOT NULL ,\"UPLOAD_SUCCESS\" INTEGER NOT NULL ,\"DATE\" TEXT,\"TIMESTAMP\" INTEGER NOT NULL ,\"SOURCE_MAC\" TEXT,\"DEVICE_NAME\" TEXT,\"ITEMS\" TEXT,\"MAX_VALUE\" INTEGER NOT NULL ,\"MIN_VALUE\" INTEGER NOT NULL ,\"TOTAL_COUNT\" INTEGER NOT NULL ,\"TOTAL_VALUE\" INTEGER NOT NULL ,\"LATEST_VALUE\" INTEGER NOT NULL ,\"AVG_VALUE\" INTEGER NOT NULL ,\"CHART_ITEMS\" TEXT,\"SOURCE_OS\" INTEGER NOT NULL ,\"ITEM_MAP_LIST\" TEXT,\"DEVICE_ITEM_LIST\" TEXT);";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        // The steps touch separate tables, so their order does not matter for correctness.
        processHealthTable(standardDatabaseWraper);
        processMusicInfoTable(standardDatabaseWraper);
        processExerciseTimeTable(standardDatabaseWraper);
        processPullConfig(standardDatabaseWraper);
        processMemberTime(standardDatabaseWraper);
        return true;
    }

    private void processHealthTable(StandardDatabaseWraper standardDatabaseWraper) {
        standardDatabaseWraper.execSql(CREATE_TABLE_HEALTH_HRVBEAN);
    }

    private void processMusicInfoTable(StandardDatabaseWraper standardDatabaseWraper) {
        standardDatabaseWraper.execSql(CREATE_SLEEP_MUSIC_INFO);
    }

    private void processExerciseTimeTable(StandardDatabaseWraper standardDatabaseWraper) {
        // New columns get default 0, so existing target rows read as zero instead of null.
        standardDatabaseWraper.execSql("alter table USER_TARGET_NEW add column ACTIVITY_TIME_WEEK INTEGER default 0");
        standardDatabaseWraper.execSql("alter table USER_TARGET_NEW add column TARGET_TYPE INTEGER default 0");
    }

    private void processPullConfig(StandardDatabaseWraper standardDatabaseWraper) {
        // The three HRV pull fields start at 0 for every existing config row.
        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column HRVCOUNT INTEGER default 0");
        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column HRVSTART_TIME INTEGER default 0");
        standardDatabaseWraper.execSql("alter table DATA_PULL_CONFIG_INFO add column HRVEND_TIME INTEGER default 0");
    }

    private void processMemberTime(StandardDatabaseWraper standardDatabaseWraper) {
        // CREATE_TIME defaults to null, so existing members have no creation time until it is set.
        standardDatabaseWraper.execSql("alter table FAMILY_ACCOUNT_INFO add column CREATE_TIME text default null");
        standardDatabaseWraper.execSql("alter table USER_INFO add column INDEX_UPDATE_TIMESTAMP integer default 0");
        standardDatabaseWraper.execSql("alter table SPORT_HEALTH add column WARM_UP_PERFORMANCE integer default 0");
    }
}
