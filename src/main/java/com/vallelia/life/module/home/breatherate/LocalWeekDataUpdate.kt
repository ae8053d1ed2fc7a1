package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.FloatBarPoint
import kotlin.jvm.internal.Ref

fun BreatheRateDetailPresenter.applyLocalWeekData(dateList: List<String>, leftLabelList: List<String>, dateArea: String, totalMaxValue: Ref.IntRef, totalMinValue: Ref.IntRef, avgShowValue: String, showChartAnimator: Boolean, chartList: List<FloatBarPoint>) {
    // X axis runs over date indices 0..size-1, one slot per entry in dateList; an empty list would
    // give a max of -1.
    mView.setXMaxValue(dateList.size - 1)
    mView.setXMinValue(0)
    // Y range comes from the label ends, so leftLabelList must be ascending numeric strings and
    // non-empty; last() throws on empty.
    mView.setYMaxValue(leftLabelList.last().toInt())
    mView.setYMinValue(leftLabelList.first().toInt())
    mView.setLeftLabelList(leftLabelList)
    mView.setBottomLabelList(bottomLabelList.toMutableList())
    mView.updateTopView(dateArea, totalMaxValue.element.toString(), totalMinValue.element.toString(), avgShowValue)
    mView.onLoadSuccessByWeek(showChartAnimator, chartList)
}
