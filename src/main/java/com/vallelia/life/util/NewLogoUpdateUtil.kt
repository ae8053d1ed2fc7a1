package com.vallelia.life.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

const val TYPE_ABOUT = 1
const val TYPE_APP_VERSION_UPDATE = 2
const val TYPE_SYNC_PRO = 3
const val TYPE_SPORT_SHARE = 5

const val PKG = "com.vallelia.life.module.splash.SplashDefaultActivity"

const val NEW_LOGO_OPTION_FINISH = 10086

fun launchNewLogo(context: Context) {
    // Disables the component named by PKG; DONT_KILL_APP keeps the running process alive.
    disableComponent(context, PKG)
}


fun enableComponent(context: Context, className: String) {
    try {
        val componentName = ComponentName(context, className)
        // Returns early when already enabled so the package manager setting is not rewritten.
        if (isComponentEnabled(context, componentName)) {
            return
        }
        context.packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    } catch (e: Exception) {
        // Any failure, such as an unknown class name, is only printed; the component state stays
        // as it was.
        e.printStackTrace()
    }
}

private fun disableComponent(context: Context, className: String) {
    try {
        val componentName = ComponentName(context, className)
        // Returns early when already disabled; the default state is neither enabled nor disabled,
        // so that case still writes.
        if (isComponentDisabled(context, componentName)) {
            return
        }
        context.packageManager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


private fun isComponentEnabled(context: Context, componentName: ComponentName): Boolean {
    return PackageManager.COMPONENT_ENABLED_STATE_ENABLED == context.packageManager.getComponentEnabledSetting(
        componentName
    )
}

private fun isComponentDisabled(context: Context, componentName: ComponentName): Boolean {
    return PackageManager.COMPONENT_ENABLED_STATE_DISABLED == context.packageManager.getComponentEnabledSetting(
        componentName
    )
}
