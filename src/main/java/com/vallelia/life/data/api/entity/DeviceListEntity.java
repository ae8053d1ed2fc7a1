package com.vallelia.life.data.api.entity;

/**
 * The user's devices as the server lists them. Only the device's address, which the app shell
 * reads, is here; the device part brings the rest of this class.
 */
public class DeviceListEntity {

    public static class DeviceInfo {
        private String mac;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }
}
