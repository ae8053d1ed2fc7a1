package com.vallelia.life.module.sport.history.detail

/**
 * Forwards only the exception message, which may be null.
 */
internal fun notifyMapViewFailure(
    e: Exception,
    actionFailed: (failedMessage: String?) -> Unit
) {
    actionFailed(e.message)
}
