/*
 * Opens MainActivity on the device tab (index 303) and checks which child page of DeviceFragment
 * is visible. With no device it is UnBindDeviceFragment, with devices but no connection it is
 * DeviceListFragment, and with a connected watch it is DeviceInfoFragment. setUp resets the radio,
 * closes DataManager2, re-runs BLEManager's setup and signs in user 42. bindWatch and idle are
 * public static so AlexaScreensTest can reuse them. Each device is stored twice: as a
 * FamilyAccountDevice in GreenDao and as a DeviceInfo in SPHelper.
 */
package com.vallelia.life.module.device;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.R;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.module.device.fragment.DeviceFragment;
import com.vallelia.life.module.device.fragment.DeviceInfoFragment;
import com.vallelia.life.module.device.fragment.DeviceListFragment;
import com.vallelia.life.module.device.fragment.UnBindDeviceFragment;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.wap.BrandMallActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device tab of the main screen: the page to bind a watch while the user has none, the device
 * list while his watch is not connected, and the connected watch's page once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    /**
     * Package-level and static, so bindWatch records this owner even when another class calls it.
     */
    static final long USER = 42;
    private StandInWatch watch;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        RunTimeUtil.getInstance().setUserId(USER);
    }

    public static void idle() {
        // Runs only the tasks due now; the looper clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Connects and binds the stand-in watch, and keeps it as the user's device.
     */
    public static void bindWatch(StandInWatch watch) {
        // Each step is followed by idling, so its posted callbacks run before the next step. The
        // DeviceInfo is built from getCurrentDeviceInfo only after the basic-info and
        // function-table requests have been handled.
        BLEManager.scanAndConnect(watch.getMac());
        idle();
        BLEManager.bindWithNoRetry();
        idle();
        BLEManager.getBasicInfo();
        BLEManager.getFunctionTables();
        idle();
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setMDeviceAddress(watch.getMac());
        // The owner is always USER, whichever watch is passed.
        device.setUserId(USER);
        GreenDaoUtil.addFamilyAccountDevice(device);
        DeviceListEntity.DeviceInfo info = new DeviceListEntity.DeviceInfo(com.vallelia.ble.LocalDataManager.getCurrentDeviceInfo());
        SPHelper.saveDevice(info);
    }

    private Fragment shownPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.KEY_INDEX, 303))
                .setup().get();
        idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("DEVICE");
        assertTrue(tab instanceof DeviceFragment);
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            // The first visible child is returned. If none is visible, the result is null and the
            // instanceof checks fail.
            if (child.isVisible()) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void withoutAWatchTheTabOffersToBindOne() {
        assertTrue(shownPage() instanceof UnBindDeviceFragment);
    }

    @Test
    public void watchesNotConnectedAreListedWithTheFamilyDevices() {
        // The watch is bound and then disconnected, so the tab sees devices without a connection.
        bindWatch(watch);
        BLEManager.disConnect();
        idle();
        // a second watch of the user, and a family member with a watch of his own
        addDevice(USER, "C8:1A:2B:3C:4D:60");
        FamilyAccountInfo member = new FamilyAccountInfo();
        member.setUserId(43);
        member.setParrentUserId(USER);
        member.setDisplayName("Ann");
        GreenDaoUtil.addMember(member);
        addDevice(43, "C8:1A:2B:3C:4D:61");

        Fragment page = shownPage();
        assertTrue(page instanceof DeviceListFragment);
        RecyclerView devices = page.getView().findViewById(R.id.recycler_view_device);
        assertEquals(2, devices.getAdapter().getItemCount());
        RecyclerView family = page.getView().findViewById(R.id.recycler_family_device);
        assertEquals(1, family.getAdapter().getItemCount());
    }

    private static void addDevice(long userId, String mac) {
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setMDeviceAddress(mac);
        device.setUserId(userId);
        GreenDaoUtil.addFamilyAccountDevice(device);
        // Only the MAC and name are set on these entries.
        DeviceListEntity.DeviceInfo info = new DeviceListEntity.DeviceInfo();
        info.setMac(mac);
        info.setDeviceName("Watch S1");
        SPHelper.saveDevice(info);
    }

    @Test
    public void theConnectedWatchShowsItsPageWithItsFirmwareAndVoiceAssistant() {
        bindWatch(watch);
        SupportFunctionInfo table = LocalDataManager.getSupportFunctionInfo();
        table.ex_table_main7_voice_transmission = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, table);
        Fragment page = shownPage();
        assertTrue(page instanceof DeviceInfoFragment);
        // The version must match exactly. The battery is checked only by its ending, so any label
        // before it is accepted.
        assertEquals("V193", ((TextView) page.getView().findViewById(R.id.mtv_version)).getText().toString());
        assertTrue(((TextView) page.getView().findViewById(R.id.rtv_battery)).getText().toString().endsWith(" 86%"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.item_amazon_alexa).getVisibility());
        // not signed in to the voice assistant
        assertEquals(page.getString(R.string.key_1765),
                ((TextView) page.getView().findViewById(R.id.tvAlexaLoginStatus)).getText().toString());
    }

    @Test
    public void theMallOpensItsPageForTheUsersRegion() throws InterruptedException {
        bindWatch(watch);
        // the country the user chose: the mall's German site
        com.vallelia.life.util.SPUtils.put("request_country_code", "DE");
        Fragment page = shownPage();
        page.getView().findViewById(R.id.item_brand_mall).performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        BrandMallActivity mall = Robolectric.buildActivity(BrandMallActivity.class, opened).setup().get();
        WebView web = mall.findViewById(R.id.mall_web);
        String site = opened.getStringExtra("intent_url") + "&site=GM";
        // Polls for up to 50 rounds of 20 ms of real time, idling the main looper between rounds,
        // until the WebView's last loaded URL matches.
        for (int i = 0; i < 50 && !site.equals(shadowOf(web).getLastLoadedUrl()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
    }
}
