package com.vallelia.life.module.home

import com.vallelia.life.util.SPHelper

//记录用户选择稍后注册的时间
internal object MedalRegisterLaterAction : Function0<Unit> {
    /**
     * Saving the time lets a later check delay showing the register tip again.
     */
    override fun invoke() {
        SPHelper.saveTimeOfMedalTipRegister(System.currentTimeMillis())
    }
}
