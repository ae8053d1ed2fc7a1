package com.vallelia.life.module.user.medal.helper.healthtrack

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.TimeUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.queryCalorieData
import com.vallelia.life.module.home.queryExerciseData
import com.vallelia.life.module.home.queryPressureData
import com.vallelia.life.module.home.queryRecentSleep
import com.vallelia.life.module.home.queryWalkData
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.module.user.medal.helper.TRACK_30_DAYS
import com.vallelia.life.module.user.medal.helper.TRACK_PERFECT_FITNESS
import com.vallelia.life.module.user.medal.helper.TRACK_PRESSURE_RELAX
import com.vallelia.life.module.user.medal.helper.TRACK_SLEEP_HIGH
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.math.roundToInt

/**
 *Describe 健康挑战通用代码类
 */

abstract class BaseHealthTrackMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory = MedalCategory.HealthTrack

    override fun supportGetOne() = true

    /**
     * Every medal in this category can be earned once, but TRACK_30_DAYS cannot be earned more
     * than once, so calculateGetMoreMedal returns UN_SUPPORT for it.
     */
    override fun supportGetMore() = medalId != TRACK_30_DAYS

    /**
     * 获取勋章标题
     */
    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String = when (newMedalInfo?.medalId ?: medalId) {
        TRACK_PERFECT_FITNESS -> LanguageUtil.getLanguageText(R.string.key_3667)
        TRACK_SLEEP_HIGH -> LanguageUtil.getLanguageText(R.string.key_3673)
        TRACK_PRESSURE_RELAX -> LanguageUtil.getLanguageText(R.string.key_3679)
        else -> LanguageUtil.getLanguageText(R.string.key_3685)
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String = when (newMedalInfo?.medalId ?: medalId) {
        TRACK_PERFECT_FITNESS -> LanguageUtil.getLanguageText(R.string.key_3667)
        TRACK_SLEEP_HIGH -> LanguageUtil.getLanguageText(R.string.key_3673)
        TRACK_PRESSURE_RELAX -> LanguageUtil.getLanguageText(R.string.key_3679)
        else -> LanguageUtil.getLanguageText(R.string.key_3685)
    }

    /**
     * 获取勋章描述
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            // With no records, the text is chosen by targetValue. Only 0, 86 and
            // PressureEnum.RELAX.Max have their own strings, and every other value gets the
            // generic text.
            return when (targetValue) {
                0 -> LanguageUtil.getLanguageText(R.string.key_3668)
                86 -> LanguageUtil.getLanguageText(R.string.key_3674)
                PressureEnum.RELAX.Max -> LanguageUtil.getLanguageText(R.string.key_3680)
                else -> LanguageUtil.getLanguageText(R.string.key_3686)
            }
        } else {
            medalInfoList.sortedBy { it.getTimeStamp }
            // A single record shows the date it was earned. Two or more records show the count
            // instead (the when block below).
            if (medalInfoList.size == 1) {
                return when (targetValue) {
                    0 -> {
                        val medalInfo = medalInfoList.first()
                        val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_3669),
                            getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                        )
                    }
                    86 -> {
                        val medalInfo = medalInfoList.first()
                        val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_3675),
                            getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                        )
                    }
                    PressureEnum.RELAX.Max -> {
                        val medalInfo = medalInfoList.first()
                        val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_3681),
                            getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                        )
                    }
                    else -> {
                        val medalInfo = medalInfoList.first()
                        val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                        String.format(
                            LanguageUtil.getLanguageText(R.string.key_3687),
                            getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                        )
                    }
                }
            } else {
                // The count passed to the format string is the number of records, duplicates
                // included. For example, 3 records give 3.
                return when (targetValue) {
                    0 -> String.format(LanguageUtil.getLanguageText(R.string.key_3670), medalInfoList.size)

                    86 -> String.format(LanguageUtil.getLanguageText(R.string.key_3676), medalInfoList.size)

                    PressureEnum.RELAX.Max -> String.format(LanguageUtil.getLanguageText(R.string.key_3682), medalInfoList.size)

                    else -> String.format(LanguageUtil.getLanguageText(R.string.key_3682), medalInfoList.size)
                }
            }
        }
    }

    /**
     * Returns "" for an empty list and also for a single record. Only with two or more records is
     * the latest earn date shown.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return medalInfoList.let {
            if (it.isEmpty()) {
                return ""
            } else {
                // After sorting ascending by getTimeStamp, last() is the most recent record.
                val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
                var recentDesc = ""
                if (it.size > 1) {
                    val medalInfo = sortedList.last()
                    val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                    recentDesc = String.format(
                        LanguageUtil.getLanguageText(R.string.key_3610),
                        getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                    )
                }
                recentDesc
            }
        }
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        //判断是否存在进度
        return if (medalProgress == null || medalProgress.progress <= 0) {
            when (medalId) {
                TRACK_PERFECT_FITNESS -> LanguageUtil.getLanguageText(R.string.key_3671)
                TRACK_SLEEP_HIGH -> LanguageUtil.getLanguageText(R.string.key_3677)
                TRACK_PRESSURE_RELAX -> LanguageUtil.getLanguageText(R.string.key_3683)
                else -> LanguageUtil.getLanguageText(R.string.key_3688)
            }
        } else {
            val todayTimeStamp = getToday()
            when (medalId) {
                TRACK_PERFECT_FITNESS -> {
                    //完美热量、热量、运动时长
                    val calorieDayData = queryCalorieData(userId, todayTimeStamp)
                    val activeTimeData = queryExerciseData(userId, todayTimeStamp)
                    val walkData = queryWalkData(userId, todayTimeStamp)
                    val calorieValue = if (calorieDayData != null) {
                        // Activity calories are converted to kJ and rounded to the nearest whole
                        // number. A missing record shows 0.
                        UnitUtil.kCalToKj(calorieDayData.activityCalorie).roundToInt()
                    } else {
                        0
                    }
                    val activityValue = if (activeTimeData != null) {
                        // Integer division truncates to whole minutes. For example, 150 s gives 2.
                        activeTimeData.totalSeconds / 60
                    } else {
                        0
                    }
                    val walkValue = if (walkData != null) {
                        // Integer division truncates to whole hours. For example, 5400 s gives 1,
                        // and anything under 3600 s gives 0.
                        walkData.reachSeconds / 3600
                    } else {
                        0
                    }
                    String.format(
                        LanguageUtil.getLanguageText(R.string.key_3672),
                        calorieValue,
                        activityValue,
                        walkValue
                    )
                }
                TRACK_SLEEP_HIGH -> {
                    //睡眠质量
                    val sleepData = queryRecentSleep(userId, todayTimeStamp)
                    // With no recent sleep record, the text falls back to the same prompt used
                    // when there is no progress.
                    if (sleepData != null) {
                        String.format(LanguageUtil.getLanguageText(R.string.key_3678), sleepData.score)
                    } else {
                        LanguageUtil.getLanguageText(R.string.key_3677)
                    }
                }
                TRACK_PRESSURE_RELAX -> {
                    //科学放松
                    val pressureData = queryPressureData(userId, todayTimeStamp)
                    if (pressureData != null) {
                        val avgPressure = pressureData.avgPressure
                        val pressureStateText =
                            when (PressureEnum.getPressureEnumByValue(avgPressure)) {
                                PressureEnum.RELAX -> {
                                    LanguageUtil.getLanguageText(R.string.key_2903)
                                }
                                PressureEnum.NORMAL -> {
                                    LanguageUtil.getLanguageText(R.string.key_2904)
                                }
                                PressureEnum.HIGH -> {
                                    LanguageUtil.getLanguageText(R.string.key_2905)
                                }
                                else -> {
                                    LanguageUtil.getLanguageText(R.string.key_2906)
                                }
                            }
                        String.format(LanguageUtil.getLanguageText(R.string.key_3684), pressureStateText)
                    } else {
                        LanguageUtil.getLanguageText(R.string.key_3683)
                    }
                }
                else -> {
                    // The map works as a set. Only its keys matter, and the value 11 is never
                    // read. poolDate.size is the number of distinct days that have data in any of
                    // the four tables. For example, the same day in the pressure and sleep tables
                    // counts once.
                    val poolDate: HashMap<String, Int> = HashMap()
                    val pressureDateList: ArrayList<String> = queryPressureDatas()
                    val rateDateList: ArrayList<String> = queryRateDatas()
                    val sleepDateList: ArrayList<String> = querySleepDatas()
                    val vo2DateList: ArrayList<String> = queryVo2Datas()
                    //移除日期相同的数据
                    pressureDateList.forEach { poolDate[it] = 11 }
                    rateDateList.forEach { poolDate[it] = 11 }
                    sleepDateList.forEach { poolDate[it] = 11 }
                    vo2DateList.forEach { poolDate[it] = 11 }
                    // Only more than one distinct day shows the count. A single day shows the
                    // generic prompt.
                    if (poolDate.size > 1) {
                        String.format(LanguageUtil.getLanguageText(R.string.key_3689), poolDate.size)
                    } else {
                        LanguageUtil.getLanguageText(R.string.key_3688)
                    }
                }
            }
        }
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        return when {
            medalInfoList.isNullOrEmpty() -> {
                LanguageUtil.getLanguageText(R.string.key_2912)
            }
            medalInfoList.size == 1 -> {
                val medalInfo = medalInfoList.first()
                val medalDate = Calendar.getInstance().apply { timeInMillis = medalInfo.getTimeStamp }
                String.format(
                    LanguageUtil.getLanguageText(R.string.key_3613),
                    getShowDateDesc(medalDate, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                )
            }
            else -> {
                String.format(LanguageUtil.getLanguageText(R.string.key_3614), medalInfoList.size)
            }
        }
    }

    /**
     * Earns the medal once. An existing stored record returns HAS_GET before any health data is
     * read.
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        //不支持获得,直接返回
        if (!supportGetOne()) return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        //首先查询对应的勋章是否已经存在
        var newMedalInfo =
            GreenDaoUtil.queryFirstNewMedalInfo(userId, category.groupId, medalId)
        if (newMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, newMedalInfo)
        } else {
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章信息")
            when (medalId) {
                TRACK_PERFECT_FITNESS -> {
                    //完美热量、热量、运动时长
                    val calorieList = queryCalorieDatas()
                    val activeTimeList = queryExDatas()
                    val walkDayList = queryWalkDatas()
                    //交集
                    calorieList.retainAll(activeTimeList)
                    calorieList.retainAll(walkDayList)
                    calorieList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            // Each day is stamped at end of day. getTimeStamp is then parsed from
                            // this string, so the stored date and the timestamp always agree.
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            // If parsing fails, the exception is caught per day. That day is
                            // skipped and the loop continues.
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = true
                            medalInfo.needShowDialog = false
                            printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$medalInfo")
                            // The last day is found by string equality, not by index. The first
                            // day whose text equals the last one saves, turns on the dialog check,
                            // and returns, so no later entries are processed. Every earlier day is
                            // saved without a dialog.
                            if (it == calorieList[calorieList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            } else {
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                TRACK_SLEEP_HIGH -> {
                    //睡眠质量
                    val sleepList: ArrayList<String> = querySleepDatasByC()
                    sleepList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = true
                            medalInfo.needShowDialog = false
                            // Same pattern as above: all matching sleep days are saved, only the
                            // last gets needShowDialog computed, and that record is returned.
                            if (it == sleepList[sleepList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            } else {
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            }
                            printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$medalInfo")
                            if (it == sleepList[sleepList.size - 1]) {
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                TRACK_PRESSURE_RELAX -> {
                    //科学放松
                    val pressureDateList: ArrayList<String> = queryPressureDatas30()
                    pressureDateList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = true
                            medalInfo.needShowDialog = false
                            // Only days before today with a low average pressure get here (see
                            // queryPressureDatas30). The last one is returned and may show the
                            // dialog.
                            if (it == pressureDateList[pressureDateList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            } else {
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            }
                            printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$medalInfo")
                            if (it == pressureDateList[pressureDateList.size - 1]) {
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                    //健康生活30天
                    val poolDate = HashMap<String, Int>()
                    val pressureDateList = queryPressureDatas()
                    val rateDateList = queryRateDatas()
                    val sleepDateList = querySleepDatas()
                    val vo2DateList = queryVo2Datas()
                    //移除日期相同的数据
                    pressureDateList.forEach { poolDate[it] = 11 }
                    rateDateList.forEach { poolDate[it] = 11 }
                    sleepDateList.forEach { poolDate[it] = 11 }
                    vo2DateList.forEach { poolDate[it] = 11 }
                    // Strictly more than 30 distinct days is required, so 31 days earn the medal
                    // and 30 do not.
                    if (poolDate.size > 30) {
                        try {
                            val poolDateList = ArrayList(poolDate.keys.sorted())
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            // The stored date comes from the pool's keys and gets the same
                            // end-of-day suffix as the other medals.
                            medalInfo.date = poolDateList[poolDateList.size - 1] + " 23:59:59"
                            medalInfo.progress = 1
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = true
                            medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                            GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$medalInfo")
                            return MedalCalculateResult(NewMedalState.GET, medalInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // When no day qualified, or every parse failed, the state is still GET but the record
            // is null. Callers must check the record, not only the state.
            return MedalCalculateResult(NewMedalState.GET, null)
        }
    }

    /**
     * Earns the medal again for days not yet rewarded. The days already stored are collected first
     * so the queries can exclude them.
     */
    override fun calculateGetMoreMedal(): MedalCalculateResult {
        //不支持获得多次,直接返回
        if (!supportGetMore()) return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章-多次")
        val hasGetMedalList =
            GreenDaoUtil.queryHasGetNewMedalInfo(userId, category.groupId, medalId)
        //已经存在的日期
        val selectedDateList = arrayListOf<String>()
        val calendar = Calendar.getInstance()
        if (!hasGetMedalList.isNullOrEmpty()) {
            for (medal in hasGetMedalList) {
                try {
                    calendar.timeInMillis = medal.getTimeStamp
                    // Formatted as a plain date so it can be compared against the DATE column in
                    // the NOT IN filters below.
                    val dateText = mYMDDateFormat.format(calendar.time)
                    if (dateText.isNotEmpty()) {
                        selectedDateList.add(dateText)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        when (medalId) {
            TRACK_PERFECT_FITNESS -> {
                //完美热量、热量、运动时长
                val calorieList = queryCalorieDataNoDate(selectedDateList)
                val activeTimeList = queryExDataNoDate(selectedDateList)
                val walkDayList = queryWalkDataNoDate(selectedDateList)
                //交集
                calorieList.retainAll(activeTimeList)
                calorieList.retainAll(walkDayList)
                if (calorieList.isNotEmpty()) {
                    val medalList = arrayListOf<NewMedalInfo>()
                    calorieList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            medalInfo.needShowDialog = false
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = true
                            medalInfo.needShowDialog = false
                            // The whole batch is written in one call only when the last day is
                            // reached. If an exception skips that day, nothing from this batch is
                            // saved.
                            if (it == calorieList[calorieList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                medalList.add(medalInfo)
                            } else {
                                medalList.add(medalInfo)
                            }
                            if (it == calorieList[calorieList.size - 1]) {
                                GreenDaoUtil.addNewMedalInfoList(medalList)
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            TRACK_SLEEP_HIGH -> {
                //睡眠质量
                val sleepList: ArrayList<String> = querySleepDataNoDate(selectedDateList)
                if (sleepList.isNotEmpty()) {
                    val medalList = arrayListOf<NewMedalInfo>()
                    sleepList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            // Unlike the fitness branch, repeat sleep and pressure records are
                            // created with needUpload false.
                            medalInfo.needUpload = false
                            medalInfo.needShowDialog = false
                            if (it == sleepList[sleepList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                medalList.add(medalInfo)
                            } else {
                                medalList.add(medalInfo)
                            }
                            if (it == sleepList[sleepList.size - 1]) {
                                GreenDaoUtil.addNewMedalInfoList(medalList)
                                // This is set after the list is written. The returned object
                                // reports true to the caller whatever needShowMedalDialog
                                // returned.
                                medalInfo.needShowDialog = true
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            TRACK_PRESSURE_RELAX -> {
                //科学放松
                val pressureDateList = queryPressureDataNoDate(selectedDateList)
                if (pressureDateList.isNotEmpty()) {
                    val medalList = arrayListOf<NewMedalInfo>()
                    pressureDateList.forEach {
                        try {
                            val medalInfo = NewMedalInfo()
                            medalInfo.userId = userId
                            medalInfo.categoryId = category.groupId
                            medalInfo.medalId = medalId
                            medalInfo.date = "$it 23:59:59"
                            medalInfo.progress = 1
                            val dateFormat = mYMDHMSDateFormat.parse(medalInfo.date)!!
                            medalInfo.getTimeStamp = dateFormat.time
                            medalInfo.readTimeStamp = 0L
                            medalInfo.weekStart = weekStart
                            medalInfo.needUpload = false
                            medalInfo.needShowDialog = false
                            if (it == pressureDateList[pressureDateList.size - 1]) {
                                medalInfo.needShowDialog = needShowMedalDialog(medalInfo.getTimeStamp)
                                medalList.add(medalInfo)
                            } else {
                                medalList.add(medalInfo)
                            }
                            if (it == pressureDateList[pressureDateList.size - 1]) {
                                // This is set before the list is written, so the saved record and
                                // the returned one both carry true.
                                medalInfo.needShowDialog = true
                                GreenDaoUtil.addNewMedalInfoList(medalList)
                                return MedalCalculateResult(NewMedalState.GET, medalInfo)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // UN_GET means no new day qualified, or the required batch write was never reached.
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    override fun calculateLatestProgress() {
        // Only TRACK_30_DAYS keeps a progress record. Other medals leave progress untouched.
        if (medalId == TRACK_30_DAYS) {
            //首先查询当前的已有数据
            val beforeProgress =
                GreenDaoUtil.queryNewMedalProgressInfo(userId, category.groupId, medalId)
            //删除当前的数据
            beforeProgress?.delete()
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
            //健康生活30天
            val poolDate = HashMap<String, Int>()
            val pressureDateList = queryPressureDatas()
            val rateDateList = queryRateDatas()
            val sleepDateList = querySleepDatas()
            val vo2DateList = queryVo2Datas()
            //移除日期相同的数据
            pressureDateList.forEach { poolDate[it] = 11 }
            rateDateList.forEach { poolDate[it] = 11 }
            sleepDateList.forEach { poolDate[it] = 11 }
            vo2DateList.forEach { poolDate[it] = 11 }
            // The pool keys are copied so the date of the progress record can be picked from them.
            val poolDateList = ArrayList(poolDate.keys.sorted())
            deleteMedalProgressInfo()
            val medalInfo = NewMedalInfo()
            medalInfo.userId = userId
            medalInfo.categoryId = category.groupId
            medalInfo.medalId = medalId
            medalInfo.date = poolDateList.lastOrNull().orEmpty()
            medalInfo.getTimeStamp = 0L
            medalInfo.readTimeStamp = 0L
            // Progress is the number of distinct days with any health data. For example, 12 days
            // across the four tables gives 12, against the threshold of more than 30.
            medalInfo.progress = poolDate.size
            medalInfo.weekStart = weekStart
            medalInfo.needUpload = true
            medalInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
        }
    }

    //将所有的新数据表查询出来
    private fun queryPressureDatas(): ArrayList<String> {
        // Each query returns DATE strings for this user in ascending DATE order, read from column
        // 0.
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE from HEALTH_PRESSURE where USER_ID=${userId} 
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    private fun queryRateDatas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE from SERVER_HEART_RATE_DAY_DATA where USER_ID=${userId} 
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    private fun querySleepDatas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE from SERVER_SLEEP_DAY_DATA where USER_ID=${userId} 
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }


    private fun queryVo2Datas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE from SERVER_BLOOD_OXY_DAY_DATA where USER_ID=${userId} 
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    /**
     * This SQL counts a day when activity calories are greater than or equal to the target.
     * queryCalorieDataNoDate uses a strict greater-than, so a day exactly at target counts here
     * but not there.
     */
    private fun queryCalorieDatas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE from CALORIE_DAY_DATA where USER_ID=${userId}  
           and ACTIVITY_CALORIE>=TARGET_CALORIE
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    private fun queryExDatas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select TOTAL_SECONDS,TARGET_TOTAL_SECONDS,DATE from ACTIVE_TIME_DAY_DATA where USER_ID=${userId}  
          
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                val total = it.getInt(0)
                val target = it.getInt(1)
                // Strictly more active seconds than the target is needed. Equal values do not
                // count.
                if (total > target) {
                    dateList.add(it.getString(2))
                }
            }
        }
        return dateList
    }

    private fun queryWalkDatas(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE, REACH_SECONDS,SEDENTARY_DURATION from WALK_DAY_DATA where USER_ID=${userId}
           order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                val dateText = it.getString(0)
                val reach = it.getInt(1)
                val sed = it.getInt(2)
                // A day counts only when REACH_SECONDS is greater than SEDENTARY_DURATION.
                if (reach > sed) {
                    dateList.add(dateText)
                }
            }
        }
        return dateList
    }

    /**
     * Only days with a sleep score above 85 count. A score of 85 itself does not.
     */
    private fun querySleepDatasByC(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            """
           select DATE,SCORE from SERVER_SLEEP_DAY_DATA where USER_ID=${userId}  
           and SCORE>85 order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    /**
     * Days with an average pressure below 30 that fall strictly before today, using a string
     * comparison against the current day date. Today is excluded while its data may still change.
     */
    private fun queryPressureDatas30(): ArrayList<String> {
        val dateList = arrayListOf<String>()
        val currentDayDate = TimeUtil.getCurrentDayDate()
        GreenDaoUtil.execSql(
            """
           select DATE from HEALTH_PRESSURE where USER_ID=${userId} 
           and AVG_PRESSURE<30 
           and DATE<'$currentDayDate' order by DATE
        """, null
        ).use {
            while (it.moveToNext()) {
                dateList.add(it.getString(0))
            }
        }
        return dateList
    }

    /**
     * Same rule as the calorie part of the fitness medal, but days in dateList are excluded. A
     * null or empty list means no exclusion.
     */
    open fun queryCalorieDataNoDate(dateList: List<String>?): ArrayList<String> {
        val dateText = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            // Builds a SQL list such as ('d1','d2','d3'). A single date gives ('d1'). The opening
            // parenthesis is added at index 0 and the closing one at the last index.
            for (index in 0 until dateList.size) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        dateText.append("('$date')")
                    } else {
                        dateText.append("('$date',")
                    }
                } else {
                    if (index == dateList.size - 1) {
                        dateText.append("'$date')")
                    } else {
                        dateText.append("'$date',")
                    }
                }
            }
        }
        // With no dates to exclude, the NOT IN clause is left out entirely, because an empty ()
        // list would not be valid SQL.
        val sql = if (dateText.isEmpty()) {
            """
            select DATE,ACTIVITY_CALORIE,TARGET_CALORIE from CALORIE_DAY_DATA where USER_ID=${userId}  order by DATE
            """
        } else {
            """
            select DATE,ACTIVITY_CALORIE,TARGET_CALORIE from CALORIE_DAY_DATA where USER_ID=${userId}  
              and  DATE not in $dateText order by DATE
            """
        }
        val dateResultList = arrayListOf<String>()
        GreenDaoUtil.execSql(
            sql, null
        ).use {
            while (it.moveToNext()) {
                val calorieDayData = CalorieDayData()
                calorieDayData.userId = userId
                calorieDayData.date = it.getString(0)
                calorieDayData.activityCalorie = it.getInt(1)
                calorieDayData.targetCalorie = it.getInt(2)
                // Here a day qualifies only when activity calories are strictly greater than the
                // target.
                if (calorieDayData.activityCalorie > calorieDayData.targetCalorie) {
                    dateResultList.add(calorieDayData.date)
                }
            }
        }
        return dateResultList
    }

    /**
     * Active-time counterpart of the above: unrewarded days whose total seconds exceed the target.
     */
    open fun queryExDataNoDate(dateList: List<String>?): ArrayList<String> {
        val dateText = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in 0 until dateList.size) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        dateText.append("('$date')")
                    } else {
                        dateText.append("('$date',")
                    }
                } else {
                    if (index == dateList.size - 1) {
                        dateText.append("'$date')")
                    } else {
                        dateText.append("'$date',")
                    }
                }
            }
        }
        val dateResultList = arrayListOf<String>()
        val sql = if (dateText.isEmpty()) {
            """
           select TOTAL_SECONDS,TARGET_TOTAL_SECONDS,DATE from ACTIVE_TIME_DAY_DATA where USER_ID=${userId}  
          
           order by DATE
        """
        } else {
            """
            select TOTAL_SECONDS,TARGET_TOTAL_SECONDS,DATE from ACTIVE_TIME_DAY_DATA where USER_ID=${userId}  
             and  DATE not in $dateText order by DATE
            """
        }
        GreenDaoUtil.execSql(
            sql, null
        ).use {
            while (it.moveToNext()) {
                val total = it.getInt(0)
                val target = it.getInt(1)
                if (total > target) {
                    dateResultList.add(it.getString(2))
                }
            }
        }
        return dateResultList
    }

    /**
     * Walk counterpart: unrewarded days whose reach seconds exceed the sedentary duration.
     */
    open fun queryWalkDataNoDate(dateList: List<String>?): ArrayList<String> {
        val dateText = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in 0 until dateList.size) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        dateText.append("('$date')")
                    } else {
                        dateText.append("('$date',")
                    }
                } else {
                    if (index == dateList.size - 1) {
                        dateText.append("'$date')")
                    } else {
                        dateText.append("'$date',")
                    }
                }
            }
        }
        val dateResultList = arrayListOf<String>()
        val sql = if (dateText.isEmpty()) {
            """
           select DATE, REACH_SECONDS,SEDENTARY_DURATION from WALK_DAY_DATA where USER_ID=${userId}
           order by DATE
        """
        } else {
            """
           select DATE, REACH_SECONDS,SEDENTARY_DURATION from WALK_DAY_DATA where USER_ID=${userId}  
              and  DATE not in $dateText 
              order by DATE
            """
        }
        GreenDaoUtil.execSql(
            sql, null
        ).use {
            while (it.moveToNext()) {
                val dateText = it.getString(0)
                val reach = it.getInt(1)
                val sed = it.getInt(2)
                if (reach > sed) {
                    dateResultList.add(dateText)
                }
            }
        }
        return dateResultList
    }

    /**
     * Sleep counterpart: unrewarded days with a score above 85.
     */
    open fun querySleepDataNoDate(dateList: List<String>?): ArrayList<String> {
        val dateText = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in 0 until dateList.size) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        dateText.append("('$date')")
                    } else {
                        dateText.append("('$date',")
                    }
                } else {
                    if (index == dateList.size - 1) {
                        dateText.append("'$date')")
                    } else {
                        dateText.append("'$date',")
                    }
                }
            }
        }
        val dateResultList = arrayListOf<String>()
        val sql = if (dateText.isEmpty()) {
            """
           select DATE,SCORE from SERVER_SLEEP_DAY_DATA where USER_ID=${userId}  and SCORE>85 order by DATE
        """
        } else {
            """
           select DATE,SCORE from SERVER_SLEEP_DAY_DATA where USER_ID=$userId and SCORE>85  
              and  DATE not in $dateText order by DATE
            """
        }
        GreenDaoUtil.execSql(
            sql, null
        ).use {
            while (it.moveToNext()) {
                dateResultList.add(it.getString(0))
            }
        }
        return dateResultList
    }

    /**
     * Pressure counterpart: unrewarded days with an average below 30. Unlike queryPressureDatas30,
     * today is filtered out in code rather than in SQL.
     */
    open fun queryPressureDataNoDate(dateList: List<String>?): ArrayList<String> {
        val dateText = StringBuilder()
        if (!dateList.isNullOrEmpty()) {
            for (index in 0 until dateList.size) {
                val date = dateList[index]
                if (index == 0) {
                    if (dateList.size == 1) {
                        dateText.append("('$date')")
                    } else {
                        dateText.append("('$date',")
                    }
                } else {
                    if (index == dateList.size - 1) {
                        dateText.append("'$date')")
                    } else {
                        dateText.append("'$date',")
                    }
                }
            }
        }
        val dateResultList = arrayListOf<String>()
        val sql = if (dateText.isEmpty()) {
            """
           select DATE from HEALTH_PRESSURE where USER_ID=${userId}  and AVG_PRESSURE<30 order by DATE
        """
        } else {
            """
           select DATE from HEALTH_PRESSURE where USER_ID=$userId  and AVG_PRESSURE<30  
              and  DATE not in $dateText order by DATE
            """
        }
        val currentDayDate = TimeUtil.getCurrentDayDate()
        GreenDaoUtil.execSql(
            sql, null
        ).use {
            while (it.moveToNext()) {
                var date = it.getString(0)
                // Any row whose DATE contains today's date text is dropped, so today's
                // still-changing pressure data never earns the medal.
                if (!date.contains(currentDayDate)) {
                    dateResultList.add(date)
                }
            }
        }
        return dateResultList
    }
}
