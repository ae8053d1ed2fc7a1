package com.vallelia.life.module.home.breatherate

/**
 * Hides only the 14-day section and leaves the 7-day section unchanged.
 */
internal fun BreatheRateDetailPresenter.hidePast14() {
    mView.updatePast14Visiblity(false)
}
