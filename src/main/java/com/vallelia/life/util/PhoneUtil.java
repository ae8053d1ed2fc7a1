/*
 * Lets the watch answer or reject the phone's ringing call through the system TelecomManager, and
 * closes the soft keyboard of a screen. Both call actions catch every exception and only write it
 * to the notification log, so callers get no result to check.
 */
package com.vallelia.life.util;

import android.app.Activity;
import android.content.Context;
import android.telecom.TelecomManager;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.InputMethodUtil;

/**
 * Answers or ends the phone's ringing call for the watch (needs the ANSWER_PHONE_CALLS
 * permission; without it the call goes on and the refusal is logged); closes the keyboard.
 */
public class PhoneUtil {

    private static final String TAG = "PhoneUtil";

    public static void answerRingingCall(Context context) {
        try {
            // A null TelecomManager from getSystemService also ends in the catch, as a
            // NullPointerException, instead of escaping to the caller.
            telecom(context).acceptRingingCall();
        } catch (Exception e) {
            log("answerRingingCall failed: " + e);
        }
    }

    public static void endCall(Context context) {
        try {
            telecom(context).endCall();
        } catch (Exception e) {
            log("endCall failed: " + e);
        }
    }

    /**
     * Closes the soft keyboard of the screen.
     */
    public static void hideKeyboard(Activity activity) {
        // The activity must not be null, because its window's decor view is what InputMethodUtil
        // is given.
        InputMethodUtil.hiddenInput(activity, activity.getWindow().getDecorView());
    }

    private static TelecomManager telecom(Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    private static void log(String message) {
        // Writes to the same notification log file as MsgNotificationHelper, under this class's
        // own tag.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), TAG, message);
    }
}
