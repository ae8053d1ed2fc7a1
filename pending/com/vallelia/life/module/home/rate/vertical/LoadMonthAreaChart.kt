package com.vallelia.life.module.home.rate.vertical

private suspend fun loadMonthAreaChart(
    presenter: RateDetailPresenter,
    chartDataList: List<RateMulColorBarData>,
) {
    // Month data uses the same view callback as the area chart.
    presenter.mView.onLoadAreaChartSuccess(chartDataList)
}
