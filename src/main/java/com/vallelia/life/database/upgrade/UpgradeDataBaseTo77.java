package com.vallelia.life.database.upgrade;

import android.content.ContentValues;
import android.database.Cursor;

import com.vallelia.alexa.util.GsonUtil;
import com.vallelia.life.database.model.UserTargetNew;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Schema step to version 77: target columns for walk, active time and pull config, plus a seeded
 * download-state row per user.
 */
public class UpgradeDataBaseTo77 extends BaseUpgrateDataBase {

    @Override
    public boolean processUpgrade(StandardDatabaseWraper database) {
        // Short-circuits: the first step returning false skips every later one and fails the whole
        // upgrade.
        if (processWalk(database)
                && processActiveTime(database)
                && processUserTarget(database)
                && processDataState(database)) {
            return true;
        }
        return false;
    }

    private boolean processWalk(StandardDatabaseWraper wraper) {
        boolean success = wraper.execSql("alter table WALK_DAY_DATA add column TARGET_WALK_DURATION integer");
        return success;
    }

    private boolean processActiveTime(StandardDatabaseWraper wraper) {
        boolean success = wraper.execSql("alter table ACTIVE_TIME_DAY_DATA add column TARGET_EXERCISE_DURATION integer");
        return success;
    }

    /**
     * The three columns are added in order; a failed alter stops before the rest. The result of
     * the last alter is not checked.
     */
    private boolean processUserTarget(StandardDatabaseWraper database) {
        boolean success = database.execSql("alter table DATA_PULL_CONFIG_INFO add column TARGET_COUNT integer");
        if (success) {
            success = database.execSql("alter table DATA_PULL_CONFIG_INFO add column TARGET_START_TIME integer");
            if (success) {
                success = database.execSql("alter table DATA_PULL_CONFIG_INFO add column TARGET_END_TIME integer");
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    private boolean processDataState(StandardDatabaseWraper database) {
        // Collects every USER_ID first and closes the cursor before inserting, so no read cursor
        // is open during the writes.
        Cursor cursor = database.query("USER_INFO");
        if (cursor != null) {
            List<Long> userIdList = new ArrayList<>();
            int userIdIndex = cursor.getColumnIndex("USER_ID");
            while (cursor.moveToNext()) {
                long userId = cursor.getLong(userIdIndex);
                userIdList.add(userId);
            }
            try {
                cursor.close();
            } catch (Exception e) {
            }

            // With no users nothing is inserted, and the step still returns true.
            if (userIdList.size() > 0) {
                List<Integer> download = new ArrayList<>();
                // Serialized as the JSON list [3,3] into DOWNLOAD_STATE.
                download.add(3);
                download.add(3);

                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                long endTime = calendar.getTimeInMillis();
                //Use 100 years ago as the start time
                calendar.add(Calendar.YEAR, -100);
                long startTime = calendar.getTimeInMillis();

                List<Map<String, Object>> paramsList = new ArrayList<>();
                Map<String, Object> timeRangeParams = new HashMap<>();
                timeRangeParams.put("start", startTime);
                timeRangeParams.put("end", endTime);
                paramsList.add(timeRangeParams);

                // One row per user, keyed by the UserTargetNew simple class name, already marked
                // calculated and complete. Insert results are ignored.
                for (Long userId : userIdList) {
                    ContentValues values = new ContentValues();
                    values.put("USER_ID", userId);
                    values.put("DATA_NAME", UserTargetNew.class.getSimpleName());
                    values.put("PARAMS_MAP", GsonUtil.toJson(paramsList));
                    values.put("DOWNLOAD_STATE", GsonUtil.toJson(download));
                    values.put("CALUTE_COMPLETE", 1);
                    values.put("COMPLETE", 1);
                    values.put("URL", "https://health.vendor.example/api/sport/target/sync/data");
                    values.put("DOWNLOAD_TIME_STAMP", System.currentTimeMillis());
                    database.insert("DATA_DOWN_LOAD_STATE", null, values);
                }
            }
        }

        // Returns true even when USER_INFO yields no cursor.
        return true;
    }
}
