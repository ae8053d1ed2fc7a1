package com.vallelia.life.module.device.presenter;

import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.ble.BaseDeviceInfoCallback;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.module.bind.BindPresenter;
import com.vallelia.life.module.device.view.IDeviceView;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceListPresenter extends BindPresenter<IDeviceView> {
    private List<DeviceListEntity.DeviceInfo> mDeviceList = new ArrayList<>();
    private List<DeviceListEntity.DeviceInfo> mMyDeviceList = new ArrayList<>();
    private List<DeviceListEntity.DeviceInfo> mChildDeviceList = new ArrayList<>();
    private boolean isRequestDeviceInfo;
    private Map<String, String> mDeviceImageMap;
    private long userid = 0;
    private final BaseDeviceInfoCallback mDeviceInfoCallback = new BaseDeviceInfoCallback() {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            if (isAttachView()) {
                boolean hidden = getView().isHidden();
                saveDeviceLog("设备信息获取成功 isHidden=" + hidden);
                // A hidden view is left untouched; the list is rebuilt only while the view is
                // visible.
                if (hidden) {
                    return;
                }
                refreshDeviceList();
            }
        }
    };

    @Override
    public void init() {
        super.init();
        // The callback registered here is removed in detachView, so the two must stay paired.
        BLEManager.registerGetDeviceInfoCallBack(mDeviceInfoCallback);
        setDeviceInfoCacheData();
    }

    public void setUserid(long userid) {
        this.userid = userid;
        saveDeviceLog("userid:" + this.userid);
    }

    private void setDeviceInfoCacheData() {
        if (mDeviceImageMap == null) {
            mDeviceImageMap = new HashMap<>();
        }
        List<DeviceInfo> deviceInfos = SPHelper.getDeviceInfoList();
        if (deviceInfos == null) {
            return;
        }
        for (DeviceInfo deviceInfo : deviceInfos) {
            if (deviceInfo == null) {
                continue;
            }
            // imageUrl2 takes priority over imageUrl. A later entry with the same device id
            // overwrites an earlier one.
            if (TextUtils.isEmpty(deviceInfo.getImageUrl2())) {
                mDeviceImageMap.put(deviceInfo.getDeviceId(), deviceInfo.getImageUrl());
            } else {
                mDeviceImageMap.put(deviceInfo.getDeviceId(), deviceInfo.getImageUrl2());
            }
        }
    }

    public String getDeviceImageUrl(String deviceId) {
        if (mDeviceImageMap == null) {
            return "";
        }
        // An unknown id gives "". A key stored with a null URL returns null.
        if (mDeviceImageMap.containsKey(deviceId)) {
            return mDeviceImageMap.get(deviceId);
        } else {
            return "";
        }
    }

    public void refreshDeviceData(DeviceListEntity.DeviceInfo deviceInfo) {
        List<DeviceInfo> deviceInfos = SPHelper.getDeviceInfoList();
        // Copies the image and face layout fields from the cached entry that shares this device
        // id. If nothing matches, the argument is left unchanged.
        if (deviceInfos == null) {
            return;
        }
        for (DeviceInfo deviceInfo1 : deviceInfos) {
            if (deviceInfo1 == null) {
                continue;
            }
            if (TextUtils.equals(deviceInfo.getDeviceId(), deviceInfo1.getDeviceId())) {
                if (TextUtils.isEmpty(deviceInfo1.getImageUrl2())) {
                    deviceInfo.setImageUrl(deviceInfo1.getImageUrl());
                } else {
                    deviceInfo.setImageUrl(deviceInfo1.getImageUrl2());
                }
                deviceInfo.setImageUrl3(deviceInfo1.getImageUrl3());
                deviceInfo.setFaceOffsetTop(deviceInfo1.getFaceOffsetTop());
                deviceInfo.setFaceOffesetLeft(deviceInfo1.getFaceOffesetLeft());
                deviceInfo.setFaceWidth(deviceInfo1.getFaceWidth());
                deviceInfo.setFaceHeight(deviceInfo1.getFaceHeight());
            }
        }
    }

    public boolean isLogin() {
        return SPHelper.isLogin();
    }

    /**
     * The list is rendered from the stored copy first. Server details are then fetched only when
     * online and no request is already pending.
     */
    public void getDeviceList() {
        List<DeviceListEntity.DeviceInfo> deviceInfos = SPHelper.getDeviceList();
        formatDeviceList(deviceInfos);
        queryDeviceInfo(deviceInfos);
    }

    private void queryDeviceInfo(List<DeviceListEntity.DeviceInfo> deviceInfos) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        if (isRequestDeviceInfo) {
            return;
        }
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return;
        }
        // The array is sized to the full list, so a null entry leaves a null slot at its index
        // rather than shortening the array.
        String[] strings = new String[deviceInfos.size()];
        for (int i = 0; i < deviceInfos.size(); i++) {
            DeviceListEntity.DeviceInfo deviceInfo = deviceInfos.get(i);
            if (deviceInfo != null) {
                strings[i] = deviceInfo.getDeviceId();
            }
        }
        // The flag is set before the request and cleared in both callbacks, so a second call while
        // a request is in flight returns early instead of sending a duplicate query.
        isRequestDeviceInfo = true;
        DeviceManager.queryDeviceInfoList(new DeviceManager.OnDeviceCallback<List<DeviceInfo>>() {
            @Override
            public void onSuccess(List<DeviceInfo> deviceInfos) {
                isRequestDeviceInfo = false;
                // The fresh server list replaces the saved one, and the image map is rebuilt from
                // it before event 858 is posted, so listeners read updated URLs.
                SPHelper.saveDeviceInfoList(deviceInfos);
                setDeviceInfoCacheData();
                EventBusHelper.post(new BaseMessage(858, true));
            }

            @Override
            public void onFailed(int code, String msg) {
                isRequestDeviceInfo = false;
                EventBusHelper.post(new BaseMessage(858, false));
            }
        }, strings);
    }

    /**
     * Maps the connected device to the same 3/4/5 set used by the list. With basic info, dev_type
     * 1 gives 3, otherwise shape 1 gives 5 and anything else 4. Without basic info, BLE type 2
     * gives 3 and anything else 4.
     */
    private int getDeviceType(BLEDevice bleDevice) {
        int type;
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null) {
            if (basicInfo.dev_type == 1) {
                type = 3;
            } else {
                if (basicInfo.shape == 1) {
                    type = 5;
                } else {
                    type = 4;
                }
            }
        } else {
            if (bleDevice.type == 2) {
                type = 3;
            } else {
                type = 4;
            }
        }
        return type;
    }

    private void formatDeviceList(List<DeviceListEntity.DeviceInfo> mDeviceInfos) {
        mDeviceList.clear();
        mMyDeviceList.clear();
        mChildDeviceList.clear();
        saveDeviceLog("formatDeviceList   userid:" + userid);
        BLEDevice bleDevice = null;
        if (isBind()) {
            bleDevice = LocalDataManager.getCurrentDeviceInfo();
        }
        if (mDeviceInfos != null) {
            for (DeviceListEntity.DeviceInfo deviceInfo : mDeviceInfos) {
                if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())) {
                    continue;
                }
                int deviceState = AccoutDeviceManager.getDeviceState(deviceInfo.getMac());
                // State 3 drops the device entirely. State 1 goes to mMyDeviceList and state 2 to
                // mChildDeviceList. Any other state is kept only in mDeviceList.
                if (deviceState == 3) {
                    saveDeviceLog("数据库未获取到此设备" + deviceInfo.getMac());
                    continue;
                }
                deviceInfo.setHostDevice(deviceState == 1);
                // Types are normalised to 3, 4 or 5: 2 and 3 become 3, 4 and 5 stay, anything else
                // becomes 4. For example, a stored type of 0 is shown as 4.
                if (deviceInfo.type == 2 || deviceInfo.type == 3) {
                    deviceInfo.type = 3;
                } else if (deviceInfo.type == 4 || deviceInfo.type == 5) {
                } else {
                    deviceInfo.type = 4;
                }
                mDeviceList.add(deviceInfo);
                if (deviceState == 1) {
                    mMyDeviceList.add(deviceInfo);
                } else if (deviceState == 2) {
                    mChildDeviceList.add(deviceInfo);
                }
                if (bleDevice != null) {
                    bleDevice.mDeviceAddress.equals(deviceInfo.getMac());
                }

                saveDeviceLog("formatDeviceList:deveceinfo--" + deviceInfo.toString());
            }
        }
        if (isAttachView()) {
            // A userid of 0 or -1 shows the account's own devices. Any other id shows only child
            // devices matched against that user's family device records. In both cases the count
            // argument is my plus child devices, not the size of the list shown.
            if (userid == 0 || userid == -1) {
                saveDeviceLog("formatDeviceList: 主账号：" + userid + "--mydevicelist:" + mMyDeviceList.size() + "---childDevicelist:" + mChildDeviceList.size());
                getView().onGetDeviceList(mMyDeviceList, true, mMyDeviceList.size() + mChildDeviceList.size());
            } else {
                List<FamilyAccountDevice> deviceList = GreenDaoUtil.getDeviceListByTimeStamp(userid);
                List<DeviceListEntity.DeviceInfo> alldatalist = new ArrayList<>();
                // When there are no family records or no child devices, an empty list is passed to
                // the view.
                if (deviceList != null && deviceList.size() != 0 && mChildDeviceList.size() != 0) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        FamilyAccountDevice device = deviceList.get(i);
                        for (int j = 0; j < mChildDeviceList.size(); j++) {
                            DeviceListEntity.DeviceInfo info = mChildDeviceList.get(j);
                            // Results follow the order of the family device records, not the order
                            // of mChildDeviceList. An address listed twice in the records adds the
                            // same device twice.
                            if (device.getMDeviceAddress().equals(info.getMac())) {
                                alldatalist.add(info);
                            }
                        }
                    }
                    saveDeviceLog("formatDeviceList:子账号：" + "alldatalist:" + alldatalist.size() + ",mydevicelist:" + mMyDeviceList.size() + ",mchildevicelist:" + mChildDeviceList.size());
                    getView().onGetDeviceList(alldatalist, true, mMyDeviceList.size() + mChildDeviceList.size());
                } else {
                    saveDeviceLog("formatDeviceList: 异常");
                    getView().onGetDeviceList(alldatalist, true, mMyDeviceList.size() + mChildDeviceList.size());
                }
            }
        }
    }

    /**
     * The type -100 marks a header row. It lies outside the 3–5 range used for real devices.
     */
    private DeviceListEntity.DeviceInfo getHeaderEntiy(boolean haveDevice) {
        DeviceListEntity.DeviceInfo deviceEntity = new DeviceListEntity.DeviceInfo();
        deviceEntity.setCustomName(LanguageUtil.getLanguageText(haveDevice ? R.string.key_735 : R.string.key_1592));
        deviceEntity.type = -100;
        return deviceEntity;
    }

    /**
     * The type -101 marks a footer row, and its name is left empty.
     */
    private DeviceListEntity.DeviceInfo createFooterEntiy() {
        DeviceListEntity.DeviceInfo deviceEntity = new DeviceListEntity.DeviceInfo();
        deviceEntity.setCustomName("");
        deviceEntity.type = -101;
        return deviceEntity;
    }

    public boolean isCurrentConnectedDevice(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return false;
        }
        if (BLEManager.isConnected()) {
            BLEDevice bleDevice = LocalDataManager.getCurrentDeviceInfo();
            if (bleDevice != null) {
                return mac.equals(bleDevice.mDeviceAddress);
            }
        }
        return false;
    }

    private void updateDeviceList() {
        //遍历当前设备列表，删除没有与之对应的本地设备信息的数据
        List<DeviceListEntity.DeviceInfo> deviceInfos = SPHelper.getDeviceList();
        for (int i = 0; i < mDeviceList.size(); i++) {
            DeviceListEntity.DeviceInfo info = mDeviceList.get(i);
        }

        for (Iterator iterator = mDeviceList.iterator(); iterator.hasNext(); ) {
            DeviceListEntity.DeviceInfo deviceInfo = (DeviceListEntity.DeviceInfo) iterator.next();
            if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getMac())) {
                iterator.remove();
                continue;
            }
            boolean find = false;
            // Matching is by MAC only. An entry is kept when any stored device has the same MAC.
            for (DeviceListEntity.DeviceInfo info : deviceInfos) {
                if (info == null) {
                    continue;
                }
                if (deviceInfo.getMac().contentEquals(info.getMac())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                //需要删除数据
                saveDeviceLog("本地没有找到对应的设备信息 devie=" + deviceInfo);
                iterator.remove();
            }
        }

    }

    public void refreshDeviceList() {
        if (!isAttachView()) {
            return;
        }
        saveDeviceLog("refreshDeviceList   userid:" + userid + ",mDeviceList=" + mDeviceList.size());
        // Entries that are no longer in the stored list are pruned first, so the rebuild below
        // never lists a removed device.
        updateDeviceList();
        saveDeviceLog("refreshDeviceList2   userid:" + userid + ",mDeviceList=" + mDeviceList.size());
        setDeviceInfoCacheData();
        BLEDevice bleDevice = null;
        if (isBindAndConnected()) {
            bleDevice = getDeviceInfo();
        }
        mMyDeviceList.clear();
        mChildDeviceList.clear();
        for (int i = 0; i < mDeviceList.size(); i++) {
            DeviceListEntity.DeviceInfo deviceInfo = mDeviceList.get(i);
            if (deviceInfo == null) {
                continue;
            }
            // Type is normalised before the MAC and state checks, so skipped entries are
            // normalised too.
            if (deviceInfo.type == 2 || deviceInfo.type == 3) {
                deviceInfo.type = 3;
            } else if (deviceInfo.type == 4 || deviceInfo.type == 5) {
            } else {
                deviceInfo.type = 4;
            }
            if (TextUtils.isEmpty(deviceInfo.getMac())) {
                continue;
            }
            int deviceState = AccoutDeviceManager.getDeviceState(deviceInfo.getMac());
            if (deviceState == 3) {
                saveDeviceLog("数据库未获取到此设备" + deviceInfo.getMac());
                continue;
            }
            // The matching entry is replaced by one built from the live BLE device. It keeps the
            // user's custom name and is marked connected, with its type recomputed.
            if (bleDevice != null && TextUtils.equals(deviceInfo.getMac(), bleDevice.mDeviceAddress)) {
                //修改当前设备信息
                DeviceListEntity.DeviceInfo currentDeviceInfo = new DeviceListEntity.DeviceInfo(bleDevice);
                currentDeviceInfo.setCustomName(deviceInfo.getCustomName());
                currentDeviceInfo.type = getDeviceType(bleDevice);
                currentDeviceInfo.setHostDevice(deviceState == 1);
                currentDeviceInfo.setConnected(true);
                if (deviceState == 1) {
                    mMyDeviceList.add(currentDeviceInfo);
                } else if (deviceState == 2) {
                    mChildDeviceList.add(currentDeviceInfo);
                }
                // Replacing by index is allowed here because the loop is indexed, not
                // iterator-based.
                mDeviceList.set(i, currentDeviceInfo);
                // The entry is persisted only when the stored entry had no device name.
                if (TextUtils.isEmpty(deviceInfo.getDeviceName())) {
                    SPHelper.saveDevice(currentDeviceInfo);
                }
            } else {
                if (deviceState == 1) {
                    mMyDeviceList.add(deviceInfo);
                } else if (deviceState == 2) {
                    mChildDeviceList.add(deviceInfo);
                }
            }
            saveDeviceLog("refreshDeviceList:deveceinfo--" + deviceInfo.toString());
        }
        // This check repeats the one at entry, because the steps in between may take time.
        if (isAttachView()) {
            if (userid == 0 || userid == -1) {
                saveDeviceLog("refreshDeviceList: 主账号：" + userid + "--mydevicelist:" + mMyDeviceList.size() + "---childDevicelist:" + mChildDeviceList.size());
                getView().onGetDeviceList(mMyDeviceList, true, mMyDeviceList.size() + mChildDeviceList.size());
            } else {
                List<FamilyAccountDevice> deviceList = GreenDaoUtil.getDeviceListByTimeStamp(userid);
                List<DeviceListEntity.DeviceInfo> alldatalist = new ArrayList<>();
                if (deviceList != null && deviceList.size() != 0 && mChildDeviceList.size() != 0) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        FamilyAccountDevice device = deviceList.get(i);
                        for (int j = 0; j < mChildDeviceList.size(); j++) {
                            DeviceListEntity.DeviceInfo info = mChildDeviceList.get(j);
                            if (device.getMDeviceAddress().equals(info.getMac())) {
                                alldatalist.add(info);
                            }
                        }
                    }
                    saveDeviceLog("refreshDeviceList:子账号：" + "alldatalist:" + alldatalist.size() + ",mydevicelist:" + mMyDeviceList.size() + ",mchildevicelist:" + mChildDeviceList.size());
                    getView().onGetDeviceList(alldatalist, true, mMyDeviceList.size() + mChildDeviceList.size());
                } else {
                    saveDeviceLog("refreshDeviceList: 异常");
                    getView().onGetDeviceList(alldatalist, true, mMyDeviceList.size() + mChildDeviceList.size());
                }
            }
        }
    }

    public void getBasicInfo() {
        // The request is sent only while connected. The result arrives through
        // mDeviceInfoCallback.
        if (isConnected()) {
            BLEManager.getBasicInfo();
        }
    }

    public int getDeviceBattery() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // Gives 0 when no basic info has been received yet.
        int batery = 0;
        if (basicInfo != null) {
            batery = basicInfo.energe;
        }
        return batery;
    }

    /**
     * Local unbinding and removal from storage and the family table happen before the view is
     * told. The server delete runs only when online, and its result is ignored.
     */
    public void removeDevice(DeviceListEntity.DeviceInfo deviceInfo) {
        BLEManager.forceUnbind(deviceInfo.getMac());
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), DeviceListPresenter.class.getSimpleName(), "removeDevice device=" + deviceInfo.toString());
        SPHelper.removeDevice(deviceInfo);
        GreenDaoUtil.removeFamilyAccountDevice(deviceInfo.getMac());
        if (isAttachView()) {
            getView().onDeleteDeviceSuccess(deviceInfo.getMac());
        }
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            DeviceManager.deleteDevice(deviceInfo.getMac(), null);
        }
        // mDeviceList is trimmed last, and event 831 is posted afterwards.
        removeDeviceFromList(deviceInfo.getMac());
    }

    private void removeDeviceFromList(String mac) {
        for (DeviceListEntity.DeviceInfo deviceInfo : mDeviceList) {
            if (deviceInfo == null) {
                continue;
            }
            if (mac.equals(deviceInfo.getMac())) {
                // Removing inside the for-each is only valid because the loop breaks straight
                // after; continuing to iterate would throw ConcurrentModificationException. Only
                // the first entry with this MAC is removed.
                mDeviceList.remove(deviceInfo);
                break;
            }
        }
        EventBusHelper.post(831);
    }


    @Override
    public void detachView() {
        super.detachView();
        BLEManager.unregisterGetDeviceInfoCallBack(mDeviceInfoCallback);
    }

    public boolean isVisitor() {
        // A user id of -1 means visitor. The list code treats userid -1 like the main account.
        return RunTimeUtil.getInstance().getUserId() == RunTimeUtil.TOURIST_USER_ID;
    }

    private static void saveDeviceLog(String log) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), "devicelistPresenter", log);
    }

}
