package com.vallelia.life.module.user.medal.helper.healthmanager

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A sleep medal whose id and target both come from the HEALTH_MANAGER_SLEEP_16 entry.
 */
class Sleep16Days(userId: Long) : BaseHealthManagerMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_MANAGER_SLEEP_16.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_MANAGER_SLEEP_16.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_MANAGER_SLEEP_16
}
