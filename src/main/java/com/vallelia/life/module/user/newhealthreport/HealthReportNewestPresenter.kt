package com.vallelia.life.module.user.newhealthreport

import android.graphics.Color
import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.TimeUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.HealthReportBreakthroughBean
import com.vallelia.life.bean.HealthReportExceptionBean
import com.vallelia.life.bean.HealthReportSportBean
import com.vallelia.life.bean.StepChartBean
import com.vallelia.life.bean.StepRankingBean
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.data.health.remote.HealthDataManager
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.database.model.MaxOxy
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.fitness.calculateAge
import com.vallelia.life.module.home.getPastWeekDate
import com.vallelia.life.module.home.queryBloodPressure
import com.vallelia.life.module.home.bindDeviceAllUnSupportFitnessByTime
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.queryCalorieData
import com.vallelia.life.module.home.queryExerciseData
import com.vallelia.life.module.home.queryStepData
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.HealthDataUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class HealthReportNewestPresenter : BasePresenter<HealthReportNewestView>(), HealthDataManager.OnHealthDataCallback<BaseEntityNew<List<StepRankingBean>>> {

    val TAG: String = HealthReportNewestPresenter::class.java.simpleName

    private var mUserId = RunTimeUtil.getInstance().userId
    var mStrength: Int = 0
    private var mWalkHour: Int = 0
    var mPercent: Int = 0
    private val mDateList = mutableListOf<String>()
    private var mWeekOffset = 0
    private var mCaloriePerDay = 0
    var mCurrentWeekPerStep = 0
    var mCurrentWeekMaxStep = 0

        //运动类型

    val afterRunning: Int = 301
    val runningCourse: Int = 302
    val runningProgram: Int = 303
    val runningToWarmUp: Int = 304
    val mChartColor = Color.parseColor("#45D335")
    var maxY = 0
    val mulStandardColor = Color.parseColor("#2AC318")
    val mulUnStandardColor = Color.parseColor("#B3ECAC")

    /**
     * Resets the per-week accumulators and rebuilds mDateList before anything else runs. Every
     * loader reads first() and last() of this list, so it must not be empty.
     */
    fun startLoadData() {
        mCurrentWeekPerStep = 0
        mCurrentWeekMaxStep = 0
        mCaloriePerDay = 0
        mStrength = 0
        mWalkHour = 0
        mPercent = 0

        mDateList.clear()

        mDateList.addAll(getPastWeekDate(RunTimeUtil.getInstance().weekStart, mWeekOffset))

        val startDate = mDateList.first()
        val endDate = mDateList.last()

        printAndSave("开始刷新健康周报数据startDate=" + startDate + ",endDate=" + endDate, TAG)
        // The ranking request is asynchronous and its result arrives in onSuccess or onFailed.
        // When offline, the no-data view is shown right away, but a later callback can still
        // overwrite it.
        HealthManager.getStepRanking(startDate, endDate, this)
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            view?.setStepDataNoView()
        }


        view?.updateWeekDateArea(getShowDateDesc(startDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonthDay) + "-" + getShowDateDesc(endDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay))

        view?.updateWeekDateAreaTwo(getShowDateDesc(startDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay) + "-" + getShowDateDesc(endDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay))
        updateReportReadState()
        loadUserInfo()
        loadUserMedal()
        loadExceptionDataView()
        loadThreeLoopData()
        loadSportView()
        loadBreakThroughView()
        loadSleepDataView()
        loadFamilyDataView()
    }

    /**
     * Marks the stored report for the shown week as read and sets hasUpload = false so the changed
     * state is uploaded again. Only an existing, unread report is touched.
     */
    private fun updateReportReadState() {
        printAndSave("更新周报已读状态")
        val cal = Calendar.getInstance(Locale.CHINA)
        cal.firstDayOfWeek = Calendar.MONDAY
        // The Monday is fixed here, unlike getPastWeekDate, which uses the configured weekStart.
        // Reports are looked up by their Monday date.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        // mWeekOffset is subtracted, as the rest of the class treats a larger offset as further
        // in the past.
        cal.add(Calendar.WEEK_OF_MONTH, -mWeekOffset)
        val stTime = DateUtil.format(cal, "yyyy-MM-dd")
        val report = GreenDaoUtil.queryHealthReportByMonday(mUserId, stTime)
        if (report != null && !report.hasRead) {
            report.hasRead = true
            report.hasUpload = false
            report.update()
        }
    }

    private fun loadUserInfo() {
        val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
        printAndSave("userInfo=" + userInfo, TAG)
        if (userInfo != null) {
            view?.updateUserAvatar(userInfo.avatarUrl)
            if (!userInfo.displayName.isNullOrEmpty()) {
                view?.updateUserNickName(userInfo.displayName)
            } else if (!userInfo.account.isNullOrEmpty()) {
                view?.updateUserNickName(userInfo.account)
            } else if (!userInfo.email.isNullOrEmpty()) {
                view?.updateUserNickName(userInfo.email)
            } else {
                view?.updateUserNickName(LanguageUtil.getLanguageText(R.string.key_482))
            }
        } else {
            view?.updateUserAvatar(null)
            view?.updateUserNickName(null)
        }
    }


    private fun loadUserMedal() {
        val list = GreenDaoUtil.queryAllUserMedalInfo(mUserId)
        if (null == list || list.isEmpty()) {
            view?.onGetUserMealSuccess(null)
        } else {
            val medalList = ArrayList<UserModelEnum>()
            for (bean in list) {
                bean?.let {
                    val medalEnum = UserModelEnum.getUserModelEnumById(bean.medalId)
                    medalEnum?.let {
                        medalList.add(it)
                    }
                }
            }
            view?.onGetUserMealSuccess(medalList)
        }
    }

    /**
     * Works out per-day averages for the three rings. Each total is divided by the number of
     * records it came from, not by 7. If there is no data of any kind and the device supports
     * every item, the rings are shown as zero.
     */
    private fun loadThreeLoopData() {
        val startDate = mDateList.first()
        val endDate = mDateList.last()

        val caloryers = queryCalorieData(RunTimeUtil.getInstance().userId, startDate, endDate)
        val exerciseDayDatas = queryExerciseData(RunTimeUtil.getInstance().userId, startDate, endDate)
        val walkDataList = GreenDaoUtil.queryWalkData(RunTimeUtil.getInstance().userId, startDate, endDate)

        val haveUnSupportItem = bindDeviceAllUnSupportFitnessByTime(RunTimeUtil.getInstance().userId, TimeUtil.convTimeYmdhmsToLong("$startDate 00:00:00"), TimeUtil.convTimeYmdhmsToLong("$endDate 00:00:00"))

        if (caloryers.isEmpty() && exerciseDayDatas.isEmpty() && walkDataList.isEmpty() && !haveUnSupportItem) {
            view?.setThreeLoopDataView("0", "0", "0")
            return
        }

        val unitSetting = RunTimeUtil.getInstance().showUnitSet

        var totalCalorie = 0

        caloryers.forEach {
            var value = it.activityCalorie
            when (unitSetting.calorieUnit) {
                // Calorie unit 3 converts to kJ and unit 2 to lCal. Other units are summed as
                // kcal. Zero and negative values skip the conversion.
                3 -> {
                    if (value > 0) {
                        value = UnitUtil.kCalToKj(value).roundToInt()
                    }
                }
                2 -> {
                    if (value > 0) {
                        value = UnitUtil.kCalTolCal(value).roundToInt()
                    }
                }
            }

            totalCalorie += value
        }
        // A zero total skips the division, which also protects against dividing by an empty list.
        if (totalCalorie != 0) {
            totalCalorie /= caloryers.size
        }

        var totalExerciseTime = 0

        exerciseDayDatas.forEach {
            totalExerciseTime += (it.totalSeconds / 60)
        }
        if (totalExerciseTime != 0) {
            totalExerciseTime /= exerciseDayDatas.size
        }

        var totalWalkHourNum = 0

        walkDataList.forEach {
            // When reachSeconds is present, it gives whole hours, so 7300 s counts as 2.
            // Otherwise, each formatted walk item that rounds to 2 counts as one hour.
            val walkExerciseMaps = HealthDataUtil.formatWalkItems(it, true)
            if (it.reachSeconds > 0) {
                totalWalkHourNum += (it.reachSeconds / 3600)
            } else {
                if (null != walkExerciseMaps && walkExerciseMaps.isNotEmpty()) {
                    walkExerciseMaps.forEach {
                        if (it.roundToInt() == 2) {
                            totalWalkHourNum += 1
                        }
                    }
                }
            }
        }
        if (totalWalkHourNum != 0) {
            totalWalkHourNum /= walkDataList.size
        }


        // The view is used without a null check, unlike elsewhere in this class.
        view.apply {
            setThreeLoopDataView(
                    totalCalorie.toString(),
                    totalExerciseTime.toString(),
                    totalWalkHourNum.toString()
            )
        }
    }

    /**
     * Builds the target line for the cubic chart. Every day defaults to 10000, and only the first
     * row's target is used, and only on its own matching date. Heights are percentages of maxY;
     * for example, a target of 8000 with maxY 10000 gives 80. maxY is shared with getYLabelList
     * and getStepMulChartList.
     */
    private fun getStepChartInfoList(mListStep: List<StepDayData>): MutableList<ReportStepMulColorCubicData> {
        val dataList = mutableListOf<ReportStepMulColorCubicData>()

        var maxTarget = 0
        var maxStep = 0
        mListStep.forEach {
            // A zero target is treated as the 10000 default, so maxY is at least 10000 whenever
            // any row exists.
            if (it.targetSteps == 0) {
                maxTarget = Math.max(maxTarget, 10000)
            } else {
                maxTarget = Math.max(maxTarget, it.targetSteps)
            }
            maxStep = Math.max(maxStep, it.numSteps)
        }

        maxY = Math.max(maxTarget, maxStep)
        if (maxY == 0) {
            return dataList
        }


        //重新设置调整过顺序的日期
        val stepList = mutableListOf<StepChartBean>().apply {
            mDateList.forEach {
                val sportHistory = StepChartBean()
                sportHistory.date = it
                sportHistory.value = 10000
                add(sportHistory)
            }
            mDateList.forEachIndexed { index, s ->
                run {
                    if (mListStep.size > 0) {
                        val stepHistory = mListStep[0]
                        if (stepHistory.date == s && stepHistory.targetSteps != 0) {
                            this[index].value = stepHistory.targetSteps
                        }
                    }
                }

            }
        }

        stepList.forEachIndexed { index, historyData ->
            dataList.add(ReportStepMulColorCubicData(index, index.toFloat(), historyData.value.toFloat(), mChartColor, mChartColor,
                    mChartColor, (historyData.value.toFloat() / maxY) * 100f, 0f, 0, 1f, true))
        }
        return dataList
    }


    /**
     * Placeholder chart for weeks with no steps: a flat 10000 line at 100%. Its x values start at
     * 1, while getStepChartInfoList starts at 0.
     */
    fun getNoStepChartInfoList(): MutableList<ReportStepMulColorCubicData> {
        val dataList = mutableListOf<ReportStepMulColorCubicData>()

        maxY = 10000
        if (maxY == 0) {
            return dataList
        }


        val stepList = mutableListOf<StepChartBean>().apply {
            mDateList.forEach {
                val sportHistory = StepChartBean()
                sportHistory.date = it
                sportHistory.value = 10000
                add(sportHistory)
            }
        }

        stepList.forEachIndexed { index, historyData ->
            dataList.add(ReportStepMulColorCubicData(index, index + 1f, historyData.value.toFloat(), mChartColor, mChartColor,
                    mChartColor, (historyData.value.toFloat() / maxY) * 100f, 0f, 0, 1f, true))
        }
        return dataList
    }

    /**
     * The labels reflect whichever chart builder last set maxY.
     */
    fun getYLabelList(): List<String> {
        val yLabelList = mutableListOf<String>()
        yLabelList.add("0")
        yLabelList.add(maxY.toString())
        return yLabelList
    }

    /**
     * One bar for each day in mDateList that has a matching row, coloured by whether the target
     * was met (10000 when the target is 0). Days without a row produce no bar, and the x value
     * stays at the date's index, not the bar's position.
     */
    private fun getStepMulChartList(mListStep: List<StepDayData>): MutableList<ReportStepMulColorBarData> {
        val dataList = mutableListOf<ReportStepMulColorBarData>()

        var maxTarget = 0
        var maxStep = 0
        mListStep.forEach {
            if (it.targetSteps == 0) {
                maxTarget = Math.max(maxTarget, 10000)
            } else {
                maxTarget = Math.max(maxTarget, it.targetSteps)
            }
            maxStep = Math.max(maxStep, it.numSteps)
        }

        maxY = Math.max(maxTarget, maxStep)

        var multicolor = mulStandardColor
        mDateList.forEachIndexed { index, s ->
            for (step in mListStep) {
                if (s == step.date) {

                    multicolor = mulStandardColor
                    if (step.targetSteps == 0) {
                        if (step.numSteps < 10000) {
                            multicolor = mulUnStandardColor
                        }
                    } else if (step.numSteps < step.targetSteps) {
                        multicolor = mulUnStandardColor
                    }

                    dataList.add(ReportStepMulColorBarData(index.toFloat(), mutableListOf(DataBean(step.numSteps.toFloat(), 0f, multicolor, 1f, 15f, 0f))))
                    break

                }

            }
        }
        return dataList
    }

    /**
     * Shows how many sports were done this week, total time and calories, per-type counts,
     * first-ever sport types, and the calorie change from the previous week.
     */
    private fun loadSportView() {
        val startDate = mDateList.first()
        val endDate = mDateList.last()

        //运动
        val sportInWeek = GreenDaoUtil.getSportByDate(mUserId, startDate, endDate)
        if (sportInWeek.isEmpty()) {
            view?.setSportNoDataView()
            return
        }
        val sportReport = HealthReportSportBean()
        val mTopLikeSportList = mutableListOf<HealthReportSportBean.LikeSport>()
        val mFirstSportList = mutableListOf<HealthReportSportBean.FirstSport>()
        if (sportInWeek.isNotEmpty()) {
            val sportType = mutableListOf<Int>()
            val sportHashMap = hashMapOf<String, Int>()
            var mWeekSportDuration = 0
            var mWeekSportKcal = 0
            var mLastWeekSportKcal = 0
            var mVo2MaxLevel = 0
            sportReport.sportCounnt = sportInWeek.size
            sportInWeek.forEach {
                mWeekSportDuration += it.totalSeconds
                mWeekSportKcal += it.numCalories
                mVo2MaxLevel = Math.max(mVo2MaxLevel, it.vo2max)

                // Type-0 records are grouped by running category, and all others by their own
                // type, so one map holds both kinds of key.
                if (it.type == 0) {
                    sportType.add(getMotionType(it.actType))

                    //每种运动的次数
                    if (null != sportHashMap[getMotionType(it.actType).toString()]) {
                        val count = sportHashMap[getMotionType(it.actType).toString()]
                        sportHashMap[getMotionType(it.actType).toString()] = count!! + 1
                    } else {
                        sportHashMap[getMotionType(it.actType).toString()] = 1
                    }
                } else {
                    sportType.add(it.type)
                    //每种运动的次数
                    if (null != sportHashMap[it.type.toString()]) {
                        val count = sportHashMap[it.type.toString()]
                        sportHashMap[it.type.toString()] = count!! + 1
                    } else {
                        sportHashMap[it.type.toString()] = 1
                    }
                }

            }
            sportReport.maxOxy = mVo2MaxLevel

            // Sorted by ascending count, so the least frequent type comes first.
            sportHashMap.entries.sortedBy { it.value }.associate { it.key to it.value }.forEach {
                val like = HealthReportSportBean.LikeSport()
                like.type = it.key.toInt()
                like.counnt = it.value
                mTopLikeSportList.add(like)
            }

            //获取每种运动类型或运行模式的所有记录
            sportInWeek.forEach { sportHealth ->
                val mHistorySportDatas = mutableListOf<SportHealth>()
                if( sportHealth.type == 0){
                    val sportHistory = GreenDaoUtil.getSportByDateAndActType(mUserId, "2017-01-01", startDate, sportHealth.actType)
                    mHistorySportDatas.addAll(sportHistory)
                }else{
                    val sportHistory = GreenDaoUtil.getSportByDateAndType(mUserId, "2017-01-01", startDate, sportHealth.type)
                    mHistorySportDatas.addAll(sportHistory)
                }
                if (mHistorySportDatas.size == 0) {
                    val firstSport = HealthReportSportBean.FirstSport()
                    if(sportHealth.type == 0){
                        firstSport.type = getMotionType(sportHealth.actType)
                    }else{
                        firstSport.type = sportHealth.type
                    }
                    if(isShowDis(sportHealth.actType)){
                        firstSport.counnt = sportHealth.distance.toString()
                    }else{
                        firstSport.counnt = sportHealth.numCalories.toString()
                    }
                    firstSport.day = dateResult(sportHealth.date)

                    var isIn = false
                    mFirstSportList.forEach(){
                        if(it.type == firstSport.type){
                            isIn = true
                        }
                    }
                    if(!isIn){
                        mFirstSportList.add(firstSport)
                    }

                }

            }


            val mLastMondayToSunDayString = mutableListOf<String>()
            mLastMondayToSunDayString.addAll(getPastWeekDate(RunTimeUtil.getInstance().weekStart, mWeekOffset + 1))
            val last_weekList = GreenDaoUtil.getSportByDate(mUserId, mLastMondayToSunDayString.first(), mLastMondayToSunDayString.last())


            if (sportInWeek.isNotEmpty()) {
                last_weekList.forEach {
                    mLastWeekSportKcal += it.numCalories
                }
            }
            // Positive means more calories than the week before. The previous week is taken as
            // offset + 1.
            sportReport.kcalComparativeResult = mWeekSportKcal - mLastWeekSportKcal

            sportReport.sportCalorie = mWeekSportKcal
            sportReport.sportTime = mWeekSportDuration

            sportReport.likeSports = mTopLikeSportList
            sportReport.firstSports = mFirstSportList


            view?.setSportDataView(sportReport)
        }
    }


    /**
     * Compares this week's single best values with the all-time best before this week. Steps use
     * the daily maximum and the day-before-start cutoff. Sport figures use the best single record.
     * The section is shown if any value improved or any medal was earned.
     */
    private fun loadBreakThroughView() {

        val startDate = mDateList.first()

        val endDate = mDateList.last()

        val breakThroughBean = HealthReportBreakthroughBean()
        val thisWeekStepDayData = queryStepData(mUserId, startDate, endDate)

        val endTime = com.vallelia.life.util.TimeUtil.date2TimeStamp("$startDate 23:59:59", "yyyy-MM-dd HH:mm:ss").toLong()
        // Subtracting one day from startDate 23:59:59 makes the history end at the day before the
        // week begins.
        val beforeEndTime = endTime - 1 * 1000 * 60 * 60 * 24

        val lastWeekSportRecordToToday = queryStepData(mUserId, "2017-01-01", TimeUtil.convTime(beforeEndTime))

        var mVo2MaxDataTime = ""
        var maxStep = 0
        // A later day with the same maximum takes the date, because ties satisfy the == check.
        thisWeekStepDayData.forEach {
            maxStep = Math.max(maxStep, it.numSteps)
            if (maxStep == it.numSteps) {
                mVo2MaxDataTime = it.date;
            }
        }

        var lastWeekSportRecordToTodayMaxValue = 0
        lastWeekSportRecordToToday.forEach {
            lastWeekSportRecordToTodayMaxValue = Math.max(lastWeekSportRecordToTodayMaxValue, it.numSteps)
        }

        val sportInWeek = GreenDaoUtil.getSportByDate(mUserId, startDate, endDate)

        var mDurationNoStepDataTime = ""
        var mCaloryNoStepDataTime = ""
        var mStepDataTime = ""
        var mv02NoStepDataTime = ""

        var mWeekSportDuration = 0
        var mWeekSportKcal = 0
        var mWeekSportDistance = 0
        var mLastWeekSportDuration = 0
        var mLastWeekSportKcal = 0
        var mLastWeekSportDistance = 0
        var mVo2MaxLevel = 0
        var mLastWeekVo2MaxLevel = 0
        if (sportInWeek.isNotEmpty()) {
            val lastWeekSportInWeek = GreenDaoUtil.getSportByDateTwo(mUserId, "2017-01-01", startDate)


            sportInWeek.forEach {
                mWeekSportDuration = Math.max(mWeekSportDuration, it.totalSeconds)
                if (mWeekSportDuration == it.totalSeconds) {
                    mDurationNoStepDataTime = it.dateTime.substring(0, 10);
                }

                mWeekSportKcal = Math.max(mWeekSportKcal, it.numCalories)
                if (mWeekSportKcal == it.numCalories) {
                    mStepDataTime = it.dateTime.substring(0, 10);
                }

                // Sport-record steps can raise maxStep, but they do not update its date.
                maxStep = Math.max(maxStep, it.numSteps)

                mVo2MaxLevel = Math.max(mVo2MaxLevel, it.vo2max)
                if (mVo2MaxLevel == it.vo2max) {
                    mv02NoStepDataTime = it.dateTime.substring(0, 10);
                }

                mWeekSportDistance = Math.max(mWeekSportDistance, it.distance.toInt())
                if (mWeekSportDistance == it.distance.toInt()) {
                    mCaloryNoStepDataTime = it.dateTime.substring(0, 10);
                }
            }
            lastWeekSportInWeek.forEach {
                mLastWeekSportDuration = Math.max(mLastWeekSportDuration, it.totalSeconds)
                mLastWeekSportKcal = Math.max(mLastWeekSportKcal, it.numCalories)
                mLastWeekVo2MaxLevel = Math.max(mLastWeekVo2MaxLevel, it.vo2max)
                mLastWeekSportDistance = Math.max(mLastWeekSportDistance, it.distance.toInt())
            }
        }


        var userInfo = GreenDaoUtil.queryUserInfo(mUserId)
        // Nothing is shown, not even the empty view, when there is no user row.
        userInfo?.let {
            // The first-week flag is set when the account was created after this week started.
            val isFirstWeek = it.createTime > TimeUtil.convTimeYmdhmsToLong("$startDate 00:00:00")
            breakThroughBean.isFirstWeek = isFirstWeek

            var show = false
            //运动时长判断
            if (mWeekSportDuration > mLastWeekSportDuration) {
                breakThroughBean.duration = mWeekSportDuration / 60
                breakThroughBean.durationData = mDurationNoStepDataTime
                breakThroughBean.lastDuration = mLastWeekSportDuration
                show = true
            }

            if (mWeekSportKcal > mLastWeekSportKcal) {
                breakThroughBean.calorie = mWeekSportKcal
                breakThroughBean.calorieData = mStepDataTime
                breakThroughBean.lastCalorie = mLastWeekSportKcal
                show = true
            }

            if (mWeekSportDistance > mLastWeekSportDistance) {
                breakThroughBean.distance = mWeekSportDistance
                breakThroughBean.distanceData = mCaloryNoStepDataTime
                breakThroughBean.lastDistance = mLastWeekSportDistance
                show = true
            }

            if (mVo2MaxLevel > mLastWeekVo2MaxLevel) {
                breakThroughBean.v02 = mVo2MaxLevel
                breakThroughBean.v02Data = mv02NoStepDataTime
                breakThroughBean.lastV02 = mLastWeekVo2MaxLevel
                show = true
            }

            if (maxStep > lastWeekSportRecordToTodayMaxValue) {
                breakThroughBean.step = maxStep
                breakThroughBean.stepData = mVo2MaxDataTime
                breakThroughBean.lastStep = lastWeekSportRecordToTodayMaxValue
                show = true
            }


            val mUserMedals =
                    GreenDaoUtil.queryByWeekMedalData(mUserId, startDate, endDate)
            val list = ArrayList<UserModelEnum>()
            mUserMedals.forEach { medal ->
                mUserMedals?.let {
                    val userModelEnum = UserModelEnum.getUserModelEnumById(medal.medalId)
                    userModelEnum?.let {
                        list.add(it)
                    }
                }

            }
            breakThroughBean.medal = list


            if (mUserMedals.isNotEmpty() || show) {
                view?.setBreakThroughView(breakThroughBean)
            } else {
                view?.setBreakThroughNoView()
            }
        }


    }


    /**
     * Compares this week's nightly average with last week's. The formatted text depends on whether
     * the average is under an hour, a whole number of hours, or hours plus minutes. The label uses
     * 6 h and 11 h boundaries, so 6 h or 11 h exactly count as moderate.
     */
    private fun loadSleepDataView() {
        val startDate = mDateList.first()
        val endDate = mDateList.last()
        //睡眠
        val thisWeekSleepDailyDataList = GreenDaoUtil.getSleepDailyDataList(mUserId, startDate, endDate)
        if (thisWeekSleepDailyDataList.isNotEmpty() && thisWeekSleepDailyDataList.size > 0) {
            val mLastMondayToSunDayString = mutableListOf<String>()
            mLastMondayToSunDayString.addAll(getPastWeekDate(RunTimeUtil.getInstance().weekStart, mWeekOffset + 1))

            //平均值
            var thisWeekSleepTimeResult = 0
            thisWeekSleepDailyDataList.forEach {
                thisWeekSleepTimeResult = thisWeekSleepTimeResult + it.totalSeconds
            }
            thisWeekSleepTimeResult /= thisWeekSleepDailyDataList.size


            val lastWeakSleepDailyDataList = GreenDaoUtil.getSleepDailyDataList(mUserId, mLastMondayToSunDayString.first(), mLastMondayToSunDayString.last())

            var lastWeakSleepTimeResult = 0
            lastWeakSleepDailyDataList.forEach {
                lastWeakSleepTimeResult = lastWeakSleepTimeResult + it.totalSeconds
            }
            // The empty check prevents division by zero, and an empty previous week leads into the
            // no-comparison text below.
            if (lastWeakSleepDailyDataList.size != 0) {
                lastWeakSleepTimeResult /= lastWeakSleepDailyDataList.size
            }

            val sleepBarResult: String
            if (lastWeakSleepDailyDataList.size == 0) {
                sleepBarResult = if (thisWeekSleepTimeResult < 3600) {//睡眠少于1小时显示分钟数
                    String.format(LanguageUtil.getLanguageText(R.string.key_6612), "${thisWeekSleepTimeResult / 60}", "${thisWeekSleepTimeResult / 60}")
                } else {//睡眠时长转为小时分钟数
                    if (((thisWeekSleepTimeResult % 3600) == 0)) {//整数显示小时
                        String.format(LanguageUtil.getLanguageText(R.string.key_6609), "${thisWeekSleepTimeResult / 3600}", "${(thisWeekSleepTimeResult / 60)}")
                    } else {
                        //非整数显示小时加分钟的
                        String.format(LanguageUtil.getLanguageText(R.string.key_6398), "${thisWeekSleepTimeResult / 3600}", "${(thisWeekSleepTimeResult % 3600) / 60}", "${(thisWeekSleepTimeResult / 60)}")
                    }
                }
            } else {
                if (thisWeekSleepTimeResult - lastWeakSleepTimeResult > 0) {//多了多少

                    sleepBarResult = if (thisWeekSleepTimeResult < 3600) {//睡眠少于1小时显示分钟数
                        String.format(LanguageUtil.getLanguageText(R.string.key_6612), "${thisWeekSleepTimeResult / 60}", "${thisWeekSleepTimeResult / 60}")
                    } else {//睡眠时长转为小时分钟数
                        if (((thisWeekSleepTimeResult % 3600) == 0)) {//整数显示小时
                            String.format(LanguageUtil.getLanguageText(R.string.key_6609), "${thisWeekSleepTimeResult / 3600}", "${((thisWeekSleepTimeResult - lastWeakSleepTimeResult) % 3600) / 60}")
                        } else {
                            //非整数显示小时加分钟的
                            String.format(LanguageUtil.getLanguageText(R.string.key_6398), "${thisWeekSleepTimeResult / 3600}", "${(thisWeekSleepTimeResult % 3600) / 60}", "${(thisWeekSleepTimeResult - lastWeakSleepTimeResult) / 60}")
                        }
                    }

                } else if (thisWeekSleepTimeResult - lastWeakSleepTimeResult < 0) {//少了多少

                    sleepBarResult = if (thisWeekSleepTimeResult < 3600) {//睡眠少于1小时显示分钟数
                        String.format(LanguageUtil.getLanguageText(R.string.key_6611), "${thisWeekSleepTimeResult / 60}", "${thisWeekSleepTimeResult / 60}")
                    } else {//睡眠时长转为小时分钟数
                        if (((thisWeekSleepTimeResult % 3600) == 0)) {//整数显示小时
                            // Both values are already averages, so dividing them by the list sizes
                            // again shrinks them.
                            String.format(LanguageUtil.getLanguageText(R.string.key_6608), "${thisWeekSleepTimeResult / 3600}", "${((thisWeekSleepTimeResult / thisWeekSleepDailyDataList.size - lastWeakSleepTimeResult / lastWeakSleepDailyDataList.size) / 60)}")
                        } else {
                            //非整数显示小时加分钟的
                            String.format(LanguageUtil.getLanguageText(R.string.key_6607), thisWeekSleepTimeResult / 3600, (thisWeekSleepTimeResult % 3600) / 60, Math.abs(thisWeekSleepTimeResult - lastWeakSleepTimeResult) / 60)
                        }
                    }

                } else {
                    sleepBarResult = if (thisWeekSleepTimeResult < 3600) {//睡眠少于1小时显示分钟数
                        String.format(LanguageUtil.getLanguageText(R.string.key_6613), "${thisWeekSleepTimeResult / 60}")
                    } else {//睡眠时长转为小时分钟数
                        if (((thisWeekSleepTimeResult % 3600) == 0)) {//整数显示小时
                            String.format(LanguageUtil.getLanguageText(R.string.key_6610), "${thisWeekSleepTimeResult / 3600}")

                        } else {
                            //非整数显示小时加分钟的
                            String.format(LanguageUtil.getLanguageText(R.string.key_6399), "${thisWeekSleepTimeResult / 3600}", "${(thisWeekSleepTimeResult % 3600) / 60}")
                        }
                    }
                }
            }

            val timeTitle: String = if (thisWeekSleepTimeResult < 6 * 3600) {
                //少于6小时时长改为偏少
                LanguageUtil.getLanguageText(R.string.key_6400)
            } else if (thisWeekSleepTimeResult > 11 * 3600) {
                //多于11小时改为显示偏多
                LanguageUtil.getLanguageText(R.string.key_6401)
            } else {
                //大于6小时小于11小时时改为显示适度
                LanguageUtil.getLanguageText(R.string.key_6402)
            }

            view.setReportSleepView(sleepBarResult, timeTitle)

        } else {
            //无睡眠
            view.setReportSleepNoDataView()
        }
    }


    /**
     * Collects, for each metric, the dates that crossed a fixed limit. Dates are joined with "、",
     * and a date already in the string is skipped, which relies on contains against the formatted
     * month-day text.
     */
    private fun loadExceptionDataView() {
        val startDate = mDateList.first()

        val endDate = mDateList.last()


        val exceptionBean = HealthReportExceptionBean()
        var isException = false
        //平静心率
        val listForIdoTimeDayServer = GreenDaoUtil.getHeartRateByDate(mUserId,startDate,endDate)

        //心率
        val mHeartDataList = mutableListOf<ServerHeartRateDayData>()
        listForIdoTimeDayServer.forEach {
            mHeartDataList.add(it)
        }

        //血压
        val bloodPressureList = queryBloodPressure(mUserId, startDate, endDate)

        //血氧
        val bloodOxyList = GreenDaoUtil.getBloodOxyDailyDataList(mUserId, startDate, endDate)


        //压力
        val stressList = GreenDaoUtil.getHealthPressureDetailByDateArea(mUserId, startDate, endDate)

        //呼吸
        val respList = GreenDaoUtil.getBreatheRate(mUserId, startDate, endDate)

        //环境音量
        val mNoiseDataList = GreenDaoUtil.queryHealthVolumeDataArea(mUserId, startDate, endDate)

        val mVo2MaxDataList = mutableListOf<MaxOxy>()
        val vo2MaxDataList = GreenDaoUtil.getMaxOxy(mUserId, startDate, endDate)
        vo2MaxDataList.forEach {
            mVo2MaxDataList.add(it)
        }



        mHeartDataList.forEach {
            //平静心率异常统计
            when (getSlientRateValueComment(it.silentValue)) {
                1 -> {
                    //平静心率过慢
                    if (exceptionBean.quietHeartRateSlowExceptionData == null) {
                        exceptionBean.quietHeartRateSlowExceptionData = dateResult(it.date)
                    } else {
                        if (!exceptionBean.quietHeartRateSlowExceptionData.contains(dateResult(it.date))) {
                            exceptionBean.quietHeartRateSlowExceptionData = exceptionBean.quietHeartRateSlowExceptionData + "、" + dateResult(it.date)
                        }
                    }
                    isException = true
                }
                2 -> {
                    //平静心率过快
                    if (exceptionBean.quietHeartRateFastExceptionData == null) {
                        exceptionBean.quietHeartRateFastExceptionData = dateResult(it.date)
                    } else {
                        if (!exceptionBean.quietHeartRateFastExceptionData.contains(dateResult(it.date))) {
                            exceptionBean.quietHeartRateFastExceptionData = exceptionBean.quietHeartRateFastExceptionData + "、" + dateResult(it.date)
                        }
                    }
                    isException = true
                }
            }
        }
        bloodPressureList.forEach {
            //血压异常
            if (it.stretchAvg > 140 || it.shrinkAvg > 140) {

                if (exceptionBean.bloodPressureHightExceptionData == null) {
                    exceptionBean.bloodPressureHightExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.bloodPressureHightExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.bloodPressureHightExceptionData = exceptionBean.bloodPressureHightExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true
            } else if (it.shrinkAvg < 90) {
                if (exceptionBean.bloodPressureLowExceptionData == null) {
                    exceptionBean.bloodPressureLowExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.bloodPressureLowExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.bloodPressureLowExceptionData = exceptionBean.bloodPressureLowExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true

            }

        }
        bloodOxyList.forEach {
            //血氧异常
            if (it.avgValue < 90) {


                if (exceptionBean.oxygenExceptionData == null) {
                    exceptionBean.oxygenExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.oxygenExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.oxygenExceptionData = exceptionBean.oxygenExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true

            }
        }
        stressList.forEach {
            //压力异常
            if (it.maxPressure > 80) {

                if (exceptionBean.pressureExceptionData == null) {
                    exceptionBean.pressureExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.pressureExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.pressureExceptionData = exceptionBean.pressureExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true

            }
        }
        respList.forEach {
            //呼吸异常
            if (it.minValue < 12) {


                if (exceptionBean.respiratoryRateExceptionData == null) {
                    exceptionBean.respiratoryRateExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.respiratoryRateExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.respiratoryRateExceptionData = exceptionBean.respiratoryRateExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true

            }
        }
        mNoiseDataList.forEach {
            //噪音异常
            if (it.avgValue > 80) {


                if (exceptionBean.environmentVolumeExceptionData == null) {
                    exceptionBean.environmentVolumeExceptionData = dateResult(it.date)
                } else {
                    if (!exceptionBean.environmentVolumeExceptionData.contains(dateResult(it.date))) {
                        exceptionBean.environmentVolumeExceptionData = exceptionBean.environmentVolumeExceptionData + "、" + dateResult(it.date)
                    }
                }
                isException = true

            }
        }
        //vo2异常
        mVo2MaxDataList.forEach {
            when (getMaxOxyValueComment(it.minValue)) {
                1 -> {
                    if (exceptionBean.vo2ExceptionData == null) {
                        exceptionBean.vo2ExceptionData = dateResult(it.date)
                    } else {
                        if (!exceptionBean.vo2ExceptionData.contains(dateResult(it.date))) {
                            exceptionBean.vo2ExceptionData = exceptionBean.vo2ExceptionData + "、" + dateResult(it.date)
                        }
                    }
                    isException = true
                }
            }
        }
        if (isException) {
            view?.setReportExceptionView(exceptionBean)
        } else {
            view?.setReportExceptionNoView()
        }
    }

    /**
     * The family section depends only on whether any member data exists in the week's range.
     */
    private fun loadFamilyDataView() {
        val startDate = mDateList.first()
        val endDate = mDateList.last()

        val mMemberDataList = GreenDaoUtil.getMemberListByTime(mUserId, startDate, endDate)

        //家庭
        if (mMemberDataList == null || mMemberDataList.isEmpty()) {
            view?.setReportFamilyNoView()
        } else {
            view?.setReportFamilyView(mMemberDataList)
        }
    }

    /**
     * Formats a yyyy-MM-dd date using the user's month-day style. Exception strings are built from
     * this text.
     */
    fun dateResult(startDate: String): String {
        return getShowDateDesc(startDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay)
    }

    /**
     * Returns 1 when the value is below the age/gender minimum, 2 when it is at or above the
     * maximum, and 0 otherwise or when the gender is neither 1 nor 2. The caller here passes the
     * record's minValue, and only a result of 1 is treated as an exception.
     */
    fun getMaxOxyValueComment(maxOxy: Int): Int {
        var maxOxyLevelIndex = 0
        val userInfoEntity = GreenDaoUtil.queryUserInfo(mUserId)
        // The user row is read again on every call, so each record in the loop does a database
        // query. A null user row would throw here.
        val age = calculateAge(userInfoEntity.birthday)

        when (userInfoEntity.gender) {
            1 -> //男
                {
                    maxOxyLevelIndex = when (age) {
                        in 0..24 -> oxyValueResult(maxOxy, 100, 32)
                        in 25..29 -> oxyValueResult(maxOxy, 75, 31)
                        in 30..34 -> oxyValueResult(maxOxy, 76, 29)
                        in 35..39 -> oxyValueResult(maxOxy, 77, 28)
                        in 40..44 -> oxyValueResult(maxOxy, 76, 26)
                        in 45..49 -> oxyValueResult(maxOxy, 76, 25)
                        in 50..54 -> oxyValueResult(maxOxy, 76, 23)
                        in 55..59 -> oxyValueResult(maxOxy, 76, 22)
                        in 60..65 -> oxyValueResult(maxOxy, 76, 21)
                        else -> oxyValueResult(maxOxy, 74, 21)
                    }
                }
            2 -> //女
                {
                    maxOxyLevelIndex = when (age) {
                        in 0..24 -> oxyValueResult(maxOxy, 100, 27)
                        in 25..29 -> oxyValueResult(maxOxy, 75, 26)
                        in 30..34 -> oxyValueResult(maxOxy, 76, 25)
                        in 35..39 -> oxyValueResult(maxOxy, 77, 24)
                        in 40..44 -> oxyValueResult(maxOxy, 76, 22)
                        in 45..49 -> oxyValueResult(maxOxy, 76, 21)
                        in 50..54 -> oxyValueResult(maxOxy, 76, 19)
                        in 55..59 -> oxyValueResult(maxOxy, 76, 18)
                        in 60..65 -> oxyValueResult(maxOxy, 76, 16)
                        else -> oxyValueResult(maxOxy, 74, 16)
                    }
                }
        }
        return maxOxyLevelIndex
    }

    /**
     * Uses the same 0/1/2 scale as getMaxOxyValueComment: 1 means resting heart rate is below the
     * band (slow) and 2 means it is at or above the band (fast). Exceptions raised inside the when
     * block are swallowed and give 0. The user lookup and age calculation come before the try, so
     * failures there are not caught.
     */
    private fun getSlientRateValueComment(slientRateValue: Int): Int {
        //获取用户信息
        val userInfoEntity = GreenDaoUtil.queryUserInfo(mUserId)
        //获取用户年龄信息
        val age = calculateAge(userInfoEntity.birthday)
        var slientRateValueComment = 0
        var slientRateValueLevelIndex = 0

        try {
            when (userInfoEntity.gender) {
                1 ->//男
                    when(age){
                        in 18..25 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 79, 54)
                        }
                        in 26..35 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 75, 49)
                        }
                        in 36..45 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 76, 50)
                        }
                        in 46..55 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 77, 50)
                        }
                        in 56..65 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 76, 51)
                        }
                        else -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 74, 50)
                        }
                    }

                2 ->//女
                {
                    when(age){
                        in 18..25 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 74, 49)
                        }
                        in 26..35 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 77, 54)
                        }
                        in 36..45 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 79, 54)
                        }
                        in 46..55 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 78, 54)
                        }
                        in 56..65 -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 78, 54)
                        }
                        else -> {
                            slientRateValueLevelIndex = rateValueResult(slientRateValue, 74, 50)
                        }
                    }
                }

            }
            slientRateValueComment = slientRateValueLevelIndex
        } catch (e: Exception) {
        }
        return slientRateValueComment
    }

    /**
     * Folds a raw actType into one of the four running categories used to group type-0 sports: 1–3
     * map to runningProgram, 64–66 to runningCourse, 129 to runningToWarmUp, and every other
     * value, including unknown ones, to afterRunning. The result is what getMotionTypeName
     * expects.
     */
    private fun getMotionType(//获取跑步类型
            mMotionType: Int
    ): Int {
        var mType: Int

        when (mMotionType) {
            1, 2, 3 -> mType = runningProgram
            64, 65, 66 -> mType = runningCourse
            129 -> mType = runningToWarmUp
            else -> mType = afterRunning
        }

        return mType
    }


    /**
     * The icon of a running category (afterRunning ... runningToWarmUp), as of a sport type.
     */
    fun getSportTypeIcon(mMotionType: Int): Int {
        return MotionTypeManager.getSportTypeIcon(mMotionType)
    }

    fun getMotionTypeName(mMotionType: Int): String {
        var mType: String

        when (mMotionType) {
            runningProgram -> mType = LanguageUtil.getLanguageText(R.string.key_4850)
            runningCourse -> mType = LanguageUtil.getLanguageText(R.string.key_4580)
            runningToWarmUp -> mType = LanguageUtil.getLanguageText(R.string.key_5025)
            else -> mType = LanguageUtil.getLanguageText(R.string.key_4570)
        }

        return mType
    }


    //本周与上周步数对比
    private fun getStepCurrWeekAndLastWeek(): ArrayList<Int> {
        val stepResult = ArrayList<Int>()
        val mLastMondayToSunDayString = mutableListOf<String>()
        mLastMondayToSunDayString.addAll(getPastWeekDate(RunTimeUtil.getInstance().weekStart, mWeekOffset + 1))

        val startDate = mDateList.first()
        val endDate = mDateList.last()

        val lastStartDate = mLastMondayToSunDayString.first()
        val lastEndDate = mLastMondayToSunDayString.last()

        //这周步数
        val weekStepList = queryStepData(mUserId, startDate, endDate);
        if (weekStepList.isEmpty()) {
            return stepResult
        }
        //上周步数
        val lastWeekStepList = queryStepData(mUserId, lastStartDate, lastEndDate)
        var thisWeakStepResult = 0
        var lastWeakStepResult = 0

        var thisWeakCompleteDingsuResult = 0

        weekStepList.forEach {
            thisWeakStepResult = thisWeakStepResult + it.numSteps
            // A day with no target counts against 10000. A day is counted as done only when
            // numSteps is strictly above the target, so hitting exactly 10000 with no target does
            // not count.
            if (it.targetSteps == 0) {
                if (it.numSteps > 10000) {
                    thisWeakCompleteDingsuResult = thisWeakCompleteDingsuResult + 1
                }
            } else {
                if (it.numSteps > it.targetSteps) {
                    thisWeakCompleteDingsuResult = thisWeakCompleteDingsuResult + 1
                }
            }
        }
        lastWeekStepList.forEach {
            lastWeakStepResult = lastWeakStepResult + it.numSteps
        }
        // Averages are taken over the rows that exist, not over 7 days. For example, 21000 steps
        // over 3 rows minus 14000 over 7 rows gives 7000 − 2000 = 5000. With no rows last week,
        // the "difference" is just this week's average.
        if (lastWeekStepList.isNotEmpty()) {
            stepResult.add(thisWeakStepResult / weekStepList.size - lastWeakStepResult / lastWeekStepList.size)
        } else {
            stepResult.add(thisWeakStepResult / weekStepList.size)
        }
        stepResult.add(thisWeakStepResult / weekStepList.size)
        stepResult.add(thisWeakStepResult)
        stepResult.add(thisWeakStepResult - lastWeakStepResult)
        stepResult.add(thisWeakCompleteDingsuResult)

        view?.setStepDataViewChart(getStepChartInfoList(weekStepList), getStepMulChartList(weekStepList))
        return stepResult
    }

    /**
     * Step statistics are computed from the local database before the server ranking is looked at.
     * If the week has no local steps, the ranking is ignored and the empty-steps view is shown.
     */
    override fun onSuccess(t: BaseEntityNew<List<StepRankingBean>>?) {

        val stepResult = getStepCurrWeekAndLastWeek()
        if (stepResult.isEmpty()) {
            view?.setStepDataNoView()
            return
        }
        // A null response object makes this throw. A null result list goes to the no-data view
        // instead.
        val rankList = t!!.result
        if (rankList == null) {
            view?.setStepDataNoView()
            return
        }
        (rankList as MutableList<StepRankingBean>).sortWith(Comparator { o1, o2 ->
            val diff = o2.totalSteps - o1.totalSteps
            if (diff == 0) {
                o2.totalSteps - o1.totalSteps
            } else {
                diff
            }
        })

        // rank stays 0 when the current user does not appear in the ranking.
        var rank = 0
        for (i in t.result.indices) {
            if (t.result[i].userId == mUserId) {
                rank = i + 1
                break
            }
        }
        GreenDaoUtil.getMemberList(mUserId)

        // The indices refer to the list built in getStepCurrWeekAndLastWeek: [0] is the
        // daily-average difference, [1] is the daily average, [2] is the weekly total, [3] is the
        // weekly-total difference, and [4] is the count of days the goal was met.
        view?.setStepDataView(stepResult[2], stepResult[3], rank, stepResult[4].toString(), stepResult[1].toString(), stepResult[0])
    }

    override fun onFailed(code: Int, message: String?) {
        view?.setStepDataNoView()
    }

    /**
     * Works out mWeekOffset by stepping a calendar back one week at a time from the current week's
     * start until it lands exactly on startDate. startDate must itself fall on the configured
     * weekStart day and must not be in the future; otherwise the year/month/day comparison never
     * matches and the loop does not end. If parsing throws, mWeekOffset keeps whatever value was
     * set before the failure.
     */
    fun setWeekStartDate(startDate: String) {
        if (startDate.isEmpty()) {
            return
        }

        val cal = Calendar.getInstance(Locale.CHINA)
        val firstDayCal = Calendar.getInstance(Locale.CHINA)
        val weekStart = RunTimeUtil.getInstance().weekStart
        cal.firstDayOfWeek = weekStart
        firstDayCal.firstDayOfWeek = weekStart
        // Moving to the weekStart day within the current week gives the anchor that the loop
        // compares against. With weekStart = Monday and startDate exactly two Mondays earlier, the
        // loop runs twice and leaves mWeekOffset = 2.
        cal.set(Calendar.DAY_OF_WEEK, weekStart)

        try {
            firstDayCal.time = DateUtil.string2Date(startDate, "yyyy-MM-dd")
            mWeekOffset = 0
            while (cal.get(Calendar.YEAR) != firstDayCal.get(Calendar.YEAR) || cal.get(Calendar.MONTH) != firstDayCal.get(Calendar.MONTH)
                    || cal.get(Calendar.DAY_OF_MONTH) != firstDayCal.get(Calendar.DAY_OF_MONTH)) {
                mWeekOffset += 1
                cal.add(Calendar.WEEK_OF_MONTH, -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A next week exists only while the offset is above 1, so switchToNextWeek never brings
     * mWeekOffset below 1. Offset 1 is the newest week this report can show.
     */
    fun hasNextWeek(): Boolean {
        return mWeekOffset > 1
    }

    fun switchToPreviousWeek() {
        printAndSave("健康周报开始切换到上一周", TAG)
        mWeekOffset += 1
        startLoadData()
    }


    fun switchToNextWeek() {
        if (!hasNextWeek()) {
            return
        }
        printAndSave("健康周报开始切换到下一周", TAG)
        mWeekOffset -= 1
        startLoadData()
    }

    /**
     * For these actType values the first-sport entry shows calories instead of distance.
     */
    private fun isShowDis(sportType: Int): Boolean {
        var isShow = true
        isShow = !(sportType == 54
                || sportType == 55
                || sportType == 178
                || sportType == 128
                || sportType == 129)
        return isShow
    }

    /**
     * The minimum is exclusive for a "low" result and the maximum is inclusive for a "high"
     * result. For example, with min 32 and max 100: 31 gives 1, 100 gives 2, and 50 gives 0.
     */
    private fun oxyValueResult(oxyValue: Int, oxyValueMax: Int, oxyValueMin: Int): Int {
        var oxyValueResult: Int
        oxyValueResult = if (oxyValue < oxyValueMin) {
            1
        } else if (oxyValue >= oxyValueMax) {
            2
        } else {
            0
        }

        return oxyValueResult
    }

    private fun rateValueResult(slientRateValue: Int, slientRateValueMax: Int, slientRateValueMin: Int): Int {
        var rateValueResult: Int

        rateValueResult = if (slientRateValue < slientRateValueMin) {
            1
        } else if (slientRateValue >= slientRateValueMax) {
            2
        } else {
            0
        }

        return rateValueResult
    }


}
