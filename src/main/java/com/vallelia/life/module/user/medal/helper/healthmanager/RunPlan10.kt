package com.vallelia.life.module.user.medal.helper.healthmanager

import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * A run plan medal whose id and target both come from the HEALTH_MANAGER_RUN_PLAN_10 entry.
 */
class RunPlan10(userId: Long) : BaseHealthManagerMedal(userId) {
    override fun getMedalId(): Int = MedalDetail.HEALTH_MANAGER_RUN_PLAN_10.mMedalId

    override fun getTargetValue(): Int = MedalDetail.HEALTH_MANAGER_RUN_PLAN_10.mTargetValue

    override fun getMedalEnum(): MedalDetail = MedalDetail.HEALTH_MANAGER_RUN_PLAN_10
}
