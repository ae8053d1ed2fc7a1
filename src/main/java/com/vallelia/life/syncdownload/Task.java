/*
 * Base of every download task: it holds the task's info, its listener and priority, and the
 * service that runs it. compareTo orders the tasks for the pool, higher priority first. Tasks of
 * equal priority keep their creation order, taken from a global counter. Subclasses implement run
 * and use mListener and mService to report results.
 */
package com.vallelia.life.syncdownload;

/**
 * One request of a download listener, run on the download service's pool: the task with the
 * higher priority runs first, equal priorities in the order they were made.
 */
public abstract class Task implements Runnable, Comparable<Task> {

    /**
     * Creation counter shared by all tasks, guarded by Task.class.
     */
    private static long sSequence;

    /**
     * What a task is: the kind of download it belongs to (TASK_ID_HOME, TASK_ID_CLOUD or
     * TASK_ID_HISTORY of {@link BaseDataDownloadTaskListener}), the download state row it fills
     * (-1 for none) and the group that it was started with.
     */
    public static class TaskInfo {
        private int taskId;
        /**
         * -1 means no download state row.
         */
        private long stateId = -1;
        private int groupId;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public long getStateId() {
            return stateId;
        }

        public void setStateId(long stateId) {
            this.stateId = stateId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        @Override
        public String toString() {
            return "TaskInfo{taskId=" + taskId + ", stateId=" + stateId + ", groupId=" + groupId + "}";
        }
    }

    protected final TaskInfo mTaskInfo;
    protected final BaseDataDownloadTaskListener mListener;
    protected final int mPriority;
    private final long mSequence;
    /**
     * Not final: it is set through setService after construction, and run-time reporting uses it.
     */
    protected DataDownLoadService mService;

    protected Task(TaskInfo taskInfo, BaseDataDownloadTaskListener listener, int priority) {
        mTaskInfo = taskInfo;
        mListener = listener;
        mPriority = priority;
        // Synchronized so tasks built on different threads get distinct, increasing sequence
        // numbers.
        synchronized (Task.class) {
            mSequence = sSequence++;
        }
    }

    public TaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    public BaseDataDownloadTaskListener getListener() {
        return mListener;
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * The service that runs the task and hears how it ends.
     */
    public void setService(DataDownLoadService service) {
        mService = service;
    }

    @Override
    public int compareTo(Task other) {
        if (mPriority != other.mPriority) {
            // The arguments are reversed so higher priorities sort first: priority 5 against 3
            // gives Integer.compare(3, 5) = -1, so the 5 task comes first.
            return Integer.compare(other.mPriority, mPriority);
        }
        // On equal priority the older task (smaller sequence) comes first, so the order stays
        // first in, first out.
        return Long.compare(mSequence, other.mSequence);
    }
}
