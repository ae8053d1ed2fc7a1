package com.vallelia.life.module.user.medal.helper.run

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.RUN_50

/**
 * 累计跑步达到50公里
 */
class Run50(userId: Long) : BaseRunMedal(userId) {

    /**
     * The target is in whole kilometres and is compared against the cumulative distance in km.
     */
    override fun getTargetValue(): Int {
        return MedalDetail.RUN_TARGET_RUN_50.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.RUN_TARGET_RUN_50
    }

    override fun getMedalId(): Int {
        return RUN_50
    }
}
