package com.vallelia.life.module.sport.history.detail

/**
 * Hands the stored long screenshot path to the callback without taking a new capture.
 */
internal fun SportHistoryDetailNewPresenter.notifyLongScreenSuccess(
    actionSuccess: (pictureFileName: String) -> Unit
) {
    actionSuccess(mScreenLongPicturePath)
}
