package com.vallelia.life.database.upgrade;

/**
 * Invitation message table
 *
 */
public class UpgradeDataBaseTo80 extends BaseUpgrateDataBase {


    /**
     * Full column list for INVITED_MESSAGE; the table is dropped first, so this describes the
     * entire table after upgrade.
     */
    private static final String CREATE_TABLE_INVIMESSAGE = "CREATE TABLE IF NOT EXISTS \"INVITED_MESSAGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"INVITED_ID\" INTEGER NOT NULL ," +  //邀请ID
            "\"FROM_USER_ID\" INTEGER NOT NULL ," +  //邀请人id
            "\"FROM_USER_NAME\" TEXT," +  //邀请人名
            "\"FROM_USER_IMAGE\" TEXT," +
            "\"TO_USER_ID\" INTEGER NOT NULL ," +  //被邀请人 id
            "\"TO_USER_NAME\" TEXT," +  //被邀请人名
            "\"TO_USER_IMAGE\" TEXT," +
            "\"ACCPTED_TIME\" TEXT," +  //接受时间
            "\"TYPE\" INTEGER NOT NULL ," +
            "\"ACCEPTED\" INTEGER NOT NULL ," +
            "\"READED\" INTEGER NOT NULL ," +
            "\"CREATED_TIME\" TEXT," +  //邀请时间
            "\"ACCOUNT\" TEXT," +
            "\"ACCOUNT_USE\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Drop-then-create loses existing invitation rows. The create runs only if the drop
        // reports success.
        return database.dropTable("INVITED_MESSAGE", true)
                && database.execSql(CREATE_TABLE_INVIMESSAGE);
    }

}
