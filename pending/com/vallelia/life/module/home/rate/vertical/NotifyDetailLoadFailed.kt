package com.vallelia.life.module.home.rate.vertical

private suspend fun notifyDetailLoadFailed(presenter: RateDetailPresenter) {
    // Tells the view that loading the detail failed.
    presenter.mView.onDetailLoadFailed()
}
