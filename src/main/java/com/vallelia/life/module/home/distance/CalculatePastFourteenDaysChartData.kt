package com.vallelia.life.module.home.distance

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Averages each half of the 14-day window and shows the two halves side by side; dateList needs at
 * least 14 entries, indices 0-6 for the farther week and 7-13 for the closer week.
 */
suspend fun DistanceDetailPresenter.calculatePastFourteenDaysChartData(
    farthestDataCount: Ref.IntRef, farthestTotalDistance: Ref.FloatRef,
    closerDataCount: Ref.IntRef, closerTotalDistance: Ref.FloatRef,
    farthestChartList: List<HistogramData>, farLabels: List<String>, dateList: List<String>,
    closerChartList: List<HistogramData>, closeLabels: List<String>
) {
    // A zero count gives an average of 0 instead of dividing by zero.
    val farAvgDistance = if (farthestDataCount.element == 0) {
        0f
    } else {
        NumUtil.float2float(
            convertDistanceByUnit(
                farthestTotalDistance.element / farthestDataCount.element
            )
        )
    }
    val closerAvgDistance = if (closerDataCount.element == 0) {
        0f
    } else {
        NumUtil.float2float(
            convertDistanceByUnit(
                closerTotalDistance.element / closerDataCount.element
            )
        )
    }
    mView.updateFourteenChartVisibility(true)
    mView.updateFourteenFarthestData(
        farAvgDistance,
        farthestChartList,
        farLabels,
        getPast14DateArea(dateList[0], dateList[6])
    )
    mView.updateFourteenCloserData(
        closerAvgDistance,
        closerChartList,
        closeLabels,
        getPast14DateArea(dateList[7], dateList[13])
    )
    // Differences of 0.1 or less count as equal, so small rounding noise does not flip the
    // comparison text.
    if (abs(farAvgDistance - closerAvgDistance) > 0.1) {
        // A larger closer-week average picks key_3430 and a smaller one picks key_3431.
        if (closerAvgDistance > farAvgDistance) {
            mView.updateFourteenCompareComment(
                LanguageUtil.getLanguageText(
                    R.string.key_3430
                )
            )
        } else {
            mView.updateFourteenCompareComment(
                LanguageUtil.getLanguageText(
                    R.string.key_3431
                )
            )
        }
    } else {
        mView.updateFourteenCompareComment(
            LanguageUtil.getLanguageText(
                R.string.key_3432
            )
        )
    }
}
