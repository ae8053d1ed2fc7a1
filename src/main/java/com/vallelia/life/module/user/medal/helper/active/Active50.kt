package com.vallelia.life.module.user.medal.helper.active

import com.vallelia.life.module.user.medal.helper.ACTIVE_50
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Active-goal medal for ACTIVE_TARGET_50's count of days; only the three identifiers below differ.
 */
class Active50(userId: Long): BaseActiveMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.ACTIVE_TARGET_50.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.ACTIVE_TARGET_50
    }

    override fun getMedalId(): Int {
        return ACTIVE_50
    }

}
