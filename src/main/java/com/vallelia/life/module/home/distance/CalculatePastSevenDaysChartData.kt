package com.vallelia.life.module.home.distance

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import kotlin.jvm.internal.Ref

/**
 * Shows the 7-day chart only when some distance exists, and the average is taken over valid days
 * only.
 */
suspend fun DistanceDetailPresenter.calculatePastSevenDaysChartData(
    totalDistance: Ref.FloatRef,
    totalValidCount: Ref.IntRef,
    chartList: List<HistogramData>,
    labels: List<String>
) {
    if (totalDistance.element > 0) {
        // A positive total with a zero count still yields 0 rather than a division by zero.
        val avgDistance = if (totalValidCount.element == 0) {
            0f
        } else {
            NumUtil.float2float(convertDistanceByUnit(totalDistance.element / totalValidCount.element))
        }
        mView.updateSevenChartVisibility(true)
        mView.updateSevenChartData(chartList, labels, avgDistance)
        // The key_6552 text takes one argument, the average with two decimals followed by the
        // unit.
        mView.updateSevenCompareComment(
            String.format(
                LanguageUtil.getLanguageText(R.string.key_6552),
                NumUtil.save2Point(avgDistance) + distanceUnit
            )
        )
    } else {
        mView.updateSevenChartVisibility(false)
    }
}
