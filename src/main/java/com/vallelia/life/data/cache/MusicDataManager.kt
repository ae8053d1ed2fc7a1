package com.vallelia.life.data.cache

import com.vallelia.ble.LocalDataManager

/**
 * The music on the watch. Only what the device pages call is here; the music part brings the rest
 * of this object.
 */
object MusicDataManager {

    /**
     * Whether the bound watch keeps a music library that the app manages (songs and folders).
     */
    @JvmStatic
    val isSupportMusicListManager: Boolean
        get() = LocalDataManager.getSupportFunctionInfo()?.V3_support_v3_ble_music ?: false
}
