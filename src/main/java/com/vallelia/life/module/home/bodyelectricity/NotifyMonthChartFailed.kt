package com.vallelia.life.module.home.bodyelectricity

/**
 * The failure callback still receives the list, so the view can draw it.
 */
suspend fun BodyElectricityDetailPresenter.notifyMonthChartFailed(chartDatalist: MutableList<BodyElectricityMulColorBarData>) {
    mView.onLoadAreaChartFailed(chartDatalist)
}
