package com.vallelia.life.notification

import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import java.util.Collections
import java.util.LinkedHashMap

/**
 * Process-wide registry of live notifications, keyed by the notification ID constants below. Each
 * ID maps to at most one IBaseNotification, which is reused until it is cancelled.
 */
class LocalNotificationManager {
    /**
     * Synchronized because show, cancel and update may be called from different threads. Insertion
     * order is kept, so iteration follows the order in which notifications were first shown.
     */
    private val mNotificationMap: MutableMap<Int, IBaseNotification> =
        Collections.synchronizedMap(LinkedHashMap<Int, IBaseNotification>())

    companion object {
        // The instance is created lazily, so the channel group and channel in init are only
        // registered on first access.
        private val mInstance by lazy {
            LocalNotificationManager()
        }

        @JvmStatic
        fun getInstance(): LocalNotificationManager {
            return mInstance
        }

        // These IDs are used both as map keys here and as Android notification IDs. A new constant
        // also needs a branch in showNotification, or showing it does nothing.
        const val FITNESS = 210

        /**
         * 运动模式通知ID
         */
        const val SPORT = 211

        /**
         * 手环数据同步
         */
        const val SYNC_DATA = 212

        /**
         * 手环新的运动记录数据
         */
        const val NEW_SPORT_RECORD = 213

        /**
         * 手环新的睡眠记录数据
         */
        const val NEW_SLEEP_RECORD = 214

        /**
         * 手环未连接成功
         */
        const val DEVICE_UN_CONNECT = 215

        /**
         * 手环后台固件升级
         */
        const val OTA_UPGRADE_BACKGROUND = 216
        /**
         * 睡眠音乐通知
         */
        const val SLEEP_MUSIC_NOTIFICATION = 217

        @JvmStatic
        fun printLog(message: String, tag: String? = "LocalNotificationManager") {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().logPath, (tag
                ?: "LocalNotificationManager"), message)
        }

        // The package name serves as both the channel group ID and the channel ID.
        val notificationChannelId: String
            @JvmStatic
            get() = IdoApp.getAppContext().getPackageName()
    }

    init {
        val context = IdoApp.getAppContext()
        val notificationManager = NotificationManagerCompat.from(context)
        val group =
            NotificationChannelGroupCompat.Builder(notificationChannelId)
                .setName(LanguageUtil.getLanguageText(R.string.app_name))
                .build()
        // The sound is cleared and vibration is enabled, so notifications on this channel vibrate
        // (100, 300, 100 ms) silently. On Android O and later, channel settings are fixed once the
        // channel is created, so changing them here does not affect existing installs.
        val channel =
            NotificationChannelCompat.Builder(notificationChannelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setSound(null, null)
                .setGroup(group.getId())
                .setVibrationEnabled(true)
                .setVibrationPattern(longArrayOf(100, 300, 100))
                .setName(LanguageUtil.getLanguageText(R.string.app_name))
                .build()
        // The group is created first because the channel refers to it through setGroup.
        notificationManager.createNotificationChannelGroup(group)
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(notificationId: Int, bundle: Bundle?) {
        printLog("showNotification(notificationId=$notificationId,bundle=$bundle)")
        // An ID that already has an instance reuses it. Otherwise the matching type is built,
        // shown and stored. An ID with no branch is silently ignored.
        val notification = mNotificationMap[notificationId]
        if (notification == null) {
            when (notificationId) {
                FITNESS -> {
                    // The notification is shown before it is stored, so if showNotification
                    // throws, nothing is stored and the next call starts again.
                    val fitnessNotification = FitnessNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = fitnessNotification
                }
                SPORT -> {
                    val sportNotification = SportNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = sportNotification
                }
                SYNC_DATA -> {
                    val wearSyncNotification = WearSyncNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = wearSyncNotification
                }
                NEW_SPORT_RECORD -> {
                    val newSportRecordNotification = NewSportRecordNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = newSportRecordNotification
                }
                NEW_SLEEP_RECORD -> {
                    val newSleepRecordNotification = NewSleepRecordNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = newSleepRecordNotification
                }
                DEVICE_UN_CONNECT -> {
                    val deviceUnConnectNotification = DeviceUnConnectNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = deviceUnConnectNotification
                }
                OTA_UPGRADE_BACKGROUND -> {
                    val deviceUpgradeNotification = DeviceUpgradeNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = deviceUpgradeNotification
                }
                SLEEP_MUSIC_NOTIFICATION -> {
                    val sleepMusicNotification = SleepMusicNotification(IdoApp.getAppContext(), notificationId).apply {
                        showNotification(bundle)
                    }
                    mNotificationMap[notificationId] = sleepMusicNotification
                }
            }
        } else {
            notification.showNotification(bundle)
        }
    }

    fun cancel(notificationId: Int) {
        printLog("cancel(notificationId=$notificationId)")
        // The single-ID form delegates to the list form so that the cancel and unregister logic
        // lives in one place.
        cancel(mutableListOf(notificationId))
    }

    fun cancel(notificationIdList: List<Int>) {
        printLog("cancel=$notificationIdList")
        if (notificationIdList.isEmpty()) {
            return
        }
        notificationIdList.forEach {
            // The instance cancels its own notification and releases its resources before the
            // entry is dropped. Unknown IDs are a no-op.
            mNotificationMap[it]?.cancelNotification()
            mNotificationMap.remove(it)
        }
    }

    fun cancelAll() {
        printLog("cancelAll")
        // This clears every notification posted by the app, including ones not tracked in the map.
        // The map entries are dropped without calling cancelNotification on them.
        NotificationManagerCompat.from(IdoApp.getAppContext()).cancelAll()
        mNotificationMap.clear()
    }

    /**
     * Updating an ID that has never been shown falls back to showing it, so callers need not track
     * whether it already exists.
     */
    fun updateNotification(notificationId: Int, bundle: Bundle?) {
        printLog("updateNotification(notificationId=$notificationId,bundle=$bundle)")
        val notification = mNotificationMap.get(notificationId)
        if (notification == null) {
            showNotification(notificationId, bundle)
        } else {
            notification.updateNotification(bundle)
        }
    }

    /**
     * Returns null when the ID has not been shown or has already been cancelled.
     */
    fun getNotification(notificationId: Int): Notification? {
        return mNotificationMap[notificationId]?.getNotification()
    }
}
