package com.vallelia.life.database.upgrade;

public class UpgradeDataBaseTo95 extends BaseUpgrateDataBase{


    public UpgradeDataBaseTo95(){

    }

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        // Both steps must succeed for the upgrade to report true; because && short-circuits, the
        // upload-date table is never created when any dial table fails.
        return processDialInfo(standardDatabaseWraper) && processUploadDateInfo(standardDatabaseWraper);
    }

    /**
     * Creates the seven dial tables in a fixed order. Each step runs only if the previous one
     * succeeded, so the first failure stops the chain and every later table is left uncreated.
     */
    private boolean processDialInfo(StandardDatabaseWraper standardDatabaseWraper){
        //创建一个collect表
        boolean rst1 = standardDatabaseWraper.execSql(COLLECTED_DIAL_INFO_TABLE);
        //创建一个dialinfo表
        boolean rst2 = rst1 && standardDatabaseWraper.execSql(DIAL_INFO_TABLE);
        //创建一个dial type info表
        boolean rst3 = rst2 && standardDatabaseWraper.execSql(DIAL_TYPE_INFO_TABLE);
        //创建一个top dial表
        boolean rst4 = rst3 && standardDatabaseWraper.execSql(TOP_DIAL_INFO_TABLE);
        //创建一个dial detail info表
        boolean rst5 = rst4 && standardDatabaseWraper.execSql(DIAL_DETAIL_INFO_TABLE);

        boolean rst6 = rst5 && standardDatabaseWraper.execSql(USAGE_RECORD_DIAL_INFO_TABLE);

        boolean rst7 = rst6 && standardDatabaseWraper.execSql(MY_DIAL_INFO_TABLE);
        // Once rst7 is true, all earlier results are true as well, so this conjunction gives the
        // same value as rst7 alone.
        return (rst1 && rst2 && rst3 && rst4 && rst5 && rst6 && rst7);
    }


    private boolean processUploadDateInfo(StandardDatabaseWraper standardDatabaseWraper){
        // With IF NOT EXISTS, running this again on a database that already has the table leaves
        // it unchanged.
        return  standardDatabaseWraper.execSql(UPLOAD_DATE_INFO);
    }

    /**
     * DIAL_INFO and DIAL_DETAIL_INFO use AUTOINCREMENT keys and carry an extra DIAL_ID column. The
     * other dial tables take a plain INTEGER PRIMARY KEY with no DIAL_ID, so their row id is
     * whatever value the caller inserts.
     */
    private  static final  String DIAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"DIAL_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DIAL_ID\" INTEGER,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";
    private  static final  String TOP_DIAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"TOP_DIAL_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"LINK_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";
    private  static final  String COLLECTED_DIAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"COLLECTED_DIAL_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";
    private  static final  String DIAL_DETAIL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"DIAL_DETAIL_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"DIAL_ID\" INTEGER,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";
    /**
     * Unlike the other dial tables, TYPE comes before _id here, so statements that rely on column
     * position must follow this order.
     */
    private  static final  String DIAL_TYPE_INFO_TABLE = "CREATE TABLE  IF NOT EXISTS \"DIAL_TYPE_INFO\" (\"TYPE\" INTEGER NOT NULL ,\"_id\" INTEGER PRIMARY KEY ,\"LANGUAGE\" TEXT,\"NAME\" TEXT,\"COUNT\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL );";

    private  static final  String USAGE_RECORD_DIAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"USAGE_RECORD_DIAL_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";

    private  static final  String MY_DIAL_INFO_TABLE = "CREATE TABLE IF NOT EXISTS \"MY_DIAL_INFO\" (\"_id\" INTEGER PRIMARY KEY ,\"DIAL_TYPE_ID\" INTEGER NOT NULL ,\"NAME\" TEXT,\"FACE_TYPE_NAME\" TEXT,\"DESCRIPTION\" TEXT,\"FACE_TYPE\" TEXT,\"OTA_FACE_NAME\" TEXT,\"IMAGE_URL\" TEXT,\"INDEX\" TEXT,\"SID\" TEXT,\"UPDATE_AT\" TEXT,\"USER_ID\" INTEGER NOT NULL ,\"MAC\" TEXT,\"DEVICE_ID\" INTEGER NOT NULL ,\"CUSTOM_FACE_TYPE\" TEXT,\"SIZE\" INTEGER NOT NULL );";
    private  static final  String UPLOAD_DATE_INFO = "CREATE TABLE IF NOT EXISTS \"UPLOAD_DATE_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"CREATE_DATE\" TEXT,\"OPEN_DATE\" TEXT);";



}
