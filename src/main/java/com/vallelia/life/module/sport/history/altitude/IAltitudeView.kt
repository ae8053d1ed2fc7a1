package com.vallelia.life.module.sport.history.altitude

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.BaseCharBean

/**
 * Setters the presenter drives for the altitude chart and its max/min readouts.
 */
interface IAltitudeView : IBaseView {

    fun showSportItemAltitude(isVisible: Boolean)
    fun setXlabelUnit(xLabelUnit: String?)
    fun setYLabelList(yLabelList: List<String>?)
    fun setXLabelList(xLabelList: List<String>?)
    /**
     * Null or empty clears the chart series.
     */
    fun setAltitudeList(baseCharBeans: List<BaseCharBean>?)

    fun setAltitudeXMinValue(xMinValue: Int)

    fun setAltitudeXMaxValue(xMaxValue: Int)

    fun setAltitudeYMaxValue(altitudeYMaxValue: Int)

    fun setAltitudeYMinValue(altitudeYMinValue: Int)

    fun setAltitudeMaxValue(MaxValue: String)

    fun setAltitudeMinValue(MinValue: String)
}
