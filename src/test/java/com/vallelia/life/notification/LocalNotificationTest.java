/*
 * Drives LocalNotificationManager under Robolectric and reads what it posted back through the
 * shadow of the system NotificationManager. The first test posts five kinds of notification and
 * checks their ids and the no-clear flag. It then sends two content intents, one while SDK_INT is
 * forced to R, to see where a tap leads. The second test registers media for the sleep-music
 * player, moves the playing mark with the notification's next broadcast, and lets the looper clock
 * run until the timer removes the notification. The manager is a singleton used by both tests,
 * which is why the first one ends by cancelling everything.
 */
package com.vallelia.life.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.vallelia.life.database.model.ServiceMusicInfo;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.GreenDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own notifications (LocalNotificationManager): they show, and a tap leads back to the
 * home page of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    @Test
    public void localNotificationsShowAndOpenTheHomePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        LocalNotificationManager manager = LocalNotificationManager.getInstance();
        // The activity is built and set up before anything is posted, so a tap has a running
        // MainActivity to come back to. Clearing the started activities next drops whatever its
        // own start launched, so the next started activity read later is the one the tap caused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        Bundle fitness = new Bundle();
        fitness.putString(FitnessNotification.KEY_STEP, "1234");
        manager.showNotification(LocalNotificationManager.FITNESS, fitness);
        Bundle sport = new Bundle();
        sport.putString(SportNotification.KEY_DISTANCE, "3.20");
        manager.showNotification(LocalNotificationManager.SPORT, sport);
        Bundle wear = new Bundle();
        wear.putInt(WearSyncNotification.DAY_COUNT, 3);
        manager.showNotification(LocalNotificationManager.SYNC_DATA, wear);
        manager.showNotification(LocalNotificationManager.NEW_SPORT_RECORD, null);
        manager.showNotification(LocalNotificationManager.NEW_SLEEP_RECORD, null);
        // The ids follow the order of the calls above, from 210 for fitness to 214 for the sleep
        // record. The taps below rely on 213 being the new sport record and 214 the sleep record.
        for (int id : new int[]{210, 211, 212, 213, 214}) {
            assertNotNull("notification " + id, shown.getNotification(id));
        }
        // the fitness and the sport notifications stay until the app takes them away
        assertEquals(Notification.FLAG_NO_CLEAR, shown.getNotification(210).flags & Notification.FLAG_NO_CLEAR);

        // a tap on the new sport record, where the notification leads the way itself (Android 11
        // and before): MainActivity in front comes back on its home page
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        // The finally block puts SDK_INT back to 35 even if sending throws, so the second tap and
        // the rest of the run see the newer behaviour.
        try {
            shown.getNotification(213).contentIntent.send();
            // Idling the main looper runs the work queued by the PendingIntent before the started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A missing extra would read back as the default 0 here.
        assertEquals(MainActivity.INDEX_HOME, opened.getIntExtra(MainActivity.KEY_INDEX, 0));

        // on newer Android the tap only clears it
        shown.getNotification(214).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the tap removed the notification from the shadow manager.
        assertNull(shown.getNotification(214));
        manager.cancelAll();
    }

    @Test
    public void theSleepMusicPlaysGoesOnToTheNextAndStopsAtItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Each URL the player may be given gets media info with a duration of 60000 ms, so loading
        // either piece finds registered media.
        for (String url : new String[]{"http://localhost/rain.mp3", "http://localhost/sea.mp3"}) {
            // still preparing (a delay of -1): no playback events run while the clock goes on
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, -1));
        }
        // The first row starts with its last flag true and the second with it false. After next,
        // the assertions expect getIsPlay to have moved from the first row to the second.
        GreenDaoUtil.setSleepMusicInfoAll(java.util.Arrays.asList(
                new ServiceMusicInfo(null, 1, "Rain", "http://localhost/rain.mp3", "", "", true),
                new ServiceMusicInfo(null, 2, "Sea", "http://localhost/sea.mp3", "", "", false)));
        LocalNotificationManager manager = LocalNotificationManager.getInstance();

        manager.showNotification(LocalNotificationManager.SLEEP_MUSIC_NOTIFICATION, null);
        manager.getNotification(LocalNotificationManager.SLEEP_MUSIC_NOTIFICATION);
        assertNotNull(shown.getNotification(LocalNotificationManager.SLEEP_MUSIC_NOTIFICATION));

        // its "next" button goes on to the second piece
        app.sendBroadcast(new Intent("solmeza_next"));
        // sendBroadcast only queues delivery on the main looper, so the receiver runs during this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GreenDaoUtil.getSleepMusicInfoAll().get(0).getIsPlay());
        assertTrue(GreenDaoUtil.getSleepMusicInfoAll().get(1).getIsPlay());

        // the music stops after its time (30 minutes while never set), and the notification goes
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(30));
        // Because preparation never completes, no piece ends on its own. The notification can only
        // disappear through the half-hour stop timer that idleFor reaches.
        assertNull(shown.getNotification(LocalNotificationManager.SLEEP_MUSIC_NOTIFICATION));
    }
}
