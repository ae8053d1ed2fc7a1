package com.vallelia.life.module.user.medal.helper

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

abstract class BaseMedal(val userId: Long) {

    /**
     * 勋章种类id
     */
    abstract fun getCategory(): MedalCategory

    /**
     * 分类中的子项id
     */
    abstract fun getMedalId(): Int

    /**
     * Used as the log tag, for example "StepMedal3-2" for groupId 3 and medal 2.
     */
    open val tag: String
        get() = "${javaClass.simpleName}${getCategory().groupId}-${getMedalId()}"

    /**
     * SimpleDateFormat is not thread-safe. These instances belong to one medal object and must not
     * be shared across threads.
     */
    protected val mYMDHMSDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }

    protected val mYMDDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

    abstract fun supportGetOne(): Boolean

    abstract fun getMedalEnum(): MedalDetail

    //勋章的目标值
    abstract fun getTargetValue(): Int

    open fun getWeekStart() = RunTimeUtil.getInstance().weekStart

    //最初第一次获取到的勋章信息
    open fun getFirstGetMedalInfo(): NewMedalInfo? =
            GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())

    //所有已获取的勋章信息
    open fun getAllGetMedalInfo(): List<NewMedalInfo> =
            GreenDaoUtil.queryHasGetNewMedalInfo(userId, getCategory().groupId, getMedalId())

    //获取勋章子项对应的进度信息
    open fun getMedalProgressInfo(): NewMedalInfo? =
            GreenDaoUtil.queryNewMedalProgressInfo(userId, getCategory().groupId, getMedalId())

    //可获取阶梯勋章
    abstract fun supportGetMore(): Boolean

    //获取勋章描述信息
    abstract fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String?

    //获取勋章描述信息 静态
    abstract fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String?

    //获取阶梯勋章描述信息
    abstract fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String?

    //计算最新的进度 重点
    abstract fun calculateLatestProgress()

    //计算获取完成任意一项勋章
    abstract fun calculateGetOneMedal(): MedalCalculateResult?

    //计算获取阶梯勋章
    abstract fun calculateGetMoreMedal(): MedalCalculateResult?

    //获得勋章最新一次的进度
    abstract fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String?

    //获取对应的title
    abstract fun getMedalTitle(newMedalInfo: NewMedalInfo? = null): String?

    //获取对应的Detail Title
    abstract fun getMedalDetailTitle(newMedalInfo: NewMedalInfo? = null): String

    //默认展示此勋章
    open fun showDefault() = true

    /**
     * With no record, the medal's own id is used. Otherwise the id stored in the record picks the
     * image, which may differ for tiered medals.
     */
    open fun getHomeHasGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            "${medalUrlPrefix}home/attained/${getMedalId()}.png"
        } else {
            "${medalUrlPrefix}home/attained/${newMedalInfo.medalId}.png"
        }
    }

    open fun getHomeUnGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            "${medalUrlPrefix}home/unattained/${getMedalId()}.png"
        } else {
            "${medalUrlPrefix}home/unattained/${newMedalInfo.medalId}.png"
        }
    }

    open fun getListHasGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            "${medalUrlPrefix}list/attained/${getMedalId()}.png"
        } else {
            "${medalUrlPrefix}list/attained/${newMedalInfo.medalId}.png"
        }
    }

    open fun getListUnGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            // The return inside the branch exits directly. The result is the same as the other
            // branches.
            return "${medalUrlPrefix}list/unattained/${getMedalId()}.png"

        } else {
            "${medalUrlPrefix}list/unattained/${newMedalInfo.medalId}.png"
        }
    }

    open fun getNonHomeAndListHasGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            "${medalUrlPrefix}attained/${getMedalId()}.png"
        } else {
            "${medalUrlPrefix}attained/${newMedalInfo.medalId}.png"
        }
    }

    open fun getNonHomeAndListUnGetUrl(newMedalInfo: NewMedalInfo? = null): String {
        return if (newMedalInfo == null) {
            "${medalUrlPrefix}unattained/${getMedalId()}.png"
        } else {
            "${medalUrlPrefix}unattained/${newMedalInfo.medalId}.png"
        }
    }

    /**
     * Null or empty text is dropped and nothing is written to the medal log.
     */
    protected fun printAndSaveLog(log: String?) {
        if (log.isNullOrEmpty()) {
            return
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().medalLogPath, tag, log)
    }

    private fun getShowMedalDialogStartDate(): String {
        // The first call ever stores "now" as the start date, so medals dated before the first
        // calculation never raise a dialog. The stored value is written once and not changed
        // afterward.
        var dialogStartDate = SPHelper.getNewMedalFirstCalculateDate()
        if (dialogStartDate.isNullOrEmpty()) {
            dialogStartDate =
                    DateUtil.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")
            SPHelper.updateNewMedalFirstCalculate(dialogStartDate)
        }
        return dialogStartDate
    }

    protected fun needShowMedalDialog(timeStamp: Long): Boolean {
        return try {
            val dateStartDate = getShowMedalDialogStartDate()
            if (dateStartDate.isNotEmpty()) {
                // Only the date part is read, because the pattern is "yyyy-MM-dd" and parse
                // ignores trailing text. "2024-03-05 14:20:00" therefore becomes midnight of that
                // day, and any timestamp from that day onward shows the dialog.
                val dateFormat: Date = mYMDDateFormat.parse(dateStartDate)
                val calendarStartDate: Calendar = Calendar.getInstance()
                calendarStartDate.time = dateFormat
                calendarStartDate.set(Calendar.HOUR_OF_DAY, 0)
                calendarStartDate.set(Calendar.MINUTE, 0)
                calendarStartDate.set(Calendar.SECOND, 0)
                timeStamp >= calendarStartDate.timeInMillis
            } else {
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Does nothing if no progress record exists for this user, group and medal.
     */
    protected fun deleteMedalProgressInfo() {
        val progressInfo =
                GreenDaoUtil.queryNewMedalProgressInfo(userId, getCategory().groupId,
                        getMedalId())
                        ?: return
        progressInfo.delete()
    }

    protected fun queryNewMedalProgressInfo(): NewMedalInfo? {
        return GreenDaoUtil.queryNewMedalProgressInfo(userId, getCategory().groupId,
                getMedalId())
    }

    //获取所有有效的卡路里目标值(>=10卡路里)
    protected fun getAllCalorieTarget(): Map<String, Target> {
        // LinkedHashMap keeps the cursor order. Each DATE is a key, so a repeated date keeps its
        // first position but takes the last row's value.
        val map = LinkedHashMap<String, Target>()
        val data = GreenDaoUtil.execSql(
                "select DATE,CALORIES from USER_TARGET_NEW where CALORIES>0", null
        )
        // One Calendar is reused for every row. Target keeps only the Long copied from it, so
        // reuse is harmless.
        val calendar = Calendar.getInstance()
        while (data.moveToNext()) {
            val date = data.getString(0)
            val calorieTarget = data.getInt(1)
            if (date.isNullOrEmpty()) {
                continue
            } else {
                // Calorie targets below 10 are skipped. The SQL already excludes 0 and negative
                // values.
                if (calorieTarget < 10) {
                    //卡路里目标需>=10
                    continue
                }
                // A DATE that does not parse drops only that row, and the loop continues.
                try {
                    val targetDate = mYMDDateFormat.parse(date)
                    calendar.time = targetDate
                    // The Target timestamp is the last second of its day, so a record made at any
                    // time that day compares as before the deadline.
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    map[date] = Target(date, calorieTarget, calendar.timeInMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The cursor is closed only after the loop. An exception thrown outside the inner try
        // skips this close.
        data.close()
        return map
    }

    //获取所有有效的活动时长目标值(>=5分钟,<=60分钟)
    protected fun getAllActiveTimeTarget(): Map<String, Target> {
        val map = LinkedHashMap<String, Target>()
        val data = GreenDaoUtil.execSql(
                "select DATE,ACTIVITY_TIME from USER_TARGET_NEW where ACTIVITY_TIME>0", null
        )
        val calendar = Calendar.getInstance()
        while (data.moveToNext()) {
            val date = data.getString(0)
            val activityTime = data.getInt(1)
            if (date.isNullOrEmpty()) {
                continue
            } else {
                // Activity targets are in seconds, 300..3600 inclusive, which is 5 to 60 minutes.
                if (activityTime !in 300..3600) {
                    //活动时长目标值在[300,3600]
                    continue
                }
                try {
                    val targetDate = mYMDDateFormat.parse(date)
                    calendar.time = targetDate
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    map[date] = Target(date, activityTime, calendar.timeInMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        data.close()
        return map
    }

    //获取所有有效的步数目标值(>=6小时,<=14小时)
    protected fun getAllWalkTarget(): Map<String, Target> {
        val map = LinkedHashMap<String, Target>()
        val data = GreenDaoUtil.execSql(
                "select DATE,WALK from USER_TARGET_NEW where WALK>0", null
        )
        val calendar = Calendar.getInstance()
        while (data.moveToNext()) {
            val date = data.getString(0)
            val walkTarget = data.getInt(1)
            if (date.isNullOrEmpty()) {
                continue
            } else {
                // Walk targets are in seconds: 21600..50400 is 6 h to 14 h, both ends inclusive.
                // Values outside that range are dropped, not clamped.
                if (walkTarget !in 21600..50400) {
                    //步数目标值在[6*3600,14*3600]
                    continue
                }
                try {
                    val targetDate = mYMDDateFormat.parse(date)
                    calendar.time = targetDate
                    calendar.set(Calendar.HOUR_OF_DAY, 23)
                    calendar.set(Calendar.MINUTE, 59)
                    calendar.set(Calendar.SECOND, 59)
                    map[date] = Target(date, walkTarget, calendar.timeInMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        data.close()
        return map
    }

    // The medal helpers read these getters in property form too.
    val category: MedalCategory @JvmName("categoryValue") get() = getCategory()
    val medalId: Int @JvmName("medalIdValue") get() = getMedalId()
    val medalEnum: MedalDetail @JvmName("medalEnumValue") get() = getMedalEnum()
    val targetValue: Int @JvmName("targetValueValue") get() = getTargetValue()
    val weekStart: Int @JvmName("weekStartValue") get() = getWeekStart()
    val firstGetMedalInfo: NewMedalInfo? @JvmName("firstGetMedalInfoValue") get() = getFirstGetMedalInfo()
    val allGetMedalInfo: List<NewMedalInfo> @JvmName("allGetMedalInfoValue") get() = getAllGetMedalInfo()
    val medalProgressInfo: NewMedalInfo? @JvmName("medalProgressInfoValue") get() = getMedalProgressInfo()
    protected val allActiveTimeTarget: Map<String, Target> @JvmName("allActiveTimeTargetValue") get() = getAllActiveTimeTarget()

    /**
     * Computed on every read, so a change of server takes effect without rebuilding the object.
     */
    val medalUrlPrefix: String
        get() = "${ServerEnum.getLocalServerEnum().FileUrl}appResource/badges/"

    /**
     * medalState is var so callers can change the state after calculation. newMedalInfo is null
     * when nothing was earned.
     */
    data class MedalCalculateResult(
            var medalState: NewMedalState,
            val newMedalInfo: NewMedalInfo?
    )

    /**
     * target keeps the unit of its source column: calories, or seconds for activity and walk.
     */
    data class Target(val date: String, val target: Int, val timeStamp: Long)
}
