package com.vallelia.life.module.user.medal.helper.exercise

import com.vallelia.life.module.user.medal.helper.EXERCISE_10
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for reaching the exercise target on 10 days; the count comes from
 * MedalDetail.EXERCISE_TARGET_10.
 */
class Exercise10(userId:Long) : BaseExerciseMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.EXERCISE_TARGET_10.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.EXERCISE_TARGET_10
    }

    override fun getMedalId(): Int {
       return EXERCISE_10
    }
}
