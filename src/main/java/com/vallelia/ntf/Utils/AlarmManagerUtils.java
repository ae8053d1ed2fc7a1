/*
 * Builds, once, a broadcast PendingIntent limited to this package and a receiver registered at
 * runtime. getUpAlarmManagerStartWork schedules a single alarm; the receiver runs the check and
 * schedules the next one, which makes the repeat. createGetUpAlarmManager must come before
 * getUpAlarmManagerStartWork, since only it sets the alarm manager.
 */
package com.vallelia.ntf.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vallelia.ntf.NotificationAndCallManager;

/**
 * The notification library's wake-up timer: every interval of the notification exception check
 * it asks NotificationAndCallManager whether the listener still gets the phone's notifications,
 * then arms itself again.
 */
public class AlarmManagerUtils {

    private static final String ACTION_GET_UP = "com.vallelia.ntf.GET_UP";
    private static AlarmManagerUtils instance;

    private final Context mContext;
    private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;
    private BroadcastReceiver mReceiver;

    private AlarmManagerUtils(Context context) {
        // The application context is kept because the singleton outlives any activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized AlarmManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmManagerUtils(context);
        }
        return instance;
    }

    public void createGetUpAlarmManager() {
        // Already created: returning here keeps a second receiver from being registered for the
        // same action.
        if (mPendingIntent != null) {
            return;
        }
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ACTION_GET_UP).setPackage(mContext.getPackageName());
        // Android 12 and later (above R) require a mutability flag on a PendingIntent.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotificationAndCallManager.checkNotificationException();
                getUpAlarmManagerStartWork();
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_GET_UP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a runtime receiver must state whether it is exported; not exported
            // limits it to this app's own broadcasts.
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
    }

    public void getUpAlarmManagerStartWork() {
        // Example: the default 240 seconds gives an alarm 240000 ms from now.
        long interval = NotificationAndCallManager.getExceptionCheckSeconds() * 1000L;
        // RTC_WAKEUP wakes the phone, but the system may deliver a set alarm later than asked.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, mPendingIntent);
    }

    public void stopAlarmManager() {
        if (mPendingIntent == null) {
            return;
        }
        mAlarmManager.cancel(mPendingIntent);
        mContext.unregisterReceiver(mReceiver);
        // Clearing the fields lets createGetUpAlarmManager build everything again.
        mPendingIntent = null;
        mReceiver = null;
    }
}
