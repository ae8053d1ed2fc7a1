package com.vallelia.life.module.home

import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.family.FamilyRouter

/**
 * Records when the medal registration tip was acted on, then opens login from the current top
 * activity.
 */
internal object MedalGuideRegisterLoginAction : () -> Unit{
    override fun invoke() {
        SPHelper.saveTimeOfMedalTipRegister(System.currentTimeMillis())
        FamilyRouter.jumpToLoginActivity(SolmeZaLifecycleCallbacks.getInstance().topActivity, LoginEnum.USER_FRAGMENT.fromWhere)
    }
}
