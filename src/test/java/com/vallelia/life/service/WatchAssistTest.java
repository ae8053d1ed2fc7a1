/*
 * Runs the app's phone-side services against the watch from WatchRadio and checks both directions.
 * setUp gives CommUtils the application context, resets the radio, connects and binds under user
 * 42, and loads the function tables, so every test starts from a connected watch. Notifications
 * and calls are checked through what the watch recorded, using lastShown. Watch requests go
 * through WatchRadio or straight to a service's callBack, and their effects are read from the
 * Vibrator and AudioManager shadows. Switches are saved in SPHelper before the service that reads
 * them is created.
 */
package com.vallelia.life.service;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.life.R;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.ntf.Utils.CommUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone and the stand-in watch working together through the app's services: the phone's
 * notifications and calls go to the watch, and the watch's requests are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchAssistTest {

    private Application app;
    private StandInWatch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static context is set before any service or BLE call, so code reading
        // CommUtils.mContext finds the application.
        CommUtils.mContext = app;
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(42);
        BLEManager.scanAndConnect(watch.getMac());
        idle();
        BLEManager.bindWithNoRetry();
        BLEManager.getFunctionTables();
        // Each idle lets the queued radio work finish before the next call or the test body relies
        // on it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SwitchStatus switches() {
        // Starts from the stored switches with the master notification switch forced on. Each test
        // then turns on its own switch and saves the result.
        SwitchStatus status = SPHelper.getSwitchStatus();
        status.notificationSwitch.masterSwitched = true;
        return status;
    }

    /** What the watch was last given by the command (150 call, 151 message). */
    private JsonObject lastShown(int command) {
        // All recorded notifications are scanned, and a later match replaces an earlier one, so
        // the newest wins. With no match the method returns null.
        JsonObject found = null;
        for (JsonObject each : watch.getNotifications()) {
            if (each.get("command").getAsInt() == command) {
                found = each;
            }
        }
        return found;
    }

    @Test
    public void aPhoneNotificationGoesToTheWatch() {
        SwitchStatus status = switches();
        status.notificationSwitch.whatsAppSwitched = true;
        SPHelper.setSwitchStatus(status);
        // The service is only created; the test feeds it posts directly through
        // onNotificationPosted.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();

        Notification message = new Notification.Builder(app, "chats").setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Anna").setContentText("See you at eight").build();
        // Both posts share the package, id 7 and content; only the post time differs between them.
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null,
                Process.myUid(), 0, message, Process.myUserHandle(), null, System.currentTimeMillis()));
        idle();

        JsonObject shown = lastShown(151);
        assertEquals(8, shown.get("type").getAsInt());
        assertEquals("Anna", shown.get("name").getAsString());
        assertEquals("See you at eight", shown.get("content").getAsString());
        // the same message again is a repeat, and stays on the phone
        int count = watch.getNotifications().size();
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 7, null,
                Process.myUid(), 0, message, Process.myUserHandle(), null, System.currentTimeMillis()));
        idle();
        assertEquals(count, watch.getNotifications().size());
    }

    @Test
    public void anIncomingCallGoesToTheWatch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS);
        SwitchStatus status = switches();
        status.callReminderSwitched = true;
        SPHelper.setSwitchStatus(status);
        // Starting the service with flags 0 and start id 1 sets up its call handling before the
        // phone state changes.
        Robolectric.buildService(DeviceAssistService.class).create().startCommand(0, 1);

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting idle first makes ringing a real change of state. With no contact stored, the
        // number is also expected as the name.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        idle();

        JsonObject call = lastShown(150);
        assertEquals("5551234", call.get("phoneNumber").getAsString());
        assertEquals("5551234", call.get("name").getAsString());
    }

    @Test
    public void theWatchFindsThePhoneAndControlsItsMusic() {
        // Both watch switches are set and flushed before the services start, so they are on when
        // the requests come.
        BLEManager.setFindPhoneSwitch(true);
        BLEManager.setMusicSwitch(true);
        idle();
        Robolectric.buildService(DeviceAssistService.class).create().startCommand(0, 1);
        Robolectric.buildService(MusicControlService.class).create().startCommand(0, 1);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        // The watch sends a start request and then a stop request, and vibration is expected to
        // follow each one.
        WatchRadio.getInstance().watchRequests("FIND_PHONE", true);
        idle();
        assertTrue(shadowOf(vibrator).isVibrating());
        WatchRadio.getInstance().watchRequests("FIND_PHONE", false);
        idle();
        assertFalse(shadowOf(vibrator).isVibrating());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A starting volume of 5 makes one VOLUME_UP step read back as 6. Both requests are queued
        // before a single idle, and the next-track key is the first media key dispatched.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        WatchRadio.getInstance().watchRequests("MUSIC_NEXT", true);
        WatchRadio.getInstance().watchRequests("VOLUME_UP", true);
        idle();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theFindPhoneSearchGivesTheRingerItsSettingsBack() {
        BLEManager.setFindPhoneSwitch(true);
        idle();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate mode and ring volume 2 are the settings the search must put back once it ends.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        ServiceController<DeviceAssistService> assist = Robolectric.buildService(DeviceAssistService.class).create().startCommand(0, 1);

        // the watch's find-phone request, to this service alone
        assist.get().callBack.onFindPhone(true, 15);
        // During the search the ringer is normal; stopping it restores both the mode and the
        // volume.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assist.get().callBack.onFindPhone(false, 0);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        // Destroying the controller ends the service instance created in this test.
        assist.destroy();
    }
}
