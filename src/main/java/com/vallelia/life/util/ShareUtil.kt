package com.vallelia.life.util

import com.vallelia.common.log.LogPathImpl

/**
 * Pictures of the app's screens made for sharing.
 */
class ShareUtil {

    companion object {
        /**
         * Where the last picture made for sharing is kept.
         */
        @JvmStatic
        val path: String
            get() = LogPathImpl.getInstance().cachePath + "share_picture.png"
    }
}
