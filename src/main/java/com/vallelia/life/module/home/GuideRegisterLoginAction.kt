package com.vallelia.life.module.home

import com.vallelia.life.SolmeZaLifecycleCallbacks
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.family.FamilyRouter

/**
 * Records when the health registration tip was acted on, then opens login from the current top
 * activity.
 */
internal object GuideRegisterLoginAction : () -> Unit{
    override fun invoke() {
        SPHelper.saveTimeOfHealthTipRegister(System.currentTimeMillis())
        FamilyRouter.jumpToLoginActivity(SolmeZaLifecycleCallbacks.getInstance().topActivity, LoginEnum.USER_FRAGMENT.fromWhere)
    }
}
