package com.vallelia.life.module.user.medal.helper.healthmanager

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A sleep medal whose id and target both come from HEALTH_MANAGER_SLEEP_3.
 */
class Sleep3Days(userId: Long) : BaseHealthManagerMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_MANAGER_SLEEP_3.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_MANAGER_SLEEP_3.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_MANAGER_SLEEP_3
}
