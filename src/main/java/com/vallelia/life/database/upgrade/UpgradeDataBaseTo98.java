package com.vallelia.life.database.upgrade;

/**
 * Adds a nullable TOKEN column to USER_INFO. Existing rows get null.
 */
public class UpgradeDataBaseTo98 extends BaseUpgrateDataBase {
    @Override
    public boolean processUpgrade(StandardDatabaseWraper databaseWraper) {

        // Always reports success. Any failure must surface from execSql itself.
        processUserInfo(databaseWraper);
        return true;
    }

    private void processUserInfo(StandardDatabaseWraper wraper) {
        wraper.execSql("alter table USER_INFO add column TOKEN text default null");
    }

}
