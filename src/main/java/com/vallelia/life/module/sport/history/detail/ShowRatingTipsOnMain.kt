/*
 * Suspends the caller until showRatingTips has run on the main dispatcher.
 */
package com.vallelia.life.module.sport.history.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to the main dispatcher, so callers may invoke this from any coroutine context.
 */
internal suspend fun showRatingTipsOnMain() = withContext(Dispatchers.Main) {
    showRatingTips()
}
