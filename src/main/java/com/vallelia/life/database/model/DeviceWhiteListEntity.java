/*
 * Carries the server's answer listing the devices that may be bound. Each DeviceInfo pairs a
 * device id with a Bluetooth name. The list can be reached through the public result field or
 * through getResult and setResult, which read and write that same field.
 */
package com.vallelia.life.database.model;

import com.vallelia.common.net.BaseEntity;

import java.util.List;

/**
 * Server answer with the devices that may be bound, each with its id and Bluetooth name.
 */
public class DeviceWhiteListEntity extends BaseEntity {

    public List<DeviceInfo> result;

    public List<DeviceInfo> getResult() {
        return result;
    }

    public void setResult(List<DeviceInfo> result) {
        this.result = result;
    }

    public static class DeviceInfo {

        private String deviceId;
        private String bluetoothName;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getBluetoothName() {
            return bluetoothName;
        }

        public void setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
        }
    }
}
