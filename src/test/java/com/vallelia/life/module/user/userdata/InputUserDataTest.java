/*
 * Tests the new user's profile screen against a LocalServer and the watch radio, and provides the
 * signIn helpers that the other test classes import. signIn logs in through EditAccountManager and
 * then reads the user info, blocking on await until either callback stores a result. connectWatch
 * resets the radio, then connects and binds the watch, idling the main looper after each step. The
 * test fills in gender, birth month, height and weight and submits them. It then checks the
 * database, the server's copy, the watch's USER_INFO setting, the next screen and the stored
 * token.
 */
package com.vallelia.life.module.user.userdata;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new user's profile: gender, birth month, height and weight, kept on the phone, on the
 * server and on the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class InputUserDataTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs the account in as the login does; returns the user id that the server gave it. */
    public static long signIn(String account) {
        // Uses the password "123456" that these tests' accounts sign in with.
        return signIn(account, "123456");
    }

    public static long signIn(String account, String password) {
        // Holds either the user id (a Long) or an error message (a String); null means there is no
        // answer yet.
        AtomicReference<Object> done = new AtomicReference<>();
        // The login's success gives no id, so the user info is fetched from inside it.
        EditAccountManager.getNewIntance().userAccountlogin(account, password, new EditAccountManager.AcconutListener() {
            @Override
            public void onSuccess() {
                AccountRepository.getInstance().getUserInfo(new AccountManager.OnUserCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // The id is boxed here, which is what the cast to Long below expects.
                        done.set(userInfo.getUserId());
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        done.set(errorMsg);
                    }
                });
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failure stores the message, so await returns but the cast to Long throws
                // ClassCastException, which fails the calling test.
                done.set(errorMsg);
            }
        });
        await(() -> done.get() != null);
        long userId = (Long) done.get();
        // Sets the run-time user id that the screens and database helpers read.
        RunTimeUtil.getInstance().setUserId(userId);
        return userId;
    }

    private static void connectWatch() {
        // Resets the radio so that every test starts from the same watch state.
        WatchRadio.getInstance().reset();
        // BLEManager is initialised with the test application before it scans.
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        BLEManager.scanAndConnect(WatchRadio.getInstance().getWatch().getMac());
        // Idles the main looper so the scan and connection callbacks run before binding.
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.bindWithNoRetry();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theProfileGoesToThePhoneTheServerAndTheWatch() {
        long userId = signIn("anna@example.org");
        connectWatch();
        InputUserDataActivity input = Robolectric.buildActivity(InputUserDataActivity.class,
                new Intent().putExtra("from_where_to_input_user", "LoginActivity")).setup().get();
        input.chooseSex(2);
        input.chooseBirth(1990, 5);
        input.findViewById(R.id.tv_height_choose).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) input.getSupportFragmentManager().getFragments().get(0)).requireDialog()
                .findViewById(R.id.tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        // Height is confirmed but weight is not yet, so the next button stays disabled.
        assertFalse(input.findViewById(R.id.tv_right_bottom).isEnabled());
        input.findViewById(R.id.tv_weight_choose).performClick();
        ShadowLooper.idleMainLooper();
        // The first fragment is taken as the weight picker's dialog.
        DialogFragment weight = (DialogFragment) input.getSupportFragmentManager().getFragments().get(0);
        weight.requireDialog().findViewById(R.id.tv_ensure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(input.findViewById(R.id.tv_right_bottom).isEnabled());

        input.findViewById(R.id.tv_right_bottom).performClick();
        // The screen finishes only after the profile has been saved and sent.
        await(input::isFinishing);

        UserInfo kept = GreenDaoUtil.queryUserInfo(userId);
        assertEquals(2, kept.getGender());
        // Year 1990 and month 5 are stored as "1990-05".
        assertEquals("1990-05", kept.getBirthday());
        // Both pickers were confirmed without changes, so their preset values are kept: height 170
        // with unit 1, and weight 60.
        assertEquals(170f, kept.getHeight(), 0f);
        assertEquals(1, kept.getHeightUnit());
        // The local record is marked as uploaded once the server accepted the profile.
        assertTrue(kept.getUploadSuccess());
        AtomicReference<UserInfo> onServer = new AtomicReference<>();
        // The server's copy is read back through the same repository call that signIn uses.
        AccountRepository.getInstance().getUserInfo(new AccountManager.OnUserCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                onServer.set(userInfo);
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
        await(() -> onServer.get() != null);
        assertEquals(1, onServer.get().getHeightUnit());
        assertEquals(60f, onServer.get().getWeight(), 0f);
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        // The watch keeps USER_INFO as JSON: height arrives unchanged as 170, while gender 2
        // arrives as 1.
        assertEquals(170, watch.getSetting("USER_INFO").getAsJsonObject().get("height").getAsInt());
        assertEquals(1, watch.getSetting("USER_INFO").getAsJsonObject().get("gender").getAsInt());
        // Opened from LoginActivity, the screen goes on to MainActivity.
        assertEquals("com.vallelia.life.module.main.MainActivity",
                shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        // The sign-in left a stored token behind.
        assertFalse(AuthorizationPreference.getToken(input).isEmpty());
    }
}
