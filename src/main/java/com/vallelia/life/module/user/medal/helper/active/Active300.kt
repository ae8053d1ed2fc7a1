package com.vallelia.life.module.user.medal.helper.active

import com.vallelia.life.module.user.medal.helper.ACTIVE_300
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Active-goal medal for ACTIVE_TARGET_300's count of days; the target value, enum and id must name
 * the same tier.
 */
class Active300(userId: Long): BaseActiveMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.ACTIVE_TARGET_300.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.ACTIVE_TARGET_300
    }

    override fun getMedalId(): Int {
        return ACTIVE_300
    }

}
