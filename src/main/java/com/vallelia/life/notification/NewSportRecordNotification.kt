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
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.module.main.MainActivity

/**
 * Tap-to-open notification for a new sport record. Tapping sends a broadcast that only this
 * instance's receiver handles, so the receiver is registered while the notification is shown and
 * unregistered on cancel.
 */
class NewSportRecordNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    private val TAG = "NewSportRecordNotification"
    private val CONTENT_ACTION = "new_sport_record_action"


    private val mReceiver = MyReceiver()

    /**
     * Built once on first use and reused for every notify call, so the title is read in whatever
     * language is active at that moment.
     */
    private val mNotification: Notification by lazy {
        NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setContentIntent(
                PendingIntent.getBroadcast(
                    mContext, 1, Intent(CONTENT_ACTION),
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        // Above API 30 the PendingIntent gets FLAG_IMMUTABLE as well, since newer
                        // platforms require a mutability flag; FLAG_UPDATE_CURRENT lets it fire on
                        // every tap.
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
            .setContentTitle(LanguageUtil.getLanguageText(R.string.key_2143))
            .setAutoCancel(true)
            .build()
    }

    private val mNotificationManager = NotificationManagerCompat.from(mContext)


    override fun updateNotification(bundle: Bundle?) {
        try {
            // Notify failures are logged and swallowed so a notification error cannot crash the
            // caller.
            mNotificationManager.notify(mNotificationId, mNotification)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalNotificationManager.printLog("更新有新的运动通知异常 error=${e}", TAG)
        }
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=${bundle})", TAG)
        updateNotification(bundle)
        // The receiver is registered after posting; a tap that lands before registration completes
        // is not handled.
        registerReceiver()
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("cancelNotification", TAG)
        mNotificationManager.cancel(mNotificationId)
        unregisterReceiver()
    }

    override fun getNotification(): Notification {
        return mNotification
    }


    private fun registerReceiver() {
        try {
            val intentFilter = IntentFilter(CONTENT_ACTION)
            IdoApp.getAppContext().registerReceiver(mReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is ignored here, so cancel is safe to call repeatedly.
            IdoApp.getAppContext().unregisterReceiver(mReceiver)
        } catch (e: Exception) {

        }
    }


    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == CONTENT_ACTION) {
                LocalNotificationManager.printLog("收到来自运动记录未阅读通知的广播，即将进入首页", TAG)
                // Above API 30 a tap only removes the notification and does no navigation.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    LocalNotificationManager.getInstance().cancel(mNotificationId)
                    return
                }
                val activity = SolmeZaLifecycleCallbacks.getInstance().getTopActivity()
                activity?.let {
                    // When the top activity is MainActivity it is brought back with CLEAR_TOP, and
                    // extra "index" 301 selects the page to show.
                    if (it is MainActivity) {
                        LocalNotificationManager.printLog("检测到之前在首页，即将跳转到首页，并切换到home页面", TAG)
                        val homeIntent = Intent(activity, MainActivity::class.java)
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        homeIntent.putExtra("index", MainActivity.INDEX_HOME)
                        activity.startActivity(homeIntent)
                        return
                    }
                    LocalNotificationManager.printLog("开始跳向当前上次所在页面页面", TAG)
                    val activityManager = IdoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val appTasks = activityManager.appTasks
                    if (appTasks != null && appTasks.size > 0) {
                        // Any other top activity makes the last entry of appTasks come to the
                        // front; with no tasks nothing happens.
                        appTasks[appTasks.size - 1].moveToFront()
                    }
                }
            }
        }
    }
}
