package com.vallelia.life.notification

import android.app.Notification
import android.content.Context
import android.os.Bundle

/**
 * These are the lifecycle hooks a notification type implements: show, update from a bundle,
 * cancel, and expose the built Notification.
 */
abstract class IBaseNotification(
    val mContext : Context,
    val mNotificationId : Int
){
    abstract fun showNotification(bundle: Bundle?)

    abstract fun updateNotification(bundle: Bundle?)

    abstract fun cancelNotification()

    abstract fun getNotification():Notification


}
