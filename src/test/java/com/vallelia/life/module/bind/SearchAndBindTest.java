/*
 * Exercises SearchAndBindActivity from end to end under Robolectric: searching, connecting,
 * binding, the auth code, the init check, other watch models, DFU mode, and binding for a family
 * member. setUp starts a LocalServer, selects it through SPUtils and resets WatchRadio and
 * BLEManager. It also grants location and Bluetooth permissions and turns on GPS and the adapter,
 * so each test starts ready to search and changes only what it covers. serverKeeps posts JSON that
 * sets what the server will answer. await polls the main looper while the presenter, radio and
 * server work on other threads. The presenter is read by reflection to check its error code and
 * user id. The device list is measured and laid out by hand so its rows exist as child views to
 * tap.
 */
package com.vallelia.life.module.bind;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.BindSupporOthertDialog;
import com.vallelia.life.dialog.BindSupportDialog;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.device.activity.DeviceUpgradeNewActivity;
import com.vallelia.life.module.familyaccount.home.FamilyHomeActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.DialogHelper;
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
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding and binding a watch on the search screen, against the stand-in watch and the local
 * server: the checks before a search, the search, connecting, the auth code, binding with the
 * server's white list, watches of other apps, a watch in DFU mode, and binding for a family member.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBindTest {

    private Application app;
    private LocalServer server;
    private StandInWatch watch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Passes one hour in milliseconds, the same value AlexaScreensTest gives its server.
        server = new LocalServer(60 * 60 * 1000L);
        // The server code picks ServerEnum.Local, and KEY_LOCAL_SERVER_URL gives that server's
        // address.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // The radio is reset before getWatch, so the field holds this run's watch and not one left
        // over from an earlier test.
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(app);
        // Grants both the location pair and the newer Bluetooth scan and connect permissions.
        // noSearchWithoutLocationPermissionLocationOrBluetooth denies the location pair again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // RunTimeUtil is a shared singleton, and several tests sign in as user 7, so the tourist
        // id is put back for the next test.
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /** Keeps the server's answer to a write, as the server's admin would set it. */
    private void serverKeeps(String path, String json) throws Exception {
        // Paths are appended to getUrl() as given, with no slash added.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // Closing the stream ends the request body before getResponseCode sends it and reads the
        // reply.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The 200 check ensures the server has stored the answer before any screen asks for it.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    static void await(BooleanSupplier done) {
        // The limit is ten seconds of wall-clock time. Each round advances the looper by 100 ms of
        // its own clock and runs what is due, then yields to the background threads. Looper time
        // can therefore run well ahead of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    /** The search screen as the new user's profile opens it (skip shown, main screen after). */
    private SearchAndBindActivity open() {
        // The screen is started from a bare activity. The two true flags are the skip button and
        // the main screen afterwards, as described above. The start is read from the application's
        // shadow, which records starts made from any activity.
        SearchAndBindActivity.jump2BindDevice(Robolectric.buildActivity(Activity.class).setup().get(), true, true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SearchAndBindActivity.class, intent).setup().get();
    }

    private static SearchAndBindPresenter presenter(SearchAndBindActivity screen) {
        try {
            // mPresenter is declared on BaseActivity, so the field is looked up there rather than
            // on SearchAndBindActivity. Reflection errors become an AssertionError, so callers
            // need no checked exceptions.
            java.lang.reflect.Field field = com.vallelia.life.base.BaseActivity.class.getDeclaredField("mPresenter");
            field.setAccessible(true);
            return (SearchAndBindPresenter) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView devices(SearchAndBindActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_device);
        // An exact 1080x1920 measure and layout makes the RecyclerView create child views for its
        // items. Because await calls this on every poll, rows that arrive later also appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static DialogFragment shown(Activity screen, Class<?> type) {
        // Dialogs are found by their class's simple name as the fragment tag. The cast means only
        // SearchAndBindActivity can be passed in.
        return (DialogFragment) ((SearchAndBindActivity) screen).getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** The search finds the stand-in watch; a tap connects it and binds it. */
    private SearchAndBindActivity searchAndTapTheWatch() {
        SearchAndBindActivity screen = open();
        await(() -> devices(screen).getChildCount() == 1);
        devices(screen).getChildAt(0).performClick();
        return screen;
    }

    @Test
    public void findsConnectsAndBindsTheWatchOnTheServersWhiteListThenMain() throws Exception {
        // A signed-in user with a profile: after binding there is nothing more to fill in.
        RunTimeUtil.getInstance().setUserId(7L);
        UserInfo user = new UserInfo();
        user.setUserId(7L);
        GreenDaoUtil.addUserInfo(user);
        // Both answers are stored before the screen opens, so the first white-list fetch already
        // sees the entry.
        serverKeeps("deviceapi/whiteList/save", "[{\"deviceId\":\"7521\",\"bluetoothName\":\"Watch S1\"}]");
        serverKeeps("deviceapi/ota/init/save", "{\"version\":\"1.0.0\"}");
        SearchAndBindActivity screen = open();
        // Tapping only after the white list is saved locally and the row exists keeps the bind
        // from running against an empty list.
        await(() -> !SPHelper.getDeviceWhiteList().isEmpty() && devices(screen).getChildCount() == 1);
        devices(screen).getChildAt(0).performClick();
        await(watch::isBound);
        assertEquals(watch.getMac(), SPHelper.getDeviceList().get(0).getMac());
        // The server's init check finds no upgrade for it, so the dialog ends on success; finish goes on.
        await(() -> {
            // The dialog's view is fetched anew on each poll, because it may not exist yet; a null
            // view or button just means not yet.
            View dialog = DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_BIND()).getView();
            View finish = dialog == null ? null : dialog.findViewById(R.id.tv_finish);
            return finish != null && finish.isShown();
        });
        DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_BIND()).getView().findViewById(R.id.tv_finish).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen opens with index 301, not the 303 that DeviceTabTest uses for the device
        // tab.
        assertEquals(301, next.getIntExtra("index", 0));
    }

    @Test
    public void theAuthCodeShownOnTheWatchBindsIt() throws Exception {
        serverKeeps("deviceapi/whiteList/save", "[{\"deviceId\":\"7521\",\"bluetoothName\":\"Watch S1\"}]");
        // From here on, the watch accepts only the code 4, 7, 1, 9.
        watch.setAuthCode(new int[]{4, 7, 1, 9});
        SearchAndBindActivity screen = open();
        await(() -> !SPHelper.getDeviceWhiteList().isEmpty() && devices(screen).getChildCount() == 1);
        devices(screen).getChildAt(0).performClick();
        // The bind dialog asks for the code that the watch shows.
        await(() -> {
            View dialog = DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_BIND()).getView();
            return dialog != null && dialog.findViewById(R.id.auth_code_view) != null;
        });
        // A wrong code sets the presenter's error code to 416 and leaves the watch unbound.
        screen.onAuthCodeInputComplete(new int[]{1, 1, 1, 1});
        await(() -> presenter(screen).mErrorCode == 416);
        assertFalse(watch.isBound());
        // Retry: the watch asks for its code again, and the right one binds it.
        screen.onClickRetry();
        // The retry restarts the bind. One more second of looper time lets its posted steps run
        // before the right code is entered.
        await(() -> presenter(screen).isBinding());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.onAuthCodeInputComplete(new int[]{4, 7, 1, 9});
        await(watch::isBound);
        // Binding alone is not enough: the device must also be saved to SPHelper's list.
        await(() -> !SPHelper.getDeviceList().isEmpty());
    }

    @Test
    public void aFailedInitCheckOffersToRetryOrToUnbindTheWatch() throws Exception {
        serverKeeps("deviceapi/whiteList/save", "[{\"deviceId\":\"7521\",\"bluetoothName\":\"Watch S1\"}]");
        SearchAndBindActivity screen = open();
        await(() -> !SPHelper.getDeviceWhiteList().isEmpty() && devices(screen).getChildCount() == 1);
        // The server is gone once the watch is found, so the init check after the bind fails.
        server.stop();
        devices(screen).getChildAt(0).performClick();
        await(watch::isBound);
        await(() -> {
            View dialog = DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_BIND()).getView();
            View failed = dialog == null ? null : dialog.findViewById(R.id.lay_init_check_failed);
            return failed != null && failed.isShown();
        });
        TextView tip = DialogHelper.getDialogFragment(DialogHelper.TYPE_DEVICE_BIND()).getView().findViewById(R.id.tv_check_init_failed);
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The failure tip must hold exactly two links, with key_926 text first and key_284 second.
        // Clicking the second one unbinds the watch.
        assertEquals(2, links.length);
        assertEquals(screen.getString(R.string.key_926), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals(screen.getString(R.string.key_284), text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        links[1].onClick(tip);
        await(() -> !watch.isBound());
    }

    @Test
    public void watchesOfTheOlderAppAndOfOtherAppsAreNotBound() {
        // With model 4321 and 0, the bind is refused with error 417 and BindSupportDialog.
        watch.setModel(4321, 0);
        SearchAndBindActivity screen = searchAndTapTheWatch();
        await(() -> shown(screen, BindSupportDialog.class) != null);
        assertEquals(417, presenter(screen).mErrorCode);
        assertFalse(watch.isBound());

        // Model 4322 with 2 ends in BindSupporOthertDialog instead. The radio is disconnected
        // first so a new search finds the watch again.
        watch.setModel(4322, 2);
        WatchRadio.getInstance().disconnect();
        // The re-search is triggered by passing iv_research straight to onViewClicked rather than
        // by a click.
        screen.onViewClicked(screen.findViewById(R.id.iv_research));
        await(() -> devices(screen).getChildCount() == 1);
        devices(screen).getChildAt(0).performClick();
        await(() -> shown(screen, BindSupporOthertDialog.class) != null);
        assertFalse(watch.isBound());
    }

    @Test
    public void aWatchInDfuModeGoesToTheUpgradeScreen() {
        watch.setInDfuMode(true);
        SearchAndBindActivity screen = open();
        // A watch in DFU mode makes the screen raise a CommBottomConfirmDialog as soon as it
        // opens.
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog") != null);
        DialogFragment prompt = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog");
        // The confirm button sits in the dialog's window, so it is found through requireDialog()
        // and not the fragment's view.
        prompt.requireDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Intent upgrade = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceUpgradeNewActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(watch.getMac(), ((BLEDevice) upgrade.getSerializableExtra("device_info")).mDeviceAddress);
        // Besides the plain start read above, the screen records a start for result with request
        // code 400.
        assertEquals(400, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void noSearchWithoutLocationPermissionLocationOrBluetooth() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SearchAndBindActivity screen = open();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The location request uses code 300 and lists fine location first.
        assertEquals(300, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Refused for good: only the app's settings can grant it, so the screen offers them.
        screen.onRequestPermissionsResult(300, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling lets the dialog commit run before the lookup. The dialog sends the user to the
        // app's settings.
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog"));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permission is granted but GPS is off: on open, the dialog and the search-failed layout
        // appear without any idling.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen = open();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("CommBottomConfirmDialog"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_search_failed).getVisibility());

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With the adapter off, the screen asks to enable Bluetooth with request code 101.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen = open();
        org.robolectric.shadows.ShadowActivity.IntentForResult enable = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());
        assertEquals(101, enable.requestCode);
    }

    @Test
    public void bindsTheWatchForAFamilyMember() throws Exception {
        RunTimeUtil.getInstance().setUserId(7L);
        FamilyAccountInfo member = new FamilyAccountInfo();
        member.setParrentUserId(7L);
        member.setUserId(70L);
        member.setDisplayName("Mia");
        member.setAdminToken("admin");
        // Member 70 belongs to parent 7, the signed-in user.
        AccoutDeviceManager.addMember(member);
        serverKeeps("deviceapi/whiteList/save", "[{\"deviceId\":\"7521\",\"bluetoothName\":\"Watch S1\"}]");
        SearchAndBindActivity screen = open();
        RecyclerView family = screen.findViewById(R.id.family_recyclerViewID);
        // The family list gets a 200 px tall layout so its first row exists to tap.
        family.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        family.layout(0, 0, 1080, 200);
        family.getChildAt(0).findViewById(R.id.family_info_pic).performClick();
        // Tapping the member's picture moves the presenter's target user from 7 to 70.
        assertEquals(70L, presenter(screen).mUserId);
        await(() -> !SPHelper.getDeviceWhiteList().isEmpty() && devices(screen).getChildCount() == 1);
        devices(screen).getChildAt(0).performClick();
        await(watch::isBound);
        // The device is stored under the member's id 70, not under the signed-in user.
        assertEquals(70L, GreenDaoUtil.getFamilyAccountDeviceByAddress(watch.getMac()).getUserId());
        // Finishing a bind made for a member goes to FamilyHomeActivity instead of the main
        // screen.
        screen.onClickBindFinish();
        assertEquals(FamilyHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
