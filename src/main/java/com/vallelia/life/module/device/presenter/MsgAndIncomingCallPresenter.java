package com.vallelia.life.module.device.presenter;

import android.content.Context;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.module.device.view.IMsgAndCallView;
import com.vallelia.life.util.SPHelper;

/**
 * Codes 1 to 4 cover every combination of Bluetooth enabled and background whitelist; the view
 * receives exactly one per check.
 */
public class MsgAndIncomingCallPresenter extends BaseCmdPresenter<IMsgAndCallView> {
    //开启，已开启后台权限
    public static final int BLE_OPEN_BG_OPEN = 3;
    // 开启，未开启后台权限
    public static final int BLE_OPEN_BG_UN_OPEN = 1;
    // 未开启蓝牙， 开启后才能设置
    public static final int BLE_UN_OPEN_BG_OPEN = 2;
    // 未开启蓝牙， 未开启后台权限
    public static final int BLE_UN_OPEN_BG_UN_OPEN = 4;


    /**
     * Reads the stored call reminder flag from the switch status; no device command is sent.
     */
    public boolean getCallReminderSwitch() {
        boolean callReminderSwitched = SPHelper.getSwitchStatus().callReminderSwitched;
        return callReminderSwitched;
    }

    public void checkBleBackgroundPermissionState(Context context) {
        // Bluetooth state is read again for each branch and for the log, so a change between reads
        // can make the logged state differ from the reported code.
        boolean whiteList = isSystemWhiteList(context);
        if(isBleEnable() && whiteList) {
            getView().backgroundRunningSystemBluetoothState(BLE_OPEN_BG_OPEN);
        } else if(isBleEnable() && !whiteList) {
            getView().backgroundRunningSystemBluetoothState(BLE_OPEN_BG_UN_OPEN);
        } else if(!isBleEnable() && whiteList) {
            getView().backgroundRunningSystemBluetoothState(BLE_UN_OPEN_BG_OPEN);
        } else{
            getView().backgroundRunningSystemBluetoothState(BLE_UN_OPEN_BG_UN_OPEN);
        }
        String log = "----Ble:state-----" + isBleEnable() + "----Bg:state----" + whiteList;
        saveLog(log);
    }
    public void saveLog(String logStr){
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), MsgAndIncomingCallPresenter.class.getSimpleName(),logStr);
    }


}
