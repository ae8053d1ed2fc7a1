package com.vallelia.life.module.user.medal.helper.perfectwalk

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

abstract class BasePerfectWalkMedal(userId: Long) : BaseMedal(userId) {

    override fun supportGetOne(): Boolean = true
    override fun supportGetMore(): Boolean = false

    override fun getCategory(): MedalCategory = MedalCategory.OneWeekPerfectWalk

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return "$targetValue${LanguageUtil.getLanguageText(R.string.key_931)}"
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        val key_3658 = LanguageUtil.getLanguageText(R.string.key_3658)
        return String.format(key_3658, targetValue)
    }

    /**
     * With no earned records, the text shows only the goal. Otherwise the earliest getTimeStamp is
     * shown as the date the medal was earned.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return if (targetValue > 1) {
                val key_3790 = LanguageUtil.getLanguageText(R.string.key_3790)
                String.format(key_3790, targetValue)
            } else {
                LanguageUtil.getLanguageText(R.string.key_3781)
            }
        }
        val sortedList = medalInfoList.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp
        return if (targetValue > 1) {
            val key_4159 = LanguageUtil.getLanguageText(R.string.key_4159)
            String.format(
                key_4159, targetValue,
                getShowDateDesc(
                    calendar,
                    RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                )
            )
        } else {
            val key_3787 = LanguageUtil.getLanguageText(R.string.key_3787)
            String.format(
                key_3787, getShowDateDesc(
                    calendar,
                    RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                )
            )
        }
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // A progress of zero is treated like having no progress. For multi-week medals that case
        // gives an empty string.
        return if (medalProgress != null && medalProgress.progress > 0) {
            if (targetValue == 1) {
                val key_3789 = LanguageUtil.getLanguageText(R.string.key_3789)
                String.format(key_3789, medalProgress.progress)
            } else {
                val key_4162 = LanguageUtil.getLanguageText(R.string.key_4162)
                String.format(key_4162, medalProgress.progress)
            }
        } else {
            if (targetValue == 1) {
                LanguageUtil.getLanguageText(R.string.key_3788)
            } else {
                ""
            }
        }
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val sortedList = medalInfoList.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3613),
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * Awards the medal once, when at least targetValue calendar weeks have qualified, with every
     * one of the seven days meeting its walk target. A medal that was already earned is returned
     * as HAS_GET and never recomputed.
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        val latestMedal =
            GreenDaoUtil.queryLatestGetMedalInfo(userId, category.groupId, medalId)
        if (latestMedal != null) {
            printAndSaveLog("检测到用户已经获得了改奖章，不能多次获取")
            return MedalCalculateResult(NewMedalState.HAS_GET, latestMedal)
        }
        val walkDateStart = queryFirstWalkDate()
        printAndSaveLog("检测到用户第一条走动数据日期是 $walkDateStart")
        if (walkDateStart.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条走动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val walkDateEnd = queryLatestWalkDate()
        printAndSaveLog("用户最后一条走动数据日期是 $walkDateEnd")
        if (walkDateEnd.isNullOrEmpty()) {
            printAndSaveLog("检测到用户历史记录中没有一条走动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        // A single qualifying date cannot span a full week, so no week scan is done.
        if (walkDateStart == walkDateEnd) {
            printAndSaveLog("检测到用户只有一条走动数据")
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
        //按周遍历
        val calendar = Calendar.getInstance()
        val weekStart = weekStart
        calendar.firstDayOfWeek = weekStart
        calendar.time = mYMDDateFormat.parse(walkDateEnd!!)!!
        // Moves to the weekStart day of the last qualifying date's week and adds 6 days. For
        // example, a last date on a Wednesday with weekStart Monday gives the Sunday after it.
        // Weeks are counted only while they start before that day.
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val timeWeekEnd = calendar.timeInMillis
        calendar.time = mYMDDateFormat.parse(walkDateStart)!!
        // A first date that is not on weekStart falls in a partial week, so counting begins at the
        // next full week. In calculateMoreWeekProgress the partial week is kept instead, so the
        // progress count can differ from the award count.
        if (calendar.get(Calendar.DAY_OF_WEEK) != weekStart) {
            calendar.set(Calendar.DAY_OF_WEEK, weekStart)
            calendar.add(Calendar.DAY_OF_MONTH, 7)
        } else {
            calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        }
        // If there is no full week between the first and the last qualifying date, the medal
        // cannot be earned yet.
        if (calendar.timeInMillis >= timeWeekEnd) {
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val startEndTimeList = ArrayList<Pair<String, String>>()
        while (true) {
            val timeStart = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DATE, 6)
            val timeEnd = mYMDDateFormat.format(calendar.time)
            startEndTimeList.add(Pair(timeStart, timeEnd))
            calendar.add(Calendar.DATE, 1)
            if (calendar.timeInMillis >= timeWeekEnd) {
                break
            }
        }
        // startDate and endDate are placeholders that are replaced by plain string substitution
        // for each week. Both bounds are inclusive yyyy-MM-dd strings, so they compare correctly
        // as text.
        val execSql = """
            select DATE,REACH_SECONDS,TARGET_WALK_DURATION,TIMESTAMP from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """
        val userTimeStampTargetMap = getAllWalkTarget()
        val targetList = userTimeStampTargetMap.values.sortedBy {
            it.timeStamp
        }
        var realProgress = 0
        var getMedalDate = ""
        // A week counts only when at least seven qualifying rows come back; each row is then
        // rechecked against the resolved target, and one failing day removes the week's credit
        // again and stops reading that week.
        for ((timeStart, timeEnd) in startEndTimeList) {
            val sqlStr =
                execSql.replace("startDate", timeStart).replace("endDate", timeEnd)
            val cursor = GreenDaoUtil.execSql(sqlStr, null)
            if (cursor.count >= 7) {
                realProgress++
                var tempDate = ""
                while (cursor.moveToNext()) {
                    val time = cursor.getString(0)
                    val reachSeconds = cursor.getInt(1)
                    var targetSeconds = cursor.getInt(2)
                    var timeStamp = cursor.getLong(3)
                    calendar.timeInMillis = timeStamp
                    tempDate = mYMDHMSDateFormat.format(calendar.time)
                    // When the stored timestamp does not fall on the row's DATE, the date string
                    // itself is parsed and used, so the award date always matches the day it is
                    // reported for.
                    if (!tempDate.contains(time)) {
                        calendar.time = mYMDDateFormat.parse(time)!!
                        timeStamp = calendar.timeInMillis
                        tempDate = mYMDHMSDateFormat.format(calendar.time)
                    }
                    // Stored targets below 21600 seconds are not trusted. The target recorded for
                    // that exact date is used first, otherwise the latest target whose timestamp
                    // is not after the row's timestamp, and 43200 seconds as the last default.
                    if (targetSeconds < 21600) {
                        //可能是因为保存数据时尚未设置锻炼目标导致走动目标是0，从目标表查一遍
                        if (userTimeStampTargetMap.containsKey(time)) {
                            targetSeconds = userTimeStampTargetMap[time]!!.target
                        } else {
                            try {
                                // targetList is sorted by ascending timestamp, so this loop keeps
                                // overwriting targetSeconds while target.timeStamp <= timeStamp
                                // and stops at the first later target. It therefore ends on the
                                // latest target that is not later than the row's timestamp.
                                for (target in targetList) {
                                    if (target.timeStamp <= timeStamp) {
                                        targetSeconds = target.target
                                    } else {
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (targetSeconds < 21600) {
                                targetSeconds = 43200
                            }
                        }
                    }
                    if (reachSeconds < targetSeconds) {
                        realProgress--
                        tempDate = ""
                        break
                    }
                }
                // tempDate is left empty when the week failed, so getMedalDate keeps the last day
                // of the most recent week that fully qualified.
                if (tempDate.isNotEmpty()) {
                    getMedalDate = tempDate
                }
            }
            cursor.close()
            // The scan stops as soon as enough weeks have qualified, so the award date is taken
            // from the week that reached targetValue, not from a later one.
            if (realProgress >= targetValue) {
                break
            }
        }
        // If building or storing the record throws, the result falls through to UN_GET, and the
        // award is tried again on the next calculation.
        if (realProgress >= targetValue) {//达到目标，点亮奖章
            try {
                val newMedalInfo = NewMedalInfo()
                newMedalInfo.userId = userId
                newMedalInfo.categoryId = category.groupId
                newMedalInfo.medalId = medalId
                newMedalInfo.date = getMedalDate
                newMedalInfo.progress = targetValue
                // The award timestamp is parsed from the same yyyy-MM-dd HH:mm:ss text that is
                // stored in date, so the two always agree.
                newMedalInfo.getTimeStamp = mYMDHMSDateFormat.parse(newMedalInfo.date)!!.time
                newMedalInfo.readTimeStamp = 0
                newMedalInfo.weekStart = weekStart
                newMedalInfo.needUpload = true
                newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,medalInfo=$newMedalInfo")
                return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    override fun calculateLatestProgress() {
        if (targetValue != 1) {
            //计算周完美走动
            calculateMoreWeekProgress()
        } else {
            //单个一周完美走动
            calculateOneWeekProgress()
        }
    }

    /**
     * Progress only covers the current week, counting days from weekStart through the following
     * six. Progress is the number of days that met their target, and the record is removed once
     * the medal is earned or no day qualifies.
     */
    private fun calculateOneWeekProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
        if (this.firstGetMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章,不计算奖章进度")
            medalProgressInfo?.delete()
            return
        }
        val medalProgressInfo = this.medalProgressInfo
        val calendar = Calendar.getInstance()
        // The current week runs from the configured weekStart on or before today to 6 days later.
        calendar.firstDayOfWeek = weekStart
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        val timeStart = mYMDDateFormat.format(calendar.time)
        calendar.add(Calendar.DATE, 6)
        val timeEnd = mYMDDateFormat.format(calendar.time)
        val execSql = """
            select DATE,REACH_SECONDS,TARGET_WALK_DURATION,TIMESTAMP from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION and 
            DATE>='$timeStart' and DATE<='$timeEnd' order by DATE
            """
        val cursor = GreenDaoUtil.execSql(
            execSql,
            null
        )
        var realProgress = 0
        var getMedalDate = ""
        while (cursor.moveToNext()) {
            val time = cursor.getString(0)
            if (time.isNullOrEmpty()) {
                continue
            }
            val reachSeconds = cursor.getInt(1)
            var targetDuration = cursor.getInt(2)
            val timeStamp = cursor.getLong(3)
            calendar.timeInMillis = timeStamp
            var date = mYMDHMSDateFormat.format(calendar.time)
            if (!date.contains(time)) {
                calendar.time = mYMDDateFormat.parse(time)!!
                date = mYMDHMSDateFormat.format(calendar.time)
            }
            // Unlike the weekly scan, a small stored target is replaced here by getUserTarget for
            // that date, with no 43200 fallback.
            if (targetDuration < 21600) {
                val userTarget = getUserTarget(userId, time)
                targetDuration = userTarget.walk
            }
            if (reachSeconds >= targetDuration) {
                realProgress++
                getMedalDate = date
            }
        }
        if (realProgress == 0) {
            medalProgressInfo?.delete()
        } else if (medalProgressInfo == null) {
            val newMedalProgress = NewMedalInfo()
            newMedalProgress.userId = userId
            newMedalProgress.categoryId = category.groupId
            newMedalProgress.medalId = medalId
            newMedalProgress.date = getMedalDate
            newMedalProgress.getTimeStamp = 0L
            newMedalProgress.readTimeStamp = 0L
            newMedalProgress.progress = realProgress
            newMedalProgress.weekStart = weekStart
            newMedalProgress.needUpload = true
            newMedalProgress.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(newMedalProgress)
        } else {
            var updateFlag = false
            if (medalProgressInfo.date != getMedalDate) {
                medalProgressInfo.date = getMedalDate
                updateFlag = true
            }
            if (medalProgressInfo.progress != realProgress) {
                medalProgressInfo.progress = realProgress
                updateFlag = true
            }
            if (updateFlag) {
                medalProgressInfo.needUpload = true
                // If update fails, for example because the row is no longer stored, the record is
                // inserted again so that progress is not lost.
                try {
                    medalProgressInfo.update()
                } catch (e: Exception) {
                    e.printStackTrace()
                    GreenDaoUtil.addNewMedalProgressInfo(medalProgressInfo)
                }
            }
        }
        cursor.close()
    }

    /**
     * Progress toward a multi-week medal is the count of fully qualified weeks. Here the week
     * holding the first date is included even when it is partial, and the scan does not stop early
     * at targetValue.
     */
    private fun calculateMoreWeekProgress() {
        val latestGetMedalInfo =
            GreenDaoUtil.queryLatestGetMedalInfo(userId, category.groupId, medalId)
        if (latestGetMedalInfo != null) {
            printAndSaveLog("检测到用户已经获得了${getMedalDetailTitle()}奖章，不计算奖章进度")
            medalProgressInfo?.delete()
            return
        }
        val walkDateStart = queryFirstWalkDate()
        printAndSaveLog("奖章${getMedalDetailTitle()}奖章进度开始日期是 $walkDateStart")
        if (walkDateStart.isNullOrEmpty()) {
            printAndSaveLog("本地不存在任何数据，不计算${getMedalDetailTitle()}奖章进度")
            medalProgressInfo?.delete()
            return
        }
        val walkDateEnd = queryLatestWalkDate()
        printAndSaveLog("奖章${getMedalDetailTitle()}奖章进度结束日期是 $walkDateEnd")
        if (walkDateEnd.isNullOrEmpty()) {
            printAndSaveLog("本地不存在任何数据，不计算${getMedalDetailTitle()}奖章进度")
            medalProgressInfo?.delete()
            return
        }
        if (walkDateStart == walkDateEnd) {
            printAndSaveLog("本地不存在任何数据，不计算${getMedalDetailTitle()}奖章进度")
            medalProgressInfo?.delete()
            return
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度信息")
        val calendar = Calendar.getInstance()
        val weekStart = weekStart
        calendar.firstDayOfWeek = weekStart
        calendar.time = mYMDDateFormat.parse(walkDateEnd!!)!!
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        val timeWeekEnd = calendar.timeInMillis
        calendar.time = mYMDDateFormat.parse(walkDateStart)!!
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        if (calendar.timeInMillis >= timeWeekEnd) {
            //不能激活奖章，不保存奖章进度
            medalProgressInfo?.delete()
            return
        }
        val startEndTimeList = ArrayList<Pair<String, String>>()
        while (true) {
            val timeStart = mYMDDateFormat.format(calendar.time)
            calendar.add(Calendar.DATE, 6)
            val timeEnd = mYMDDateFormat.format(calendar.time)
            startEndTimeList.add(Pair(timeStart, timeEnd))
            calendar.add(Calendar.DATE, 1)
            if (calendar.timeInMillis >= timeWeekEnd) {
                break
            }
        }
        var getMedalDate = ""
        var realProgress = 0
        val execSql = """
            select DATE,REACH_SECONDS,TARGET_WALK_DURATION,TIMESTAMP from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION and 
            DATE>='startDate' and DATE<='endDate' order by DATE
            """

        val userTimeStampTargetMap = getAllWalkTarget()
        val targetList = userTimeStampTargetMap.values.sortedBy {
            it.timeStamp
        }
        for ((timeStart, timeEnd) in startEndTimeList) {
            val sqlStr =
                execSql.replace("startDate", timeStart).replace("endDate", timeEnd)
            val cursor = GreenDaoUtil.execSql(
                sqlStr,
                null
            )
            // Fewer than seven qualifying rows in a week means the week is not counted.
            if (cursor.count >= 7) {//一周数据不足7天，数据有误，不激活
                realProgress++
                var tempDateTime = ""
                while (cursor.moveToNext()) {
                    val time = cursor.getString(0)
                    val reachSeconds = cursor.getInt(1)
                    var targetSeconds = cursor.getInt(2)
                    var timeStamp = cursor.getLong(3)
                    calendar.timeInMillis = timeStamp
                    tempDateTime = mYMDHMSDateFormat.format(calendar.time)
                    if (!tempDateTime.contains(time)) {
                        calendar.time = mYMDDateFormat.parse(time)!!
                        timeStamp = calendar.timeInMillis
                        tempDateTime = mYMDHMSDateFormat.format(calendar.time)
                    }
                    if (targetSeconds < 21600) {
                        //可能是因为保存数据时尚未设置锻炼目标导致走动目标是0，从目标表查一遍
                        if (userTimeStampTargetMap.containsKey(time)) {
                            targetSeconds = userTimeStampTargetMap[time]!!.target
                        } else {
                            try {
                                for (target in targetList) {
                                    if (target.timeStamp <= timeStamp) {
                                        targetSeconds = target.target
                                    } else {
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (targetSeconds < 21600) {
                                targetSeconds = 43200
                            }
                        }
                    }
                    if (reachSeconds < targetSeconds) {
                        realProgress--
                        tempDateTime = ""
                        break
                    }
                }
                if (tempDateTime.isNotEmpty()) {
                    getMedalDate = tempDateTime
                }
            }
            cursor.close()
        }
        // A progress of zero deletes any stored record instead of saving a zero.
        if (realProgress > 0) {
            val medalProgressInfo = this.medalProgressInfo
            if (medalProgressInfo == null) {
                val newMedalProgress = NewMedalInfo()
                newMedalProgress.userId = userId
                newMedalProgress.categoryId = category.groupId
                newMedalProgress.medalId = medalId
                newMedalProgress.date = getMedalDate
                newMedalProgress.progress = realProgress
                newMedalProgress.getTimeStamp = 0L
                newMedalProgress.readTimeStamp = 0L
                newMedalProgress.weekStart = weekStart
                newMedalProgress.needUpload = true
                newMedalProgress.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(newMedalProgress)
            } else {
                var updateFlag = false
                if (realProgress != medalProgressInfo.progress) {
                    medalProgressInfo.progress = realProgress
                    updateFlag = true
                }
                if (getMedalDate != medalProgressInfo.date) {
                    medalProgressInfo.date = getMedalDate
                    updateFlag = true
                }
                if (updateFlag) {
                    medalProgressInfo.needUpload = true
                    try {
                        medalProgressInfo.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addNewMedalProgressInfo(medalProgressInfo)
                    }
                }
            }
        } else {
            medalProgressInfo?.delete()
        }
    }

    /**
     * Returns the latest date whose stored duration met its stored target, or null when there is
     * none. Dates are yyyy-MM-dd text, so ordering them as text also orders them by time.
     */
    private fun queryLatestWalkDate(): String? {
        val execSql = """
            select DATE from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION order by DATE desc limit 1
            """
        val cursor = GreenDaoUtil.execSql(
            execSql, null
        )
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

    /**
     * Returns the earliest qualifying date, using the same filter as queryLatestWalkDate.
     */
    private fun queryFirstWalkDate(): String? {
        val execSql = """
            select DATE from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION order by DATE limit 1
            """
        val cursor = GreenDaoUtil.execSql(
            execSql, null
        )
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
