package com.vallelia.life.module.device.music

/**
 * Stand-in for the music part's MusicUploadManager (module/device/music, not yet in the build),
 * with only what the home page calls: the listeners of the transfer of music to the watch, which
 * the transfer itself tells when that part comes.
 */
object MusicUploadManager {

    interface OnMusicTransferListener {
        fun onMusicTransSuccess()

        fun onMusicTransferFailed()

        fun onMusicProgress(progress: Int, index: Int, musicSize: Int, totalSize: Long)
    }

    private val mListeners = mutableListOf<OnMusicTransferListener>()

    fun addMusicTransferListener(onMusicTransferListener: OnMusicTransferListener, forceRefresh: Boolean = false) {
        if (!mListeners.contains(onMusicTransferListener)) {
            mListeners.add(onMusicTransferListener)
        }
    }

    fun removeMusicTransferListener(onMusicTransferListener: OnMusicTransferListener) {
        mListeners.remove(onMusicTransferListener)
    }
}
