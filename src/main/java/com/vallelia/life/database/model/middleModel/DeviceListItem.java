package com.vallelia.life.database.model.middleModel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Device entry that round-trips through a five-string list: mac, name, custom name, type, id.
 */
public class DeviceListItem{

    public static final int DEVICE_SHAPE_CIRCLE = 1;
    public static final int DEVICE_SHAPE_RECTANGLE = 2;//长方形
    public static final int DEVICE_SHAPE_OVAL = 3;//椭圆

    private String mDeviceMac;
    private String mDeviceName;
    private String mCustomDeviceName;
    private int mDeviceType;
    private int mDeviceId;

    public String getDeviceMac() {
        return mDeviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        mDeviceMac = deviceMac;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getCustomDeviceName() {
        return mCustomDeviceName;
    }

    public void setCustomDeviceName(String customDeviceName) {
        mCustomDeviceName = customDeviceName;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    public int getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(int deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * 说明:由List<String>转化为DeviceListItem
     */
    public static DeviceListItem convertDeviceListToLocalBean(List<String> deviceItems) {
        // Any list not exactly five long is rejected, so the field order below must match
        // convertDeviceItemToServerBean.
        if (deviceItems == null || deviceItems.size() != 5) {
            return null;
        }

        // A non-numeric type or id makes parseInt throw, and the whole conversion yields null
        // rather than a partial item.
        try {
            DeviceListItem deviceListItem = new DeviceListItem();
            deviceListItem.setDeviceMac(deviceItems.get(0));
            deviceListItem.setDeviceName(deviceItems.get(1));
            deviceListItem.setCustomDeviceName(deviceItems.get(2));
            deviceListItem.setDeviceType(Integer.parseInt(deviceItems.get(3)));
            deviceListItem.setDeviceId(Integer.parseInt(deviceItems.get(4)));
            return deviceListItem;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 说明:将设备item拆分纯string的item
     */
    public static List<String> convertDeviceItemToServerBean(DeviceListItem item) {
        try {
            // Null text fields become empty strings, so the list always holds five non-null
            // entries.
            String deviceMac = TextUtils.isEmpty(item.getDeviceMac()) ? "" : item.getDeviceMac();
            String deviceName = TextUtils.isEmpty(item.getDeviceName()) ? "" : item.getDeviceName();
            String customDeviceName = TextUtils.isEmpty(item.getCustomDeviceName()) ? "" : item.getCustomDeviceName();
            // Numbers are written in decimal so convertDeviceListToLocalBean can parse them back
            // with parseInt.
            String deviceType = String.valueOf(item.getDeviceType());
            String deviceId = String.valueOf(item.getDeviceId());
            List<String> serverDeviceList = new ArrayList<>();
            serverDeviceList.add(deviceMac);
            serverDeviceList.add(deviceName);
            serverDeviceList.add(customDeviceName);
            serverDeviceList.add(deviceType);
            serverDeviceList.add(deviceId);
            return serverDeviceList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "DeviceListItem{" +
                "mDeviceMac='" + mDeviceMac + '\'' +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mCustomDeviceName='" + mCustomDeviceName + '\'' +
                ", mDeviceType=" + mDeviceType +
                ", mDeviceId=" + mDeviceId +
                '}';
    }
}
