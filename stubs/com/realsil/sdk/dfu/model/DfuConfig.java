// Stand-in for the Realtek DFU SDK's upgrade settings (com.realsil.sdk.dfu.model.DfuConfig), which
// no registry serves: the device, the firmware file and how the DFU threads talk to the device.
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.core.gatt.GattDfuProfile;

public class DfuConfig {
    private String address;
    private String filePath;
    /** 0 connects in normal mode and switches the device into OTA mode; others use the DFU service at once. */
    private int otaWorkMode = 0;
    /** Bit i selects the i-th image of the file. */
    private int fileIndicator = -1;
    private int primaryIcType = 0;
    private int manufacturerId = 0;
    private boolean debugEnabled = false;
    private boolean versionCheckEnabled = false;
    private boolean throughputEnabled = false;
    private boolean breakpointResumeEnabled = true;
    private boolean conParamUpdateLatencyEnabled = false;
    private boolean mtuUpdateEnabled = false;
    private boolean automaticActiveEnabled = true;
    private boolean speedControlEnabled = false;
    private int speedControlInterval = 0;
    private byte[] secretKey;
    private int usbEndPointInAddr = 0x82;
    private int usbEndPointOutAddr = 0x02;
    private String otaServiceUuid = GattDfuProfile.Ota.OTA_SERVICE.toString();
    private String dfuServiceUuid = GattDfuProfile.Dfu.DFU_SERVICE.toString();
    private String dfuDataUuid = GattDfuProfile.Dfu.DFU_DATA_CHARACTERISTIC.toString();
    private String dfuControlPointUuid = GattDfuProfile.Dfu.DFU_CONTROL_POINT_CHARACTERISTIC.toString();

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public int getPrimaryIcType() {
        return primaryIcType;
    }

    public int getManufacturerId() {
        return manufacturerId;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public boolean isThroughputEnabled() {
        return throughputEnabled;
    }

    public boolean isBreakpointResumeEnabled() {
        return breakpointResumeEnabled;
    }

    public boolean isConParamUpdateLatencyEnabled() {
        return conParamUpdateLatencyEnabled;
    }

    public boolean isMtuUpdateEnabled() {
        return mtuUpdateEnabled;
    }

    /** When set, the image is activated and the device reset right after the upload. */
    public boolean isAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public boolean isSpeedControlEnabled() {
        return speedControlEnabled;
    }

    /** Least time between two data packets, in milliseconds, when speed control is on. */
    public int getSpeedControlInterval() {
        return speedControlInterval;
    }

    /** The AES key of devices that take encrypted images; null when there is none. */
    public byte[] getSecretKey() {
        return secretKey;
    }

    public int getUsbEndPointInAddr() {
        return usbEndPointInAddr;
    }

    public int getUsbEndPointOutAddr() {
        return usbEndPointOutAddr;
    }

    public String getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public String getDfuServiceUuid() {
        return dfuServiceUuid;
    }

    public String getDfuDataUuid() {
        return dfuDataUuid;
    }

    public String getDfuControlPointUuid() {
        return dfuControlPointUuid;
    }
}
