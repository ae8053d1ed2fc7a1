package com.vallelia.life.module.home.sleep

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.database.model.ServiceMusicInfo
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData

import kotlin.Pair

/**
 * View contract for the sleep detail screen. The four type arguments fix the data list types that
 * the base detail view works with. Every on...CalculateComplete callback hands over a finished
 * chart: axis ranges, data, labels and a headline value.
 */
interface ISleepDetailView : IBaseDetailView<List<SleepColumnarMulDataBean>,
        List<SleepColumnarMulDataBean>, List<SleepColumnarDataBean>,
        List<SleepColumnarMulDataBean>> {
    /**
     * Each switch method selects which sleep metric chart is shown. The matching
     * on...CalculateComplete callbacks then deliver that chart's data.
     */
    fun switchToNormalSleepChart()
    fun switchToSleepRateChart()
    fun switchToSleepBreatheRateChart()
    fun switchToSleepBreatheChart()
    fun switchToSleepPressureChart()
    fun switchToSleepBloodOxyChart()
    fun switchToSleepBodyTemperatureChart()
    fun switchToSleepAmbientVolumeChart()

    fun getUserId(): Long

    /**
     * The x range is Int and the y range is Float, matching the other day callbacks in this
     * contract.
     */
    fun onSleepLawChange(changeAvgValue: Int, chartList: List<SilentRateLawChart.ChartData>, xMin: Int, xMax: Int, yMin: Float, yMax: Float)

    fun onStartSleepPast7(
        startSleepMinute: Int,
        chartList: List<SilentRateLawChart.ChartData>,
        bottomLabelList: List<String>,
        xMin: Float,
        xMax: Float,
        yMin: Float,
        yMax: Float
    )

    fun onSleepQuantityPast7(score: Int, bottomLabelList: List<String>?, chartList: List<AmbientVolumePassedChartView.ChartBean>?)
    fun onSleepDurationPast7(sleepDurationAvg: Int, chartList: List<AmbientVolumePassedChartView.ChartBean>?, bottomLabelList: List<String>?)
    /**
     * Delivers two charts at once, split into left and right. Each side carries its own score,
     * axis ranges, points, labels and date string, so the two halves can be scaled independently.
     */
    fun onSleepQuantityPast14(
        leftScore: Int,
        leftXMin: Int,
        leftXMax: Int,
        leftYMin: Float,
        leftYMax: Float,
        leftData: MutableList<BarChartPoint>,
        leftBottomLabelList: MutableList<String>,
        leftDate: String,
        rightScore: Int,
        rightXMin: Int,
        rightXMax: Int,
        rightYMin: Float,
        rightYMax: Float,
        rightData: MutableList<BarChartPoint>,
        rightBottomLabelList: MutableList<String>,
        rightDate: String
    )

    /**
     * Same left and right split as the quantity version, except each side leads with an average
     * sleep duration. The parameter order differs from onSleepQuantityPast14, so pass arguments by
     * name when calling.
     */
    fun onSleepDurationPast14(
        leftAvgSleepDuration: Int,
        leftDate: String,
        leftXMin: Int,
        leftXMax: Int,
        leftYMin: Float,
        leftYMax: Float,
        leftBottomLabelList: MutableList<String>,
        leftData: MutableList<BarChartPoint>,
        rightAvgSleepDuration: Int,
        rightDate: String,
        rightXMin: Int,
        rightXMax: Int,
        rightYMin: Float,
        rightYMax: Float,
        rightBottomLabelList: MutableList<String>,
        rightData: MutableList<BarChartPoint>
    )

    fun onSleepQuantityMonthCompare(
        currMonthScore: Int,
        currMonthLabel: String,
        preMonthScore: Int,
        preMonthLabel: String
    )

    fun onMonthSleepDuration(
        currMonthLabel: String?,
        currMonthSleepDurationAvg: Int,
        preMonthLabel: String?,
        preMonthSleepDurationAvg: Int
    )

    /**
     * The day-level heart rate callback. Unlike the other day callbacks, its lists are non-null,
     * so an implementation may iterate them without null checks.
     */
    fun onSleepHeartRateDayCalculateComplete(
        date: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        desc: String,
        listData: List<SleepColumnarDataBean>,
        pressRateList: List<RateMulColorCubicData>,
        sleepDurationList: List<Pair<Int, Int>>,
        bottomLabelList: List<String>,
        leftLabelList: List<String>
    )

    /**
     * From here on, most day callbacks take nullable lists. Implementations must handle null for
     * data, labels and sleep duration ranges.
     */
    fun onBloodOxyDayCalculateComplete(
        date: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    fun onBreatheDayCalculateComplete(
        date: String?,
        score: Int,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    fun onBodyTemperatureDayCalculateComplete(
        date: String?,
        maxBodyTemperature: Float,
        minBodyTemperature: Float,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    fun onBreatheRateDayCalculateComplete(
        date: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    fun onSleepPressureDayCalculateComplete(
        date: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    /**
     * sleepDurationList is a MutableList here, while the other day callbacks take a read-only
     * List. Code that passes a read-only list must convert it first.
     */
    fun onAmbientVolumeDayCalculateComplete(
        date: String?,
        ambientVolumeAvg: Int,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarDataBean>?,
        chartList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: MutableList<Pair<Int, Int>>?
    )

    fun onNormalSleepDayCalculateComplete(
        date: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        sleepHour: Int,
        sleepMinute: Int,
        listData: List<SleepColumnarDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?,
        sleepDurationList: List<Pair<Int, Int>>?
    )

    /**
     * Each stage duration is nullable, so a missing stage can be told apart from a zero duration.
     * supportMovement tells the view whether the moveDuration value applies.
     */
    fun onDaySleepAnalyze(
        date: String?,
        awakeDuration: Int?,
        moveDuration: Int?,
        lightDuration: Int?,
        deepDuration: Int?,
        supportMovement: Boolean
    )

    /**
     * score and desc may be null. percent is a non-null Int.
     */
    fun onDaySleepScoreCalculateComplete(score: Int?, desc: String?, percent: Int)
    fun updateScientificSleepVisibility(visible: Boolean)

    fun updateSleepTypeValue(
        sleepRateValue: Float,
        sleepBreathRateValue: Float,
        sleepPressureValue: Float,
        sleepOxValueValue: Float,
        sleepVolumeValueValue: Float,
        sleepBodyTemperatureValueValue: Float,
        sleepBreathValueValue: Float
    )

    fun updateSleepMusicEntity(mySleepMusicEntity: MutableList<ServiceMusicInfo>)

    /**
     * Takes an index into the day's sleep segments. The shown contract does not check the range,
     * so callers must pass an index that exists.
     */
    fun updateDayMulSleepDuration(index: Int)
    /**
     * Week, month and year callbacks take multi-value columns (SleepColumnarMulDataBean) and a
     * date range string instead of a single date.
     */
    fun onSleepHeartRateWeekCalculateComplete(
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        desc: String,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onSleepHeartRateMonthCalculateComplete(
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        desc: String,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onSleepHeartRateYearCalculateComplete(
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        desc: String,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBloodOxyWeekCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    /**
     * The month and year blood oxygen callbacks pass a nullable maxBloodOxy string where the week
     * version passes desc. Do not swap them when wiring the views.
     */
    fun onBloodOxyMonthCalculateComplete(
        dateArea: String?,
        maxBloodOxy: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBloodOxyYearCalculateComplete(
        dateArea: String?,
        maxBloodOxy: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheRateWeekCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheRateMonthCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheRateYearCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    /**
     * Sleep pressure and breathe callbacks take SleepPressureLineDataBean line data, not
     * RateMulColorBarData bars.
     */
    fun onSleepPressureWeekCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onSleepPressureMonthCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onSleepPressureYearCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    /**
     * The listData parameter is a MutableList in this callback and in the body temperature week,
     * month and year callbacks. The other aggregate callbacks take a List.
     */
    fun onAmbientVolumeWeekCalculateComplete(
        dateArea: String?,
        ambientVolumeAvg: Int,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: MutableList<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onAmbientVolumeMonthCalculateComplete(
        dateArea: String?,
        ambientVolumeAvg: Int,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onAmbientVolumeYearCalculateComplete(
        dateArea: String?,
        ambientVolumeAvg: Int,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheWeekCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheMonthCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBreatheYearCalculateComplete(
        dateArea: String?,
        desc: String,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        pressRateList: List<SleepPressureLineDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBodyTemperatureWeekCalculateComplete(
        dateArea: String?,
        maxBodyTemperature: Float,
        minBodyTemperature: Float,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: MutableList<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBodyTemperatureMonthCalculateComplete(
        dateArea: String?,
        maxBodyTemperature: Float,
        minBodyTemperature: Float,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: MutableList<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onBodyTemperatureYearCalculateComplete(
        dateArea: String?,
        maxBodyTemperature: Float,
        minBodyTemperature: Float,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: MutableList<SleepColumnarMulDataBean>?,
        pressRateList: List<RateMulColorBarData>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    /**
     * Normal sleep aggregate callbacks pass the average both as hour and minute Ints and as a
     * preformatted string. The caller should keep the two consistent.
     */
    fun onNormalSleepWeekCalculateComplete(
        sleepHour: Int,
        sleepMinute: Int,
        sleepAvgDuration: String,
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onNormalSleepMonthCalculateComplete(
        sleepHour: Int,
        sleepMinute: Int,
        sleepAvgDuration: String,
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )

    fun onNormalSleepYearCalculateComplete(
        sleepHour: Int,
        sleepMinute: Int,
        sleepAvgDuration: String,
        dateArea: String?,
        xMin: Int,
        xMax: Int,
        yMin: Float,
        yMax: Float,
        listData: List<SleepColumnarMulDataBean>?,
        bottomLabelList: List<String>?,
        leftLabelList: List<String>?
    )
}
