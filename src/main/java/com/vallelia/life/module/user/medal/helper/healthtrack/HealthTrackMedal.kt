package com.vallelia.life.module.user.medal.helper.healthtrack

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A health track medal whose id and target come from HEALTH_TRACK.
 */
class HealthTrackMedal(userId: Long) : BaseHealthTrackMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_TRACK.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_TRACK.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_TRACK
}
