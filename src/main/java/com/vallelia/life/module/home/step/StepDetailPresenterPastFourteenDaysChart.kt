package com.vallelia.life.module.home.step

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * 更新过去14天的图表
 */
internal fun StepDetailPresenter.updatePastFourteenDaysChart(
    farthestDataCount: Ref.IntRef,
    farthestTotalStep: Ref.IntRef,
    closerDataCount: Ref.IntRef,
    closerTotalStep: Ref.IntRef,
    farthestStepList: ArrayList<HistogramData>,
    farthestLabelList: ArrayList<String>,
    weekOfDate: ArrayList<String>,
    closerStepList: ArrayList<HistogramData>,
    closerLabelList: ArrayList<String>
) {
    // Averages fall back to 0 when a week has no counted days, so the division never runs with a
    // zero divisor.
    val farthestSevenAvg = if (farthestDataCount.element == 0) 0F else farthestTotalStep.element.toFloat() / farthestDataCount.element
    val closerSevenAvg = if (closerDataCount.element == 0) 0F else closerTotalStep.element.toFloat() / closerDataCount.element
    mView.updateFourteenChartVisibility(true)
    // weekOfDate holds 14 entries: indices 0..6 are the earlier week and 7..13 the later week;
    // fewer entries throw.
    mView.updateFourteenFarthestData(farthestSevenAvg.toInt(), farthestStepList, farthestLabelList, getPast14DateArea(weekOfDate[0], weekOfDate[6]))
    mView.updateFourteenCloserData(closerSevenAvg.toInt(), closerStepList, closerLabelList, getPast14DateArea(weekOfDate[7], weekOfDate[13]))
    // Averages within 100 steps count as equal, e.g. 5000 vs 5080 shows the equal text, while 5000
    // vs 5150 shows the higher text.
    if (abs(farthestSevenAvg - closerSevenAvg) > 100) {
        if (closerSevenAvg > farthestSevenAvg) {
            val textHigher = LanguageUtil.getLanguageText(R.string.key_3427)
            mView.updateFourteenCompareComment(textHigher)
        } else {
            val textLess = LanguageUtil.getLanguageText(R.string.key_3428)
            mView.updateFourteenCompareComment(textLess)
        }
    } else {
        val textEqual = LanguageUtil.getLanguageText(R.string.key_3429)
        mView.updateFourteenCompareComment(textEqual)
    }
}
