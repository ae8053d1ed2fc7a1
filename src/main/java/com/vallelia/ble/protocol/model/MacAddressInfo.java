package com.vallelia.ble.protocol.model;

/**
 * @Description: 关于设备mac地址的相关信息
 * @Note 如：{获取蓝牙地址信息}
 */
public class MacAddressInfo {

    /**
     * 蓝牙地址
     */
    public String bleAddress;
    /**
     * BT地址
     */
    public String btAddress;

    /**
     * The labels in this text are "macAddressInfo" and "BtAddress", not the field names. Anything
     * that parses these log lines matches those exact labels.
     */
    @Override
    public String toString() {
        return "macAddressInfo{" +
                "bleAddress='" + bleAddress + '\'' +
                ", BtAddress='" + btAddress + '\'' +
                '}';
    }
}
