package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * All four chart data types are lists of FloatBarPoint, so day, week, month and year share one
 * point model.
 */
interface IBreatheRateDetailView : IBaseDetailView<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>> {

    /**
     * 设置左侧标签值
     */
    fun setLeftLabelList(labelList: List<String>)

    /**
     * 设置底部标签值
     */
    fun setBottomLabelList(labelList: List<String>)


    /**
     * 更新 TopView
     */
    fun updateTopView(date:String, maxValue:String, minValue:String,avgValue: String)


    /**
     * 设置 Y 轴最小值
     */
    fun setYMinValue(minValue: Int)

    /**
     * 设置 Y 轴最大值
     */
    fun setYMaxValue(maxValue: Int)

    /**
     * 更新呼吸率的表现值
     */
    fun updateBreatheRatePerformance(date: String, value: String, propertyList: List<RadiusProgressBar.DividerProperty>, progress: Int, desc: String)

    /**
     * 更新呼吸率过去7天的信息
     */
    fun updatePast7Data(
        xMinValue: Int,
        xMaxValue: Int,
        yMinValue: Int,
        yMaxValue: Int,
        desc: String,
        avgValue: Float,
        avgShowValue: String,
        chartList: List<AmbientVolumePassedChartView.ChartBean>,
        bottomLabelList: List<String>)
    /**
     * 过去7天的显示与隐藏
     */
    fun updatePast7Visiblity(visible: Boolean)



    /**
     * 更新呼吸率过去14天的信息
     */
    fun updatePast14Data(
        desc: String,

        leftXMinValue: Int,
        leftXMaxValue: Int,
        leftYMinValue: Int,
        leftYMaxValue: Int,
        leftAvgValue: Float,
        leftAvgShowValue: String,
        leftChartList: List<BarChartPoint>,
        leftBottomLabelList: List<String>,
        leftDateArea: String,

        rightXMinValue: Int,
        rightXMaxValue: Int,
        rightYMinValue: Int,
        rightYMaxValue: Int,
        rightAvgValue: Float,
        rightAvgShowValue: String,
        rightChartList: List<BarChartPoint>,
        rightBottomLabelList: List<String>,
        rightDateArea: String
    )
    /**
     * 过去14天的显示与隐藏
     */
    fun updatePast14Visiblity(visible: Boolean)


    /**
     * 更新月份的数据
     */
    fun updateMonthData(desc: String, currValue: String, currProgress: Float, preValue: String, preProgress: Float, currMonthLabel: String, preMonthLabel: String)
    /**
     * 月份数据的显示与隐藏
     */
    fun updateMonthVisiblity(visible: Boolean)


}
