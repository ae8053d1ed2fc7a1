package com.vallelia.life.module.home.rate.vertical

/**
 * Hides the recent 30-day silent section in the view.
 */
private suspend fun hideRecent30SilentLay(presenter: RateDetailPresenter) {
    presenter.mView.setRecent30SilentLayVisibility(false)
}
