package com.vallelia.life.module.home.rate.vertical

private suspend fun loadDayChart(
    presenter: RateDetailPresenter,
    chartList: List<RateMulColorCubicData>,
) {
    // The presenter's current rate type goes with the day chart data.
    presenter.mView.onLoadDayChartSuccess(presenter.mRateType, chartList)
}
