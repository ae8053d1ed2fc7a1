package com.vallelia.life.database.upgrade;

/**
 * Feedback reply record
 *
 */
public class UpgradeDataBaseTo76 extends BaseUpgrateDataBase {

    private static final String TAG = "UpgradeDataBaseTo76";

    private static final String CREATE_FEEDBACK_REPLY_TABLE = "CREATE TABLE IF NOT EXISTS \"ReplyMessage\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"USER_ID\" INTEGER NOT NULL ," +  //用户ID
            "\"FEEDBACK_ID\" INTEGER NOT NULL ," +  //反馈ID
            "\"FEEDBACK_TIME\" INTEGER NOT NULL ," +  //时间戳
            "\"FEEDBACK_TYPE\" INTEGER NOT NULL ," +  //反馈分类
            "\"FEEDBACK_CONTENT\" TEXT," +  //反馈内容
            "\"FEEDBACK_IMG_PATHS\" TEXT," +  //反馈图片地址
            "\"FEEDBACK_LINK_URL\" TEXT," +  //反馈链接地址
            "\"FEEDBACK_MSG_LIST_JSON\" TEXT);";  //反馈信息列表(JSON格式)


    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Both steps run unconditionally and their results are discarded; the upgrade always
        // reports true.
        procesMessageTable(database);
        createFeedbackReplyTable(database);
        return true;
    }

    /**
     * 扩展消息的数据库表
     * @param database
     */
    private void procesMessageTable(StandardDatabaseWraper database) {
        // Four separate alters, one column each, since SQLite's ALTER TABLE adds only one column
        // per statement.
        database.execSql("alter table Message add column FEEDBACK_REPLY_TIME INTEGER");// 每个反馈最后回复时间（读取反馈列表和反馈详情接口带回时记录）
        database.execSql("alter table Message add column FEEDBACK_TYPE INTEGER");       // 反馈类型
        database.execSql("alter table Message add column FEEDBACK_ID INTEGER");          // 该用户对应着的FEEDBACK_ID
        database.execSql("alter table Message add column NUM_UNREADS_FOR_FEEDBACK INTEGER"); // 该客服信息未读数
    }

    /**
     * 创建用户反馈回复的数据库表
     *
     * @param database
     */
    private void createFeedbackReplyTable(StandardDatabaseWraper database) {
        // Dropping first means any rows already in ReplyMessage are discarded, and the table is
        // rebuilt from the definition above.
        database.dropTable("ReplyMessage", true);
        database.execSql(CREATE_FEEDBACK_REPLY_TABLE);
    }

}
