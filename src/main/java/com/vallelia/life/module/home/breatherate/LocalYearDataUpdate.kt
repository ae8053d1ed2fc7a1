package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.FloatBarPoint
import kotlin.jvm.internal.Ref

fun BreatheRateDetailPresenter.applyLocalYearData(leftLabelList: List<String>, dateArea: String, totalMaxValue: Ref.IntRef, totalMinValue: Ref.IntRef, avgShowValue: String, showChartAnimator: Boolean, chartList: List<FloatBarPoint>) {
    // Year view always spans months 1 to 12, independent of how many points chartList holds.
    mView.setXMaxValue(12)
    mView.setXMinValue(1)
    // Same rule as the week view: first and last labels must parse as Int, or toInt() throws.
    mView.setYMaxValue(leftLabelList.last().toInt())
    mView.setYMinValue(leftLabelList.first().toInt())
    mView.setLeftLabelList(leftLabelList)
    mView.setBottomLabelList(bottomLabelList.toMutableList())
    mView.updateTopView(dateArea, totalMaxValue.element.toString(), totalMinValue.element.toString(), avgShowValue)

    mView.onLoadSuccessByYear(showChartAnimator, chartList)
}
