/*
 * Feeds the connected watch's page from three sources. The watch's answers arrive through
 * mInfoCallback (battery), mParaCallBack (firmware version and alarms) and mPlateCallBack (current
 * face). Values the app has kept come from SPHelper, LocalDataManager, SPUtils and DevicePicUtils,
 * and server requests go through DeviceManager. Each result reaches the view only while it is
 * attached. mBatteryTask polls on the main looper between startGetBatteryTask and
 * pauseGetBatteryTask, and detachView stops it and drops every callback. The inherited
 * deviceThirdVersion is shared: init restores it, the firmware answer replaces and saves it, and
 * the version and firmware checks read it.
 */
package com.vallelia.life.module.device.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.solmeza.compiler.brand.BrandInfoListEntity;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.watchplate.PlateOperateCallback;
import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.bean.SwitchStatus;
import com.vallelia.life.ble.BaseDeviceInfoCallback;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.module.bind.BindPresenter;
import com.vallelia.life.module.device.view.IDeviceInfoView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.main.DeviceManagerStyleKt;
import com.vallelia.life.util.DevicePicUtils;
import com.vallelia.life.util.DeviceUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;

import java.util.List;

/**
 * The connected watch's page: its battery (asked again every minute while the page shows), its
 * firmware and whether the server has a newer one, its current watch face and the faces pinned on
 * the page, its alarms, and the brand's mall.
 */
public class DeviceInfoPresenter extends BindPresenter<IDeviceInfoView> {

    private static final String TAG = "DeviceInfoPresenter";
    /**
     * 60 * 1000 ms, one minute between battery requests.
     */
    private static final long BATTERY_PERIOD = 60 * 1000L;
    /**
     * Prefix of the SPUtils key; getTheMallRead appends the bound watch's address.
     */
    private static final String KEY_MALL_READ = "mall_read_";

    /**
     * Bound to the main looper, so mBatteryTask always runs on the main thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Makes repeated calls to registerWatchOperateCallBack add mPlateCallBack only once.
     */
    private boolean mWatchOperateRegistered;

    /**
     * The task posts itself again after every run, so a single post keeps polling until
     * removeCallbacks. While disconnected it only reschedules.
     */
    private final Runnable mBatteryTask = new Runnable() {
        @Override
        public void run() {
            if (isConnected()) {
                BLEManager.getBasicInfo();
            }
            mHandler.postDelayed(this, BATTERY_PERIOD);
        }
    };

    private final BaseDeviceInfoCallback mInfoCallback = new BaseDeviceInfoCallback() {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            // A null answer is dropped; energe is the battery value the view shows.
            if (basicInfo != null && isAttachView()) {
                getView().onGetBattery(basicInfo.energe);
            }
        }
    };

    private final BaseDeviceParaCallBack mParaCallBack = new BaseDeviceParaCallBack() {
        @Override
        public void onGetFirmwareAndBt3Version(FirmwareAndBt3Version version) {
            // The value is kept both in the shared field and in SPHelper, which is where init
            // restores it from.
            deviceThirdVersion = DeviceUtil.getDeviceThirdVersion(version);
            SPHelper.saveDeviceThirdVersion(deviceThirdVersion);
            if (isAttachView()) {
                getView().onGetDeviceThirdVersion(deviceThirdVersion);
            }
        }

        @Override
        public void onGetAlarmV3(List<AlarmV3> alarmList) {
            if (isAttachView()) {
                // A null list counts as zero alarms.
                getView().onGetAlarmCount(alarmList == null ? 0 : alarmList.size());
            }
        }
    };

    private final WatchPlateCallBack.IOperateCallBack mPlateCallBack = new PlateOperateCallback() {
        @Override
        public void onGetCurrentPlate(String planeName) {
            // An empty name is ignored, so the view keeps the face it showed.
            if (isAttachView() && !TextUtils.isEmpty(planeName)) {
                getView().onGetCurrentDial(planeName);
            }
        }
    };

    @Override
    public void init() {
        super.init();
        BLEManager.registerGetDeviceInfoCallBack(mInfoCallback);
        BLEManager.registerGetDeviceParaCallBack(mParaCallBack);
        // Only a missing value is restored from the saved copy, so one already read in this
        // session stays.
        if (TextUtils.isEmpty(deviceThirdVersion)) {
            deviceThirdVersion = SPHelper.getDeviceThirdVersion();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Removing the self-posting task ends the polling; without it the handler would keep
        // asking the watch after the page is gone.
        mHandler.removeCallbacks(mBatteryTask);
        BLEManager.unregisterGetDeviceInfoCallBack(mInfoCallback);
        BLEManager.unregisterGetDeviceParaCallBack(mParaCallBack);
        WatchPlateCallBack.removeOperateCallBack(mPlateCallBack);
    }

    /**
     * Hears the watch's answers about its watch faces.
     */
    public void registerWatchOperateCallBack() {
        if (!mWatchOperateRegistered) {
            mWatchOperateRegistered = true;
            WatchPlateCallBack.addOperateCallBack(mPlateCallBack);
        }
    }

    /**
     * The entry takes the pictures and the face's place that the server tells for its model.
     */
    public void refreshDeviceImg(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // Every matching entry is applied, with no break, so if the saved list holds the same
        // device twice the last one wins.
        for (com.vallelia.life.data.api.entity.DeviceInfo info : SPHelper.getDeviceInfoList()) {
            if (info != null && TextUtils.equals(info.getDeviceId(), deviceInfo.getDeviceId())) {
                // imageUrl2 is preferred; imageUrl is used when imageUrl2 is empty.
                deviceInfo.setImageUrl(TextUtils.isEmpty(info.getImageUrl2()) ? info.getImageUrl() : info.getImageUrl2());
                deviceInfo.setImageUrl3(info.getImageUrl3());
                deviceInfo.setFaceOffsetTop(info.getFaceOffsetTop());
                deviceInfo.setFaceOffesetLeft(info.getFaceOffesetLeft());
                deviceInfo.setFaceWidth(info.getFaceWidth());
                deviceInfo.setFaceHeight(info.getFaceHeight());
            }
        }
    }

    public boolean isCurrentBindDevice(String mac) {
        // True only when a watch is bound and this non-empty address is its address.
        return isBind() && !TextUtils.isEmpty(mac) && mac.equals(LocalDataManager.getBindMacAddress());
    }

    public int getDeviceBattery() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // 0 until the watch has reported basic info.
        return basicInfo == null ? 0 : basicInfo.energe;
    }

    public int getDeviceVersion() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // With no kept BasicInfo, the version of the device record is used instead.
        return basicInfo == null ? getDeviceInfo().version : basicInfo.firmwareVersion;
    }

    /**
     * The three-part version as known; with ask, the watch is asked for it again
     * (onGetDeviceThirdVersion follows).
     */
    public String getDeviceThirdVersion(boolean ask) {
        // The request goes out before the return, but its answer comes later through
        // mParaCallBack, so the value returned is the one known before it.
        if (ask && isConnected()) {
            BLEManager.getFirmwareAndBt3Version();
        }
        // Example: with the three-part version unsupported or empty and firmware version 123, the
        // result is "123".
        return isSupportDeviceThirdVersion() && !TextUtils.isEmpty(deviceThirdVersion)
                ? deviceThirdVersion : String.valueOf(getDeviceVersion());
    }

    public void startGetBatteryTask() {
        // Removing first keeps a single chain however often this is called; post runs the first
        // request at once instead of after a minute.
        mHandler.removeCallbacks(mBatteryTask);
        mHandler.post(mBatteryTask);
    }

    public void pauseGetBatteryTask() {
        mHandler.removeCallbacks(mBatteryTask);
    }

    /**
     * Asks the server whether it has a newer firmware for the watch; onRequestedNewOtaInfo follows
     * when it has.
     */
    public void requestFirmwareInfo(DeviceListEntity.DeviceInfo deviceInfo) {
        // Tells checkFirmwareInfo whether the three-part version is usable for the check.
        boolean thirdVersion = isSupportDeviceThirdVersion() && !TextUtils.isEmpty(deviceThirdVersion);
        com.vallelia.life.bean.AppBLEDevice device = getAppBleDevice();
        device.setDeviceThirdVersion(deviceThirdVersion);
        DeviceManager.checkFirmwareInfo(device, thirdVersion, new DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>() {
            @Override
            public void onSuccess(OtaEntity.OtaInfo otaInfo) {
                boolean hasNew = otaInfo != null && !TextUtils.isEmpty(otaInfo.version);
                // The flag is written on every success, so a reply without a version also clears
                // the static flag in BaseHomeFragmentPresenter.
                BaseHomeFragmentPresenter.mHasNewDeviceVersion = hasNew;
                if (hasNew && isAttachView()) {
                    getView().onRequestedNewOtaInfo();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Failures are only logged; the view is not told.
                saveLog("requestFirmwareInfo failed " + code + " " + message);
            }
        });
    }

    /**
     * Asks the watch what its flash holds (its firmware's parts); the answer is kept by the SDK.
     */
    public void getFlashInfoFromDevice(DeviceListEntity.DeviceInfo deviceInfo) {
        if (isConnected()) {
            // While disconnected nothing is sent.
            BLEManager.getFlashBinInfo();
        }
    }

    /**
     * The faces pinned on the page, as the server lists them for the watch.
     */
    public void requestTopDialPlate(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // The watch is named by its id and address; the list reaches onRequestDialSuccess as
        // given, and failures are only logged.
        DeviceManager.requestTopDialPlate(deviceInfo.getDeviceId(), deviceInfo.getMac(), new DeviceManager.OnDeviceCallback<List<TopDialPlateEntity.DialPlate>>() {
            @Override
            public void onSuccess(List<TopDialPlateEntity.DialPlate> dialPlates) {
                if (isAttachView()) {
                    getView().onRequestDialSuccess(dialPlates);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                saveLog("requestTopDialPlate failed " + code + " " + message);
            }
        });
    }

    /**
     * Whether the market has faces the watch's user has not seen yet (the server's dial state).
     */
    public void requestDialState() {
        BLEDevice device = getDeviceInfo();
        // With no address there is no watch to ask about, so nothing is sent and the view is not
        // told.
        if (TextUtils.isEmpty(device.mDeviceAddress)) {
            return;
        }
        DeviceManager.requestDialState(device, 1, new DeviceManager.OnDeviceCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isAttachView()) {
                    // A null result reads as false, and so does a failed request.
                    getView().onGetDialState(result != null && result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (isAttachView()) {
                    getView().onGetDialState(false);
                }
            }
        });
    }

    /**
     * The market's entry of the face the watch wears, as kept when it was installed.
     */
    public void requestDialInfoFromName(String deviceName, String deviceId, String dialName) {
        // The kept entry is looked up under the watch's address and the face name before the
        // attach check; a missing entry sends the view to its fail path.
        com.vallelia.life.data.api.entity.DialMarket.DialType.Dial dial = DevicePicUtils.spGetDialInfo(getDeviceInfo().mDeviceAddress, dialName);
        if (!isAttachView()) {
            return;
        }
        if (dial == null) {
            getView().onGetDialInfoFromNameFail();
        } else {
            getView().onGetDialInfoFromName(dial);
        }
    }

    /**
     * Asks the watch for its alarms; onGetAlarmCount follows.
     */
    public void queryAlarmCount() {
        if (isConnected()) {
            BLEManager.getAlarm();
        }
    }

    public boolean isSupportAlarm() {
        // Either the classic alarm flag or the v3 alarm sync flag counts.
        return getSupportFunctionInfo().alarmClock || getSupportFunctionInfo().ex_table_main8_v3_sync_alarm;
    }

    public boolean isSupportAlexa() {
        return getSupportFunctionInfo().ex_table_main7_voice_transmission;
    }

    public boolean isSupportCallAndRemind() {
        return getSupportFunctionInfo().calling;
    }

    public boolean isSupportHealthMonitoring() {
        return true;
    }

    public boolean getCallReminderSwitch() {
        // The value the app keeps; the watch is not asked.
        return SPHelper.getSwitchStatus().callReminderSwitched;
    }

    public SwitchStatus.NotificationSwitch getNotificationStatus() {
        return SPHelper.getNotificationStatus();
    }

    /**
     * Whether the brand of the watch of this model has a mall: isShowMall follows with its banner.
     */
    public void queryMallOpend(String deviceId) {
        BrandInfoListEntity.ResultBean.OrgBean brand = DeviceManagerStyleKt.getCurrentConnectDeviceInfoBrand(deviceId);
        // A brand counts as having a mall only when its link is non-empty, and only then is the
        // banner image passed; otherwise the view gets null.
        boolean hasMall = brand != null && !TextUtils.isEmpty(brand.getLinkUrl());
        if (isAttachView()) {
            getView().isShowMall(hasMall, hasMall ? brand.getImageUrl() : null);
        }
    }

    /**
     * The user has seen the mall of the bound watch.
     */
    public void getTheMallRead() {
        // Example key: "mall_read_" followed by the bound watch's address.
        SPUtils.put(KEY_MALL_READ + LocalDataManager.getBindMacAddress(), true);
    }

    private static void saveLog(String message) {
        // Tagged with TAG in the device log, apart from the dial log.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, message);
    }
}
