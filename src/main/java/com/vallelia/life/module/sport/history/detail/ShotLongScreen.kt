package com.vallelia.life.module.sport.history.detail

import android.view.View
import android.view.ViewGroup
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ScreenUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Creates the cache folder, waits, captures the container into one bitmap and saves it; any
 * exception goes to actionFailed instead.
 */
internal suspend fun SportHistoryDetailNewPresenter.shotLongScreen(
    viewContainer: ViewGroup,
    views: View,
    actionFailed: (failedMessage: String?) -> Unit,
    actionSuccess: (pictureFileName: String) -> Unit
) {
    try {
        val mapPicFile = File(LogPathImpl.getInstance().getCachePath())
        if (!mapPicFile.exists() || !mapPicFile.isDirectory) {
            mapPicFile.mkdirs()
        }
        // Waits 500 ms before capturing so the views have time to finish drawing.
        delay(500)
        val bitmap = ScreenUtil.getTotleScreenShot(viewContainer, views)
        BitmapUtil.saveBitmap(bitmap, mScreenLongPicturePath)
        // Success is delivered on the main thread; failure is called on the caller's thread.
        withContext(Dispatchers.Main) {
            actionSuccess(mScreenLongPicturePath)
        }
    } catch (e: Exception) {
        actionFailed(e.message)
    }
}
