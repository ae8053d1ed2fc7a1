package com.vallelia.life.module.user.medal.helper.healthtrack

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A health track medal whose id and target both come from HEALTH_TRACK_SLEEP.
 */
class HealthTrackSleepMedal(userId: Long) : BaseHealthTrackMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_TRACK_SLEEP.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_TRACK_SLEEP.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_TRACK_SLEEP
}
