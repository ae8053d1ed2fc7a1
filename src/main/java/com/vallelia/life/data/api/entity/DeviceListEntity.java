/*
 * Wraps the server's device list and defines the entry type that the app uses for each device. An
 * entry comes either from the server, through the no-argument constructor and the setters, or from
 * a bound BLEDevice, through the copying constructor. The copying constructor fills only address,
 * id, name, version and type. The entry is Serializable, so it can be stored or passed whole;
 * hostDevice and connected are never copied from a BLEDevice and stay false until set.
 */
package com.vallelia.life.data.api.entity;

import android.text.TextUtils;

import com.vallelia.ble.bluetooth.device.BLEDevice;

import java.io.Serializable;
import java.util.List;

/**
 * The user's devices as the server lists them and as the app keeps them (SPHelper's device list):
 * each with its address, the id of its model, its name and the name the user gave it, its firmware
 * version and the kind of device it is (type 3 band, 4 round watch, 5 square watch; -100 and -101
 * mark the header and the footer rows of the device list).
 */
public class DeviceListEntity {

    /**
     * Null until setResult is called or the answer fills it.
     */
    private List<DeviceInfo> result;

    public List<DeviceInfo> getResult() {
        return result;
    }

    public void setResult(List<DeviceInfo> result) {
        this.result = result;
    }

    public static class DeviceInfo implements Serializable {
        /**
         * Fixed at 1 so stored entries keep loading across compatible field changes; changing it
         * makes previously serialized entries fail to deserialize.
         */
        private static final long serialVersionUID = 1L;

        private String mac;
        private String deviceId;
        private String deviceName;
        private String customName;
        private String otaVersion;
        private String imageUrl;
        private String imageUrl2;
        private String imageUrl3;
        private String avatarUrl;
        private boolean needInitUpgrade;
        private long userId;
        private int faceOffsetTop;
        private int faceOffesetLeft;
        private int faceWidth;
        private int faceHeight;
        /**
         * False by default; the BLEDevice constructor leaves it alone, so only setHostDevice
         * changes it.
         */
        private boolean hostDevice;
        /**
         * Like hostDevice, never copied from a BLEDevice; only setConnected changes it.
         */
        private boolean connected;
        /**
         * Public and without getters, so it is read and written directly; it stays 0 when nothing
         * sets it.
         */
        public int type;

        /**
         * Leaves every field at its default, for filling by the setters or a parser.
         */
        public DeviceInfo() {
        }

        /**
         * The entry of a device the phone is bound to.
         */
        public DeviceInfo(BLEDevice device) {
            // A null device yields an entry with every field at its default (null strings, type 0)
            // rather than an exception.
            if (device == null) {
                return;
            }
            mac = device.mDeviceAddress;
            // String.valueOf renders the id as text; if the id is an object that is null, the
            // result is the text "null", not null.
            deviceId = String.valueOf(device.mDeviceId);
            deviceName = device.mDeviceName;
            // Same conversion as the id, so otaVersion is always text even when the device holds a
            // number.
            otaVersion = String.valueOf(device.version);
            type = device.type;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * The name the user gave the device; its own name while he gave none.
         */
        public String getCustomName() {
            // TextUtils.isEmpty treats both null and "" as unset, so clearing the custom name to
            // "" falls back to deviceName; the result is null only when both names are unset.
            return TextUtils.isEmpty(customName) ? deviceName : customName;
        }

        /**
         * Stores the value as given; the fallback is decided by getCustomName, not here.
         */
        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getOtaVersion() {
            return otaVersion;
        }

        public void setOtaVersion(String otaVersion) {
            this.otaVersion = otaVersion;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl2() {
            return imageUrl2;
        }

        public void setImageUrl2(String imageUrl2) {
            this.imageUrl2 = imageUrl2;
        }

        public String getImageUrl3() {
            return imageUrl3;
        }

        public void setImageUrl3(String imageUrl3) {
            this.imageUrl3 = imageUrl3;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public boolean isNeedInitUpgrade() {
            return needInitUpgrade;
        }

        public void setNeedInitUpgrade(boolean needInitUpgrade) {
            this.needInitUpgrade = needInitUpgrade;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Where the watch face sits on the device's picture, in the picture's pixels.
         */
        public int getFaceOffsetTop() {
            return faceOffsetTop;
        }

        public void setFaceOffsetTop(int faceOffsetTop) {
            this.faceOffsetTop = faceOffsetTop;
        }

        public int getFaceOffesetLeft() {
            return faceOffesetLeft;
        }

        public void setFaceOffesetLeft(int faceOffesetLeft) {
            this.faceOffesetLeft = faceOffesetLeft;
        }

        public int getFaceWidth() {
            return faceWidth;
        }

        public void setFaceWidth(int faceWidth) {
            this.faceWidth = faceWidth;
        }

        public int getFaceHeight() {
            return faceHeight;
        }

        public void setFaceHeight(int faceHeight) {
            this.faceHeight = faceHeight;
        }

        /**
         * The device is the signed-in user's own, not a family member's.
         */
        public boolean isHostDevice() {
            return hostDevice;
        }

        public void setHostDevice(boolean hostDevice) {
            this.hostDevice = hostDevice;
        }

        public boolean isConnected() {
            return connected;
        }

        public void setConnected(boolean connected) {
            this.connected = connected;
        }

        @Override
        public String toString() {
            // Prints the raw customName, not the fallback, so an unset custom name shows as null
            // here even though getCustomName returns deviceName.
            return "DeviceInfo{mac='" + mac + "', deviceId='" + deviceId + "', deviceName='" + deviceName
                    + "', customName='" + customName + "', otaVersion='" + otaVersion + "', type=" + type + '}';
        }
    }
}
