package com.vallelia.life.module.user.medal.helper.walk

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.WALK_300

/**
 * Walk medal whose day count comes from the WALK_TARGET_300 entry, matching medalEnum.
 */
class Walk300(userId: Long) : BaseWalkMedal(userId) {
    override fun getMedalEnum() = MedalDetail.WALK_TARGET_300
    override fun getMedalId() = WALK_300
    override fun getTargetValue(): Int = MedalDetail.WALK_TARGET_300.mTargetValue
}
