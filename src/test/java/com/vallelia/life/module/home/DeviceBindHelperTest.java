/*
 * Checks DeviceBindHelper's bind of the WatchRadio watch while the Bluetooth adapter is off. The
 * callback writes each outcome as text into results, so the test can read what was reported and in
 * what order. Before each test a local server is started, the radio is reset and BLEManager is
 * initialised with the application.
 */
package com.vallelia.life.module.home;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The silent re-bind of a known watch (DeviceBindHelper; through the home in HomeConnectTest) without Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindHelperTest {

    /**
     * Filled by the callback in call order, as "bound <mac>" or "failed <mac>".
     */
    private final List<String> results = new ArrayList<>();
    private LocalServer server;
    private StandInWatch watch;

    private final DeviceBindHelper.DeviceBindCallback callback = new DeviceBindHelper.DeviceBindCallback() {
        @Override
        public void onDeviceAutoBindSuccess(String deviceMac) {
            results.add("bound " + deviceMac);
        }

        @Override
        public void onDeviceAutoBindFailed(String deviceMac) {
            results.add("failed " + deviceMac);
        }
    };

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // The radio is reset before its watch is taken and before BLEManager is initialised, so
        // the test sees a freshly reset radio.
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withBluetoothOffTheBindFailsAtOnce() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // startBind returns false and reports the failure before it returns: results is read with
        // no looper idle in between.
        assertFalse(new DeviceBindHelper(callback).startBind(watch.getMac()));
        assertEquals("failed " + watch.getMac(), results.get(0));
        // The failed bind leaves BLEManager unconnected.
        assertFalse(BLEManager.isConnected());
    }
}
