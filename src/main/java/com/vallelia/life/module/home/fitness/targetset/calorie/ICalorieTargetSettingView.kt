package com.vallelia.life.module.home.fitness.targetset.calorie

import com.vallelia.life.module.home.fitness.targetset.IBaseTargetSettingView

/**
 * Adds nothing to the base view; it only gives this screen its own type for the presenter.
 */
interface ICalorieTargetSettingView : IBaseTargetSettingView
