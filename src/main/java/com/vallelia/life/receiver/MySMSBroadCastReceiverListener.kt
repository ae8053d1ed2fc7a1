package com.vallelia.life.receiver

import android.content.Intent

/**
 * Callbacks from MySMSBroadCastReceiver. onSuccess receives a possibly null consent intent, and
 * onFailure signals a timeout.
 */
interface MySMSBroadCastReceiverListener {

    fun onSuccess(intent: Intent?)

    fun onFailure()
}
