/*
 * Run as a suspend block that takes a coroutine scope, it turns the month view off through the
 * presenter's current view.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Hides the month view; the counterpart of the block that shows it.
 */
internal class BreatheRateHideMonth(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.updateMonthVisiblity(false)
    }
}
