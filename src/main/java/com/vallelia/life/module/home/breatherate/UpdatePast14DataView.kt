package com.vallelia.life.module.home.breatherate

import com.vallelia.life.bean.BarChartPoint

/**
 * Both weeks reuse the current week's label list for their axis ends, and each chart range is
 * fixed at indices 0 to 6.
 */
internal fun BreatheRateDetailPresenter.updatePast14DataView(
    summary: String,
    currWeekLabelList: List<Int>,
    currWeekAvg: Float,
    currWeekAvgShowValue: String,
    currWeekChartList: List<BarChartPoint>,
    currWeekBottomLabelList: List<String>,
    currWeekBottomDate: String,
    lastWeekAvg: Float,
    lastWeekAvgShowValue: String,
    lastWeekChartList: List<BarChartPoint>,
    lastWeekBottomLabelList: List<String>,
    lastWeekDate: String
) {
    // first() and last() throw on an empty currWeekLabelList, so callers must pass at least one
    // label.
    mView.updatePast14Data(
        summary,
        0,
        6,
        currWeekLabelList.first(),
        currWeekLabelList.last(),
        currWeekAvg,
        currWeekAvgShowValue,
        currWeekChartList,
        currWeekBottomLabelList,
        currWeekBottomDate,
        0,
        6,
        currWeekLabelList.first(),
        currWeekLabelList.last(),
        lastWeekAvg,
        lastWeekAvgShowValue,
        lastWeekChartList,
        lastWeekBottomLabelList,
        lastWeekDate
    )
}
