package com.vallelia.life.module.home

import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.vallelia.life.module.device.activity.DeviceManagerActivity

internal class OpenDeviceManagerAction(private val homeFragment: HomeFragment) : Function1<DialogFragment, Unit> {
    /**
     * The dialog argument is not used; this only opens the device manager screen.
     */
    override fun invoke(dialog: DialogFragment) {
        homeFragment.startActivity(Intent(homeFragment.requireActivity(), DeviceManagerActivity::class.java))
    }
}
