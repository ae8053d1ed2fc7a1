// Stand-in for the Realtek DFU SDK's shared GATT manager (com.realsil.sdk.core.bluetooth.GlobalGatt),
// which no registry serves. It keeps one BluetoothGatt a device address and hands each event of it
// to every callback registered for that address. A gatt to the stand-in watch is linked to its DFU side.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.realsil.sdk.core.logger.ZLogger;
import com.vallelia.ble.bluetooth.radio.WatchRadio;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalGatt {
    private static volatile GlobalGatt instance;

    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, List<BluetoothGattCallback>> callbacks = new ConcurrentHashMap<>();

    public static GlobalGatt getInstance() {
        if (instance == null) {
            synchronized (GlobalGatt.class) {
                if (instance == null) {
                    instance = new GlobalGatt();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the callback for the address and connects: a known gatt reconnects, otherwise a new
     * one is opened. False when the address can't be reached.
     */
    public boolean connect(String address, BluetoothGattCallback callback) {
        if (callback != null) {
            callbacksOf(address).add(callback);
        }
        BluetoothGatt gatt = gatts.get(address);
        if (gatt != null) {
            return gatt.connect();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            ZLogger.w("can't connect " + address);
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(null, false, dispatcher);
        if (gatt == null) {
            return false;
        }
        // the device at the far end of this host's radio
        WatchRadio.getInstance().linkGatt(gatt);
        gatts.put(address, gatt);
        return true;
    }

    public void unRegisterCallback(String address, BluetoothGattCallback callback) {
        callbacksOf(address).remove(callback);
    }

    public BluetoothGatt getBluetoothGatt(String address) {
        return gatts.get(address);
    }

    /**
     * Closes and forgets the address's gatt, and the callbacks of its link: a later connect
     * registers its own, so that an ended task's callback hears no later link.
     */
    public void closeGatt(String address) {
        callbacks.remove(address);
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.close();
        }
    }

    private List<BluetoothGattCallback> callbacksOf(String address) {
        return callbacks.computeIfAbsent(address, key -> new CopyOnWriteArrayList<>());
    }

    private List<BluetoothGattCallback> callbacksOf(BluetoothGatt gatt) {
        return callbacksOf(gatt.getDevice().getAddress());
    }

    private final BluetoothGattCallback dispatcher = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onDescriptorWrite(gatt, descriptor, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            for (BluetoothGattCallback callback : callbacksOf(gatt)) {
                callback.onMtuChanged(gatt, mtu, status);
            }
        }
    };
}
