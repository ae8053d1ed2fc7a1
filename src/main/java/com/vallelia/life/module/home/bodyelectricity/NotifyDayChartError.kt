package com.vallelia.life.module.home.bodyelectricity

/**
 * Uses the same callback as notifyDayChartFailed, so the view cannot tell the two apart.
 */
suspend fun BodyElectricityDetailPresenter.notifyDayChartError() {
    mView.onLoadDayChartFailed()
}
