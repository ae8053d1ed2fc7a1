package com.vallelia.life.module.device.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.business.multidevice.ICommonListener;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.base.BaseDeviceParaCallBack;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.bean.DeviceMallBannerBean;
import com.vallelia.life.ble.BaseSyncProgressCallback;
import com.vallelia.life.ble.BaseUnbindCallback;
import com.vallelia.life.ble.DeviceSyncStateManager;
import com.vallelia.life.ble.sync.BaseSyncDataCallback;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.data.device.remote.DeviceManager;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.bind.BindPresenter;
import com.vallelia.life.module.device.view.IDeviceManagerView;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.util.ConnectLogHelper;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.DeviceUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.StyleManager;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Package: com.vallelia.life.module.device.presenter
 * @Description: 设备管理页面
 */
public class DeviceManagerPresenter extends BindPresenter<IDeviceManagerView> {

    private static final long SYNC_DURATION = 45000L;
    private static final long RESTART_DURATION = 60000L;
    private static final long FACTORY_RESET_DURATION = 15000L;
    private static final long DELETE_DEVICE_DURATION = 15000L;
    private final Handler mTimeOutHandler = new Handler();
    private DeviceListEntity.DeviceInfo mDeviceInfo;
    private boolean mIsSyncing;
    private Timer mTimer;
    private boolean executeTask;

    /**
     * 同步超时后，若仍在同步则执行restart
     */
    private final Runnable mSyncRunnable = () -> {
        if (!isAttachView()) {
            return;
        }
        if (!mIsSyncing) {
            return;
        }
        restart();
    };

    private final BaseSyncProgressCallback mSyncProgressListener = new BaseSyncProgressCallback() {
        @Override
        public void onStart() {
            super.onStart();
            mIsSyncing = true;
        }

        // Logs the percentage as reported by the sync library; the value is only logged, so its
        // range is not relied on here.
        @Override
        public void onProgress(int i) {
            super.onProgress(i);
            CommonLogUtil.d("onDownloadProgress = " + i);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Success and failure both lead to a reboot; the sync is a best-effort step before
            // restart, not a precondition for it.
            restart();
        }

        @Override
        public void onFailed() {
            super.onFailed();
            restart();
        }
    };
    private final Runnable mRestartRunnable = new Runnable() {
        @Override
        public void run() {
            saveLog("restart timeout");
            BLEManager.unregisterRebootCallBack(mRebootCallback);
            if (isAttachView()) {
                if (isConnected()) {
                    getView().onRestartSuccess();
                } else {
                    getView().onRestartFailed();
                }
            }
        }
    };
    private final RebootCallback.ICallBack mRebootCallback = new RebootCallback.ICallBack() {
        @Override
        public void onSuccess() {
            saveLog("restart onSuccess");
            // After a reboot the device configuration is treated as unsynced so it is sent again
            // on the next connection.
            DeviceSyncStateManager.setConfigSynced(false);
            mTimeOutHandler.removeCallbacks(mRestartRunnable);
            BLEManager.unregisterRebootCallBack(mRebootCallback);
            // Reconnection is started only when the link dropped; if the device is still connected
            // no reconnect is requested.
            if (!BLEManager.isConnected()) {
                DeviceManagerKt.autoConnectDevice(false);
                ConnectLogHelper.saveLog("DeviceSettingPresenter","autoConnect()");
            }
            if (isAttachView()) {
                getView().onRestartSuccess();
            }
        }

        @Override
        public void onFailed() {
            saveLog("restart onFailed");
            mTimeOutHandler.removeCallbacks(mRestartRunnable);
            BLEManager.unregisterRebootCallBack(mRebootCallback);
            if (isAttachView()) {
                getView().onRestartFailed();
            }
        }
    };
    private final Runnable mFactoryResetRunnable = () -> {
        saveLog("factoryReset timeout");
        if (isAttachView()) {
            getView().onResetFailed();
        }
    };
    private final Runnable mDeleteRunnable = () -> {
        saveLog("unbind timeout");
        if (isAttachView()) {
            getView().onDeleteFailed();
        }
    };
    private final BaseUnbindCallback mUnbindCallback = new BaseUnbindCallback() {
        @Override
        public void onSuccess() {
            mTimeOutHandler.removeCallbacks(mDeleteRunnable);
            SPHelper.removeDevice(mDeviceInfo);
            BLEManager.unregisterUnbindCallBack(mUnbindCallback);
            if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                // The server copy is deleted only when the network is available; offline deletes
                // remove the device locally and from the phone pairing list only.
                DeviceManager.deleteDevice(mDeviceInfo.getMac(), null);
            }
            BLEManager.removeBondStatusFromPhoneBluetoothPairedList(mDeviceInfo.getMac());
            saveLog("unbind onSuccess");
            if (isAttachView()) {
                getView().onDeleteSuccess();
            }
        }

        @Override
        public void onFailed() {
            super.onFailed();
            saveLog("unbind onFailed");
            mTimeOutHandler.removeCallbacks(mDeleteRunnable);
            BLEManager.unregisterUnbindCallBack(mUnbindCallback);
            if (isAttachView()) {
                getView().onDeleteFailed();
            }
        }
    };


    /**
     * 同步全数据，完成后重启设备
     */
    public void preRestartDevice() {
        // A full sync already in progress is not restarted; the view is told and nothing is
        // scheduled.
        if (BLEManager.isSyncAllDataIng()) {
            if (isAttachView()) {
                getView().onSyncing();
            }
            return;
        }
        // Remove any pending watchdog before posting so repeated calls keep a single 45 s timer
        // instead of stacking several.
        mTimeOutHandler.removeCallbacks(mSyncRunnable);
        mTimeOutHandler.postDelayed(mSyncRunnable, SYNC_DURATION);
        UserInfo user = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        com.vallelia.ble.protocol.model.UserInfo currUserInfo = new com.vallelia.ble.protocol.model.UserInfo();
        if (user != null) {
            // Stored gender 2 maps to device value 1, every other value maps to 0.
            currUserInfo.gender = (user.getGender() == 2) ? 1 : 0;
            //从app拿出来的是float型，但是设备需要是int型
            currUserInfo.height = user.getHeight() > 0 ? (int) user.getHeight() : 175;
            currUserInfo.weight = user.getWeight() > 0 ? (int) user.getWeight() : 60;

            // The birthday is split into year, month and day at indices 0, 1 and 2.
            int[] date = DateUtil.yearMonthDay(user.getBirthday());
            currUserInfo.year = date[0];
            currUserInfo.month = date[1];
            currUserInfo.day = date[2];
        } else {
            com.vallelia.ble.protocol.model.UserInfo userInfo = LocalDataManager.getUserInfo();
            if (userInfo == null) {
                currUserInfo.gender = 0;
                currUserInfo.height = 175;
                currUserInfo.weight = 60;
                // With no user data at all, the birth date defaults to 1 January of the year 20
                // years before the current one, e.g. 2000-01-01 when the current year is 2020.
                currUserInfo.year = DateUtil.getCurrentDate()[0] - 20;
                currUserInfo.month = 1;
                currUserInfo.day = 1;
            } else {
                currUserInfo = userInfo;
            }
        }
        BLEManager.setUserInfo(currUserInfo);

        SyncPara para = new SyncPara();
        // Only health data is synced here; configuration data is left out of this pre-reboot sync.
        para.isNeedSyncConfigData = false;
        para.iSyncProgressListener = mSyncProgressListener;
        para.iSyncDataListener = BaseSyncDataCallback.getInstance();
        if (isAttachView()) {
            getView().onRestartStart();
        }
        BLEManager.syncAllData(para);
    }

    /**
     * 设备重启
     */
    private void restart() {
        // Cancel the sync watchdog first so a late timeout cannot trigger a second reboot after
        // the sync callbacks already called restart.
        mTimeOutHandler.removeCallbacks(mSyncRunnable);
        mTimeOutHandler.removeCallbacks(mRestartRunnable);
        // The restart watchdog decides the result after 60 s from the connection state alone:
        // connected counts as success, otherwise failure.
        mTimeOutHandler.postDelayed(mRestartRunnable, RESTART_DURATION);
        mIsSyncing = false;
        // Unregister before registering so the same callback is never held twice when restart runs
        // from both the sync watchdog and a sync callback.
        BLEManager.unregisterRebootCallBack(mRebootCallback);
        BLEManager.registerRebootCallBack(mRebootCallback);
        BLEManager.reBoot();
    }

    public void deleteDevice(final DeviceListEntity.DeviceInfo deviceInfo) {
        // The delete timeout is posted before any branch, so both the protocol unbind and the
        // forced unbind depend on mUnbindCallback to cancel it.
        mTimeOutHandler.postDelayed(mDeleteRunnable, DELETE_DEVICE_DURATION);
        // mDeviceInfo must be set before the unbind callback fires, because onSuccess reads its
        // MAC to remove the device locally and on the server.
        mDeviceInfo = deviceInfo;
        final BLEDevice bleDeviceInfo = getDeviceInfo();
        BLEManager.registerUnbindCallBack(mUnbindCallback);
        //直接通过协议解绑
        if (TextUtils.equals(bleDeviceInfo.mDeviceAddress, deviceInfo.getMac()) && isConnected()) {
            //App主动解绑设备
            EventBusHelper.post(832);
            BLEManager.unbind(bleDeviceInfo.mDeviceAddress, new ICommonListener() {

                @Override
                public void onSuccess(String s) {
                    saveLog("unbind onSuccess ：" + s);
                    //设备解绑成功后删除底库中该设备信息
                    GreenDaoUtil.removeFamilyAccountDevice(bleDeviceInfo.mDeviceAddress);
                    EventBusHelper.post(new BaseMessage<>(831, s));
                    BLEDevice currentDeviceInfo = LocalDataManager.getCurrentDeviceInfo();

                    clearBTpairedInfo();
                    //切换风格
                    if (null != currentDeviceInfo && HomeHelperKt.isBindDevice(RunTimeUtil.getInstance().getUserId())) {
                        StyleManager.getInstance().resolveBrandStyle(currentDeviceInfo.mDeviceId);
                    } else {
                        StyleManager.getInstance().resolveBrandStyle(-1);
                    }
                }

                @Override
                public void onFailed(String s) {
                    // 协议解绑失败时不做后续解绑操作，只记录日志
                    saveLog("unbind onFailed ：" + s);
                }
            });
        } else {
            // 本地强制解绑
            if (TextUtils.equals(bleDeviceInfo.mDeviceAddress, deviceInfo.getMac())) {
                BLEManager.disConnect();
            }

            BLEManager.forceUnbind(deviceInfo.getMac());
            GreenDaoUtil.removeFamilyAccountDevice(deviceInfo.getMac());

            saveLog("deleteDevice 强制解除绑定设备 deviceInfo=" + mDeviceInfo.toString());
            clearBTpairedInfo();
            EventBusHelper.post(new BaseMessage<>(831, deviceInfo.getMac()));
        }

    }

    public void deviceFactoryReset() {
        // If no RESTORE_FACTORY result arrives within 15 s the view is told the reset failed.
        mTimeOutHandler.postDelayed(mFactoryResetRunnable, FACTORY_RESET_DURATION);
        BLEManager.setRestoreFactory();
    }

    @Override
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object params) {
        super.onSetCmdSuccess(type, params);
        switch (type) {
            case RESTORE_FACTORY:
                mTimeOutHandler.removeCallbacks(mFactoryResetRunnable);
                saveLog("恢复出厂设置成功,强制设备解除绑定。");
                // After a successful factory reset the binding is removed locally without waiting
                // for further device replies.
                BLEManager.forceUnbind();
                clearBTpairedInfo();
                // The removed SP record is built from the current BLE device because this path has
                // no DeviceListEntity to work with.
                SPHelper.removeDevice(new DeviceListEntity.DeviceInfo(getDeviceInfo()));
                if (isAttachView()) {
                    getView().onResetSuccess();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
        super.onSetCmdFailed(type);
        // With no view attached the factory-reset timeout is left pending; it still only logs and
        // checks the view when it fires.
        if (!isAttachView()) {
            return;
        }
        switch (type) {
            case RESTORE_FACTORY:
                saveLog("factoryReset onFailed");
                mTimeOutHandler.removeCallbacks(mFactoryResetRunnable);
                if (isAttachView()) {
                    getView().onResetFailed();
                }
                break;
            default:
                break;
        }
    }

    public boolean isVisitor() {
        // A user id of -1 marks a visitor account.
        return RunTimeUtil.getInstance().getUserId() == RunTimeUtil.TOURIST_USER_ID;
    }

    public String getUserAvatar(String borthday) {
        return "";
    }

    public boolean isChild() {
        return false;
    }

    public int getDeviceBattery() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // Returns 0 when no basic info has been cached yet, so 0 also means unknown.
        return basicInfo != null ? basicInfo.energe : 0;
    }

    public void requestFirmwareInfo(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            saveOtaLog("requestFirmwareInfo， device is null");
            return;
        }

        // Firmware checks are limited to the current device; a MAC for any other device is logged
        // and ignored.
        if (!deviceInfo.getMac().equals(getDeviceInfo().mDeviceAddress)) {
            saveOtaLog("requestFirmwareInfo， is not current device");
            return;
        }

        if (!getSupportFunctionInfo().deviceUpdate) {
            saveOtaLog("requestFirmwareInfo，device not support deviceUpdate");
            return;
        }

        if (!isBindAndConnected()) {
            saveOtaLog("requestFirmwareInfo，not not bind or Connected");
            return;
        }

        DeviceManager.checkFirmwareInfo(getAppBleDevice(), isSupportDeviceThirdVersion(), new DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>() {
            @Override
            public void onSuccess(OtaEntity.OtaInfo info) {
                saveOtaLog("requestFirmwareInfo，onSuccess ：" + info);
                if (!isAttachView() || info == null) {
                    return;
                }
                try {
                    if (info.version != null) {
                        // Versions containing a dot are compared as text with the three-level
                        // device version; any difference, older or newer, counts as an update.
                        // Plain numbers are compared with the numeric device version and only a
                        // greater one counts.
                        if (info.version.contains(".")) {
                            if (!info.version.equals(BaseCmdPresenter.deviceThirdVersion)) {
                                saveOtaLog("deviceinfo requestFirmwareInfo mHasNewDeviceVersion：" + info);
                                BaseHomeFragmentPresenter.mHasNewDeviceVersion = true;
                                getView().onRequestedNewOtaInfo(info.version);
                            }
                        } else {
                            if (Integer.parseInt(info.version) > getDeviceInfo().version) {
                                saveOtaLog("deviceinfo requestFirmwareInfo mHasNewDeviceVersion：" + info);
                                BaseHomeFragmentPresenter.mHasNewDeviceVersion = true;
                                getView().onRequestedNewOtaInfo(info.version);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                saveOtaLog("requestFirmwareInfo onFailed ：" + message);
            }
        });
    }

    public void getFlashInfoFromDevice(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }

        if (!getDeviceInfo().mDeviceAddress.equals(deviceInfo.getMac())) {
            //只请求当前连接设备
            return;
        }
        if (isConnected()) {
            BLEManager.getFlashBinInfo();
        }
    }

    public void getDeviceThirdVersion() {
        // Three-level versions are only requested when the device supports them; otherwise
        // deviceThirdVersion keeps its previous value.
        if (getSupportFunctionInfo().V3_v2_02_EB_firmware_bt_version_01_create) {
            saveOtaLog("support 三级版本号");
            // Unregister first so repeated calls keep one registration; the callback also
            // unregisters itself after the first reply.
            BLEManager.unregisterGetDeviceParaCallBack(mSystemConstituentCallback);
            BLEManager.registerGetDeviceParaCallBack(mSystemConstituentCallback);
            BLEManager.getFirmwareAndBt3Version();
        }
    }

    /**
     * 设备端版本获取
     */
    private final BaseDeviceParaCallBack mSystemConstituentCallback = new BaseDeviceParaCallBack() {
        @Override
        public void onGetFirmwareAndBt3Version(FirmwareAndBt3Version version) {
            super.onGetFirmwareAndBt3Version(version);
            saveOtaLog("onGetFirmwareAndBt3Version succes:");
            BLEManager.unregisterGetDeviceParaCallBack(mSystemConstituentCallback);
            // The version is stored in memory and in SP so later firmware checks can compare
            // against it.
            BaseCmdPresenter.deviceThirdVersion = DeviceUtil.getDeviceThirdVersion(version);
            SPHelper.saveDeviceThirdVersion(BaseCmdPresenter.deviceThirdVersion);
            if (version != null) {
                if (version.BT_version1 != version.BT_match_version1
                        || version.BT_version2 != version.BT_match_version2
                        || version.BT_version3 != version.BT_match_version3) {
                    String expectBTVersion = version.BT_match_version1 + "." + version.BT_match_version2 + "." + version.BT_match_version3;
                }
            }
        }
    };

    private void requestSystemConstituentInfo(final String expectBTVersion) {
        saveOtaLog("deviceinfo requestSystemConstituentInfo:" + expectBTVersion);
        if (!isSupportDeviceThirdVersion()) {
            saveOtaLog("deviceinfo requestSystemConstituentInfo，device not support 三级版本");
            return;
        }
        // mDevice is resolved lazily and then reused on later calls.
        if (mDevice == null) {
            mDevice = getDeviceInfo();
        }
        DeviceManager.checkModuleSystemInfo(mDevice, expectBTVersion, new DeviceManager.OnDeviceCallback<OtaEntity.OtaInfo>() {
            @Override
            public void onSuccess(OtaEntity.OtaInfo info) {
                if (!isAttachView()) {
                    return;
                }
                if (info != null) {
                    saveOtaLog("deviceinfo requestSystemConstituentInfo mHasNewDeviceVersion：" + info);
                    HomeFragmentPresenter.mHasNewDeviceVersion = true;
                    getView().onRequestedNewOtaInfo(info.firmwareVersion);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                saveOtaLog("requestSystemConstituentInfo onFailed ：" + message);
            }
        });
    }

    public void startGetBatteryTask() {
        // The flag is set before the early return so resuming an existing timer only re-enables it
        // instead of creating a second one.
        executeTask = true;
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        // The first battery read runs after 5 s and then every 60 s; runs while paused or
        // disconnected are skipped, but the timer keeps running.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!executeTask || !isBindAndConnected()) {
                    return;
                }
                BLEManager.getBasicInfo();
            }
        }, 5000L, 60000L);
    }

    public void pauseGetBatteryTask() {
        executeTask = false;
    }

    private void saveOtaLog(String baseInfo) {
        if (TextUtils.isEmpty(baseInfo)) {
            return;
        }
        // OTA logs are split into one folder per device id under the OTA log path.
        final String path = LogPathImpl.getInstance().getOtaLogPath().concat(getDeviceInfo().mDeviceId + "/");
        CommonLogUtil.printAndSave(path, "DeviceUpgradeNewPresenter", baseInfo);
    }

    public void saveDeviceInfo(DeviceListEntity.DeviceInfo deviceInfo) {
        SPHelper.saveDevice(deviceInfo);
    }

    public boolean isCurrentConnectedDevice(String address) {
        if (!TextUtils.isEmpty(address)) {
            if (BLEManager.isConnected()) {
                BLEDevice currentDeviceInfo = LocalDataManager.getCurrentDeviceInfo();
                if (currentDeviceInfo != null && address.equals(currentDeviceInfo.mDeviceAddress)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否当前绑定设备
     */
    public boolean isCurrentBindDevice(String address) {
        if (BLEManager.isBind()) {
            BLEDevice currentDeviceInfo = LocalDataManager.getCurrentDeviceInfo();
            // The caller must pass a non-null address when a device is bound, since equals is
            // called on it.
            return currentDeviceInfo != null && address.equals(currentDeviceInfo.mDeviceAddress);
        }
        return false;
    }

    private void saveLog(String baseInfo) {
        if (TextUtils.isEmpty(baseInfo)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), "DeviceManagerPresenter", baseInfo);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing all pending runnables on detach stops watchdogs from firing into a detached
        // presenter.
        mTimeOutHandler.removeCallbacksAndMessages(null);
        BLEManager.unregisterUnbindCallBack(mUnbindCallback);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 是否需要删除设备用户设置的数据 比如全数据 设备信息等
     */
    public boolean needDeleteDeviceData() {
        // return false 长期保留，return true，解绑删除
        return !getSupportFunctionInfo().surpport_new_retain_data;
    }

    public void queryMallOpend(String address) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        CommonLogUtil.printAndSave("查询品牌示例banner");
        AccountManager.queryUserIsOpenMallBanner(address, new ApiCallback<BaseEntityNew<DeviceMallBannerBean>>() {
            @Override
            public void onSuccess(BaseEntityNew<DeviceMallBannerBean> deviceMallBannerBeanBaseEntityNew) {
                if (!isAttachView()) {
                    return;
                }
                if (deviceMallBannerBeanBaseEntityNew.getResult() != null
                        && deviceMallBannerBeanBaseEntityNew.getResult().getDEVICE() != null
                        && deviceMallBannerBeanBaseEntityNew.getResult().getDEVICE().getImageUrl() != null
                        && deviceMallBannerBeanBaseEntityNew.getResult().getDEVICE().getLinkUrl() != null) {
                    getView().isShowBanner(true,
                            deviceMallBannerBeanBaseEntityNew.getResult().getDEVICE().getImageUrl(),
                            deviceMallBannerBeanBaseEntityNew.getResult().getDEVICE().getLinkUrl());
                } else {
                    // The banner flag is always true; incomplete results or errors pass empty
                    // image and link strings instead.
                    getView().isShowBanner(true, "", "");
                }
            }

            @Override
            public void onError(Throwable e, int ErrorType, String msg) {
                if (!isAttachView()) {
                    return;
                }
                getView().isShowBanner(true, "", "");
            }
        });
    }


}
