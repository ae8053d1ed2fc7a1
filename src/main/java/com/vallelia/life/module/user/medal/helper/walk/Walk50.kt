package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_50

/**
 * Walk medal whose day count comes from the WALK_TARGET_50 entry, matching medalEnum.
 */
class Walk50(userId: Long) : BaseWalkMedal(userId) {
    override fun getMedalEnum() = MedalDetail.WALK_TARGET_50
    override fun getMedalId() = WALK_50
    override fun getTargetValue(): Int = MedalDetail.WALK_TARGET_50.mTargetValue
}
