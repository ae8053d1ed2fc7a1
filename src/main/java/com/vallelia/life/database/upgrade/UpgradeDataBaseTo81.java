package com.vallelia.life.database.upgrade;

/**
 * Family member account table
 *
 */
public class UpgradeDataBaseTo81 extends BaseUpgrateDataBase {


    /**
     * Full definition of FAMILY_ACCOUNT_INFO; the drop below means this definition is the whole
     * table after the upgrade.
     */
    private static final String CREATE_TABLE_MEMBER_INFO = "CREATE TABLE IF NOT EXISTS \"FAMILY_ACCOUNT_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"PARRENT_USER_ID\" INTEGER NOT NULL ," +
            "\"USER_ID\" INTEGER NOT NULL ," +
            "\"DISPLAY_NAME\" TEXT," +
            "\"AVATAR_URL\" TEXT," +
            "\"SECURE_EMAIL\" TEXT," +
            "\"GENDER\" INTEGER NOT NULL ," +
            "\"BIRTH_DAY\" TEXT," +
            "\"HEIGHT\" REAL NOT NULL ," +
            "\"WEIGHT\" REAL NOT NULL ," +
            "\"COUNTRY\" TEXT," +
            "\"CITY\" TEXT," +
            "\"AREA_CODE\" TEXT," +
            "\"ACCOUNT_NAME\" TEXT," +
            "\"HEIGHT_UNIT\" INTEGER NOT NULL ," +
            "\"WEIGHT_UNIT\" INTEGER NOT NULL ," +
            "\"TIME_STAMP\" INTEGER NOT NULL ," +
            "\"HAS_UPLOAD\" INTEGER NOT NULL ," +
            "\"ADMIN_TOKEN\" TEXT," +
            "\"READ_TOKEN\" TEXT," +
            "\"EMAIL_VERIFY_TYPE\" INTEGER NOT NULL ," +
            "\"VALID_EMAIL\" INTEGER NOT NULL ," +
            "\"SORT\" INTEGER NOT NULL );";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Existing family account rows are discarded. A failed drop skips the create and fails the
        // upgrade.
        return database.dropTable("FAMILY_ACCOUNT_INFO", true)
                && database.execSql(CREATE_TABLE_MEMBER_INFO);
    }

}
