package com.vallelia.life.syncdownload

/**
 * Delegates to the service so failure handling stays in one place.
 */
fun notifyTaskExecutedFailed(service: DataDownLoadService, task: NewTask) {
    service.singleTaskExecutedFailed(task)
}
