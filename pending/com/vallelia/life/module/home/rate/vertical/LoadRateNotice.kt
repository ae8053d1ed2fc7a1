package com.vallelia.life.module.home.rate.vertical

import com.vallelia.life.database.model.RateNotice
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.RunTimeUtil

private suspend fun loadRateNotice(presenter: RateDetailPresenter, rateNotice: RateNotice?) {
    // A null notice still reports success, passing -1 and a null date so the view can show an
    // empty state.
    rateNotice?.let {
        presenter.mView.onLoadRateNoticeSuccess(
            it.latestValue,
            getShowDateDesc(
                it.date, "yyyy-MM-dd",
                RunTimeUtil.getInstance().dateStyle.mMonthDay
            )
        )
    } ?: presenter.mView.onLoadRateNoticeSuccess(-1, null)
}
