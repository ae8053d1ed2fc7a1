package com.vallelia.life.module.home

import androidx.fragment.app.DialogFragment
import com.vallelia.life.module.main.removeDeviceInfo

internal class RemoveDeviceDismissAction(private val deviceMac: String, private val deviceId: Int) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        // Device info is removed before the dialog closes; dismissAllowingStateLoss lets it close
        // even after state is saved.
        removeDeviceInfo(deviceMac, deviceId)
        dialog.dismissAllowingStateLoss()
    }
}
