package com.vallelia.life.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.SmsMessage
import com.vallelia.life.util.MsgNotificationHelper
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 接收短信验证码的BroadCastReceiver
 */
class MyHWSMSBroadCastReceiver(var mOnReceiveSMSListener: OnReceiveSMSListener) : BroadcastReceiver() {

    /**
     * Scans each PDU. A body naming either expected sender yields its first four consecutive
     * digits as the code.
     */
    override fun onReceive(context: Context, intent: Intent) {
        MsgNotificationHelper.saveLog("onReceive: 收到了")
        if (intent.action == SMS_RECEIVED_ACTION) {
            // Throws if the broadcast carries no extras.
            val bundle: Bundle = intent.extras!!
            val pdus: Array<Any> = bundle["pdus"] as Array<Any>
            for (pdu in pdus) {
                SmsMessage.createFromPdu(pdu as ByteArray).apply {
                    val content: String = displayMessageBody
                    if (content.contains("SolmeZa") || content.contains("Example Company Ltd")) {
                        // A longer digit run still matches, and only its first four digits are
                        // taken.
                        val pattern : Pattern = Pattern.compile("""(\d{4})""")
                        val matcher: Matcher = pattern.matcher(content)
                        if (matcher.find()) {
                            mOnReceiveSMSListener.onReceived(matcher.group())
                        }
                        // Aborts even when no code was found. This only has effect on an ordered
                        // broadcast.
                        abortBroadcast() // 拦截广播
                     }
                    // Only the body length is logged, never the text.
                    MsgNotificationHelper.saveLog("onReceive: content length = ${content.length}")
                }
            }
        }
    }

    companion object {
        const val SMS_RECEIVED_ACTION: String = "android.provider.Telephony.SMS_RECEIVED"
    }
}
