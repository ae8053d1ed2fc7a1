package com.vallelia.life.module.home.breatherate

import kotlinx.coroutines.CoroutineScope

/**
 * Reports a failed day load to the view.
 */
internal class BreatheRateDetailPresenterReadLocalDayData2(private val presenter: BreatheRateDetailPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        presenter.mView.onDetailLoadFailed()
    }
}
