package com.vallelia.ble.callback;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class DeviceGattCallBack {
    public interface ICallBack{

        void onCharacteristicChanged(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic) ;
        void onCharacteristicWrite(BluetoothGatt gatt,
                                   BluetoothGattCharacteristic characteristic, int status) ;
    }

    /**
     *  device send data (maybe return value)
     * @param gatt
     * @param characteristic
     */
    public static  void onCharacteristicChanged(BluetoothGatt gatt,
                                                BluetoothGattCharacteristic characteristic) {
        // Unlike the other callbacks, this runs synchronously on the caller's thread, usually the
        // Bluetooth binder thread, so listeners must not block.
        for(ICallBack each: CallBackManager.getInstance().getDeviceGattCallBacks()){
            each.onCharacteristicChanged(gatt, characteristic);
        }
    }

    /**
     * Sdk send data notify call back (success or fail)
     * @param gatt
     * @param characteristic
     * @param status
     */
    public static  void onCharacteristicWrite(BluetoothGatt gatt,
                                              BluetoothGattCharacteristic characteristic, int status) {
        // Also called directly on the caller's thread; the status is forwarded unchanged, so
        // listeners interpret GATT status codes themselves.
        for(ICallBack each: CallBackManager.getInstance().getDeviceGattCallBacks()){
            each.onCharacteristicWrite(gatt, characteristic, status);
        }
    }
}
