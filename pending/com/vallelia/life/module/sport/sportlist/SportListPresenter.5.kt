package com.vallelia.life.module.sport.sportlist

import android.graphics.Color
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.sport.sportlist.SportDataType.*
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import java.time.LocalDate
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    val TAG: String = "SportListPresenter"

    private var mDateType = 1
    private val mDayCount: Int = 24/numStep
    private val mWeekCount = 7
    /**
     * The month length is fixed at construction from the current date, not from the month being
     * shown.
     */
    private val mMonthCount: Int = LocalDate.now().lengthOfMonth()

    private var mStartPage: Int = 0
    private var mEndPage: Int = 0

    private lateinit var mDataType: SportDataType

    private val mIsKm = true

    private val mSourceChartInfoMap = mutableMapOf<Int, ChartInfo>()

    private val mDefaultColor = Color.TRANSPARENT

    private val mDefaultHeightRadius = 0.08f

    private suspend fun filterSportDurationChartData() {
        "开始计算运动时长图表展示数据".printAndSave(TAG)
        val sportDurationChartList = mutableListOf<ChartData>()
        val durationBarColor = getSportDurationBarColor()
        val barRadius = getBarRadius()
        for (i in mStartPage..mEndPage) {
            val sourceData = mSourceChartInfoMap[i] ?: continue
            val yValueList = getYLabelList(sourceData.maximInfo)
            val yMin = yValueList.first().toFloat()
            val yMax = yValueList.last().toFloat()
            // yDiff is 8% of the Y span. It is the smallest bar height drawn, so a short session
            // still shows a visible bar. For example, with a 0..120 minute axis, yDiff is 9.6.
            val yDiff = (yMax - yMin) * mDefaultHeightRadius
            val detailData = mutableListOf<RateMulColorBarData>()
            val durationData = mutableListOf<RateMulColorBarData>()
            for (j in sourceData.chartValueList.indices) {
                val valueItem = sourceData.chartValueList[j]
                // Duration is in seconds and the bar height is in minutes. For example, 90 s
                // becomes 1.5, which is raised to yDiff when it is shorter than that.
                if (valueItem.duration > 0) {
                    val barItem = RateMulColorBarData(
                        valueItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                max(valueItem.duration / 60f, yDiff),
                                0f,
                                durationBarColor,
                                0f,
                                barRadius,
                                0f,
                                valueItem.startDate,
                                valueItem.endDate,
                            )
                        ),
                        valueItem.duration.toFloat()
                    )
                    detailData.add(barItem)
                } else {
                    val barItem = RateMulColorBarData(
                        valueItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                yDiff,
                                0f,
                                mDefaultColor,
                                0f,
                                barRadius,
                                0f,
                                valueItem.startDate,
                                valueItem.endDate,
                            )
                        ),
                        0f,
                        false
                    )
                    detailData.add(barItem)
                }
            }
            val xValueList = getXLabelList(sourceData.maximInfo.startDate, sourceData.maximInfo.endDate)
            val yList = convertYLabelList(yValueList, sourceData.maximInfo)
            // The duration chart fills only detailData. durationData stays empty and is passed in
            // its slot.
            val chartData = ChartData(i, durationData, detailData, xValueList, yList, yMin, yMax)
            sportDurationChartList.add(chartData)
        }
        // The X range starts at 0 and ends at getXMaxValue(), one less than the slot count for the
        // date type.
        withContext(Dispatchers.Main) {
            getView()?.refreshChartBaseData(0f, getXMaxValue())
            getView()?.refreshChart(sportDurationChartList)
        }
    }

    private suspend fun filterNonSportDurationChartData() {
        "开始计算非运动时长图表展示数据".printAndSave(TAG)
        val defaultColor = getSportDurationDefaultBarColor()
        val barRadius = getBarRadius()
        val chartList = mutableListOf<ChartData>()
        for (page in mStartPage..mEndPage) {
            val detailData = mutableListOf<RateMulColorBarData>()
            val durationData = mutableListOf<RateMulColorBarData>()
            val pageSourceChartData = mSourceChartInfoMap[page] ?: continue
            val yValueList = getYLabelList(pageSourceChartData.maximInfo)
            // Pace axis is inverted: a lower pace value is drawn higher
            val yMin = when (mDataType) {
                PACE -> if (mIsKm) yValueList.last().toFloat() else yValueList.last().toFloat() * 0.6213712f
                else -> yValueList.first().toFloat()
            }

            val yMax = when (mDataType) {
                PACE -> if (mIsKm) yValueList.first().toFloat() else yValueList.first().toFloat() * 0.6213712f
                else -> yValueList.last().toFloat()
            }
            val yDiff = (yMax - yMin).absoluteValue * mDefaultHeightRadius
            val xValueList = getXLabelList(pageSourceChartData.maximInfo.startDate, pageSourceChartData.maximInfo.endDate)
            val yList = convertYLabelList(yValueList, pageSourceChartData.maximInfo)
            // chartData is added before its lists are filled. Later items still appear in it
            // because ChartData holds these same list instances. Note that detailData and
            // durationData are passed in the reverse order from the duration chart above.
            chartList.add(ChartData(page, detailData, durationData, xValueList, yList, yMin, yMax))

            // The duration overlay is scaled to the duration axis maximum, not to this page's Y
            // axis. The max seconds are rounded to whole minutes, passed through
            // getSportDurationYMax, and converted back to seconds. A duration equal to that
            // maximum reaches yMax.
            val durationMax = getSportDurationYMax((pageSourceChartData.maximInfo.maxSecond / 60f).roundToInt()) * 60
            // yHeightSpace is 1/60 of the Y span. Range bars are at least 2 * yHeightSpace tall.
            // For example, with a 40..220 bpm axis, yHeightSpace is 3, so the minimum bar is 6
            // bpm.
            val yHeightSpace = (yMax - yMin) / 60
            for (index in pageSourceChartData.chartValueList.indices) {
                val dataItem = pageSourceChartData.chartValueList[index]
                if (dataItem.duration > 0) {
                    val barItem = RateMulColorBarData(
                        dataItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                max(((dataItem.duration.toFloat() / durationMax) * (yMax - yMin) + yMin), (yMin + yDiff)),
                                yMin,
                                defaultColor,
                                0f,
                                barRadius,
                                0f,
                                dataItem.startDate,
                                dataItem.endDate
                            )
                        ),
                        dataItem.duration.toFloat()
                    )
                    durationData.add(barItem)
                } else {
                    val barItem = RateMulColorBarData(
                        dataItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                (yMin + yDiff),
                                yMin,
                                mDefaultColor,
                                0f,
                                barRadius,
                                0f,
                                dataItem.startDate,
                                dataItem.endDate
                            )
                        ),
                        0f,
                        false
                    )
                    durationData.add(barItem)
                }
                when (mDataType) {
                    DISTANCE -> {
                        if (dataItem.distance > 0) {
                            // Distance is divided by 1000 before plotting, which gives km if the
                            // source is in metres. Values within 2 * yHeightSpace of yMin are
                            // replaced by 2 * yHeightSpace itself, not by yMin plus that amount.
                            var distance = dataItem.distance / 1000
                            if ((distance - yMin) < yHeightSpace * 2) {
                                distance = yHeightSpace * 2
                            }
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max(distance, yMin),
                                        yMin, getDistanceBarColor(),
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                dataItem.distance
                            )
                            detailData.add(barItem)
                        }
                    }
                    ACTIVE_CALORIE -> {
                        if (dataItem.calorie > 0) {
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max((yMin + yDiff), dataItem.calorie.toFloat()),
                                        yMin,
                                        getCalorieBarColor(),
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                dataItem.calorie.toFloat()
                            )
                            detailData.add(barItem)
                        } else {
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        (yMin + yDiff),
                                        yMin,
                                        mDefaultColor,
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                0f,
                                false
                            )
                            detailData.add(barItem)
                        }
                    }
                    HEART_RATE -> {
                        // A slot is drawn when either heart-rate bound is positive. A zero bound
                        // is lifted to yMin.
                        if (dataItem.maxHeartRate > 0 || dataItem.minHeartRate > 0) {
                            var heartRateMax = max(dataItem.maxHeartRate.toFloat(), yMin.toFloat())
                            var heartRateMin = max(dataItem.minHeartRate.toFloat(), yMin)
                            val diff = heartRateMax - heartRateMin
                            // When max and min are too close, the range is widened evenly around
                            // its centre to 2 * yHeightSpace. If it then crosses an axis end, it
                            // is shifted back inside. Only one end is corrected.
                            if (diff < yHeightSpace * 2) {
                                val spreadDiff = (yHeightSpace * 2 - diff) / 2
                                heartRateMax += spreadDiff
                                heartRateMin -= spreadDiff
                                if (heartRateMin < yMin) {
                                    heartRateMax += yMin - heartRateMin
                                    heartRateMin = yMin.toFloat()
                                } else if (heartRateMax > yMax) {
                                    heartRateMin -= heartRateMax - yMax
                                    heartRateMax = yMax
                                }
                            }
                            // This is the average heart rate shown for the bar. It assumes
                            // heartRateCount is non-zero whenever a bound is positive.
                            val value = dataItem.heartRate.toFloat() / dataItem.heartRateCount
                            val item = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        heartRateMax,
                                        heartRateMin,
                                        getRateBarColor(),
                                        0f,
                                        barRadius,
                                        barRadius,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                value
                            )
                            detailData.add(item)
                        }
                    }
                    MAX_OXY -> {
                        if (dataItem.maxOxy > 0) {
                            // This is the average maxOxy. The bar is centred on it with a height
                            // of 2 * yHeightSpace and is shifted to stay within yMin..yMax.
                            val value = dataItem.maxOxy.toFloat() / dataItem.maxOxyCount
                            var oxyMax = value + yHeightSpace
                            var oxyMin = value - yHeightSpace
                            if (oxyMin < yMin) {
                                oxyMin = yMin
                                oxyMax = yMin + 2 * yHeightSpace
                            } else if (oxyMax > yMax) {
                                oxyMin = yMax - 2 * yHeightSpace
                                oxyMax = yMax
                            }
                            val item = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max(oxyMax, yMin),
                                        max(oxyMin, yMin),
                                        getMaxOxyBarColor(),
                                        0f,
                                        barRadius,
                                        barRadius,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                value
                            )
                            detailData.add(item)
                        }
                    }
                    PACE -> {
                        if (dataItem.paceCount > 0) {
                            // Pace is averaged over paceCount and scaled for miles in the same way
                            // as the axis ends.
                            val paceValue =
                                if (mIsKm) dataItem.pace.toFloat() / dataItem.paceCount
                                else dataItem.pace.toFloat() / dataItem.paceCount * 0.6213712f
                            if (paceValue > 0f) {
                                var paceMax = paceValue + yHeightSpace
                                var paceMin = paceValue - yHeightSpace
                                if (paceMin < yMin) {
                                    paceMin = yMin
                                    paceMax = yMin + 2 * yHeightSpace
                                } else if (paceMax > yMax) {
                                    paceMin = yMax - 2 * yHeightSpace
                                    paceMax = yMax
                                }
                                // Mirror the bar on the inverted pace axis
                                val realPaceMin = yMax - (paceMin - yMin)
                                val realPaceMax = yMax - (paceMax - yMin)
                                paceMin = max(realPaceMin, yMin)
                                paceMax = max(realPaceMax, yMin)

                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            paceMin,
                                            paceMax,
                                            getPaceBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    paceValue
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    SPORT_STRENGTH -> {
                        if (dataItem.strengthCount > 0) {
                            // Strength is divided before conversion to Float. If the fields are
                            // integers, the average is truncated. For example, 7 / 2 gives 3.
                            val value = (dataItem.strength / dataItem.strengthCount).toFloat()
                            if (value > 0f) {
                                var strengthMax = value + yHeightSpace
                                var strengthMin = value - yHeightSpace
                                if (strengthMin < yMin) {
                                    strengthMin = yMin
                                    strengthMax = yMin + 2 * yHeightSpace
                                } else if (strengthMax > yMax) {
                                    strengthMin = yMax - 2 * yHeightSpace
                                    strengthMax = yMax
                                }
                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            max(strengthMax, yMin),
                                            max(strengthMin, yMin),
                                            getSportStrengthBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    value
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    EFFECT -> {
                        // Only scores of at least 1 are considered. The bar is drawn only when the
                        // average is strictly above 1.
                        if (dataItem.effectScore >= 1) {
                            val value = dataItem.effectScore / dataItem.effectScoreCount
                            var effectMax = value + yHeightSpace
                            var effectMin = value - yHeightSpace
                            if (effectMin < yMin) {
                                effectMin = yMin
                                effectMax = yMin + 2 * yHeightSpace
                            } else if (effectMax > yMax) {
                                effectMin = yMax - 2 * yHeightSpace
                                effectMax = yMax
                            }
                            if (value > 1) {
                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            effectMax,
                                            effectMin,
                                            getSportEffectBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    value
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            withContext(Dispatchers.Main) {
                getView()?.refreshNonSportDurationChart(chartList)
            }
        }
    }

    /**
     * This returns the index of the last X slot. Date type 2 is week (7), 3 is month (days in the
     * current month), and anything else is day (24 / numStep).
     */
    fun getXMaxValue(): Int {
        val count = when (mDateType) {
            2 -> mWeekCount
            3 -> mMonthCount
            else -> mDayCount
        }
        return count - 1
    }

}
