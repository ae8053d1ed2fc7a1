package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_10

/**
 * Walk medal whose day count comes from the WALK_TARGET_10 entry, matching medalEnum.
 */
class Walk10(userId: Long) : BaseWalkMedal(userId) {
    override fun getMedalEnum() = MedalDetail.WALK_TARGET_10
    override fun getMedalId() = WALK_10
    override fun getTargetValue(): Int = MedalDetail.WALK_TARGET_10.mTargetValue
}
