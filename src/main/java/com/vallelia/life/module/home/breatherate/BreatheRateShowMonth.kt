/*
 * Run as a suspend block, it turns the month view on through the presenter's view; another block
 * turns the same view off.
 */
package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the month view; carries only the presenter, so it reads the view at the moment it runs.
 */
internal class BreatheRateShowMonth(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.updateMonthVisiblity(true)
    }
}
