package com.vallelia.life.module.user.medal.helper.step

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.STEP_5000

/**
 * Single-day step medal; medalEnum and targetValue must read the same enum entry or title and
 * threshold disagree.
 */
class Step5000(userId: Long) : BaseStepMedal(userId) {
    override val medalEnum = MedalDetail.ONE_DAY_STEP_5000
    override val medalId = STEP_5000
    override val targetValue: Int
        get() = MedalDetail.ONE_DAY_STEP_5000.mTargetValue
}
