/*
 * Builds one notification lazily on first show and posts that same instance on every show or
 * update, under the id it was given, so it replaces itself rather than stacking. Tapping it opens
 * MainActivity on its home tab and removes it; cancelNotification removes it without a tap. The
 * bundle passed in is only logged, never read into the text.
 */
package com.vallelia.life.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.main.MainActivity

/**
 * The reminder that the watch has stayed disconnected (DisconnectWorker shows it): a tap opens the
 * home page of MainActivity, where the watch can be connected again.
 */
class DeviceUnConnectNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    private val TAG = "DeviceUnConnectNotification"
    private val mNotificationManager = NotificationManagerCompat.from(mContext)

    private val mNotification: Notification by lazy {
        // NEW_TASK lets it start from outside an activity; CLEAR_TOP brings back a running
        // MainActivity instead of adding another one above it.
        val intent = Intent(mContext, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(MainActivity.KEY_INDEX, MainActivity.INDEX_HOME)
        NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(LanguageUtil.getLanguageText(R.string.app_name))
            .setContentText(LanguageUtil.getLanguageText(R.string.device_un_connect_notification))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(
                PendingIntent.getActivity(
                    mContext, mNotificationId, intent,
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)
            .build()
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=$bundle)", TAG)
        updateNotification(bundle)
    }

    override fun updateNotification(bundle: Bundle?) {
        try {
            // A failed post is only logged, so callers never see the error.
            mNotificationManager.notify(mNotificationId, mNotification)
        } catch (e: Exception) {
            LocalNotificationManager.printLog("设备未连接通知异常 error=$e", TAG)
        }
    }

    override fun cancelNotification() {
        mNotificationManager.cancel(mNotificationId)
    }

    override fun getNotification(): Notification {
        return mNotification
    }
}
