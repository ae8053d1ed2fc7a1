/*
 * Holds a presenter and a ready multi-color bar list as a suspend function of CoroutineScope, so a
 * coroutine can run it to push that list to the presenter's view as the area chart result.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateWeekAreaChartLoad(private val presenter: RateDetailPresenter,
                                     private val chartList: List<RateMulColorBarData>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Runs with the given scope ignored; hands the prepared bar list to the view, and the cast
     * throws if mView is not an IRateDetailView.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadAreaChartSuccess(chartList)
    }
}
