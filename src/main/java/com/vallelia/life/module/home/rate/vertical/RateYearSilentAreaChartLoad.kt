/*
 * Binds a presenter to a year's line data beans as a suspend function of CoroutineScope; running
 * it in a coroutine passes that list to the view's silent area chart callback.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateYearSilentAreaChartLoad(private val presenter: RateDetailPresenter,
                                           private val chartDataList: List<RateLineDataBean>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Sends the year silent line data to onLoadSilentAreaChartSuccess; the scope is ignored and
     * the cast throws for other views.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadSilentAreaChartSuccess(chartDataList)
    }
}
