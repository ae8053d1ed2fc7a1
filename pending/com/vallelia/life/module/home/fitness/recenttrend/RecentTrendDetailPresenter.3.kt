package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.fitness.getValidActiveTimeData
import com.vallelia.life.module.home.fitness.getValidCalorieData
import com.vallelia.life.module.home.fitness.getValidWalkData
import com.vallelia.life.module.home.fitness.recentSatisfyPrimaryStage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private val Y_MAX_ACTIVITY_TIME = 480f      //活动时长最大值八个小时 480分钟

    private val Y_MAX_WALK = 12000f
    //图表bar高度不能为0 否则没有高亮选中效果 mBarYMax * 0.01 保证不为0 实际显示可以忽略
    private val mDefaultBarRadius = 0.01f

    private var mUserId: Long = 0
    private val mStageList = mutableListOf<StageInfoEnum>()
    /**
     * NODATA is kept here as found, while the date ranges fall back to the PRIMARY stage.
     */
    private lateinit var mCalorieReallyStage: StageInfoEnum //真实能确定展示页的阶段  如果是其他阶段处理成第一阶段
    private lateinit var mTimeReallyStage: StageInfoEnum //真实能确定展示页的阶段  如果是其他阶段处理成第一阶段
    private lateinit var mWalkReallyStage: StageInfoEnum //真实能确定展示页的阶段  如果是其他阶段处理成第一阶段

    private val mCalorieRecentDataList = mutableListOf<CalorieDayData>()
    private val mCaloriePastDataList = mutableListOf<CalorieDayData>()
    private val mCalorieRecentDateList = mutableListOf<String>()
    private val mCaloriePastDateList = mutableListOf<String>()

    private val mTimeRecentDataList = mutableListOf<ActiveTimeDayData>()
    private val mTimePastDataList = mutableListOf<ActiveTimeDayData>()
    private val mTimeRecentDateList = mutableListOf<String>()
    private val mTimePastDateList = mutableListOf<String>()

    private val mWalkRecentDataList = mutableListOf<WalkDayData>()
    private val mWalkPastDataList = mutableListOf<WalkDayData>()
    private val mWalkRecentDateList = mutableListOf<String>()
    private val mWalkPastDateList = mutableListOf<String>()


    private lateinit var mTimeRecentChartData: MutableList<GradientBarPoint>
    private lateinit var mTimePastChartData: MutableList<GradientBarPoint>
    private var mTimeBarYMax:Float = 0f

    private lateinit var mWalkRecentChartData: MutableList<GradientBarPoint>
    private lateinit var mWalkPastChartData: MutableList<GradientBarPoint>
    private var mWalkBarYMax:Float = 0f

    private var mTimeRecentHasDataDayCount = 0
    private var mTimePastHasDataDayCount = 0
    private var mTimeRecentAvg = 0f
    private var mTimePastAvg = 0f

    private var mWalkRecentHasDataDayCount = 0
    private var mWalkPastHasDataDayCount = 0
    private var mWalkRecentAvg = 0f
    private var mWalkPastAvg = 0f




    private suspend fun processTimeBar() {
        // A zero or negative maximum is replaced by the fixed ceiling, so the default bar height
        // and the chart range are never zero.
        if (mTimeBarYMax <= 0) {
            mTimeBarYMax = Y_MAX_ACTIVITY_TIME
        }
        val pastBarNum = mTimePastDateList.size
        val recentBarNum = mTimeRecentDateList.size
        val recentBarStartIndex = 1

        // Every bar is raised to at least 1% of the y maximum, because a zero-height bar cannot be
        // highlighted when selected. With the 480-minute default the floor is 4.8.
        val defaultBarHeight = mTimeBarYMax * mDefaultBarRadius

        if (mTimePastChartData.isNotEmpty()) {
            //有数据 避免0数据 高亮选中不生效
            for (item in mTimePastChartData) {
                item.y = max(defaultBarHeight, item.y)
            }
        } else {
            //生成初始默认模拟数据
            mTimePastChartData.addAll(generateDefaultDayChartData(pastBarNum, mTimeBarYMax))
        }

        for (item in mTimeRecentChartData) {
            item.y = max(item.y, defaultBarHeight)
        }

        // Integer division truncates the percentage: 2 of 7 days gives 200/7 = 28%. A zero-length
        // date list makes this throw, so both lists must hold at least one date before this runs.
        val recentProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mTimeRecentHasDataDayCount}/$recentBarNum (${(mTimeRecentHasDataDayCount*100 / recentBarNum)}%)"
        val pastProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mTimePastHasDataDayCount}/$pastBarNum (${(mTimePastHasDataDayCount*100 / pastBarNum)}%)"
        val days = when(mTimeReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // Weekly stages show one bar per started week plus one extra slot: 15 days gives
                // 15/7 = 2, plus 1 for the leftover day, plus 1, so 4. Daily stages also get the
                // extra slot.
                recentBarNum/7 + (if(recentBarNum%7 == 0) 0 else 1) + 1
            }
            else -> recentBarNum + 1
        }
        val pastDays = when(mTimeReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // The past chart gets no extra slot, so 14 days gives exactly 2 weekly slots,
                // while the recent chart's x range always ends one past its last bar.
                pastBarNum/7 + (if(pastBarNum%7 == 0) 0 else 1)
            }
            else -> pastBarNum
        }

        // All view calls run on the main thread; the view may already be detached, hence the
        // null-safe calls.
        withContext(Dispatchers.Main){
            // An average is only shown when at least one day has data, otherwise 0 is passed
            // whatever value is stored.
            view?.setRecentTimeAvg(if(mTimeRecentHasDataDayCount>0) mTimeRecentAvg else 0f)
            view?.setPastTimeAvg(if(mTimePastHasDataDayCount>0) mTimePastAvg else 0f)
            view?.setTimeCompleteProgress(pastProText, recentProText)
            view?.setTimeRecentChartData(recentBarStartIndex, days, 0f, mTimeBarYMax, mTimeRecentChartData)
            view?.setTimePastChartData(1, pastDays, 0f, mTimeBarYMax, mTimePastChartData)
        }

    }


    private suspend fun processWalkBar() {
        if (mWalkBarYMax <= 0) {
            mWalkBarYMax = Y_MAX_WALK
        }
        val pastBarNum = mWalkPastDateList.size
        val recentBarNum = mWalkRecentDateList.size
        val recentBarStartIndex = 1

        // Same 1% floor as for activity time; with the 12000 default the smallest bar is 120.
        val defaultBarHeight = mWalkBarYMax * mDefaultBarRadius
        if (mWalkPastChartData.isNotEmpty()) {
            //有数据 避免0数据 高亮选中不生效
            for (item in mWalkPastChartData) {
                item.y = max(defaultBarHeight, item.y)
            }
        } else {
            //生成初始默认模拟数据
            mWalkPastChartData.addAll(generateDefaultDayChartData(pastBarNum, mWalkBarYMax))
        }

        for (item in mWalkRecentChartData) {
            item.y = max(item.y, defaultBarHeight)
        }

        // Same truncating percentage as for activity time, and it has the same need for non-empty
        // date lists.
        val recentProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mWalkRecentHasDataDayCount}/$recentBarNum (${(mWalkRecentHasDataDayCount*100 / recentBarNum)}%)"
        val pastProText = "${LanguageUtil.getLanguageText(R.string.key_1861)} ${mWalkPastHasDataDayCount}/$pastBarNum (${(mWalkPastHasDataDayCount*100 / pastBarNum)}%)"

        val days = when(mWalkReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                // Same slot count as for activity time: a started week counts as a whole bar, plus
                // one extra slot on the recent side.
                recentBarNum/7 + (if(recentBarNum%7 == 0) 0 else 1) + 1
            }
            else -> recentBarNum + 1
        }
        val pastDays = when(mWalkReallyStage){
            StageInfoEnum.THIRD, StageInfoEnum.TERMINAL -> {
                pastBarNum/7 + (if(pastBarNum%7 == 0) 0 else 1)
            }
            else -> pastBarNum
        }

        withContext(Dispatchers.Main){
            view?.setRecentWalkAvg(if(mWalkRecentHasDataDayCount>0) mWalkRecentAvg else 0f)
            view?.setPastWalkAvg(if(mWalkPastHasDataDayCount>0) mWalkPastAvg else 0f)
            view?.setWalkCompleteProgress(pastProText, recentProText)
            view?.setWalkRecentChartData(recentBarStartIndex, days, 0f, mWalkBarYMax, mWalkRecentChartData)
            view?.setWalkPastChartData(1, pastDays, 0f, mWalkBarYMax, mWalkPastChartData)
        }

    }


    /**
     * Picks the stage for calories, then fills the recent and past date ranges and loads data for
     * them. Must run before the chart step, which reads the stage field.
     */
    private fun calculateCalorieStage() {
        var reallyStage = StageInfoEnum.NODATA
        // The last stage in list order that passes the check wins, so the order of mStageList
        // decides the result when several stages pass.
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, CalorieDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mCalorieReallyStage = reallyStage
        // NODATA is stored as the real stage but the date ranges are taken from PRIMARY, so there
        // are always dates to query.
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mCalorieRecentDateList.clear()
        mCaloriePastDateList.clear()

        // Day counts are inclusive: a stage covering days 1 to 7 asks for 7 days with an offset of
        // 0.
        mCalorieRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mCaloriePastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        // first() and last() throw if the range came back empty; they are passed as the two ends
        // of the query.
        val recentDataList = getValidCalorieData(
            mUserId,
            mCalorieRecentDateList.first(),
            mCalorieRecentDateList.last(),
            false
        )
        val pastDataList = getValidCalorieData(
            mUserId,
            mCaloriePastDateList.first(),
            mCaloriePastDateList.last(),
            false
        )

        // Data is appended without clearing, so calling this again adds duplicate days to the
        // list.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mCalorieRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mCaloriePastDataList.addAll(pastDataList)
        }
    }

    /**
     * Same stage selection and loading as for calories, but for active time. It sets
     * mTimeReallyStage, which processTimeBar reads.
     */
    private fun calculateTimeStage() {
        var reallyStage = StageInfoEnum.NODATA
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, ActiveTimeDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mTimeReallyStage = reallyStage
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mTimeRecentDateList.clear()
        mTimePastDateList.clear()

        mTimeRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mTimePastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        val recentDataList = getValidActiveTimeData(
            mUserId,
            mTimeRecentDateList.first(),
            mTimeRecentDateList.last(),
            false
        )
        val pastDataList = getValidActiveTimeData(
            mUserId,
            mTimePastDateList.first(),
            mTimePastDateList.last(),
            false
        )

        // Appended without clearing, as with calories.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mTimeRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mTimePastDataList.addAll(pastDataList)
        }
    }
    /**
     * Same stage selection as for calories, for walking; unlike the other two queries this one
     * passes no extra flag.
     */
    private fun calculateWalkStage() {
        var reallyStage = StageInfoEnum.NODATA
        for (item in mStageList) {
            if (recentSatisfyPrimaryStage(mUserId, WalkDayData::class.java.simpleName, item)) {
                reallyStage = item
            }
        }
        mWalkReallyStage = reallyStage
        val stageInfo = if (reallyStage == StageInfoEnum.NODATA) {
            StageInfoEnum.PRIMARY
        } else {
            reallyStage
        }

        mWalkRecentDateList.clear()
        mWalkPastDateList.clear()

        mWalkRecentDateList.addAll(
            getPastDayArea(
                stageInfo.recentEndDayCount - stageInfo.recentStartDayCount + 1,
                stageInfo.recentStartDayCount - 1
            )
        )
        mWalkPastDateList.addAll(
            getPastDayArea(
                stageInfo.pastEndDayCount - stageInfo.pastStartDayCount + 1,
                stageInfo.pastStartDayCount - 1
            )
        )

        val recentDataList = getValidWalkData(
            mUserId,
            mWalkRecentDateList.first(),
            mWalkRecentDateList.last()
        )
        val pastDataList = getValidWalkData(
            mUserId,
            mWalkPastDateList.first(),
            mWalkPastDateList.last()
        )

        // Appended without clearing, as with calories.
        if (recentDataList.isNotEmpty()) {
            //补充数据
            mWalkRecentDataList.addAll(recentDataList)
        }
        if (pastDataList.isNotEmpty()) {
            //补充数据
            mWalkPastDataList.addAll(pastDataList)
        }
    }

    /**
     * NODATA, PRIMARY and SECOND build daily bars; every other stage builds weekly bars. The stage
     * field must be set first, or this throws on the uninitialized lateinit field.
     */
    private fun calculateRecentActivityCalorieChartData() {
        when (mCalorieReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentActivityCalorieChartDataByDay()
            }

            else -> {//周
                calculateRecentActivityCalorieChartDataByWeek()
            }
        }
    }
    private fun calculateRecentActivityTimeChartData() {
        when (mTimeReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentActivityTimeChartDataByDay()
            }

            else -> {//周
                calculateRecentActivityTimeChartDataByWeek()
            }
        }
    }
    private fun calculateRecentWalkChartData() {
        when (mWalkReallyStage) {
            StageInfoEnum.NODATA,StageInfoEnum.PRIMARY, StageInfoEnum.SECOND -> {
                //日
                calculateRecentWalkChartDataByDay()
            }

            else -> {//周
                calculateRecentWalkChartDataByWeek()
            }
        }
    }

}
