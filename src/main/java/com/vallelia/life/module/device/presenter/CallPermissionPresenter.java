package com.vallelia.life.module.device.presenter;

import android.content.Context;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.module.device.view.ICallPermissionView;
import com.vallelia.life.util.SPHelper;

public class CallPermissionPresenter extends BaseCmdPresenter<ICallPermissionView> {


    /**
     * The four codes are distinct, one for each Bluetooth and background combination. They are not
     * ordered by their names.
     */
    public static final int BLE_OPEN_BG_OPEN = 3;

    public static final int BLE_OPEN_BG_UN_OPEN = 1;

    public static final int BLE_UN_OPEN_BG_OPEN = 2;

    public static final int BLE_UN_OPEN_BG_UN_OPEN = 4;



    /**
     * Reports exactly one of the four codes to the view. The whitelist state is read once, but the
     * Bluetooth state is read again in each branch test.
     */
    public void checkBleBackgroundPermissionState(Context context) {
        //获取系统后台运行白名单状态
        boolean systemBgPermissionState = isSystemWhiteList(context);
        //蓝牙开启、后台可以运行
        if (isBleEnable() && systemBgPermissionState) {
            getView().backgroundRunningSystemBluetoothState(BLE_OPEN_BG_OPEN);
            //蓝牙开启、后台不可以运行
        } else if (isBleEnable() && !systemBgPermissionState) {
            getView().backgroundRunningSystemBluetoothState(BLE_OPEN_BG_UN_OPEN);
            //蓝牙未开启、后台可以运行
        } else if (!isBleEnable() && systemBgPermissionState) {
            getView().backgroundRunningSystemBluetoothState(BLE_UN_OPEN_BG_OPEN);
            //蓝牙未开启、后台不可以运行
        } else {
            getView().backgroundRunningSystemBluetoothState(BLE_UN_OPEN_BG_UN_OPEN);
        }
        // This reads the Bluetooth state again, so the logged value is the one at logging time,
        // not necessarily the one that chose the code.
        saveLog("----Ble:state-----" + isBleEnable() + "----Bg:state----" + systemBgPermissionState);
    }

    public boolean getCallReminderSwitch() {
        // Reads the stored switch status, not the device itself.
        return SPHelper.getSwitchStatus().callReminderSwitched;
    }
    public void saveLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), "CallPermissionPresenter", message);
    }
}
