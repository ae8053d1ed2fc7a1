package com.vallelia.life.module.home

import com.vallelia.life.util.SPHelper

/**
 * Records the medal registration tip time without opening login.
 */
internal object MedalGuideRegisterSaveAction : () -> Unit{
    override fun invoke() {
        SPHelper.saveTimeOfMedalTipRegister(System.currentTimeMillis())
    }
}
