package com.vallelia.life.module.home.bodyelectricity

/**
 * The failure callback still receives the list, as month and week do.
 */
suspend fun BodyElectricityDetailPresenter.notifyYearChartFailed(
    chartDatalist: MutableList<BodyElectricityMulColorBarData>
) {
    mView.onLoadAreaChartFailed(chartDatalist)
}
