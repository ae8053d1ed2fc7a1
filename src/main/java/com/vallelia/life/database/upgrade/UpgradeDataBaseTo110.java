package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo110 extends BaseUpgrateDataBase {
    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        processProFlag(helper);
        return true;
    }

    /**
     * Adds nine Message columns. Existing messages read null for the text columns and 0 for
     * MESSAGE_ID, CATEGORY_ID and UN_READ_NUM. The statements run one by one with their results
     * ignored, so a failure part way leaves the earlier columns in place.
     */
    private boolean processProFlag(StandardDatabaseWraper helper) {
        helper.execSql("alter table Message add column FEEDBACK_CONTENT text default null");

        helper.execSql("alter table Message add column MESSAGE_ID INTEGER default 0");
        helper.execSql("alter table Message add column CATEGORY_ID INTEGER default 0");
        helper.execSql("alter table Message add column CATEGORY text default null");
        helper.execSql("alter table Message add column LINK_TYPE text default null");
        helper.execSql("alter table Message add column TITLE text default null");
        helper.execSql("alter table Message add column IMAGE_URL text default null");
        helper.execSql("alter table Message add column DESCRIPTION text default null");
        helper.execSql("alter table Message add column UN_READ_NUM INTEGER default 0");
        return true;
    }

}
