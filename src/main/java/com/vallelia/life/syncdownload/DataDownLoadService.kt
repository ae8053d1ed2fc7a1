/*
 * Requests arrive as intents whose action set onStartCommand reads: home, history and cloud for
 * one user, chosen state ids, or listeners queued in mPendingListeners. Each start builds a Group
 * of NewTasks through taskOf and stateTasks, and submit runs them on a three-thread executor. A
 * finished task comes back through taskDone, which posts the callbacks to the main thread and
 * counts down the task's row (stateDone) and group (groupDone). The service stops once mTasks and
 * mGroups are both empty. Callbacks, pending listeners and progress totals live in the companion,
 * so callers reach them without an instance.
 */
package com.vallelia.life.syncdownload

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.database.model.DataDownLoadState
import com.vallelia.life.database.model.DataDownLoadStateDao
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.STATE_FAILED
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.STATE_LOADING
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.STATE_SUCCESS
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.STATE_WAIT
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.TASK_ID_CLOUD
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.TASK_ID_HISTORY
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener.TASK_ID_HOME
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Pulls a user's data from the app's server into the app's database: the latest data of the home
 * page, the history (each download state row with task id -2, in pages) and the cloud data (rows
 * with task id -1). The tasks of one start form a group; a group's end is told to the user's
 * ITaskExecutedTotalCallBack once his history is complete, and the end of all tasks to every
 * callback. The service stops itself when no task is left.
 */
class DataDownLoadService : Service() {

    /**
     * One start's tasks: taskIds gathers the task kinds (0, -1, -2) for the notification,
     * listeners are told onAllTaskComplete at the end, and remaining counts the tasks not yet
     * ended.
     */
    private class Group(val id: Int, val userIds: MutableSet<Long>, val home: Boolean) {
        val taskIds: MutableSet<Long> = mutableSetOf()
        val listeners: MutableSet<BaseDataDownloadTaskListener> = mutableSetOf()
        val remaining = AtomicInteger()
    }

    /**
     * Kept per download state row: how many of its tasks are still running, and whether any of
     * them failed.
     */
    private class StateTasks(val remaining: AtomicInteger, @Volatile var failed: Boolean = false)

    /**
     * Up to THREAD_COUNT tasks run at once. Queued tasks leave the PriorityBlockingQueue in
     * NewTask's natural order rather than first come, first served, and idle threads end after 30
     * seconds.
     */
    private val mExecutor = ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT, 30, TimeUnit.SECONDS, PriorityBlockingQueue<Runnable>())
        .apply { allowCoreThreadTimeOut(true) }
    private val mGroups = ConcurrentHashMap<Int, Group>()
    /**
     * Keyed by row id; a row with an entry here is running, which is how the history and cloud
     * starts avoid starting it twice.
     */
    private val mStateTasks = ConcurrentHashMap<Long, StateTasks>()
    /**
     * Tasks submitted and not yet ended; together with mGroups, it decides when the service may
     * stop.
     */
    private val mTasks = CopyOnWriteArrayList<NewTask>()
    private val mGroupId = AtomicInteger()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Kept in the companion so the static stop calls can reach the running service.
        mInstance = this
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no intent or no user extra, the tourist id is used, and startUserTasks then pulls
        // nothing.
        val userId = intent?.getLongExtra(EXTRA_USER_ID, RunTimeUtil.TOURIST_USER_ID) ?: RunTimeUtil.TOURIST_USER_ID
        val actions = intent?.getStringArrayExtra(EXTRA_ACTIONS)?.toSet() ?: emptySet()
        // A LOADING row can only be left over from an unfinished pull when nothing is running, so
        // only then are such rows put back to WAIT.
        if (mTasks.isEmpty()) {
            checkAndAdjustDownloadStateWhenStartPull(true)
        }
        when {
            // Actions are checked in this order: queued listeners, then state ids; home, history
            // and cloud are read only when neither is present.
            ACTION_LISTENERS in actions -> startPendingListeners()
            ACTION_STATES in actions -> startStates(intent?.getLongArrayExtra(EXTRA_STATE_IDS) ?: LongArray(0))
            else -> startUserTasks(userId, ACTION_HOME in actions, ACTION_HISTORY in actions, ACTION_CLOUD in actions)
        }
        // Nothing was started, for example for the tourist id or when every row was already done,
        // so the service stops at once.
        if (mTasks.isEmpty() && mGroups.isEmpty()) {
            stopSelf()
        }
        // A killed service is not restarted; the next start resets the LOADING rows it left
        // behind.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Listeners of unfinished tasks are stopped and executor threads interrupted; tasks still
        // queued are dropped.
        mTasks.forEach { it.listener.stop() }
        mExecutor.shutdownNow()
        // Cleared only if it still points at this instance.
        if (mInstance === this) {
            mInstance = null
        }
        super.onDestroy()
    }

    /**
     * A family member is read with R-Authorization and a read token taken from his family account,
     * or else from his pull configuration. The signed-in user is read with Authorization and the
     * account token. With no token, the header is left out.
     */
    private fun headersOf(userId: Long, familyUser: Boolean): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        if (familyUser) {
            val readToken = GreenDaoUtil.getFamilyAccountInfo(userId)?.readToken
                ?: GreenDaoUtil.queryDataPullConfigInfo(userId)?.readToken
            readToken?.let { headers["R-Authorization"] = it }
        } else {
            AccountRepository.getToken(IdoApp.getAppContext())?.let { headers["Authorization"] = it }
        }
        return headers
    }

    /**
     * Any user other than the signed-in one counts as a family member.
     */
    private fun isFamilyUser(userId: Long) = userId != RunTimeUtil.getInstance().userId

    private fun newGroup(userId: Long, home: Boolean): Group {
        val id = mGroupId.incrementAndGet()
        return Group(id, mutableSetOf(userId), home).also { mGroups[id] = it }
    }

    /**
     * Builds one task and records its kind and listener in the group; a stateId of -1 marks a task
     * with no row, and taskDone then leaves it out of stateDone.
     */
    private fun taskOf(group: Group, listener: BaseDataDownloadTaskListener, taskId: Int, state: DataDownLoadState?,
                       params: Map<String, String>?, priority: Int): NewTask {
        val headers = headersOf(listener.userId, listener.familyUser)
        val task = listener.getTask(group.id, state?.id ?: -1L, params?.toMutableMap() ?: mutableMapOf(), headers, priority)
        task.taskInfo.taskId = taskId
        task.setService(this)
        group.taskIds.add(taskId.toLong())
        group.listeners.add(listener)
        return task
    }

    /**
     * The tasks of a history or cloud state row; the row is loading until they end.
     */
    private fun stateTasks(group: Group, listener: BaseDataDownloadTaskListener, state: DataDownLoadState,
                           paramsList: List<Map<String, String>>?, priority: Int): List<NewTask> {
        // A row that is not in the database yet (it has no id) is stored first; the tasks and
        // mStateTasks then refer to it by state.id.
        if (state.id == null) {
            GreenDaoUtil.addDataDownLoadStateRecord(state)
        }
        // Without a params list, as for cloud and chosen rows, the row's own params make a single
        // task.
        val tasks = (paramsList ?: listOf(state.paramsMap)).map { taskOf(group, listener, state.taskId, state, it, priority) }
        mStateTasks[state.id] = StateTasks(AtomicInteger(tasks.size))
        saveState(state, STATE_LOADING)
        // With no tasks the row ends at once: remaining is 0, so stateDone passes its guard and
        // saves SUCCESS.
        if (tasks.isEmpty()) {
            stateDone(state.id, true)
        }
        return tasks
    }

    private fun startUserTasks(userId: Long, home: Boolean, history: Boolean, cloud: Boolean) {
        // For the tourist id no group is made and nothing is pulled.
        if (userId == RunTimeUtil.TOURIST_USER_ID) {
            printAndSave("没有用户，不下拉数据")
            return
        }
        val familyUser = isFamilyUser(userId)
        val group = newGroup(userId, home)
        val tasks = mutableListOf<NewTask>()
        if (home) {
            getLatestTaskList(userId, familyUser).forEach {
                tasks.add(taskOf(group, it, TASK_ID_HOME, null, null, PRIORITY_HOME))
            }
        }
        val historyListeners = getHistoryTaskPropertyList(userId)
        if (history) {
            historyListeners.forEach { (tag, listenerClass) ->
                val listener = listenerClass.constructors[0].newInstance(userId, familyUser) as BaseHistoryTaskListener
                // A user with no history row gets the default waiting row, covering the last 365
                // days.
                val state = GreenDaoUtil.getDataDownloadState(userId, tag, TASK_ID_HISTORY) ?: listener.defaultTaskDownloadState
                // Rows already done, or running now under mStateTasks, are skipped.
                if (state.downloadState != STATE_SUCCESS && (state.id == null || !mStateTasks.containsKey(state.id))) {
                    tasks.addAll(stateTasks(group, listener, state, listener.getRequestParams(THREAD_COUNT), PRIORITY_HISTORY))
                }
            }
        }
        if (cloud) {
            GreenDaoUtil.getDataDownloadState(userId, TASK_ID_CLOUD).filter {
                it.downloadState != STATE_SUCCESS && (it.id == null || !mStateTasks.containsKey(it.id))
            }.forEach { state ->
                val listenerClass = historyListeners[state.dataName] ?: return@forEach
                val listener = listenerClass.constructors[0].newInstance(userId, familyUser) as BaseHistoryTaskListener
                tasks.addAll(stateTasks(group, listener, state, null, PRIORITY_CLOUD))
            }
        }
        // Submitted even when empty, so the group still ends and its callbacks run.
        submit(group, tasks)
    }

    private fun startStates(stateIds: LongArray) {
        val dao = GreenDaoUtil.getDaoSession().dataDownLoadStateDao
        val loaded = ArrayList<DataDownLoadState>()
        for (id in stateIds) {
            dao.load(id)?.let { loaded.add(it) }
        }
        // Ids with no row are dropped; the rest form one group per user, with no home task.
        for ((userId, states) in loaded.groupBy { it.userId }) {
            val group = newGroup(userId, false)
            val historyListeners = getHistoryTaskPropertyList(userId)
            val tasks = states.flatMap { state ->
                val listenerClass = historyListeners[state.dataName] ?: return@flatMap emptyList<NewTask>()
                val listener = listenerClass.constructors[0].newInstance(userId, isFamilyUser(userId)) as BaseHistoryTaskListener
                stateTasks(group, listener, state, null, PRIORITY_CLOUD)
            }
            submit(group, tasks)
        }
    }

    private fun startPendingListeners() {
        while (true) {
            // Drains every listener queued by startListenerTask, giving each its own group.
            val pending = mPendingListeners.poll() ?: break
            val listener: BaseDataDownloadTaskListener = pending.first
            val params: Map<String, String>? = pending.second
            val headers: Map<String, String>? = pending.third
            val group = newGroup(listener.userId, false)
            // Given params make one request; otherwise the listener's getRequestParams decides,
            // for THREAD_COUNT threads.
            val paramsList = if (params != null) listOf(params) else listener.getRequestParams(THREAD_COUNT)
            // Headers given by the caller go to each task's builder after taskOf has set the
            // user's default ones.
            submit(group, paramsList.map { taskOf(group, listener, TASK_ID_HISTORY, null, it, PRIORITY_HISTORY) }
                .onEach { task -> headers?.let { task.taskInfo.builder.headers(it) } })
        }
    }

    private fun submit(group: Group, tasks: List<NewTask>) {
        // remaining is set before any task runs, so a task that ends quickly cannot bring it to
        // zero early.
        group.remaining.set(tasks.size)
        printAndSave("开始执行任务组 users=${group.userIds},taskIds=${group.taskIds},count=${tasks.size}")
        if (tasks.isEmpty()) {
            groupDone(group)
            return
        }
        mTasks.addAll(tasks)
        tasks.forEach { mExecutor.execute(it) }
    }

    private fun saveState(state: DataDownLoadState, downloadState: Int) {
        state.downloadState = downloadState
        // isComplete is true only for SUCCESS, and every change also stamps the current time.
        state.isComplete = downloadState == STATE_SUCCESS
        state.downloadTimeStamp = System.currentTimeMillis()
        GreenDaoUtil.addDataDownLoadStateRecord(state)
    }

    private fun stateDone(stateId: Long, success: Boolean) {
        val stateTasks = mStateTasks[stateId] ?: return
        if (!success) {
            stateTasks.failed = true
        }
        // Each ended task counts down once, and only the last one goes on. Example: with three
        // tasks and the second failed, the third saves the row as FAILED. A count already at 0 (a
        // row with no tasks) finishes straight away.
        if (stateTasks.remaining.get() > 0 && stateTasks.remaining.decrementAndGet() > 0) {
            return
        }
        mStateTasks.remove(stateId)
        // The row is read again by id, and a row deleted in the meantime is left alone.
        GreenDaoUtil.getDaoSession().dataDownLoadStateDao.load(stateId)?.let {
            saveState(it, if (stateTasks.failed) STATE_FAILED else STATE_SUCCESS)
        }
    }

    private fun groupDone(group: Group) {
        mGroups.remove(group.id)
        group.listeners.forEach { it.onAllTaskComplete() }
        val homeTask = Ref.BooleanRef()
        homeTask.element = group.home
        // The notification runs on the main thread with the group's users, task kinds and home
        // flag.
        mMainHandler.post { notifyGroupTaskComplete(group.userIds, this, group.taskIds, homeTask) }
    }

    fun singleTaskExecutedSuccess(task: NewTask) = taskDone(task, true)

    fun singleTaskExecutedFailed(task: NewTask) = taskDone(task, false)

    private fun taskDone(task: NewTask, success: Boolean) {
        val info = task.taskInfo
        printAndSave("任务执行${if (success) "成功" else "失败"} $info,error=${info.error}")
        val userId = task.listener.userId
        mMainHandler.post {
            // A per-row callback runs only when its focus list holds this task's stateId; a total
            // callback runs only when it is an ITaskExecutedTotalCallBack of the same user.
            mTaskExecutedCallback.filter { it.getFocusTaskList().contains(info.stateId) }.forEach {
                if (success) it.onTaskExecutedSuccess(info) else it.onTaskExecutedFailed(info, info.error)
            }
            mAllTaskExecutedCallback.filterIsInstance<ITaskExecutedTotalCallBack>().filter { it.userId == userId }.forEach {
                if (success) it.onTaskExecutedSuccess(info) else it.onTaskExecutedFailed(info)
            }
        }
        // Tasks without a row carry -1 and skip the row count.
        if (info.stateId >= 0) {
            stateDone(info.stateId, success)
        }
        mTasks.remove(task)
        // The group ends when its last task does.
        mGroups[info.groupId]?.let { group ->
            if (group.remaining.decrementAndGet() <= 0) {
                groupDone(group)
            }
        }
        if (mTasks.isEmpty() && mGroups.isEmpty()) {
            mMainHandler.post {
                // Checked again on the main thread, where onStartCommand also runs, so a start
                // that arrived in between keeps the service alive.
                if (mTasks.isEmpty() && mGroups.isEmpty()) {
                    allTaskComplete()
                    stopSelf()
                }
            }
        }
    }

    /**
     * Whether none of the user's history rows waits or loads any more.
     */
    fun historyDataAllComplete(userId: Long): Boolean {
        // FAILED and SUCCESS rows both count as finished; a user with no history rows gives true.
        return GreenDaoUtil.getDataDownloadState(userId, TASK_ID_HISTORY).none {
            it.downloadState == STATE_LOADING || it.downloadState == STATE_WAIT
        }
    }

    private fun stopUser(userId: Long, taskId: Int?) {
        // Only the listeners are stopped, and a request already under way goes on. A null taskId
        // matches every task of the user.
        mTasks.filter { it.listener.userId == userId && (taskId == null || it.taskInfo.taskId == taskId) }.forEach {
            it.listener.stop()
        }
    }

    companion object {
        private const val TAG = "DataDownLoadService"
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_ACTIONS = "actions"
        private const val EXTRA_STATE_IDS = "stateIds"
        private const val ACTION_HOME = "home"
        private const val ACTION_HISTORY = "history"
        private const val ACTION_CLOUD = "cloud"
        private const val ACTION_STATES = "states"
        private const val ACTION_LISTENERS = "listeners"

        /** How many tasks run at once. */
        const val THREAD_COUNT = 3
        const val PRIORITY_HOME = 3
        const val PRIORITY_CLOUD = 2
        const val PRIORITY_HISTORY = 1

        /**
         * Static, so callbacks stay registered across service instances; the copy-on-write lists
         * let the main thread walk them while others add or remove.
         */
        @JvmField
        val mAllTaskExecutedCallback: MutableList<IBaseTaskExecutedTotalCallBack> = CopyOnWriteArrayList()

        @JvmField
        val mTaskExecutedCallback: MutableList<ITaskExecutedCallBack> = CopyOnWriteArrayList()

        private val mMainHandler = Handler(Looper.getMainLooper())
        /**
         * Listener objects cannot travel in an Intent, so they wait here until onStartCommand
         * drains them.
         */
        private val mPendingListeners =
            ConcurrentLinkedQueue<Triple<BaseDataDownloadTaskListener, Map<String, String>?, Map<String, String>?>>()
        /**
         * Running total of stored records per user; cleared only when
         * checkAndAdjustDownloadStateWhenStartPull gets false.
         */
        private val mDownloadCounts = ConcurrentHashMap<Long, Int>()

        @Volatile
        private var mInstance: DataDownLoadService? = null

        private fun start(userId: Long, vararg actions: String) {
            val context = IdoApp.getAppContext()
            // Actions travel as a String array extra, which onStartCommand reads back into a set.
            context.startService(Intent(context, DataDownLoadService::class.java)
                .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_ACTIONS, actions))
        }

        /** The user's home data and history. */
        @JvmStatic
        fun startSingleUserTask(userId: Long) = start(userId, ACTION_HOME, ACTION_HISTORY)

        @JvmStatic
        fun loadSingleHomeData(userId: Long) = start(userId, ACTION_HOME)

        @JvmStatic
        fun loadSingleHistoryData(userId: Long) = start(userId, ACTION_HISTORY)

        @JvmStatic
        fun loadSingleCloudData(userId: Long) = start(userId, ACTION_CLOUD)

        /** Pulls the download state rows of these ids again. */
        @JvmStatic
        fun requestPullData(stateIds: List<Long>) {
            val context = IdoApp.getAppContext()
            // No user id is sent, because each row carries its own user.
            context.startService(Intent(context, DataDownLoadService::class.java)
                .putExtra(EXTRA_ACTIONS, arrayOf(ACTION_STATES)).putExtra(EXTRA_STATE_IDS, stateIds.toLongArray()))
        }

        @JvmStatic
        fun startListenerTask(listener: BaseDataDownloadTaskListener, params: Map<String, String>?,
                                       headers: Map<String, String>?) {
            mPendingListeners.add(Triple(listener, params, headers))
            start(listener.userId, ACTION_LISTENERS)
        }

        @JvmStatic
        fun stopSingleUserTask(userId: Long) {
            mInstance?.stopUser(userId, null)
        }

        @JvmStatic
        fun stopCloudData(userId: Long) {
            mInstance?.stopUser(userId, TASK_ID_CLOUD)
        }

        @JvmStatic
        fun stop() {
            val context = IdoApp.getAppContext()
            // Stopping the service stops every running task's listener in onDestroy.
            context.stopService(Intent(context, DataDownLoadService::class.java))
        }

        @JvmStatic
        fun addTaskExecutedCallback(callBack: ITaskExecutedCallBack) {
            if (!mTaskExecutedCallback.contains(callBack)) {
                mTaskExecutedCallback.add(callBack)
            }
        }

        @JvmStatic
        fun removeTaskExecutedCallback(callBack: ITaskExecutedCallBack) {
            mTaskExecutedCallback.remove(callBack)
        }

        @JvmStatic
        fun printAndSave(message: String) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().logPath, TAG, message)
        }

        /**
         * At the start of a pull, rows left loading by a pull that did not end wait again; at its
         * end, rows still loading failed.
         */
        @JvmStatic
        fun checkAndAdjustDownloadStateWhenStartPull(startPull: Boolean) {
            // Example: two rows left LOADING become WAIT when a pull starts, or FAILED when one
            // ends; the end also clears the progress totals.
            if (!startPull) {
                mDownloadCounts.clear()
            }
            GreenDaoUtil.getDaoSession().dataDownLoadStateDao.queryBuilder()
                .where(DataDownLoadStateDao.Properties.DownloadState.eq(STATE_LOADING)).list().forEach {
                    it.downloadState = if (startPull) STATE_WAIT else STATE_FAILED
                    GreenDaoUtil.addDataDownLoadStateRecord(it)
                }
        }

        /**
         * Records stored by a task count toward the user's progress, out of the total of his
         * pull configuration.
         */
        @JvmStatic
        fun addDownloadCount(userId: Long, count: Int) {
            // merge adds count to the user's earlier total.
            val total = mDownloadCounts.merge(userId, count, Int::plus) ?: count
            val configInfo = GreenDaoUtil.queryDataPullConfigInfo(userId) ?: return
            // Progress is reported only when the configuration has a positive total. Example: 250
            // records of a total of 1000 give 25, while 1200 of 1000 is capped at 100. The product
            // is taken as a long, so large totals do not overflow Int.
            if (configInfo.dataTotalCount > 0) {
                val progress = (total * 100L / configInfo.dataTotalCount).toInt().coerceAtMost(100)
                mMainHandler.post { updateProgress(configInfo, progress) }
            }
        }
    }
}
