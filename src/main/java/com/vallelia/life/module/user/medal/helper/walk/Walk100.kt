package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_100

/**
 * Walk medal whose day count comes from the WALK_TARGET_100 entry, matching medalEnum.
 */
class Walk100(userId: Long) : BaseWalkMedal(userId) {
    override fun getMedalEnum() = MedalDetail.WALK_TARGET_100
    override fun getMedalId() = WALK_100
    override fun getTargetValue(): Int = MedalDetail.WALK_TARGET_100.mTargetValue
}
