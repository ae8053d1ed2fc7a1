package com.vallelia.life.database.upgrade;

/**
 * Adds the VALUE_STATE column to USER_TARGET_NEW with all of its lowest nine bits set by default.
 */
public class UpgradeDataBaseTo97 extends BaseUpgrateDataBase {
    @Override
    public boolean processUpgrade(StandardDatabaseWraper databaseWraper) {

        processUserTarget(databaseWraper);
        return true;
    }

    private void processUserTarget(StandardDatabaseWraper wraper) {
        // default value sets the lowest nine bits (511)
        wraper.execSql("alter table USER_TARGET_NEW add column VALUE_STATE Integer default "+((1<<8)+(1<<7)+(1<<6)+(1<<5)+(1<<4)+(1<<3)+(1<<2)+(1<<1)+(1<<0)));
    }

}
