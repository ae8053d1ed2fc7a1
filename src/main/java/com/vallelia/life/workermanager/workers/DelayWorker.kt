/*
 * Base class for WorkManager workers that run after a delay, giving subclasses shared helpers to
 * show a device notification and report device status to the server. Subclasses implement doWork
 * and call these helpers, each of which logs through logP to logcat and to a log file.
 */
package com.vallelia.life.workermanager.workers

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.data.device.remote.DeviceManager
import com.vallelia.life.util.NotificationUtils
import com.vallelia.life.util.RunTimeUtil

abstract class DelayWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    val TAG = javaClass.simpleName
    private var mLogPath = ""



    /**
     * The log path is read once at construction, so every line from this worker instance goes to
     * the same file.
     */
    init {
        mLogPath = LogPathImpl.getInstance().logPath
    }

    protected open fun notify(notificationID: Int, data: Bundle?) {
        logP("notify notificationID = $notificationID")
        NotificationUtils.showDeviceNotification(notificationID, data)
    }

    protected open fun updateDeviceStatus(status: String, module: String) {
        // With no logged-in user the remote update is skipped, and only the status and module are
        // logged.
        if (!RunTimeUtil.getInstance().hasLogin()) {
            logP("updateHealthDataLookOverStatus has not login module: $module, status = $status")
            return
        }

        logP("updateHealthDataLookOverStatus  module: $module, status = $status")

        // The callbacks only log the outcome; the worker neither waits for nor acts on the result.
        DeviceManager.updateDeviceStatus(status, module, object : DeviceManager.OnDeviceCallback<Boolean>{

            override fun onSuccess(t: Boolean?) {
                logP("updateHealthDataLookOverStatus onSuccess module: $module, status = $status, result = $t")
            }

            override fun onFailed(code: Int, message: String?) {
                logP("updateHealthDataLookOverStatus onFailed module: $module, code = $code, status = $status")
            }

        })
    }



    protected open fun logP(msg: String) {
        Log.d(TAG, msg)
        CommonLogUtil.printAndSave(mLogPath, TAG, "【${Thread.currentThread().name}】$msg")
    }
}
