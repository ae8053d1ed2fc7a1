package com.vallelia.life.module.user.medal.helper.exercise

import com.vallelia.life.module.user.medal.helper.EXERCISE_50
import com.vallelia.life.module.user.medal.helper.MedalDetail

/**
 * Medal for reaching the exercise target on 50 days; the count comes from
 * MedalDetail.EXERCISE_TARGET_50.
 */
class Exercise50(userId:Long) : BaseExerciseMedal(userId) {

    override fun getTargetValue(): Int {
        return MedalDetail.EXERCISE_TARGET_50.mTargetValue
    }

    override fun getMedalEnum(): MedalDetail {
        return MedalDetail.EXERCISE_TARGET_50
    }

    override fun getMedalId(): Int {
       return EXERCISE_50
    }
}
