package com.vallelia.life.module.home

import com.vallelia.life.util.SPHelper

/**
 * Records the health registration tip time without opening login.
 */
internal object GuideRegisterSaveAction : () -> Unit {
    override fun invoke() {
        SPHelper.saveTimeOfHealthTipRegister(System.currentTimeMillis())
    }
}
