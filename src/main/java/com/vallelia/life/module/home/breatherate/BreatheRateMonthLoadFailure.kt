/*
 * Run as a suspend block, it sends the presenter's view its detail-load-failed callback when a
 * month load fails.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a failed month load to the view.
 */
internal class BreatheRateMonthLoadFailure(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.onDetailLoadFailed()
    }
}
