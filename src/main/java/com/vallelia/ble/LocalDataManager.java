/*
 * Stores device answers and settings in a DeviceDataCache chosen by address, and keeps the bound
 * address in DeviceInfoStore's "current" entry. Every getter goes through get, which picks the
 * cache from the bound address, or from the last connected device when none is bound. Values saved
 * before binding therefore land under the last connected device. Each typed getter reads one fixed
 * key, and the switch getters turn a missing value into false. A getter only ever sees what save
 * stored under the same key.
 */
package com.vallelia.ble;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.info.DeviceInfoStore;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SportModeSortV3;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.ble.storage.local.device.DeviceDataCache;
import com.vallelia.ble.storage.local.device.DeviceRecordManager;

/**
 * What the SDK has kept of the bound device: its basic info and function table as the device
 * answered them, and each setting as last set on or read from the device. Values are kept per
 * device address; a getter returns null (or false) while nothing is known.
 */
public class LocalDataManager {

    /**
     * Keys shared by the code that saves the basic info and function table and by the getters
     * below. The settings use literal keys further down.
     */
    public static final String KEY_BASIC_INFO = "BASIC_INFO";
    public static final String KEY_FUNCTION_TABLE = "FUNCTION_TABLE";

    /**
     * The address of the bound device, "" when none.
     */
    public static String getBindMacAddress() {
        // DeviceInfoStore gives "" both when nothing is stored and when no context has been set
        // yet.
        return DeviceInfoStore.current().getValue();
    }

    /**
     * Package-private, so only this package changes the binding. A null is stored as "", which
     * getBindMacAddress and getCurrentDeviceInfo treat as not bound.
     */
    static void setBindMacAddress(String mac) {
        DeviceInfoStore.current().setValue(mac == null ? "" : mac);
    }

    /**
     * The bound device, or null when none is bound.
     */
    public static BLEDevice getCurrentDeviceInfo() {
        String mac = getBindMacAddress();
        // An empty address short-circuits to null without asking DeviceRecordManager.
        return mac.isEmpty() ? null : DeviceRecordManager.getInstance().get(mac);
    }

    /**
     * The device the phone last connected to, bound or not.
     */
    public static BLEDevice getLastConnectedDeviceInfo() {
        return DeviceRecordManager.getInstance().getLast();
    }

    /**
     * Falls back to the last connected device when none is bound, and to the "" address when there
     * was none either. save and get therefore always reach some cache.
     */
    private static DeviceDataCache cache() {
        String mac = getBindMacAddress();
        if (mac.isEmpty()) {
            BLEDevice last = getLastConnectedDeviceInfo();
            mac = last == null ? "" : last.mDeviceAddress;
        }
        return DeviceDataCache.of(mac);
    }

    /**
     * Keeps a value the device answered or accepted, under the setting's key.
     */
    public static void save(String key, Object value) {
        cache().put(key, value);
    }

    public static <T> T get(String key, Class<T> type) {
        return cache().get(key, type);
    }

    /**
     * A missing value reads as false, so a switch never read from or set on the device looks off.
     */
    private static boolean getSwitch(String key) {
        Boolean value = get(key, Boolean.class);
        return value != null && value;
    }

    public static BasicInfo getBasicInfo() {
        return get(KEY_BASIC_INFO, BasicInfo.class);
    }

    public static SupportFunctionInfo getSupportFunctionInfo() {
        return get(KEY_FUNCTION_TABLE, SupportFunctionInfo.class);
    }

    /**
     * The function table of the device with this address, as it last answered.
     */
    public static SupportFunctionInfo getSupportFunctionInfo(String mac) {
        // Reads that address's cache directly, skipping the bound and last-connected fallback of
        // cache().
        return DeviceDataCache.of(mac).get(KEY_FUNCTION_TABLE, SupportFunctionInfo.class);
    }

    public static Units getUnits() {
        // The remaining getters use literal keys, so a save elsewhere must use exactly the same
        // text, e.g. "UNIT" for units. Otherwise the getter keeps returning null.
        return get("UNIT", Units.class);
    }

    public static NotDisturbPara getNotDisturbPara() {
        return get("NOT_DISTURB", NotDisturbPara.class);
    }

    public static UpHandGesture getUpHandGesture() {
        return get("UP_HAND_GESTURE", UpHandGesture.class);
    }

    public static MenuList getMenuList() {
        return get("MENU_LIST", MenuList.class);
    }

    public static boolean getMusicSwitch() {
        return getSwitch("MUSIC_SWITCH");
    }

    public static boolean getWeatherSwitch() {
        return getSwitch("WEATHER_SWITCH");
    }

    public static boolean getFindPhoneSwitch() {
        return getSwitch("FIND_PHONE_SWITCH");
    }

    public static ActivitySwitch getActivitySwitch() {
        return get("ACTIVITY_SWITCH", ActivitySwitch.class);
    }

    public static WalkReminder getWalkReminder() {
        return get("WALK_REMINDER", WalkReminder.class);
    }

    public static CalorieAndDistanceGoal getCalorieAndDistanceGoal() {
        return get("CALORIE_DISTANCE_GOAL", CalorieAndDistanceGoal.class);
    }

    public static HeartRateSmartMode getHeartRateMode() {
        return get("HEART_RATE_SMART", HeartRateSmartMode.class);
    }

    public static SleepMonitoringPara getSleepMonitoringPara() {
        return get("SLEEP_MONITORING", SleepMonitoringPara.class);
    }

    public static SportModeSort getSportModeSort() {
        return get("SPORT_MODE_SORT", SportModeSort.class);
    }

    public static SportModeSortV3 getSportModeSortV3() {
        return get("SPORT_SORT_V3", SportModeSortV3.class);
    }

    public static UserInfo getUserInfo() {
        return get("USER_INFO", UserInfo.class);
    }
}
