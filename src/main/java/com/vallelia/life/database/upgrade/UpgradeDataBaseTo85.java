package com.vallelia.life.database.upgrade;

/**
 * add menstrual config table and chart detail article table
 *
 *
 */
public class UpgradeDataBaseTo85 extends BaseUpgrateDataBase {

    /**
     * Instance fields, not static, unlike the SQL constants in the other upgrade steps.
     */
    private final String SQL_CREATE_MENSTRUAL_CONFIG = "CREATE TABLE IF NOT EXISTS \"MENSTRULATION_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"USER_ID\" INTEGER NOT NULL ," +  //用户ID
            "\"MENS_LENGTH\" INTEGER NOT NULL ," +
            "\"MENS_CYCLE\" INTEGER NOT NULL ," +
            "\"UPDATE_TIME_STAMP\" INTEGER NOT NULL ," +
            "\"UPLOAD_SUCCESS\" INTEGER NOT NULL );";

    private final String SQL_CREATE_CHART_DETAIL_ARTICLE = "CREATE TABLE IF NOT EXISTS \"CHART_DETAIL_ARTICLE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"ARTICLE_ID\" INTEGER NOT NULL ," +  //文章的服务器的ID
            "\"USER_ID\" INTEGER NOT NULL ," +  //用户ID
            "\"TYPE\" TEXT," +  //文章类型
            "\"TITLE\" TEXT," +  //标题
            "\"SECOND_TITLE\" TEXT," +
            "\"CONTENT_TYPE\" TEXT," +
            "\"LINK_URL\" TEXT," +  //文章地址
            "\"INDEX_URL\" TEXT," +
            "\"CREATE_TIME\" TEXT);";

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Both tables use IF NOT EXISTS without a drop, so an existing table and its rows are kept
        // as they are. The article table is created only if the config table succeeds.
        if(createMenstrualConfigTable(database)
                && createArticleListTable(database)) {
            return true;
        }
        return false;
    }

    private boolean createMenstrualConfigTable(StandardDatabaseWraper wraper) {
        return wraper.execSql(SQL_CREATE_MENSTRUAL_CONFIG);
    }

    private boolean createArticleListTable(StandardDatabaseWraper wraper) {
        return wraper.execSql(SQL_CREATE_CHART_DETAIL_ARTICLE);
    }

}
