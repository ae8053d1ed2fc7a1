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
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.util.eventbus.EventBusHelper

/**
 * @Description 运动的常驻通知
 **/
class SportNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId) {
    /**
     * Ongoing notification shown during a workout, with a custom layout carrying distance, unit,
     * time and a pause/resume button.
     */
    private val ACTION_SPORT = "action_sport"
    private val ACTION_SPORT_PAGE = "action_sport_page"
    private val PAUSE = 1
    private val RESUME = 2
    private var mHasCancel = false
    private var mUnit: String = LanguageUtil.getLanguageText(R.string.key_5128)
    private var mDistance: String = "0.00"
    private var mTime: String = "00:00:00"
    private val TAG = "SportNotification"
    /**
     * mActionState is the state the user last asked for and mCurrentSportState is the state the
     * last update confirmed. While the two differ, a request is pending and further button taps
     * are ignored.
     */
    private var mActionState = RESUME
    private var mCurrentSportState = RESUME
    private val mNotificationManager = NotificationManagerCompat.from(IdoApp.getAppContext())

    companion object {
        const val KEY_STATE = "key_state"
        const val KEY_DISTANCE = "key_distance"
        const val KEY_UNIT = "key_unit"
        const val KEY_TIME = "key_time"
    }

    private val mRemoteView: RemoteViews by lazy {
        RemoteViews(mContext.packageName, R.layout.notification_sport_layout)
    }

    private val mReceiver = MyActionReceiver()

    private val mNotification: Notification by lazy {
        NotificationCompat.Builder(mContext, LocalNotificationManager.notificationChannelId)
            .setContentTitle(LanguageUtil.getLanguageText(R.string.app_name))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setShowWhen(false)
            .setSilent(true)
            .setSound(null)
            .setAutoCancel(false)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(mRemoteView)
            .setCustomBigContentView(mRemoteView)
            .build()
    }


    init {
        // Both PendingIntents use request code 1 but carry different actions, so they stay
        // distinct. FLAG_CANCEL_CURRENT replaces any earlier intent with the same action.
        mRemoteView.setOnClickPendingIntent(
            com.watch.life.R.id.img_state,
            PendingIntent.getBroadcast(
                IdoApp.getAppContext(), 1, Intent(ACTION_SPORT), if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
        )

        // The content intent and FLAG_NO_CLEAR are set on the Notification object after build.
        // This works because the same instance is passed to every notify call.
        mNotification.contentIntent = PendingIntent.getBroadcast(
            IdoApp.getAppContext(), 1, Intent(ACTION_SPORT_PAGE),
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
        )
        mNotification.flags = Notification.FLAG_NO_CLEAR
    }

    override fun updateNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("updateNotification(bundle=${bundle}),mHasCancel=$mHasCancel", TAG)
        // After cancelNotification, late updates are dropped so they cannot bring the notification
        // back. showNotification resets this flag before its own update call.
        if (mHasCancel) return
        bundle?.let {
            // Missing or empty values keep the last known text. The defaults are distance "0.00"
            // and time "00:00:00".
            val distance = it.getString(KEY_DISTANCE, "")
            val unit = it.getString(KEY_UNIT, "")
            val time = it.getString(KEY_TIME, "")
            if (!distance.isNullOrEmpty()) {
                mDistance = distance
            }
            if (!unit.isNullOrEmpty()) {
                mUnit = unit
            }
            if (!time.isNullOrEmpty()) {
                mTime = time
            }
            // KEY_STATE true means paused, and both states are set together. This confirms any
            // pending button action, so the button accepts taps again.
            if (it.getBoolean(KEY_STATE, false)) {
                mCurrentSportState = PAUSE
                mActionState = PAUSE
            } else {
                mCurrentSportState = RESUME
                mActionState = RESUME
            }
        }

        mRemoteView.setTextViewText(com.watch.life.R.id.tv_distance, mDistance)
        mRemoteView.setTextViewText(com.watch.life.R.id.tv_distance_unit, mUnit)
        mRemoteView.setTextViewText(com.watch.life.R.id.tv_sport_time, mTime)

        // While paused the button shows the start icon, and while running it shows the stop icon.
        if (mCurrentSportState == PAUSE) {
            mRemoteView.setImageViewResource(com.watch.life.R.id.img_state, com.vallelia.life.R.mipmap.notification_sport_start)
        } else {
            mRemoteView.setImageViewResource(com.watch.life.R.id.img_state, com.vallelia.life.R.mipmap.notification_sport_stop)
        }
        try {
            mNotificationManager.notify(mNotificationId, mNotification)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalNotificationManager.printLog("更新运动中通知异常 error=${e}", TAG)
        }
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=${bundle})", TAG)
        mHasCancel = false
        updateNotification(bundle)
        registerReceiver()
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("cancelNotification", TAG)
        mNotificationManager.cancel(mNotificationId)
        unregisterReceiver()
        mHasCancel = true
    }

    override fun getNotification(): Notification {
        return mNotification
    }


    private fun registerReceiver() {
        try {
            val intentFilter = IntentFilter(ACTION_SPORT)
            intentFilter.addAction(ACTION_SPORT_PAGE)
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

    private inner class MyActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (action == ACTION_SPORT) {
                // Each tap records the requested state and posts event 930 (resume) or 929
                // (pause). Nothing changes on screen until the next update confirms the new state.
                if (mActionState != mCurrentSportState) {
                    LocalNotificationManager.printLog("上次的运动操作正在进行中，请稍等 mActionState=$mActionState,mCurrentSportState=$mCurrentSportState", TAG)
                    return
                }
                if (mCurrentSportState == PAUSE) {
                    mActionState = RESUME
                    EventBusHelper.post(930)
                } else {
                    mActionState = PAUSE
                    EventBusHelper.post(929)
                }
            } else if (action == ACTION_SPORT_PAGE) {
                LocalNotificationManager.printLog("开始跳向运动页面", TAG)
                val activityManager = IdoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appTasks = activityManager.appTasks
                if (appTasks != null && appTasks.size > 0) {
                    // Tapping the notification body brings the last entry of appTasks to the
                    // front, if any exist.
                    appTasks[appTasks.size - 1].moveToFront()
                }
            }
        }
    }
}
