package com.vallelia.life.database.upgrade;

/**
 * Schema step for version 74: adds wear-duration columns to the walk and active-time day tables.
 */
public class UpgradeDataBaseTo74 extends BaseUpgrateDataBase {

    //walk新字段
    private void procesWalkTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.execSql("alter table WALK_DAY_DATA add column WEAR_DURATION_LIST text");
        standardDatabaseWraper.execSql("alter table WALK_DAY_DATA add column SEDENTARY_DURATION integer default 0");
    }

    //ActiveTime新字段
    private void procesActiveTimeTable(StandardDatabaseWraper standardDatabaseWraper){
        standardDatabaseWraper.execSql("alter table ACTIVE_TIME_DAY_DATA add column WEAR_DURATION_LIST text");
        standardDatabaseWraper.execSql("alter table ACTIVE_TIME_DAY_DATA add column TOTAL_WEAR_DURATION integer default 0");
    }

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
            // Results of the ALTER statements are ignored, and the method always returns true.
            procesWalkTable(standardDatabaseWraper);
            procesActiveTimeTable(standardDatabaseWraper);
            return true;
    }
}
