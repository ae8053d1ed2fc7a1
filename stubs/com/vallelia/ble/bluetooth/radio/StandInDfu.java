package com.vallelia.ble.bluetooth.radio;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.realsil.sdk.dfu.core.gatt.GattDfuProfile;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import util.CrcCalculator;

/**
 * Stand-in for the watch's DFU side (a device, not rebuilt here), the far end of the GATT link
 * that the firmware upgrade opens: an OTA service with its device info (ic type 5, buffer check
 * on, 1024-byte check buffers of 20-byte packets) and a DFU service whose control point answers
 * by notification. Check buffers join the image only when their CRC matches; the image is
 * activated when its length and CRC match its header, and the watch then runs its version.
 * This host's BluetoothGatt has no far end of its own: the gatt is joined to this side through
 * the host's (Robolectric's) shadow of it.
 */
public class StandInDfu {
    private final StandInWatch watch;
    private final BluetoothGattService ota = new BluetoothGattService(GattDfuProfile.Ota.OTA_SERVICE,
            BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService dfu = new BluetoothGattService(GattDfuProfile.Dfu.DFU_SERVICE,
            BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(
            GattDfuProfile.Dfu.DFU_CONTROL_POINT_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(
            GattDfuProfile.Dfu.DFU_DATA_CHARACTERISTIC,
            BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private byte[] header;

    StandInDfu(StandInWatch watch) {
        this.watch = watch;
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

    /**
     * Joins a new gatt to the watch: its services can be discovered, what the phone writes reaches
     * the watch, whose answers come back as notifications; the gatt is then connected.
     */
    void link(BluetoothGatt gatt) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, gatt);
            Method addService = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            addService.invoke(shadow, ota);
            addService.invoke(shadow, dfu);
            BluetoothGattCallback host = (BluetoothGattCallback) shadow.getClass().getMethod("getGattCallback").invoke(shadow);
            shadow.getClass().getMethod("setGattCallback", BluetoothGattCallback.class).invoke(shadow, new BluetoothGattCallback() {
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
                    // The reply is handed to the host in the same call, right after the write is
                    // acknowledged, whereas a real device's control-point notification arrives
                    // later and separately from the write callback.
                    byte[] reply = receive(c == data, c.getValue());
                    if (reply != null) {
                        controlPoint.setValue(reply);
                        host.onCharacteristicChanged(g, controlPoint);
                    }
                }
            });
            shadow.getClass().getMethod("notifyConnection", String.class).invoke(shadow, gatt.getDevice().getAddress());
        } catch (ReflectiveOperationException e) {
            // a host without such a gatt never connects: the upgrade times out
        }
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
            case 10: { // buffer CRC
                byte[] buffer = pending.toByteArray();
                pending.reset();
                boolean ok = buffer.length == (request.getShort(1) & 0xFFFF)
                        && CrcCalculator.calculate(buffer, 0, buffer.length) == (request.getShort(3) & 0xFFFF);
                if (ok) {
                    image.write(buffer, 0, buffer.length);
                }
                return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                        .put(new byte[]{16, 10, (byte) (ok ? 1 : 5)}).putInt(offset()).array();
            }
            case 3: // validate
                return new byte[]{16, 3, (byte) (valid() ? 1 : 5)};
            case 4: // activate and reset: the watch runs the new firmware
                if (valid()) {
                    watch.onFirmwareActivated(ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN).getInt(4));
                }
                return null;
            default:
                return null;
        }
    }

    private int offset() {
        return image.size() == 0 ? 0 : 12 + image.size();
    }

    private boolean valid() {
        if (header == null) {
            return false;
        }
        ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        byte[] body = image.toByteArray();
        return h.getInt(8) == body.length && (h.getShort(0) & 0xFFFF) == CrcCalculator.calculate(body, 0, body.length);
    }
}
