package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_300

/**
 * Walk medal whose day count comes from the WALK_TARGET_300 entry, matching medalEnum.
 */
class Walk300(userId: Long) : BaseWalkMedal(userId) {
    override val medalEnum = MedalDetail.WALK_TARGET_300
    override val medalId = WALK_300
    override val targetValue: Int
        get() = MedalDetail.WALK_TARGET_300.mTargetValue
}
