package com.vallelia.life.module.home.fitness.targetset

import com.vallelia.life.base.IBaseView

/**
 * setSuccess and setFailed end a saveTarget call, which shows loading first.
 */
interface IFitnessTargetSetting : IBaseView {
    fun setSuccess()
    fun setFailed()

    fun showLoading()
    fun hideLoading()
    fun updateTargetTypeVisibility(supportCalorie: Boolean, supportExercise: Boolean, supportWeekExercise: Boolean, supportWalk: Boolean, title: String)
    fun getPagerHeight():Int
    fun updateCalorie(calorie: Int)
    fun updateExercise(exerciseTime: Int, exerciseType: Int)
    fun updateWalk(walkDuration: Int, step: Int)
}
