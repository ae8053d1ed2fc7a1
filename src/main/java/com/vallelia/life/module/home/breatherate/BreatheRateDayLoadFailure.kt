/*
 * When run as a suspend block, reports a failed day load by calling the breathe rate view's
 * onDetailLoadFailed.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a failed day load to the view.
 */
internal class BreatheRateDayLoadFailure(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.onDetailLoadFailed()
    }
}
