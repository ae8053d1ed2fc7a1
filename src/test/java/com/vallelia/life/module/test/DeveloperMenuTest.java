/*
 * Checks two developer screens against a local server. One test switches the server from the debug
 * menu and expects a restart through the splash screen, the new server code in preferences and a
 * stored watch detached from the user. The other test confirms a mock position twice and expects
 * it to be saved only once both coordinates are typed. Each test stores the local server's code
 * and URL in `setUp` before any activity is built, so every request the app makes goes to that
 * server.
 */
package com.vallelia.life.module.test;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.splash.SplashActivity;
import com.vallelia.life.module.test.debug.activity.DebugActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The developer menu: switching the server restarts the app through the splash; a mocked position
 * is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperMenuTest {

    /**
     * A fresh `LocalServer` is built for each test and stopped in `tearDown`, so no server
     * outlives its test.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60_000L);
        // Both preferences must be written before an activity is built, because the app reads the
        // server code and the local URL from them when it makes its requests.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Switching the server signs the user out: his stored watch stays on the phone, the visitor's. */
    @Test
    public void switchingTheServerRestartsThroughTheSplash() throws Exception {
        // The watch belongs to user 7, who is also the running user, so the switch has a signed-in
        // user and a device to detach.
        RunTimeUtil.getInstance().setUserId(7L);
        FamilyAccountDevice watch = new FamilyAccountDevice();
        watch.setUserId(7L);
        watch.setMDeviceAddress("C8:1A:2B:3C:4D:5E");
        GreenDaoUtil.addFamilyAccountDevice(watch);
        DebugActivity menu = Robolectric.buildActivity(DebugActivity.class).setup().get();
        menu.findViewById(R.id.lay_switch_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView servers = dialog.findViewById(R.id.recycler_view);
        // The `RecyclerView` only creates view holders after a measure and a layout. Without them
        // `findViewHolderForAdapterPosition` returns null. The `AT_MOST` height of 4000 leaves
        // room for every row.
        servers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        servers.layout(0, 0, 1000, 4000);
        // The adapter position is the enum ordinal plus one. The test assumes one row comes before
        // the enum's entries, so ordinal 0 would be position 1.
        int china = ServerEnum.China.ordinal() + 1;
        servers.findViewHolderForAdapterPosition(china).itemView.performClick();

        Intent restart = null;
        // This polls at most 100 times with 50 ms sleeps, about 5 seconds, because the restart
        // happens after work off the main thread. Idling the main looper runs whatever that work
        // posted back before the started activities are checked.
        for (int i = 0; i < 100 && restart == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(restart);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // `FLAG_ACTIVITY_CLEAR_TASK` must be set so the old screens are dropped and the app starts
        // over from the splash.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(ServerEnum.China.Code, SPUtils.get(ServerEnum.KEY_SERVER_CODE, -1));
        // The watch row is still found by its address, but its user id is now -1, so it is kept
        // yet no longer tied to user 7.
        assertEquals(-1L, GreenDaoUtil.getFamilyAccountDeviceByAddress("C8:1A:2B:3C:4D:5E").getUserId());
    }

    @Test
    public void mockLocationIsKept() {
        MockLocationActivity screen = Robolectric.buildActivity(MockLocationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_lat)).setText("48.137");
        screen.findViewById(R.id.tv_confirm).performClick();
        // After the first confirm only the latitude has been typed, so the stored latitude is
        // still empty.
        assertEquals("", SPHelper.getAlexaLat());

        // Moving the main looper's clock on by a second lets any delayed task posted by the first
        // confirm run before the second one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((EditText) screen.findViewById(R.id.et_long)).setText("11.575");
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("48.137", SPHelper.getAlexaLat());
        assertEquals("11.575", SPHelper.getAlexaLon());
        // Once both values are saved the screen finishes itself.
        assertTrue(screen.isFinishing());
    }
}
