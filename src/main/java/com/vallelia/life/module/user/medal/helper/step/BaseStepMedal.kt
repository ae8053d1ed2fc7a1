package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * Base for the one-day step medals, where a day counts once its step total reaches
 * getTargetValue(). Subclasses supply only the target, the medal enum and the id.
 */
abstract class BaseStepMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.OneDayStep
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3605),  getTargetValue())
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3606),  getTargetValue())
    }

    /**
     * Wording depends on how many times the medal was earned: none gives the target alone, one
     * gives the date earned, and more gives the count.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return String.format(LanguageUtil.getLanguageText(R.string.key_3607),  getTargetValue())
        } else if (medalInfoList.size == 1) {
            val calendar = Calendar.getInstance()
            // With a single entry, last() and first() are the same record.
            calendar.timeInMillis = medalInfoList.last().getTimeStamp
            return String.format(LanguageUtil.getLanguageText(R.string.key_3608),
                    getTargetValue(), getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        }
        return String.format(LanguageUtil.getLanguageText(R.string.key_3609),
                getTargetValue(), medalInfoList.size)
    }

    /**
     * Returns an empty string for an empty list. Otherwise it sorts by earned time, so the newest
     * date is shown whatever order the list arrives in.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        if (medalInfoList.isEmpty()) {
            return ""
        }
        val sortedList = medalInfoList.sortedBy {  it.getTimeStamp  }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.last().getTimeStamp
        return String.format(LanguageUtil.getLanguageText(R.string.key_3610),
                getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // A progress of zero or less, or no progress record, falls back to the text without a step
        // count.
        if (medalProgress != null && medalProgress.progress > 0) {
            return String.format(LanguageUtil.getLanguageText(R.string.key_3612), medalProgress.progress)
        }
        return LanguageUtil.getLanguageText(R.string.key_3611)
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        } else if (medalInfoList.size == 1) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = medalInfoList.first().getTimeStamp
            return String.format(LanguageUtil.getLanguageText(R.string.key_3613),
                    getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        }
        return  String.format(LanguageUtil.getLanguageText(R.string.key_3614), medalInfoList.size)
    }

    /**
     * Finds the earliest day that reached the target and records it as the medal. Returns HAS_GET
     * if a record already exists, so the medal is never stored twice.
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        val newMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        if (newMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, newMedalInfo)
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
        // Passing null for the date list means no days are excluded, so this is the earliest
        // qualifying day by date.
        val stepDayData = queryFirstStepData(getTargetValue(), null)
        if (stepDayData == null) {
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = stepDayData.timeStamp
        var finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
        // The stored timestamp may not fall on the record's date; fall back to the date itself
        if (!finalTime.contains(stepDayData.date)) {
            // The !! throws if the date text can't be parsed. Here that is outside the try, so it
            // propagates to the caller.
            val date = mYMDDateFormat.parse(stepDayData.date)!!
            dateCalendar.time = date
            finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
        }
        try {
            val newMedalInfo = NewMedalInfo()
            newMedalInfo.userId = userId
            newMedalInfo.categoryId = getCategory().groupId
            newMedalInfo.medalId = getMedalId()
            newMedalInfo.date = finalTime
            newMedalInfo.progress = getTargetValue()
            // The stored date is parsed back so that getTimeStamp exactly matches the text that
            // was saved.
            val date = mYMDHMSDateFormat.parse(newMedalInfo.date)!!
            newMedalInfo.getTimeStamp = date.time
            // A readTimeStamp of 0 marks the medal as not yet seen.
            newMedalInfo.readTimeStamp = 0L
            newMedalInfo.weekStart = weekStart
            newMedalInfo.needUpload = true
            newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
            printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
            GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
            return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when building or saving the record threw.
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    /**
     * Records every qualifying day not already earned. Each day becomes its own NewMedalInfo, and
     * they are all saved in one call.
     */
    override fun calculateGetMoreMedal(): MedalCalculateResult {
        if (!supportGetMore()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        val newMedalInfoList = GreenDaoUtil.queryHasGetNewMedalInfo(userId, getCategory().groupId, getMedalId())
        // Holds the dates (day part only) of medals already earned. These are excluded from the
        // query so the same day is not awarded again.
        val invalidDateList = mutableListOf<String>()
        if (!newMedalInfoList.isNullOrEmpty()) {
            val calendar = Calendar.getInstance()
            newMedalInfoList.forEach {
                try {
                    calendar.timeInMillis = it.getTimeStamp
                    val finalDate = mYMDDateFormat.format(calendar.time)
                    // Only dates that are not empty go into the SQL exclusion list.
                    if (finalDate.isNotEmpty()) {
                        invalidDateList.add(finalDate)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val stepDataList = queryStepData(getTargetValue(), invalidDateList)
        if (stepDataList.isEmpty()) {
            return MedalCalculateResult(NewMedalState.UN_GET, null)
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章-多次")
        val newMedalInfoArrayList = mutableListOf<NewMedalInfo>()
        val weekStartDateStr = weekStart
        val dateCalendar = Calendar.getInstance()
        // A row that fails to parse is skipped, and the remaining rows are still processed.
        stepDataList.forEach {
            try {
                dateCalendar.timeInMillis = it.timeStamp
                var finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
                if (!finalTime.contains(it.date)) {
                    // If the timestamp disagrees with the date and the date is already earned, the
                    // row is skipped. A SQL match on DATE alone would otherwise duplicate it.
                    if (invalidDateList.contains(it.date)) {
                        printAndSaveLog("${getMedalDetailTitle()}数据异常，忽略该条数据 ($it)")
                        return@forEach
                    }
                    val date = mYMDDateFormat.parse(it.date)!!
                    dateCalendar.time = date
                    finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
                }
                val newMedalInfo = NewMedalInfo()
                newMedalInfo.userId = userId
                newMedalInfo.categoryId = getCategory().groupId
                newMedalInfo.medalId = getMedalId()
                newMedalInfo.date = finalTime
                newMedalInfo.progress = getTargetValue()
                val date = mYMDHMSDateFormat.parse(newMedalInfo.date)!!
                newMedalInfo.getTimeStamp = date.time
                newMedalInfo.readTimeStamp = 0L
                newMedalInfo.weekStart = weekStartDateStr
                newMedalInfo.needUpload = true
                newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                newMedalInfoArrayList.add(newMedalInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (newMedalInfoArrayList.isNotEmpty()) {
            GreenDaoUtil.addNewMedalInfoList(newMedalInfoArrayList)
            // The rows come back ordered by DATE, so last() is the latest newly earned day.
            return MedalCalculateResult(NewMedalState.GET, newMedalInfoArrayList.last())
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    /**
     * Mirrors today's step count into a progress record. Any steps create or update the record; no
     * steps, or no row for today, deletes an existing record.
     */
    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
        val todayStr = getToday()
        val todayStepData = GreenDaoUtil.queryStepByDate(userId, todayStr)
        var newMedalProgressInfo = GreenDaoUtil.queryNewMedalProgressInfo(userId, getCategory().groupId, getMedalId())
        if (todayStepData != null && todayStepData.numSteps > 0) {
            val dateCalendar = Calendar.getInstance()
            dateCalendar.timeInMillis = todayStepData.timeStamp
            var finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
            if (!finalTime.contains(todayStepData.date)) {
                val date = mYMDDateFormat.parse(todayStepData.date)!!
                dateCalendar.time = date
                finalTime = mYMDHMSDateFormat.format(dateCalendar.time)
            }
            if (newMedalProgressInfo == null) {
                newMedalProgressInfo = NewMedalInfo()
                newMedalProgressInfo.userId = userId
                newMedalProgressInfo.categoryId = getCategory().groupId
                newMedalProgressInfo.medalId = getMedalId()
                newMedalProgressInfo.date = finalTime
                newMedalProgressInfo.progress = todayStepData.numSteps
                newMedalProgressInfo.weekStart = weekStart
                newMedalProgressInfo.readTimeStamp = 0L
                // A getTimeStamp of 0 keeps this record apart from an earned medal.
                newMedalProgressInfo.getTimeStamp = 0L
                newMedalProgressInfo.needUpload = true
                newMedalProgressInfo.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(newMedalProgressInfo)
            } else {
                var needUpdate = false
                // The record is written only when its date or step count changed, which avoids
                // needless uploads.
                if (newMedalProgressInfo.date != finalTime) {
                    newMedalProgressInfo.date = finalTime
                    needUpdate = true
                }
                if (newMedalProgressInfo.progress != todayStepData.numSteps) {
                    newMedalProgressInfo.progress = todayStepData.numSteps
                    needUpdate = true
                }
                if (needUpdate) {
                    newMedalProgressInfo.needUpload = true
                    // If update() throws, the record is added instead. This covers a record that
                    // is not attached to the database.
                    try {
                        newMedalProgressInfo.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addNewMedalProgressInfo(newMedalProgressInfo)
                    }
                }
            }
        } else if (newMedalProgressInfo != null) {
            // 如果本地已经存了该数据，则清除
            newMedalProgressInfo.delete()
        }
    }

    /**
     * Returns all of the user's days with at least targetStep steps, in DATE order, leaving out
     * any date in dateList. Null or empty means nothing is excluded.
     */
    fun queryStepData(targetStep: Int, dateList: List<String>?): MutableList<StepDayData> {
        // Build the SQL list of dates to exclude, e.g. ('d1','d2')
        val stringBuilder = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in dateList.indices) {
                val date = dateList[index]
                if (index == 0) {
                    // With one date the result is ('d1'); with three it is ('d1','d2','d3').
                    if (dateList.size == 1) {
                        stringBuilder.append("('${date}')")
                    } else {
                        stringBuilder.append("('${date}',")
                    }
                } else if (index == dateList.size - 1) {
                    stringBuilder.append("'${date}')")
                } else {
                    stringBuilder.append("'${date}',")
                }
            }
        }
        val stepDayDataList = mutableListOf<StepDayData>()
        // An empty builder means there is nothing to exclude. In that case the NOT IN clause is
        // left out, because "not in" followed by nothing would be invalid SQL.
        var cursor = if (stringBuilder.isEmpty()) {
            GreenDaoUtil.execSql("""
            select DATE,NUM_STEPS,TIMESTAMP from STEP_DAY_DATA where USER_ID=${userId} and NUM_STEPS>=${targetStep} order by DATE
            """, null)
        } else {
            GreenDaoUtil.execSql("""
            select DATE,NUM_STEPS,TIMESTAMP from STEP_DAY_DATA where USER_ID=${userId} and NUM_STEPS>=${targetStep} and  DATE not in $stringBuilder order by DATE
            """, null)
        }
        while (cursor.moveToNext()) {
            val stepData = StepDayData()
            stepData.userId = userId
            stepData.date = cursor.getString(0)
            stepData.numSteps = cursor.getInt(1)
            stepData.timeStamp = cursor.getLong(2)
            stepDayDataList.add(stepData)
        }
        // Errors from close() are ignored, so the rows already read are still returned.
        try {
            cursor.close()
        } catch (e: Exception) {
            // do nothing
        }
        return stepDayDataList
    }

    /**
     * Same filter as queryStepData, but with limit 1. It returns the earliest qualifying day, or
     * null if none qualifies.
     */
    fun queryFirstStepData(targetStep: Int, dateList: List<String>?): StepDayData? {
        // Build the SQL list of dates to exclude, e.g. ('d1','d2')
        val stringBuilder = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in dateList.indices) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        stringBuilder.append("('${date}')")
                    } else {
                        stringBuilder.append("('${date}',")
                    }
                } else if (index == dateList.size - 1) {
                    stringBuilder.append("'${date}')")
                } else {
                    stringBuilder.append("'${date}',")
                }
            }
        }
        var stepDayData: StepDayData? = null
        var cursor = if (stringBuilder.isEmpty()) {
            GreenDaoUtil.execSql("""
            select DATE,NUM_STEPS,TIMESTAMP from STEP_DAY_DATA where USER_ID=${userId} and NUM_STEPS>=${targetStep} order by DATE limit 1
            """, null)
        } else {
            GreenDaoUtil.execSql("""
            select DATE,NUM_STEPS,TIMESTAMP from STEP_DAY_DATA where USER_ID=${userId} and NUM_STEPS>=${targetStep} and  DATE not in $stringBuilder
             order by DATE limit 1
            """, null)
        }
        // The loop runs at most once; the break makes it act as a single moveToNext check.
        while (cursor.moveToNext()) {
            stepDayData = StepDayData()
            stepDayData.userId = userId
            stepDayData.date = cursor.getString(0)
            stepDayData.numSteps = cursor.getInt(1)
            stepDayData.timeStamp = cursor.getLong(2)
            break
        }
        try {
            cursor.close()
        } catch (e: Exception) {
            // do nothing
        }
        return stepDayData
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun supportGetMore(): Boolean {
        return true
    }
}
