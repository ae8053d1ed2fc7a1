package com.vallelia.life.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.main.MainActivity

/**
 * 通知栏工具类
 */
object NotificationUtils {
    @Keep
    const val TYPE_DEVICE_NOTIFICATION = 1

    @Keep
    const val KEY_NOTIFICATION_TYPE = "key_notification_type"

    @Keep
    const val KEY_NOTIFICATION_ID = "key_notification_id"

    @Keep
    const val KEY_DAY = "day"

    @Keep
    const val KEY_TIME = "time"
    const val KEY_DEVICE_NAME = "device_name"
    const val CHANNEL_ID = "notify_very_fit"

    @Keep
    fun showNotification(notificationId: Int, title: String, content: String) {
        val context = IdoApp.getAppContext().applicationContext

        val intent = Intent()
        intent.setClass(context, MainActivity::class.java)
        // Launching from a non-activity context needs NEW_TASK; CLEAR_TASK restarts MainActivity
        // as a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val bundle = Bundle()
        bundle.putInt(KEY_NOTIFICATION_TYPE, TYPE_DEVICE_NOTIFICATION)
        bundle.putInt(KEY_NOTIFICATION_ID, notificationId)
        bundle.putInt("index", MainActivity.INDEX_HOME)
        intent.putExtras(bundle)

        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, whose extras are replaced by the latest call.
        val activity: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                // Above Android R an explicit mutability flag is required, so IMMUTABLE is added.
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            }else{
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(activity)
                .setDefaults(Notification.DEFAULT_ALL) //设置默认的提示音，振动方式，灯光
                .setAutoCancel(true) // 点击后让通知就会在状态栏消失
        // Empty title or content is left unset rather than shown as blank text.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(content)
        }

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a notification needs an existing channel; creating it again with the same
        // id does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence =
                LanguageUtil.getLanguageText(R.string.key_2975)
            val description =
                LanguageUtil.getLanguageText(R.string.key_2976)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.description = description
            manager.createNotificationChannel(mChannel)
        }
        val notification = builder.build()
        // Posting with an id already shown replaces that notification.
        manager.notify(notificationId, notification)
    }

    /**
     * 根据id取消某一个通知
     *
     * @param notificationId
     */
    @Keep
    fun cancel(notificationId: Int) {
        val context = IdoApp.getAppContext().applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(notificationId)
    }

    @Keep
    fun showNotification(notificationId: Int, content: String) {
        showNotification(notificationId, "", content)
    }

    @JvmStatic
    @Keep
    fun showDeviceNotification(notificationId: Int, data: Bundle?) {
        CommonLogUtil.printAndSave("showDeviceNotification notificationId = $notificationId")
        // The text is built from the id; an id not handled there gives an empty message.
        showNotification(notificationId, getDeviceNotification(notificationId, data))
    }

    @Keep
    fun getDeviceNotification(notificationId: Int, data: Bundle?): String {
        var msg = ""
        when (notificationId) {
            NotificationID.NOTIFICATION_ID_CHARGE_FULL -> {
                msg = LanguageUtil.getLanguageText(R.string.key_2140)
            }
            NotificationID.NOTIFICATION_ID_NOT_WEAR -> {
                msg = LanguageUtil.getLanguageText(R.string.key_2142)
                // Falls back to 3 days when the bundle or the key is missing.
                val day = data?.getInt(KEY_DAY, 3) ?: 3
                msg = String.format(msg, day)
            }
            NotificationID.NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME -> msg = LanguageUtil.getLanguageText(R.string.key_3746)
            NotificationID.NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME2 -> {
                msg = LanguageUtil.getLanguageText(R.string.key_3747)
                // A missing time is formatted as the text "null" because toString is called on a
                // nullable string.
                msg = String.format(
                    msg, data?.getString(KEY_TIME).toString()
                )
            }
            NotificationID.NOTIFICATION_GPS_UN_OPEN -> msg = LanguageUtil.getLanguageText(R.string.key_729)
            NotificationID.NOTIFICATION_DEVICE_SYNCING -> msg = LanguageUtil.getLanguageText(R.string.key_4910)
            NotificationID.NOTIFICATION_DEVICE_UPGRADE -> msg = LanguageUtil.getLanguageText(R.string.key_4909)
            NotificationID.NOTIFICATION_DIAL_INSTALL -> msg = LanguageUtil.getLanguageText(R.string.key_4908)
            NotificationID.NOTIFICATION_GPS_UN_OPEN_BG_LOCATION -> msg =
                LanguageUtil.getLanguageText(R.string.key_729)
            NotificationID.NOTIFICATION_UPPER_APPLICATION_DISPLAY -> {
                msg = LanguageUtil.getLanguageText(R.string.key_4934)
            }
            NotificationID.NOTIFICATION_FIND_PHONE -> {
                //查找手机显示通知栏
                msg = LanguageUtil.getLanguageText(R.string.key_5026)
                msg = String.format(msg, data?.getString(KEY_DEVICE_NAME))
            }
        }
        // Ids with no branch return an empty string.
        return msg
    }
}
