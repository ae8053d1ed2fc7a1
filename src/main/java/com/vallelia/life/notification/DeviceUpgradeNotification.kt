/*
 * Builds its notification once, at construction, with a title only; it is ongoing, so the user
 * can't swipe it away, and silent. Show and update post the same instance under the given id and
 * ignore the bundle, so its text never changes, and it has no tap action. Only cancelNotification
 * removes it.
 */
package com.vallelia.life.notification

import android.app.Notification
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * The ongoing notification of a firmware upgrade that runs in the background.
 */
class DeviceUpgradeNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    private val mNotificationManager = NotificationManagerCompat.from(mContext)
    private val mNotification: Notification = NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(LanguageUtil.getLanguageText(R.string.key_4909))
        .setOngoing(true)
        .setSilent(true)
        .build()

    override fun showNotification(bundle: Bundle?) {
        updateNotification(bundle)
    }

    override fun updateNotification(bundle: Bundle?) {
        try {
            // A failed post is logged and dropped.
            mNotificationManager.notify(mNotificationId, mNotification)
        } catch (e: Exception) {
            LocalNotificationManager.printLog("固件升级通知异常 error=$e", "DeviceUpgradeNotification")
        }
    }

    override fun cancelNotification() {
        mNotificationManager.cancel(mNotificationId)
    }

    override fun getNotification(): Notification {
        return mNotification
    }
}
