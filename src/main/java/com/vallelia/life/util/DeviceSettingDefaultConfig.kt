package com.vallelia.life.util

/**
 * Always returns true; userId is ignored, so every user gets the same default.
 */
fun getDefaultBreatheRateSetting(userId: Long): Boolean {
    return true
}
