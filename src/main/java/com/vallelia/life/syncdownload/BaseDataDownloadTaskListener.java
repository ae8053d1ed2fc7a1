/*
 * Base of every kind of data the download service pulls for one user. A subclass names its data
 * (tag, server type, URL path) and handles the answers. getTask turns these into a NewTask for a
 * group, while getRequestParams, by default through getDefaultParams, decides how many requests
 * are made and over what range. mRecentDateMap is shared state: latest-data listeners write it and
 * history listeners read it. Progress and logging go through static helpers of
 * DataDownLoadService.
 */
package com.vallelia.life.syncdownload;

import android.text.TextUtils;

import com.vallelia.life.database.model.DataDownLoadState;
import com.vallelia.life.net.BaseUrlInterceptor;
import com.vallelia.life.util.GreenDaoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A kind of data that the download service pulls from the app's server for one user: where it
 * is (type and path), how a request for it is made, and what is done with the answer.
 */
public abstract class BaseDataDownloadTaskListener implements Cloneable {

    /** The kinds of task: the latest data of the home page, the cloud data, the history. */
    public static final int TASK_ID_HOME = 0;
    /**
     * The same values serve as the taskId of tasks and of download state rows; the service starts
     * rows of -2 through history listeners and rows of -1 from the cloud list.
     */
    public static final int TASK_ID_CLOUD = -1;
    public static final int TASK_ID_HISTORY = -2;

    /** The states of a download state row. */
    public static final int STATE_LOADING = 1;
    /**
     * DataDownLoadService moves a row to LOADING when its tasks are built, and to SUCCESS or
     * FAILED when they have all ended.
     */
    public static final int STATE_FAILED = 2;
    public static final int STATE_SUCCESS = 3;
    public static final int STATE_WAIT = 4;

    /** How far back the history of a user without a pull configuration goes. */
    public static final int DEFAULT_HISTORY_DAYS = 365;

    /**
     * For each latest-data listener (its class name), the date of the record that it stored last
     * for each user; the history tasks leave that date alone.
     */
    protected static final Map<String, Map<Long, String>> mRecentDateMap = new ConcurrentHashMap<>();

    /**
     * Fixed at construction; the service uses it to choose headers, count progress and stop a
     * user's tasks.
     */
    private final long userId;
    private final boolean familyUser;
    /**
     * Volatile because stop() may be called on a thread other than the ones running the listener's
     * tasks.
     */
    protected volatile boolean mHasStop;

    public BaseDataDownloadTaskListener(long userId) {
        this(userId, false);
    }

    public BaseDataDownloadTaskListener(long userId, boolean familyUser) {
        this.userId = userId;
        this.familyUser = familyUser;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Whether the user is a family member of the signed-in user, whose data is read with the
     * member's read token.
     */
    public boolean getFamilyUser() {
        return familyUser;
    }

    /** The name of the data, as the download state rows keep it. */
    public abstract String getTaskTag();

    /** The server's service ("health", "user", "running"...). */
    public abstract String getTaskType();

    public abstract String getTaskUrlPath();

    public abstract BaseDataDownloadTaskListener newInstance();

    /**
     * super.clone() makes a shallow copy: the clone keeps the user, the family flag and the
     * current mHasStop value, and shares any referenced objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * The server's answer to one task; returns whether it was taken.
     */
    public abstract boolean onSingleTaskSuccess(Task.TaskInfo taskInfo, String content);

    /**
     * The records of a page of history (the "result" of the answer); returns whether they were
     * taken.
     */
    protected boolean processData(Task.TaskInfo taskInfo, String content) {
        return true;
    }

    public void onSingleTaskFailed(Task.TaskInfo taskInfo) {
        printAndSaveLog("task failed " + taskInfo);
    }

    /**
     * The group that the listener's tasks ran in has ended.
     */
    public void onAllTaskComplete() {
    }

    /**
     * A task of this listener: a GET of its URL with the given parameters.
     */
    public NewTask getTask(int groupId, long stateId, Map<String, String> params, Map<String, String> headerMap,
                           int taskPriority) {
        // The URL is the base URL that formatBasUrl gives for getTaskType(), followed by
        // getTaskUrlPath(). The stateId ties the task to a download state row and is -1 when the
        // task has none.
        NewTask.NewTaskInfo taskInfo = new NewTask.NewTaskInfo(
                new NewTask.Builder(BaseUrlInterceptor.formatBasUrl(getTaskType()) + getTaskUrlPath(), getTaskTag())
                        .params(params).headers(headerMap).groupId(groupId).stateId(stateId));
        return new NewTask(taskInfo, this, taskPriority);
    }

    /**
     * The history download state row of this data for a user who has none: waiting, for the
     * last DEFAULT_HISTORY_DAYS days.
     */
    public DataDownLoadState getDefaultTaskDownloadState() {
        // Not stored here; stateTasks in DataDownLoadService inserts it when it has no id.
        DataDownLoadState state = new DataDownLoadState();
        state.setUserId(userId);
        state.setTaskId(TASK_ID_HISTORY);
        state.setDataName(getTaskTag());
        state.setUrl(BaseUrlInterceptor.formatBasUrl(getTaskType()) + getTaskUrlPath());
        state.setDownloadState(STATE_WAIT);
        state.setDownloadTimeStamp(System.currentTimeMillis());
        // end is today; Calendar.add then moves back 365 days across month and year ends. Both
        // dates are in yyyy-MM-dd with US digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("end", format.format(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_MONTH, -DEFAULT_HISTORY_DAYS);
        params.put("start", format.format(calendar.getTime()));
        state.setParamsMap(params);
        return state;
    }

    /**
     * The parameters of the requests that fetch this data, one map a request.
     */
    public List<Map<String, String>> getRequestParams(int threadCount) {
        return getDefaultParams();
    }

    /**
     * One request over the range of the user's history download state row (or the default one).
     */
    protected List<Map<String, String>> getDefaultParams() {
        // A stored history row's params are used only when they exist and are not empty; otherwise
        // a fresh default range is built, and it is not saved.
        DataDownLoadState state = GreenDaoUtil.getDataDownloadState(userId, getTaskTag(), TASK_ID_HISTORY);
        Map<String, String> params = state != null && state.getParamsMap() != null && !state.getParamsMap().isEmpty()
                ? state.getParamsMap() : getDefaultTaskDownloadState().getParamsMap();
        List<Map<String, String>> list = new ArrayList<>();
        // Copied, so callers may change the map without altering the row's own map.
        list.add(new HashMap<>(params));
        return list;
    }

    /**
     * Splits [startTime, endTime] (milliseconds) into requests of monthCount months (of 30 days)
     * each, with "start" and "end" in the given format; null when the range is empty.
     */
    protected List<Map<String, String>> caluteRequestDate(int monthCount, long startTime, long endTime, String format) {
        // A start of zero or less, or an end before the start, gives null rather than an empty
        // list.
        if (startTime <= 0 || endTime < startTime) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        // A monthCount below 1 counts as 1; the 30L keeps the product in long arithmetic.
        long span = Math.max(1, monthCount) * 30L * 24 * 60 * 60 * 1000;
        List<Map<String, String>> list = new ArrayList<>();
        // Example: a monthCount of 2 gives a 60-day span, so a range from day 0 to day 74 yields
        // two requests, day 0 to day 59 and day 60 to day 74.
        for (long start = startTime; start <= endTime; start += span) {
            Map<String, String> params = new HashMap<>();
            params.put("start", dateFormat.format(start));
            // Each end falls one day before the next start, and the last end is clipped to
            // endTime.
            params.put("end", dateFormat.format(Math.min(endTime, start + span - 24 * 60 * 60 * 1000L)));
            list.add(params);
        }
        return list;
    }

    /**
     * Count records that a task stored toward the user's download progress.
     */
    protected void setProgress(int count) {
        // DataDownLoadService keeps one total per user, so every listener of that user adds to the
        // same count.
        DataDownLoadService.addDownloadCount(userId, count);
    }

    protected void printAndSaveLog(String message) {
        DataDownLoadService.printAndSave(getClass().getSimpleName() + " userId=" + userId + " " + message);
    }

    protected boolean isNullString(String value) {
        // The text null, in any letter case, counts as empty, as do null and an empty string.
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }

    /**
     * Tasks of the listener that have not run yet end without asking the server.
     */
    public void stop() {
        mHasStop = true;
    }

    /**
     * Runs this listener's requests now (with the given parameters, else its own) in a group of
     * their own.
     */
    public void startTask(Map<String, String> params, Map<String, String> headerMap) {
        // The listener is queued and the service is started; the service drains the queue and
        // builds the requests there.
        DataDownLoadService.startListenerTask(this, params, headerMap);
    }
}
