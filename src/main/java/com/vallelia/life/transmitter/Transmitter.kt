/*
 * Queues transfer tasks from any thread and runs them one at a time. execute adds them to mQueue
 * under its lock and calls next, which takes the head as mCurrent and starts it. The task reports
 * back through the TaskCallback methods; only reports from mCurrent count, and success or a final
 * failure finishes it and starts the next. A timeout, re-armed on every progress report, turns
 * silence into a failure, and failures restart the task up to its retryCount before giving up.
 */
package com.vallelia.life.transmitter

import android.os.Handler
import android.os.Looper
import com.vallelia.life.transmitter.task.TransferTask
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends transfer tasks to the watch one after another, in the order they came, and tells its
 * listeners of each (see IconTransmitterListener). Everything runs on the main thread.
 */
abstract class Transmitter : TransferTask.TaskCallback {

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so listeners can be added or removed from any thread, even during a callback,
     * without disturbing the loop over them.
     */
    private val mListeners = CopyOnWriteArrayList<IconTransmitterListener>()
    /**
     * Guarded by its own monitor, which also covers writes of mCurrent, so execute sees a task
     * either waiting or running.
     */
    private val mQueue = LinkedList<TransferTask>()
    private var mCurrent: TransferTask? = null
    /**
     * Restarts made for the current task; next resets it for every new task.
     */
    private var mRetries = 0
    /**
     * Runs on the main looper and goes through onFailed, so a timeout uses up a retry like any
     * other failure.
     */
    private val mTimeout = Runnable { mCurrent?.let { onFailed(it, "timeout") } }

    fun addListener(listener: IconTransmitterListener) {
        mListeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IconTransmitterListener) {
        mListeners.remove(listener)
    }

    /**
     * Queues the tasks and returns those that were not queued because the same task is already
     * waiting or running.
     */
    fun execute(tasks: List<TransferTask>): List<TransferTask> {
        val repeats = ArrayList<TransferTask>()
        synchronized(mQueue) {
            for (task in tasks) {
                // Uses equals, so an equal task counts as a repeat: given [A, A] on an empty
                // queue, the first A is queued and the second is returned.
                if (task == mCurrent || mQueue.contains(task)) {
                    repeats.add(task)
                } else {
                    mQueue.add(task)
                }
            }
        }
        // Starts a task only if none is running; otherwise the new ones wait in the queue.
        runOnMain { next() }
        return repeats
    }

    /**
     * Stops the running task of the module and drops its waiting ones; the listeners hear which.
     */
    fun cancel(moduleType: Int) {
        runOnMain {
            val removed = ArrayList<TransferTask>()
            mCurrent?.takeIf { it.moduleType == moduleType }?.let {
                // finish stops the transfer and clears mCurrent; the running task is added first,
                // ahead of the waiting ones.
                finish(it)
                removed.add(it)
            }
            val waiting = synchronized(mQueue) {
                mQueue.filter { it.moduleType == moduleType }.also { mQueue.removeAll(it) }
            }
            removed.addAll(waiting)
            if (removed.isNotEmpty()) {
                mListeners.forEach { it.onTransferShutdown(removed) }
            }
            // Lets a waiting task of another module start now that nothing may be running.
            next()
        }
    }

    private fun next() {
        if (mCurrent != null) {
            return
        }
        // Polling and setting mCurrent under one lock means a task never leaves the queue without
        // becoming current.
        val task = synchronized(mQueue) { mQueue.poll()?.also { mCurrent = it } } ?: return
        mRetries = 0
        start(task)
    }

    private fun start(task: TransferTask) {
        // The callback is set before the task starts, so its first reports reach this transmitter.
        task.callback = this
        mHandler.postDelayed(mTimeout, task.timeout)
        task.onTransferStart()
    }

    private fun finish(task: TransferTask) {
        mHandler.removeCallbacks(mTimeout)
        // With the callback cleared, later reports from this task go nowhere.
        task.callback = null
        task.onTransferStop()
        synchronized(mQueue) { mCurrent = null }
    }

    override fun onStart(task: TransferTask): Unit = runOnMain {
        // The identity check drops reports from a task that has already been finished, cancelled
        // or timed out.
        if (task === mCurrent) {
            mListeners.forEach { it.onTransferStart(task.moduleType, task.type) }
        }
    }

    override fun onProgress(task: TransferTask, progress: Int): Unit = runOnMain {
        if (task === mCurrent) {
            // The timeout is measured from the last progress report, so with 60 seconds and
            // reports every 10 seconds it never fires.
            mHandler.removeCallbacks(mTimeout)
            mHandler.postDelayed(mTimeout, task.timeout)
            mListeners.forEach { it.onTransferProgress(task.moduleType, task.type, progress) }
        }
    }

    override fun onSuccess(task: TransferTask): Unit = runOnMain {
        if (task === mCurrent) {
            finish(task)
            mListeners.forEach { it.onTransferSuccess(task.moduleType, task.type) }
            next()
        }
    }

    override fun onFailed(task: TransferTask, message: String): Unit = runOnMain {
        if (task === mCurrent) {
            mHandler.removeCallbacks(mTimeout)
            // The task's work is stopped but it stays current, so a retry restarts it in place and
            // listeners hear onTransferStart again.
            task.onTransferStop()
            // With retryCount 3 the task starts at most four times: once, then once for each of
            // mRetries 0, 1 and 2.
            if (mRetries < task.retryCount) {
                mRetries++
                start(task)
            } else {
                finish(task)
                mListeners.forEach { it.onTransferFailed(task.moduleType, task.type) }
                next()
            }
        }
    }

    /**
     * On the main thread the block runs at once; from any other thread it is posted, so all state
     * changes happen on the main thread.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mHandler.post(block)
        }
    }
}
