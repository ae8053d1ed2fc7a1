package com.vallelia.life.module.user.medal.helper.healthmanager

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A run plan medal whose id and target both come from the HEALTH_MANAGER_RUN_PLAN_3 entry.
 */
class RunPlan3(userId: Long) : BaseHealthManagerMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_MANAGER_RUN_PLAN_3.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_MANAGER_RUN_PLAN_3.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_MANAGER_RUN_PLAN_3
}
