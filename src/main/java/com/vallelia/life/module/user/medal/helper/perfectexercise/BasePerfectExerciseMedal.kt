package com.vallelia.life.module.user.medal.helper.perfectexercise

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * 某一周完美运动的勋章的基类
 */

abstract class BasePerfectExerciseMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.OneWeekPerfectExercise
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return "${targetValue}${LanguageUtil.getLanguageText(R.string.key_931)}"
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3652), targetValue)
    }

    /**
     * With no records, the text depends only on whether the target is one week or several.
     * Otherwise the date shown is that of the earliest record by `getTimeStamp`.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return if (targetValue > 1) {
                String.format(LanguageUtil.getLanguageText(R.string.key_3785), targetValue)
            } else {
                LanguageUtil.getLanguageText(R.string.key_3781)
            }
        }
        val sortedMedalInfoList = medalInfoList.sortedBy { it.getTimeStamp }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedMedalInfoList.first().getTimeStamp
        return if (targetValue > 1) {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_4158), targetValue, getShowDateDesc(
                    calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                )
            )
        } else {
            String.format(
                LanguageUtil.getLanguageText(R.string.key_3782), getShowDateDesc(
                    calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                )
            )
        }
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // A progress of 0 or a missing record is treated as no progress. For multi-week medals
        // that gives an empty string.
        return if (medalProgress != null && medalProgress.progress > 0) {
            val progress = medalProgress.progress
            if (targetValue == 1) {
                String.format(LanguageUtil.getLanguageText(R.string.key_3784), progress)
            } else {
                val progressText = String.format(LanguageUtil.getLanguageText(R.string.key_4161), progress)
                progressText
            }
        } else {
            if (targetValue == 1) {
                LanguageUtil.getLanguageText(R.string.key_3783)
            } else {
                ""
            }
        }
    }

    /**
     * The share text uses the earliest record's `getTimeStamp`. A fixed text is used when there
     * are no records.
     */
    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val sortedMedalInfoList = medalInfoList.sortedBy { it.getTimeStamp }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedMedalInfoList.first().getTimeStamp

        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3613), getShowDateDesc(
                calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay
            )
        )
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        // The medal can be earned only once; an existing record is returned as HAS_GET without
        // recalculating.
        val latestGetMedalInfo = GreenDaoUtil.queryLatestGetMedalInfo(userId, category.groupId, medalId)
        if (null != latestGetMedalInfo) {
            printAndSaveLog("检测到用户已经获得了${this.getMedalDetailTitle()}奖章，不能多次获取")
            return MedalCalculateResult(NewMedalState.HAS_GET, latestGetMedalInfo)
        }

        val firstExerciseDate = queryFirstExerciseDate()
        printAndSaveLog("检测到用户第一条锻炼数据日期是 $firstExerciseDate")
        if (firstExerciseDate.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条锻炼数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val lastExerciseDate = queryLatestExerciseDate()
        printAndSaveLog("用户最后一条锻炼数据日期是 $lastExerciseDate")
        if (lastExerciseDate.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条锻炼数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        // With only one qualifying day there cannot be a full week, so the calculation ends early.
        if (firstExerciseDate == lastExerciseDate) {
            printAndSaveLog("检测到用户只有一条锻炼数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }

        printAndSaveLog("开始计算${this.getMedalDetailTitle()}奖章")

        val calendar = Calendar.getInstance()
        val userWeekStart = this.weekStart
        // This rounds the latest qualifying day to the end of its week: move to the user's week
        // start, then add 6 days. Every week range built below must start before this timestamp.
        calendar.firstDayOfWeek = userWeekStart
        calendar.time = mYMDDateFormat.parse(lastExerciseDate)!!
        calendar.set(Calendar.DAY_OF_WEEK, userWeekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val lastExerciseDateFakeWeekEndTimeStamp = calendar.timeInMillis
        calendar.time = mYMDDateFormat.parse(firstExerciseDate)!!
        // A first week that starts mid-week is skipped, so only whole weeks are counted. For
        // example, with a Monday week start and the first qualifying day on a Wednesday, counting
        // begins the following Monday (the Monday of that week plus 7 days).
        if (calendar[Calendar.DAY_OF_WEEK] != userWeekStart) {
            calendar.set(Calendar.DAY_OF_WEEK, userWeekStart)
            calendar.add(Calendar.DAY_OF_MONTH, 7)
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, userWeekStart)
        }
        // If there is no whole week between the first and the last qualifying day, no week can be
        // perfect.
        if (calendar.timeInMillis >= lastExerciseDateFakeWeekEndTimeStamp) {
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val weekDatum = ArrayList<Pair<String, String>>()
        // This splits the span into consecutive 7-day ranges (start, start+6). The calendar then
        // moves one more day, so the next range starts right after this one ends. The do-while
        // always adds at least one range.
        do {
            val startDate = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDate = mYMDDateFormat.format(calendar.time)
            weekDatum.add(Pair(startDate, endDate))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (calendar.timeInMillis < lastExerciseDateFakeWeekEndTimeStamp)

        // `startDate` and `endDate` are literal placeholders. They are swapped for each week's
        // dates through `replace`. The query keeps only days whose stored seconds reach the stored
        // target.
        val exerciseSql = """
            select DATE,MEDIUM_OR_HIGHER_SECONDS,TARGET_EXERCISE_DURATION,TIMESTAMP from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """
        val userRecentTarget = allActiveTimeTarget
        val userRecentTargetList = userRecentTarget.values.sortedBy { it.timeStamp }

        var finishCount = 0     //完成了几周的任务
        var achieveDate = ""
        for (weekData in weekDatum) {
            val cursor = GreenDaoUtil.execSql(
                exerciseSql.replace("startDate", weekData.first).replace("endDate", weekData.second), null
            )
            // A week can be perfect only if all seven days pass the SQL filter. The week is
            // counted up front, and the count is taken back below if any day fails the stricter
            // check against the resolved target.
            if (cursor.count >= 7) {
                finishCount++
            } else {
                cursor.close()
                continue
            }

            var tempAchieveDate = ""
            while (cursor.moveToNext()) {
                var calendarDateStr = cursor.getString(0)
                val exerciseTime = cursor.getInt(1)
                var targetTime = cursor.getInt(2)
                var timeStamp = cursor.getLong(3)
                calendar.timeInMillis = timeStamp
                var tempDate = mYMDHMSDateFormat.format(calendar.time)
                // The row's TIMESTAMP may fall on a different calendar day than DATE. In that case
                // the time is rebuilt from DATE, so both the achieve date and the target lookup
                // use the day the row belongs to.
                if (!tempDate.contains(calendarDateStr)) {
                    calendar.time = mYMDDateFormat.parse(calendarDateStr)!!
                    timeStamp = calendar.timeInMillis
                    tempDate = mYMDHMSDateFormat.format(calendar.time)
                }
                // A stored target under 300 is treated as not set. The target is taken from the
                // per-date map first. Otherwise the list, sorted by ascending timestamp, is
                // scanned: the target keeps being replaced while the entry is not after the day,
                // and the scan stops at the first entry later than the day. If nothing usable is
                // found, 1800 is used.
                if (targetTime < 300) {
                    if (userRecentTarget.containsKey(calendarDateStr)) {
                        targetTime = userRecentTarget[calendarDateStr]!!.target
                    } else {
                        try {
                            for (target in userRecentTargetList) {
                                if (target.timeStamp <= timeStamp) {
                                    targetTime = target.target
                                } else {
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (targetTime < 300) {
                            targetTime = 1800
                        }
                    }
                }
                // One failing day cancels the week's optimistic increment. The remaining rows of
                // that week are not read.
                if (exerciseTime < targetTime) {
                    finishCount--
                    break
                }
                // This keeps the latest passing day of the week, since rows are ordered by DATE.
                // It only becomes the achieve date if at least one row was read.
                tempAchieveDate = tempDate
            }
            if (tempAchieveDate.isNotEmpty()) {
                achieveDate = tempAchieveDate
            }
            cursor.close()
            // The scan stops as soon as enough weeks are found, so the achieve date is the last
            // day of the week that reached `targetValue`.
            if (finishCount >= targetValue) {
                break
            }
        }

        if (finishCount >= targetValue) {
            try {
                val medalInfo = NewMedalInfo()
                medalInfo.userId = userId
                medalInfo.categoryId = category.groupId
                medalInfo.medalId = medalId
                medalInfo.date = achieveDate
                medalInfo.progress = targetValue
                // If `achieveDate` is still empty or unparsable, this throws. The catch then falls
                // through to UN_GET, and no medal is saved.
                val parseAchieveDate = mYMDHMSDateFormat.parse(medalInfo.date)!!
                medalInfo.getTimeStamp = parseAchieveDate.time
                medalInfo.readTimeStamp = 0L
                medalInfo.weekStart = weekStart
                medalInfo.needUpload = true
                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                printAndSaveLog("用户新获得了${this.getMedalDetailTitle()}奖章,medalInfo=${medalInfo}")
                return MedalCalculateResult(NewMedalState.GET, medalInfo)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)

    }

    override fun calculateLatestProgress() {
        // A target of one week tracks only the current week. Larger targets count whole perfect
        // weeks across the entire history.
        if (targetValue == 1) {
            this.calculateOneWeekMedalProgress()
        } else {
            this.calculateMoreWeekProgress()
        }
    }

    private fun calculateOneWeekMedalProgress() {
        printAndSaveLog("开始计算${this.getMedalDetailTitle()}奖章进度")
        val oneWeekMedalFirstGetMedal = firstGetMedalInfo
        if (null != oneWeekMedalFirstGetMedal) {
            printAndSaveLog("已经获得了${this.getMedalDetailTitle()}奖章，不用计算奖章进度信息")
            // Once the medal is earned, any leftover progress record is removed.
            medalProgressInfo?.delete()
            return
        }
        val progressMedalInfo = medalProgressInfo
        val calendar = Calendar.getInstance()
        // Progress for the one-week medal covers only the current week, from the user's week start
        // to 6 days later.
        calendar.firstDayOfWeek = this.weekStart
        calendar.set(Calendar.DAY_OF_WEEK, this.weekStart)
        val weekStart = mYMDDateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val weekEnd = mYMDDateFormat.format(calendar.time)

        val exerciseSql = """
            select DATE,MEDIUM_OR_HIGHER_SECONDS,TARGET_EXERCISE_DURATION,TIMESTAMP from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION and 
            DATE>='${weekStart}' and DATE<='${weekEnd}' order by DATE
            """
        val cursor = GreenDaoUtil.execSql(exerciseSql, null)
        var date = ""
        var weekPerfectCount = 0
        while (cursor.moveToNext()) {
            val dateString = cursor.getString(0)
            if (dateString.isNullOrEmpty()) {
                continue
            }
            val perfectExerciseMinute = cursor.getInt(1)
            var targetExerciseMinute = cursor.getInt(2)
            val timeStamp = cursor.getLong(3)
            calendar.timeInMillis = timeStamp
            var tempDate = mYMDHMSDateFormat.format(calendar.time)
            // As in `calculateGetOneMedal`, DATE is authoritative when the row's timestamp formats
            // to another day.
            if (!tempDate.contains(dateString)) {
                calendar.time = mYMDDateFormat.parse(dateString)!!
                tempDate = mYMDHMSDateFormat.format(calendar.time)
            }
            // Targets under 300 are treated as unset and resolved through `getUserTarget` for that
            // date.
            if (targetExerciseMinute < 300) {
                targetExerciseMinute = getUserTarget(userId, dateString).activityTime
            }
            // `date` ends up as the latest passing day of the week, because rows are ordered by
            // DATE.
            if (perfectExerciseMinute >= targetExerciseMinute) {
                date = tempDate
                weekPerfectCount++
            }
        }
        // Progress is one record per medal. It is created, updated only when `date` or the count
        // changed, or deleted when there are no passing days.
        if (weekPerfectCount == 0) {
            //本周没有完美天，则不统计
            progressMedalInfo?.delete()
        } else {
            //奖章只有一周，之前如果有这个周的数据，update即可，如果没有，那么就add一条数据
            if (null == progressMedalInfo) {
                val medalProgress = NewMedalInfo()
                medalProgress.userId = userId
                medalProgress.categoryId = category.groupId
                medalProgress.medalId = medalId
                medalProgress.date = date
                medalProgress.getTimeStamp = 0L
                medalProgress.readTimeStamp = 0L
                medalProgress.progress = weekPerfectCount
                medalProgress.weekStart = this.weekStart
                medalProgress.needUpload = true
                medalProgress.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(medalProgress)
            } else {
                var needUpdate = false
                if (progressMedalInfo.date != date) {
                    progressMedalInfo.date = date
                    needUpdate = true
                }
                if (progressMedalInfo.progress != weekPerfectCount) {
                    progressMedalInfo.progress = weekPerfectCount
                    needUpdate = true
                }
                if (needUpdate) {
                    progressMedalInfo.needUpload = true
                    try {
                        progressMedalInfo.update()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        // If updating the existing record throws, the record is added again so the
                        // progress is still kept.
                        GreenDaoUtil.addNewMedalProgressInfo(progressMedalInfo)
                    }
                }
            }
        }
        // The cursor is closed only after the progress record has been written.
        cursor.close()
    }

    private fun calculateMoreWeekProgress() {
        val oneWeekMedalFirstGetMedal = GreenDaoUtil.queryLatestGetMedalInfo(
            userId, category.groupId, medalId
        )
        if (null != oneWeekMedalFirstGetMedal) {
            printAndSaveLog("检测到用户已经获得了${this.getMedalDetailTitle()}奖章，不用计算奖章的进度信息")
            medalProgressInfo?.delete()
            return
        }
        val firstExerciseDate = queryFirstExerciseDate()
        printAndSaveLog("检测到${this.getMedalDetailTitle()}的奖章第一条数据产生日期是 $firstExerciseDate")
        if (firstExerciseDate.isNullOrEmpty()) {
            printAndSaveLog("检测到${this.getMedalDetailTitle()}没有任何数据，不计算奖章进度信息")
            medalProgressInfo?.delete()
            return
        }
        val lastExerciseDate = queryLatestExerciseDate()
        printAndSaveLog("用户最后一条锻炼数据日期是 $lastExerciseDate")
        if (lastExerciseDate.isNullOrEmpty()) {
            printAndSaveLog("检测到${this.getMedalDetailTitle()}没有任何数据，不计算奖章进度信息")
            medalProgressInfo?.delete()
            return
        }
        if (firstExerciseDate == lastExerciseDate) {
            printAndSaveLog("检测到${this.getMedalDetailTitle()}没有任何数据，不计算奖章进度信息")
            medalProgressInfo?.delete()
            return
        }
        printAndSaveLog("开始计算${this.getMedalDetailTitle()}奖章")
        val calendar = Calendar.getInstance()
        val userWeekStart = this.weekStart
        calendar.firstDayOfWeek = userWeekStart
        calendar.time = mYMDDateFormat.parse(lastExerciseDate)!!
        calendar.set(Calendar.DAY_OF_WEEK, userWeekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val lastExerciseDateFakeWeekEndTimeStamp = calendar.timeInMillis
        calendar.time = mYMDDateFormat.parse(firstExerciseDate)!!
        // Unlike `calculateGetOneMedal`, the week that contains the first qualifying day is
        // included from its week start. This is done even if that day falls mid-week.
        calendar.set(Calendar.DAY_OF_WEEK, userWeekStart)
        if (calendar.timeInMillis >= lastExerciseDateFakeWeekEndTimeStamp) {
            medalProgressInfo?.delete()
            return
        }
        val weekDatum = ArrayList<Pair<String, String>>()
        do {
            val startDate = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDate = mYMDDateFormat.format(calendar.time)
            weekDatum.add(Pair(startDate, endDate))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (calendar.timeInMillis < lastExerciseDateFakeWeekEndTimeStamp)

        val exerciseSql = """
            select DATE,MEDIUM_OR_HIGHER_SECONDS,TARGET_EXERCISE_DURATION,TIMESTAMP from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """
        val userRecentTarget = allActiveTimeTarget
        val userRecentTargetList = userRecentTarget.values.sortedBy { it.timeStamp }

        var finishCount = 0
        var achieveDate = ""
        // All weeks are scanned with no early stop, so `finishCount` is the total number of
        // perfect weeks found.
        weekDatum.forEach {
            val cursor = GreenDaoUtil.execSql(
                exerciseSql.replace("startDate", it.first).replace("endDate", it.second), null
            )
            if (cursor.count >= 7) {
                finishCount++
            } else {
                cursor.close()
                return@forEach
            }

            var tempAchieveDate = ""
            while (cursor.moveToNext()) {
                val calendarDateStr = cursor.getString(0)
                val exerciseTime = cursor.getInt(1)
                var targetTime = cursor.getInt(2)
                var timeStamp = cursor.getLong(3)
                calendar.timeInMillis = timeStamp
                var tempDate = mYMDHMSDateFormat.format(calendar.time)
                if (!tempDate.contains(calendarDateStr)) {
                    calendar.time = mYMDDateFormat.parse(calendarDateStr)!!
                    timeStamp = calendar.timeInMillis
                    tempDate = mYMDHMSDateFormat.format(calendar.time)
                }
                if (targetTime < 300) {
                    if (userRecentTarget.containsKey(calendarDateStr)) {
                        targetTime = userRecentTarget[calendarDateStr]!!.target
                    } else {
                        try {
                            for (target in userRecentTargetList) {
                                if (target.timeStamp <= timeStamp) {
                                    targetTime = target.target
                                } else {
                                    break
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (targetTime < 300) {
                            targetTime = 1800
                        }
                    }
                }
                if (exerciseTime < targetTime) {
                    finishCount--
                    break
                }
                tempAchieveDate = tempDate
            }
            if (tempAchieveDate.isNotEmpty()) {
                achieveDate = tempAchieveDate
            }
            cursor.close()
        }
        // A count of zero or less removes any stored progress instead of saving it.
        if (finishCount > 0) {
            val progressMedalInfo = medalProgressInfo
            if (null == progressMedalInfo) {
                val medalProgress = NewMedalInfo()
                medalProgress.userId = userId
                medalProgress.categoryId = category.groupId
                medalProgress.medalId = medalId
                medalProgress.date = achieveDate
                medalProgress.progress = finishCount
                medalProgress.getTimeStamp = 0L
                medalProgress.readTimeStamp = 0L
                medalProgress.weekStart = weekStart
                medalProgress.needUpload = true
                medalProgress.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(medalProgress)
            } else {
                var needUpdate = false
                if (progressMedalInfo.progress != finishCount) {
                    progressMedalInfo.progress = finishCount
                    needUpdate = true
                }
                if (achieveDate != progressMedalInfo.date) {
                    progressMedalInfo.date = achieveDate
                    needUpdate = true
                }
                if (needUpdate) {
                    try {
                        progressMedalInfo.needUpload = true
                        progressMedalInfo.update()
                    } catch (exception: Exception) {
                        // If the update throws, the record is added again instead.
                        GreenDaoUtil.addNewMedalProgressInfo(progressMedalInfo)
                    }
                }
            }
        } else {
            printAndSaveLog("检测到${this.getMedalDetailTitle()}没有一周达标")
            medalProgressInfo?.delete()
        }
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * This returns the latest DATE that met its stored target, or null when there is no such row.
     * Close errors are ignored.
     */
    private fun queryLatestExerciseDate(): String? {
        val lastDateSql = """
            select DATE from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION order by DATE desc limit 1
            """
        var lastExerciseDate: String? = null
        val lastDateCursor = GreenDaoUtil.execSql(lastDateSql, null)
        if (lastDateCursor.moveToNext()) {
            lastExerciseDate = lastDateCursor.getString(0)
        }
        try {
            lastDateCursor.close()
        } catch (exception: Exception) {
        }
        return lastExerciseDate
    }

    /**
     * This returns the earliest DATE that met its stored target, or null when there is no such
     * row.
     */
    private fun queryFirstExerciseDate(): String? {
        val firstDateSql = """
            select DATE from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION order by DATE limit 1
            """
        var firstExerciseDate: String? = null
        val firstDateCursor = GreenDaoUtil.execSql(firstDateSql, null)
        if (firstDateCursor.moveToNext()) {
            firstExerciseDate = firstDateCursor.getString(0)
        }
        try {
            firstDateCursor.close()
        } catch (exception: Exception) {
        }
        return firstExerciseDate
    }
}
