package com.vallelia.life.module.home.bodyelectricity

/**
 * Week data goes through the same area chart callback as month and year.
 */
suspend fun BodyElectricityDetailPresenter.notifyWeekChartLoaded(chartList: MutableList<BodyElectricityMulColorBarData>) {
    mView.onLoadAreaChartSuccess(chartList)
}
