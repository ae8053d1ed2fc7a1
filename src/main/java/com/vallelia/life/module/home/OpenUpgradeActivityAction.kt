package com.vallelia.life.module.home

import android.app.Activity
import android.content.Intent
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity

/**
 * Opens the device upgrade screen from the given activity.
 */
internal class OpenUpgradeActivityAction(val topActivity: Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(topActivity, DeviceUpgradeNewActivity::class.java)
        topActivity.startActivity(intent)
    }
}
