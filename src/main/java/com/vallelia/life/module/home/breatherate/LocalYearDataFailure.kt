package com.vallelia.life.module.home.breatherate

/**
 * Year load failure only notifies the view; no axis or label state is reset.
 */
fun BreatheRateDetailPresenter.applyLocalYearDataFailure() {
    mView.onDetailLoadFailed()
}
