package com.vallelia.life.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Forwards SMS Retriever results to the listener given at construction.
 */
class MySMSBroadCastReceiver : BroadcastReceiver {

    constructor(myMSMBroadCastReceiverListener : MySMSBroadCastReceiverListener) {
        this.myMSMBroadCastReceiverListener = myMSMBroadCastReceiverListener
    }

    var myMSMBroadCastReceiverListener : MySMSBroadCastReceiverListener

    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws on a null intent or missing extras.
        if (intent!!.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            val extras = intent.extras!!
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status
            // Only SUCCESS and TIMEOUT reach the listener. Other status codes are ignored.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS ->{
                    // The consent intent may be null. It is passed on unchecked.
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    myMSMBroadCastReceiverListener.onSuccess(consentIntent)
                }
                CommonStatusCodes.TIMEOUT ->{
                    myMSMBroadCastReceiverListener.onFailure()
                }
            }
        }
    }
}
