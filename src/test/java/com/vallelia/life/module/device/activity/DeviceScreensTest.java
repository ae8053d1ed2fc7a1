package com.vallelia.life.module.device.activity;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.common.dialog.CommBottomConfirmDialog;
import com.vallelia.life.R;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.customview.CustomToggleButton;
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

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.time.Duration;

import dfu.GattDfuTaskTest;

import static com.vallelia.life.module.device.DeviceTabTest.bindWatch;
import static org.junit.Assert.assertArrayEquals;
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

    private Application app;
    private StandInWatch watch;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        com.vallelia.life.util.RunTimeUtil.getInstance().setUserId(42);
        bindWatch(watch);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the switch of a settings row. */
    private static void toggle(View row) {
        if (row instanceof CustomToggleButton) {
            row.performClick();
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                toggle(((ViewGroup) row).getChildAt(i));
            }
        }
        idle();
    }

    @Test
    public void settingsShowTheWatchFunctionsAndSetThemOnTheWatch() {
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle();
        // the stand-in watch finds the phone and has the weather, but no world clock
        assertEquals(View.VISIBLE, settings.findViewById(R.id.item_find_phone).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.item_weather_select).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.item_world_time).getVisibility());

        toggle(settings.findViewById(R.id.item_find_phone));
        assertTrue(watch.getSetting("FIND_PHONE_SWITCH").getAsBoolean());
        assertTrue(LocalDataManager.getFindPhoneSwitch());
    }

    @Test
    public void theDeviceManagerUnbindsTheWatch() {
        DeviceListEntity.DeviceInfo device = SPHelper.getDeviceList().get(0);
        DeviceManagerActivity manager = Robolectric.buildActivity(DeviceManagerActivity.class,
                new Intent(app, DeviceManagerActivity.class).putExtra("device", device)).setup().get();
        idle();
        manager.findViewById(R.id.item_unbind).performClick();
        idle();
        Fragment dialog = manager.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof CommBottomConfirmDialog);
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(watch.isBound());
        assertFalse(BLEManager.isBind());
        assertTrue(SPHelper.getDeviceList().isEmpty());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theChosenBrightnessGoesToTheWatch() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.screen_brightness_5_level = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        ScreenLuminanceActivity brightness = Robolectric.buildActivity(ScreenLuminanceActivity.class).setup().get();
        idle();
        RecyclerView levels = brightness.findViewById(R.id.recycler_view);
        assertEquals(5, levels.getAdapter().getItemCount());
        levels.getChildAt(4).performClick();
        brightness.onBackPressed();
        idle();
        assertEquals(100, watch.getSetting("SCREEN_BRIGHTNESS").getAsJsonObject().get("level").getAsInt());
    }

    @Test
    public void theWeatherAndItsCityGoToTheWatch() {
        SPHelper.saveWeatherAutoLocation(false);
        WeatherSelectActivity weather = Robolectric.buildActivity(WeatherSelectActivity.class).setup().get();
        idle();
        toggle(weather.findViewById(R.id.item_weather_push));
        weather.findViewById(R.id.item_city_name).performClick();
        Intent picker = shadowOf(weather).getNextStartedActivity();
        assertEquals(WeatherSelectCityActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(weather).receiveResult(picker, WeatherSelectActivity.RESULT_CHOOSE_CODE,
                new Intent().putExtra("selectCityName", "Paris").putExtra("lat", "48.85").putExtra("lng", "2.35"));
        weather.onBackPressed();
        idle();
        assertTrue(watch.getSetting("WEATHER_SWITCH").getAsBoolean());
        assertEquals("Paris", SPHelper.getWeatherCityName());
        assertTrue(weather.isFinishing());
    }

    @Test
    public void helpListsTheWatchGuidesAndShowsTheirPages() {
        DeviceHelpActivity help = Robolectric.buildActivity(DeviceHelpActivity.class).setup().get();
        idle();
        RecyclerView items = help.findViewById(R.id.recycler_view_help);
        assertTrue(items.getAdapter().getItemCount() > 0);

        DeviceHelpDetailActivity guide = Robolectric.buildActivity(DeviceHelpDetailActivity.class,
                new Intent(app, DeviceHelpDetailActivity.class).putExtra(DeviceHelpDetailActivity.GUIDE_TYPE, 2)).setup().get();
        idle();
        androidx.viewpager.widget.ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        assertTrue(pages.getAdapter().getCount() > 0);
    }

    @Test
    public void sportModesChosenGoToTheWatch() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.ex_table_main7_v3_sports_type = true;
        table.outdoor_run = true;
        table.outdoor_walk = true;
        table.pool_swim = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        MultiMotionModeActivity modes = Robolectric.buildActivity(MultiMotionModeActivity.class).setup().get();
        idle();
        ViewGroup rows = modes.findViewById(R.id.part17_layout_items);
        assertTrue(rows.getChildCount() > 1);
        toggle(rows.getChildAt(0));
        modes.onBackPressed();
        idle();
        assertTrue(watch.getSetting("SPORT_SORT_V3").getAsJsonObject().get("num").getAsInt() > 0);
        assertTrue(modes.isFinishing());
    }

    @Test
    public void healthMonitoringListsTheWatchKindsAndSwitchesBodyTemperature() {
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.V3_support_set_temperature_switch = true;
        table.v2_v3_support_respiration_rate = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);

        HealthMonitoringListActivity list = Robolectric.buildActivity(HealthMonitoringListActivity.class,
                new Intent(app, HealthMonitoringListActivity.class).putExtra("intent_userId", 42L)).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());

        BodyTemperatureMonitoringActivity temperature = Robolectric.buildActivity(BodyTemperatureMonitoringActivity.class).setup().get();
        idle();
        toggle(temperature.findViewById(R.id.part17_item_monitoring_switch));
        assertEquals(0xAA, watch.getSetting("NIGHT_TEMPERATURE_MONITORING").getAsJsonObject().get("mode").getAsInt());
        assertEquals(0xAA, SPHelper.getBodyTemperatureMode(watch.getMac()).mode);
    }

    @Test
    public void notificationSwitchesAreKeptForTheNotificationService() {
        NotificationActivity notification = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        idle();
        toggle(notification.findViewById(R.id.item_sms));
        notification.onBackPressed();
        assertTrue(SPHelper.getNotificationStatus().smsSwitched);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(notification.isFinishing());
    }

    @Test
    public void upgradeSendsTheOfferedFirmwareToTheWatch() throws Exception {
        // the server offers a new firmware, whose file is already downloaded
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "deviceapi/ota/firmware/save")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"version\":\"2.0.0\"}")).build()).execute().close();
        byte[] body = GattDfuTaskTest.randomBytes(2048);
        File file = new File(app.getFilesDir(), "ota/" + watch.getMac().replace(":", "") + "_2.0.0.bin");
        file.getParentFile().mkdirs();
        assertTrue(GattDfuTaskTest.writeImage(app, "image.bin", 0x2793, 8, body).renameTo(file));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        GattDfuTaskTest.DfuTarget target = new GattDfuTaskTest.DfuTarget();
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.getMac())).setGattConnectionInterceptor(target::link);

        DeviceUpgradeNewActivity upgrade = Robolectric.buildActivity(DeviceUpgradeNewActivity.class).setup().get();
        View button = upgrade.findViewById(R.id.part17_btn_upgrade);
        TextView state = upgrade.findViewById(R.id.part17_tv_upgrade_state);
        waitFor(button::isEnabled);
        button.performClick();
        String done = upgrade.getString(R.string.part17_upgrade_success);
        waitFor(() -> done.contentEquals(state.getText()));
        server.stop();
        assertTrue(target.activated);
        assertArrayEquals(body, target.image.toByteArray());
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
