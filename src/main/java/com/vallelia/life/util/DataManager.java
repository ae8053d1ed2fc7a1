package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.database.model.ActiveTimeDayDataDao;
import com.vallelia.life.database.model.BloodPressureDao;
import com.vallelia.life.database.model.BodyElectricityInfoDao;
import com.vallelia.life.database.model.BreatheRateDao;
import com.vallelia.life.database.model.CalorieDayDataDao;
import com.vallelia.life.database.model.DataDownLoadStateDao;
import com.vallelia.life.database.model.DataPullConfigInfoDao;
import com.vallelia.life.database.model.DeviceExceptionInfoDao;
import com.vallelia.life.database.model.FamilyAccountDeviceDao;
import com.vallelia.life.database.model.FamilyAccountInfoDao;
import com.vallelia.life.database.model.FeedbackReplyMessageEntityDao;
import com.vallelia.life.database.model.HealthHRVBeanDao;
import com.vallelia.life.database.model.HealthPressureDao;
import com.vallelia.life.database.model.HealthTemperatureDao;
import com.vallelia.life.database.model.HealthVolumeDataDao;
import com.vallelia.life.database.model.HomeCardDao;
import com.vallelia.life.database.model.LifeCycleItemBeanDao;
import com.vallelia.life.database.model.MapEngineDao;
import com.vallelia.life.database.model.MenstruationConfigDao;
import com.vallelia.life.database.model.MessageEntityDao;
import com.vallelia.life.database.model.NewMedalInfo;
import com.vallelia.life.database.model.NewMedalInfoDao;
import com.vallelia.life.database.model.PrivateSafeSettingDao;
import com.vallelia.life.database.model.RateNoticeDao;
import com.vallelia.life.database.model.ServerBloodOxyDayDataDao;
import com.vallelia.life.database.model.ServerBloodOxyMonthDataDao;
import com.vallelia.life.database.model.ServerDaysBloodOxyDataDao;
import com.vallelia.life.database.model.ServerHeartRateDayDataDao;
import com.vallelia.life.database.model.ServerMultiMonthBloodOxyTotalDataDao;
import com.vallelia.life.database.model.ServerSleepDayDataDao;
import com.vallelia.life.database.model.SportCardDao;
import com.vallelia.life.database.model.SportDistanceBeanDao;
import com.vallelia.life.database.model.SportGpsDataDao;
import com.vallelia.life.database.model.SportHealthDao;
import com.vallelia.life.database.model.StepDayDataDao;
import com.vallelia.life.database.model.TimeSetDao;
import com.vallelia.life.database.model.UnitSettingDao;
import com.vallelia.life.database.model.UserInfoDao;
import com.vallelia.life.database.model.UserMedalInfo;
import com.vallelia.life.database.model.UserMedalInfoDao;
import com.vallelia.life.database.model.UserTargetNewDao;
import com.vallelia.life.database.model.WalkDayDataDao;
import com.vallelia.life.database.model.WeekStartSettingDao;
import com.vallelia.life.database.model.WeightItemBeanDao;
import com.vallelia.life.module.sport.setting.SportSettingPreference;
import com.vallelia.life.module.user.set.data.StravaPreference;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * describe: 数据管理类 管理App的所有数据
 */
public class DataManager {

    private static final String TAG = "DataManager";

    /**
     * Wipes preferences and every table, except that user info, targets, family devices,
     * life-cycle items and both medal tables are kept. After that, only the tourist (-1) rows of
     * user info and targets are deleted. This leaves the data of logged-in accounts in those kept
     * tables, and the tourist's medals and life-cycle rows, in place.
     */
    public static void clearDataWhenExitLogin() {
        printAndSave("用户退出登录，开始清除本地数据。");
        clearSharePreference();
        Collection<AbstractDao<?, ?>> allDaos = GreenDaoUtil.getDaoSession().getAllDaos();
        if (allDaos != null && allDaos.size() > 0) {
            for (AbstractDao abstractDao : allDaos) {
                if (!(abstractDao instanceof UserInfoDao) && !(abstractDao instanceof UserTargetNewDao)
                        && !(abstractDao instanceof FamilyAccountDeviceDao)
                        && !(abstractDao instanceof LifeCycleItemBeanDao)
                        && !(abstractDao instanceof NewMedalInfoDao)
                        && !(abstractDao instanceof UserMedalInfoDao)) {
                    clearTable(abstractDao);
                }
            }
        }
        // These two calls run after the table loop because their tables were skipped by it.
        // Passing -1 limits the deletion to the tourist rows.
        GreenDaoUtil.deleteUserInfo(-1);
        GreenDaoUtil.deleteUserTarget(-1);
        // The stored watches, kept above, stay on the phone for the visitor.
        DeviceManagerKt.changeDeviceLink(-1);
        // The country-choose flag and the two tip-register times are reset so the next session
        // starts from their initial state.
        SPUtils.put("country_choose_exception_kill", false);
        SPHelper.saveTimeOfSportTipRegister(0);
        SPHelper.saveTimeOfHealthTipRegister(0);
        printAndSave("用户退出登录，清除本地数据完成");
    }

    /**
     * 被其他地方登录
     */
    public static void clearDataWhenLoginOtherLocation() {
        clearSharePreference();
        Collection<AbstractDao<?, ?>> allDaos = GreenDaoUtil.getDaoSession().getAllDaos();
        if (allDaos != null && allDaos.size() > 0) {
            for (AbstractDao abstractDao : allDaos) {
                if ((abstractDao instanceof LifeCycleItemBeanDao) || (abstractDao instanceof FamilyAccountDeviceDao)) {
                    continue;
                }
                if (abstractDao instanceof UserInfoDao) {

                    GreenDaoUtil.deleteAllLoginUserInfo();

                } else if (abstractDao instanceof UserTargetNewDao) {

                    GreenDaoUtil.deleteAllLoginUserTarget();

                } else {
                    clearTable(abstractDao);
                }
            }
        }
    }

    /**
     * Clears every table with no exceptions, then sets the runtime user id to -1 so later reads
     * and writes fall back to the tourist id.
     */
    public static void clearAllData() {
        clearSharePreference();
        Collection<AbstractDao<?, ?>> allDaos = GreenDaoUtil.getDaoSession().getAllDaos();
        if (allDaos != null && allDaos.size() > 0) {
            for (AbstractDao abstractDao : allDaos) {
                clearTable(abstractDao);
            }
        }
        RunTimeUtil.getInstance().setUserId(-1);
    }


    /**
     * 清空多个表
     */
    public static void clearTables(List<AbstractDao> abstractDaoList) {
        if (abstractDaoList == null || abstractDaoList.size() == 0) {
            return;
        }
        printAndSave("清空多个数据表");
        for (AbstractDao abstractDao : abstractDaoList) {
            clearTable(abstractDao);
        }
    }


    /**
     * Every failure is logged and swallowed, so a loop over many tables keeps going even when one
     * table cannot be cleared, and callers never see the exception.
     */
    public static void clearTable(AbstractDao abstractDao) {
        if (abstractDao == null) {
            return;
        }
        printAndSave("清空数据表tableName=" + abstractDao.getTablename());
        try {
            Database database = abstractDao.getDatabase();
            // When this thread already holds the database lock, it is running inside an open
            // transaction, so the DAO's own deleteAll is used and becomes part of that outer work.
            // Otherwise the raw DELETE runs in its own transaction, which commits only if execSQL
            // returns normally.
            if (database.isDbLockedByCurrentThread()) {
                abstractDao.deleteAll();
            } else {
                database.beginTransaction();
                try {
                    // The table name is quoted so that mixed-case names such as "LifeCycle" or
                    // "UserWeight" are passed to SQLite unchanged.
                    String clearSQL = String.format("DELETE FROM '%s'", abstractDao.getTablename());
                    database.execSQL(clearSQL);
                    database.setTransactionSuccessful();
                } finally {
                    // endTransaction runs even when execSQL throws. Without
                    // setTransactionSuccessful having been reached, the delete is rolled back and
                    // the outer catch logs the error.
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            printAndSave("清空数据表" + abstractDao.getTablename() + "发生异常，error=" + e.getMessage());
        }
    }


    /**
     * Deletes one user's rows table by table. The table-name literals must match the names the
     * DAOs create, because a name that does not match only touches whatever table has that name.
     * Tables such as SPORT_CARD, RATE_NOTICE and the settings tables are not listed, so their rows
     * are kept. Each statement runs on its own, with no surrounding transaction here.
     */
    public static void clearAllUserData(long userId) {
        printAndSave("清除用户所有数据");
        // userId is a long, so the WHERE clause only ever compares against a number.
        GreenDaoUtil.execSql("delete from " + "ACTIVE_TIME_DAY_DATA" + " where " + ActiveTimeDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "BLOOD_PRESSURE" + " where " + BloodPressureDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "BODY_ELECTRICITY_INFO" + " where " + BodyElectricityInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "BREATHE_RATE" + " where " + BreatheRateDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "CALORIE_DAY_DATA" + " where " + CalorieDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "DATA_DOWN_LOAD_STATE" + " where " + DataDownLoadStateDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "DATA_PULL_CONFIG_INFO" + " where " + DataPullConfigInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "DEVICE_EXCEPTION_INFO" + " where " + DeviceExceptionInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "FAMILY_ACCOUNT_INFO" + " where " + FamilyAccountInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HEALTH_HRVBEAN" + " where " + HealthHRVBeanDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "ReplyMessage" + " where " + FeedbackReplyMessageEntityDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HEALTH_PRESSURE" + " where " + HealthPressureDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HEALTH_TEMPERATURE" + " where " + HealthTemperatureDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HEALTH_VOLUME_DATA" + " where " + HealthVolumeDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HOME_CARD" + " where " + HomeCardDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "LifeCycle" + " where " + LifeCycleItemBeanDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "MAP_ENGINE" + " where " + MapEngineDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "Message" + " where " + MessageEntityDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "PRIVATE_SAFE_SETTING" + " where " + PrivateSafeSettingDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_BLOOD_OXY_DAY_DATA" + " where " + ServerBloodOxyDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_BLOOD_OXY_MONTH_DATA" + " where " + ServerBloodOxyMonthDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_DAYS_BLOOD_OXY_DATA" + " where " + ServerDaysBloodOxyDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_HEART_RATE_DAY_DATA" + " where " + ServerHeartRateDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA" + " where " + ServerMultiMonthBloodOxyTotalDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_SLEEP_DAY_DATA" + " where " + ServerSleepDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SportDistance" + " where " + SportDistanceBeanDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SPORT_GPS_DATA" + " where " + SportGpsDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SPORT_HEALTH" + " where " + SportHealthDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "STEP_DAY_DATA" + " where " + StepDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "USER_INFO" + " where " + UserInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "UserMedal" + " where " + UserMedalInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "USER_TARGET_NEW" + " where " + UserTargetNewDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "WALK_DAY_DATA" + " where " + WalkDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "UserWeight" + " where " + WeightItemBeanDao.Properties.UserId.columnName + "=" + userId);
    }

    /**
     * 清空健康数据
     */
    public static void clearHealthData(long userId) {
        printAndSave("清除健康数据");
        GreenDaoUtil.execSql("delete from " + "ACTIVE_TIME_DAY_DATA" + " where " + ActiveTimeDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "CALORIE_DAY_DATA" + " where " + CalorieDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "DATA_DOWN_LOAD_STATE" + " where " + DataDownLoadStateDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "DATA_PULL_CONFIG_INFO" + " where " + DataPullConfigInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "FAMILY_ACCOUNT_DEVICE" + " where " + FamilyAccountDeviceDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "HEALTH_PRESSURE" + " where " + HealthPressureDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "LifeCycle" + " where " + LifeCycleItemBeanDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_BLOOD_OXY_DAY_DATA" + " where " + ServerBloodOxyDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_BLOOD_OXY_MONTH_DATA" + " where " + ServerBloodOxyMonthDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_DAYS_BLOOD_OXY_DATA" + " where " + ServerDaysBloodOxyDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_HEART_RATE_DAY_DATA" + " where " + ServerHeartRateDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA" + " where " + ServerMultiMonthBloodOxyTotalDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SERVER_SLEEP_DAY_DATA" + " where " + ServerSleepDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SportDistance" + " where " + SportDistanceBeanDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SPORT_GPS_DATA" + " where " + SportGpsDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "SPORT_HEALTH" + " where " + SportHealthDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "STEP_DAY_DATA" + " where " + StepDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "UserMedal" + " where " + UserMedalInfoDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "USER_TARGET_NEW" + " where " + UserTargetNewDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "WALK_DAY_DATA" + " where " + WalkDayDataDao.Properties.UserId.columnName + "=" + userId);
        GreenDaoUtil.execSql("delete from " + "UserWeight" + " where " + WeightItemBeanDao.Properties.UserId.columnName + "=" + userId);
    }


    /**
     * 清空APP的SP数据
     */
    public static void clearSharePreference() {
        printAndSave("清空APP的SP数据");
        AuthorizationPreference.clear();
        StravaPreference.clear();
        SportSettingPreference.clear();
        SPHelper.saveProUser("");
        SPUtils.put("choose_country_code", "");
    }

    private static void printAndSave(String content) {
        // Empty messages are dropped before the log file is touched.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), TAG, content);
    }

    /**
     * 将游客（userId 为 -1）的数据改为指定用户
     */
    private static void reallyConvertData(Database db, String tableName, String columnName, long toUserId) {
        if (db == null || TextUtils.isEmpty(columnName)) {
            return;
        }
        // toUserId is a long, so concatenating it can only add digits and an optional minus sign
        // to the statement.
        String updateSQL = "update " + tableName + " set " + columnName + "=" + toUserId + " where " + columnName + "=-1";
        db.execSQL(updateSQL);
    }


    /**
     * Moves tourist-owned rows in the listed tables over to toUserId, then merges the tourist
     * medals. Tables that are not listed here keep their -1 rows.
     */
    public static void switchDataToUser(long toUserId) {
        // Converting to -1 would rewrite -1 to -1, so the call returns before doing any work.
        if (toUserId == -1) {
            return;
        }
        Database database = GreenDaoUtil.getDaoSession().getDatabase();
        reallyConvertData(database, "ACTIVE_TIME_DAY_DATA", ActiveTimeDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "BLOOD_PRESSURE", BloodPressureDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "CALORIE_DAY_DATA", CalorieDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SPORT_GPS_DATA", SportGpsDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "HOME_CARD", HomeCardDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "HEALTH_PRESSURE", HealthPressureDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "MAP_ENGINE", MapEngineDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SPORT_CARD", SportCardDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "Message", MessageEntityDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "PRIVATE_SAFE_SETTING", PrivateSafeSettingDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_BLOOD_OXY_DAY_DATA", ServerBloodOxyDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_DAYS_BLOOD_OXY_DATA", ServerDaysBloodOxyDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_BLOOD_OXY_MONTH_DATA", ServerBloodOxyMonthDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_MULTI_MONTH_BLOOD_OXY_TOTAL_DATA", ServerMultiMonthBloodOxyTotalDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_SLEEP_DAY_DATA", ServerSleepDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "WALK_DAY_DATA", WalkDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SERVER_HEART_RATE_DAY_DATA", ServerHeartRateDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "RATE_NOTICE", RateNoticeDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SportDistance", SportDistanceBeanDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "SPORT_HEALTH", SportHealthDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "LifeCycle", LifeCycleItemBeanDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "MENSTRUATION_CONFIG", MenstruationConfigDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "STEP_DAY_DATA", StepDayDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "TIME_SET", TimeSetDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "UNIT_SETTING", UnitSettingDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "HEALTH_VOLUME_DATA", HealthVolumeDataDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "HEALTH_TEMPERATURE", HealthTemperatureDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "MAP_ENGINE", MapEngineDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "WEEK_START_SETTING", WeekStartSettingDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "UserWeight", WeightItemBeanDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "HEALTH_HRVBEAN", HealthHRVBeanDao.Properties.UserId.columnName, toUserId);
        reallyConvertData(database, "BREATHE_RATE", BreatheRateDao.Properties.UserId.columnName, toUserId);
        // Medals are not included in the plain UPDATE list above because they need duplicate
        // checks. A blind re-tag could give the user two rows for the same medal.
        convertTouristMedalToUser(toUserId);
    }

    /**
     * 游客勋章数据整理
     */
    public static void convertTouristMedalToUser(long userId) {
        convertOldMedal(userId);
        convertNewMedal(userId);
    }

    /**
     * 老的勋章数据转化登陆用户
     *
     * @param userId 登陆用户id
     */
    public static void convertOldMedal(long userId) {
        long touristUserId = -1;
        List<UserMedalInfo> touristMedalList = GreenDaoUtil.queryAllUserMedalInfo(touristUserId);
        List<UserMedalInfo> userMedalList = GreenDaoUtil.queryAllUserMedalInfo(userId);
        if (touristMedalList == null || touristMedalList.isEmpty()) return;

        // When the user has no medals of their own, there is nothing to clash with, so every
        // tourist medal is re-tagged.
        if (userMedalList == null || userMedalList.isEmpty()) {
            for (UserMedalInfo touristMedal : touristMedalList) {
                touristMedal.setUserId(userId);
                try {
                    // If updating the existing row fails, the medal is inserted through
                    // GreenDaoUtil instead, now carrying the new userId.
                    touristMedal.update();
                } catch (Exception e) {
                    GreenDaoUtil.addUserMedalInfo(touristMedal);
                }
            }
        } else {
            for (UserMedalInfo touristMedal : touristMedalList) {
                boolean isNeedChangUserId = true;
                for (UserMedalInfo userMedal : userMedalList) {
                    // Old medals count as duplicates by medalId alone.
                    if (touristMedal.getMedalId() == userMedal.getMedalId()) {
                        isNeedChangUserId = false;
                        break;
                    }
                }
                if (isNeedChangUserId) {
                    touristMedal.setUserId(userId);
                    try {
                        touristMedal.update();
                    } catch (Exception e) {
                        GreenDaoUtil.addUserMedalInfo(touristMedal);
                    }
                }
            }
        }

    }

    /**
     * 新的勋章数据转化
     *
     * @param userId 登陆用户id
     */
    public static void convertNewMedal(long userId) {
        long touristUserId = -1;
        List<NewMedalInfo> touristDataNewMedalList = GreenDaoUtil.queryAllHasGetNewMedalList(touristUserId);
        List<NewMedalInfo> userNewMedalList = GreenDaoUtil.queryAllHasGetNewMedalList(userId);
        if (touristDataNewMedalList == null || touristDataNewMedalList.isEmpty()) return;

        if (userNewMedalList == null || userNewMedalList.isEmpty()) {
            for (NewMedalInfo touristMedal : touristDataNewMedalList) {
                touristMedal.setUserId(userId);
                try {
                    touristMedal.update();
                } catch (Exception e) {
                    GreenDaoUtil.addHasNewGetMedal(touristMedal);
                }
            }
        } else {
            for (NewMedalInfo touristNewMedal : touristDataNewMedalList) {
                boolean isNeedChangUserId = true;
                for (NewMedalInfo userNewMedal : userNewMedalList) {
                    // A new medal counts as a duplicate only when both medalId and categoryId
                    // match. The same medalId under a different category is still moved to the
                    // user.
                    if (touristNewMedal.getMedalId() == userNewMedal.getMedalId() && touristNewMedal.getCategoryId() == userNewMedal.getCategoryId()) {
                        isNeedChangUserId = false;
                        break;
                    }
                }
                if (isNeedChangUserId) {
                    touristNewMedal.setUserId(userId);
                    try {
                        touristNewMedal.update();
                    } catch (Exception e) {
                        GreenDaoUtil.addHasNewGetMedal(touristNewMedal);
                    }
                }
            }
        }
    }

}
