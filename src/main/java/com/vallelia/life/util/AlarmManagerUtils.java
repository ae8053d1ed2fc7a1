/*
 * Keeps one app-wide object that arms a single wall-clock alarm. Each call to
 * getUpAlarmManagerWorkOnOthers sets that alarm one minute ahead, and the first call also builds
 * the AlarmManager and PendingIntent.
 */
package com.vallelia.life.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.vallelia.life.receiver.AlarmBroadReceiver;

/**
 * The app's timer: once a minute it wakes AlarmBroadReceiver with REFRESH_ALL_TASK_ACTION (the
 * weather and the sleep plan are refreshed there). An alarm fires once; each firing arms the next.
 */
public class AlarmManagerUtils {

    private static final long INTERVAL = 60 * 1000L;
    private static AlarmManagerUtils instance;

    private final Context mContext;
    private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;

    private AlarmManagerUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AlarmManagerUtils getInstance(Context context) {
        // A different application context object replaces the instance, and the new instance
        // starts without a PendingIntent, so the next call builds it again.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new AlarmManagerUtils(context);
        }
        return instance;
    }

    private void createGetUpAlarmManager() {
        mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, AlarmBroadReceiver.class);
        intent.setAction(AlarmBroadReceiver.getREFRESH_ALL_TASK_ACTION());
        // Request code 0 with the same intent yields the same PendingIntent on every build, so
        // set() replaces the armed alarm instead of adding a second one. Android 12 and later
        // require a mutability flag, hence FLAG_IMMUTABLE above R.
        mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.R
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Arms the next firing, a minute from now, and returns its time.
     */
    public long getUpAlarmManagerWorkOnOthers() {
        if (mPendingIntent == null) {
            createGetUpAlarmManager();
        }
        long triggerAt = System.currentTimeMillis() + INTERVAL;
        // RTC_WAKEUP counts wall-clock time and wakes the device; set() lets the system defer the
        // alarm, so it may fire later than one minute.
        mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, mPendingIntent);
        return triggerAt;
    }
}
