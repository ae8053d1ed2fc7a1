package com.vallelia.life.syncdownload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 任务执行完成回调
 */
fun allTaskComplete(): Job {
    // Logs the completion and resets the pull state on the calling thread, before any callback is
    // dispatched.
    DataDownLoadService.printAndSave("所有任务都执行完成了")
    DataDownLoadService.checkAndAdjustDownloadStateWhenStartPull(false)
    // Callbacks run on the main thread; the returned Job lets the caller wait for or cancel the
    // dispatch.
    return GlobalScope.launch(Dispatchers.Main) {
        if (DataDownLoadService.mAllTaskExecutedCallback.isNotEmpty()) {
            for (i in 0 until DataDownLoadService.mAllTaskExecutedCallback.size) {
                // A failing callback, including one that is not an ITaskExecutedTotalCallBack, is
                // skipped so the rest still run.
                try {
                    (DataDownLoadService.mAllTaskExecutedCallback[i] as ITaskExecutedTotalCallBack).onAllTaskCompleted(false)
                } catch (e: Exception) {
                }
            }
        }
        if (DataDownLoadService.mTaskExecutedCallback.isNotEmpty()) {
            for (iTaskCallBack in DataDownLoadService.mTaskExecutedCallback) {
                iTaskCallBack.onTaskComplete()
            }
        }
    }
}
