package com.vallelia.life.data.listener

/**
 * Generic success/failure callback; failure carries only a message.
 */
interface Callback<T> {
    fun onSuccess(data: T)
    fun onFailed(errMsg: String)
}
