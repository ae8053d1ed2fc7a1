package com.vallelia.life.module.home

import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.family.FamilyRouter

internal object MedalRegisterLoginAction : Function0<Unit> {
    override fun invoke() {
        // Saves the time before opening login, so the register tip counts as shown.
        SPHelper.saveTimeOfMedalTipRegister(System.currentTimeMillis())
        // Login opens on the current top activity, not on a fixed screen.
        FamilyRouter.jumpToLoginActivity(SolmeZaLifecycleCallbacks.getInstance().topActivity, LoginEnum.USER_FRAGMENT.fromWhere)
    }
}
