package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_500

/**
 * Walk medal whose day count comes from the WALK_TARGET_500 entry, matching medalEnum.
 */
class Walk500(userId: Long) : BaseWalkMedal(userId) {
    override fun getMedalEnum() = MedalDetail.WALK_TARGET_500
    override fun getMedalId() = WALK_500
    override fun getTargetValue(): Int = MedalDetail.WALK_TARGET_500.mTargetValue
}
