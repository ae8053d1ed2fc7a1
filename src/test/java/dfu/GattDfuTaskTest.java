package dfu;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import util.CrcCalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Firmware upgrade over GATT: GattDfuTask on app.ota.DfuTask, against the stand-in watch's DFU
 * side at the far end of the radio.
 */
@RunWith(RobolectricTestRunner.class)
public class GattDfuTaskTest {
    static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void upgradeSendsTheImageInCheckedBuffersAndActivatesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The Random is seeded with the size, so the 3000 bytes are the same on every run.
        byte[] body = randomBytes(3000);
        // The version written here, 7, is what the watch must report once the image is active.
        File file = writeImage(app, "watch.bin", 0x2793, 7, body);
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();

        Listener listener = new Listener();
        GattDfuTask task = new GattDfuTask(app, listener, config(watch.getMac(), file.getPath()));
        runToEnd(task);

        // The error stays at Listener's starting value of -1 only if onError was never called.
        assertEquals(-1, listener.error);
        assertEquals(258, (int) listener.states.get(listener.states.size() - 1));
        // Over GATT the count is 3000, the body alone without the 12-byte header, unlike the USB
        // test's 2012.
        assertEquals(body.length, listener.lastBytesSent);
        // the watch checked the image and runs it
        assertEquals(7, watch.getFirmwareVersion());
    }

    @Test
    public void missingFirmwareFileIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        GattDfuTask task = new GattDfuTask(app, listener, config(ADDRESS, app.getFilesDir() + "/none.bin"));
        runToEnd(task);

        assertEquals(4100, listener.error);
        assertEquals(260, (int) listener.states.get(listener.states.size() - 1));
    }

    static DfuConfig config(String address, String path) {
        DfuConfig config = new DfuConfig();
        config.setAddress(address);
        config.setFilePath(path);
        // straight to the DFU service
        config.setOtaWorkMode(16);
        return config;
    }

    /** Runs the task, and the main looper for its delayed service discovery, until it ends. */
    public static void runToEnd(Thread task) throws InterruptedException {
        task.start();
        // Allows 30 s of real time at most.
        long end = System.currentTimeMillis() + 30000;
        while (task.isAlive() && System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock on by 100 ms so that delayed posts run,
            // then waits up to 10 ms for the thread to end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            task.join(10);
        }
        assertFalse("the task did not end", task.isAlive());
    }

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    /** A firmware file of one image: header (body CRC, id, version, length) and body. */
    public static File writeImage(Application app, String name, int imageId, int version, byte[] body)
            throws IOException {
        // Header layout, little-endian: 2 bytes CRC, 2 bytes image id, 4 bytes version, 4 bytes
        // body length. A 3000-byte body gives a length field of B8 0B 00 00.
        ByteBuffer header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
        // The CRC covers the whole body and is cut to 16 bits by the cast.
        header.putShort((short) CrcCalculator.calculate(body, 0, body.length));
        header.putShort((short) imageId).putInt(version).putInt(body.length);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(body);
        }
        return file;
    }

    public static class Listener extends DfuThreadCallback {
        /**
         * Filled on the task's thread and read only after that thread has ended, which makes its
         * writes visible to the test thread.
         */
        public final List<Integer> states = new ArrayList<>();
        /**
         * -1 means that no error was reported.
         */
        public volatile int error = -1;
        public volatile int lastBytesSent;
        public volatile int lastBytesReceived;

        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }

        @Override
        public void onProgressChanged(DfuProgressInfo progressInfo) {
            lastBytesSent = progressInfo.getBytesSent();
        }

        @Override
        public void onUsbProgressChanged(DfuProgressInfo progressInfo) {
            lastBytesReceived = progressInfo.getBytesSent();
        }

        @Override
        public void onError(int error) {
            this.error = error;
        }
    }
}
