package com.vallelia.life.module.user.medal.helper.sportTracking

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Sport tracking medal whose id and target both come from MedalDetail.SPORT_TRACKING_30, keeping
 * them in step.
 */
class SportTrack30Medal(userId: Long) : BaseSportTrackMedal(userId) {
    override fun getMedalId(): Int {
        return MedalDetail.SPORT_TRACKING_30.mMedalId
    }

    override fun getTargetValue(): Int {
        return MedalDetail.SPORT_TRACKING_30.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.SPORT_TRACKING_30
    }

}
