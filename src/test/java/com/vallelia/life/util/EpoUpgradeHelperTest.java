package com.vallelia.life.util;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The GPS assistance (EPO) files are downloaded, made into one file by the SDK and sent to the
 * watch. The EPO host is reached through the JVM's proxy setting, pointed at a small server on
 * this machine that serves each file's name as its content.
 */
@RunWith(RobolectricTestRunner.class)
public class EpoUpgradeHelperTest {

    private HttpServer epoHost;
    /** The run's own proxy port (pom.xml points the proxy at this machine). */
    private final String proxyPort = System.getProperty("http.proxyPort", "");

    @After
    public void tearDown() {
        // This sets back the port read when the instance was built, which is an empty string if
        // none was set.
        System.setProperty("http.proxyPort", proxyPort);
        epoHost.stop(0);
    }

    @Test
    public void sendsTheGpsAssistanceFileToTheWatch() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the proxy port is
        // set.
        epoHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        epoHost.createContext("/", exchange -> {
            // substring(1) drops the leading slash, so a request for /EPO_GAL_3.DAT is answered
            // with the 13 ASCII bytes of EPO_GAL_3.DAT.
            byte[] body = exchange.getRequestURI().getPath().substring(1).getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        epoHost.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(epoHost.getAddress().getPort()));

        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        // Each BLE step is followed by idle(), so the callbacks queued on the main looper run
        // before the next step: connect, then bind, then the function tables.
        BLEManager.scanAndConnect(watch.getMac());
        idle();
        BLEManager.bindWithNoRetry();
        idle();
        BLEManager.getFunctionTables();
        idle();
        RunTimeUtil.getInstance().setUserId(42);
        FamilyAccountDevice device = new FamilyAccountDevice();
        device.setMDeviceAddress(watch.getMac());
        device.setUserId(42);
        GreenDaoUtil.addFamilyAccountDevice(device);

        EpoUpgradeHelper.getInstance().startUpgradeEpo(42);
        // Polls for up to 200 rounds of 25 ms, about 5 s, running the main looper each time so the
        // upgrade's posted steps go on.
        for (int i = 0; i < 200 && EpoUpgradeHelper.getInstance().isUpgrading(); i++) {
            Thread.sleep(25);
            idle();
        }

        assertFalse(EpoUpgradeHelper.getInstance().isUpgrading());
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // For each file the expected bytes are a 0, a byte holding the name's length and then the
        // name, which is also the body the server sent. For EPO_BDS_3.DAT that is 0, 13 and 13
        // bytes, so the three files come to 15 + 15 + 16 = 46 bytes, in this order.
        for (String name : new String[]{"EPO_BDS_3.DAT", "EPO_GAL_3.DAT", "EPO_GR_3_1.DAT"}) {
            expected.write(0);
            expected.write(name.length());
            expected.write(name.getBytes(StandardCharsets.US_ASCII));
        }
        assertArrayEquals(expected.toByteArray(), watch.getFile("EPO.DAT"));
        // A finished upgrade must save today's date as the check date.
        assertEquals(FitnessHelperKt.getToday(), SPHelper.getEpoUpgradeCheckDate());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
