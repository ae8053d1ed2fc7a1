package com.vallelia.life.module.home.bodyelectricity

/**
 * Reports a day chart failure through the same view callback as notifyDayChartError.
 */
suspend fun BodyElectricityDetailPresenter.notifyDayChartFailed() {
    mView.onLoadDayChartFailed()
}
