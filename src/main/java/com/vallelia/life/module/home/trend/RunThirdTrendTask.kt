package com.vallelia.life.module.home.trend

/**
 * Runs trend calculation with argument 3 and returns its result.
 */
internal suspend fun TrendPresenter.runThirdTrendTask(): Boolean {
    return calculateTrendData(3)
}
