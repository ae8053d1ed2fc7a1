package com.vallelia.life.notification

import android.app.Activity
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
import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.main.MainActivity
import com.vallelia.life.util.RunTimeUtil

class FitnessNotification(context: Context, notificationId: Int) : IBaseNotification(context, notificationId){
    private val TAG: String = "FitnessNotification"
    private val GO_HOME: String = "go_home"
    private val mReceiver: MyReceiver = MyReceiver()
    private var mHasCancel : Boolean = false

    /**
     * These are the defaults shown until a bundle supplies values; all are kept as display
     * strings, not numbers.
     */
    private var mStep : String = "0"
    private var mStepUnit : String = LanguageUtil.getLanguageText(R.string.key_5146)

    private var mCalorie : String = "0"
    private var mCalorieUnit : String = RunTimeUtil.getCalorieUnit()

    private var mActiveTime : String = "0"
    private var mActiveTimeUnit : String = LanguageUtil.getLanguageText(R.string.key_5149)

    private var mWalk : String = "0"
    private var mWalkUnit : String = getHourUnit(0)


    private val mRemoteView: RemoteViews by lazy {
        RemoteViews(mContext.packageName, R.layout.notification_fitness_layout)
    }
    private val mNotificationManager: NotificationManagerCompat = NotificationManagerCompat.from(mContext)

    private val mNotification by lazy {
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

    override fun updateNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("updateNotification(bundle=$bundle),mHasCancel=$mHasCancel", TAG)
        // After cancelNotification, updates are dropped until showNotification clears the flag, so
        // a late update cannot bring back a dismissed notification.
        if (mHasCancel){
            return
        }

        // A null bundle keeps every cached value and only re-posts the notification.
        bundle?.let {
            val step = it.getString(KEY_STEP, "")
            val stepUnit = it.getString(KEY_STEP_UNIT, "")

            val calorie = it.getString(KEY_CALORIE, "")
            val calorieUnit = it.getString(KEY_CALORIE_UNIT, "")

            val activeTime = it.getString(KEY_ACTIVE_TIME, "")
            val activeTimeUnit = it.getString(KEY_ACTIVE_TIME_UNIT, "")

            val walk = it.getString(KEY_WALK,"")
            val walkUnit = it.getString(KEY_WALK_UNIT,"")


            // Empty or missing values keep the previous value, so a bundle may carry only the
            // fields that changed.
            if (!step.isNullOrEmpty()){
                mStep = step
            }

            if (!stepUnit.isNullOrEmpty()){
                mStepUnit = stepUnit
            }

            if (!calorie.isNullOrEmpty()){
                mCalorie = calorie
            }

            if (!calorieUnit.isNullOrEmpty()){
                mCalorieUnit = calorieUnit
            }

            if (!activeTime.isNullOrEmpty()){
                mActiveTime = activeTime
            }

            if (!activeTimeUnit.isNullOrEmpty()){
                mActiveTimeUnit = activeTimeUnit
            }

            if (!walk.isNullOrEmpty()){
                mWalk = walk
            }

            if (!walkUnit.isNullOrEmpty()){
                mWalkUnit = walkUnit
            }else{
                //单位不存在的处理,这里是根据小时进行切换的
                try {
                    mWalkUnit = getHourUnit(walk.toInt())
                } catch (e: Exception) {
                    mWalkUnit = getHourUnit(0)
                }
            }
        }

        mRemoteView.setTextViewText(com.watch.life.R.id.tv_step,mStep)
        mRemoteView.setTextViewText(com.watch.life.R.id.tv_step_unit,mStepUnit)

        mRemoteView.setTextViewText(com.watch.life.R.id.tv_calorie,mCalorie)
        mRemoteView.setTextViewText(com.watch.life.R.id.tv_calorie_unit,mCalorieUnit)

        mRemoteView.setTextViewText(R.id.tv_active_time,mActiveTime)
        mRemoteView.setTextViewText(R.id.tv_active_time_unit,mActiveTimeUnit)

        mRemoteView.setTextViewText(com.watch.life.R.id.tv_walk,mWalk)
        mRemoteView.setTextViewText(R.id.tv_walk_unit,mWalkUnit)

        //发送通知可能抛出异常,需要捕捉处理
        try {
            // The same Notification object is posted again after the shared RemoteViews has been
            // changed, so the text set above is what appears.
            mNotificationManager.notify(mNotificationId, mNotification)
        }catch (e : Exception){
            e.printStackTrace()
            LocalNotificationManager.printLog("更新三环通知异常 error=$e",TAG)
        }
    }

    override fun showNotification(bundle: Bundle?) {
        LocalNotificationManager.printLog("showNotification(bundle=$bundle)", TAG)
        // The flag is reset before the update; otherwise the update would return early after an
        // earlier cancel.
        mHasCancel = false
        updateNotification(bundle)
        // Each show registers the receiver again. Exceptions are caught and printed, and the
        // matching unregister swallows any failure.
        registerReceiver()
    }

    override fun cancelNotification() {
        LocalNotificationManager.printLog("cancelNotification", TAG)
        mHasCancel = true
        mNotificationManager.cancel(mNotificationId)
        unregisterReceiver()
    }

    /**
     * This is the same lazily built instance that gets posted, including the flags and content
     * intent set in init.
     */
    override fun getNotification(): Notification {
        return mNotification
    }

    init {
        mNotification.apply {
            // FLAG_NO_CLEAR replaces every flag the builder set, so the notification cannot be
            // swiped away and only cancelNotification removes it.
            flags = Notification.FLAG_NO_CLEAR
            // The tap sends a GO_HOME broadcast instead of opening an activity; FLAG_IMMUTABLE is
            // added only above Android 11, where the broadcast receiver skips navigation anyway.
            contentIntent = PendingIntent.getBroadcast(
                IdoApp.getAppContext(), 1, Intent(GO_HOME),
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
    }

    private fun registerReceiver() {
        try {
            val filter  = IntentFilter(GO_HOME)
            IdoApp.getAppContext().registerReceiver(mReceiver, filter)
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
            if (intent?.action.equals(GO_HOME)) {
                LocalNotificationManager.printLog("收到来自三环消息通知的广播，即将进入首页", TAG)
                // Above Android 11 the receiver returns early and performs no navigation for the
                // tap.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    //Android 11 以上不在这里处理跳转
                    return
                }

                val existTopActivity: Activity? = SolmeZaLifecycleCallbacks.getInstance().topActivity
                existTopActivity?.let {
                    if (it is MainActivity) {
                        LocalNotificationManager.printLog("检测到之前在首页，即将跳转到首页，并切换到home页面", TAG)

                        val targetIntent = Intent(it, MainActivity::class.java)
                        targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // A MainActivity already on top is reused through CLEAR_TOP and told to
                        // switch to the page with index 301.
                        targetIntent.putExtra("index", MainActivity.INDEX_HOME)
                        it.startActivity(targetIntent)
                    } else {
                        LocalNotificationManager.printLog("开始跳向当前上次所在页面页面", TAG)
                        val taskNumber = 1
                        val activityManager =
                            IdoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // The last entry of appTasks is brought to the front, returning the user
                        // to the page they last had open; an empty list does nothing.
                        val appTasks = activityManager.appTasks
                        if (appTasks != null && (appTasks.size > 0)) {
                            appTasks[appTasks.size - taskNumber].moveToFront()
                        }
                    }
                }
            }
        }
    }

    companion object{
        //步数
        const val KEY_STEP = "key_step"
        const val KEY_STEP_UNIT = "key_step_unit"
        //卡路里
        const val KEY_CALORIE = "key_calorie"
        const val KEY_CALORIE_UNIT = "key_calorie_unit"
        //有效时间
        const val KEY_ACTIVE_TIME = "key_active_time"
        const val KEY_ACTIVE_TIME_UNIT = "key_active_time_unit"
        //步行时间
        const val KEY_WALK = "key_walk"
        const val KEY_WALK_UNIT = "key_walk_unit"
    }
}
