package com.vallelia.life.module.sport.history.altitudenew

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.BaseCharBean

/**
 * Receives display-ready values from AltitudeNewPresenter; Y bounds and labels are in metres, and
 * the labels are converted for display only.
 */
interface IAltitudeNewView: IBaseView {
    fun setXlabelUnit(xLabelUnit: String?)
    fun setYLabelList(yLabelList: List<String>)
    fun setXLabelList(xLabelList: List<String>)
    fun setAltitudeList(baseCharBeans: List<BaseCharBean>)
    fun setXMinValue(xMinValue: Int)
    fun setXMaxValue(xMaxValue: Int)
    fun setYMaxValue(altitudeYMaxValue: Int)
    fun setYMinValue(altitudeYMinValue: Int)
    fun setAltitudeMaxValue(maxValue: String)
    fun setAltitudeMinValue(minValue: String)
    /**
     * Climb and descent are given as whole units, already divided by ten.
     */
    fun setUp(value: Int)
    fun setDown(value: Int)

    fun setTitleUnit(unit: String)
}
