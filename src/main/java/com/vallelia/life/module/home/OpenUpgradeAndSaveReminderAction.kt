package com.vallelia.life.module.home

import android.app.Activity
import android.content.Intent
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity

class OpenUpgradeAndSaveReminderAction(
    val topActivity: Activity,
    private val presenter: BaseHomeFragmentPresenter<*>,
    val otaType: Int,
): () -> Unit {

    /**
     * Saves the OTA reminder date for otaType only after the upgrade screen is started.
     */
    override fun invoke() {
        val intent = Intent(topActivity, DeviceUpgradeNewActivity::class.java)
        topActivity.startActivity(intent)
        presenter.saveOtaReminderDate(otaType)
    }
}
