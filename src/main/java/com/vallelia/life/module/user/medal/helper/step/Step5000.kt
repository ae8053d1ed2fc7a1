package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_5000

/**
 * Single-day step medal; medalEnum and targetValue must read the same enum entry or title and
 * threshold disagree.
 */
class Step5000(userId: Long) : BaseStepMedal(userId) {
    override fun getMedalEnum() = MedalDetail.ONE_DAY_STEP_5000
    override fun getMedalId() = STEP_5000
    override fun getTargetValue(): Int = MedalDetail.ONE_DAY_STEP_5000.mTargetValue
}
