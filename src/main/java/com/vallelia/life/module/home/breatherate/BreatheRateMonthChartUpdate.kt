/*
 * Applies one month chart's axis ranges, labels, summary values and points to the presenter's view
 * in a single pass. The caller computes everything beforehand and passes it in. The max and min
 * arrive as IntRef holders, so the view gets whatever they hold when the block runs, not when it
 * was built. The chart points go out last, after all axes and labels are set.
 */
package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.FloatBarPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Pushes computed month chart data to the view, with X running over days of the month.
 */
internal class BreatheRateMonthChartUpdate(private val presenter: BreatheRateDetailPresenter,
                                                    private val leftLabelList: List<String>,
                                                    private val dateArea: String,
                                                    private val totalMaxValue: Ref.IntRef,
                                                    private val totalMinValue: Ref.IntRef,
                                                    private val avgShowValue: String,
                                                    private val showChartAnimator: Boolean,
                                                    private val chartList: List<FloatBarPoint>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Days start at 1, unlike the day chart, whose X starts at 0.
        presenter.mView.setXMinValue(1)
        // mEndDate must be non-null and end in a two-digit day; for example, ending "-30" gives an
        // X max of 30.
        presenter.mView.setXMaxValue(presenter.mEndDate!!.substring(presenter.mEndDate!!.length - 2).toInt())
        // The first label sets the Y minimum and the last the maximum, so the labels must be
        // numeric.
        presenter.mView.setYMinValue(leftLabelList.first().toInt())
        presenter.mView.setYMaxValue(leftLabelList.last().toInt())
        presenter.mView.setLeftLabelList(leftLabelList)
        // Max and min are shown as plain integer strings, while the average arrives already
        // formatted.
        presenter.mView.updateTopView(dateArea, totalMaxValue.element.toString(),
                totalMinValue.element.toString(), avgShowValue)
        // Passes a copy of the presenter's bottom labels, so the view does not hold the
        // presenter's list.
        presenter.mView.setBottomLabelList(presenter.bottomLabelList.toMutableList())
        presenter.mView.setLeftLabelList(leftLabelList)
        // The week callback draws these month points, and the flag picks whether the chart
        // animates.
        presenter.mView.onLoadSuccessByWeek(showChartAnimator, chartList)
    }
}
