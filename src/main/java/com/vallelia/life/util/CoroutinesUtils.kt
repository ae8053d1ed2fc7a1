/*
 * Coroutine helpers: a debounced bridge from callbacks that delivers on the main thread, and a
 * delayed call that can be cancelled.
 */
package com.vallelia.life.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object CoroutinesUtils {

    /**
     * The producer is handed a channel to send values into; a value that no other follows within
     * timeMillis reaches onReceive, on the main thread. onClose runs when the returned job ends.
     */
    @OptIn(FlowPreview::class)
    fun <T> debounce(timeMillis: Long, producer: (SendChannel<T>) -> Unit, onClose: () -> Unit = {},
                     onReceive: (T) -> Unit): Job {
        return callbackFlow {
            // The producer runs in the flow's coroutine on the main dispatcher of the scope below.
            producer(this)
            // awaitClose keeps the flow open until the channel is closed or the job is cancelled.
            // The scope is tied to no lifecycle, so only cancelling the returned job stops it.
            awaitClose { onClose() }
        }.debounce(timeMillis)
            .onEach { onReceive(it) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    /**
     * Runs the block after timeMillis, off the main thread, unless the returned job is cancelled.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun delay(timeMillis: Long, block: () -> Unit): Job {
        // GlobalScope runs on Dispatchers.Default. Cancelling during the delay skips the block,
        // but a block that has started runs to its end.
        return GlobalScope.launch {
            kotlinx.coroutines.delay(timeMillis)
            block()
        }
    }
}
