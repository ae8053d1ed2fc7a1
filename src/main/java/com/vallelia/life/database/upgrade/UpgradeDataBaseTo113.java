package com.vallelia.life.database.upgrade;

/**
 *健康表增加DEVICE_ITEM_LIST和ITEM_MAP_LIST字段
 */
public class UpgradeDataBaseTo113 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper helper) {
        // Order inside this step does not matter, since each statement changes one table and none
        // reads a column added by another.
        processHealthTable(helper);
        return true;
    }

    /**
     * Adds DEVICE_ITEM_LIST and ITEM_MAP_LIST, both TEXT defaulting to null, to fourteen health
     * tables, and further columns to BODY_ELECTRICITY_INFO. Every named table must already exist.
     * Each execSql result is ignored, and processUpgrade returns true either way, so a missing
     * table does not stop the remaining statements from running.
     */
    private void processHealthTable(StandardDatabaseWraper helper){
        helper.execSql("alter table ACTIVE_TIME_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table ACTIVE_TIME_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table BLOOD_PRESSURE add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table BLOOD_PRESSURE add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table BREATHE_RATE add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table BREATHE_RATE add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table CALORIE_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table CALORIE_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table HEALTH_PRESSURE add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table HEALTH_PRESSURE add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table HEALTH_TEMPERATURE add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table HEALTH_TEMPERATURE add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table HEALTH_VOLUME_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table HEALTH_VOLUME_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table RATE_NOTICE add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table RATE_NOTICE add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table SERVER_BLOOD_OXY_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table SERVER_BLOOD_OXY_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table SportDistance add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table SportDistance add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table STEP_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table STEP_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table WALK_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table WALK_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        helper.execSql("alter table SERVER_SLEEP_DAY_DATA add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table SERVER_SLEEP_DAY_DATA add column ITEM_MAP_LIST TEXT default null");

        // BODY_ELECTRICITY_INFO also gets MIN_VALUE and MAX_VALUE as REAL with a null default,
        // plus DEVICE_NAME. Existing rows hold no range until they are written again.
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column DEVICE_ITEM_LIST TEXT default null");
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column ITEM_MAP_LIST TEXT default null");
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column MIN_VALUE REAL default null");
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column MAX_VALUE REAL default null");
        helper.execSql("alter table BODY_ELECTRICITY_INFO add column DEVICE_NAME TEXT default null");
    }
}
