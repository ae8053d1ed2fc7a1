/*
 * Delivers the breathe rate presenter's finished day chart to its view when run as a suspend block
 * that takes a CoroutineScope. It holds everything the presenter computed. When invoked, it sets
 * the X and Y ranges, the labels and the bars, and then fills the top summary. The maximum and
 * minimum are read from their holders only at invoke time.
 */
package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.RunTimeUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes computed day chart data to the view; the max and min arrive as IntRef so values set after
 * capture are read.
 */
internal class BreatheRateDayChartUpdate(private val chartList: List<FloatBarPoint>,
                                                          private val presenter: BreatheRateDetailPresenter,
                                                          private val xMax: Int,
                                                          private val leftLabelList: List<String>,
                                                          private val bottomLabelList: List<String>,
                                                          private val showChartAnimator: Boolean,
                                                          private val totalMaxValue: Ref.IntRef,
                                                          private val totalMinValue: Ref.IntRef,
                                                          private val avgShowValue: String) : suspend (CoroutineScope) -> Unit {
    /**
     * The steps run in this order so the ranges and labels are in place before onLoadSuccessByDay
     * draws the bars and the top view takes the summary.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {

        // An empty chart counts as a failed load, so no axis or top view is updated.
        if (chartList.isEmpty()){
            presenter.mView.onDetailLoadFailed()
        }else {
            presenter.mView.setXMinValue(0)
            presenter.mView.setXMaxValue(xMax)
            // The labels must be numeric and ascending: last is the Y maximum, first the minimum;
            // an empty list would throw here.
            presenter.mView.setYMaxValue(leftLabelList.last().toInt())
            // For example, labels 10, 15 and 20 give a Y min of 10 and a Y max of 20; a label that
            // is not an integer makes toInt throw NumberFormatException.
            presenter.mView.setYMinValue(leftLabelList.first().toInt())
            presenter.mView.setLeftLabelList(leftLabelList)
            presenter.mView.setBottomLabelList(bottomLabelList)
            presenter.mView.onLoadSuccessByDay(showChartAnimator,  chartList)
            // The top-view date shows mStartDate, parsed as yyyy-MM-dd, in the user's date style.
            presenter.mView.updateTopView(getShowDateDesc(presenter.mStartDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonthDay),
                    totalMaxValue.element.toString(),
                    totalMinValue.element.toString(), avgShowValue)
        }
    }
}
