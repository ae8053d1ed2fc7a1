package com.vallelia.life.module.sport.sportlist

class NonSportDurationChartRefreshTask constructor(
    private val presenter: SportListPresenter,
    private val chartDataList: MutableList<SportListPresenter.ChartData>
) {
    /**
     * Sets the chart's base values before replacing the data, so the new list is drawn against an
     * x range running from 0 to xMaxValue.
     */
    operator fun invoke() {
        presenter.view?.refreshChartBaseData(0f, presenter.getXMaxValue().toFloat())
        presenter.view?.refreshChart(chartDataList)
    }
}
