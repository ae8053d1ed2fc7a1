package com.vallelia.life.module.user.medal.helper.sportduration

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Sport duration medal whose id and minute target both come from
 * MedalDetail.SPORT_DURATION_1000_MIN.
 */
class SportDuration1000(userId: Long) : BaseSportDurationMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.SPORT_DURATION_1000_MIN.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.SPORT_DURATION_1000_MIN
    }

    override fun getMedalId(): Int {
        return MedalDetail.SPORT_DURATION_1000_MIN.mMedalId
    }
}
