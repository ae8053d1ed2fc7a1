package com.vallelia.life.module.sport.sportlist

class NonSportDurationChartAppendTask constructor(
    private val endPageNum: Int,
    private val presenter: SportListPresenter,
    private val chartDataList: MutableList<SportListPresenter.ChartData>
) {
    /**
     * A page loaded before the start page goes in front of the chart data and any other page goes
     * after it.
     */
    operator fun invoke() {
        if (endPageNum < presenter.mStartPage) {
            presenter.view?.appendChartBefore(chartDataList)
        } else {
            presenter.view?.appendChartAfter(chartDataList)
        }
    }
}
