/*
 * Packages a presenter and a bar list as a suspend function of CoroutineScope, so a coroutine can
 * deliver the bars through onLoadAreaChartSuccess, the same callback the week area loader uses.
 */
package com.vallelia.life.module.home.rate.vertical

import kotlinx.coroutines.CoroutineScope

internal class RateWeekSleepAreaChartLoad(private val presenter: RateDetailPresenter,
                                          private val chartList: List<RateMulColorBarData>) :
        suspend (CoroutineScope) -> Unit {

    /**
     * Passes the bar list straight to onLoadAreaChartSuccess; the scope argument is unused and the
     * cast fails for other view types.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        presenter.mView.onLoadAreaChartSuccess(chartList)
    }
}
