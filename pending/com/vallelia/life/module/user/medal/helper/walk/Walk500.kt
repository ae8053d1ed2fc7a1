package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_500

/**
 * Walk medal whose day count comes from the WALK_TARGET_500 entry, matching medalEnum.
 */
class Walk500(userId: Long) : BaseWalkMedal(userId) {
    override val medalEnum = MedalDetail.WALK_TARGET_500
    override val medalId = WALK_500
    override val targetValue: Int
        get() = MedalDetail.WALK_TARGET_500.mTargetValue
}
