/*
 * Exercises what follows a tap on the home tab's device state, with a local server and the
 * WatchRadio watch in place of real Bluetooth: a firmware prompt, a failed init-upgrade check, a
 * sync after connecting, and re-binding a watch that is not bound. Each test prepares the user's
 * watch through usersWatch, taps through tapTheWatchState and waits with await. setUp resets the
 * radio and the static syncing flag before each test, because static state lives across the tests
 * in one process.
 */
package com.vallelia.life.module.home;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.vallelia.ble.bluetooth.info.DeviceInfoStore;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.dialog.HomeDeviceInitDialogFragment;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.DateUtil;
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

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What follows when the home tab connects the user's watch (a tap on its state): the new-firmware
 * prompt, the init-upgrade check of a watch whose bind left it open, and the silent re-bind of a
 * watch of the user's that is not bound to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectTest {

    private static final long USER = 141L;
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // The current user is set before any screen is built, so the device record stored under
        // USER belongs to that user.
        RunTimeUtil.getInstance().setUserId(USER);
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Cleared because it is static and would otherwise keep the value an earlier test left.
        BaseHomeFragmentPresenter.mIsSyncing = false;
    }

    @After
    public void tearDown() {
        server.stop();
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /**
     * Waits up to ten seconds of wall time; each round advances the main looper by 100 ms and
     * yields so other threads can deliver, then it asserts with a message.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** The watch is the user's, bound yesterday; bound to the phone too when [bound]. */
    private void usersWatch(boolean bound, boolean needInitUpgrade) {
        // For a bound watch it connects, binds and disconnects, idling after each step so its
        // callbacks run; the tap then has to connect it again.
        if (bound) {
            BLEManager.scanAndConnect(watch.getMac());
            ShadowLooper.idleMainLooper();
            BLEManager.bindWithNoRetry();
            ShadowLooper.idleMainLooper();
            BLEManager.disConnect();
            ShadowLooper.idleMainLooper();
        }
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setUserId(USER);
        device.setMDeviceAddress(watch.getMac());
        // The bind time is set 24 hours before now.
        device.setDeviceBindTimeStamp(System.currentTimeMillis() - 24 * 3600 * 1000L);
        // needInitUpgrade flags the stored device as one whose init upgrade is still open.
        device.setNeedInitUpgrade(needInitUpgrade);
        GreenDaoUtil.addFamilyAccountDevice(device);
    }

    private MainActivity tapTheWatchState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_home_device_state).performClick();
        return main;
    }

    @Test
    public void aNewFirmwareIsOfferedAfterTheConnectAndTheUpgradeOpens() throws Exception {
        // Stores firmware version 2.0.0 on the local server before the tap, so the check after
        // connecting has a firmware to offer.
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "deviceapi/ota/firmware/save")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"version\":\"2.0.0\"}")).build()).execute().close();
        usersWatch(true, false);
        MainActivity main = tapTheWatchState();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog") != null);
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog");
        // Confirming the prompt opens the upgrade screen, records today's date under
        // ota_reminder_date_1 and leaves the static new-version flag set.
        prompt.requireDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(DeviceUpgradeNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DateUtil.getCurrentDate("yyyy-MM-dd"), SPUtils.get("ota_reminder_date_1", ""));
        assertTrue(BaseHomeFragmentPresenter.mHasNewDeviceVersion);
    }

    @Test
    public void aWatchWhoseInitCheckFailsOffersToBeRemoved() {
        usersWatch(true, true);
        // With the server stopped the init-upgrade check fails, which brings up the init dialog.
        server.stop();
        MainActivity main = tapTheWatchState();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(HomeDeviceInitDialogFragment.class.getSimpleName()) != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(HomeDeviceInitDialogFragment.class.getSimpleName());
        TextView failed = dialog.requireView().findViewById(R.id.tv_check_init_failed);
        // The failure text holds clickable spans; the second, index 1, removes the watch, after
        // which its device record is gone and the bound MAC is empty.
        ClickableSpan[] links = ((Spanned) failed.getText()).getSpans(0, failed.getText().length(), ClickableSpan.class);
        links[1].onClick(failed);
        ShadowLooper.idleMainLooper();

        assertNull(GreenDaoUtil.getFamilyAccountDeviceByAddress(watch.getMac()));
        assertEquals("", LocalDataManager.getBindMacAddress());
    }

    @Test
    public void aWatchThatTheServerHasNoInitUpgradeForConnectsAndSyncs() {
        usersWatch(true, true);
        Calendar today = Calendar.getInstance();
        HealthSport sport = new HealthSport();
        sport.year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; the record is dated today with 5000 steps.
        sport.month = today.get(Calendar.MONTH) + 1;
        sport.day = today.get(Calendar.DAY_OF_MONTH);
        sport.totalStepCount = 5000;
        watch.addHealthRecord("sport", sport, null);
        MainActivity main = tapTheWatchState();
        TextView state = main.findViewById(R.id.tv_home_device_state);
        // The sync has run when the watch holds no records and the state text reads Connected.
        await(() -> watch.getHealthRecordCount() == 0 && "Connected".contentEquals(state.getText()));
    }

    @Test
    public void aWatchOfTheUsersThatIsNotBoundIsBoundAgain() {
        // The watch is only in the store and is not bound to the phone.
        usersWatch(false, false);
        DeviceInfoStore.current().setValue("C8:1A:2B:3C:4D:00");
        tapTheWatchState();
        // The tap must bind the watch itself, make its MAC the bind address and keep its device
        // record in the store.
        await(watch::isBound);
        await(() -> watch.getMac().equals(LocalDataManager.getBindMacAddress()));
        assertNotNull(GreenDaoUtil.getFamilyAccountDeviceByAddress(watch.getMac()));
    }
}
