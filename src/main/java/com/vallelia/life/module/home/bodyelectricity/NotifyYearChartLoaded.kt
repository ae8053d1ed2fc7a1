package com.vallelia.life.module.home.bodyelectricity

/**
 * Year data uses the same area chart success callback as month and week.
 */
suspend fun BodyElectricityDetailPresenter.notifyYearChartLoaded(
    chartDatalist: MutableList<BodyElectricityMulColorBarData>
) {
    mView.onLoadAreaChartSuccess(chartDatalist)
}
