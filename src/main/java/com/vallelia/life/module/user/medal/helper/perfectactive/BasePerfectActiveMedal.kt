package com.vallelia.life.module.user.medal.helper.perfectactive

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * 描述：一周活动目标打卡系列
 */
abstract class BasePerfectActiveMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.OneWeekPerfectActive
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return "$targetValue${LanguageUtil.getLanguageText(R.string.key_931)}"
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3646), targetValue)
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return if (targetValue == 1) {
                LanguageUtil.getLanguageText(R.string.key_3776)
            } else {
                String.format(LanguageUtil.getLanguageText(R.string.key_3780), targetValue)
            }
        } else {
            // The earliest award time is used as the date shown in the description.
            val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = sortedList.first().getTimeStamp
            return if (targetValue == 1) {
                String.format(LanguageUtil.getLanguageText(R.string.key_3777),
                        getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
            } else {
                String.format(LanguageUtil.getLanguageText(R.string.key_4157), targetValue,
                        getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
            }
        }
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // When there is no progress or it is zero, only the one-week variant shows a hint, and
        // multi-week medals return an empty string.
        if (medalProgress == null || medalProgress.progress <= 0) {
            if (this.targetValue == 1) {
                return LanguageUtil.getLanguageText(R.string.key_3778)
            }
            return ""
        } else {
            return if (this.targetValue == 1) {
                String.format(LanguageUtil.getLanguageText(R.string.key_3779), medalProgress.progress)
            } else {
                String.format(LanguageUtil.getLanguageText(R.string.key_4160), medalProgress.progress)
            }
        }
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        } else {
            val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = sortedList.first().getTimeStamp
            return String.format(LanguageUtil.getLanguageText(R.string.key_3613),
                    getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        }
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        // Any medal already stored ends the calculation, so this medal is earned at most once.
        val firstGetMedalInfo = GreenDaoUtil.queryLatestGetMedalInfo(userId, category.groupId, medalId)
        if (firstGetMedalInfo != null) {
            printAndSaveLog("检测到用户已经获得了${getMedalDetailTitle()}奖章，不能多次获取")
            return MedalCalculateResult(NewMedalState.HAS_GET, firstGetMedalInfo)
        }

        val firstDate = queryFirstActiveDate()
        printAndSaveLog("检测到用户第一条活动数据日期是 $firstDate")
        if (firstDate.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条活动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val latestDate = queryLatestActiveDate()
        printAndSaveLog("用户最后一条活动数据日期是 $latestDate")
        if (latestDate.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条活动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }

        // When the first and last active day are the same, there is only one active day, which
        // cannot fill a week.
        if (firstDate == latestDate) {
            printAndSaveLog("检测到用户只有一条活动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }

        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")

        val targetValue = targetValue
        val calendar = Calendar.getInstance()

        val weekStart = weekStart

        calendar.firstDayOfWeek = weekStart
        calendar.time = mYMDDateFormat.parse(latestDate)!!
        // Moves back to the configured week start within the latest active day's week. Adding 6
        // days gives that week's last day, which is the end bound for the week walk.
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6) //最后一周的范围结束

        val latestEndTime = calendar.timeInMillis

        calendar.time = mYMDDateFormat.parse(firstDate)!!
        // A first active day that is not on weekStart sits in a partial week, so counting starts
        // at the next full week. For example, a Wednesday with a Monday start moves back to Monday
        // and then forward 7 days.
        if (calendar.get(Calendar.DAY_OF_WEEK) != weekStart) {
            calendar[Calendar.DAY_OF_WEEK] = weekStart
            calendar.add(Calendar.DATE, 7)
        } else {
            calendar[Calendar.DAY_OF_WEEK] = weekStart
        }

        var firstStartTime = calendar.timeInMillis //第一个完整周的开始
        // With no full week between the first and last active day, nothing can be earned yet.
        if (firstStartTime >= latestEndTime) {
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }

        //每周起止日期序列
        val weekArray = ArrayList<Pair<String, String>>()
        // Builds consecutive [start, start+6] date pairs, one per week, until the latest week's
        // end. At least one pair is always added.
        do {
            val startDate = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDate = mYMDDateFormat.format(calendar.time)
            weekArray.add(Pair(startDate, endDate))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (calendar.timeInMillis < latestEndTime)

        // The startDate and endDate tokens are plain text swapped in per week by replace() further
        // down. They are not SQL bind parameters.
        val weekSql = """
            select DATE,ACTIVITY_CALORIE,TARGET_CALORIE,TIMESTAMP from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """

        var hasGetTimes = 0
        var lastSuccessDate = ""

        val allUserTarget = getAllCalorieTarget()
        val calorieTargetList = allUserTarget.values.sortedBy { it.timeStamp }

        for (weekDate in weekArray) {
            val cursor = GreenDaoUtil.execSql(weekSql.replace("startDate", weekDate.first)
                    .replace("endDate", weekDate.second), null)
            // The SQL already keeps only days with ACTIVITY_CALORIE>=TARGET_CALORIE, so at least 7
            // rows in a 7-day window means every day met its stored target. The week is counted
            // first and taken back if a re-derived target is missed.
            if (cursor.count >= 7) {//找到一个有效的
                hasGetTimes++
                var mDate = ""
                while (cursor.moveToNext()) {
                    val date = cursor.getString(0)
                    var caloriesActivity = cursor.getInt(1)
                    var caloriesTarget = cursor.getInt(2)
                    var timeStamp = cursor.getLong(3)//当天数据的时间戳

                    calendar.timeInMillis = timeStamp
                    mDate = mYMDHMSDateFormat.format(calendar.time)
                    // If the row timestamp formats to a different day than DATE, DATE wins and the
                    // timestamp is rebuilt from it. This keeps the recorded date and the target
                    // lookup on the row's own day.
                    if (!mDate.contains(date)) {
                        calendar.time = mYMDDateFormat.parse(date)!!
                        mDate = mYMDHMSDateFormat.format(calendar.time)
                        timeStamp = calendar.timeInMillis
                    }
                    if (caloriesTarget < 10) {//目标无效时重新取目标
                        // TARGET_CALORIE under 10 counts as unset. The per-date target is tried
                        // first, then the stored targets in timestamp order; the last one whose
                        // timestamp is not later than this day wins, and 500 is used when
                        // nothing valid is found.
                        if (allUserTarget.containsKey(date)) {
                            caloriesTarget = allUserTarget[date]!!.target
                        } else {
                            try {
                                for (it in calorieTargetList) {
                                    if (it.timeStamp <= timeStamp) {
                                        caloriesTarget = it.target
                                    } else {
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (caloriesTarget < 10) {
                                caloriesTarget = 500//塞进去个默认值
                            }
                        }
                    }
                    if (caloriesActivity < caloriesTarget) {
                        hasGetTimes--
                        mDate = ""
                        break
                    }
                }
                // mDate is cleared when a week fails, so only a week that passed updates
                // lastSuccessDate. It then holds the last row's date and time from that week.
                if (mDate.length > 0) {
                    lastSuccessDate = mDate
                }
            }
            cursor.close()
            // Stops as soon as the target count of qualifying weeks is reached. lastSuccessDate
            // then holds a day from the week that reached it, and that day becomes the award date.
            if (hasGetTimes >= targetValue) {
                break
            }
        }

        if (hasGetTimes >= targetValue) {
            try {
                //需要补录的奖章信息
                val medalInfo = NewMedalInfo()
                medalInfo.userId = userId
                medalInfo.categoryId = category.groupId
                medalInfo.medalId = medalId
                medalInfo.date = lastSuccessDate//奖章日期
                medalInfo.progress = targetValue
                // lastSuccessDate comes from mYMDHMSDateFormat, so it parses back with the same
                // format. On a parse failure the catch below drops through to UN_GET.
                medalInfo.getTimeStamp = mYMDHMSDateFormat.parse(medalInfo.date)!!.time//奖章获取日期
                medalInfo.readTimeStamp = 0//奖章阅读时间
                medalInfo.weekStart = weekStart
                medalInfo.needUpload = true
                // needShowMedalDialog decides from the award time whether the dialog is shown.
                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,medalInfo=$medalInfo")
                return MedalCalculateResult(NewMedalState.GET, medalInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    /**
     * A one-week target shows progress as days completed in the current week. Larger targets show
     * progress as the number of full weeks completed so far.
     */
    override fun calculateLatestProgress() {
        if (targetValue == 1) {
            calculateOneWeekProgress()
        } else {
            calculateMoreWeekProgress()
        }
    }

    private fun calculateOneWeekProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度信息")
        //如果奖章已经全部得到了，那么删除进度
        firstGetMedalInfo?.run {
            printAndSaveLog("已经获得了${getMedalDetailTitle()}奖章，不用计算奖章进度信息")
            medalProgressInfo?.delete()
            return
        }
        val medalProgress = medalProgressInfo

        val calendar = Calendar.getInstance()

        //本周的起止日期
        val currentStart = weekStart
        // The current week runs from the configured weekStart on or before today to 6 days later.
        calendar.firstDayOfWeek = currentStart
        calendar.set(Calendar.DAY_OF_WEEK, currentStart)
        val startDate = mYMDDateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, 6) //最后一周的范围结束
        val endDate = mYMDDateFormat.format(calendar.time)

        val weekDateSql = """
            select DATE,ACTIVITY_CALORIE,TARGET_CALORIE,TIMESTAMP from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE and 
            DATE>='$startDate' and DATE<='$endDate' order by DATE
            """
        val weekCursor = GreenDaoUtil.execSql(weekDateSql, null)
        var date = ""
        var hasDoneNum = 0
        while (weekCursor.moveToNext()) {
            val mDate = weekCursor.getString(0)
            if (mDate.isNullOrEmpty()) continue
            val caloriesActivity = weekCursor.getInt(1)
            var caloriesTarget = weekCursor.getInt(2)
            val timeStamp = weekCursor.getLong(3)//当天数据的时间戳
            calendar.timeInMillis = timeStamp
            var newDate = mYMDHMSDateFormat.format(calendar.time)
            if (!newDate.contains(mDate)) {
                calendar.time = mYMDDateFormat.parse(mDate)!!
                newDate = mYMDHMSDateFormat.format(calendar.time)
            }

            // Days whose stored target is unset get the user's target for that date from
            // getUserTarget.
            if (caloriesTarget < 10) {
                caloriesTarget = getUserTarget(userId, mDate).calories
            }
            // Only rows that already passed the stored-target filter are counted here. A
            // replacement target can still reject a row.
            if (caloriesActivity >= caloriesTarget) {
                hasDoneNum++
                date = newDate
            }
        }

        // When no day this week is done, any old progress record is removed instead of being kept
        // at zero.
        if (hasDoneNum == 0) {
            medalProgress?.delete()
        } else {
            if (medalProgress == null) {
                //需要补录的奖章信息
                val medalInfo = NewMedalInfo()
                medalInfo.userId = userId
                medalInfo.categoryId = category.groupId
                medalInfo.medalId = medalId
                medalInfo.date = date//奖章日期
                medalInfo.getTimeStamp = 0//奖章获取日期
                medalInfo.readTimeStamp = 0//奖章阅读时间
                medalInfo.progress = hasDoneNum
                medalInfo.weekStart = weekStart
                medalInfo.needUpload = true
                medalInfo.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
            } else {
                var needChanged = false
                if (medalProgress.date != date) {
                    medalProgress.date = date
                    needChanged = true
                }
                if (medalProgress.progress != hasDoneNum) {
                    medalProgress.progress = hasDoneNum
                    needChanged = true
                }
                if (needChanged) {
                    medalProgress.needUpload = true
                    // When update() fails, the record is written through the add path instead.
                    try {
                        medalProgress.update()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        GreenDaoUtil.addNewMedalProgressInfo(medalProgress)
                    }
                }
            }
        }
        weekCursor.close()
    }

    private fun calculateMoreWeekProgress() {
        //如果奖章已经全部得到了，那么删除进度
        firstGetMedalInfo?.run {
            printAndSaveLog("已经获得了${getMedalDetailTitle()}奖章，不用计算奖章进度")
            medalProgressInfo?.delete()
            return
        }

        val firstDate = queryFirstActiveDate()
        printAndSaveLog("检测到${getMedalDetailTitle()}第一条数据产生日期是 $firstDate")
        if (firstDate.isNullOrEmpty()) {
            printAndSaveLog("${getMedalDetailTitle()} 不存在任何数据")
            medalProgressInfo?.delete()
            return
        }
        val latestDate = queryLatestActiveDate()
        printAndSaveLog("检测到${getMedalDetailTitle()}最后条数据产生日期是 $latestDate")
        if (latestDate.isNullOrEmpty()) {
            printAndSaveLog("${getMedalDetailTitle()} 不存在任何数据")
            medalProgressInfo?.delete()
            return
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")

        val calendar = Calendar.getInstance()

        val weekStart = weekStart

        calendar.firstDayOfWeek = weekStart
        calendar.time = mYMDDateFormat.parse(latestDate)!!
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6) //最后一周的范围结束
        val latestEndTime = calendar.timeInMillis

        calendar.time = mYMDDateFormat.parse(firstDate)!!
        if (calendar.get(Calendar.DAY_OF_WEEK) != weekStart) {
            calendar[Calendar.DAY_OF_WEEK] = weekStart
            calendar.add(Calendar.DATE, 7)
        } else {
            calendar[Calendar.DAY_OF_WEEK] = weekStart
        }
        val firstStartTime = calendar.timeInMillis //第一个完整周的开始
        if (firstStartTime >= latestEndTime) {
            medalProgressInfo?.delete()
            return
        }

        //每周起止日期序列
        val weekArray = ArrayList<Pair<String, String>>()
        do {
            val startDate = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endDate = mYMDDateFormat.format(calendar.time)
            weekArray.add(Pair(startDate, endDate))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        } while (calendar.timeInMillis < latestEndTime)

        val weekSql = """
            select DATE,ACTIVITY_CALORIE,TARGET_CALORIE,TIMESTAMP from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """

        var hasGetTimes = 0
        var lastSuccessDate = ""

        val allUserTarget = getAllCalorieTarget()
        val calorieTargetList = allUserTarget.values.sortedBy { it.timeStamp }

        // Unlike the award calculation, this loop does not stop early. Every full week is counted,
        // so progress can go above the target.
        weekArray.forEach { weekDate ->
            val cursor = GreenDaoUtil.execSql(weekSql.replace("startDate", weekDate.first)
                    .replace("endDate", weekDate.second), null)
            if (cursor.count >= 7) {//找到一个有效的
                hasGetTimes++
                var mDate = ""
                while (cursor.moveToNext()) {
                    val date = cursor.getString(0)
                    var caloriesActivity = cursor.getInt(1)
                    var caloriesTarget = cursor.getInt(2)
                    var timeStamp = cursor.getLong(3)//当天数据的时间戳

                    calendar.timeInMillis = timeStamp
                    mDate = mYMDHMSDateFormat.format(calendar.time)
                    if (!mDate.contains(date)) {
                        calendar.time = mYMDDateFormat.parse(date)!!
                        mDate = mYMDHMSDateFormat.format(calendar.time)
                        timeStamp = calendar.timeInMillis
                    }
                    if (caloriesTarget < 10) {//目标无效时重新取目标
                        if (allUserTarget.containsKey(date)) {
                            caloriesTarget = allUserTarget[date]!!.target
                        } else {
                            try {
                                for (it in calorieTargetList) {
                                    if (it.timeStamp <= timeStamp) {
                                        caloriesTarget = it.target
                                    } else {
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (caloriesTarget < 10) {
                                caloriesTarget = 500//塞进去个默认值
                            }
                        }
                    }
                    if (caloriesActivity < caloriesTarget) {
                        hasGetTimes--
                        mDate = ""
                        break
                    }
                }
                if (mDate.length > 0) {
                    lastSuccessDate = mDate
                }
            }
            cursor.close()
        }
        //有进度
        if (hasGetTimes >= 1) {
            val medalInfo = medalProgressInfo
            if (medalInfo == null) {
                //需要补录的奖章信息
                val medalInfo = NewMedalInfo()
                medalInfo.userId = userId
                medalInfo.categoryId = category.groupId
                medalInfo.medalId = medalId
                medalInfo.date = lastSuccessDate//奖章日期
                medalInfo.progress = hasGetTimes
                medalInfo.getTimeStamp = 0//奖章获取日期
                medalInfo.readTimeStamp = 0//奖章阅读日期
                medalInfo.weekStart = weekStart
                medalInfo.needUpload = true
                medalInfo.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
            } else {
                var needNeedChanged = false
                if (lastSuccessDate != medalInfo.date) {
                    medalInfo.date = lastSuccessDate
                    needNeedChanged = true
                }
                if (hasGetTimes != medalInfo.progress) {
                    medalInfo.progress = hasGetTimes
                    needNeedChanged = true
                }
                if (needNeedChanged) {
                    medalInfo.needUpload = true
                    try {
                        medalInfo.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
                    }
                }
            }
        } else {
            medalProgressInfo?.delete()
        }
    }

    /**
     * 查库，找到第一条环数大于等于目标数的时间
     */
    private fun queryFirstActiveDate(): String? {
        // A day counts as active when its activity calories reach the stored target. DATE order is
        // taken as chronological order.
        val firstActiveSql = """
            select DATE from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE order by DATE limit 1
            """
        val cursor = GreenDaoUtil.execSql(firstActiveSql, null)
        var date: String? = null
        if (cursor.moveToNext()) {
            date = cursor.getString(0)
        }
        // Errors while closing are ignored, so the date already read is still returned.
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return date
    }

    /**
     * 查库，找到最后一条环数大于等于目标数的时间
     */
    private fun queryLatestActiveDate(): String? {
        // This returns the newest active day in DATE order, or null when the user has no active
        // day.
        val latestActiveSql = """
            select DATE from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE order by DATE desc limit 1
            """
        val cursor = GreenDaoUtil.execSql(latestActiveSql, null)
        var date: String? = null
        if (cursor.moveToNext()) {
            date = cursor.getString(0)
        }
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return date
    }
}
