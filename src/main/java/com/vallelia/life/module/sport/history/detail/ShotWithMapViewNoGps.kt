package com.vallelia.life.module.sport.history.detail

/**
 * Reports only the long screenshot; the GPS path is always null.
 */
internal fun SportHistoryDetailNewPresenter.notifyMapViewNoGps(
    actionSuccess: (screenLongFileName: String, screentGpsFileName: String?) -> Unit
) {
    actionSuccess(mScreenLongPicturePath, null)
}
