/*
 * Reuses GattDfuTaskTest's image writer, listener and runner to drive a UsbDfuThread with a
 * 2000-byte body. It then checks for no error, last state 258, a count of 2012 bytes both as sent
 * and as received, and that the port's active image equals the whole file.
 */
package dfu.usb;

import android.app.Application;

import com.realsil.sdk.dfu.model.DfuConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import dfu.GattDfuTaskTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Firmware upgrade over USB: UsbDfuThread through UsbPortManager to the stand-in USB port. */
@RunWith(RobolectricTestRunner.class)
public class UsbDfuThreadTest {

    @Test
    public void upgradeSendsTheImageAndActivatesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 2000 body bytes plus the 12-byte header make the 2012 bytes expected below.
        File file = GattDfuTaskTest.writeImage(app, "watch.bin", 0x2793, 7, GattDfuTaskTest.randomBytes(2000));
        DfuConfig config = new DfuConfig();
        config.setAddress("usb");
        config.setFilePath(file.getPath());

        GattDfuTaskTest.Listener listener = new GattDfuTaskTest.Listener();
        UsbDfuThread thread = new UsbDfuThread(app, listener, config);
        GattDfuTaskTest.runToEnd(thread);

        assertEquals(-1, listener.error);
        assertEquals(258, (int) listener.states.get(listener.states.size() - 1));
        // header and body, as sent and as the device counts them
        assertEquals(2012, listener.lastBytesSent);
        assertEquals(2012, listener.lastBytesReceived);
        // The active image must equal the file byte for byte, header included.
        assertArrayEquals(Files.readAllBytes(file.toPath()), UsbPortManager.getInstance(app).port.getActiveImage());
    }
}
