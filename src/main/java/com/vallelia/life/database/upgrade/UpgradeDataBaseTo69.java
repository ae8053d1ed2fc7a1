package com.vallelia.life.database.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.database.model.SportGpsDataDao;
import com.vallelia.life.database.model.SportHealthDao;

/**
 * 将sporthealth中的gps数据，放到新表中
 */
public class UpgradeDataBaseTo69 extends BaseUpgrateDataBase {

    private static final String TAG = UpgradeDataBaseTo69.class.getSimpleName();

    private static final String CREATE_SPORTGPS_TABLE = "CREATE TABLE IF NOT EXISTS \"SPORT_GPS_DATA\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "\"GPS_DATA\" TEXT,\"TIME_MILLIS\" INTEGER NOT NULL ,\"USER_ID\" INTEGER NOT NULL ,\"IS_DOWN\" INTEGER NOT NULL );";

    /**
     * Always returns true, even if single rows fail to convert.
     */
    @Override
    public boolean processUpgrade(StandardDatabaseWraper standardDatabaseWraper) {
        printAndSave( "UpgrateDataBaseFrom68To69 processUpgrate");
        return processSportGpsData(standardDatabaseWraper);
    }

    /**
     * Copies each sport record's GPS text into SPORT_GPS_DATA, keyed by start time in milliseconds
     * and user. SPORT_HEALTH itself is left unchanged.
     */
    private boolean processSportGpsData(StandardDatabaseWraper standardDatabaseWraper) {
        printAndSave( "开始查询运动记录数据");
        // The target table must exist before any insert.
        standardDatabaseWraper.execSql(CREATE_SPORTGPS_TABLE);
        String queryTable = "SPORT_HEALTH";
        Cursor cur = standardDatabaseWraper.query(queryTable);
        if (cur != null) {
            while (cur.moveToNext()) {
                String gpsData = cur.getString(cur.getColumnIndex(SportHealthDao.Properties.Gps.columnName));
                // Rows with an empty or null GPS string or start time are skipped rather than
                // inserted with empty values.
                if (TextUtils.isEmpty(gpsData)) {
                    continue;
                }
                String startTimeStr = cur.getString(cur.getColumnIndex(SportHealthDao.Properties.StartTime.columnName));
                if(TextUtils.isEmpty(startTimeStr)){
                    continue;
                }
                long userId = cur.getLong(cur.getColumnIndex(SportHealthDao.Properties.UserId.columnName));

                try {
                    ContentValues cv = new ContentValues();
                    cv.put(SportGpsDataDao.Properties.GpsData.columnName,gpsData);
                    // A start time that cannot be converted throws here; only that row is lost and
                    // logged, and the loop continues.
                    cv.put(SportGpsDataDao.Properties.TimeMillis.columnName,TimeUtil.convTimeYmdhmsToLong(startTimeStr));
                    cv.put(SportGpsDataDao.Properties.UserId.columnName, userId);
                    // Migrated rows are marked as already downloaded.
                    cv.put(SportGpsDataDao.Properties.IsDown.columnName, true);
                    standardDatabaseWraper.insert("SPORT_GPS_DATA", null, cv);
                } catch (Exception e) {
                    e.printStackTrace();
                    printAndSave(TAG + "运动GPS数据升级转换失败 error=" + e.getMessage());
                }
            }
            // The cursor is closed only after the whole loop; a failure while closing is only
            // printed.
            try {
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
