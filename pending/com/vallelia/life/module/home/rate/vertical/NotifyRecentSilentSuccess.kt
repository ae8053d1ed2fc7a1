package com.vallelia.life.module.home.rate.vertical

private suspend fun notifyRecentSilentSuccess(presenter: RateDetailPresenter) {
    // Passes the presenter's current day silent value to the view.
    presenter.mView.onGetRecentSilentSuccess(presenter.mDaySilent)
}
