package com.vallelia.life.module.home.rate.vertical

private suspend fun loadSilentAreaChart(
    presenter: RateDetailPresenter,
    chartDataList: List<RateLineDataBean>
) {
    // Hands the silent-rate line data to its area chart.
    presenter.mView.onLoadSilentAreaChartSuccess(chartDataList)
}
