/*
 * Drives the voice assistant's screens under Robolectric. One test follows the use guide into
 * AlexaGuideActivity and checks that its section menu scrolls. One signs in by code, starting from
 * the device tab: it completes the code on LocalAlexaServer's /activate endpoint over real HTTP,
 * then polls until the login screen shows the signed-in status. The last test checks that
 * CBLLoginGuideActivity fetches a new code once the shown one has aged, before it opens the web
 * page. The server answers on its own threads, so waitFor alternates main-looper idling with real
 * sleeps. The server's URL is written to SPUtils before any screen or TokenManager call runs.
 */
package com.vallelia.life.module.alexa;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallelia.alexa.AlexaConstant;
import com.vallelia.alexa.data.UserCodeResponse;
import com.vallelia.alexa.manager.TokenManager;
import com.vallelia.alexa.server.LocalAlexaServer;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.module.device.DeviceTabTest;
import com.vallelia.life.module.device.fragment.DeviceFragment;
import com.vallelia.life.module.home.useguide.UseGuideActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.smartrefresh.layout.util.SmartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice assistant's screens: its guide from the use guide, and the sign-in by code from the
 * device tab, against the voice service's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlexaScreensTest {

    /** Runs the main thread until the condition holds (the services answer on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms each, so about five seconds of real time. Each round first
        // drains the main looper, so callbacks posted from the server's threads run. The loop ends
        // as soon as the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is read once more after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void guideMenuScrollsToTheChosenSection() {
        UseGuideActivity useGuide = Robolectric.buildActivity(UseGuideActivity.class).setup().get();
        // Advances the looper clock by one second, so work posted with a delay up to that length
        // runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        useGuide.findViewById(R.id.lay_alexa).performClick();
        // getNextStartedActivity removes the recorded intent. The same intent then builds the
        // guide screen, so any extras it carries reach AlexaGuideActivity.
        Intent intent = shadowOf(useGuide).getNextStartedActivity();
        assertEquals(AlexaGuideActivity.class.getName(), intent.getComponent().getClassName());

        // visible() attaches the window so the views are laid out. Without layout, getTop() below
        // would read zero.
        AlexaGuideActivity guide = Robolectric.buildActivity(AlexaGuideActivity.class, intent).setup().visible().get();
        guide.findViewById(R.id.image_menu).performClick();
        // The menu is taken from the application's shadow as the most recent PopupWindow, not from
        // the activity.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.mtv_three).performClick();
        assertFalse(menu.isShowing());
        ScrollView scroll = guide.findViewById(R.id.sv_alexa);
        // For example, a section top of 900 px at density 1.0 gives 900 - 74 = 826 as the expected
        // scroll offset.
        int expected = guide.findViewById(R.id.tv_three).getTop() - SmartUtil.dp2px(74f);
        assertEquals(expected, scroll.getScrollY());
        // Requiring a positive value rules out a pass where the scroll and the expected value are
        // both zero.
        assertTrue(expected > 0);
    }

    @Test
    public void signInByCodeFromTheDeviceTab() throws Exception {
        // Passes one hour in milliseconds (3,600,000).
        LocalAlexaServer server = new LocalAlexaServer(60 * 60 * 1000L);
        SPUtils.put(TokenManager.KEY_AUTH_URL, server.getUrl());
        SPUtils.put(AlexaConstant.SPConstant.ALEXA_ENDPOINT, server.getUrl());
        // Resets the radio, closes DataManager2 and re-runs BLEManager's setup, in the same order
        // as DeviceTabTest.setUp, so bindWatch starts from a fresh watch.
        WatchRadio.getInstance().reset();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        // 42 matches DeviceTabTest.USER, which bindWatch records as the device's owner.
        RunTimeUtil.getInstance().setUserId(42);
        DeviceTabTest.bindWatch(WatchRadio.getInstance().getWatch());
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        // With this flag set in the saved function table, DeviceTabTest shows that
        // item_amazon_alexa is visible.
        table.ex_table_main7_voice_transmission = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);

        // Index 303 is the one DeviceTabTest uses to open the fragment tagged DEVICE.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.KEY_INDEX, 303))
                .setup().get();
        DeviceTabTest.idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("DEVICE");
        assertTrue(tab instanceof DeviceFragment);
        // The visible child of DeviceFragment is the shown page; if several are visible, the last
        // one wins. If none is visible, page stays null and requireView throws.
        Fragment page = null;
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child.isVisible()) {
                page = child;
            }
        }
        page.requireView().findViewById(R.id.item_amazon_alexa).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlexaLoginActivity.class.getName(), intent.getComponent().getClassName());

        AlexaLoginActivity login = Robolectric.buildActivity(AlexaLoginActivity.class, intent).setup().get();
        TextView status = login.findViewById(R.id.tv_alexa_status);
        // key_1765 is the not-signed-in status that DeviceTabTest checks.
        assertEquals(login.getString(R.string.key_1765), status.getText().toString());
        login.findViewById(R.id.rtv_login).performClick();
        // The code request finishes off the main thread. peek leaves the intent in place for the
        // next line to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(CBLLoginGuideActivity.class.getName(), codeIntent.getComponent().getClassName());

        CBLLoginGuideActivity codePage = Robolectric.buildActivity(CBLLoginGuideActivity.class, codeIntent).setup().get();
        String userCode = ((TextView) codePage.findViewById(R.id.rtv_code)).getText().toString();
        // The code on screen must equal the user_code of the UserCodeResponse passed under
        // KEY_BEAN.
        assertEquals(((UserCodeResponse) codeIntent.getSerializableExtra(CBLLoginGuideActivity.KEY_BEAN)).getUser_code(), userCode);

        // Still waiting for the user: the token is not there yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A real pause, because the poll for the token goes to the server on another thread. The
        // next idle then delivers its answer.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.key_1765), status.getText().toString());

        // The user types the code on the verification page.
        HttpURLConnection verification = (HttpURLConnection) new URL(server.getUrl() + "/activate").openConnection();
        // setDoOutput makes HttpURLConnection send a POST whose form body is user_code=<code>. A
        // 200 reply means the server accepted the code.
        verification.setDoOutput(true);
        verification.getOutputStream().write(("user_code=" + userCode).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, verification.getResponseCode());

        // Advancing the looper clock lets the next scheduled poll run. waitFor then waits in real
        // time for the key_1766 status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> login.getString(R.string.key_1766).equals(status.getText().toString()));
        String[] token = new String[1];
        // The one-element array lets the anonymous callback hand back its result. The assertion
        // reads it right after the call, so onSuccess must run before getAccessToken returns;
        // otherwise token[0] is null and startsWith throws.
        TokenManager.getAccessToken(login, new com.vallelia.alexa.callbacks.TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                token[0] = accessToken;
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
        assertTrue(token[0].startsWith("Atza|"));
        server.stop();
    }

    @Test
    public void anExpiredCodeIsReplacedBeforeGoingToTheSignInPage() throws Exception {
        // The code is requested straight from TokenManager, with no screen, and waitFor waits for
        // the callback from the server thread.
        LocalAlexaServer server = new LocalAlexaServer(60 * 60 * 1000L);
        SPUtils.put(TokenManager.KEY_AUTH_URL, server.getUrl());
        UserCodeResponse[] code = new UserCodeResponse[1];
        TokenManager.requestUserCode(new com.vallelia.alexa.callbacks.AuthorizationCallback<UserCodeResponse>() {
            public void onSuccess(UserCodeResponse result) { code[0] = result; }
            public void onCancel() { }
            public void onError(Exception ae) { }
        });
        waitFor(() -> code[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBLLoginGuideActivity.class)
                .putExtra(CBLLoginGuideActivity.KEY_BEAN, code[0]);
        CBLLoginGuideActivity page = Robolectric.buildActivity(CBLLoginGuideActivity.class, intent).setup().get();
        TextView shown = page.findViewById(R.id.rtv_code);
        // Ten minutes on, the code shown is no longer used: going on fetches a new one first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        page.findViewById(R.id.rtv_go).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // A code on screen that differs from the first one shows that the page fetched a new code
        // before leaving.
        assertTrue(!code[0].getUser_code().equals(shown.getText().toString()));
        Intent web = shadowOf(page).getNextStartedActivity();
        // The web page is opened with a type extra of 21 and the server's /activate address as
        // form_url.
        assertEquals(21, web.getIntExtra("type", 0));
        assertEquals(server.getUrl() + "/activate", web.getStringExtra("form_url"));
        // The code page finishes itself once it has opened the web page.
        assertTrue(page.isFinishing());
        server.stop();
    }
}
