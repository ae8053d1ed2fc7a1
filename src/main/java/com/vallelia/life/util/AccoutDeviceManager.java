package com.vallelia.life.util;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.FamilyAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the user's and the family's accounts. Only what the app shell and the device pages
 * call is here; the family part brings the rest of this class.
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

    /**
     * Takes the first entry of the time-stamp-ordered list as the current device. An empty string,
     * never null, is returned when the user has no stored devices.
     */
    public static String getCurrentConnectFromUser(long userId) {
        String address = "";
        List<FamilyAccountDevice> deviceList = GreenDaoUtil.getDeviceListByTimeStamp(userId);
        if (null != deviceList && deviceList.size() > 0) {
            address = deviceList.get(0).getMDeviceAddress();
        }
        return address;
    }

    public static List<FamilyAccountInfo> getAllFamilyAccountInfoList(long hostUserId) {
        return GreenDaoUtil.getAllFamilyAccountInfoList(hostUserId);
    }

    /**
     * Collects the members of the logged-in host, each with its device list attached. Members with
     * no stored devices are left out, so the result can be shorter than the member list, and it is
     * never null.
     */
    public static List<FamilyAccountInfo> getFamilyAccountInfoAndDevice() {
        List<FamilyAccountInfo> familyAccountList = new ArrayList<FamilyAccountInfo>();
        List<FamilyAccountInfo> memebrList = getAllFamilyAccountInfoList(RunTimeUtil.getInstance().getUserId());
        if (null != memebrList && memebrList.size() != 0) {
            for (int i = 0; i < memebrList.size(); i++) {
                FamilyAccountInfo accountInfo = memebrList.get(i);
                List<FamilyAccountDevice> familyAccountDeviceList = GreenDaoUtil.getDeviceListByTimeStamp(accountInfo.getUserId());
                if (null != familyAccountDeviceList && familyAccountDeviceList.size() > 0) {
                    saveFamilyLoginLog("addFamilyAccountDevice：" + accountInfo.getUserId() + ":size" + familyAccountDeviceList.size());
                    accountInfo.setFamilyAccountDeviceList(familyAccountDeviceList);
                    familyAccountList.add(accountInfo);
                }
            }
        }
        return familyAccountList;
    }

    /**
     * Maps a device address to an ownership code: 1 when it belongs to the logged-in host account,
     * 2 when it belongs to a user that has a member record, and 3 when the address is not stored
     * or its owner has no member record.
     */
    public static int getDeviceState(String mac) {
        FamilyAccountDevice familyAccountDevice = GreenDaoUtil.getFamilyAccountDeviceByAddress(mac);
        if (null == familyAccountDevice) {
            saveFamilyLoginLog("device 找不到" + mac);
            return 3;
        }
        saveFamilyLoginLog("device " + familyAccountDevice.toString() + "主账号：userid:" + RunTimeUtil.getInstance().getUserId());
        if (familyAccountDevice.getUserId() == RunTimeUtil.getInstance().getUserId()) {  //主账号下的设备
            return 1;
        } else { //家庭成员账号
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getMemberAccountInfo(familyAccountDevice.getUserId());
            if (null != familyAccountInfo) {
                return 2;
            } else {
                saveFamilyLoginLog("不是家庭成员" + familyAccountDevice.getUserId());
                return 3;
            }
        }
    }

    private static void saveFamilyLoginLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), "AccoutDeviceManager", message);
    }
}
