/*
 * Wraps a presenter and a list of line data beans as a suspend function; when a coroutine runs it
 * in any scope, the list goes unchanged to the view's silent area chart callback.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateWeekSilentAreaChartLoad(private val presenter: RateDetailPresenter,
                                           private val chartList: List<RateLineDataBean>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Delivers the silent line data to the view unchanged; the cast to IRateDetailView throws a
     * ClassCastException on any other view type.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadSilentAreaChartSuccess(chartList)
    }
}
