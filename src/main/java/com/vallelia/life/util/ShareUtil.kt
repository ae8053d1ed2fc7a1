/*
 * Turns on-screen views into one saved picture for sharing. shotLongScreen hands the container and
 * views to ScreenUtil, which draws them into a single bitmap, and BitmapUtil writes that bitmap to
 * the one cache file that path names, so each new shot replaces the last.
 */
package com.vallelia.life.util

import android.view.View
import android.view.ViewGroup
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ScreenUtil

/**
 * Pictures of the app's screens made for sharing.
 */
class ShareUtil {

    /**
     * Draws the views one under the other, as wide as the container, into one long picture and
     * keeps it at [path]; false when it could not be written.
     */
    fun shotLongScreen(container: ViewGroup, views: Array<View>): Boolean {
        return BitmapUtil.saveBitmap(ScreenUtil.getTotleScreenShot(container, *views), path)
    }

    companion object {
        /**
         * Where the last picture made for sharing is kept.
         */
        @JvmStatic
        val path: String
            get() = LogPathImpl.getInstance().cachePath + "share_picture.png"
    }
}
