package com.vallelia.life.module.home.step

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * 更新过去七天的图表
 */
internal fun StepDetailPresenter.updatePastSevenDaysChart(
    totalStep: Ref.IntRef,
    totalCount: Ref.IntRef,
    histogramList: ArrayList<HistogramData>,
    labelList: ArrayList<String>
) {
    // A week with zero total steps hides the chart instead of showing a zero average.
    if (totalStep.element > 0) {
        // Rounded rather than truncated, e.g. 6999 steps over 2 days gives 3500.
        val sevenAvgInt = if (totalCount.element == 0) 0 else (totalStep.element.toFloat() / totalCount.element).roundToInt()
        mView.updateSevenChartVisibility(true)
        mView.updateSevenChartData(histogramList, labelList, sevenAvgInt)
        val downCommentString = LanguageUtil.getLanguageText(R.string.key_6551)
        val comment = String.format(downCommentString, sevenAvgInt)
        mView.updateSevenCompareComment(comment)
    } else {
        mView.updateSevenChartVisibility(false)
    }
}
