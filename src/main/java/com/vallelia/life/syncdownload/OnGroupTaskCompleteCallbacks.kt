package com.vallelia.life.syncdownload

import kotlin.jvm.internal.Ref

/**
 * 调用任务执行完成回调的方法
 */
fun notifyGroupTaskComplete(userIdSet: MutableSet<Long>, service: DataDownLoadService,
                            taskIdSet: MutableSet<Long>, homeTask: Ref.BooleanRef) {
    userIdSet.forEach { userId ->
        if (service.historyDataAllComplete(userId)) {
            DataDownLoadService.printAndSave("组任务执行完成taskIdSet=$taskIdSet，同时历史任务执行完成.")
            // Only callbacks registered for this user are notified, and only once all of its
            // history data is complete.
            for (i in 0 until DataDownLoadService.mAllTaskExecutedCallback.size) {
                // A callback that throws, or has the wrong type, is skipped without stopping the
                // loop.
                try {
                    val callBack = DataDownLoadService.mAllTaskExecutedCallback[i] as ITaskExecutedTotalCallBack
                    if (callBack.userId == userId) {
                        callBack.onAllTaskCompleted(homeTask.element)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
