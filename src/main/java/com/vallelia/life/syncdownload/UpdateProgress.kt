package com.vallelia.life.syncdownload

import com.vallelia.life.database.model.DataPullConfigInfo

fun updateProgress(configInfo: DataPullConfigInfo, newProgress: Int) {
    // Progress goes only to callbacks whose userId matches the config's user.
    for (i in 0 until DataDownLoadService.mAllTaskExecutedCallback.size) {
        // Exceptions from a cast or a callback are swallowed per entry, so one bad entry never
        // blocks the others.
        try {
            val callback = DataDownLoadService.mAllTaskExecutedCallback[i] as ITaskExecutedTotalCallBack
            if (callback.userId == configInfo.userId) {
                callback.updateTaskProgress(newProgress)

            }
        } catch (e: Exception) {

        }
    }
}
