package com.vallelia.life.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/**
 * The apps installed on the phone. Only the lookup of given apps (the app markets) and the watch's message protocol are here; the
 * notification part brings the rest.
 */
object NoticeAppUtil {

    class AppInfo(val pkgName: String, val appName: String, val icon: Drawable?)

    /**
     * The apps found by the last loadSpecifyApp, by package name, in the order asked.
     */
    @JvmField
    val specifyPackageNameApps = LinkedHashMap<String, AppInfo>()

    /**
     * Whether the bound watch takes messages by the V3 protocol, whose notification settings
     * screen lists the apps itself.
     */
    @JvmStatic
    fun isSupportV3Notify(): Boolean =
        com.vallelia.ble.LocalDataManager.getSupportFunctionInfo()?.ex_table_main10_v3_notify_msg ?: false

    /**
     * Looks up the given packages; those installed are kept in specifyPackageNameApps.
     */
    @JvmStatic
    fun loadSpecifyApp(context: Context, packageNames: List<String>) {
        val pm = context.packageManager
        specifyPackageNameApps.clear()
        for (packageName in packageNames) {
            try {
                val info = pm.getApplicationInfo(packageName, 0)
                specifyPackageNameApps[packageName] =
                    AppInfo(packageName, pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info))
            } catch (e: PackageManager.NameNotFoundException) {
                // Not installed.
            }
        }
    }
}
