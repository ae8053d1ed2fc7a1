package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_10000

/**
 * Medal for reaching the 10000-step target in one day. The target comes from the MedalDetail enum
 * entry.
 */
class Step10000(userId: Long) : BaseStepMedal(userId) {
    override fun getTargetValue(): Int {
        return MedalDetail.ONE_DAY_STEP_10000.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.ONE_DAY_STEP_10000
    }

    override fun getMedalId(): Int {
        return STEP_10000
    }
}
