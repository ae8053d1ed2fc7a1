package com.vallelia.life.module.familyaccount.home

import androidx.fragment.app.DialogFragment
import com.vallelia.life.module.main.removeDeviceInfo

/**
 * Used as a dialog button handler; it dismisses the dialog after removing the device.
 */
internal class RemoveDeviceInitAction(
    private val deviceMac: String,
    private val deviceId: Int
) : (DialogFragment) -> Unit {
    override fun invoke(it: DialogFragment) {
        removeDeviceInfo(deviceMac, deviceId)
        // State-loss dismissal keeps this from throwing when the activity has already saved its
        // state.
        it.dismissAllowingStateLoss()
    }
}
