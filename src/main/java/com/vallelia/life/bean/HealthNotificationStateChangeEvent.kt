package com.vallelia.life.bean

/**
 * Both type and state are plain Ints, and no range is checked here.
 */
data class HealthNotificationStateChangeEvent(val type: Int, val state: Int)
