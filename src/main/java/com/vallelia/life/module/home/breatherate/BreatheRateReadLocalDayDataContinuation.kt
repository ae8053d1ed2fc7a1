/*
 * Holds what is needed to resume presenter.readLocalDayData after it suspends: two slots for saved
 * locals, the last resumed value and a resume label. On resume it records the result, flags the
 * label and re-enters readLocalDayData with this object. It always passes false for the animation
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package com.vallelia.life.module.home.breatherate

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for the suspending readLocalDayData call
internal class BreatheRateReadLocalDayDataContinuation(private val presenter: BreatheRateDetailPresenter, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

    /**
     * Spill slots that hold locals across suspension points of readLocalDayData.
     */
    var `L$0`: Any? = null
    var `L$1`: Any? = null
    var result: Any? = null
    /**
     * Resume state; the sign bit set below marks that this object is being resumed.
     */
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw resumed value, success or failure, for readLocalDayData to read.
        this.result = result.value
        // Setting Int.MIN_VALUE tells readLocalDayData to reuse this continuation instead of
        // making a new one.
        this.label = this.label or Int.MIN_VALUE
        // Calls the suspend function directly with this continuation
        @Suppress("UNCHECKED_CAST")
        return (presenter::readLocalDayData as (Boolean, Continuation<Any?>) -> Any?)(false, this)
    }
}
