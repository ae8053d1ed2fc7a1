package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_10

/**
 * Walk medal whose day count comes from the WALK_TARGET_10 entry, matching medalEnum.
 */
class Walk10(userId: Long) : BaseWalkMedal(userId) {
    override val medalEnum = MedalDetail.WALK_TARGET_10
    override val medalId = WALK_10
    override val targetValue: Int
        get() = MedalDetail.WALK_TARGET_10.mTargetValue
}
