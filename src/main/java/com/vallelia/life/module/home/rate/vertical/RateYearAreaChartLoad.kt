/*
 * Binds a presenter to one year's multi-color bar list as a suspend function, so launching it in a
 * coroutine delivers that list to the view's area chart callback.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateYearAreaChartLoad(private val presenter: RateDetailPresenter,
                                     private val chartDataList: List<RateMulColorBarData>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Hands the year bar data to the view as is; the coroutine scope is unused and a
     * non-IRateDetailView view throws.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadAreaChartSuccess(chartDataList)
    }
}
