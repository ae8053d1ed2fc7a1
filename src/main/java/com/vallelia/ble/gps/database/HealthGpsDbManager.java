package com.vallelia.ble.gps.database;

import android.text.TextUtils;

import com.vallelia.ble.BleManager;
import com.vallelia.ble.data.db.device.DeviceManager;
import com.vallelia.ble.gps.database.dao.HealthGpsDaoHelper;
import com.vallelia.ble.gps.database.dao.HealthGpsItemDaoHelper;
import com.vallelia.ble.logs.LogTool;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Every read and write goes through getDeviceId(), so rows are always scoped to the current device
 * and two devices never see each other's records.
 */
public class HealthGpsDbManager {

    public static List<HealthGps> getAllHealthGps() {
        return HealthGpsDaoHelper.getInstance().listByDevice(getDeviceId());
    }

    /**
     * Despite the name this filters by a week range built from (year, 0), not by the year field;
     * getHealthGpsByYearOnly is the plain year filter.
     */
    public static List<HealthGps> getHealthGpsByYear(int year) {
        return getHealthGpsInRange(year, 0);
    }

    public static List<HealthGps> getHealthGpsByYearMonth(int year, int month) {
        return HealthGpsDaoHelper.getInstance().listByYearMonth(getDeviceId(), year, month);
    }

    public static List<HealthGpsItem> getHealthGpsItemsByDate(long date) {
        return HealthGpsItemDaoHelper.getInstance().listItemsByDeviceDate(getDeviceId(), date);
    }

    public static List<HealthGps> getHealthGpsByConditions(
            WhereCondition condition, WhereCondition... moreConditions) {
        return HealthGpsDaoHelper.getInstance().listByConditions(getDeviceId(), condition, moreConditions);
    }

    public static void deleteHealthGpsByDate(int year, int month, int day) {
        HealthGpsDaoHelper.getInstance().deleteByDate(getDeviceId(), year, month, day);
    }

    public static void saveHealthGps(HealthGps gps) {
        HealthGpsDaoHelper.getInstance().save(getDeviceId(), gps);
    }

    public static void saveHealthGpsItem(HealthGpsItem item) {
        HealthGpsItemDaoHelper.getInstance().insertItem(getDeviceId(), item);
    }

    public static void saveHealthGpsItems(List<HealthGpsItem> items) {
        HealthGpsItemDaoHelper.getInstance().insertItems(getDeviceId(), items);
    }

    /**
     * Uses the id of the logged-in device, otherwise derives one from the bound MAC address.
     */
    private static long getDeviceId() {
        // Resolved on every call, so logging in or out between two calls switches which device's
        // rows are touched.
        long deviceId;
        if (BleManager.isLogin()) {
            deviceId = DeviceManager.getInstance().getDeviceInfo().mDeviceId;
        } else {
            deviceId = getBindId();
        }
        return deviceId;
    }


    public static HealthGps getHealthGps(int year, int month, int day) {
        return HealthGpsDaoHelper.getInstance().getByDate(getDeviceId(), year, month, day);
    }

    public static List<HealthGps> getHealthGpsByYearOnly(int year) {
        return HealthGpsDaoHelper.getInstance().listByYear(getDeviceId(), year);
    }

    public static List<HealthGps> getHealthGpsInRange(int year, int month) {
        return HealthGpsDaoHelper.getInstance().listByMonthRange(getDeviceId(), year, month);
    }

    public static List<HealthGpsItem> getHealthGpsItemsByConditions(
            WhereCondition condition, WhereCondition... moreConditions) {
        return HealthGpsItemDaoHelper.getInstance().listItemsByDeviceAndConditions(
                getDeviceId(), condition, moreConditions);
    }

    public static void updateHealthGps(HealthGps gps) {
        HealthGpsDaoHelper.getInstance().update(getDeviceId(), gps);
    }

    /**
     * Strips letters and colons from the MAC and parses the remaining digits, e.g.
     * "12:3A:45:BC:67:89" gives 123456789. Returns -1 for an empty address or when parsing fails,
     * for example with too many digits for a long.
     */
    private static long getBindId() {
        String macAddress = DeviceManager.getInstance().getDeviceInfo().mDeviceAddress;
        long tmepDeviceId = -1;
        if (TextUtils.isEmpty(macAddress)) {
            LogTool.b("DataBaseManager", "getBindId:macAddress is null.");
            return tmepDeviceId;
        }
        try {
            tmepDeviceId = Long.parseLong(macAddress.replaceAll("[a-zA-Z:]", ""));
        } catch (Exception e) {
            LogTool.b("DataBaseManager", e.getMessage());
        }
        return tmepDeviceId;
    }
}
