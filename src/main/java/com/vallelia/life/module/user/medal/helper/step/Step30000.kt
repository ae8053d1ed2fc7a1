package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_30000

/**
 * Single-day step medal; the threshold comes from the enum entry, so medalEnum and targetValue
 * must name the same entry.
 */
class Step30000(userId: Long) : BaseStepMedal(userId) {
    override fun getMedalEnum() = MedalDetail.ONE_DAY_STEP_30000
    override fun getMedalId() = STEP_30000
    override fun getTargetValue(): Int = MedalDetail.ONE_DAY_STEP_30000.mTargetValue
}
