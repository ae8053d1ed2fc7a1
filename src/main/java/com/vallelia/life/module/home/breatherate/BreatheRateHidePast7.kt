/*
 * Each time the block is invoked, it turns the past-7 view off through the presenter's view;
 * running it twice just repeats the same hide.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the past-7 view; a suspend block taking the scope, so it can run inside a coroutine
 * launch.
 */
internal class BreatheRateHidePast7(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.updatePast7Visiblity(false)
    }
}
