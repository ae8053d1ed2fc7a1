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

class NewSleepRecordNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    private val TAG = "NewSportRecordNotification"
    private val CONTENT_ACTION = "new_sleep_record_action"
    private val mNotification get() = run {
        NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(PendingIntent.getBroadcast(mContext, 1, Intent(CONTENT_ACTION), if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT))
            .setContentTitle(LanguageUtil.getLanguageText(R.string.key_2144))
            .setAutoCancel(true)
            .build()
    }
    private val mNotificationManager = NotificationManagerCompat.from(mContext)


    private val mReceiver = MyReceiver()

    override fun getNotification(): Notification {
        return mNotification
    }

    override fun updateNotification(bundle: Bundle?) {
        try {
            // Failures during notify are logged and swallowed, so a show or update never throws to
            // the caller.
            mNotificationManager.notify(mNotificationId, mNotification)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalNotificationManager.printLog("更新有新的睡眠记录通知异常 error=$e", TAG)
        }
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=$bundle)", TAG)
        updateNotification(bundle)
        // Each call registers the receiver again. The manager calls this on every repeat show of
        // the same ID.
        registerReceiver()
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("cancelNotification", TAG)
        mNotificationManager.cancel(mNotificationId)
        // Cancelling also unregisters the receiver, so later broadcasts for this action are no
        // longer handled by this instance.
        unregisterReceiver()
    }

    private fun registerReceiver() {
        try {
            val intentFilter = IntentFilter().apply {
                addAction(CONTENT_ACTION)
            }
            IdoApp.getAppContext().registerReceiver(mReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterReceiver() {
        try {
            IdoApp.getAppContext().unregisterReceiver(mReceiver)
        } catch (_: Exception) {}
    }


    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == CONTENT_ACTION) {
                LocalNotificationManager.printLog("收到来自运动记录未阅读通知的广播，即将进入首页", TAG)
                // On API 31 and later the tap only clears the notification through the manager,
                // which also unregisters this receiver and drops the map entry. No navigation
                // happens.
                if (Build.VERSION.SDK_INT > 30) {
                    LocalNotificationManager.getInstance().cancel(mNotificationId)
                    return
                }
                //按照之前打开的页面进行处理
                val topActivity = SolmeZaLifecycleCallbacks.getInstance().topActivity
                // With no tracked top activity, the tap does nothing.
                topActivity?.let {
                    if (it is MainActivity) {
                        LocalNotificationManager.printLog("检测到之前在首页，即将跳转到首页，并切换到home页面", TAG)
                        val intent = Intent(it, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // The extra selects the tab that MainActivity opens after it is
                            // brought back with CLEAR_TOP.
                            putExtra("index", MainActivity.INDEX_HOME)
                        }
                        it.startActivity(intent)
                    } else {
                        LocalNotificationManager.printLog("开始跳向当前上次所在页面页面", TAG)
                        val am = IdoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val list = am.appTasks //得到所有栈
                        if (null != list) {
                            if (list.size > 0) {
                                // The last entry of appTasks is brought to the front. An empty
                                // list is skipped.
                                list[list.size - 1].moveToFront() //置前最后一个任务
                            }
                        }
                    }
                }
            }
        }
    }
}
