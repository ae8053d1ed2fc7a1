package com.vallelia.life.database.upgrade;

/**
 * Schema step for version 118: adds message columns, creates plan, history and medal tables, then
 * drops the old medal and summary tables. It always returns true.
 */
public class UpgradeDataBaseTo118 extends BaseUpgrateDataBase {
    private static final String RUN_PLAN_DETAIL_H5 = "CREATE TABLE IF NOT EXISTS \"RUN_PLAN_DETAIL_H5\" (\"USER_ID\" INTEGER NOT NULL ,\"DAY\" INTEGER NOT NULL ,\"DAY_NUM\" INTEGER NOT NULL ,\"PLAN_ID\" INTEGER NOT NULL ,\"MONTH\" INTEGER NOT NULL ,\"OPERATE\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"YEAR\" INTEGER NOT NULL ,\"HOUR\" INTEGER NOT NULL ,\"MINUTE\" INTEGER NOT NULL ,\"SECOND\" INTEGER NOT NULL ,\"DAY_PLAN_CONTENT\" TEXT,\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );";
    private static final String HISTORY_RUN_PLAN_INFO = "CREATE TABLE IF NOT EXISTS \"HISTORY_RUN_PLAN_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PLAN_ID\" INTEGER,\"USER_ID\" INTEGER NOT NULL ,\"START_DATE\" TEXT,\"END_DATE\" TEXT,\"COMPLETE_TIME\" TEXT,\"TYPE\" INTEGER NOT NULL ,\"TIMES\" INTEGER NOT NULL ,\"COMPLETE_TIMES\" INTEGER NOT NULL );";
    private static final String HISTORY_SLEEP_INFO = "CREATE TABLE IF NOT EXISTS \"HISTORY_SLEEP_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"PLAN_ID\" INTEGER,\"USER_ID\" INTEGER NOT NULL ,\"START_DATE\" TEXT,\"END_DATE\" INTEGER NOT NULL ,\"TYPE\" INTEGER NOT NULL ,\"QUALIFIED_DAYS\" INTEGER NOT NULL ,\"QUALIFIED_RATE\" REAL NOT NULL );";
    private static final String NEW_MEDAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"NEW_MEDAL_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"CATEGORY_ID\" INTEGER NOT NULL ,\"MEDAL_ID\" INTEGER NOT NULL ,\"DATE\" TEXT,\"PROGRESS\" INTEGER NOT NULL ,\"SCHEDULE_ID\" INTEGER NOT NULL ,\"GET_TIME_STAMP\" INTEGER NOT NULL ,\"READ_TIME_STAMP\" INTEGER NOT NULL ,\"WEEK_START\" INTEGER NOT NULL ,\"NEED_UPLOAD\" INTEGER NOT NULL ,\"NEED_SHOW_DIALOG\" INTEGER NOT NULL ,\"NEED_UPLOAD_READ_STATE\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        // Message columns are added before any tables are created or dropped; these steps are
        // independent.
        processMessageTable(standardDatabaseWraper);

        standardDatabaseWraper.execSql(RUN_PLAN_DETAIL_H5);
        standardDatabaseWraper.execSql(HISTORY_RUN_PLAN_INFO);
        standardDatabaseWraper.execSql(HISTORY_SLEEP_INFO);

        // The new medal table is created before the old medal tables are dropped, so medal storage
        // exists at every point of the step.
        standardDatabaseWraper.execSql(NEW_MEDAL_INFO_TABLE);
        processNewMedalTabel(standardDatabaseWraper);
        return true;
    }

    private void processMessageTable(StandardDatabaseWraper standardDatabaseWraper) {
        standardDatabaseWraper.execSql("alter table Message add column MESSAGE_TYPE TEXT default null");
        standardDatabaseWraper.execSql("alter table Message add column REFUSED INTEGER default 0");
        standardDatabaseWraper.execSql("alter table INVITED_MESSAGE add column REFUSED INTEGER default 0");
    }

    private void processNewMedalTabel(StandardDatabaseWraper standardDatabaseWraper) {
        // The second argument is passed as true for every drop; the old medal and summary data is
        // discarded, not migrated.
        standardDatabaseWraper.dropTable("MEDAL_TYPE", true);
        standardDatabaseWraper.dropTable("MEDAL_INFO", true);
        standardDatabaseWraper.dropTable("MEDAL_READ_STATE", true);

        // The old sleep and walk summary tables are dropped here as well, so their rows do not
        // survive this upgrade.
        standardDatabaseWraper.dropTable("SERVER_DAYS_SLEEP_DATA", true);
        standardDatabaseWraper.dropTable("SERVER_SLEEP_MONTH_DATA", true);
        standardDatabaseWraper.dropTable("MULTI_DAYS_WALK_TOTAL_DATA", true);
        standardDatabaseWraper.dropTable("WALK_MONTH_TOTAL_DATA", true);
        standardDatabaseWraper.dropTable("WALK_YEAR_TOTAL_DATA", true);
    }
}
