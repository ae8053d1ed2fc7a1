/*
 * Delayed worker that decides whether to warn the user the device has stayed disconnected, using
 * the last disconnect time saved in shared preferences. The notification is shown only if enough
 * time has passed, the device is still not connected and the app is in the background.
 */
package com.vallelia.life.workermanager.workers

import android.content.Context
import android.text.format.DateUtils
import androidx.work.WorkerParameters
import com.vallelia.ble.BLEManager
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.notification.LocalNotificationManager
import com.vallelia.life.util.SPHelper

class DisconnectWorker(context: Context, workerParams: WorkerParameters) :
        DelayWorker(context, workerParams) {

    override fun doWork(): Result {
        logP("DelayHandler：It's time to notify disconnect")
        val lastDisconnectDate = SPHelper.getLastDeviceDisconnectDate()
        logP("it's time to notify disconnect notification，lastDisconnectDate = $lastDisconnectDate")
        val currentTime = System.currentTimeMillis()

        // A saved time of 0 or less means none is recorded. The threshold is 15 minutes minus 5 s,
        // 895000 ms, so a gap of 896000 ms notifies and 890000 ms does not.
        if (lastDisconnectDate > 0 && currentTime - lastDisconnectDate > (DateUtils.MINUTE_IN_MILLIS * 15 - 5000L)) {
            notifyNotConnect()
        }
        return Result.success()
    }

    private fun notifyNotConnect() {
        val shouldNotify = !BLEManager.isConnected() && !SolmeZaLifecycleCallbacks.getInstance().isForeground
        logP("notifyNotConnect：$shouldNotify")
        if (shouldNotify) {
            LocalNotificationManager.getInstance()
                .showNotification(LocalNotificationManager.DEVICE_UN_CONNECT, null)

            SPHelper.removeDeviceDisconnectDateForUser()
            updateDeviceStatus("DEVICE_CONNECTED", "DEVICE")
        }
    }
}
