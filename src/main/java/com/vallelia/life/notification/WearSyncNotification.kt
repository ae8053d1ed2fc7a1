package com.vallelia.life.notification

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks

/**
 * @Description 长时间未同步穿戴通知
 **/
class WearSyncNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    /**
     * Reminder that the wearable has not synced for mDayCount days. Tapping it returns the user to
     * the app.
     */
    private val TAG = "WearSyncNotification"
    private var mDayCount = 0
    private var mNotification: Notification? = null
    private val mNotificationManager = NotificationManagerCompat.from(mContext)

    private val mReceiver = MyReceiver()

    companion object {
        const val DAY_COUNT = "key_count"

        @JvmStatic
        val WEAR_NOTIFICATION_ACTION = "com.watch.life.wear_notification"
    }

    override fun updateNotification(bundle: Bundle?) {
        // The count resets to 0 when the bundle is null or has no DAY_COUNT.
        mDayCount = 0
        bundle?.let {
            mDayCount = it.getInt(DAY_COUNT, 0)
        }
        // getNotification builds only while mNotification is null, so it is cleared first and
        // each update formats the current day count.
        mNotification = null
        mNotification = getNotification()

        try {
            mNotificationManager.notify(mNotificationId, mNotification!!)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalNotificationManager.printLog("更新长时间未佩戴通知异常 error=${e}", TAG)
        }
    }

    override fun showNotification(bundle: Bundle?) {
        // Here the receiver is registered before posting, unlike the other notifications.
        registerReceiver()
        updateNotification(bundle)
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("取消未同步数据通知", TAG)
        unregisterReceiver()
        mNotificationManager.cancel(mNotificationId)
    }

    override fun getNotification(): Notification {
        if (mNotification == null) {
            mNotification = NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
                .setSmallIcon(IconCompat.createWithResource(mContext, R.mipmap.ic_launcher))
                .setContentText(String.format(LanguageUtil.getLanguageText(R.string.key_2142), mDayCount))
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(
                    PendingIntent.getBroadcast(
                        mContext, 1, Intent(WEAR_NOTIFICATION_ACTION),
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                            // FLAG_ONE_SHOT makes the tap intent fire once. Above API 30 it must
                            // also be immutable.
                            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                        } else {
                            PendingIntent.FLAG_ONE_SHOT
                        }
                    )
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build()
        }
        return mNotification!!
    }


    private fun registerReceiver() {
        try {
            val intentFilter = IntentFilter(WEAR_NOTIFICATION_ACTION)
            IdoApp.getAppContext().registerReceiver(mReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterReceiver() {
        try {
            IdoApp.getAppContext().unregisterReceiver(mReceiver)
        } catch (e: Exception) {

        }
    }

    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == WEAR_NOTIFICATION_ACTION) {
                // Above API 30 the tap only removes the notification.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    LocalNotificationManager.getInstance().cancel(mNotificationId)
                    return
                }
                LocalNotificationManager.printLog("收到来自未同步数据通知的广播，即将进入首页", TAG)
                // Navigation happens only while some activity of the app is tracked as top.
                // Otherwise the broadcast is ignored.
                if (null != SolmeZaLifecycleCallbacks.getInstance().getTopActivity()) {
                    LocalNotificationManager.printLog("开始跳向当前上次所在页面页面", TAG)
                    val activityManager = IdoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appTasks = activityManager.appTasks
                    if (appTasks != null && appTasks.size > 0) {
                        appTasks[appTasks.size - 1].moveToFront()
                    }
                }
            }
        }
    }
}
