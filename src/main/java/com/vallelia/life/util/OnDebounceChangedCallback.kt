package com.vallelia.life.util

/**
 * Receives a value once it has settled, with T as the value type.
 */
interface OnDebounceChangedCallback<T> {
    fun onDebounceChanged(data: T)
}
