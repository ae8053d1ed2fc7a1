package com.vallelia.life.module.user.medal.helper.exercise

import com.vallelia.life.module.user.medal.helper.EXERCISE_300
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * 完成300天运动目标
 */
class Exercise300(userId:Long) : BaseExerciseMedal(userId) {

    /**
     * The day count comes from MedalDetail.EXERCISE_TARGET_300 and is used for both titles and
     * completion.
     */
    override fun getTargetValue(): Int {
        return MedalDetail.EXERCISE_TARGET_300.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.EXERCISE_TARGET_300
    }

    override fun getMedalId(): Int {
       return EXERCISE_300
    }
}
