package com.vallelia.life.module.user.medal.helper.healthmanager

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.HistoryRunPlanInfo
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.MANAGER_10_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_3_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_5_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_FIRST_EXERCISE
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_16DAY
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_3DAY
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_7DAY
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.GreenDaoUtil.addHasNewGetMedal
import com.vallelia.life.util.GreenDaoUtil.addNewMedalInfoList
import com.vallelia.life.util.GreenDaoUtil.execSql
import com.vallelia.life.util.GreenDaoUtil.queryHasGetNewMedalInfo
import com.vallelia.life.util.RunTimeUtil
import java.util.ArrayList
import java.util.Calendar

/**
 * 健康管理家相关的奖章
 * 健康就寝、3/5/10公里的奖章
 */

abstract class BaseHealthManagerMedal(userId: Long) : BaseMedal(userId) {
    override fun getCategory(): MedalCategory {
        return MedalCategory.HealthManager
    }

    /**
     * The 5 km and 10 km titles share key_4790, with only the distance number substituted. A null
     * argument falls back to this instance's own medal id.
     */
    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        val medalId = newMedalInfo?.medalId ?: getMedalId()
        return when (medalId) {
            MANAGER_FIRST_EXERCISE -> LanguageUtil.getLanguageText(R.string.key_4786)
            MANAGER_3_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4789), "3")
            MANAGER_5_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4790), "5")
            MANAGER_10_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4790), "10")
            else -> LanguageUtil.getLanguageText(R.string.key_3663)
        }
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        val medalId = newMedalInfo?.medalId ?: getMedalId()
        return when (medalId) {
            MANAGER_FIRST_EXERCISE -> LanguageUtil.getLanguageText(R.string.key_4786)
            MANAGER_3_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4789), "3")
            MANAGER_5_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4790), "5")
            MANAGER_10_KM -> String.format(LanguageUtil.getLanguageText(R.string.key_4790), "10")
            else -> LanguageUtil.getLanguageText(R.string.key_3663)
        }
    }

    /**
     * An empty or null list yields an empty description. Every branch reads first(), taken in the
     * order the caller passed the list.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return ""
        }
        medalInfoList.sortedBy { it.getTimeStamp }
        return when (medalInfoList.first().medalId) {
            // For the sleep medals the target value comes from current sleep data, not from the
            // stored medal.
            MANAGER_SELF_SLEEP_3DAY, MANAGER_SELF_SLEEP_7DAY, MANAGER_SELF_SLEEP_16DAY -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = medalInfoList.first().getTimeStamp
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_3664),
                    getTargetValue(),
                    getShowDateDesc(
                        calendar,
                        RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                    )
                )
            }
            MANAGER_FIRST_EXERCISE -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = medalInfoList.first().getTimeStamp
                String.format(
                    LanguageUtil.getLanguageText(R.string.medal_health_manager_run_info),
                    getShowDateDesc(
                        calendar,
                        RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                    )
                )
            }
            // A single earn shows its date. Repeated earns show the count instead, e.g. 3 records
            // produce a count of 3.
            MANAGER_3_KM -> {
                if (medalInfoList.size == 1) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = medalInfoList.first().getTimeStamp
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run3_info),
                        getShowDateDesc(
                            calendar,
                            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                        )
                    )
                } else {
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run3_repetition_info),
                        medalInfoList.size
                    )
                }
            }
            MANAGER_5_KM -> {
                if (medalInfoList.size == 1) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = medalInfoList.first().getTimeStamp
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run5_info),
                        getShowDateDesc(
                            calendar,
                            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                        )
                    )
                } else {
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run5_repetition_info),
                        medalInfoList.size
                    )
                }
            }
            else -> {
                if (medalInfoList.size == 1) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = medalInfoList.first().getTimeStamp
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run10_info),
                        getShowDateDesc(
                            calendar,
                            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                        )
                    )
                } else {
                    String.format(
                        LanguageUtil.getLanguageText(R.string.medal_health_manager_run10_repetition_info),
                        medalInfoList.size
                    )
                }
            }
        }
    }

    /**
     * Only the sleep medals have a latest description. Every other id, and an empty list, gives an
     * empty string.
     */
    override fun getMedalLatestDesc(
        newMedalInfoList: List<NewMedalInfo>?,
        medalProgress: NewMedalInfo?
    ): String {
        return if (newMedalInfoList.isNullOrEmpty()) {
            ""
        } else {
            when (newMedalInfoList[0].medalId) {
                MANAGER_SELF_SLEEP_3DAY, MANAGER_SELF_SLEEP_7DAY, MANAGER_SELF_SLEEP_16DAY -> {
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_3666),
                        getTargetValue()
                    )
                }
                else -> {
                    ""
                }
            }
        }
    }

    /**
     * An empty list falls back to a generic share text. Otherwise the date of first() is shown.
     */
    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        medalInfoList.sortedBy { it.getTimeStamp }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = medalInfoList.first().getTimeStamp
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3613),
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    /**
     * The date shown is taken from last() of the list as passed. The list must not be empty for
     * the distance medals.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        medalInfoList.sortedBy { it.getTimeStamp }

        return when (getMedalId()) {
            MANAGER_3_KM, MANAGER_5_KM, MANAGER_10_KM -> {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = medalInfoList.last().getTimeStamp
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_3610),
                    getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                )
            }
            else -> ""
        }
    }

    override fun supportGetOne(): Boolean = true

    /**
     * Only the distance medals can be earned more than once; every medal can be earned once.
     */
    override fun supportGetMore(): Boolean {
        return when (getMedalId()) {
            MANAGER_3_KM, MANAGER_5_KM, MANAGER_10_KM -> true
            else -> false
        }
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        val existMedalInfo = GreenDaoUtil.queryHasGetNewMedalInfo(userId, getCategory().groupId, getMedalId())
        if (!existMedalInfo.isNullOrEmpty()) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, existMedalInfo.last())
        }

        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")

        val medalId = getMedalId()
        return when (medalId) {
            MANAGER_SELF_SLEEP_7DAY, MANAGER_SELF_SLEEP_3DAY, MANAGER_SELF_SLEEP_16DAY -> {
                // Only the 16-day medal runs the tier calculation below, and it can store a 3-day,
                // 7-day or 16-day record. The 3-day and 7-day medal instances always report UN_GET
                // here.
                if (medalId == MANAGER_SELF_SLEEP_7DAY || medalId == MANAGER_SELF_SLEEP_3DAY) {
                    return MedalCalculateResult(NewMedalState.UN_GET, null)
                }
                // Rows come back sorted by QUALIFIED_DAYS, ascending, and each has at least 3
                // qualified days. An empty result means no sleep record reached even the lowest
                // tier.
                val queryHealthManagerSleepData = queryHealthManagerSleepData(3)
                var times = 0
                if (queryHealthManagerSleepData.isEmpty()) {
                    return MedalCalculateResult(NewMedalState.UN_GET, null)
                } else {
                    // times ends up as the largest qualified-day count. For example, rows with 4,
                    // 9 and 12 days give 12, which falls into the 7-day tier.
                    queryHealthManagerSleepData.forEach { info ->
                        times = times.coerceAtLeast(info.second)
                    }
                }

                val newMedalInfo = NewMedalInfo()
                newMedalInfo.userId = userId
                newMedalInfo.categoryId = getCategory().groupId
                // The tiers are: under 7 days gives the 3-day medal, 7 to 15 days gives the 7-day
                // medal, and 16 or more gives the 16-day medal. Only the tier matching the best
                // count is checked, so a lower tier is never awarded once a higher count exists.
                if (times < 7) {
                    val sleep3DayList = queryHasGetNewMedalInfo(
                        userId,
                        getCategory().groupId,
                        MANAGER_SELF_SLEEP_3DAY
                    )
                    if (sleep3DayList.isNotEmpty()) {
                        return MedalCalculateResult(NewMedalState.HAS_GET, null)
                    }
                    newMedalInfo.medalId = MANAGER_SELF_SLEEP_3DAY
                } else if (times < 16) {
                    val sleep7DayList = queryHasGetNewMedalInfo(
                        userId,
                        getCategory().groupId,
                        MANAGER_SELF_SLEEP_7DAY
                    )
                    if (sleep7DayList.isNotEmpty()) {
                        return MedalCalculateResult(NewMedalState.HAS_GET, null)
                    }
                    newMedalInfo.medalId = MANAGER_SELF_SLEEP_7DAY
                } else {
                    val sleep16DayList = queryHasGetNewMedalInfo(
                        userId,
                        getCategory().groupId,
                        MANAGER_SELF_SLEEP_16DAY
                    )
                    if (sleep16DayList.isNotEmpty()) {
                        return MedalCalculateResult(NewMedalState.HAS_GET, null)
                    }
                    newMedalInfo.medalId = MANAGER_SELF_SLEEP_16DAY
                }

                // Every row whose count equals the maximum overwrites date and progress, so with
                // the ascending order the last such row wins. The end-of-day time is appended so
                // the date string parses with the full date-time format.
                queryHealthManagerSleepData.forEach { info ->
                    if (times == info.second) {
                        newMedalInfo.date = "${info.first} 23:59:59"
                        newMedalInfo.progress = info.second
                    }
                }
                // If parsing yields null or throws, nothing is stored and the result is GET with a
                // null medal.
                try {
                    mYMDHMSDateFormat.parse(newMedalInfo.date)?.let {
                        newMedalInfo.getTimeStamp = it.time
                        newMedalInfo.readTimeStamp = 0
                        newMedalInfo.weekStart = getWeekStart()
                        newMedalInfo.needUpload = true
                        newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                        addHasNewGetMedal(newMedalInfo)
                        printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
                        return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                MedalCalculateResult(NewMedalState.GET, null)
            }

            else -> {
                // Plan types 1, 2 and 3 correspond to the 3, 5 and 10 km medals. Any other id
                // queries plans of every type.
                val medalInfoList = when (medalId) {
                    MANAGER_3_KM -> {
                        queryHealthManagerRunData(1)
                    }
                    MANAGER_5_KM -> {
                        queryHealthManagerRunData(2)
                    }
                    MANAGER_10_KM -> {
                        queryHealthManagerRunData(3)
                    }
                    else -> {
                        queryHealthManagerRunData()
                    }
                }

                try {
                    // No qualifying plan still returns GET, but with a null medal rather than
                    // UN_GET.
                    if (medalInfoList.isEmpty()) {
                        return MedalCalculateResult(NewMedalState.GET, null)
                    }
                    val newMedalInfo = NewMedalInfo()
                    newMedalInfo.userId = userId
                    newMedalInfo.categoryId = getCategory().groupId
                    newMedalInfo.medalId = getMedalId()
                    // Rows are ordered by COMPLETE_TIME, so last() is the most recently completed
                    // plan. Progress stores that plan's TIMES.
                    newMedalInfo.date = medalInfoList.last().first
                    newMedalInfo.progress = medalInfoList.last().second
                    mYMDHMSDateFormat.parse(newMedalInfo.date)?.let {
                        newMedalInfo.getTimeStamp = it.time
                        newMedalInfo.readTimeStamp = 0
                        newMedalInfo.weekStart = getWeekStart()
                        newMedalInfo.needUpload = true
                        newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                        addHasNewGetMedal(newMedalInfo)
                        printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
                        return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                MedalCalculateResult(NewMedalState.GET, null)
            }
        }
    }

    /**
     * This reads the last row, which has the highest QUALIFIED_DAYS because of the ascending
     * order. It uses the same 3/7/16 cut-offs as the award logic. last() throws
     * NoSuchElementException when the user has no sleep rows at all.
     */
    override fun getTargetValue(): Int {
        val queryHealthManagerSleepData = queryHealthManagerSleepData()
        return if (queryHealthManagerSleepData.last().second < 7) {
            3
        } else if (queryHealthManagerSleepData.last().second < 16) {
            7
        } else {
            16
        }
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        if (!supportGetMore()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        // Dates of records already stored are captured here, so their plans are not counted again.
        val hasGetList = queryHasGetNewMedalInfo(userId, getCategory().groupId, getMedalId())
        val hasGetListDate = hasGetList?.map {
            it.date
        }

        val queryRunPlanList = arrayListOf<HistoryRunPlanInfo>()
        when (getMedalId()) {
            MANAGER_3_KM -> queryRunPlanList.addAll(queryRunPlanData(hasGetListDate, 1))
            MANAGER_5_KM -> queryRunPlanList.addAll(queryRunPlanData(hasGetListDate, 2))
            MANAGER_10_KM -> queryRunPlanList.addAll(queryRunPlanData(hasGetListDate, 3))
        }

        if (queryRunPlanList.isEmpty()) {
            printAndSaveLog("用户没有新的跑步计划数据,${getMedalDetailTitle()}")
            // With no earlier record the medal has not been earned yet.
            val lastGet = hasGetList.lastOrNull() ?: return MedalCalculateResult(NewMedalState.UN_GET, null)
            return MedalCalculateResult(NewMedalState.HAS_GET, lastGet)
        }
        // Existing records for this medal are kept; only plans completed since are added.
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章-多次获得")

        val newMedalList = arrayListOf<NewMedalInfo>()
        // One week start is shared by every record produced in this pass.
        val weekStart = getWeekStart()
        queryRunPlanList.forEach {
            // Only fully completed plans earn a medal, and each one earns exactly one, so progress
            // is 1.
            if (it.completeTimes == it.times) {
                try {
                    val newMedalInfo = NewMedalInfo()
                    newMedalInfo.userId = userId
                    newMedalInfo.categoryId = getCategory().groupId
                    newMedalInfo.medalId = getMedalId()
                    newMedalInfo.date = it.endDate
                    newMedalInfo.progress = 1
                    mYMDHMSDateFormat.parse(newMedalInfo.date)?.let { timeStamp ->
                        newMedalInfo.getTimeStamp = timeStamp.time
                        newMedalInfo.readTimeStamp = 0
                        newMedalInfo.weekStart = weekStart
                        newMedalInfo.needUpload = true
                        newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)

                        if (it == queryRunPlanList.last()) {
                            newMedalList.add(newMedalInfo)
                        } else {
                            newMedalList.add(newMedalInfo)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        printAndSaveLog("用户获得了${getMedalDetailTitle()}奖章,newMedalInfoList=$newMedalList")
        // All records are stored in one batch. The method still returns UN_GET with no medal, even
        // when records were added.
        addNewMedalInfoList(newMedalList)
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    /**
     * The earlier dates are joined into a parenthesised, comma-separated list. For example, ["a",
     * "b", "c"] becomes "(a,b,c)" and ["a"] becomes "(a)".
     */
    fun queryRunPlanData(hasGetListDate: List<String>?, type: Int): List<HistoryRunPlanInfo> {
        val sqlBuilder = StringBuilder()
        if (!hasGetListDate.isNullOrEmpty()) {
            for (index in hasGetListDate.indices) {
                if (index == 0) {
                    if (hasGetListDate.size == 1) {
                        sqlBuilder.append("(" + hasGetListDate[index] + ")")
                    } else {
                        sqlBuilder.append("(" + hasGetListDate[index] + ",")
                    }
                } else if (index == hasGetListDate.size - 1) {
                    sqlBuilder.append(hasGetListDate[index] + ")")
                } else {
                    sqlBuilder.append(hasGetListDate[index] + ",")
                }
            }
        }

        val queryRunPlanList = arrayListOf<HistoryRunPlanInfo>()
        val execSql = execSql(
            if (sqlBuilder.isEmpty()) {
                """
            select COMPLETE_TIME,COMPLETE_TIMES,TIMES from HISTORY_RUN_PLAN_INFO where USER_ID=${userId} and TYPE=$type  order by COMPLETE_TIME
            """
            } else {
                """
            select COMPLETE_TIME,COMPLETE_TIMES,TIMES from HISTORY_RUN_PLAN_INFO where USER_ID=${userId}  and TYPE=$type   order by COMPLETE_TIME
            """
            }, null
        )
        while (execSql.moveToNext()) {
            val planInfo = HistoryRunPlanInfo()
            planInfo.userId = userId
            planInfo.endDate = execSql.getString(0)
            planInfo.completeTimes = execSql.getInt(1)
            planInfo.times = execSql.getInt(2)
            // The date check leaves out plans whose completion time is already an earned date;
            // both branches keep just the plans where COMPLETE_TIMES equals TIMES.
            if (sqlBuilder.isEmpty()) {
                if (planInfo.completeTimes == planInfo.times) {
                    queryRunPlanList.add(planInfo)
                }
            } else {
                if (planInfo.completeTimes == planInfo.times && !sqlBuilder.contains(planInfo.endDate)) {
                    queryRunPlanList.add(planInfo)
                }
            }
        }
        // Errors while closing the cursor are ignored, so the collected rows are still returned.
        try {
            execSql.close()
        } catch (e: Exception) {
        }
        return queryRunPlanList
    }

    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度信息")
        queryHealthManagerSleepData()
        getMedalId()
    }

    /**
     * Only sleep rows with at least the given number of qualified days are returned, as (END_DATE,
     * QUALIFIED_DAYS) pairs in ascending order of days.
     */
    private fun queryHealthManagerSleepData(days: Int): ArrayList<Pair<String, Int>> {
        val queryHealthManagerSleepDataList = arrayListOf<Pair<String, Int>>()
        val execSql = execSql(
            """
           select END_DATE,QUALIFIED_DAYS from HISTORY_SLEEP_INFO where USER_ID=${userId} and QUALIFIED_DAYS>=$days order by QUALIFIED_DAYS
        """, null
        )
        while (execSql.moveToNext()) {
            val date = execSql.getString(0)
            val qualifiedDays = execSql.getInt(1)
            queryHealthManagerSleepDataList.add(Pair(date, qualifiedDays))
        }
        try {
            execSql.close()
        } catch (e: Exception) {
        }
        return queryHealthManagerSleepDataList
    }

    /**
     * This returns every sleep row for the user, sorted by QUALIFIED_DAYS. The list is empty when
     * the user has none.
     */
    private fun queryHealthManagerSleepData(): ArrayList<Pair<String, Int>> {
        val queryHealthManagerSleepDataList = arrayListOf<Pair<String, Int>>()
        val execSql = execSql(
            """
           select END_DATE,QUALIFIED_DAYS from HISTORY_SLEEP_INFO where USER_ID=${userId}  order by QUALIFIED_DAYS
        """, null
        )
        while (execSql.moveToNext()) {
            val date = execSql.getString(0)
            val qualifiedDays = execSql.getInt(1)
            queryHealthManagerSleepDataList.add(Pair(date, qualifiedDays))
        }
        try {
            execSql.close()
        } catch (e: Exception) {
        }
        return queryHealthManagerSleepDataList
    }

    /**
     * Only plans with at least 9 completed runs that are fully done (COMPLETE_TIMES equals TIMES)
     * are kept. The pair holds the completion time and TIMES.
     */
    private fun queryHealthManagerRunData(type: Int): ArrayList<Pair<String, Int>> {
        val queryHealthManagerRunDataList = arrayListOf<Pair<String, Int>>()
        val execSql = execSql(
            """
           select COMPLETE_TIMES,TIMES,COMPLETE_TIME from HISTORY_RUN_PLAN_INFO where USER_ID=${userId}  and TYPE=$type    and    COMPLETE_TIMES >= ${3 * 3}  order by COMPLETE_TIME
        """, null
        )
        while (execSql.moveToNext()) {
            val completeTimes = execSql.getInt(0)
            val total = execSql.getInt(1)
            val timeStamp = execSql.getString(2)
            if (completeTimes == total) {
                queryHealthManagerRunDataList.add(Pair(timeStamp, total))
            }
        }
        try {
            execSql.close()
        } catch (e: Exception) {
        }
        return queryHealthManagerRunDataList
    }

    /**
     * This is the same filter as above without a TYPE condition, so plans of all distances count.
     */
    private fun queryHealthManagerRunData(): ArrayList<Pair<String, Int>> {
        val queryHealthManagerRunDataList = arrayListOf<Pair<String, Int>>()
        val execSql = execSql(
            """
           select COMPLETE_TIMES,TIMES,COMPLETE_TIME from HISTORY_RUN_PLAN_INFO where USER_ID=${userId}     and    COMPLETE_TIMES >= ${3 * 3}  order by COMPLETE_TIME
        """, null
        )
        while (execSql.moveToNext()) {
            val completeTimes = execSql.getInt(0)
            val total = execSql.getInt(1)
            val timeStamp = execSql.getString(2)
            if (completeTimes == total) {
                queryHealthManagerRunDataList.add(Pair(timeStamp, total))
            }
        }
        try {
            execSql.close()
        } catch (e: Exception) {
        }
        return queryHealthManagerRunDataList
    }

    /**
     * This category has no default medal display.
     */
    override fun showDefault(): Boolean {
        return false
    }
}
