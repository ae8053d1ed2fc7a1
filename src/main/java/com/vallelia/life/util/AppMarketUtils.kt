/*
 * Builds a view intent carrying the app's own package id and starts it. goToMarket limits the
 * intent to one market app, while the two web pages go to whatever app handles the link.
 */
package com.vallelia.life.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in an app market, so the user can rate the app.
 */
object AppMarketUtils {

    /** The app's page in the market app of this package. */
    @JvmStatic
    fun goToMarket(context: Context?, marketPackageName: String) {
        // A null context does nothing.
        context ?: return
        open(context, Uri.parse("market://details?id=" + context.packageName), marketPackageName)
    }

    /** The app's page on the Google Play web site. */
    @JvmStatic
    fun goGoogleMarketWeb(context: Context) {
        open(context, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName), null)
    }

    /** The app's page on the Huawei AppGallery web site. */
    @JvmStatic
    fun goHuaweiMarketWeb(context: Context) {
        open(context, Uri.parse("https://appgallery.cloud.huawei.com/appDetail?pkgName=" + context.packageName), null)
    }

    private fun open(context: Context, uri: Uri, packageName: String?) {
        // A null package leaves the choice of app open; FLAG_ACTIVITY_NEW_TASK lets a context that
        // is not an activity start the page.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // No app can open the page.
            e.printStackTrace()
        }
    }
}
