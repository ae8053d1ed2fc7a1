/*
 * Checks AlarmBroadReceiver by broadcasting its two refresh actions and looking at their effects:
 * a weather setting arriving on the watch held by WatchRadio, a bedtime notification with id
 * 10006, and an alarm scheduled again in the future. Setup connects BLEManager to that watch under
 * user 42. The sleep plan is stored for the same user so the receiver finds it.
 */
package com.vallelia.life.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.life.database.model.HeathManagerInfo;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's timer (AlarmBroadReceiver): the weather goes to the watch, and the sleep plan reminds
 * the user of bedtime.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadReceiverTest {

    @Test
    public void theTimerRefreshesTheWeatherAndTheSleepPlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // the app's start armed the timer
        assertNotNull(alarms.peekNextScheduledAlarm());
        // Reset comes before getWatch so the watch starts without settings left from other tests.
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(42);
        BLEManager.scanAndConnect(watch.getMac());
        // Each idle lets the connection or the switch command finish before the next step depends
        // on it.
        idle();
        BLEManager.setWeatherSwitch(true);
        idle();
        // The weather the receiver sends is expected to carry this saved city name.
        SPHelper.saveWeatherCityName("Lisbon");

        app.sendBroadcast(new Intent(AlarmBroadReceiver.getREFRESH_WEATHER_IMMEDIATELY_ACTION()));
        idle();
        JsonElement weather = null;
        // The setting arrives only after work that a single idle does not finish. The loop
        // therefore polls up to 50 times with 100 ms pauses, about five seconds in all; if nothing
        // arrives, weather stays null and the assertion below throws.
        for (int i = 0; i < 50 && weather == null; i++) {
            Thread.sleep(100);
            idle();
            weather = watch.getSetting("WEATHER");
        }
        assertEquals("Lisbon", weather.getAsJsonObject().get("city_name").getAsString());

        // bedtime is now: the sleep plan's reminder shows
        HeathManagerInfo plan = new HeathManagerInfo();
        plan.setUserId(42);
        plan.setType(1);
        // The start date of today and a bed reminder at the current minute, both formatted from
        // the same clock, make bedtime now for the refresh.
        plan.setStartDate(DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd"));
        plan.setBedRemindTime(DateUtil.format(System.currentTimeMillis(), "HH:mm"));
        plan.setRemindMinutes(30);
        GreenDaoUtil.addHeathManagerData(plan);
        app.sendBroadcast(new Intent(AlarmBroadReceiver.getREFRESH_SLEEP_SCHEDULE_ACTION()));
        idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(10006));
        // each firing arms the next, a minute later
        assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
