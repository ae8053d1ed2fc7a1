/*
 * Runs as a suspend block and only calls the breathe rate view's onDetailLoadFailed, with the same
 * result as the other day failure block.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Same failure report as the other day-load block, used from a different failure branch.
 */
internal class BreatheRateDayTimeRangeFailure(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.onDetailLoadFailed()
    }

}
