/*
 * Keeps all state in static fields and is driven from outside. The notification listener passes
 * each posted notification to notificationExceptionListener, filterNotifications and
 * filterCallNotification. The phone state listener reports call states. The alarm in
 * AlarmManagerUtils calls checkNotificationException every getExceptionCheckSeconds. Results go
 * back only through the callbacks that callers pass in or set.
 */
package com.vallelia.ntf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vallelia.ntf.Utils.CommUtils;
import com.vallelia.ntf.bean.NotificationInfo;
import com.vallelia.ntf.callback.ICallPhoneInfoBack;
import com.vallelia.ntf.callback.INotificationBack;
import com.vallelia.ntf.callback.INotificationExceptionListener;
import com.vallelia.ntf.exception.ServiceManager;
import com.vallelia.ntf.log.LogBack;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification library: it filters the phone's notifications before they go to the watch
 * (sender and text out of each, group summaries, ongoing notices and repeats left out), follows
 * the phone's call states to name the caller, and checks that the notification listener still
 * receives the phone's notifications.
 */
public class NotificationAndCallManager {

    /**
     * A notification of the app itself that the listener has not seen after this long means the
     * listener no longer receives notifications.
     */
    private static final long EXCEPTION_GRACE = 10 * 1000L;

    private static LogBack sLogBack;
    private static INotificationExceptionListener sExceptionListener;
    /**
     * The alarm reads this each time it arms, so a new value applies from the next interval.
     */
    private static int sExceptionCheckSeconds = 240;
    /**
     * The latest post time of an own notification that the listener has received; 0 until the
     * first one.
     */
    private static long sLastOwnPostTime;
    /**
     * One entry per package, holding its last sender and text for dropping repeats; entries are
     * never removed.
     */
    private static final Map<String, String> sLastContent = new HashMap<>();

    private static int sCallState = TelephonyManager.CALL_STATE_IDLE;
    private static ICallPhoneInfoBack sRingingBack;
    /**
     * True once the caller of the current ringing has been reported, so a call notification does
     * not report it a second time.
     */
    private static boolean sCallerTold;

    public static void setLogListener(LogBack logBack) {
        sLogBack = logBack;
    }

    private static void log(String message) {
        if (sLogBack != null) {
            sLogBack.printLog(message);
        }
    }

    /**
     * Every seconds the check runs while open is true; the listener hears whether the
     * notifications stopped coming in.
     */
    public static void setNotificationExceptionListener(int seconds, boolean open, INotificationExceptionListener listener) {
        // The seconds value is stored even when the check is stopped.
        sExceptionCheckSeconds = seconds;
        sExceptionListener = listener;
        if (open) {
            ServiceManager.StartAlarmManager();
        } else {
            ServiceManager.StopAlarmManager();
        }
    }

    public static int getExceptionCheckSeconds() {
        return sExceptionCheckSeconds;
    }

    /**
     * Each posted notification that the listener receives; those of the app itself mark the
     * listener as alive.
     */
    public static void notificationExceptionListener(StatusBarNotification sbn) {
        if (CommUtils.mContext != null && CommUtils.mContext.getPackageName().equals(sbn.getPackageName())) {
            // Math.max keeps the newest time even if notifications arrive out of order.
            sLastOwnPostTime = Math.max(sLastOwnPostTime, sbn.getPostTime());
        }
    }

    /**
     * An own notification posted a while ago that the listener never received tells of the
     * exception.
     */
    public static void checkNotificationException() {
        if (sExceptionListener == null || CommUtils.mContext == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) CommUtils.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean exception = false;
        for (StatusBarNotification own : manager.getActiveNotifications()) {
            // Example: an own notification posted 60 s ago and newer than the last one received is
            // counted; one posted 5 s ago is still inside the 10-second grace and is not.
            if (own.getPostTime() > sLastOwnPostTime && own.getPostTime() < System.currentTimeMillis() - EXCEPTION_GRACE) {
                exception = true;
            }
        }
        log("checkNotificationException: " + exception);
        // The listener hears false as well as true, including when the app has no notifications
        // showing.
        sExceptionListener.onNotificationException(exception);
    }

    /**
     * Takes the sender (title) and the text of a notification and hands them to back; nothing is
     * handed on for a group summary, an empty notification or a repeat of the app's last one. A
     * general app's ongoing notices are left out too; a known app (general false) without a
     * title names its sender before ": " in the ticker text.
     */
    public static void filterNotifications(StatusBarNotification sbn, boolean general, INotificationBack back) {
        Notification notification = sbn.getNotification();
        // Group summaries are dropped for every app, general or not.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            log("filterNotifications: group summary of " + sbn.getPackageName());
            return;
        }
        if (general && (notification.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE)) != 0) {
            log("filterNotifications: ongoing notice of " + sbn.getPackageName());
            return;
        }
        Bundle extras = notification.extras;
        String name = text(extras.getCharSequence(Notification.EXTRA_TITLE));
        // The content falls back in order: big text, then the plain text, then the ticker text.
        String content = text(extras.getCharSequence(Notification.EXTRA_BIG_TEXT));
        if (content.isEmpty()) {
            content = text(extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        String ticker = text(notification.tickerText);
        if (content.isEmpty()) {
            content = ticker;
        }
        if (!general && name.isEmpty() && ticker.contains(": ")) {
            // Example: a ticker of "Team: see you" with no title gives the name "Team" and the
            // content "see you", replacing any content found before.
            name = ticker.substring(0, ticker.indexOf(": "));
            content = ticker.substring(ticker.indexOf(": ") + 2);
        }
        if (name.isEmpty() && content.isEmpty()) {
            return;
        }
        // The newline keeps name "a b" with text "c" apart from name "a" with text "b c".
        String key = name + "\n" + content;
        // put stores the new key and returns the package's previous one, so only an immediate
        // repeat from the same app is dropped; A, B, A all pass.
        if (key.equals(sLastContent.put(sbn.getPackageName(), key))) {
            log("filterNotifications: repeat of " + sbn.getPackageName());
            return;
        }
        NotificationInfo info = new NotificationInfo();
        info.pkgName = sbn.getPackageName();
        info.name = name;
        info.content = content;
        back.onFilterNotificationResult(info);
    }

    private static String text(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /**
     * The phone rings: the caller's name and number go to back at once when the number is known,
     * else when the phone's call notification names the caller (filterCallNotification).
     */
    public static void setCallStateRingingStateListener(int state, String phoneNumber, ICallPhoneInfoBack back) {
        sCallState = state;
        sRingingBack = back;
        sCallerTold = false;
        // With no number, the caller stays unreported until a call notification with a title comes
        // in.
        if (!TextUtils.isEmpty(phoneNumber)) {
            String name = CommUtils.getContactName(phoneNumber);
            // Falls back to the number itself when the phone book has no name for it.
            tellCaller(TextUtils.isEmpty(name) ? phoneNumber : name, phoneNumber);
        }
    }

    /**
     * A notification of the phone's call screen while it rings: its title names the caller.
     */
    public static void filterCallNotification(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Goes on only while the phone rings, before any caller was reported, and for
        // notifications in the call category.
        if (sCallState != TelephonyManager.CALL_STATE_RINGING || sCallerTold
                || !Notification.CATEGORY_CALL.equals(notification.category)) {
            return;
        }
        String name = text(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        if (!name.isEmpty()) {
            // The number is sent empty because the notification gives only a name.
            tellCaller(name, "");
        }
    }

    private static void tellCaller(String name, String phoneNumber) {
        sCallerTold = true;
        log("caller: " + name);
        if (sRingingBack != null) {
            sRingingBack.onCallNameAndPhoneNumber(name, phoneNumber);
        }
    }

    public static void setCallStateIdle(int state) {
        endCall(state);
    }

    public static void setCallStateOffHook(int state) {
        endCall(state);
    }

    private static void endCall(int state) {
        sCallState = state;
        // After idle or off-hook, filterCallNotification returns early, and the callback is
        // dropped, so nothing more reaches it.
        sRingingBack = null;
        sCallerTold = false;
    }
}
