package com.vallelia.life.module.user.medal.helper.run

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.RUN_200

/**
 * 累计跑步达到200公里
 */
class Run200(userId: Long) : BaseRunMedal(userId) {

    /**
     * The target is in whole kilometres and is compared against the cumulative distance in km.
     */
    override fun getTargetValue(): Int {
        return MedalDetail.RUN_TARGET_RUN_200.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.RUN_TARGET_RUN_200
    }

    override fun getMedalId(): Int {
        return RUN_200
    }
}
