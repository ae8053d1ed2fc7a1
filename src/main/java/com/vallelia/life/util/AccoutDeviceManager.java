package com.vallelia.life.util;

import com.vallelia.life.database.model.FamilyAccountDevice;

import java.util.List;

/**
 * The devices of the user's and the family's accounts. Only what the app shell calls is here; the
 * family part brings the rest of this class.
 */
public class AccoutDeviceManager {

    public static void removeFamilyAccountDevice(String address) {
        GreenDaoUtil.removeFamilyAccountDevice(address);
    }

    /**
     * Drops the devices of this account from the device list.
     */
    public static void deleteAccountDevice(long userId) {
        List<FamilyAccountDevice> familyAccountDeviceList = GreenDaoUtil.getDeviceListByTimeStamp(userId);
        if (null != familyAccountDeviceList) {
            for (FamilyAccountDevice familyAccountDevice : familyAccountDeviceList) {
                SPHelper.removeDevice(familyAccountDevice.getMDeviceAddress());
            }
        }
    }
}
