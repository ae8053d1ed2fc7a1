package com.vallelia.life.module.home.trend

/**
 * Runs trend calculation with argument 2 and returns its result.
 */
internal suspend fun TrendPresenter.runSecondTrendTask(): Boolean {
    return calculateTrendData(2)
}
