package com.vallelia.life.module.user.medal.helper.healthtrack

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A health track medal whose id and target both come from the HEALTH_TRACK_PRESSURE entry.
 */
class HealthTrackPressureMedal(userId: Long) : BaseHealthTrackMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_TRACK_PRESSURE.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_TRACK_PRESSURE.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_TRACK_PRESSURE
}
