package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_15000

/**
 * Medal for reaching the 15000-step target in one day. The target comes from the MedalDetail enum
 * entry.
 */
class Step15000(userId: Long) : BaseStepMedal(userId) {
    override fun getTargetValue(): Int {
        return MedalDetail.ONE_DAY_STEP_15000.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.ONE_DAY_STEP_15000
    }

    override fun getMedalId(): Int {
        return STEP_15000
    }
}
