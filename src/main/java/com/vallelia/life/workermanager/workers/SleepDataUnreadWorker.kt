/*
 * A WorkManager job built on DelayWorker: it asks SolmeZaLifecycleCallbacks whether the app is in
 * the foreground and posts NEW_SLEEP_RECORD only when it is not.
 */
package com.vallelia.life.workermanager.workers

import android.content.Context
import androidx.work.WorkerParameters
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.notification.LocalNotificationManager

/**
 * After its delay, tells the user of a new sleep record from the watch that is not looked at yet:
 * while the app is in the background the new sleep record notification shows.
 */
class SleepDataUnreadWorker(context: Context, workerParams: WorkerParameters) :
        DelayWorker(context, workerParams) {

    override fun doWork(): Result {
        val shouldNotify = !SolmeZaLifecycleCallbacks.getInstance().isForeground
        logP("notify new sleep record：$shouldNotify")
        if (shouldNotify) {
            LocalNotificationManager.getInstance().showNotification(LocalNotificationManager.NEW_SLEEP_RECORD, null)
        }
        // Success is returned whether or not a notice was shown, so WorkManager does not run it
        // again.
        return Result.success()
    }
}
