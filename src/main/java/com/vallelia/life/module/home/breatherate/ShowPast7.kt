package com.vallelia.life.module.home.breatherate

/**
 * Shows the 7-day section and leaves the 14-day section unchanged.
 */
internal fun BreatheRateDetailPresenter.showPast7() {
    mView.updatePast7Visiblity(true)
}
