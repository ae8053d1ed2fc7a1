package com.vallelia.life.module.home.bodyelectricity

/**
 * Area chart success callback, shared with the week and year loaders.
 */
suspend fun BodyElectricityDetailPresenter.notifyMonthChartLoaded(
    chartDatalist: MutableList<BodyElectricityMulColorBarData>
) {
    mView.onLoadAreaChartSuccess(chartDatalist)
}
