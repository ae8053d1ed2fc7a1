/*
 * Declares a download observer's callbacks: one for each finished task it follows, with an error
 * text on failure, and one when everything is done.
 */
package com.vallelia.life.syncdownload

/**
 * Hears the download tasks of the download state rows that it follows (getFocusTaskList, their
 * ids) and the end of all tasks.
 */
interface ITaskExecutedCallBack {
    fun onTaskExecutedSuccess(taskInfo: NewTask.NewTaskInfo)

    fun onTaskExecutedFailed(taskInfo: NewTask.NewTaskInfo, error: String?)

    fun onTaskComplete()

    fun getFocusTaskList(): MutableList<Long>
}
