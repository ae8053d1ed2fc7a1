package com.vallelia.life.receiver

/**
 * Receives the four-digit code taken from a matching SMS by MyHWSMSBroadCastReceiver.
 */
interface OnReceiveSMSListener {

    fun onReceived(message: String)

}
