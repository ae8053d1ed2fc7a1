/*
 * Extends the shared total callback with the user it concerns, the end of each group and the
 * progress.
 */
package com.vallelia.life.syncdownload;

/**
 * Hears the downloads of one user: the tasks that end, the progress, and the end of a group.
 */
public interface ITaskExecutedTotalCallBack extends IBaseTaskExecutedTotalCallBack {

    Long getUserId();

    /**
     * A group of the user's tasks has ended, with all his history; homeTask tells whether the
     * group fetched the home page's data.
     */
    void onAllTaskCompleted(boolean homeTask);

    /**
     * The share (0 to 100) of the user's data that is downloaded.
     */
    void updateTaskProgress(int progress);

    /**
     * Empty defaults, so an implementer that tracks only progress and group ends need not handle
     * single tasks.
     */
    default void onTaskExecutedSuccess(NewTask.NewTaskInfo taskInfo) {
    }

    default void onTaskExecutedFailed(NewTask.NewTaskInfo taskInfo) {
    }
}
