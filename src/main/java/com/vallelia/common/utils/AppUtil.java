package com.vallelia.common.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Facts about the app and the phone it runs on.
 */
public class AppUtil {

    /**
     * Whether the user lets the app post notifications.
     */
    public static boolean notificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
