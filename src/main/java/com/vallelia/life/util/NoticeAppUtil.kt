/*
 * Looks up installed apps through the PackageManager for the notification features. loadSpecifyApp
 * fills a shared, ordered map for a given list of packages. updateNoticeApp turns a package name
 * into the alert kind and the label the watch shows, and isCalendarApp sorts out calendar
 * packages. The map is static, so each call to loadSpecifyApp replaces what an earlier call found.
 */
package com.vallelia.life.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.vallelia.ble.protocol.model.NotifyType
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.AppNameBean
import com.vallelia.life.bean.TranIconBean

/**
 * The apps installed on the phone. Only the lookup of given apps (the app markets) and the watch's message protocol are here; the
 * notification part brings the rest.
 */
object NoticeAppUtil {

    /**
     * Holds the label and icon as the package manager gave them at load time; they are not
     * refreshed afterwards.
     */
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
        // The map is cleared first, so a package left out of the new list, or uninstalled since
        // the last call, disappears from it.
        specifyPackageNameApps.clear()
        // The LinkedHashMap keeps the order of packageNames. A name given twice keeps its first
        // position and the later value.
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

    /**
     * How the watch shows the notifications of an app (its alert kind and the app's name); the
     * missed calls are "miss_call". Null for an app that is not installed.
     */
    @JvmStatic
    fun updateNoticeApp(pkgName: String): TranIconBean? {
        // This name is not a real package, so its label comes from a string resource instead of
        // the package manager.
        if (pkgName == "miss_call") {
            return TranIconBean(NotifyType.ALLOW, LanguageUtil.getLanguageText(R.string.key_1696))
        }
        return try {
            val pm = IdoApp.getAppContext().packageManager
            // Every installed app gets ALLOW here; no per-app setting is read.
            TranIconBean(NotifyType.ALLOW, pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString())
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * The app's name in each of the watch's languages; the app keeps none but the default name, so
     * the list is empty and the sender uses defaultName.
     */
    @JvmStatic
    fun getAppNames(pkgName: String, defaultName: String): List<AppNameBean> = emptyList()

    /**
     * Any package whose name contains the lowercase text "calendar" counts, for example
     * com.example.calendar.pro. The test is case-sensitive.
     */
    @JvmStatic
    fun isCalendarApp(pkgName: String): Boolean =
        pkgName.contains("calendar") || pkgName == "com.htc.calendar" || pkgName == "com.android.calendar"
}
