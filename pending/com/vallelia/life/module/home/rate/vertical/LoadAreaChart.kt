package com.vallelia.life.module.home.rate.vertical

private suspend fun loadAreaChart(
    presenter: RateDetailPresenter,
    chartDatalist: List<RateMulColorBarData>
) {
    // Hands the multi-color bar data to the area chart.
    presenter.mView.onLoadAreaChartSuccess(chartDatalist)
}
