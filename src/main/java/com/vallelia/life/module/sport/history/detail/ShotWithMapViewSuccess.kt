package com.vallelia.life.module.sport.history.detail

/**
 * Passes both the long screenshot path and the GPS picture path, which may be null.
 */
internal fun SportHistoryDetailNewPresenter.notifyMapViewSuccess(
    actionSuccess: (screenLongFileName: String, screentGpsFileName: String?) -> Unit
) {
    actionSuccess(mScreenLongPicturePath, mScreenGpsPicturePath)
}
