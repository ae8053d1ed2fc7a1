/*
 * Drives the watch screens under Robolectric and checks what each one sends to the watch held by
 * WatchRadio, read back through getSetting, getNotifications and getFirmwareVersion, and what it
 * stores through LocalDataManager and SPHelper. setUp resets the radio and binds its watch before
 * every test, so each test starts from a bound watch and user id 42. Tests that need optional
 * watch functions edit and save the function table before building the screen that reads it.
 * Queued main-looper work is run by idle, row and waitFor, and waitFor also sleeps so background
 * threads, such as calls to the LocalServer that offers firmware, can finish.
 */
package com.vallelia.life.module.device.activity;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.ntf.Utils.CommUtils;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseTextWatcher;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.dialog.CommLoadingDialog;
import com.vallelia.life.customview.CustomToggleButton;
import com.vallelia.life.customview.viewgroup.CustomItemLabelView;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.service.NotificationService;
import com.vallelia.life.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.time.Duration;

import dfu.GattDfuTaskTest;

import static com.vallelia.life.module.device.DeviceTabTest.bindWatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device settings, health monitoring, notification and firmware upgrade screens against the
 * stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * The application Robolectric creates for the test, used for intents, strings, permissions and
     * system services.
     */
    private Application app;
    /**
     * The watch taken from WatchRadio after its reset; assertions read what the screens sent to
     * it.
     */
    private StandInWatch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The reset comes before getWatch so the field holds the watch as it is after the reset.
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        // Closed before BLEManager starts up again, so the test does not go on with the database
        // state left by an earlier test.
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        // Id 42 is the one the health monitoring test passes as intent_userId.
        com.vallelia.life.util.RunTimeUtil.getInstance().setUserId(42);
        // Binding last means the function table and device list that the screens read already
        // exist when a test starts.
        bindWatch(watch);
    }

    /**
     * Runs the main-looper tasks that are due now without moving its clock, so posted UI work and
     * watch answers are handled before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the switch of a settings row. */
    private static void toggle(View row) {
        // Clicks every CustomToggleButton under the row, found depth first, so a row with two
        // switches has both flipped; a view that is neither a switch nor a group is skipped.
        if (row instanceof CustomToggleButton) {
            row.performClick();
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                toggle(((ViewGroup) row).getChildAt(i));
            }
        }
        // Also runs after each recursive call, so each click's posted work is handled before the
        // caller continues.
        idle();
    }

    @Test
    public void settingsShowTheWatchFunctionsAndSetThemOnTheWatch() {
        // setup() takes the activity through create, start and resume, and idle then runs what it
        // posted, such as reading the watch's functions.
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle();
        // the stand-in watch finds the phone and has the weather, but no world clock
        assertEquals(View.VISIBLE, settings.findViewById(R.id.item_find_phone).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.item_weather_select).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.item_world_time).getVisibility());
        // it raises its screen to wake, as its function table says
        assertEquals(View.VISIBLE, settings.findViewById(R.id.item_wrist_screen).getVisibility());

        // Flipping the switch must both reach the watch and be stored locally; the two assertions
        // check each side.
        toggle(settings.findViewById(R.id.item_find_phone));
        assertTrue(watch.getSetting("FIND_PHONE_SWITCH").getAsBoolean());
        assertTrue(LocalDataManager.getFindPhoneSwitch());
    }

    @Test
    public void theDeviceManagerUnbindsTheWatch() {
        // The device that setUp bound; the manager screen needs it as the "device" extra.
        DeviceListEntity.DeviceInfo device = SPHelper.getDeviceList().get(0);
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(app, DeviceManagerActivity.class).putExtra("device", device)).setup().get();
        idle();
        manager.findViewById(R.id.item_unbind).performClick();
        idle();
        // The confirm dialog is the only fragment at this point, so index 0 is taken as it.
        Fragment dialog = manager.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof CommBottomConfirmDialog);
        // the unbind warning shows its text whole, no raw placeholder
        assertTrue(texts(dialog.getView()).contains("|key_578|"));
        // Confirming runs the unbind; the checks after it expect the watch, BLEManager and the
        // saved device list to all be cleared and the screen to close.
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(watch.isBound());
        assertFalse(BLEManager.isBind());
        assertTrue(SPHelper.getDeviceList().isEmpty());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theDeviceManagerOpenedWithoutADeviceCloses() {
        // Built with no "device" extra, the screen is expected to close during setup.
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theDeviceManagerUnbindsAWatchThatIsNotConnected() {
        // The watch is disconnected before the screen opens, so the unbind must still clear the
        // binding and the saved list without the watch answering.
        BLEManager.disConnect();
        idle();
        DeviceListEntity.DeviceInfo device = SPHelper.getDeviceList().get(0);
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(app, DeviceManagerActivity.class).putExtra("device", device)).setup().get();
        idle();
        manager.findViewById(R.id.item_unbind).performClick();
        idle();
        manager.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(BLEManager.isBind());
        assertTrue(SPHelper.getDeviceList().isEmpty());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void aFailedFactoryResetShowsTheButtonThatClosesItsDialog() {
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(app, DeviceManagerActivity.class).putExtra("device", SPHelper.getDeviceList().get(0))).setup().get();
        idle();
        manager.findViewById(R.id.item_factory_reset).performClick();
        idle();
        // Confirming starts the factory reset; the watch then disconnects so it never answers.
        manager.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_confirm).performClick();
        // the watch goes out of reach before it answers
        WatchRadio.getInstance().disconnect();
        // Moves the paused main-looper clock on 16 seconds, running every task posted with a delay
        // up to that, which lets the loading dialog reach its failed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The loading dialog is looked up by its tag; its positive button is expected to be
        // visible with the text key_584 and to remove the dialog when clicked.
        CommLoadingDialog loading = (CommLoadingDialog) manager.getSupportFragmentManager().findFragmentByTag("CommLoadingDialog");
        android.widget.Button close = ((androidx.appcompat.app.AlertDialog) loading.requireDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE);
        assertTrue(close.isShown());
        assertEquals("key_584", close.getText().toString());
        close.performClick();
        idle();
        assertFalse(loading.isAdded());
    }

    @Test
    public void theChosenBrightnessGoesToTheWatch() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        // Turning the five-level flag on before the screen is built gives five rows.
        table.screen_brightness_5_level = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        ScreenLuminanceActivity brightness = Robolectric.buildActivity(ScreenLuminanceActivity.class).setup().get();
        idle();
        RecyclerView levels = brightness.findViewById(R.id.recycler_view);
        assertEquals(5, levels.getAdapter().getItemCount());
        // getChildAt(4) is the fifth and last row; the level is sent only when the screen is left,
        // so the check follows onBackPressed and idle.
        levels.getChildAt(4).performClick();
        brightness.onBackPressed();
        idle();
        assertEquals(100, watch.getSetting("SCREEN_BRIGHTNESS").getAsJsonObject().get("level").getAsInt());
    }

    @Test
    public void aBrightnessLeftAsItWasIsNotSentToTheWatch() {
        // Stores level 20 as the current brightness, then leaves the screen without choosing one.
        ScreenBrightness stored = new ScreenBrightness();
        stored.level = 20;
        LocalDataManager.save("SCREEN_BRIGHTNESS", stored);
        // String.valueOf lets the before and after values compare even when the watch has no
        // brightness setting, as both then read "null".
        String onTheWatch = String.valueOf(watch.getSetting("SCREEN_BRIGHTNESS"));
        ScreenLuminanceActivity brightness = Robolectric.buildActivity(ScreenLuminanceActivity.class).setup().get();
        idle();
        brightness.onBackPressed();
        idle();
        assertEquals(onTheWatch, String.valueOf(watch.getSetting("SCREEN_BRIGHTNESS")));
    }

    @Test
    public void theWeatherAndTheCityFoundInThePickerGoToTheWatch() throws InterruptedException {
        // Auto location off makes the city come from the picker rather than from a location fix.
        SPHelper.saveWeatherAutoLocation(false);
        WeatherSelectActivity weather = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        idle();
        // Turns on weather push before opening the picker, so the switch goes to the watch when
        // the screen is left.
        toggle(weather.findViewById(R.id.item_weather_push));
        weather.findViewById(R.id.item_city_name).performClick();
        // Robolectric does not start the picker itself; its intent is taken from the shadow and
        // built by hand, and its result is fed back through receiveResult.
        Intent pickerIntent = shadowOf(weather).getNextStartedActivity();
        WeatherSelectCityActivity picker = Robolectric.buildActivity(WeatherSelectCityActivity.class, pickerIntent).setup().get();
        // the shipped city list: two cities begin with "Lo"
        ((EditText) picker.findViewById(R.id.et_search_key)).setText("Lo");
        RecyclerView cities = picker.findViewById(R.id.city_recyclerview);
        assertEquals(2, cities.getAdapter().getItemCount());
        row(cities, 0).performClick();
        // The title's left button closes the picker with the chosen city as its result.
        picker.findViewById(R.id.title_leftBtn).performClick();
        shadowOf(weather).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Leaving the weather screen sends the switch and stores the city name.
        weather.onBackPressed();
        idle();
        assertTrue(watch.getSetting("WEATHER_SWITCH").getAsBoolean());
        assertEquals("London", SPHelper.getWeatherCityName());
        assertTrue(weather.isFinishing());
        // the weather of the city follows
        waitFor(() -> watch.getSetting("WEATHER") != null);
        assertEquals("London", watch.getSetting("WEATHER").getAsJsonObject().get("city_name").getAsString());
    }

    @Test
    public void autoLocationTurnedOnWithTheWeatherPushIsKept() {
        SPHelper.saveWeatherAutoLocation(false);
        WeatherSelectActivity weather = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        idle();
        // Push goes on first; the test checks that switching auto location on afterwards leaves it
        // stored as true.
        toggle(weather.findViewById(R.id.item_weather_push));
        toggle(weather.findViewById(R.id.item_auto_location));
        assertTrue(SPHelper.getWeatherAutoLocation());
    }

    @Test
    public void theWeatherStopsLocatingWhenItsScreenIsLeft() {
        // Without the coarse location permission the screen would not register for updates and the
        // count below would be 0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SPHelper.saveWeatherAutoLocation(true);
        ActivityController<WeatherSelectActivity> weather = Robolectric.buildActivity(WeatherSelectActivity.class).setup();
        LocationManager locations = app.getSystemService(LocationManager.class);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        // Pausing, stopping and destroying must remove the one listener registered during setup.
        weather.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    @Test
    @Config(shadows = LondonGeocoder.class)
    public void theCityOfTheWeatherLocationIsLookedUpOffTheMainThread() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SPHelper.saveWeatherAutoLocation(true);
        WeatherSelectActivity weather = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        LocationManager locations = app.getSystemService(LocationManager.class);
        // getBestProvider with enabledOnly true names a provider that simulateLocation then
        // reports on.
        Location fix = new Location(locations.getBestProvider(new Criteria(), true));
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        shadowOf(locations).simulateLocation(fix);
        CustomItemLabelView city = weather.findViewById(R.id.item_city_name);
        // The city label changes once the geocoder's answer is back, and is polled for.
        waitFor(() -> "London".equals(city.getValue()));
        // The flag stays false only if no English-locale lookup ran on the main thread.
        assertFalse(LondonGeocoder.cityAskedOnMainThread);
    }

    /** The phone's geocoder: London, noting a city asked for (in English) on the main thread. */
    @Implements(Geocoder.class)
    public static class LondonGeocoder {
        /**
         * Static because Robolectric creates a shadow per Geocoder, and the test reads the flag
         * from the class.
         */
        static boolean cityAskedOnMainThread;
        private Locale locale;

        @Implementation
        protected void __constructor__(Context context, Locale locale) {
            this.locale = locale;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // |= keeps the flag set once any lookup matched: for example an English lookup on the
            // main looper followed by one on a worker thread still leaves it true.
            cityAskedOnMainThread |= Locale.ENGLISH.equals(locale) && Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(locale);
            address.setCountryName("United Kingdom");
            address.setLocality("London");
            return List.of(address);
        }
    }

    /** The row of a list at a position, laid out. */
    private static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a view shows. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void helpListsTheWatchGuidesAndShowsTheirPages() {
        DeviceHelpActivity help = Robolectric.buildActivity(DeviceHelpActivity.class).setup().get();
        idle();
        RecyclerView items = help.findViewById(R.id.recycler_view_help);
        // the basics of the bound watch, second after the link guide
        View basics = row(items, 1);
        assertTrue(texts(basics).startsWith(app.getString(R.string.key_2486) + "|"));
        basics.performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        // The detail screen gets the guide's type as an int extra; 0 is the default when the extra
        // is missing, so a missing extra fails the check.
        assertEquals(2, opened.getIntExtra(DeviceHelpDetailActivity.GUIDE_TYPE, 0));

        DeviceHelpDetailActivity guide = Robolectric.buildActivity(DeviceHelpDetailActivity.class, opened).setup().get();
        idle();
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        assertTrue(pages.getAdapter().getCount() > 0);
    }

    @Test
    public void sportModesChosenGoToTheWatch() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        // These flags make the watch report the V3 sport list with three sports, so the screen
        // shows more than one row.
        table.ex_table_main7_v3_sports_type = true;
        table.outdoor_run = true;
        table.outdoor_walk = true;
        table.pool_swim = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        MultiMotionModeActivity modes = Robolectric.buildActivity(MultiMotionModeActivity.class).setup().get();
        idle();
        ViewGroup rows = modes.findViewById(R.id.layout_items);
        assertTrue(rows.getChildCount() > 1);
        // named by their sport type
        assertTrue(texts(rows.getChildAt(0)).startsWith(app.getString(R.string.motion_48) + "|"));
        // Switching the first sport and leaving the screen sends the V3 sort list, whose count
        // must be above zero.
        toggle(rows.getChildAt(0));
        modes.onBackPressed();
        idle();
        assertTrue(watch.getSetting("SPORT_SORT_V3").getAsJsonObject().get("num").getAsInt() > 0);
        assertTrue(modes.isFinishing());
    }

    @Test
    public void healthMonitoringListsTheWatchKindsAndTheirSwitchesGoToTheWatch() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        // With these two flags on, the list has three kinds: the heart rate plus the two enabled
        // here.
        table.V3_support_set_temperature_switch = true;
        table.v2_v3_support_respiration_rate = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);

        HealthMonitoringListActivity list = Robolectric.buildActivity(HealthMonitoringListActivity.class,
                new Intent(app, HealthMonitoringListActivity.class).putExtra("intent_userId", 42L)).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // the heart rate that the stand-in watch monitors, the body temperature and the respiration
        assertEquals(3, rows.getAdapter().getItemCount());
        // Each row opens its own screen; only the body temperature and respiration screens are
        // built and their switches flipped, while the heart rate screen's intent is just consumed.
        for (int i = 0; i < 3; i++) {
            row(rows, i).performClick();
            Intent opened = shadowOf(list).getNextStartedActivity();
            String screen = opened.getComponent().getClassName();
            if (screen.equals(BodyTemperatureMonitoringActivity.class.getName())) {
                toggle(Robolectric.buildActivity(BodyTemperatureMonitoringActivity.class, opened).setup().get()
                        .findViewById(R.id.item_monitoring_switch));
            } else if (screen.equals(BreatheRateSettingActivity.class.getName())) {
                toggle(Robolectric.buildActivity(BreatheRateSettingActivity.class, opened).setup().get()
                        .findViewById(R.id.item_monitoring_switch));
            }
        }
        // The temperature mode must match on the watch and in the copy SPHelper keeps for the
        // watch's MAC.
        assertEquals(0xAA, watch.getSetting("NIGHT_TEMPERATURE_MONITORING").getAsJsonObject().get("mode").getAsInt());
        assertEquals(0xAA, SPHelper.getBodyTemperatureMode(watch.getMac()).mode);
        // the respiration is monitored until switched off
        assertEquals(0x55, watch.getSetting("RESPIRETORY_RATE").getAsJsonObject().get("on_off").getAsInt());
    }

    @Test
    public void notificationSwitchesAreKeptAndTheSwitchedAppsReachTheWatch() throws InterruptedException {
        // Installing two packages makes the app list show exactly two rows.
        for (String pkg : new String[]{"com.whatsapp", "org.telegram.messenger"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        // Set directly so CommUtils has a context in the test.
        CommUtils.mContext = app;
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView apps = notification.findViewById(R.id.rc_item_app);
        // The app list loads off the main thread, so the adapter is polled until it has both rows.
        waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 2);
        toggle(notification.findViewById(R.id.allToggle));
        toggle(notification.findViewById(R.id.item_sms));
        toggle(row(apps, 0));
        toggle(row(apps, 1));
        // Leaving the screen saves the switches and starts NotificationService, checked through
        // the next started service.
        notification.onBackPressed();
        assertTrue(SPHelper.getNotificationStatus().smsSwitched);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(notification.isFinishing());

        // The service is built directly because Robolectric does not run the service started
        // above.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        int shown = watch.getNotifications().size();
        for (String pkg : new String[]{"com.whatsapp", "org.telegram.messenger"}) {
            Notification message = new Notification.Builder(app, "chats").setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Anna").setContentText("From " + pkg).build();
            // One notification per installed package, each with id 7, no tag, this process's uid
            // and user; each should reach the watch as one more notification, hence shown + 2.
            service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 7, null,
                    Process.myUid(), 0, message, Process.myUserHandle(), null, System.currentTimeMillis()));
            idle();
        }
        assertEquals(shown + 2, watch.getNotifications().size());
    }

    /** The server offers the firmware 2.0.0 for the watch. */
    private LocalServer offerFirmware() throws Exception {
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "deviceapi/ota/firmware/save")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"version\":\"2.0.0\"}")).build()).execute().close();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        return server;
    }

    /**
     * Opens the upgrade screen the way a user would, from the bound device's manager screen, and
     * builds it from the intent the manager started.
     */
    private DeviceUpgradeNewActivity openUpgradeFromTheDeviceManager() {
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(app, DeviceManagerActivity.class).putExtra("device", SPHelper.getDeviceList().get(0))).setup().get();
        idle();
        manager.findViewById(R.id.item_device_upgrade).performClick();
        return Robolectric.buildActivity(DeviceUpgradeNewActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anUpgradeFromTheDeviceManagerDownloadsTheFirmwareAndTheWatchRunsIt() throws Exception {
        LocalServer server = offerFirmware();
        // The image is written by GattDfuTaskTest with version 200, which the watch is expected to
        // report after the upgrade.
        byte[] image = Files.readAllBytes(GattDfuTaskTest.writeImage(app, "image.bin", 0x2793, 200,
                GattDfuTaskTest.randomBytes(2048)).toPath());
        server.putFile("deviceapi/ota/firmware/file", image);

        DeviceUpgradeNewActivity upgrade = openUpgradeFromTheDeviceManager();
        View button = upgrade.findViewById(R.id.btn_upgrade);
        TextView state = upgrade.findViewById(R.id.tv_firmware_upgrade_state);
        List<String> shown = new ArrayList<>();
        // Every state text is recorded because the downloading text is replaced before the upgrade
        // ends and could not be read afterwards.
        state.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                shown.add(text.toString());
            }
        });
        // The button is enabled only after the firmware check finds a newer version.
        waitFor(button::isEnabled);
        button.performClick();
        String done = upgrade.getString(R.string.upgrade_success);
        waitFor(() -> done.contentEquals(state.getText()));
        server.stop();
        String downloading = upgrade.getString(R.string.upgrade_downloading);
        assertTrue(shown.stream().anyMatch(text -> text.startsWith(downloading)));
        assertEquals(200, watch.getFirmwareVersion());
        assertEquals(upgrade.getString(R.string.upgrade_current) + " 2.0.0",
                ((TextView) upgrade.findViewById(R.id.tv_current_version)).getText().toString());
        // the watch is back
        waitFor(BLEManager::isConnected);
    }

    @Test
    public void aFailedUpgradeReconnectsTheWatch() throws Exception {
        LocalServer server = offerFirmware();
        // a firmware file whose body does not match its header's CRC
        File file = new File(app.getFilesDir(), "ota/" + watch.getMac().replace(":", "") + "_2.0.0.bin");
        file.getParentFile().mkdirs();
        byte[] image = Files.readAllBytes(GattDfuTaskTest.writeImage(app, "image.bin", 0x2793, 200,
                GattDfuTaskTest.randomBytes(2048)).toPath());
        // Raising one body byte past the header makes the image fail its check.
        image[100]++;
        Files.write(file.toPath(), image);

        DeviceUpgradeNewActivity upgrade = openUpgradeFromTheDeviceManager();
        View button = upgrade.findViewById(R.id.btn_upgrade);
        TextView state = upgrade.findViewById(R.id.tv_firmware_upgrade_state);
        waitFor(button::isEnabled);
        button.performClick();
        String failed = upgrade.getString(R.string.upgrade_failed);
        waitFor(() -> failed.contentEquals(state.getText()));
        server.stop();
        // The watch keeps version 193 rather than the image's 200, and must be reconnected after
        // the failure.
        assertEquals(193, watch.getFirmwareVersion());
        waitFor(BLEManager::isConnected);
    }

    @Test
    public void aFailedFirmwareCheckIsNotTakenForTheLatestFirmware() throws Exception {
        LocalServer server = offerFirmware();
        // Stopping the server before the screen opens makes the version check fail, which must
        // show the check-failed text and leave the upgrade button disabled.
        server.stop();
        DeviceUpgradeNewActivity upgrade = openUpgradeFromTheDeviceManager();
        TextView state = upgrade.findViewById(R.id.tv_firmware_upgrade_state);
        String checkFailed = upgrade.getString(R.string.upgrade_check_failed);
        waitFor(() -> checkFailed.contentEquals(state.getText()));
        assertFalse(upgrade.findViewById(R.id.btn_upgrade).isEnabled());
    }

    @Test
    public void theSportTypesPageListsTheWatchTypesByName() throws InterruptedException {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        // With this flag the settings screen offers the sport types page, which loads the watch's
        // eight types asynchronously.
        table.V3_set_100_sport_sort = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.item_motion_type).performClick();
        MotionTypesActivity types = Robolectric.buildActivity(MotionTypesActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = types.findViewById(R.id.motion_type_list);
        // the stand-in watch's eight sport types
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // The first row shows exactly one text, the name of sport type 1.
        assertEquals(app.getString(R.string.motion_1) + "|", texts(row(list, 0)));
    }

    @Test
    public void quickRepliesWrittenOnTheirPageGoToTheWatch() throws InterruptedException {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.v3_fast_msg_data = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle();
        settings.findViewById(R.id.item_msg_reply).performClick();
        QuickReplyMsgActivity page = Robolectric.buildActivity(QuickReplyMsgActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idle();
        // The switch is turned on before adding replies so its state is stored with them.
        toggle(page.findViewById(R.id.quick_reply_switch));
        EditText input = page.findViewById(R.id.quick_reply_input);
        for (String reply : new String[]{"On my way", "No", "Call you later"}) {
            input.setText(reply);
            page.findViewById(R.id.quick_reply_add).performClick();
        }
        RecyclerView list = page.findViewById(R.id.quick_reply_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Deleting row 1 removes "No", so "Call you later" moves up to position 1.
        row(list, 1).findViewById(R.id.flDelete).performClick();
        assertEquals("Call you later|", texts(row(list, 1).findViewById(R.id.tvContent)));
        page.onBackPressed();
        // Leaving the page sends the replies to the watch, and the page closes only after that, so
        // it is polled.
        waitFor(page::isFinishing);

        JsonObject sent = watch.getSetting("QUICK_REPLY_INFO").getAsJsonObject();
        // Two replies remain, in the order they were added, on the watch and in SPHelper.
        assertEquals(2, sent.get("num").getAsInt());
        assertEquals("Call you later", sent.getAsJsonArray("fast_items").get(1).getAsJsonObject().get("msg_data").getAsString());
        assertEquals(List.of("On my way", "Call you later"), SPHelper.getQuickMsgList());
        assertTrue(SPHelper.isQuickMsgReplySwitchOpened());
    }

    /**
     * Alternates 100 ms of main-looper time with 10 ms of real sleep so both posted tasks and
     * background threads advance, for up to 30 seconds of wall time; the final assertion fails the
     * test if the condition never held.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
