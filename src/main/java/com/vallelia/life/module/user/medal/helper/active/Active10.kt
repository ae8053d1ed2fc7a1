package com.vallelia.life.module.user.medal.helper.active

import com.vallelia.life.module.user.medal.helper.ACTIVE_10
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Active-goal medal for reaching the calorie target on ACTIVE_TARGET_10's count of days; only the
 * three identifiers below differ.
 */
class Active10(userId: Long): BaseActiveMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.ACTIVE_TARGET_10.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.ACTIVE_TARGET_10
    }

    override fun getMedalId(): Int {
        return ACTIVE_10
    }

}
