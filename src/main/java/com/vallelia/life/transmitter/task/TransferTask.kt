/*
 * Base of one send job: a subclass does the sending in onTransferStart and onTransferStop and
 * reports through callback, which is set from outside before the task starts. Equality and the
 * hash rest only on moduleType and type, so a set or queue of tasks holds one task per module and
 * type.
 */
package com.vallelia.life.transmitter.task

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl

/**
 * One file to send to the watch, run by a Transmitter: moduleType says what it is (6 music, 7
 * watch face) and type which one; a task with the same module and type is the same task. The
 * transmitter starts it with onTransferStart and stops it with onTransferStop; the task tells its
 * start, progress and result to its callback. A failed task is started again up to retryCount
 * times, and one that tells nothing for timeout milliseconds counts as failed.
 */
abstract class TransferTask(val moduleType: Int, val type: Int, val retryCount: Int, val timeout: Long) {

    interface TaskCallback {
        fun onStart(task: TransferTask)

        fun onProgress(task: TransferTask, progress: Int)

        fun onSuccess(task: TransferTask)

        fun onFailed(task: TransferTask, message: String)
    }

    var callback: TaskCallback? = null

    abstract fun onTransferStart()

    abstract fun onTransferStop()

    /**
     * Every task writes to the music log path, whatever its moduleType, tagged with the concrete
     * subclass name.
     */
    protected fun printAndSave(msg: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().musicLogPath, javaClass.simpleName, msg)
    }

    override fun equals(other: Any?): Boolean {
        return other is TransferTask && other.moduleType == moduleType && other.type == type
    }

    /**
     * Uses only the fields that equals compares, so equal tasks hash alike: moduleType 7 and type
     * 2 give 7 * 31 + 2 = 219.
     */
    override fun hashCode(): Int = moduleType * 31 + type

    override fun toString(): String = "${javaClass.simpleName}(moduleType=$moduleType, type=$type)"
}
