package com.vallelia.life.module.device.presenter;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.device.view.IDeviceMainView;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理
 */
public class DevicePresenter extends BasePresenter<IDeviceMainView> {
    /**
     * Set before the network query is sent and cleared in both callbacks, so at most one
     * device-info query is in flight per presenter.
     */
    private boolean isRequestDeviceInfo;

    /**
     * Holds the list last handed to the view; refreshDeviceList reorders this list instead of
     * rereading storage.
     */
    private List<DeviceListEntity.DeviceInfo> mDeviceList = new ArrayList<>();

    /**
     * 获取本地保存的设备列表并请求设备信息
     */
    public void getDeviceList() {
        // The info query is fired before formatting, so formatting below never waits on the
        // network and shows the stored list at once.
        List<DeviceListEntity.DeviceInfo> infoList = SPHelper.getDeviceList();
        queryDeviceInfo(infoList);
        formatDeviceList(infoList);
    }

    private void formatDeviceList(List<DeviceListEntity.DeviceInfo> infoList) {
        mDeviceList.clear();
        BLEDevice currentDevice = null;
        //当前连接的设备
        if(BLEManager.isBind()) {
            currentDevice = LocalDataManager.getCurrentDeviceInfo();
        }else{
            currentDevice = null;
        }
        if (infoList != null) {
            for (DeviceListEntity.DeviceInfo info : infoList) {
                if (info == null) continue;
                // State 3 entries are logged and dropped from the shown list, but they still went
                // into the network query above.
                if(AccoutDeviceManager.getDeviceState(info.getMac())==3){
                    saveLoginLog("数据库未获取到此设备"+info.getMac());
                    continue;
                }
                // Types are folded into 3, 4 or 5: 2 and 3 become 3, 4 and 5 stay, anything else
                // becomes 4. For example type 0 is shown as 4.
                if (info.type == 2 || info.type == 3) {
                    info.type = 3;
                } else if (info.type != 4 && info.type != 5) {
                    info.type = 4;
                }
                //未绑定任何设备时展示全部设备, 绑定后当前设备展示在列表的第一位
                if(currentDevice == null) {
                    mDeviceList.add(info);
                }else{
                // When several stored entries share the connected address, each one is inserted at
                // index 0, so the last match ends up first.
                if (currentDevice.mDeviceAddress.equals(info.getMac())) {
                    //当前连接设备,放到第一位
                    info.type = getDeviceType(currentDevice);
                    mDeviceList.add(0, info);
                } else {
                    //非当前连接设备
                    mDeviceList.add(info);
                }
              }
            }
        }
        if (isAttachView()) {
            getView().onGetDeviceList(mDeviceList);
        }
    }

    /**
     * 请求设备包装信息
     *
     * @param infoList
     */
    private void queryDeviceInfo(List<DeviceListEntity.DeviceInfo> infoList) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {//无网络,就不必多做操作了
            return;
        }
        if (isRequestDeviceInfo) {//防止多次请求
            return;
        }
        if (infoList == null || infoList.isEmpty()) return;
        // The array matches the list size, so a null entry leaves a null slot in the ids sent to
        // the server.
        String[] deviceId = new String[infoList.size()];
        for (int i = 0; i < infoList.size(); i++) {
            DeviceListEntity.DeviceInfo info = infoList.get(i);
            if (info != null) {
                deviceId[i] = info.getDeviceId();
            }
        }
        isRequestDeviceInfo = true;
        DeviceManager.queryDeviceInfoList(new DeviceManager.OnDeviceCallback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> deviceInfos) {
                isRequestDeviceInfo = false;
                SPHelper.saveDeviceInfoList(deviceInfos);
                // The 858 message goes out after the new info is saved, so listeners read the
                // fresh list when they react.
                EventBusHelper.post(new BaseMessage(858, true));
            }

            @Override
            public void onFailed(int errCode, String message) {
                isRequestDeviceInfo = false;
            }
        }, deviceId);
    }

    /**
     * 获取手表信息
     *
     * @return 手表信息
     */
    public BLEDevice getDeviceInfo() {
        BLEDevice deviceInfo = LocalDataManager.getCurrentDeviceInfo();
        // Never returns null; with nothing stored, a blank device is filled from basic info if
        // present.
        if (deviceInfo == null) deviceInfo = new BLEDevice();
        BasicInfo info = LocalDataManager.getBasicInfo();
        if (info != null) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(),"devicepresenter-basicInfo",info.toString());
            deviceInfo.mDeviceId = info.deivceId;
            deviceInfo.version = info.firmwareVersion;
            // This branch assigns the same basic info id that was just set, so it only adds a log
            // line when the id is zero or negative.
            if (deviceInfo.mDeviceId <= 0) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), "DeviceId异常，device.mDeviceId=" + deviceInfo.mDeviceId + " ,basicInfo.deivceId=" + info.deivceId);
                deviceInfo.mDeviceId = info.deivceId;
            }
        }
        deviceInfo.type = getDeviceType(deviceInfo);
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(),"devicepresenter-getDeviceInfo-device",deviceInfo.toString());
        return deviceInfo;
    }

    /**
     * 获取连接的设备类型
     *
     * @param deviceInfo
     * @return
     */
    private int getDeviceType(BLEDevice deviceInfo) {
        int type;
        BasicInfo note = LocalDataManager.getBasicInfo();
        if (note != null) {
            if (note.dev_type == 1) {//id100系
                type = 3;
            } else if (note.shape == 1) {//方形
                type = 5;
            } else {
                type = 4;
            }
        } else {
            type = deviceInfo.type == 2 ? 3 : 4;
        }
        return type;
    }

    /**
     * 从当前连接设备刷新设备列表
     */
    public void refreshDeviceList() {
        if (!isAttachView()) return;
        // Only a device that is both bound and connected is moved to the front; otherwise the list
        // is shown unchanged.
        BLEDevice deviceInfo = BLEManager.isBind() && BLEManager.isConnected() ? getDeviceInfo() : null;
        // The index is used only when info was found, so the 0 default never removes the wrong
        // entry.
        int index = 0;
        DeviceListEntity.DeviceInfo info = null;
        if (deviceInfo != null) {
            for (int i = 0; i < mDeviceList.size(); i++) {
                DeviceListEntity.DeviceInfo temp = mDeviceList.get(i);
                if(temp==null) continue;
                if(AccoutDeviceManager.getDeviceState(temp.getMac())==3){
                    saveLoginLog("数据库未获取到此设备"+temp.getMac());
                    continue;
                }
                if (temp.type == 2 || temp.type == 3) {
                    temp.type = 3;
                } else if (temp.type != 4 && temp.type != 5) {
                    temp.type = 4;
                }
                if (temp.getMac().equals(deviceInfo.mDeviceAddress)) {
                    index = i;
                    info = temp;
                    break;
                }
            }
            if (info != null) {
                //将当前设备移到第一位
                mDeviceList.remove(index);
                // The front entry is rebuilt from the live device, with only the custom name
                // copied from the old entry, so the display name the user set is kept.
                DeviceListEntity.DeviceInfo current = new DeviceListEntity.DeviceInfo(deviceInfo);
                current.setCustomName(info.getCustomName());
                current.type = getDeviceType(deviceInfo);
                mDeviceList.add(0, current);
                //设备名为空时保存当前设备信息
                if (TextUtils.isEmpty(info.getDeviceName())) {
                    // Persists the live device details only when the stored entry has no device
                    // name, so a named entry is never overwritten here.
                    SPHelper.saveDevice(current);
                }
            }
        }
        getView().onGetDeviceList(mDeviceList);
    }

    private static void saveLoginLog(String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), "DevicePresenter", message);
    }
}
