/*
 * Static helpers with no shared state; each one either asks PackageManager or Build, or starts an
 * activity from the given context. The browser and store checks all go through
 * isInstallAppByPackageName with a fixed package name.
 */
package com.vallelia.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Facts about the app and the phone it runs on, and the jumps to other apps.
 */
public class AppUtil {

    /**
     * Whether the user lets the app post notifications.
     */
    public static boolean notificationEnabled(Context context) {
        // Reads the app-wide switch only, not the settings of single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getVersionName(Context context) {
        try {
            // Looks up this app's own package; an empty string comes back if the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isInstallAppByPackageName(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            // Only whether the package is found matters; flags 0 asks for no extra details.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstallChrome(Context context) {
        return isInstallAppByPackageName(context, "com.android.chrome");
    }

    public static boolean isInstallFireFox(Context context) {
        return isInstallAppByPackageName(context, "org.mozilla.firefox");
    }

    public static boolean isInstallOpera(Context context) {
        return isInstallAppByPackageName(context, "com.opera.browser");
    }

    public static boolean isInstallGooglePlay(Context context) {
        return isInstallAppByPackageName(context, "com.android.vending");
    }

    /**
     * Opens the app's page in the phone's app store, or in the browser when there is no store.
     */
    public static void toAPPMarket(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an activity, such as
        // the application context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void toSelfSetting(Context context) {
        // ACTION_APPLICATION_DETAILS_SETTINGS expects a package: URI naming the app, which
        // Uri.fromParts builds as package:<name>.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
