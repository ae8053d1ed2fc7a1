/*
 * Wraps the greenDAO session for every table the app keeps locally. Most lookups go through
 * first(), which limits a query to one row and gives null when nothing matches. Most writes go
 * through save(): the caller first looks up the row of the entity's natural key (user and date,
 * device address, invitation id and so on), and save() deletes that row when its row id differs
 * from the entity's, so each key keeps one row. Bulk deletes run as SQL and then clear the
 * session, so cached entities of removed rows are not handed out again. Dates are "yyyy-MM-dd"
 * strings compared as text, which orders them by day because every field is zero-padded.
 */
package com.vallelia.life.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.data.api.entity.WeeklyReportStatusEntity;
import com.vallelia.life.database.GreenDaoManager;
import com.vallelia.life.database.model.*;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Function;

import kotlin.Pair;

/**
 * The app's reads and writes of its local database. Day records are keyed by user and date
 * ("yyyy-MM-dd"); saving a record of a user and day that is already stored replaces that row.
 */
public class GreenDaoUtil {

    private static final String TAG = "GreenDaoUtil";

    /** Download task states: 3 is done; 2 is failed. */
    private static final int DOWNLOAD_STATE_FAILED = 2;
    private static final int DOWNLOAD_STATE_SUCCESS = 3;

    /** Medal groups of MedalCategory that have their own queries. */
    private static final int MEDAL_GROUP_HEALTH_MANAGER = 10;
    private static final int MEDAL_GROUP_SPORT_TRACK = 12;

    /**
     * Fetched from GreenDaoManager's singleton on every call rather than cached here, so each
     * method uses the session the manager holds at that moment.
     */
    public static DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    // region raw SQL

    /**
     * Runs one statement; false and a log line when it fails.
     */
    public static boolean execSql(String sql) {
        // Any exception, including a syntax error in sql, is caught and logged, so a caller learns
        // of a failure only from the false result.
        try {
            getDaoSession().getDatabase().execSQL(sql);
            return true;
        } catch (Exception e) {
            log("execSql failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Runs a query; the caller closes the cursor.
     */
    public static Cursor execSql(String sql, String[] selectionArgs) {
        // Each ? in sql is bound from selectionArgs in order. For example, "SELECT * FROM T WHERE
        // USER_ID = ?" with {"5"} reads the rows of user 5.
        return getDaoSession().getDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Deletes the rows of a table whose columns match every condition. Each value is an operator
     * (=, !=, >=, <=, >, <) followed by the value, for example "DATE" to "=2024-05-01".
     */
    public static void deleteDataByKey(String tableName, ContentValues where) {
        // Table and column names go into the text in double quotes as SQL identifiers; only the
        // values travel as bound arguments.
        StringBuilder sql = new StringBuilder("DELETE FROM \"" + tableName + "\"");
        List<Object> args = new ArrayList<>();
        // The first condition joins with WHERE and later ones with AND. An empty map therefore
        // yields a statement with no WHERE, which deletes every row of the table.
        String joiner = " WHERE ";
        for (String column : where.keySet()) {
            String condition = where.getAsString(column);
            String operator = "=";
            // Two-character operators are tried before one-character ones, so ">=5" splits into >=
            // and 5 rather than > and "=5". A value with no operator keeps = and is used whole:
            // "5" gives = 5.
            for (String op : new String[]{"!=", ">=", "<=", "=", ">", "<"}) {
                if (condition.startsWith(op)) {
                    operator = op;
                    condition = condition.substring(op.length());
                    break;
                }
            }
            sql.append(joiner).append('"').append(column).append("\" ").append(operator).append(" ?");
            // Each value is bound as the text left after its operator, in the same order as the
            // conditions in the statement.
            args.add(condition);
            joiner = " AND ";
        }
        // Errors from this statement are not caught here, unlike in execSql(String).
        getDaoSession().getDatabase().execSQL(sql.toString(), args.toArray());
    }

    // endregion

    // region helpers

    private static <T> T first(QueryBuilder<T> builder) {
        // limit(1) asks the database for a single row. When several match, the row returned
        // depends on the builder's order, and builders without orderAsc or orderDesc leave the
        // choice to SQLite.
        List<T> list = builder.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Stores the entity as the only row of its key (user and day, device...): a stored row of that
     * key under another row id is deleted first.
     */
    private static <T> long save(AbstractDao<T, Long> dao, T entity, T stored, Function<T, Long> key) {
        // The key function is always a row id getter. Example: stored row 7 with an entity whose
        // id is null deletes row 7, and the insert below adds the entity as a new row. An entity
        // already carrying id 7 skips the delete and overwrites row 7.
        if (stored != null && !Objects.equals(key.apply(stored), key.apply(entity))) {
            dao.delete(stored);
        }
        // insertOrReplace gives a new row id to an entity whose id is null and overwrites the row
        // with an equal id. The returned row id is what saveActivityData uses.
        return dao.insertOrReplace(entity);
    }

    private static void log(String msg) {
        // Written with TAG to the database upgrade log folder.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDataBaseUpgradePath(), TAG, msg);
    }

    // endregion

    // region user

    public static UserInfo queryUserInfo(long userId) {
        // Matched on the user id column, not the row id. No order is set, so SQLite picks the row
        // if several share a user id.
        return first(getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.UserId.eq(userId)));
    }

    public static UserInfo queryLastestUserInfo() {
        // Across every user, the row with the greatest UpdateTime.
        return first(getDaoSession().getUserInfoDao().queryBuilder().orderDesc(UserInfoDao.Properties.UpdateTime));
    }

    public static void addUserInfo(UserInfo userInfo) {
        // Keyed by user id: a stored UserInfo of this user under another row id is deleted before
        // the insert.
        save(getDaoSession().getUserInfoDao(), userInfo, queryUserInfo(userInfo.getUserId()), UserInfo::getId);
    }

    public static void deleteUserInfo(long userId) {
        getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The SQL delete bypasses the session's cache of loaded entities. clear() empties that
        // cache for every DAO, so a later load cannot return the deleted row from memory.
        getDaoSession().clear();
    }

    /**
     * Deletes every signed-in user; the guest (-1) stays.
     */
    public static void deleteAllLoginUserInfo() {
        getDaoSession().getUserInfoDao().queryBuilder().where(UserInfoDao.Properties.UserId.notEq(-1))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo, after removing every row but those of user
        // -1.
        getDaoSession().clear();
    }

    public static UnitSetting queryUnitSetting(long userId) {
        return first(getDaoSession().getUnitSettingDao().queryBuilder().where(UnitSettingDao.Properties.UserId.eq(userId)));
    }

    public static void addUnitSetting(UnitSetting unitSetting) {
        // Like addUserInfo, the add and save methods for UnitSetting, TempUnitSetting, TimeSet,
        // WeekStartSetting, PrivateSafeSetting, CommonParams, HomeCard, SportCard and
        // MenstruationConfig each look up the user's stored row first, so a user keeps one row of
        // each.
        save(getDaoSession().getUnitSettingDao(), unitSetting, queryUnitSetting(unitSetting.getUserId()), UnitSetting::getId);
    }

    public static TempUnitSetting queryTempUnitSetting(long userId) {
        return first(getDaoSession().getTempUnitSettingDao().queryBuilder().where(TempUnitSettingDao.Properties.UserId.eq(userId)));
    }

    public static void saveTempUnitSetting(TempUnitSetting setting) {
        save(getDaoSession().getTempUnitSettingDao(), setting, queryTempUnitSetting(setting.getUserId()), TempUnitSetting::getId);
    }

    public static TimeSet queryTimeSet(long userId) {
        return first(getDaoSession().getTimeSetDao().queryBuilder().where(TimeSetDao.Properties.UserId.eq(userId)));
    }

    public static void addTimeSet(TimeSet timeSet) {
        save(getDaoSession().getTimeSetDao(), timeSet, queryTimeSet(timeSet.getUserId()), TimeSet::getId);
    }

    public static WeekStartSetting queryWeekStart(long userId) {
        return first(getDaoSession().getWeekStartSettingDao().queryBuilder().where(WeekStartSettingDao.Properties.UserId.eq(userId)));
    }

    public static void addWeekStart(WeekStartSetting setting) {
        save(getDaoSession().getWeekStartSettingDao(), setting, queryWeekStart(setting.getUserId()), WeekStartSetting::getId);
    }

    public static PrivateSafeSetting queryPrivateSafeSetting(long userId) {
        return first(getDaoSession().getPrivateSafeSettingDao().queryBuilder().where(PrivateSafeSettingDao.Properties.UserId.eq(userId)));
    }

    public static void addPrivateSafeSetting(PrivateSafeSetting setting) {
        save(getDaoSession().getPrivateSafeSettingDao(), setting, queryPrivateSafeSetting(setting.getUserId()), PrivateSafeSetting::getId);
    }

    /**
     * Stores the user's choice of which data may be kept on the server.
     */
    public static void saveConfig(long userId, boolean savePrivateData, boolean saveHealthData, boolean saveSportData) {
        // Starts from the stored row when there is one, so its row id and fields not set below are
        // kept. Otherwise a new entity is created with only the user id set.
        PrivateSafeSetting setting = queryPrivateSafeSetting(userId);
        if (setting == null) {
            setting = new PrivateSafeSetting();
            setting.setUserId(userId);
        }
        setting.setSavePrivateData(savePrivateData);
        setting.setSaveHealthData(saveHealthData);
        setting.setSaveSportData(saveSportData);
        // Marks the change with the current time in milliseconds.
        setting.setUpdateTime(System.currentTimeMillis());
        // Written without save(). The row came from this user's own lookup, so insertOrReplace
        // overwrites it, and a new entity with a null id gets a new row.
        getDaoSession().getPrivateSafeSettingDao().insertOrReplace(setting);
    }

    public static MapEngine queryMapEngine(long userId) {
        // Only read here; this class has no method that writes MapEngine.
        return first(getDaoSession().getMapEngineDao().queryBuilder().where(MapEngineDao.Properties.UserId.eq(userId)));
    }

    public static CommonParams getCommonParams(long userId) {
        return first(getDaoSession().getCommonParamsDao().queryBuilder().where(CommonParamsDao.Properties.UserId.eq(userId)));
    }

    public static void addCommonParams(CommonParams params) {
        save(getDaoSession().getCommonParamsDao(), params, getCommonParams(params.getUserId()), CommonParams::getId);
    }

    public static HomeCard queryHomeCardInfo(long userId) {
        return first(getDaoSession().getHomeCardDao().queryBuilder().where(HomeCardDao.Properties.UserId.eq(userId)));
    }

    public static void addHomeCardInfo(HomeCard homeCard) {
        save(getDaoSession().getHomeCardDao(), homeCard, queryHomeCardInfo(homeCard.getUserId()), HomeCard::getId);
    }

    public static SportCard querySportCard(long userId) {
        return first(getDaoSession().getSportCardDao().queryBuilder().where(SportCardDao.Properties.UserId.eq(userId)));
    }

    public static void addSportCard(SportCard sportCard) {
        save(getDaoSession().getSportCardDao(), sportCard, querySportCard(sportCard.getUserId()), SportCard::getId);
    }

    public static MenstruationConfig queryMenstruationConfig(long userId) {
        return first(getDaoSession().getMenstruationConfigDao().queryBuilder().where(MenstruationConfigDao.Properties.UserId.eq(userId)));
    }

    public static void addMenstruationConfig(MenstruationConfig config) {
        save(getDaoSession().getMenstruationConfigDao(), config, queryMenstruationConfig(config.getUserId()), MenstruationConfig::getId);
    }

    public static List<ChartDetailArticle> queryArticleList(long userId, String type) {
        // All of the user's articles of that type, with no order set.
        return getDaoSession().getChartDetailArticleDao().queryBuilder()
                .where(ChartDetailArticleDao.Properties.UserId.eq(userId), ChartDetailArticleDao.Properties.Type.eq(type))
                .list();
    }

    // endregion

    // region targets

    public static UserTargetNew queryUserTarget(long userId, String date) {
        // Exact day only; queryDateLatestUserTarget finds the target in force on a day that has
        // none of its own.
        return first(getDaoSession().getUserTargetNewDao().queryBuilder()
                .where(UserTargetNewDao.Properties.UserId.eq(userId), UserTargetNewDao.Properties.Date.eq(date)));
    }

    /**
     * The target in force on a date: the one of the latest day up to that date.
     */
    public static UserTargetNew queryDateLatestUserTarget(long userId, String date) {
        // With targets saved for the 3rd and the 10th of a month, a query for the 7th gets the
        // 3rd's target and a query for the 10th gets the 10th's. Null for a date before the user's
        // first saved target.
        return first(getDaoSession().getUserTargetNewDao().queryBuilder()
                .where(UserTargetNewDao.Properties.UserId.eq(userId), UserTargetNewDao.Properties.Date.le(date))
                .orderDesc(UserTargetNewDao.Properties.Date));
    }

    public static UserTargetNew queryUserLastestTarget(long userId) {
        // The target of the user's latest saved date, however far that date is from today.
        return first(getDaoSession().getUserTargetNewDao().queryBuilder()
                .where(UserTargetNewDao.Properties.UserId.eq(userId))
                .orderDesc(UserTargetNewDao.Properties.Date));
    }

    public static void addUserTarget(UserTargetNew target) {
        // One target per user and day, found through queryUserTarget before the save.
        save(getDaoSession().getUserTargetNewDao(), target, queryUserTarget(target.getUserId(), target.getDate()), UserTargetNew::getId);
    }

    public static void deleteUserTarget(long userId) {
        getDaoSession().getUserTargetNewDao().queryBuilder().where(UserTargetNewDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    public static void deleteAllLoginUserTarget() {
        getDaoSession().getUserTargetNewDao().queryBuilder().where(UserTargetNewDao.Properties.UserId.notEq(-1))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Targets of user -1 stay, matching deleteAllLoginUserInfo.
        getDaoSession().clear();
    }

    // endregion

    // region day data

    public static StepDayData queryStepByDate(long userId, String date) {
        // At most one step record per user and day, since insertStep looks this day up before each
        // save.
        return first(getDaoSession().getStepDayDataDao().queryBuilder()
                .where(StepDayDataDao.Properties.UserId.eq(userId), StepDayDataDao.Properties.Date.eq(date)));
    }

    public static StepDayData getStepDailyDataByDate(long userId, String date) {
        // The same lookup as queryStepByDate.
        return queryStepByDate(userId, date);
    }

    public static List<StepDayData> getStepDailyDataList(long userId, String startDate, String endDate) {
        // between includes both ends, so a query from a week's Monday to its Sunday returns up to
        // seven rows, earliest first.
        return getDaoSession().getStepDayDataDao().queryBuilder()
                .where(StepDayDataDao.Properties.UserId.eq(userId), StepDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(StepDayDataDao.Properties.Date).list();
    }

    public static StepDayData getRecentStep(long userId) {
        // The record of the user's latest date, which need not be today.
        return first(getDaoSession().getStepDayDataDao().queryBuilder()
                .where(StepDayDataDao.Properties.UserId.eq(userId)).orderDesc(StepDayDataDao.Properties.Date));
    }

    public static void insertStep(StepDayData data) {
        // Syncing the same day twice overwrites instead of adding. A stored row 7 plus a new
        // entity with no id leaves one row for that day, holding the new values.
        save(getDaoSession().getStepDayDataDao(), data, queryStepByDate(data.getUserId(), data.getDate()), StepDayData::getId);
    }

    public static void saveStepDayData(StepDayData data) {
        // The same as insertStep.
        insertStep(data);
    }

    public static CalorieDayData queryCalorieDayByDate(long userId, String date) {
        // Calorie days follow the step pattern: one row per user and day, inclusive range queries,
        // and the latest by date.
        return first(getDaoSession().getCalorieDayDataDao().queryBuilder()
                .where(CalorieDayDataDao.Properties.UserId.eq(userId), CalorieDayDataDao.Properties.Date.eq(date)));
    }

    public static CalorieDayData getCalorieDailyDataByDate(long userId, String date) {
        return queryCalorieDayByDate(userId, date);
    }

    public static List<CalorieDayData> getCalorieDailyDataList(long userId, String startDate, String endDate) {
        return getDaoSession().getCalorieDayDataDao().queryBuilder()
                .where(CalorieDayDataDao.Properties.UserId.eq(userId), CalorieDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(CalorieDayDataDao.Properties.Date).list();
    }

    public static CalorieDayData getCalorieDailyDailyDataRecent(long userId) {
        return first(getDaoSession().getCalorieDayDataDao().queryBuilder()
                .where(CalorieDayDataDao.Properties.UserId.eq(userId)).orderDesc(CalorieDayDataDao.Properties.Date));
    }

    /**
     * The calorie day shown on the home page: the latest one.
     */
    public static CalorieDayData getHomeCalorie(long userId) {
        // The home page therefore shows the latest stored day, not necessarily today.
        return getCalorieDailyDailyDataRecent(userId);
    }

    public static void insertCategory(CalorieDayData data) {
        // Keyed by user and date, like insertStep.
        save(getDaoSession().getCalorieDayDataDao(), data, queryCalorieDayByDate(data.getUserId(), data.getDate()), CalorieDayData::getId);
    }

    public static void saveCalorieDayData(CalorieDayData data) {
        insertCategory(data);
    }

    public static WalkDayData queryWalkData(long userId, String date) {
        return first(getDaoSession().getWalkDayDataDao().queryBuilder()
                .where(WalkDayDataDao.Properties.UserId.eq(userId), WalkDayDataDao.Properties.Date.eq(date)));
    }

    /**
     * Two date strings give the inclusive range; the one-date overload above gives the single day.
     */
    public static List<WalkDayData> queryWalkData(long userId, String startDate, String endDate) {
        return getDaoSession().getWalkDayDataDao().queryBuilder()
                .where(WalkDayDataDao.Properties.UserId.eq(userId), WalkDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(WalkDayDataDao.Properties.Date).list();
    }

    public static WalkDayData getWalkDayData(long userId, String date) {
        return queryWalkData(userId, date);
    }

    public static WalkDayData queryLastestWalkData(long userId) {
        // The record of the user's latest date.
        return first(getDaoSession().getWalkDayDataDao().queryBuilder()
                .where(WalkDayDataDao.Properties.UserId.eq(userId)).orderDesc(WalkDayDataDao.Properties.Date));
    }

    public static void insertWalk(WalkDayData data) {
        // One walk record per user and day.
        save(getDaoSession().getWalkDayDataDao(), data, queryWalkData(data.getUserId(), data.getDate()), WalkDayData::getId);
    }

    public static void saveWalkDayData(WalkDayData data) {
        insertWalk(data);
    }

    public static ActiveTimeDayData queryActiveTimeDayByDate(long userId, String date) {
        // Active-time days are also one row per user and day.
        return first(getDaoSession().getActiveTimeDayDataDao().queryBuilder()
                .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId), ActiveTimeDayDataDao.Properties.Date.eq(date)));
    }

    public static ActiveTimeDayData getActiveTimeDailyDataByDate(long userId, String date) {
        return queryActiveTimeDayByDate(userId, date);
    }

    public static ActiveTimeDayData getActiveTimeDailyDataRecent(long userId) {
        return first(getDaoSession().getActiveTimeDayDataDao().queryBuilder()
                .where(ActiveTimeDayDataDao.Properties.UserId.eq(userId)).orderDesc(ActiveTimeDayDataDao.Properties.Date));
    }

    public static void insertActiveTime(ActiveTimeDayData data) {
        // The same user-and-date lookup, then save().
        save(getDaoSession().getActiveTimeDayDataDao(), data, queryActiveTimeDayByDate(data.getUserId(), data.getDate()), ActiveTimeDayData::getId);
    }

    public static void saveActiveTimeDayData(ActiveTimeDayData data) {
        insertActiveTime(data);
    }

    public static ServerHeartRateDayData getHeartRateDailyDataByDate(long userId, String date) {
        // insertHeartRate uses this lookup, so each user has one heart rate row per day.
        return first(getDaoSession().getServerHeartRateDayDataDao().queryBuilder()
                .where(ServerHeartRateDayDataDao.Properties.UserId.eq(userId), ServerHeartRateDayDataDao.Properties.Date.eq(date)));
    }

    public static ServerHeartRateDayData getDayHeartRateByDate(long userId, String date) {
        return getHeartRateDailyDataByDate(userId, date);
    }

    public static List<ServerHeartRateDayData> getHeartRateByDate(long userId, String startDate, String endDate) {
        // Inclusive on both dates, earliest first.
        return getDaoSession().getServerHeartRateDayDataDao().queryBuilder()
                .where(ServerHeartRateDayDataDao.Properties.UserId.eq(userId),
                        ServerHeartRateDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(ServerHeartRateDayDataDao.Properties.Date).list();
    }

    public static ServerHeartRateDayData getNearHeartRateDailyData(long userId) {
        return first(getDaoSession().getServerHeartRateDayDataDao().queryBuilder()
                .where(ServerHeartRateDayDataDao.Properties.UserId.eq(userId))
                .orderDesc(ServerHeartRateDayDataDao.Properties.Date));
    }

    public static void insertHeartRate(ServerHeartRateDayData data) {
        // Keyed by user and date through getHeartRateDailyDataByDate.
        save(getDaoSession().getServerHeartRateDayDataDao(), data, getHeartRateDailyDataByDate(data.getUserId(), data.getDate()), ServerHeartRateDayData::getId);
    }

    public static ServerSleepDayData getSleepDailyDataByDate(long userId, String date) {
        // A night can hold several records, since saveSleepDayData adds them without a lookup.
        // This returns one of them with no order set, while getDeviceSleepDailyDataByDate returns
        // all of them, earliest start first.
        return first(getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(userId), ServerSleepDayDataDao.Properties.Date.eq(date)));
    }

    /**
     * The sleep records of a night as they came from the device, earliest first.
     */
    public static List<ServerSleepDayData> getDeviceSleepDailyDataByDate(long userId, String date) {
        return getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(userId), ServerSleepDayDataDao.Properties.Date.eq(date))
                .orderAsc(ServerSleepDayDataDao.Properties.StartTime).list();
    }

    public static List<ServerSleepDayData> getSleepDailyDataList(long userId, String startDate, String endDate) {
        // One list entry per stored record, so a night with several records appears several times.
        return getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(userId),
                        ServerSleepDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(ServerSleepDayDataDao.Properties.Date).list();
    }

    /**
     * The nights with sleep recorded, for the Google Fit export.
     */
    public static List<ServerSleepDayData> getSleepDailyDataListGoogleFit(long userId, String startDate, String endDate) {
        // The TotalSeconds condition leaves out nights stored with no sleep.
        return getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(userId),
                        ServerSleepDayDataDao.Properties.Date.between(startDate, endDate),
                        ServerSleepDayDataDao.Properties.TotalSeconds.gt(0))
                .orderAsc(ServerSleepDayDataDao.Properties.Date).list();
    }

    public static ServerSleepDayData getNearestSleep(long userId) {
        // The record of the latest night; with several records that night, any one of them.
        return first(getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(userId))
                .orderDesc(ServerSleepDayDataDao.Properties.Date));
    }

    public static void saveSleepDayData(ServerSleepDayData data) {
        // No lookup by user and date. An entity with a row id overwrites that row, and one without
        // a row id adds a new row.
        getDaoSession().getServerSleepDayDataDao().insertOrReplace(data);
    }

    /**
     * Deletes a sleep record by its row, or by user, night and start when it has no row id.
     */
    public static void deleteSleepData(ServerSleepDayData data) {
        // With a row id, exactly that one record is deleted.
        if (data.getId() != null) {
            getDaoSession().getServerSleepDayDataDao().deleteByKey(data.getId());
            return;
        }
        // Without a row id, user, night and StartTime together choose the rows, and every row
        // matching all three is deleted.
        getDaoSession().getServerSleepDayDataDao().queryBuilder()
                .where(ServerSleepDayDataDao.Properties.UserId.eq(data.getUserId()),
                        ServerSleepDayDataDao.Properties.Date.eq(data.getDate()),
                        ServerSleepDayDataDao.Properties.StartTime.eq(data.getStartTime()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<ServerBloodOxyDayData> getBloodOxyDailyDataList(long userId, String startDate, String endDate) {
        // Inclusive range, earliest first.
        return getDaoSession().getServerBloodOxyDayDataDao().queryBuilder()
                .where(ServerBloodOxyDayDataDao.Properties.UserId.eq(userId),
                        ServerBloodOxyDayDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(ServerBloodOxyDayDataDao.Properties.Date).list();
    }

    public static ServerBloodOxyDayData getNearBloodOxyDailyData(long userId) {
        // The record of the user's latest date.
        return first(getDaoSession().getServerBloodOxyDayDataDao().queryBuilder()
                .where(ServerBloodOxyDayDataDao.Properties.UserId.eq(userId))
                .orderDesc(ServerBloodOxyDayDataDao.Properties.Date));
    }

    public static HealthPressure getHealthPressureDetailByDay(long userId, String date) {
        // Stress days are one row per user and day, kept so by addPressureDayData.
        return first(getDaoSession().getHealthPressureDao().queryBuilder()
                .where(HealthPressureDao.Properties.UserId.eq(userId), HealthPressureDao.Properties.Date.eq(date)));
    }

    public static List<HealthPressure> getHealthPressureDetailByDateArea(long userId, String startDate, String endDate) {
        return getDaoSession().getHealthPressureDao().queryBuilder()
                .where(HealthPressureDao.Properties.UserId.eq(userId), HealthPressureDao.Properties.Date.between(startDate, endDate))
                .orderAsc(HealthPressureDao.Properties.Date).list();
    }

    /**
     * The record of the user's latest date.
     */
    public static HealthPressure queryNearestPressureData(long userId) {
        return first(getDaoSession().getHealthPressureDao().queryBuilder()
                .where(HealthPressureDao.Properties.UserId.eq(userId)).orderDesc(HealthPressureDao.Properties.Date));
    }

    public static void addPressureDayData(HealthPressure data) {
        // Looked up through getHealthPressureDetailByDay before the save.
        save(getDaoSession().getHealthPressureDao(), data, getHealthPressureDetailByDay(data.getUserId(), data.getDate()), HealthPressure::getId);
    }

    public static List<HealthVolumeData> queryHealthVolumeDataArea(long userId, String startDate, String endDate) {
        // Volume is only read here; this class has no method that writes it.
        return getDaoSession().getHealthVolumeDataDao().queryBuilder()
                .where(HealthVolumeDataDao.Properties.UserId.eq(userId), HealthVolumeDataDao.Properties.Date.between(startDate, endDate))
                .orderAsc(HealthVolumeDataDao.Properties.Date).list();
    }

    public static HealthVolumeData getRecentVolume(long userId) {
        return first(getDaoSession().getHealthVolumeDataDao().queryBuilder()
                .where(HealthVolumeDataDao.Properties.UserId.eq(userId)).orderDesc(HealthVolumeDataDao.Properties.Date));
    }

    public static HealthTemperature queryHealthTemperatureData(long userId, String date) {
        // One temperature row per user and day, kept by saveTemperatureDayData.
        return first(getDaoSession().getHealthTemperatureDao().queryBuilder()
                .where(HealthTemperatureDao.Properties.UserId.eq(userId), HealthTemperatureDao.Properties.Date.eq(date)));
    }

    public static void saveTemperatureDayData(HealthTemperature data) {
        save(getDaoSession().getHealthTemperatureDao(), data, queryHealthTemperatureData(data.getUserId(), data.getDate()), HealthTemperature::getId);
    }

    public static HealthHRVBean getDayHRVByDate(long userId, String date) {
        // One HRV row per user and day; insertHRVData looks it up here.
        return first(getDaoSession().getHealthHRVBeanDao().queryBuilder()
                .where(HealthHRVBeanDao.Properties.UserId.eq(userId), HealthHRVBeanDao.Properties.Date.eq(date)));
    }

    public static HealthHRVBean getNearHRVDailyData(long userId) {
        return first(getDaoSession().getHealthHRVBeanDao().queryBuilder()
                .where(HealthHRVBeanDao.Properties.UserId.eq(userId)).orderDesc(HealthHRVBeanDao.Properties.Date));
    }

    public static void insertHRVData(HealthHRVBean data) {
        save(getDaoSession().getHealthHRVBeanDao(), data, getDayHRVByDate(data.getUserId(), data.getDate()), HealthHRVBean::getId);
    }

    public static BreatheRate getBreatheRate(long userId, String date) {
        // The single-day lookup; the overload with two dates returns the inclusive range.
        return first(getDaoSession().getBreatheRateDao().queryBuilder()
                .where(BreatheRateDao.Properties.UserId.eq(userId), BreatheRateDao.Properties.Date.eq(date)));
    }

    public static List<BreatheRate> getBreatheRate(long userId, String startDate, String endDate) {
        return getDaoSession().getBreatheRateDao().queryBuilder()
                .where(BreatheRateDao.Properties.UserId.eq(userId), BreatheRateDao.Properties.Date.between(startDate, endDate))
                .orderAsc(BreatheRateDao.Properties.Date).list();
    }

    /**
     * The records of a day whose time span overlaps [startTime, endTime].
     */
    public static List<BreatheRate> getAreaBreatheRate(long userId, String date, long startTime, long endTime) {
        // A record overlaps when it starts no later than the window's end and ends no earlier than
        // its start. A record from 10 to 20 with a window from 15 to 30 is kept; one from 31 to 40
        // is not, and touching ends count.
        return getDaoSession().getBreatheRateDao().queryBuilder()
                .where(BreatheRateDao.Properties.UserId.eq(userId), BreatheRateDao.Properties.Date.eq(date),
                        BreatheRateDao.Properties.StartTime.le(endTime), BreatheRateDao.Properties.EndTime.ge(startTime))
                .list();
    }

    public static void insertBreatheRateWithoutCheck(BreatheRate data) {
        // No lookup, so each call with a new entity adds a row, and a day can hold many breathing
        // records that getAreaBreatheRate then selects by time.
        getDaoSession().getBreatheRateDao().insertOrReplace(data);
    }

    public static MaxOxy getMaxOxyByDate(long userId, String date) {
        // One maximal oxygen row per user and day, kept by addMaxOxy.
        return first(getDaoSession().getMaxOxyDao().queryBuilder()
                .where(MaxOxyDao.Properties.UserId.eq(userId), MaxOxyDao.Properties.Date.eq(date)));
    }

    public static List<MaxOxy> getMaxOxy(long userId, String startDate, String endDate) {
        return getDaoSession().getMaxOxyDao().queryBuilder()
                .where(MaxOxyDao.Properties.UserId.eq(userId), MaxOxyDao.Properties.Date.between(startDate, endDate))
                .orderAsc(MaxOxyDao.Properties.Date).list();
    }

    public static void addMaxOxy(MaxOxy data) {
        save(getDaoSession().getMaxOxyDao(), data, getMaxOxyByDate(data.getUserId(), data.getDate()), MaxOxy::getId);
    }

    public static BodyElectricityInfo getBodyElectricityByDate(long userId, String date) {
        // Body electricity rows are keyed by the DataTime column, and the string given must match
        // it exactly.
        return first(getDaoSession().getBodyElectricityInfoDao().queryBuilder()
                .where(BodyElectricityInfoDao.Properties.UserId.eq(userId), BodyElectricityInfoDao.Properties.DataTime.eq(date)));
    }

    public static List<BodyElectricityInfo> queryBodyElectricity(long userId) {
        // Every record of the user, oldest DataTime first.
        return getDaoSession().getBodyElectricityInfoDao().queryBuilder()
                .where(BodyElectricityInfoDao.Properties.UserId.eq(userId))
                .orderAsc(BodyElectricityInfoDao.Properties.DataTime).list();
    }

    public static void insertBodyElectricityRate(BodyElectricityInfo data) {
        // Keyed by user and DataTime.
        save(getDaoSession().getBodyElectricityInfoDao(), data, getBodyElectricityByDate(data.getUserId(), data.getDataTime()), BodyElectricityInfo::getId);
    }

    public static SportDistanceBean querySportDistanceByDate(long userId, String date) {
        // One distance row per user and day.
        return first(getDaoSession().getSportDistanceBeanDao().queryBuilder()
                .where(SportDistanceBeanDao.Properties.UserId.eq(userId), SportDistanceBeanDao.Properties.Date.eq(date)));
    }

    public static List<SportDistanceBean> querySportDistanceByDateArea(long userId, String startDate, String endDate) {
        return getDaoSession().getSportDistanceBeanDao().queryBuilder()
                .where(SportDistanceBeanDao.Properties.UserId.eq(userId), SportDistanceBeanDao.Properties.Date.between(startDate, endDate))
                .orderAsc(SportDistanceBeanDao.Properties.Date).list();
    }

    public static SportDistanceBean queryNearestDistance(long userId) {
        // The record of the user's latest date.
        return first(getDaoSession().getSportDistanceBeanDao().queryBuilder()
                .where(SportDistanceBeanDao.Properties.UserId.eq(userId)).orderDesc(SportDistanceBeanDao.Properties.Date));
    }

    public static void addSportDistance(SportDistanceBean data) {
        save(getDaoSession().getSportDistanceBeanDao(), data, querySportDistanceByDate(data.getUserId(), data.getDate()), SportDistanceBean::getId);
    }

    public static RateNotice queryRateNotice(long userId, String date) {
        // A rate notice of one user and day; notices are only read here.
        return first(getDaoSession().getRateNoticeDao().queryBuilder()
                .where(RateNoticeDao.Properties.UserId.eq(userId), RateNoticeDao.Properties.Date.eq(date)));
    }

    public static List<RateNotice> getAllRateNoticeList(long userId) {
        // All of the user's notices, newest date first.
        return getDaoSession().getRateNoticeDao().queryBuilder()
                .where(RateNoticeDao.Properties.UserId.eq(userId)).orderDesc(RateNoticeDao.Properties.Date).list();
    }

    public static BloodPressure queryBloodPressure(long userId, String date) {
        // One blood pressure row per user and day, kept by addBloodPressureData.
        return first(getDaoSession().getBloodPressureDao().queryBuilder()
                .where(BloodPressureDao.Properties.UserId.eq(userId), BloodPressureDao.Properties.Date.eq(date)));
    }

    public static List<BloodPressure> queryBloodPressureByDate(long userId, String startDate, String endDate) {
        return getDaoSession().getBloodPressureDao().queryBuilder()
                .where(BloodPressureDao.Properties.UserId.eq(userId), BloodPressureDao.Properties.Date.between(startDate, endDate))
                .orderAsc(BloodPressureDao.Properties.Date).list();
    }

    public static List<BloodPressure> queryAllBloodPressure(long userId) {
        // Every record of the user, newest date first.
        return getDaoSession().getBloodPressureDao().queryBuilder()
                .where(BloodPressureDao.Properties.UserId.eq(userId)).orderDesc(BloodPressureDao.Properties.Date).list();
    }

    public static void addBloodPressureData(BloodPressure data) {
        save(getDaoSession().getBloodPressureDao(), data, queryBloodPressure(data.getUserId(), data.getDate()), BloodPressure::getId);
    }

    public static WeightItemBean queryWeightByDate(long userId, String date) {
        // One weight row per user and day, kept by addWeight.
        return first(getDaoSession().getWeightItemBeanDao().queryBuilder()
                .where(WeightItemBeanDao.Properties.UserId.eq(userId), WeightItemBeanDao.Properties.Date.eq(date)));
    }

    public static WeightItemBean queryNewestWeightRecord(long userId) {
        // Ordered by Date and then TimeStamp, so among rows sharing the latest date the latest
        // timestamp comes first.
        return first(getDaoSession().getWeightItemBeanDao().queryBuilder()
                .where(WeightItemBeanDao.Properties.UserId.eq(userId))
                .orderDesc(WeightItemBeanDao.Properties.Date, WeightItemBeanDao.Properties.TimeStamp));
    }

    public static void addWeight(WeightItemBean data) {
        // A second weight on the same day replaces the first.
        save(getDaoSession().getWeightItemBeanDao(), data, queryWeightByDate(data.getUserId(), data.getDate()), WeightItemBean::getId);
    }

    // endregion

    // region sport records

    public static SportHealth querySportHealth(long activityId) {
        // Matched by activity id alone, across all users.
        return first(getDaoSession().getSportHealthDao().queryBuilder().where(SportHealthDao.Properties.ActivityId.eq(activityId)));
    }

    public static SportHealth queryLastestSportRecord(long userId) {
        // The record of the user with the greatest StartTime.
        return first(getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(userId)).orderDesc(SportHealthDao.Properties.StartTime));
    }

    public static SportHealth getActivityData(long userId, String startTime) {
        // Start time is the key of a sport record for a user; saveActivityData uses this lookup.
        return first(getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(userId), SportHealthDao.Properties.StartTime.eq(startTime)));
    }

    /**
     * Stores a record; a record of the user with the same start time is replaced. A record without
     * an activity id (one synced from the watch) takes its row id, which the sport list hands on.
     */
    public static void saveActivityData(SportHealth sportHealth) {
        long rowId = save(getDaoSession().getSportHealthDao(), sportHealth, getActivityData(sportHealth.getUserId(), sportHealth.getStartTime()), SportHealth::getId);
        // Example: a record from the watch with activity id 0 stored as row 42 gets activity id
        // 42, so activity id lookups find it.
        if (sportHealth.getActivityId() == 0) {
            sportHealth.setActivityId(rowId);
            // update writes the new activity id into the row just stored; insertOrReplace had
            // already given the entity that row id.
            getDaoSession().getSportHealthDao().update(sportHealth);
        }
    }

    private static QueryBuilder<SportHealth> sportBetween(long userId, String startDate, String endDate) {
        // The shared start of the date-range sport queries, inclusive on Date. Callers chain
        // further where() calls, which greenDAO joins with AND.
        return getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(userId), SportHealthDao.Properties.Date.between(startDate, endDate));
    }

    public static List<SportHealth> getSportByDate(long userId, String startDate, String endDate) {
        return sportBetween(userId, startDate, endDate).orderAsc(SportHealthDao.Properties.StartTime).list();
    }

    /**
     * Records of the days from startDate up to, but not including, endDate.
     */
    public static List<SportHealth> getSportByDateTwo(long userId, String startDate, String endDate) {
        return getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(userId), SportHealthDao.Properties.Date.ge(startDate),
                        SportHealthDao.Properties.Date.lt(endDate))
                .orderAsc(SportHealthDao.Properties.StartTime).list();
    }

    public static List<SportHealth> getSportByDateAndType(long userId, String startDate, String endDate, int type) {
        // Filters on Type; getSportByDateAndActType below filters on the ActType column instead.
        return sportBetween(userId, startDate, endDate).where(SportHealthDao.Properties.Type.eq(type))
                .orderAsc(SportHealthDao.Properties.StartTime).list();
    }

    public static List<SportHealth> getSportByDateAndActType(long userId, String startDate, String endDate, int actType) {
        return sportBetween(userId, startDate, endDate).where(SportHealthDao.Properties.ActType.eq(actType))
                .orderAsc(SportHealthDao.Properties.StartTime).list();
    }

    public static long getSportRecordCount(long userId) {
        // Counted in the database, not loaded.
        return getDaoSession().getSportHealthDao().queryBuilder().where(SportHealthDao.Properties.UserId.eq(userId)).count();
    }

    public static long querySportHealthCountByEndDate(long userId, String date) {
        // Counts the records whose Date equals that day.
        return getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(userId), SportHealthDao.Properties.Date.eq(date)).count();
    }

    public static long querySpecifyMonthSportNum(long userId, String startDate, String endDate) {
        // The same inclusive range as getSportByDate, counted instead of loaded.
        return sportBetween(userId, startDate, endDate).count();
    }

    public static long getSupportTrainEffectCount(long userId, String startDate, String endDate) {
        // Only records flagged as supporting training effect are counted.
        return sportBetween(userId, startDate, endDate)
                .where(SportHealthDao.Properties.IsSupportTrainingEffect.eq(true)).count();
    }

    public static long getSupportTrainEffectCount(long userId, String startDate, String endDate, int type) {
        // As above, limited to one sport type.
        return sportBetween(userId, startDate, endDate)
                .where(SportHealthDao.Properties.IsSupportTrainingEffect.eq(true), SportHealthDao.Properties.Type.eq(type))
                .count();
    }

    public static void deleteLocalSportRecord(long activityId) {
        getDaoSession().getSportHealthDao().queryBuilder().where(SportHealthDao.Properties.ActivityId.eq(activityId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    public static SportGpsData getSportGpsData(long userId, long timeMillis) {
        // Matches the exact millisecond of TimeMillis.
        return first(getDaoSession().getSportGpsDataDao().queryBuilder()
                .where(SportGpsDataDao.Properties.UserId.eq(userId), SportGpsDataDao.Properties.TimeMillis.eq(timeMillis)));
    }

    // endregion

    // region download tasks

    public static DataPullConfigInfo queryDataPullConfigInfo(long userId) {
        // One data pull config per user, kept by addDataPullConfigInfo.
        return first(getDaoSession().getDataPullConfigInfoDao().queryBuilder().where(DataPullConfigInfoDao.Properties.UserId.eq(userId)));
    }

    public static void addDataPullConfigInfo(DataPullConfigInfo info) {
        save(getDaoSession().getDataPullConfigInfoDao(), info, queryDataPullConfigInfo(info.getUserId()), DataPullConfigInfo::getId);
    }

    public static DataDownLoadState getDataDownloadState(long userId, String dataName, int taskId) {
        // A task is named by user, data name and task id together.
        return first(getDaoSession().getDataDownLoadStateDao().queryBuilder()
                .where(DataDownLoadStateDao.Properties.UserId.eq(userId), DataDownLoadStateDao.Properties.DataName.eq(dataName),
                        DataDownLoadStateDao.Properties.TaskId.eq(taskId)));
    }

    public static List<DataDownLoadState> getDataDownloadState(long userId, int taskId) {
        return getDaoSession().getDataDownLoadStateDao().queryBuilder()
                .where(DataDownLoadStateDao.Properties.UserId.eq(userId), DataDownLoadStateDao.Properties.TaskId.eq(taskId))
                .list();
    }

    public static DataDownLoadState getRecentDownloadState(long userId, String dataName) {
        // The task of that data type with the greatest DownloadTimeStamp.
        return first(getDaoSession().getDataDownLoadStateDao().queryBuilder()
                .where(DataDownLoadStateDao.Properties.UserId.eq(userId), DataDownLoadStateDao.Properties.DataName.eq(dataName))
                .orderDesc(DataDownLoadStateDao.Properties.DownloadTimeStamp));
    }

    /**
     * The history tasks (task id -2) of a data type.
     */
    public static List<DataDownLoadState> getHistoryDataDownloadState(long userId, String dataName) {
        return getDaoSession().getDataDownLoadStateDao().queryBuilder()
                .where(DataDownLoadStateDao.Properties.UserId.eq(userId), DataDownLoadStateDao.Properties.DataName.eq(dataName),
                        DataDownLoadStateDao.Properties.TaskId.eq(-2))
                .list();
    }

    public static void addDataDownLoadStateRecord(DataDownLoadState state) {
        // No lookup: an entity with a row id overwrites that row, and one without adds a row.
        getDaoSession().getDataDownLoadStateDao().insertOrReplace(state);
    }

    /**
     * Row ids of the user's download tasks of the given types whose "start" and "end" (in the
     * given format) fall in [startTime, endTime]: first those still loading, second those that
     * failed.
     */
    public static Pair<List<Long>, List<Long>> queryLoadingOrFailedTask(long userId, String startTime, String endTime,
                                                                       String format, List<String> dataNames) {
        // Parses with the device's default locale. format must match both the range strings and
        // each task's "start" and "end" params.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        List<Long> loading = new ArrayList<>();
        List<Long> failed = new ArrayList<>();
        // All tasks of the user and data names are loaded, and the time filter runs in Java
        // because the times sit in each task's params, not in columns.
        List<DataDownLoadState> states = getDaoSession().getDataDownLoadStateDao().queryBuilder()
                .where(DataDownLoadStateDao.Properties.UserId.eq(userId), DataDownLoadStateDao.Properties.DataName.in(dataNames))
                .list();
        try {
            // If either bound fails to parse, the catch below leaves both lists empty.
            long from = dateFormat.parse(startTime).getTime();
            long to = dateFormat.parse(endTime).getTime();
            for (DataDownLoadState state : states) {
                String start = state.getParamsMap().get("start");
                String end = state.getParamsMap().get("end");
                if (start == null || end == null || state.getDownloadState() == DOWNLOAD_STATE_SUCCESS) {
                    continue;
                }
                // A task counts only if it lies wholly inside the range. Within a one-month range,
                // a task from the 5th to the 9th is kept, but one from the 28th of the month
                // before to the 2nd is not. State 2 goes to failed, and any other unfinished state
                // goes to loading.
                if (dateFormat.parse(start).getTime() >= from && dateFormat.parse(end).getTime() <= to) {
                    (state.getDownloadState() == DOWNLOAD_STATE_FAILED ? failed : loading).add(state.getId());
                }
            }
        } catch (ParseException e) {
            // A start or end that fails to parse ends the loop there, and the lists keep the ids
            // found before it.
            log("queryLoadingOrFailedTask: " + e.getMessage());
        }
        // Pair.first holds loading tasks and Pair.second failed ones; either may be empty.
        return new Pair<>(loading, failed);
    }

    // endregion

    // region family accounts and devices

    public static FamilyAccountInfo getFamilyAccountInfo(long userId) {
        // Matched on user id; with no order set, SQLite picks if several rows share it.
        return first(getDaoSession().getFamilyAccountInfoDao().queryBuilder().where(FamilyAccountInfoDao.Properties.UserId.eq(userId)));
    }

    public static FamilyAccountInfo getMemberAccountInfo(long userId) {
        // The same lookup as getFamilyAccountInfo.
        return getFamilyAccountInfo(userId);
    }

    public static FamilyAccountInfo queryMemberInfoByReadToken(String readToken) {
        // Matched on the read token.
        return first(getDaoSession().getFamilyAccountInfoDao().queryBuilder().where(FamilyAccountInfoDao.Properties.ReadToken.eq(readToken)));
    }

    public static FamilyAccountInfo queryMemberInfoByAdminToken(String adminToken) {
        // Matched on the admin token.
        return first(getDaoSession().getFamilyAccountInfoDao().queryBuilder().where(FamilyAccountInfoDao.Properties.AdminToken.eq(adminToken)));
    }

    /**
     * The accounts of a host: the host itself and the members it created, in their sort order.
     */
    public static List<FamilyAccountInfo> getAllFamilyAccountInfoList(long hostUserId) {
        QueryBuilder<FamilyAccountInfo> builder = getDaoSession().getFamilyAccountInfoDao().queryBuilder();
        // whereOr puts the two conditions in one OR clause, so the host's row and its members'
        // rows come back in one list ordered by Sort.
        return builder.whereOr(FamilyAccountInfoDao.Properties.UserId.eq(hostUserId),
                        FamilyAccountInfoDao.Properties.ParrentUserId.eq(hostUserId))
                .orderAsc(FamilyAccountInfoDao.Properties.Sort).list();
    }

    public static List<FamilyAccountInfo> getMemberList(long hostUserId) {
        // The UserId condition drops the host's own row even if that row names the host as its
        // parent.
        return getDaoSession().getFamilyAccountInfoDao().queryBuilder()
                .where(FamilyAccountInfoDao.Properties.ParrentUserId.eq(hostUserId),
                        FamilyAccountInfoDao.Properties.UserId.notEq(hostUserId))
                .orderAsc(FamilyAccountInfoDao.Properties.Sort).list();
    }

    /**
     * Members that existed in a period: added ("yyyy-MM-dd ...") on or before its last day.
     */
    public static List<FamilyAccountInfo> getMemberListByTime(long hostUserId, String startDate, String endDate) {
        List<FamilyAccountInfo> members = new ArrayList<>();
        for (FamilyAccountInfo member : getMemberList(hostUserId)) {
            String createTime = member.getCreateTime();
            // Only the first ten characters, the "yyyy-MM-dd" part, are compared with endDate, so
            // a member created later on endDate itself is kept. A member without a create time is
            // always kept, and a create time shorter than ten characters is compared whole.
            if (createTime == null || createTime.substring(0, Math.min(10, createTime.length())).compareTo(endDate) <= 0) {
                members.add(member);
            }
        }
        return members;
    }

    public static long getMemberCount(long hostUserId) {
        // Loads the member list just to count it.
        return getMemberList(hostUserId).size();
    }

    public static long getFamilyAccountCount(long hostUserId) {
        // Loads the host's full list, host included, to count it.
        return getAllFamilyAccountInfoList(hostUserId).size();
    }

    public static void addMember(FamilyAccountInfo info) {
        // Keyed by user id, so a member's second save replaces the first.
        save(getDaoSession().getFamilyAccountInfoDao(), info, getFamilyAccountInfo(info.getUserId()), FamilyAccountInfo::getId);
    }

    public static void deleteMember(long userId) {
        getDaoSession().getFamilyAccountInfoDao().queryBuilder().where(FamilyAccountInfoDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    public static FamilyAccountDevice getFamilyAccountDeviceByAddress(String mac) {
        // Matched by address alone, across all users.
        return first(getDaoSession().getFamilyAccountDeviceDao().queryBuilder()
                .where(FamilyAccountDeviceDao.Properties.MDeviceAddress.eq(mac)));
    }

    public static List<FamilyAccountDevice> getFamilyAccountDevice(long userId) {
        return getDaoSession().getFamilyAccountDeviceDao().queryBuilder()
                .where(FamilyAccountDeviceDao.Properties.UserId.eq(userId)).list();
    }

    public static List<FamilyAccountDevice> getFamilyAccountDevice(List<Long> userIds) {
        // All devices of every user id in the list.
        return getDaoSession().getFamilyAccountDeviceDao().queryBuilder()
                .where(FamilyAccountDeviceDao.Properties.UserId.in(userIds)).list();
    }

    public static List<FamilyAccountDevice> getAllFamilyAccountDevice() {
        return getDaoSession().getFamilyAccountDeviceDao().loadAll();
    }

    /**
     * The user's devices, the most recently bound first.
     */
    public static List<FamilyAccountDevice> getDeviceListByTimeStamp(long userId) {
        // The most recently bound first.
        return getDaoSession().getFamilyAccountDeviceDao().queryBuilder()
                .where(FamilyAccountDeviceDao.Properties.UserId.eq(userId))
                .orderDesc(FamilyAccountDeviceDao.Properties.DeviceBindTimeStamp).list();
    }

    public static void addFamilyAccountDevice(FamilyAccountDevice device) {
        // Keyed by address alone. Binding a device to another user therefore replaces the earlier
        // user's row for that device instead of adding a second one.
        save(getDaoSession().getFamilyAccountDeviceDao(), device, getFamilyAccountDeviceByAddress(device.getMDeviceAddress()), FamilyAccountDevice::getId);
    }

    public static void updateFamilyAccountDevice(FamilyAccountDevice device) {
        // The same as addFamilyAccountDevice.
        addFamilyAccountDevice(device);
    }

    public static void removeFamilyAccountDevice(String mac) {
        getDaoSession().getFamilyAccountDeviceDao().queryBuilder().where(FamilyAccountDeviceDao.Properties.MDeviceAddress.eq(mac))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    /**
     * The account a device is bound to; -1 when it is bound to none.
     */
    public static long getUserIdByMac(String mac) {
        FamilyAccountDevice device = getFamilyAccountDeviceByAddress(mac);
        // Found through the address lookup; -1 when no row holds that address.
        return device == null ? -1 : device.getUserId();
    }

    public static void addOrUpdateDeviceFunctionInfo(DeviceFunctionInfo info) {
        DeviceFunctionInfo stored = first(getDaoSession().getDeviceFunctionInfoDao().queryBuilder()
                .where(DeviceFunctionInfoDao.Properties.DeviceMac.eq(info.getDeviceMac())));
        // Keyed by DeviceMac: one function info row per device.
        save(getDaoSession().getDeviceFunctionInfoDao(), info, stored, DeviceFunctionInfo::getId);
    }

    public static DeviceSetting queryDeviceSetting(String mac) {
        // Device settings are keyed by DeviceMac, one row per device.
        return first(getDaoSession().getDeviceSettingDao().queryBuilder().where(DeviceSettingDao.Properties.DeviceMac.eq(mac)));
    }

    public static void addDeviceSetting(DeviceSetting setting) {
        save(getDaoSession().getDeviceSettingDao(), setting, queryDeviceSetting(setting.getDeviceMac()), DeviceSetting::getId);
    }

    public static DeviceActivationInfo queryDeviceActivationInfo(String mac) {
        // Activation info is keyed by DeviceAddress, one row per device.
        return first(getDaoSession().getDeviceActivationInfoDao().queryBuilder()
                .where(DeviceActivationInfoDao.Properties.DeviceAddress.eq(mac)));
    }

    public static void addActiveDeviceInfo(DeviceActivationInfo info) {
        save(getDaoSession().getDeviceActivationInfoDao(), info, queryDeviceActivationInfo(info.getDeviceAddress()), DeviceActivationInfo::getId);
    }

    public static DeviceBrandInfo getBrandInfo(String deviceId) {
        // Only enabled entries are matched, and DeviceId is compared as text.
        return first(getDaoSession().getDeviceBrandInfoDao().queryBuilder()
                .where(DeviceBrandInfoDao.Properties.DeviceId.eq(deviceId), DeviceBrandInfoDao.Properties.Enabled.eq(true)));
    }

    public static void setBrandInfo(List<DeviceBrandInfo> list) {
        // insertOrReplaceInTx writes the whole list in one transaction. Entries with row ids
        // overwrite those rows, and entries without are added.
        getDaoSession().getDeviceBrandInfoDao().insertOrReplaceInTx(list);
    }

    public static void deleteBrandInfo() {
        // Empties the brand table for every device.
        getDaoSession().getDeviceBrandInfoDao().deleteAll();
    }

    // endregion

    // region device disconnect and function exception records

    public static DeviceExceptionInfo queryLatestDeviceDisconnectInfo(long userId) {
        // The user's record with the latest DisconnectTime.
        return first(getDaoSession().getDeviceExceptionInfoDao().queryBuilder()
                .where(DeviceExceptionInfoDao.Properties.UserId.eq(userId))
                .orderDesc(DeviceExceptionInfoDao.Properties.DisconnectTime));
    }

    public static long addDeviceDisconnectInfo(DeviceExceptionInfo info) {
        // Returns the row id given or kept by insertOrReplace.
        return getDaoSession().getDeviceExceptionInfoDao().insertOrReplace(info);
    }

    public static void deleteDeviceExceptionInfo(long userId) {
        getDaoSession().getDeviceExceptionInfoDao().queryBuilder().where(DeviceExceptionInfoDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    public static void clearDeviceExceptionInfo() {
        // Empties both exception tables for every user.
        getDaoSession().getDeviceExceptionInfoDao().deleteAll();
        getDaoSession().getDeviceFunctionExceptionDao().deleteAll();
    }

    public static void clearDeviceExceptionInfo(long userId) {
        // Clears the user's disconnect records and then the user's function exceptions.
        deleteDeviceExceptionInfo(userId);
        deleteUserAllFunctionException(userId);
    }

    public static long addDeviceExceptionFunction(DeviceFunctionException exception) {
        // Returns the row id given or kept by insertOrReplace.
        return getDaoSession().getDeviceFunctionExceptionDao().insertOrReplace(exception);
    }

    public static DeviceFunctionException queryDeviceFunctionException(Long id) {
        // A null id gives null without a query.
        return id == null ? null : getDaoSession().getDeviceFunctionExceptionDao().load(id);
    }

    public static List<DeviceFunctionException> queryAllFunctionException(Long parentId) {
        // The exceptions linked to one parent, earliest trigger first.
        return getDaoSession().getDeviceFunctionExceptionDao().queryBuilder()
                .where(DeviceFunctionExceptionDao.Properties.ParentId.eq(parentId))
                .orderAsc(DeviceFunctionExceptionDao.Properties.TriggerStartTime).list();
    }

    public static List<DeviceFunctionException> queryUserAllFunctionException(long userId) {
        return getDaoSession().getDeviceFunctionExceptionDao().queryBuilder()
                .where(DeviceFunctionExceptionDao.Properties.UserId.eq(userId))
                .orderAsc(DeviceFunctionExceptionDao.Properties.TriggerStartTime).list();
    }

    public static boolean hasFunctionException(Long parentId) {
        // Counted in the database, true for one or more.
        return getDaoSession().getDeviceFunctionExceptionDao().queryBuilder()
                .where(DeviceFunctionExceptionDao.Properties.ParentId.eq(parentId)).count() > 0;
    }

    /**
     * Links the user's exceptions that have no disconnect record yet (parent -1) to one.
     */
    public static void updateFunctionExceptionId(long userId, Long parentId) {
        // A null parent changes nothing.
        if (parentId == null) {
            return;
        }
        // Only rows still at parent -1 are picked, so exceptions already linked keep their parent.
        List<DeviceFunctionException> list = getDaoSession().getDeviceFunctionExceptionDao().queryBuilder()
                .where(DeviceFunctionExceptionDao.Properties.UserId.eq(userId), DeviceFunctionExceptionDao.Properties.ParentId.eq(-1))
                .list();
        for (DeviceFunctionException exception : list) {
            exception.setParentId(parentId);
        }
        // All changed rows are written in one transaction.
        getDaoSession().getDeviceFunctionExceptionDao().updateInTx(list);
    }

    public static void deleteFunctionException(Long id) {
        // A null id deletes nothing.
        if (id != null) {
            getDaoSession().getDeviceFunctionExceptionDao().deleteByKey(id);
        }
    }

    public static void deleteUserAllFunctionException(long userId) {
        getDaoSession().getDeviceFunctionExceptionDao().queryBuilder()
                .where(DeviceFunctionExceptionDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The same cache reset as in deleteUserInfo.
        getDaoSession().clear();
    }

    // endregion

    // region messages

    public static InvitedMessage queryInvitedMessage(long invitedId) {
        // Matched on the invitation id; addInvitedMessage keeps one row per invitation id.
        return first(getDaoSession().getInvitedMessageDao().queryBuilder().where(InvitedMessageDao.Properties.InvitedId.eq(invitedId)));
    }

    public static List<InvitedMessage> queryInvitedMessage(long fromUserId, long toUserId, int type, boolean accepted) {
        // All four conditions must hold; results come newest first.
        return getDaoSession().getInvitedMessageDao().queryBuilder()
                .where(InvitedMessageDao.Properties.FromUserId.eq(fromUserId), InvitedMessageDao.Properties.ToUserId.eq(toUserId),
                        InvitedMessageDao.Properties.Type.eq(type), InvitedMessageDao.Properties.Accepted.eq(accepted))
                .orderDesc(InvitedMessageDao.Properties.CreatedTime).list();
    }

    public static List<InvitedMessage> queryInvitedMessageTo(long toUserId) {
        // Every invitation the user received, of any type, newest first.
        return getDaoSession().getInvitedMessageDao().queryBuilder()
                .where(InvitedMessageDao.Properties.ToUserId.eq(toUserId))
                .orderDesc(InvitedMessageDao.Properties.CreatedTime).list();
    }

    public static void addInvitedMessage(InvitedMessage message) {
        // Keyed by invitation id, so a second save of the same invitation replaces its row.
        save(getDaoSession().getInvitedMessageDao(), message, queryInvitedMessage(message.getInvitedId()), InvitedMessage::getId);
    }

    /**
     * Whether an invitation of the type sent to the user is neither accepted nor refused.
     */
    public static boolean hasUnAccptedInvitedMessage(long toUserId, int type) {
        return getDaoSession().getInvitedMessageDao().queryBuilder()
                .where(InvitedMessageDao.Properties.ToUserId.eq(toUserId), InvitedMessageDao.Properties.Type.eq(type),
                        InvitedMessageDao.Properties.Accepted.eq(false), InvitedMessageDao.Properties.Refused.eq(false))
                .count() > 0;
    }

    /**
     * Sets the read state of the invitations the user received.
     */
    public static void updateAllOtherInvitedMessageStatus(long userId, boolean readed) {
        // Every received invitation of every type gets the same read flag, written in one
        // transaction.
        List<InvitedMessage> list = queryInvitedMessageTo(userId);
        for (InvitedMessage message : list) {
            message.setReaded(readed);
        }
        getDaoSession().getInvitedMessageDao().updateInTx(list);
    }

    public static void removeMessage(Long id) {
        // A null id deletes nothing.
        if (id != null) {
            getDaoSession().getInvitedMessageDao().deleteByKey(id);
        }
    }

    public static MessageEntity querySystemMessage(long userId, int messageId) {
        // A system message is keyed by user and message id.
        return first(getDaoSession().getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.UserId.eq(userId), MessageEntityDao.Properties.MessageId.eq(messageId)));
    }

    public static MessageEntity queryFeedback(long userId, long feedbackId) {
        // A feedback message is keyed by user and feedback id.
        return first(getDaoSession().getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.UserId.eq(userId), MessageEntityDao.Properties.FeedbackId.eq(feedbackId)));
    }

    public static List<MessageEntity> queryMessageListByType(long userId, int type) {
        // The user's messages of one type, newest first.
        return getDaoSession().getMessageEntityDao().queryBuilder()
                .where(MessageEntityDao.Properties.UserId.eq(userId), MessageEntityDao.Properties.Type.eq(type))
                .orderDesc(MessageEntityDao.Properties.CreateTime).list();
    }

    public static void addSystemMessageMessageEntity(MessageEntity entity) {
        // Keyed by user and message id through querySystemMessage.
        save(getDaoSession().getMessageEntityDao(), entity, querySystemMessage(entity.getUserId(), entity.getMessageId()), MessageEntity::getId);
    }

    public static void addFeedbackMessageEntity(MessageEntity entity) {
        // Without a feedback id there is no lookup, so the entity is simply stored under its own
        // row id or as a new row.
        MessageEntity stored = entity.getFeedbackId() == null ? null : queryFeedback(entity.getUserId(), entity.getFeedbackId());
        save(getDaoSession().getMessageEntityDao(), entity, stored, MessageEntity::getId);
    }

    public static void updateMsgReadStatus(long userId, boolean hasRead, int type) {
        // Only messages of that type change; others keep their flag.
        List<MessageEntity> list = queryMessageListByType(userId, type);
        for (MessageEntity entity : list) {
            entity.setHasRead(hasRead);
        }
        getDaoSession().getMessageEntityDao().updateInTx(list);
    }

    public static FeedbackReplyMessageEntity queryFeedBackDetail(long userId, long feedbackId) {
        // One reply detail per user and feedback id.
        return first(getDaoSession().getFeedbackReplyMessageEntityDao().queryBuilder()
                .where(FeedbackReplyMessageEntityDao.Properties.UserId.eq(userId),
                        FeedbackReplyMessageEntityDao.Properties.FeedbackId.eq(feedbackId)));
    }

    public static void addFeedBackDetail(FeedbackReplyMessageEntity detail) {
        // The same lookup as queryFeedBackDetail, then save().
        FeedbackReplyMessageEntity stored = first(getDaoSession().getFeedbackReplyMessageEntityDao().queryBuilder()
                .where(FeedbackReplyMessageEntityDao.Properties.UserId.eq(detail.getUserId()),
                        FeedbackReplyMessageEntityDao.Properties.FeedbackId.eq(detail.getFeedbackId())));
        save(getDaoSession().getFeedbackReplyMessageEntityDao(), detail, stored, FeedbackReplyMessageEntity::getId);
    }

    // endregion

    // region medals

    private static QueryBuilder<NewMedalInfo> gotMedals(long userId) {
        // The base query for medals the user has got: GetTimeStamp above 0, which leaves out
        // progress rows stored with 0.
        return getDaoSession().getNewMedalInfoDao().queryBuilder()
                .where(NewMedalInfoDao.Properties.UserId.eq(userId), NewMedalInfoDao.Properties.GetTimeStamp.gt(0));
    }

    private static WhereCondition[] medal(int categoryId, int medalId) {
        // The category and medal conditions as a pair for callers to spread into where(): index 0
        // is the category and index 1 the medal.
        return new WhereCondition[]{NewMedalInfoDao.Properties.CategoryId.eq(categoryId),
                NewMedalInfoDao.Properties.MedalId.eq(medalId)};
    }

    /**
     * Every time the user got the medal, the earliest first.
     */
    public static List<NewMedalInfo> queryHasGetNewMedalInfo(long userId, int categoryId, int medalId) {
        WhereCondition[] medal = medal(categoryId, medalId);
        // A medal got more than once has one row per time, so the list can hold several.
        return gotMedals(userId).where(medal[0], medal[1]).orderAsc(NewMedalInfoDao.Properties.GetTimeStamp).list();
    }

    /**
     * The user's record of getting the medal at that time, or null.
     */
    public static NewMedalInfo queryHasGetNewMedalInfo(long userId, int categoryId, int medalId, long getTimeStamp) {
        WhereCondition[] medal = medal(categoryId, medalId);
        // Exact match on the get time.
        return first(gotMedals(userId).where(medal[0], medal[1], NewMedalInfoDao.Properties.GetTimeStamp.eq(getTimeStamp)));
    }

    public static NewMedalInfo queryFirstNewMedalInfo(long userId, int categoryId, int medalId) {
        WhereCondition[] medal = medal(categoryId, medalId);
        // The earliest time the user got this medal.
        return first(gotMedals(userId).where(medal[0], medal[1]).orderAsc(NewMedalInfoDao.Properties.GetTimeStamp));
    }

    public static NewMedalInfo queryLatestGetMedalInfo(long userId, int categoryId, int medalId) {
        WhereCondition[] medal = medal(categoryId, medalId);
        // The latest time the user got this medal.
        return first(gotMedals(userId).where(medal[0], medal[1]).orderDesc(NewMedalInfoDao.Properties.GetTimeStamp));
    }

    /**
     * The progress record of a medal not got yet: its get time is 0.
     */
    public static NewMedalInfo queryNewMedalProgressInfo(long userId, int categoryId, int medalId) {
        WhereCondition[] medal = medal(categoryId, medalId);
        // Built without gotMedals, because that base query excludes a GetTimeStamp of 0.
        return first(getDaoSession().getNewMedalInfoDao().queryBuilder()
                .where(NewMedalInfoDao.Properties.UserId.eq(userId), medal[0], medal[1],
                        NewMedalInfoDao.Properties.GetTimeStamp.eq(0)));
    }

    public static List<NewMedalInfo> queryAllHasGetNewMedalList(long userId) {
        // Every medal the user got, newest first.
        return gotMedals(userId).orderDesc(NewMedalInfoDao.Properties.GetTimeStamp).list();
    }

    public static List<NewMedalInfo> queryHasGetSportNewMedalInfo(long userId) {
        // Group 12 only, newest first.
        return gotMedals(userId).where(NewMedalInfoDao.Properties.CategoryId.eq(MEDAL_GROUP_SPORT_TRACK))
                .orderDesc(NewMedalInfoDao.Properties.GetTimeStamp).list();
    }

    /**
     * The health-manager medal the user got with the most sleep days (its progress).
     */
    public static NewMedalInfo queryHighestSleepMedalInfo(long userId) {
        // Ordered by Progress, highest first.
        return first(gotMedals(userId).where(NewMedalInfoDao.Properties.CategoryId.eq(MEDAL_GROUP_HEALTH_MANAGER))
                .orderDesc(NewMedalInfoDao.Properties.Progress));
    }

    public static List<NewMedalInfo> queryAllNeedShowMedalDialog(long userId) {
        // Oldest first, so pending medal dialogs appear in the order the medals were got.
        return gotMedals(userId).where(NewMedalInfoDao.Properties.NeedShowDialog.eq(true))
                .orderAsc(NewMedalInfoDao.Properties.GetTimeStamp).list();
    }

    public static List<NewMedalInfo> queryByWeekMedalData(long userId, String startDate, String endDate) {
        // Matched on the medal's Date, inclusive at both ends.
        return gotMedals(userId).where(NewMedalInfoDao.Properties.Date.between(startDate, endDate))
                .orderAsc(NewMedalInfoDao.Properties.GetTimeStamp).list();
    }

    public static void addHasNewGetMedal(NewMedalInfo info) {
        // No lookup: each call with a new entity adds a row.
        getDaoSession().getNewMedalInfoDao().insertOrReplace(info);
    }

    public static void addNewMedalInfoList(List<NewMedalInfo> list) {
        // The whole list is written in one transaction.
        getDaoSession().getNewMedalInfoDao().insertOrReplaceInTx(list);
    }

    public static void addNewMedalProgressInfo(NewMedalInfo info) {
        // Keyed by the progress row of the user, category and medal. A progress row under another
        // row id is deleted first, so there is at most one per medal.
        save(getDaoSession().getNewMedalInfoDao(), info,
                queryNewMedalProgressInfo(info.getUserId(), info.getCategoryId(), info.getMedalId()), NewMedalInfo::getId);
    }

    /**
     * Marks the medals the user has not seen yet as read at the given time, to be uploaded.
     */
    public static void updateNewMedalReadState(long userId, long readTimeStamp) {
        // Only rows still at ReadTimeStamp 0 change, so medals read earlier keep their earlier
        // time.
        List<NewMedalInfo> list = gotMedals(userId).where(NewMedalInfoDao.Properties.ReadTimeStamp.eq(0)).list();
        for (NewMedalInfo info : list) {
            info.setReadTimeStamp(readTimeStamp);
            info.setNeedUploadReadState(true);
        }
        // All marked rows are written in one transaction.
        getDaoSession().getNewMedalInfoDao().updateInTx(list);
    }

    public static List<UserMedalInfo> queryAllUserMedalInfo(long userId) {
        // All of the user's medal infos, newest first.
        return getDaoSession().getUserMedalInfoDao().queryBuilder()
                .where(UserMedalInfoDao.Properties.UserId.eq(userId)).orderDesc(UserMedalInfoDao.Properties.GetTimeStamp).list();
    }

    public static List<UserMedalInfo> queryCountUserMedalInfo(long userId, int count) {
        // A negative count is clamped to 0, giving an empty list.
        return getDaoSession().getUserMedalInfoDao().queryBuilder()
                .where(UserMedalInfoDao.Properties.UserId.eq(userId)).orderDesc(UserMedalInfoDao.Properties.GetTimeStamp)
                .limit(Math.max(count, 0)).list();
    }

    public static UserMedalInfo queryUserMedalInfo(long userId, int medalId) {
        // Keyed by user and medal id.
        return first(getDaoSession().getUserMedalInfoDao().queryBuilder()
                .where(UserMedalInfoDao.Properties.UserId.eq(userId), UserMedalInfoDao.Properties.MedalId.eq(medalId)));
    }

    public static void addUserMedalInfo(UserMedalInfo info) {
        // One row per user and medal.
        save(getDaoSession().getUserMedalInfoDao(), info, queryUserMedalInfo(info.getUserId(), info.getMedalId()), UserMedalInfo::getId);
    }

    // endregion

    // region trends, plans, music and reports

    public static List<TrendData> queryAllGenerateTrendList(long userId) {
        // Only the trend records marked generated.
        return getDaoSession().getTrendDataDao().queryBuilder()
                .where(TrendDataDao.Properties.UserId.eq(userId), TrendDataDao.Properties.Generated.eq(true)).list();
    }

    public static void addTrendGenerateRecord(TrendData trendData) {
        // Keyed by user, trend type and trend cycle type together.
        TrendData stored = first(getDaoSession().getTrendDataDao().queryBuilder()
                .where(TrendDataDao.Properties.UserId.eq(trendData.getUserId()),
                        TrendDataDao.Properties.TrendType.eq(trendData.getTrendType()),
                        TrendDataDao.Properties.TrendCycleType.eq(trendData.getTrendCycleType())));
        save(getDaoSession().getTrendDataDao(), trendData, stored, TrendData::getId);
    }

    public static void addTrendGenerateRecord(List<TrendData> trendDataList) {
        // Each record is saved on its own, each with its own lookup, not in one transaction.
        for (TrendData trendData : trendDataList) {
            addTrendGenerateRecord(trendData);
        }
    }

    public static void addRunPlanData(RunPlanInfo runPlanInfo, long userId) {
        // The user id is set on the entity before the lookup and the store, so any user id it
        // carried is replaced. The lookup then keeps one run plan row per user.
        runPlanInfo.setUserId(userId);
        RunPlanInfo stored = first(getDaoSession().getRunPlanInfoDao().queryBuilder()
                .where(RunPlanInfoDao.Properties.UserId.eq(userId)));
        save(getDaoSession().getRunPlanInfoDao(), runPlanInfo, stored, RunPlanInfo::getId);
    }

    public static HistoryRunPlanInfo getRunPlanByPlanId(long userId, long planId) {
        // Matched on user and plan id.
        return first(getDaoSession().getHistoryRunPlanInfoDao().queryBuilder()
                .where(HistoryRunPlanInfoDao.Properties.UserId.eq(userId), HistoryRunPlanInfoDao.Properties.PlanId.eq(planId)));
    }

    public static HistorySleepInfo getSleepPlanByPlanId(long userId, long planId) {
        // Matched on user and plan id.
        return first(getDaoSession().getHistorySleepInfoDao().queryBuilder()
                .where(HistorySleepInfoDao.Properties.UserId.eq(userId), HistorySleepInfoDao.Properties.PlanId.eq(planId)));
    }

    public static RunPlanDetailH5 queryRunPlanH5Data(long userId) {
        // The user's row with the highest row id.
        return first(getDaoSession().getRunPlanDetailH5Dao().queryBuilder()
                .where(RunPlanDetailH5Dao.Properties.UserId.eq(userId)).orderDesc(RunPlanDetailH5Dao.Properties.Id));
    }

    public static HeathManagerInfo queryHeathManagerData(long userId) {
        // One health manager row per user, kept by addHeathManagerData.
        return first(getDaoSession().getHeathManagerInfoDao().queryBuilder()
                .where(HeathManagerInfoDao.Properties.UserId.eq(userId)));
    }

    public static void addHeathManagerData(HeathManagerInfo info) {
        save(getDaoSession().getHeathManagerInfoDao(), info, queryHeathManagerData(info.getUserId()), HeathManagerInfo::getId);
    }

    public static List<ServiceMusicInfo> getSleepMusicInfoAll() {
        // Every stored music entry, for all users.
        return getDaoSession().getServiceMusicInfoDao().loadAll();
    }

    /**
     * Replaces the stored music list with the server's.
     */
    public static void setSleepMusicInfoAll(List<ServiceMusicInfo> list) {
        // The table ends holding just the given list, and an empty list leaves it empty.
        getDaoSession().getServiceMusicInfoDao().deleteAll();
        getDaoSession().getServiceMusicInfoDao().insertInTx(list);
    }

    public static void updateSleepMusicInfoById(int musicId, boolean isPlay) {
        // Every row with that music id gets the flag; rows of other music keep theirs.
        List<ServiceMusicInfo> list = getDaoSession().getServiceMusicInfoDao().queryBuilder()
                .where(ServiceMusicInfoDao.Properties.MusicId.eq(musicId)).list();
        for (ServiceMusicInfo info : list) {
            info.setIsPlay(isPlay);
        }
        getDaoSession().getServiceMusicInfoDao().updateInTx(list);
    }

    public static WeeklyReportStatusEntity queryHealthReportByMonday(long userId, String date) {
        // Matched on the report's exact Date.
        return first(getDaoSession().getWeeklyReportStatusEntityDao().queryBuilder()
                .where(WeeklyReportStatusEntityDao.Properties.UserId.eq(userId), WeeklyReportStatusEntityDao.Properties.Date.eq(date)));
    }

    /**
     * Unread reports of the weeks before the current one (weeks starting on weekStart, a
     * Calendar day of the week).
     */
    public static long queryUnReadReportCount(long userId, int weekStart) {
        Calendar calendar = Calendar.getInstance();
        // With the week starting on weekStart, setting DAY_OF_WEEK to that same day moves the
        // calendar back to the current week's first day.
        calendar.setFirstDayOfWeek(weekStart);
        calendar.set(Calendar.DAY_OF_WEEK, weekStart);
        // Locale.US keeps the digits ASCII, so the text compares correctly with stored dates. With
        // weekStart Monday and today a Thursday, reports dated up to the Sunday before are the
        // ones counted.
        String weekStartDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        return getDaoSession().getWeeklyReportStatusEntityDao().queryBuilder()
                .where(WeeklyReportStatusEntityDao.Properties.UserId.eq(userId), WeeklyReportStatusEntityDao.Properties.HasRead.eq(false),
                        WeeklyReportStatusEntityDao.Properties.Date.lt(weekStartDate))
                .count();
    }

    // endregion
}
