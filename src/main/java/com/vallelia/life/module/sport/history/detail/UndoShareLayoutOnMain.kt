/*
 * Lets a coroutine on any dispatcher run the share restore, suspending until the main thread has
 * finished it.
 */
package com.vallelia.life.module.sport.history.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the share-restore step on the main thread, since it changes view visibility.
 */
internal suspend fun undoShareLayoutOnMain(
    activity: SportHistoryDetailNewActivity,
    imgAbortVisibility: Int
) = withContext(Dispatchers.Main) {
    undoShareLayout(activity, imgAbortVisibility)
}
