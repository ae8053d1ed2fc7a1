package com.vallelia.life.module.home.fitness.targetset.exercise

import com.vallelia.life.module.home.fitness.targetset.IBaseTargetSettingView

/**
 * No members of its own; it only gives the exercise screen its own view type.
 */
interface IExerciseTargetSettingView: IBaseTargetSettingView {
}
