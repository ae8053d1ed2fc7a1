package com.vallelia.life.notification

import android.os.Bundle
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl

/**
 * Stand-in for the app's LocalNotificationManager (notification/, not yet in the build), with only
 * what the home page calls: it keeps the content of each notification the app shows (the fitness
 * notification 210 ...) until the notification classes come with their part.
 */
class LocalNotificationManager {

    private val mNotificationMap = HashMap<Int, Bundle?>()

    companion object {
        private val mInstance = LocalNotificationManager()

        @JvmStatic
        fun getInstance(): LocalNotificationManager {
            return mInstance
        }
    }

    fun showNotification(notificationId: Int, bundle: Bundle?) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), "LocalNotificationManager",
            "showNotification(notificationId=$notificationId,bundle=$bundle)")
        mNotificationMap[notificationId] = bundle
    }

    fun updateNotification(notificationId: Int, bundle: Bundle?) {
        showNotification(notificationId, bundle)
    }

    fun cancel(notificationId: Int) {
        mNotificationMap.remove(notificationId)
    }

    fun getNotificationContent(notificationId: Int): Bundle? = mNotificationMap[notificationId]
}
