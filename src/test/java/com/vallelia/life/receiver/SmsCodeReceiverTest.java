/*
 * Tests the two receivers for verification SMS. A hand-built SMS-DELIVER PDU goes through an
 * ordered broadcast to MyHWSMSBroadCastReceiver, whose callback collects codes in a list.
 * MySMSBroadCastReceiver gets SMS Retriever intents straight through onReceive, and its listener
 * records either the consent intent or a timeout marker.
 */
package com.vallelia.life.receiver;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers that fill in the code of a verification SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeReceiverTest {

    /** An SMS as the phone receives it (SMS-DELIVER, UCS-2 text). */
    public static byte[] pdu(String sender, String text) {
        // Fields are written in PDU order, and each write(int) keeps only the low eight bits.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no SMS centre
        out.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes.
        out.write(sender.length());
        out.write(0x81);
        // Digits are packed two per byte, with the first in the low nibble. For "10690" this gives
        // 0x01, 0x96 and 0xF0; the odd last digit is padded with 0xF in the high nibble.
        for (int i = 0; i < sender.length(); i += 2) {
            int low = sender.charAt(i) - '0';
            int high = i + 1 < sender.length() ? sender.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | low);
        }
        out.write(0x00); // protocol
        out.write(0x08); // UCS-2
        // A fixed seven-byte block sits between the coding byte and the length byte.
        out.write(new byte[]{0x42, 0x10, 0x52, 0x21, 0x43, 0x00, 0x00}, 0, 7);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length byte counts UTF-16BE bytes, two per character, so the text must stay under
        // 128 characters. The test text has 46 characters, which gives 92.
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void theCodeOfAVerificationSmsIsFilledIn() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> codes = new ArrayList<>();
        MyHWSMSBroadCastReceiver sms = new MyHWSMSBroadCastReceiver(codes::add);
        app.registerReceiver(sms, new IntentFilter(MyHWSMSBroadCastReceiver.SMS_RECEIVED_ACTION));
        // the system's intent: its action a string of its own
        Intent received = new Intent(new String(MyHWSMSBroadCastReceiver.SMS_RECEIVED_ACTION.toCharArray()));
        received.putExtra("pdus", new Object[]{pdu("10690", "Your SolmeZa code is 4821, valid for 5 minutes")});
        // Sent ordered, then delivered when the main looper idles.
        app.sendOrderedBroadcast(received, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("4821"), codes);

        // the SMS Retriever: the consent to read the message, or its timeout
        List<Object> answers = new ArrayList<>();
        MySMSBroadCastReceiver retriever = new MySMSBroadCastReceiver(new MySMSBroadCastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                answers.add(intent);
            }

            @Override
            public void onFailure() {
                answers.add("timeout");
            }
        });
        Intent consent = new Intent("consent");
        Intent success = new Intent(new String(SmsRetriever.SMS_RETRIEVED_ACTION.toCharArray()))
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Called directly, so no registration or looper is involved, and the answers arrive in
        // call order.
        retriever.onReceive(app, success);
        // The timeout intent carries no consent intent and is expected to reach onFailure.
        retriever.onReceive(app, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        assertEquals(2, answers.size());
        assertTrue(answers.get(0) instanceof Intent && "consent".equals(((Intent) answers.get(0)).getAction()));
        assertEquals("timeout", answers.get(1));
    }
}
