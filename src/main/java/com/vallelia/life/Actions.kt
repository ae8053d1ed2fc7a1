package com.vallelia.life

/**
 * Two commands only; adding a constant means every exhaustive when over it must handle it.
 */
enum class Actions {
    START,
    STOP
}
