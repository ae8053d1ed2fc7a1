package com.vallelia.life.module.familyaccount.home

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.vallelia.life.module.device.activity.DeviceManagerActivity

/**
 * The dialog argument is ignored, so the dialog stays open and must be closed by its caller.
 */
internal class OpenDeviceManagerAction(private val activity: FamilyHomeActivity) : (DialogFragment) -> Unit {
    override fun invoke(it: DialogFragment) {
        activity.run {
            startActivity(Intent(this, DeviceManagerActivity::class.java))
        }
    }
}
