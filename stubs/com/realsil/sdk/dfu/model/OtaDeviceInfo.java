// Stand-in for the Realtek DFU SDK's device record (com.realsil.sdk.dfu.model.OtaDeviceInfo),
// which no registry serves: what the device reports about its chip and its OTA abilities.
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.core.utility.DataConverter;

import java.util.Locale;

public class OtaDeviceInfo {
    public final int protocolType;
    public int icType;
    public int otaVersion;
    /** The device's buffer for images in flight, in 4096-byte units. */
    public int otaTempBufferSize;
    public int maxBufferchecksize;
    private int updateMechanism;
    private boolean aesEncryptEnabled;
    private int aesEncryptMode;
    private boolean bufferCheckEnabled;
    private int noTempImageId;
    private byte[] deviceMac;
    private int patchVersion;
    private int appVersion;
    private int patchExtensionVersion;
    private byte[] imageVersionValues;

    public OtaDeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public void parse(byte[] data) {
        parse(data, 0);
    }

    /**
     * The device info record from offset on: ic type; flags (bit 0 AES, bit 1 AES on every block,
     * bit 2 buffer check); update mechanism; temp buffer size; buffer check size (16 bits); the
     * image id kept without temp buffer (16 bits). Multi-byte values are little-endian; a shorter
     * record leaves the rest as it was.
     */
    public void parse(byte[] data, int offset) {
        if (data == null) {
            return;
        }
        int length = data.length - offset;
        if (length >= 1) icType = data[offset] & 0xFF;
        if (length >= 2) {
            int flags = data[offset + 1];
            aesEncryptEnabled = (flags & 0x01) != 0;
            aesEncryptMode = (flags & 0x02) != 0 ? 1 : 0;
            bufferCheckEnabled = (flags & 0x04) != 0;
        }
        if (length >= 3) updateMechanism = data[offset + 2] & 0xFF;
        if (length >= 4) otaTempBufferSize = data[offset + 3] & 0xFF;
        if (length >= 6) maxBufferchecksize = (data[offset + 4] & 0xFF) | (data[offset + 5] & 0xFF) << 8;
        if (length >= 8) noTempImageId = (data[offset + 6] & 0xFF) | (data[offset + 7] & 0xFF) << 8;
    }

    public int getUpdateMechanism() {
        return updateMechanism;
    }

    public boolean isAesEncryptEnabled() {
        return aesEncryptEnabled;
    }

    /** 0 encrypts the first 16-byte block of a packet, 1 every whole block. */
    public int getAesEncryptMode() {
        return aesEncryptMode;
    }

    public boolean isBufferCheckEnabled() {
        return bufferCheckEnabled;
    }

    public int getNoTempImageId() {
        return noTempImageId;
    }

    public byte[] getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(byte[] deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setPatchExtensionVersion(int patchExtensionVersion) {
        this.patchExtensionVersion = patchExtensionVersion;
    }

    public void setImageVersionValues(byte[] imageVersionValues) {
        this.imageVersionValues = imageVersionValues;
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
                "OtaDeviceInfo{icType=0x%02X, otaVersion=%d, mechanism=%d, aes=%b/%d, bufferCheck=%b/%d, "
                        + "tempBuffer=%d, mac=%s, patch=%d, app=%d, patchExt=%d, images=%s}",
                icType, otaVersion, updateMechanism, aesEncryptEnabled, aesEncryptMode,
                bufferCheckEnabled, maxBufferchecksize, otaTempBufferSize,
                DataConverter.bytes2Hex(deviceMac), patchVersion, appVersion, patchExtensionVersion,
                DataConverter.bytes2Hex(imageVersionValues));
    }
}
