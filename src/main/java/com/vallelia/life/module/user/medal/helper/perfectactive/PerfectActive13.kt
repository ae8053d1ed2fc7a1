/*
 * Binds the 13-week perfect-active medal to BasePerfectActiveMedal. The target value and the
 * MedalDetail entry both come from PERFECT_ACTIVE_13_WEEK, and the id comes from
 * PERFECT_ACTIVE_13, so the entry and the id must stay paired.
 */
package com.vallelia.life.module.user.medal.helper.perfectactive

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.PERFECT_ACTIVE_13

/**
 * Perfect-week medal for meeting the calorie goal on every day of 13 weeks.
 */
class PerfectActive13(userId: Long) : BasePerfectActiveMedal(userId) {

    override fun getTargetValue(): Int {
        // Read from the enum entry, so changing the entry's mTargetValue changes this medal's
        // target too.
        return MedalDetail.PERFECT_ACTIVE_13_WEEK.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.PERFECT_ACTIVE_13_WEEK
    }

    override fun getMedalId(): Int {
        return PERFECT_ACTIVE_13
    }
}
