package com.vallelia.life.module.home.breatherate

/**
 * Hides the 7-day section before showing the 14-day one, so only one stays visible.
 */
internal fun BreatheRateDetailPresenter.showPast14Only() {
    mView.updatePast7Visiblity(false)
    mView.updatePast14Visiblity(true)
}
