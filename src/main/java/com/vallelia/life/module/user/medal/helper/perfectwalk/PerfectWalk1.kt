/*
 * Binds the one-week perfect-walk medal to BasePerfectWalkMedal. The target value and the
 * MedalDetail entry both come from PERFECT_WALK_1_WEEK, and the id comes from PERFECT_WALK_1, so
 * the entry and the id must stay paired.
 */
package com.vallelia.life.module.user.medal.helper.perfectwalk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.PERFECT_WALK_1

/**
 * Perfect-week medal for meeting the walk goal on every day of one week.
 */
class PerfectWalk1(userId: Long) : BasePerfectWalkMedal(userId) {

    override fun getTargetValue(): Int {
        // Read from the enum entry, so changing the entry's mTargetValue changes this medal's
        // target too.
        return MedalDetail.PERFECT_WALK_1_WEEK.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.PERFECT_WALK_1_WEEK
    }

    override fun getMedalId(): Int {
        return PERFECT_WALK_1
    }
}
