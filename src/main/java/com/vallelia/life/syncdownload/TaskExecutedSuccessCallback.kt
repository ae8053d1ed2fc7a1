package com.vallelia.life.syncdownload

/**
 * 任务执行成功
 */
fun notifyTaskExecutedSuccess(service: DataDownLoadService, task: NewTask) {
    // Delegates to the service so success handling stays in one place.
    service.singleTaskExecutedSuccess(task)
}
