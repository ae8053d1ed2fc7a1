package com.vallelia.life.database.upgrade;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema step for version 73: adds heart-rate and target columns and rebuilds UNIT_SETTING,
 * splitting its single UNIT column into per-measure units.
 */
public class UpgradeDataBaseTo73 extends BaseUpgrateDataBase {

    private static final String TAG = "UpgradeDataBaseTo73";

    private static final String CREATE_UNIT_SETTING_TABLE = "CREATE TABLE IF NOT EXISTS \"UNIT_SETTING\" " +
            "(\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"USER_ID\" INTEGER NOT NULL ," +
            "\"HEIGHT_UNIT\" INTEGER NOT NULL ," +
            "\"WEIGHT_UNIT\" INTEGER NOT NULL ," +
            "\"CALORIE_UNIT\" INTEGER NOT NULL ," +
            "\"POOL_UNIT\" INTEGER NOT NULL ," +
            "\"SPORT_DISTANCE_UNIT\" INTEGER NOT NULL ," +
            "\"RIDE_UNIT\" INTEGER NOT NULL ,"+//骑行
    "\"WALK_OR_RUN_UNIT\" INTEGER NOT NULL ,"+//走跑
    "\"HAS_UPLOAD\" INTEGER NOT NULL ,"+
            "\"HAS_SYNC_DEVICE_SUCCESS\" INTEGER NOT NULL ,"+
            "\"CREATE_TIME\" INTEGER NOT NULL ," +
            "\"UPDATE_TIME\" INTEGER NOT NULL );";

    private static final String DROP_UNIT_SETTING_TABLE = "DROP TABLE IF EXISTS \"UNIT_SETTING\"";


    //心率
    private boolean processHeartRateTable(StandardDatabaseWraper standardDatabaseWraper){
        // Runs first; if it returns false, the unit and target steps are skipped through
        // short-circuit evaluation.
        return standardDatabaseWraper.execSql("alter table SERVER_HEART_RATE_DAY_DATA add column CHART_ITEMS text");
    }

    //用户目标
    private boolean processUserTargetTable(StandardDatabaseWraper standardDatabaseWraper){
        // The && chain stops at the first failing statement, so later columns are not added.
        return standardDatabaseWraper.execSql("alter table USER_TARGET_NEW add column ACTIVITY_TIME integer default 0")
                && standardDatabaseWraper.execSql("alter table USER_TARGET_NEW add column WALK integer default 0")
                && standardDatabaseWraper.execSql("alter table USER_TARGET_NEW add column SPORT_STEP integer default 0");
    }

    //单位设置
    private boolean processUnitSetting(StandardDatabaseWraper standardDatabaseWraper) {
        // Reads every old row into memory before the table is dropped, because the drop destroys
        // the source data.
        printAndSave("开始查询UnitSetting数据");
        List<ContentValues> unitSettingList = new ArrayList<>();
        String unitSettingTable = "UNIT_SETTING";
        Cursor unitSettingCur = standardDatabaseWraper.query(unitSettingTable);
        if (unitSettingCur != null) {
            int userIdIndex = unitSettingCur.getColumnIndex("USER_ID");
            int createTimeIndex = unitSettingCur.getColumnIndex("CREATE_TIME");
            int updateTimeIndex = unitSettingCur.getColumnIndex("UPDATE_TIME");
            // The column indexes are looked up once and reused for every row.
            int unitIndex = unitSettingCur.getColumnIndex("UNIT");
            while (unitSettingCur.moveToNext()) {
                try {
                    ContentValues currentUnitSettingValues = new ContentValues();
                    currentUnitSettingValues.put("USER_ID", unitSettingCur.getLong(userIdIndex));
                    currentUnitSettingValues.put("CREATE_TIME", unitSettingCur.getLong(createTimeIndex));
                    currentUnitSettingValues.put("UPDATE_TIME", unitSettingCur.getLong(updateTimeIndex));
                    int currentUnit = unitSettingCur.getInt(unitIndex);
                    // UNIT 1 maps to unit code 1 for every field except calorie and pool, which
                    // get 0. Any other value, including 0, maps to code 2 with pool 1 and calorie
                    // 0.
                    if(currentUnit == 1) {
                        currentUnitSettingValues.put("HEIGHT_UNIT", 1);
                        currentUnitSettingValues.put("WEIGHT_UNIT", 1);
                        currentUnitSettingValues.put("CALORIE_UNIT", 0);
                        currentUnitSettingValues.put("POOL_UNIT", 0);
                        currentUnitSettingValues.put("SPORT_DISTANCE_UNIT", 1);
                        currentUnitSettingValues.put("RIDE_UNIT", 1);
                        currentUnitSettingValues.put("WALK_OR_RUN_UNIT", 1);
                    }else {
                        currentUnitSettingValues.put("HEIGHT_UNIT", 2);
                        currentUnitSettingValues.put("WEIGHT_UNIT", 2);
                        currentUnitSettingValues.put("CALORIE_UNIT", 0);
                        currentUnitSettingValues.put("POOL_UNIT", 1);
                        currentUnitSettingValues.put("SPORT_DISTANCE_UNIT", 2);
                        currentUnitSettingValues.put("RIDE_UNIT", 2);
                        currentUnitSettingValues.put("WALK_OR_RUN_UNIT", 2);
                    }
                    // Converted rows are flagged as not yet uploaded and not yet synced, so they
                    // go through upload and device sync again.
                    currentUnitSettingValues.put("HAS_UPLOAD", false);
                    currentUnitSettingValues.put("HAS_SYNC_DEVICE_SUCCESS", false);
                    unitSettingList.add(currentUnitSettingValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                unitSettingCur.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drop and recreate run even when the cursor is null, leaving an empty table with the new
        // layout.
        standardDatabaseWraper.execSql(DROP_UNIT_SETTING_TABLE);
        standardDatabaseWraper.execSql(CREATE_UNIT_SETTING_TABLE);

        // With no old rows there is nothing to insert, and the step still counts as a success.
        if(unitSettingList.size() == 0){
            return true;
        }
        int index = 0;
        int size = unitSettingList.size();
        while(index < size) {
            try{
                standardDatabaseWraper.insert("UNIT_SETTING", null, unitSettingList.get(index));
            } catch (Exception e) {
                e.printStackTrace();
                printAndSave("unitSetting 数据升级转换失败 error=" + e.getMessage());
            }finally {
                // The finally block advances the index even when an insert throws, so the loop
                // cannot repeat one row forever.
                index++;
            }
        }
        return true;
    }

    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        // A null wrapper fails the upgrade before any SQL runs.
        if(standardDatabaseWraper == null){
            return false;
        }
        // The order matters here: the heart-rate column first, then the unit table rebuild, then
        // the target columns. Any false result stops the rest of the chain.
        return processHeartRateTable(standardDatabaseWraper)
                && processUnitSetting(standardDatabaseWraper)
                && processUserTargetTable(standardDatabaseWraper);
    }
}
