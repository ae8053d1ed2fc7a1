package com.vallelia.life.module.home.breatherate

/**
 * Passes the month comparison to the view unchanged, in the same argument order; no averaging or
 * formatting happens here.
 */
internal fun BreatheRateDetailPresenter.updateMonthDataView(
    summary: String,
    currMonthAvgString: String,
    currMonthAvg: Float,
    lastMonthAvgString: String,
    lastMonthAvg: Float,
    currMonthString: String,
    lastMonthString: String
) {
    mView.updateMonthData(
        summary,
        currMonthAvgString,
        currMonthAvg,
        lastMonthAvgString,
        lastMonthAvg,
        currMonthString,
        lastMonthString
    )
}
