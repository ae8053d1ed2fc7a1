package com.vallelia.life.module.sport.history.detail

/**
 * No GPS picture here, so the second path is always null.
 */
internal fun SportHistoryDetailNewPresenter.notifyMapViewNestedNoGps(
    actionSuccess: (screenLongFileName: String, screentGpsFileName: String?) -> Unit
) {
    actionSuccess(mScreenLongPicturePath, null)
}
