/*
 * Covers the app's entry flow and main screen: where the splash sends a first and a later start,
 * accepting or declining the policy dialog, choosing pages by index and by tab, brand colours on
 * the tabs, the mall dot, and the empty page for a card without data. Activities are built with
 * Robolectric, and navigation is checked through the application shadow's queue of started
 * intents, read by nextStarted. Runtime user, style and preferences live in singletons that tests
 * share, so tests that change the user set the tourist id back at their end.
 */
package com.vallelia.life.module.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import android.widget.TextView;

import com.solmeza.compiler.style.Kabum;
import com.vallelia.ble.bluetooth.info.DeviceInfoStore;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.storage.local.device.DeviceRecordManager;
import com.vallelia.life.R;
import com.vallelia.life.database.model.DeviceBrandInfo;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.module.nodatapage.unbind.UnBindNoDataActivity;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.StyleManager;
import com.vallelia.life.util.eventbus.EventBusHelper;
import com.vallelia.life.dialog.NewSplashConfirmDialogFragment;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.splash.SplashActivity;
import com.vallelia.life.module.user.login.StartUseOrLoginActivity;
import com.vallelia.life.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /**
     * This is the application whose shadow records the activities the tests' screens start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the oldest started intent and maps it to its class. It returns null when nothing was
     * started or the intent has no component, so assertEquals(null, ...) can check that no page
     * opened.
     */
    private Class<?> nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    /**
     * Turns the component's class name into a Class; an unknown name becomes an AssertionError, so
     * the test fails instead of getting null.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** First run: splash, start page, policy dialog, then the device search; the next start opens the main screen. */
    @Test
    public void firstRunGoesThroughThePolicyThenTheMainScreen() {
        // On a fresh install first_start_app is unset, so the splash sends the user to the start
        // page.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(StartUseOrLoginActivity.class, nextStarted());

        StartUseOrLoginActivity start = Robolectric.buildActivity(StartUseOrLoginActivity.class).setup().get();
        // The start button shows the policy dialog instead of navigating; idling lets the fragment
        // transaction commit before the lookup by tag.
        start.findViewById(R.id.btn_start_use).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment policy = (DialogFragment) start.getSupportFragmentManager()
                .findFragmentByTag(NewSplashConfirmDialogFragment.class.getSimpleName());
        assertNotNull(policy);
        // No page may start until the policy is accepted.
        assertEquals(null, nextStarted());
        policy.requireDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // SPUtils.get returns the default true only when the key is missing, so false proves that
        // accepting wrote the flag.
        assertFalse((Boolean) SPUtils.get("first_start_app", true));
        assertEquals(SearchAndBindActivity.class, nextStarted());

        // With the flag cleared, the same splash now goes straight to the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class, nextStarted());
    }

    /** Declining the policy closes the app and keeps the first run. */
    @Test
    public void decliningThePolicyQuits() {
        StartUseOrLoginActivity start = Robolectric.buildActivity(StartUseOrLoginActivity.class).setup().get();
        // The login button shows the same policy dialog as the start button.
        start.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment policy = (DialogFragment) start.getSupportFragmentManager()
                .findFragmentByTag(NewSplashConfirmDialogFragment.class.getSimpleName());
        policy.requireDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the start page and leaves first_start_app at its default, so the next
        // launch is again a first run.
        assertTrue(start.isFinishing());
        assertTrue((Boolean) SPUtils.get("first_start_app", true));
    }

    /** The page index picks the page; the bottom tabs switch pages. */
    @Test
    public void pageIndexAndTabsSwitchPages() {
        // A plain host activity is enough to start from, and the recorded intent is replayed to
        // build the main screen. Index 303 is expected to select the device page and its tab, and
        // 301 below selects home.
        MainActivity.startActivity(Robolectric.buildActivity(Activity.class).setup().get(), 303);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(MainPageType.DEVICE, main.getPageType());
        assertTrue(main.findViewById(R.id.tv_device).isSelected());

        ((View) main.findViewById(R.id.tv_sport).getParent()).performClick();
        assertEquals(MainPageType.SPORT, main.getPageType());
        assertFalse(main.findViewById(R.id.tv_device).isSelected());

        Activity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("index", 301)).setup().get();
        assertEquals(MainPageType.HOME, ((MainActivity) home).getPageType());
    }

    /** The selected tab takes the colours of the watch's brand style, again when the style changes. */
    @Test
    public void tabsTakeTheBrandStyle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The style change is applied through the looper, so it is idled before the style and the
        // tab colours are read.
        StyleManager.getInstance().resolveBrandStyle(7541);
        ShadowLooper.idleMainLooper();
        assertTrue(StyleManager.getInstance().getStyle() instanceof Kabum);
        // The expected colour is the one at index 1 of Kabum's home title colours, which the
        // selected home tab must show; the unselected sport title stays 0xFF757575.
        int brand = android.graphics.Color.parseColor(new Kabum().getBottomNavigationHomeTitleColor()[1]);
        assertEquals(brand, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertEquals(0xFF757575, ((TextView) main.findViewById(R.id.tv_sport)).getCurrentTextColor());
    }

    /** After a restart, a branded watch's tabs take its brand's colour, and the device tab shows a dot until its mall is read. */
    @Test
    public void aBrandedWatchColoursTheTabsAndDotsItsMallAtStart() {
        // Sets up a bound watch in every store the main screen reads: the device record, the
        // current device address, the family device row and the brand info for device id 7521.
        RunTimeUtil.getInstance().setUserId(7L);
        BLEDevice watch = new BLEDevice();
        watch.mDeviceAddress = "C8:1A:2B:3C:4D:5E";
        watch.mDeviceId = 7521;
        DeviceRecordManager.getInstance().save(watch);
        DeviceInfoStore.current().setValue(watch.mDeviceAddress);
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setUserId(7L);
        device.setMDeviceAddress(watch.mDeviceAddress);
        GreenDaoUtil.addFamilyAccountDevice(device);
        // The brand row for device id "7521" carries the colour #FF8800, which with full alpha is
        // the 0xFFFF8800 the home tab must show.
        GreenDaoUtil.getDaoSession().getDeviceBrandInfoDao().insert(new DeviceBrandInfo(null, "7521", true,
                "{\"colorValue\":\"#FF8800\",\"linkUrl\":\"https://mall.example/\"}"));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(0xFFFF8800, ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_mall_dot).getVisibility());
        // Marks the mall as read for this address; pausing and resuming the screen makes it read
        // the flag again and hide the dot.
        SPUtils.put("mall_read_" + watch.mDeviceAddress, true);
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.iv_mall_dot).getVisibility());
        // Passes -1 and the tourist id back, because the brand style and the user live in
        // singletons that outlive this test.
        StyleManager.getInstance().resolveBrandStyle(-1);
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /** A card without data while no watch is bound opens the empty page of its type, which sends the user to bind one. */
    @Test
    public void emptyCardWithoutAWatchOpensTheSearch() {
        RunTimeUtil.getInstance().setUserId(7L);
        HomeCard card = new HomeCard();
        card.setUserId(7L);
        // The card list holds only the heart-rate card, so the row found by that type's tag is the
        // one without data.
        card.setValueList(Collections.singletonList(HomeCardEnum.HEART_RATE.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = main.getWindow().getDecorView().findViewWithTag(HomeCardEnum.HEART_RATE.getType());
        // Runs up to 100 rounds of 50 ms of looper time until the value shows "--", the text of a
        // card without data, before tapping it.
        for (int i = 0; i < 100 && !"--".contentEquals(((TextView) row.findViewById(R.id.tv_home_card_value)).getText()); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        row.performClick();
        // With no watch bound, the tap opens UnBindNoDataActivity instead of a detail page.
        Intent empty = shadowOf(app).getNextStartedActivity();
        assertEquals(UnBindNoDataActivity.class.getName(), empty.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UnBindNoDataActivity.class, empty).setup().get();
        assertEquals("key_1193", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        // The add-device button opens the device search and finishes the empty page.
        page.findViewById(R.id.tv_add_device).performClick();
        assertEquals(SearchAndBindActivity.class, nextStarted());
        assertTrue(page.isFinishing());

        // The page finishes at once for a type it has no content for, here 99.
        Activity unknown = Robolectric.buildActivity(UnBindNoDataActivity.class,
                new Intent(app, UnBindNoDataActivity.class).putExtra("type", 99)).setup().get();
        assertTrue(unknown.isFinishing());
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }
}
