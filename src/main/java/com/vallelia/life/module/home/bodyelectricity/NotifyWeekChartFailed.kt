package com.vallelia.life.module.home.bodyelectricity

/**
 * Passes the list to the failure callback so the view can still draw it.
 */
suspend fun BodyElectricityDetailPresenter.notifyWeekChartFailed(
    chartList: MutableList<BodyElectricityMulColorBarData>
) {
    mView.onLoadAreaChartFailed(chartList)
}
