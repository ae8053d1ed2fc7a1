package com.vallelia.life.module.user.medal.helper.healthtrack

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A health track medal whose id and target both come from the HEALTH_TRACK_FITNESS entry.
 */
class HealthTrackFitnessMedal(userId: Long) : BaseHealthTrackMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_TRACK_FITNESS.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_TRACK_FITNESS.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_TRACK_FITNESS
}
