package com.vallelia.life.module.home.trend

/**
 * The result list is passed before dismissing loading; both calls are skipped when view is null.
 */
internal suspend fun TrendPresenter.notifyCalculateTrendComplete(){
    view?.onCalculateTrendComplete(mChangeTrendList)
    view?.dismissLoading()
}
