package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_30000

/**
 * Single-day step medal; the threshold comes from the enum entry, so medalEnum and targetValue
 * must name the same entry.
 */
class Step30000(userId: Long) : BaseStepMedal(userId) {
    override val medalEnum = MedalDetail.ONE_DAY_STEP_30000
    override val medalId = STEP_30000
    override val targetValue: Int
        get() = MedalDetail.ONE_DAY_STEP_30000.mTargetValue
}
