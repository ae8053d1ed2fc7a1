package com.vallelia.life.module.user.medal.helper.run

import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.RUN_100

/**
 * 累计跑步达到100公里
 */
class Run100(userId: Long) : BaseRunMedal(userId) {

    /**
     * The target is in whole kilometres and is compared against the cumulative distance in km.
     */
    override fun getTargetValue(): Int {
        return MedalDetail.RUN_TARGET_RUN_100.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.RUN_TARGET_RUN_100
    }


    override fun getMedalId(): Int {
        return RUN_100
    }
}
