package com.vallelia.life.module.user.medal.helper.exercise

import com.vallelia.life.module.user.medal.helper.EXERCISE_500
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * 完成500天运动目标
 */
class Exercise500(userId:Long) : BaseExerciseMedal(userId) {

    /**
     * The day count comes from MedalDetail.EXERCISE_TARGET_500 and is used for both titles and
     * completion.
     */
    override fun getTargetValue(): Int {
        return MedalDetail.EXERCISE_TARGET_500.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.EXERCISE_TARGET_500
    }

    override fun getMedalId(): Int {
        return EXERCISE_500
    }
}
