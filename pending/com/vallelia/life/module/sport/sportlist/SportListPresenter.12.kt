package com.vallelia.life.module.sport.sportlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// This file shows part of SportListPresenter: the part that loads chart data for the pages
// around the current one and builds the series for the sport duration and the other charts.
// Members used here and declared in other parts of the class:
//   fun getMDateType(): Int
//   private fun getDayPreLoadDateList(startPageNum: Int, endPageNum: Int): Map<Int, List<String>>
//   private fun getWeekPreLoadDateList(startPageNum: Int, endPageNum: Int): Map<Int, List<Pair<String, String>>>
//   private fun getMonthPreLoadDateList(startPageNum: Int, endPageNum: Int): Map<Int, List<Pair<String, String>>>
//   private fun convertYLabelList(yValueList: List<Int>, maxMinInfo: ChartMainInfo): List<String>
//   private fun loadDataByDay(pageNum: Int, dateList: List<String>)
//   private fun loadDataByWeek(pageNum: Int, dateList: List<Pair<String, String>>)
//   private fun loadDataByMonth(pageNum: Int, dateList: List<Pair<String, String>>)
//   fun getBarRadius(): Float
//   fun getSportDurationDefaultBarColor(): Int
//   fun getSportDurationBarColor(): Int
//   private fun getCalorieBarColor(): Int
//   private fun getRateBarColor(): Int
//   private fun getSportStrengthBarColor(): Int
//   private fun getSportEffectBarColor(): Int
//   private fun getMaxOxyBarColor(): Int
//   private fun getPaceBarColor(): Int
//   private fun getDistanceBarColor(): Int
//   private fun getYLabelList(maximInfo: ChartMainInfo): List<Int>
//   private fun getSportDurationYMax(maxDuration: Int): Int
//   private fun getXLabelList(startDate: String, endDate: String): List<String>
//   fun refreshSportGroupData(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int)
//   class ChartInfo
//   class ChartItemValue
//   class ChartData
class SportListPresenter : BasePresenter<ISportListView>, ITaskExecutedCallBack {

    companion object {
        private const val TYPE_DAY = 1
        private const val TYPE_WEEK = 2

        private const val TIMES_TO_KM = 0.6213712//马配的英里距离放大倍数
    }

    val TAG: String

    private var mEndPage: Int = 0
    private var mLoadingRightPage: Boolean = false
    private var mStartPage: Int = 0
    private var mDateType: Int
    private lateinit var mDataType: SportDataType
    private val mIsKm: Boolean

    //存储界面当前已加载出的数据
    private val mSourceChartInfoMap = mutableMapOf<Int, ChartInfo>()
    private val mInitLoadPageCount: Int
    private val mPreLoadPageCount: Int
    private val mDefaultColor: Int
    private val mDefaultHeightRadius: Float

    private fun loadRightPage(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        // Paging to the right only starts once the first batch of pages has loaded. With fewer
        // loaded pages than mInitLoadPageCount, there is nothing further to fetch.
        if (mSourceChartInfoMap.size < mInitLoadPageCount) {
            printAndSave("数据量不足初始化条数，无需继续加载", TAG)
            return
        }
        if (mLoadingRightPage) {
            printAndSave("正在在家右边界数据，请稍后", TAG)
            return
        }
        // This flag is set before launching and cleared at the end of the coroutine, so only one
        // right-side preload runs at a time. A call made while the flag is set returns without
        // queuing anything.
        mLoadingRightPage = true
        // The pages to fetch are the next mPreLoadPageCount pages after mEndPage, with both ends
        // included. With mEndPage 5 and a count of 3, pages 6..8 are fetched.
        val startPageNum = mEndPage + 1
        val endPageNum = startPageNum + mPreLoadPageCount - 1
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            when (getMDateType()) {
                TYPE_DAY -> {
                    getDayPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                loadDataByDay(pageNum, dateList)
                            }
                }
                TYPE_WEEK -> {
                    getWeekPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                dateList.forEach {
                                    // loadDataByWeek runs once for each entry of dateList, and
                                    // each run gets the whole list.
                                    loadDataByWeek(pageNum, dateList)
                                }
                            }
                }
                else -> {
                    getMonthPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                loadDataByMonth(pageNum, dateList)
                            }
                }
            }
            // The chart data is built only after every page in the range has gone through its load
            // call. Pages with no entry in mSourceChartInfoMap are skipped when the data is built.
            filterShowChartData(startPageNum, endPageNum)
            // mStartPage moves to the start of the range just loaded. mEndPage is not changed
            // here.
            mStartPage = startPageNum
            mLoadingRightPage = false
            printAndSave("更新页面起始位置3 mStartPage=$mStartPage,mEndPage=$mEndPage", TAG)
        }
    }

    fun onPageShow(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        refreshSportGroupData(lifecycleCoroutineScope, pageNum)
    }

    private suspend fun filterShowChartData(startPageNum: Int, endPageNum: Int) {
        if (mDataType == SportDataType.SPORT_DURATION) {
            filterSportDurationChartData(startPageNum, endPageNum)
        } else {
            filterNonSportDurationChartData(startPageNum, endPageNum)
        }
    }

    private suspend fun filterSportDurationChartData(startPageNum: Int, endPageNum: Int) {
        printAndSave("开始计算运动时长图表展示数据", TAG)
        val resultList = mutableListOf<ChartData>()
        val barColor = getSportDurationBarColor()
        val radius = getBarRadius()
        for (pageNum in startPageNum..endPageNum) {
            // A page that was not loaded produces no ChartData, so resultList can be shorter than
            // the page range.
            val chartInfo = mSourceChartInfoMap[pageNum] ?: continue
            val rate15MinEntryList = mutableListOf<RateMulColorBarData>()
            val yMaxMin = getYLabelList(chartInfo.maximInfo)
            val yMin = yMaxMin.first().toFloat()
            val yMax = yMaxMin.last().toFloat()
            // Empty slots get a placeholder bar whose height is a fixed fraction of the axis span.
            // Real bars use at least this height, so a very short duration stays visible.
            val yDiff = (yMax - yMin) * mDefaultHeightRadius
            chartInfo.chartValueList.indices.forEach { pos ->
                val item = chartInfo.chartValueList[pos]
                val barData = if (item.duration > 0) {
                    RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    max(yDiff, item.duration / 60f),
                                    0f,
                                    barColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            item.duration.toFloat()
                    )
                } else RateMulColorBarData(
                        item.index.toFloat(), mutableListOf(
                        DataBean(yDiff, 0f, mDefaultColor, 0f, radius, 0f, item.startDate, item.endDate)
                ),
                        0f,
                        false
                )
                rate15MinEntryList.add(barData)
            }
            // The sport duration chart has no main series: this list stays empty, and the duration
            // bars go into rate15MinEntryList.
            val barDataList = mutableListOf<RateMulColorBarData>()
            val xLabelList = getXLabelList(
                    chartInfo.maximInfo.startDate,
                    chartInfo.maximInfo.endDate
            )
            val yLabelList = convertYLabelList(yMaxMin, chartInfo.maximInfo)
            resultList.add(
                    ChartData(
                            pageNum,
                            barDataList,
                            rate15MinEntryList,
                            xLabelList,
                            yLabelList,
                            yMin,
                            yMax
                    )
            )
        }
        // The chart data is built on Dispatchers.Default and handed over on Main, because applying
        // it touches the view.
        withContext(Dispatchers.Main) {
            applySportDurationChartData(endPageNum, this@SportListPresenter, resultList)
        }
    }

    private suspend fun filterNonSportDurationChartData(startPageNum: Int, endPageNum: Int) {
        printAndSave("开始计算非运动时长图表展示数据 startPageNum=$startPageNum,endPageNum=$endPageNum", TAG)
        val resultList = mutableListOf<ChartData>()
        val defaultBarColor = getSportDurationDefaultBarColor()
        val radius = getBarRadius()
        for (pageNum in startPageNum..endPageNum) {
            val rate15MinEntryList = mutableListOf<RateMulColorBarData>()
            val barDataList = mutableListOf<RateMulColorBarData>()
            val chartInfo = mSourceChartInfoMap[pageNum] ?: continue
            val yMaxMin = getYLabelList(chartInfo.maximInfo)
            // For pace the label list is read in reverse, so yMin comes from the last entry and
            // yMax from the first. In miles both bounds are scaled by TIMES_TO_KM, the same factor
            // applied to each pace value further down, so the axis and the bars stay in one unit.
            val yMin = if (mDataType == SportDataType.PACE) {
                if (!mIsKm) yMaxMin.last().toFloat() * TIMES_TO_KM.toFloat() else yMaxMin.last().toFloat()
            } else {
                yMaxMin.first().toFloat()
            }
            val yMax = if (mDataType == SportDataType.PACE) {
                if (!mIsKm) yMaxMin.first().toFloat() * TIMES_TO_KM.toFloat() else yMaxMin.first().toFloat()
            } else {
                yMaxMin.last().toFloat()
            }
            val yDiff = abs(yMax - yMin) * mDefaultHeightRadius
            val xLabelList = getXLabelList(
                    chartInfo.maximInfo.startDate,
                    chartInfo.maximInfo.endDate
            )
            val yLabelList = convertYLabelList(yMaxMin, chartInfo.maximInfo)
            // ChartData is added before both lists are filled. It holds these same list objects,
            // so the bars appended further down in this loop end up in it.
            resultList.add(
                    ChartData(
                            pageNum,
                            barDataList,
                            rate15MinEntryList,
                            xLabelList,
                            yLabelList,
                            yMin,
                            yMax
                    )
            )
            // The duration bars in the background are scaled against the rounded duration axis
            // maximum, converted from minutes back to seconds. With maxSecond 1500, the axis gets
            // 25 minutes. A duration equal to maxDuration reaches yMax, and smaller durations fill
            // in proportionally from yMin.
            val maxDuration = (getSportDurationYMax((chartInfo.maximInfo.maxSecond / 60f).roundToInt()) * 60)

            chartInfo.chartValueList.indices.forEach { pos ->
                val item = chartInfo.chartValueList[pos]
                if (item.duration > 0) {
                    val rate15MinBarData = RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    max(item.duration.toFloat() / maxDuration * (yMax - yMin) + yMin, yMin),
                                    yMin,
                                    defaultBarColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            item.duration.toFloat()
                    )
                    rate15MinEntryList.add(rate15MinBarData)
                } else {
                    val item15Min = RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    yMin + yDiff,
                                    yMin,
                                    mDefaultColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            0f,
                            false
                    )
                    rate15MinEntryList.add(item15Min)
                }
                // This is the smallest band drawn for a single value: a quarter of the axis split
                // into 15 steps. With yMin 0 and yMax 120 it is 2, so a point value becomes a band
                // at least 4 high, from current - 2 to current + 2.
                val yDiffSpace = (yMax - yMin) / 4 / 15
                when (mDataType) {
                    SportDataType.ACTIVE_CALORIE -> {
                        if (item.calorie > 0) {
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(yMin, item.calorie.toFloat()),
                                                yMin,
                                                getCalorieBarColor(),
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.calorie.toFloat()
                                )
                            barDataList.add(mainData)
                        } else {
                            //占位数据
                            val placeholderData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                yMin + yDiff,
                                                yMin,
                                                mDefaultColor,
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        0f,
                                        false
                                )
                            barDataList.add(placeholderData)
                        }
                    }
                    SportDataType.HEART_RATE -> {
                        var maxRate =
                            max(item.maxHeartRate.toFloat(), yMin)
                        var minRate =
                            max(item.minHeartRate.toFloat(), yMin)
                        //最大最小值过近时拉开到最小间距
                        val rateDiff = maxRate - minRate
                        // Values too close together are pushed apart to the minimum height around
                        // their midpoint. If the widened band crosses an axis edge, the whole band
                        // shifts back inside and keeps its height. The clamp of both rates to yMin
                        // above means a missing minimum still draws from the bottom of the axis.
                        if (rateDiff < yDiffSpace * 2) {
                            val diffCorrect = yDiffSpace * 2 - rateDiff
                            maxRate += diffCorrect / 2
                            minRate -= diffCorrect / 2
                            if (minRate < yMin) {
                                val offset =
                                    minRate - yMin
                                minRate -= offset
                                maxRate -= offset
                            } else if (maxRate > yMax) {
                                val offset =
                                    maxRate - yMax
                                maxRate -= offset
                                minRate -= offset
                            }
                        }
                        // The band is computed for every item, but it is only drawn when both
                        // heart rates are present. Items without heart rate add no bar, so
                        // barDataList can hold fewer entries than chartValueList.
                        if (item.maxHeartRate > 0 && item.minHeartRate > 0) {
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                maxRate,
                                                minRate,
                                                getRateBarColor(),
                                                0f,
                                                radius,
                                                radius,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.heartRate.toFloat() / item.heartRateCount
                                )
                            barDataList.add(mainData)
                        }
                    }
                    SportDataType.SPORT_STRENGTH -> {
                        if (item.strengthCount > 0) {
                            // Both values are divided before the conversion to Float, so the
                            // average follows the types of strength and strengthCount. If both are
                            // integers, the remainder is dropped.
                            val current = (item.strength / item.strengthCount).toFloat()
                            if (current > 0) {
                                var maxData = current + yDiffSpace
                                var minData = current - yDiffSpace
                                // When a band crosses an edge, it is pinned to that edge with a
                                // fixed height of 2 * yDiffSpace. MAX_OXY and PACE do this
                                // differently: they shift the band by the overflow, which keeps
                                // the same height.
                                if (minData < yMin) {
                                    minData = yMin
                                    maxData = yMin + yDiffSpace * 2
                                } else if (maxData > yMax) {
                                    maxData = yMax
                                    minData = yMax - yDiffSpace * 2
                                }
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    max(maxData, yMin),
                                                    max(minData, yMin),
                                                    getSportStrengthBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.MAX_OXY -> {
                        if (item.maxOxy > 0) {
                            // This divides by maxOxyCount without checking it. The check above is
                            // only on maxOxy.
                            val current = item.maxOxy.toFloat() / item.maxOxyCount
                            var maxData = current + yDiffSpace
                            var minData = current - yDiffSpace
                            if (minData < yMin) {
                                maxData += yMin - minData
                                minData = yMin
                            } else if (maxData > yMax) {
                                minData -= maxData - yMax
                                maxData = yMax
                            }
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(maxData, yMin),
                                                max(minData, yMin),
                                                getMaxOxyBarColor(),
                                                0f,
                                                radius,
                                                radius,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        current
                                )
                            barDataList.add(mainData)
                        }
                    }
                    SportDataType.EFFECT -> {
                        // An item with effectScore below 1 is skipped. After averaging, the bar is
                        // also drawn only when the average is above 1, so an average of exactly 1
                        // draws nothing.
                        if (item.effectScore >= 1) {
                            val current = item.effectScore / item.effectScoreCount
                            var maxData = current + yDiffSpace
                            var minData = current - yDiffSpace
                            if (minData < yMin) {
                                maxData += yMin - minData
                                minData = yMin
                            } else if (maxData > yMax) {
                                minData -= maxData - yMax
                                maxData = yMax
                            }
                            if (current > 1) {
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    maxData,
                                                    minData,
                                                    getSportEffectBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.PACE -> {
                        if (item.paceCount > 0) {
                            val current =
                                if (mIsKm) item.pace.toFloat() / item.paceCount else item.pace.toFloat() / item.paceCount * TIMES_TO_KM.toFloat()
                            if (current > 0) {
                                var maxData = current + yDiffSpace
                                var minData = current - yDiffSpace
                                if (minData < yMin) {
                                    maxData += yMin - minData
                                    minData = yMin
                                } else if (maxData > yMax) {
                                    minData -= maxData - yMax
                                    maxData = yMax
                                }
                                // Pace is plotted upside down, so a faster (smaller) pace draws
                                // higher: each end is mirrored around the axis with y' = yMax - (y
                                // - yMin). With yMin 0, yMax 100 and a band 20..30, the band is
                                // drawn at 70..80. After mirroring, minData is the upper edge,
                                // which is why it goes first in the DataBean below.
                                minData = max(yMax - (minData - yMin), yMin)
                                maxData = max(yMax - (maxData - yMin), yMin)
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    max(minData, yMin),
                                                    max(maxData, yMin),
                                                    getPaceBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.DISTANCE -> {
                        if (item.distance > 0) {
                            val current = item.distance / 1000f
                            // Short distances are raised to a minimum height so they stay visible.
                            // The value used is yDiffSpace * 2 itself and not yMin plus that
                            // amount, so it relies on max(data, yMin) below. The raw distance in
                            // meters is passed as the bar value, while the height is in
                            // kilometers.
                            val data = if (current - yMin < yDiffSpace * 2) {
                                yDiffSpace * 2
                            } else current
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(data, yMin),
                                                yMin,
                                                getDistanceBarColor(),
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.distance
                                )
                            barDataList.add(mainData)
                        }
                    }
                    else -> {}
                }
            }
        }
        withContext(Dispatchers.Main) {
            applyNonSportDurationChartData(endPageNum, this@SportListPresenter, resultList)
        }
    }

}
