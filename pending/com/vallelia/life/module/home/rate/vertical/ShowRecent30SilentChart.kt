package com.vallelia.life.module.home.rate.vertical

import com.vallelia.life.customview.SilentRateLawChart
import kotlin.jvm.internal.Ref

/**
 * Shows the recent 30-day silent section, then fills it; the range label joins start and end dates
 * with a hyphen.
 */
private suspend fun showRecent30SilentChart(
    presenter: RateDetailPresenter,
    avgValue: Float,
    avgCompareValue: Float,
    infoList: MutableList<SilentRateLawChart.ChartData>,
    startDateText: String,
    endDateText: String,
    comment: String,
    yMin: Ref.FloatRef,
    yMax: Ref.FloatRef,
) {

    presenter.mView.setRecent30SilentLayVisibility(true)
    // yMin and yMax are read once here, so later changes to the refs are not seen.
    presenter.mView.setRecent30SilentChartData(
        avgValue,
        avgCompareValue,
        infoList,
        "${startDateText}-${endDateText}",
        comment,
        yMin.element,
        yMax.element
    )
}
