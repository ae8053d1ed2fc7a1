/*
 * Holds a presenter and a year bar list as a suspend function, so a coroutine can run it and hand
 * the bars to onLoadAreaChartSuccess, the callback the other bar loaders also use.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateYearSleepAreaChartLoad(private val presenter: RateDetailPresenter,
                                          private val chartDataList: List<RateMulColorBarData>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Passes the year bar list to the view unchanged, ignoring the scope; mView must implement
     * IRateDetailView or the cast throws.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadAreaChartSuccess(chartDataList)
    }
}
