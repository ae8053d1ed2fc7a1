package com.vallelia.life.module.home

import android.view.View
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.module.home.bodyelectricity.BodyElectricityMulColorCubicData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData
import com.vallelia.life.module.sport.map.BaseMap

/**
 * Supplies the data each home-screen card renders. Each nullable property is one card, and null
 * means that card has nothing to show. Because it extends View.OnClickListener, the same object
 * also handles clicks on the cards.
 */
interface IHomeDataCallback : View.OnClickListener {

    fun getRecentWeight(): WeightBean?
    data class WeightBean(
        var value: String = "",
        var unit: String = "",
        var desc: String = "",
        val timeDesc: String
    )

    fun getTodayDistance(): DistanceBean?
    data class DistanceBean(
        var value: String = "",
        var unit: String = "",
        val timeDesc: String,
        var yMax: Float = 0f,
        val chartList: MutableList<BarChartPoint>
    )

    fun getTodayStep(): StepBean?
    data class StepBean(
        var value: String = "",
        var unit: String = "",
        var targetProgress: String = "",
        var timeDesc: String = "",
        var chartList: List<BarChartPoint>,
        var yMax: Int = 0
    )

    /**
     * The progress value and propertyList feed a RadiusProgressBar. The list holds the dividers
     * drawn on the ring, and value and unit are the text shown beside it.
     */
    fun getRecentBodyTemp(): BodyTempBean?
    data class BodyTempBean(
        var progress: Int,
        var value: String,
        var unit: String,
        var timeDesc: String,
        var propertyList: MutableList<RadiusProgressBar.DividerProperty>
    )

    fun getRecentAmbientVolume(): VolumeBean?
    data class VolumeBean(val value: Int, val unit: String, val timeDesc: String)

    fun getRecentPressure(): PressureBean?
    data class PressureBean(
        val value: String,
        val state: String,
        val timeDesc: String,
        val chartList: MutableList<BarChartPoint>
    )

    fun getRecentOxyUptake(): OxyUptakeBean?
    data class OxyUptakeBean(
        var value: String,
        var unit: String,
        var timeDesc: String,
        var state: String,
        val propertyList: MutableList<RadiusProgressBar.DividerProperty>
    )

    /**
     * The xMin, xMax, yMin and yMax values set the chart axis range for chartList.
     */
    fun getTodayCalorie(): CalorieBean?
    data class CalorieBean(
        val xMin: Int,
        val xMax: Int,
        val yMin: Float,
        val yMax: Float,
        val value: String,
        val unit: String,
        val targetDesc: String,
        val timeDesc: String,
        val chartList: MutableList<BarChartPoint>
    )

    /**
     * The pressure readings are kept as Int rather than preformatted strings. The state text is
     * supplied separately in state.
     */
    fun getRecentBloodPressure(): BloodPressureBean?
    data class BloodPressureBean(
        var shrinkValue: Int,
        var stretchValue: Int,
        var timeDesc: String,
        var state: String,
        val propertyList: MutableList<RadiusProgressBar.DividerProperty>
    )

    fun getRecentHrvData(): HRVBean?
    data class HRVBean(
        val value: String,
        val unit: String,
        val timeDesc: String,
        val chartList: MutableList<RateMulColorBarData>
    )

    fun getRecentBodyPower(): BodyPowerBean?
    data class BodyPowerBean(
        val value: String,
        val unit: String,
        var timeDesc: String,
        val chartList: MutableList<BodyElectricityMulColorCubicData>
    )

    fun getRecentBreatheRate(): BreatheRateBean?
    data class BreatheRateBean(
        val value: String,
        val unit: String,
        val xMin: Float,
        val xMax: Float,
        val yMin: Float,
        val yMax: Float,
        val timeDesc: String,
        val chartList: MutableList<FloatBarPoint>
    )

    /**
     * This is the only card property that is not nullable. With no fitness data it holds an empty
     * list, so callers iterate it without a null check.
     */
    fun getTodayFitness(): List<FitnessBean>
    data class FitnessBean(
        var value: Int = 0,
        var target: Int = 0,
        var unit: String? = null,
        var timeDesc: String? = null
    )

    fun getRecentHeartRate(): RateBean?
    data class RateBean(
        val value: String,
        val unit: String,
        val timeDesc: String,
        val chartList: MutableList<RateMulColorCubicData>
    )

    fun getRecentBloodOxy(): BloodOxyBean?
    data class BloodOxyBean(
        val value: Int,
        val unit: String,
        val timeDesc: String,
        val propertyList: MutableList<RadiusProgressBar.DividerProperty>
    )

    /**
     * Sleep time is split into hour and minute, and each has its own unit label.
     */
    fun getRecentSleep(): SleepBean?
    data class SleepBean(
        var hour: Int = 0,
        var hourUnit: String? = null,
        var minute: Int = 0,
        var minuteUnit: String? = null,
        var timeDesc: String,
        val propertyList: MutableList<RadiusProgressBar.DividerProperty>
    )

    /**
     * Only type is required and fixed. sportImg defaults to -1 when no image is set, and latList
     * carries the track points used by map.
     */
    fun getRecentSportRecord(): SportBean?
    data class SportBean(
        val type: Int,
        var sportImg: Int = -1,
        var totalDistance: Int = 0,
        var totalSeconds: Int = 0,
        var value: String = "",
        var unit: String = "",
        var timeDesc: String = "",
        var latList: MutableList<LatLngBean>
    )

    /**
     * The value is a CharSequence, so it can carry styled text, unlike the plain String values on
     * the other cards.
     */
    fun getRecentMenstrual(): MenstrualBean?
    data class MenstrualBean(
        var value: CharSequence = "",
        var distance: Int = 0,
        var cycleLength: Int = 0,
        var menstrualLength: Int = 0,
        var fertileLength: Int = 0,
        val timeDesc: String
    )

    /**
     * Typed with a star projection, so callers can read the map as BaseMap<View, *> but cannot
     * pass values in for its second type parameter.
     */
    fun getMap(): BaseMap<View, *> //地图
}
