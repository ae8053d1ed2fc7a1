package com.vallelia.life.module.home.trend

/**
 * Runs trend calculation with argument 1 and returns its result.
 */
internal suspend fun TrendPresenter.runFirstTrendTask(): Boolean {
    return calculateTrendData(1)
}
