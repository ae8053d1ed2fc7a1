/*
 * Checks where the preferences screen saves week start and time format. With a bound watch and a
 * signed-in user, the choice reaches the watch, a local server and the database, with both sync
 * flags set. Without them, only the database gets it and both flags stay false. setUp starts a
 * LocalServer, points the app at it through SPUtils and resets the watch radio; tearDown stops the
 * server, disconnects and restores the tourist user.
 */
package com.vallelia.life.module.main;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.TimeSet;
import com.vallelia.life.database.model.WeekStartSetting;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Units, week start and time format: saved on the watch, then on the server, then in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesSettingTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The server and its preference keys are set before any screen is built, so the app's
        // requests go to this server's URL.
        server = new LocalServer(60_000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        WatchRadio.getInstance().reset();
    }

    @After
    public void tearDown() {
        server.stop();
        // Idling after the disconnect runs the callbacks it posted before the next test starts.
        BLEManager.disConnect();
        shadowOf(Looper.getMainLooper()).idle();
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /**
     * Picks Sunday and the 12-hour format, then leaves with back, which starts the save. The loop
     * gives the screen up to 100 × 50 ms, about 5 s, to finish.
     */
    private static PreferencesSettingActivity chooseSundayAndTwelveHours() throws Exception {
        PreferencesSettingActivity screen = Robolectric.buildActivity(PreferencesSettingActivity.class).setup().get();
        screen.findViewById(R.id.rb_sunday).performClick();
        screen.findViewById(R.id.rb_time_format_12).performClick();
        screen.onBackPressed();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void savedOnTheWatchTheServerAndTheDatabase() throws Exception {
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        // Connects to and binds the radio's watch by its MAC, idling after each step so the
        // callbacks run; the user id is set only after binding, before the screen opens.
        BLEManager.scanAndConnect(watch.getMac());
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.bindWithNoRetry();
        shadowOf(Looper.getMainLooper()).idle();
        RunTimeUtil.getInstance().setUserId(42L);

        chooseSundayAndTwelveHours();

        JsonObject units = watch.getSetting("UNIT").getAsJsonObject();
        // On the watch Sunday is stored as 1 and the 12-hour mode as 2, while the database keeps
        // Sunday as Calendar.SUNDAY.
        assertEquals(1, units.get("weekStartDate").getAsInt());
        assertEquals(2, units.get("timeMode").getAsInt());
        WeekStartSetting weekStart = GreenDaoUtil.queryWeekStart(42L);
        assertEquals(Calendar.SUNDAY, weekStart.getWeekStart());
        assertTrue(weekStart.getHasSyncDeviceSuccess());
        assertTrue(weekStart.getHasUpload());
        assertEquals(2, GreenDaoUtil.queryTimeSet(42L).getTimeFormat());
        // the server keeps the format chosen, not the one before
        try (Response kept = new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "userapi/units/get").build()).execute()) {
            assertTrue(kept.body().string().contains("\"HOUR_CLOCK_12\""));
        }
    }

    @Test
    public void withoutWatchOrAccountOnlyTheDatabase() throws Exception {
        chooseSundayAndTwelveHours();

        // With no user set, the tourist id, which tearDown restores, is the key the settings are
        // stored under.
        long tourist = RunTimeUtil.getInstance().getUserId();
        WeekStartSetting weekStart = GreenDaoUtil.queryWeekStart(tourist);
        assertEquals(Calendar.SUNDAY, weekStart.getWeekStart());
        // Both flags stay false because there was no watch to sync with and no account to upload
        // to.
        assertFalse(weekStart.getHasSyncDeviceSuccess());
        assertFalse(weekStart.getHasUpload());
        TimeSet timeSet = GreenDaoUtil.queryTimeSet(tourist);
        assertEquals(2, timeSet.getTimeFormat());
    }
}
