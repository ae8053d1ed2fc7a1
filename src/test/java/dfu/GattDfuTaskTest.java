package dfu;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.core.gatt.GattDfuProfile;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import util.CrcCalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Firmware upgrade over GATT: GattDfuTask on app.ota.DfuTask, against a DFU target at the far end
 * of Robolectric's BluetoothGatt.
 */
@RunWith(RobolectricTestRunner.class)
public class GattDfuTaskTest {
    static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void upgradeSendsTheImageInCheckedBuffersAndActivatesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        byte[] body = randomBytes(3000);
        File file = writeImage(app, "watch.bin", 0x2793, 7, body);
        DfuTarget target = new DfuTarget();
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS))
                .setGattConnectionInterceptor(target::link);

        Listener listener = new Listener();
        GattDfuTask task = new GattDfuTask(app, listener, config(file.getPath()));
        runToEnd(task);

        assertEquals(-1, listener.error);
        assertEquals(258, (int) listener.states.get(listener.states.size() - 1));
        assertEquals(body.length, listener.lastBytesSent);
        assertEquals(3, target.bufferChecks);
        assertTrue(target.activated);
        assertArrayEquals(body, target.image.toByteArray());
    }

    @Test
    public void missingFirmwareFileIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        GattDfuTask task = new GattDfuTask(app, listener, config(app.getFilesDir() + "/none.bin"));
        runToEnd(task);

        assertEquals(4100, listener.error);
        assertEquals(260, (int) listener.states.get(listener.states.size() - 1));
    }

    static DfuConfig config(String path) {
        DfuConfig config = new DfuConfig();
        config.setAddress(ADDRESS);
        config.setFilePath(path);
        // straight to the DFU service
        config.setOtaWorkMode(16);
        return config;
    }

    /** Runs the task, and the main looper for its delayed service discovery, until it ends. */
    public static void runToEnd(Thread task) throws InterruptedException {
        task.start();
        long end = System.currentTimeMillis() + 30000;
        while (task.isAlive() && System.currentTimeMillis() < end) {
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
        ByteBuffer header = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN);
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
        public final List<Integer> states = new ArrayList<>();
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

    /**
     * The watch's DFU side: an OTA service with its device info (ic type 5, buffer check on,
     * 1024-byte check buffers of 20-byte packets) and a DFU service whose control point answers by
     * notification. Check buffers join the image only when their CRC matches.
     */
    public static class DfuTarget {
        final BluetoothGattService ota = new BluetoothGattService(GattDfuProfile.Ota.OTA_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattService dfu = new BluetoothGattService(GattDfuProfile.Dfu.DFU_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(
                GattDfuProfile.Dfu.DFU_CONTROL_POINT_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(
                GattDfuProfile.Dfu.DFU_DATA_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        public final ByteArrayOutputStream image = new ByteArrayOutputStream();
        byte[] header;
        int bufferChecks;
        public boolean activated;

        public DfuTarget() {
            BluetoothGattCharacteristic info = new BluetoothGattCharacteristic(
                    GattDfuProfile.Ota.OTA_DEVICE_INFO_CHARACTERISTIC_UUID,
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            info.setValue(new byte[]{5, 0x04, 0, 8, 0x00, 0x04});
            ota.addCharacteristic(info);
            controlPoint.addDescriptor(new BluetoothGattDescriptor(GattDfuProfile.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            dfu.addCharacteristic(controlPoint);
            dfu.addCharacteristic(data);
        }

        /** Joins a new gatt of the device to this target and reports it connected. */
        public void link(BluetoothGatt gatt) {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(ota);
            shadow.addDiscoverableService(dfu);
            BluetoothGattCallback host = shadow.getGattCallback();
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    host.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    host.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    host.onCharacteristicRead(g, c, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    host.onDescriptorWrite(g, d, status);
                }

                @Override
                public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                    host.onMtuChanged(g, mtu, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    host.onCharacteristicWrite(g, c, status);
                    byte[] reply = receive(c == data, c.getValue());
                    if (reply != null) {
                        controlPoint.setValue(reply);
                        host.onCharacteristicChanged(g, controlPoint);
                    }
                }
            });
            shadow.notifyConnection(gatt.getDevice().getAddress());
        }

        byte[] receive(boolean isData, byte[] value) {
            if (isData) {
                pending.write(value, 0, value.length);
                return null;
            }
            ByteBuffer request = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
            switch (value[0]) {
                case 9: // buffer check mode: 1024-byte buffers, 20-byte packets
                    return new byte[]{16, 9, 1, 0x00, 0x04, 20, 0};
                case 6: // target image info: version, offset reached
                    return ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN)
                            .put(new byte[]{16, 6, 1}).putShort((short) 1).putInt(offset()).array();
                case 1: // start DFU with the image header
                    header = Arrays.copyOfRange(value, 1, 13);
                    image.reset();
                    return new byte[]{16, 1, 1};
                case 2: // receive image from the offset
                    pending.reset();
                    return null;
                case 10: // buffer CRC
                    bufferChecks++;
                    byte[] buffer = pending.toByteArray();
                    pending.reset();
                    boolean ok = buffer.length == (request.getShort(1) & 0xFFFF)
                            && CrcCalculator.calculate(buffer, 0, buffer.length) == (request.getShort(3) & 0xFFFF);
                    if (ok) {
                        image.write(buffer, 0, buffer.length);
                    }
                    return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                            .put(new byte[]{16, 10, (byte) (ok ? 1 : 5)}).putInt(offset()).array();
                case 3: // validate
                    return new byte[]{16, 3, (byte) (valid() ? 1 : 5)};
                case 4: // activate and reset
                    activated = valid();
                    return null;
                default:
                    return null;
            }
        }

        int offset() {
            return image.size() == 0 ? 0 : 12 + image.size();
        }

        boolean valid() {
            ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            byte[] body = image.toByteArray();
            return h.getInt(8) == body.length && (h.getShort(0) & 0xFFFF) == CrcCalculator.calculate(body, 0, body.length);
        }
    }
}
