/*
 * Drives one connect-and-bind attempt through the shared BLEManager callbacks, which every
 * registered listener receives. init registers three listeners and detachView removes them. In
 * between, mConnectingMac filters connection events down to the requested address, and mBinding
 * and mReadingInfo let only a bind or info read started here reach the view. Each of these is
 * cleared on its first outcome, so later events of that kind are dropped until the next request.
 */
package com.vallelia.life.module.bind;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.BaseCmdPresenter;
import com.vallelia.life.ble.BaseDeviceInfoCallback;
import com.vallelia.life.data.api.entity.DeviceListEntity;

/**
 * Connects one of the user's watches and binds it, as the device pages ask: connectDevice, then,
 * when the watch is new to this phone, getBasicInfoFromDevice and bindDevice; each step tells the
 * view. Only the connections and binds that this presenter started reach the view.
 */
public class BindPresenter<V extends BindView> extends BaseCmdPresenter<V> {

    private static final String TAG = "BindPresenter";
    /**
     * Passed to the view as the timeout to show; nothing here times the bind with it.
     */
    private static final int BIND_TIMEOUT_SECONDS = 30;

    /**
     * The address of the watch this presenter is connecting, null while none.
     */
    private String mConnectingMac;

    /**
     * The watch last connected through this presenter.
     */
    protected BLEDevice mDevice;
    /**
     * True from bindDevice until the first success, failure, cancel or reject.
     */
    private boolean mBinding;
    /**
     * True from getBasicInfoFromDevice until the first basic info arrives.
     */
    private boolean mReadingInfo;

    private final ConnectCallBack.ICallBack mConnectCallBack = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart(String mac) {
        }

        @Override
        public void onConnecting(String mac) {
        }

        @Override
        public void onRetry(int retryCount, String mac) {
        }

        @Override
        public void onConnectSuccess(String mac) {
            if (!isMine(mac)) {
                return;
            }
            // Cleared on success, so later connection events for the same address, such as a
            // reconnect after a break, are not reported.
            mConnectingMac = null;
            saveLog("connected " + mac);
            if (isAttachView()) {
                // needBind is true when the connected address differs from the one stored as
                // bound: stored AA:..:01 and connected AA:..:02 gives true. The comparison is
                // exact, so letter case matters.
                getView().onConnectSuccess(!mac.equals(LocalDataManager.getBindMacAddress()));
            }
        }

        @Override
        public void onConnectFailed(ConnectFailedReason reason, String mac) {
            if (!isMine(mac)) {
                return;
            }
            mConnectingMac = null;
            saveLog("connect failed " + reason + " " + mac);
            if (!isAttachView()) {
                return;
            }
            // Bluetooth being off gets its own callback. Every other reason goes out as its enum
            // ordinal, so reordering ConnectFailedReason changes the codes the view sees; a null
            // reason gives -1.
            if (reason == ConnectFailedReason.BLUETOOTH_SWITCH_CLOSED) {
                getView().onNeedOpenBle();
            } else {
                getView().onConnectFailed(reason == null ? -1 : reason.ordinal());
            }
        }

        @Override
        public void onConnectBreak(String mac) {
        }

        @Override
        public void onInDfuMode(BLEDevice device) {
            // The device is checked for null first because its address is read.
            if (device != null && isMine(device.mDeviceAddress)) {
                mConnectingMac = null;
                if (isAttachView()) {
                    getView().onInDfuMode(device);
                }
            }
        }

        @Override
        public void onDeviceInNotBindStatus(String mac) {
        }

        @Override
        public void onInitCompleted(String mac) {
        }
    };

    private final BindCallBack.ICallBack mBindCallBack = new BindCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            if (!mBinding) {
                return;
            }
            mBinding = false;
            saveLog("bind success");
            if (isAttachView()) {
                getView().onBindSuccess();
            }
        }

        @Override
        public void onFailed(BindCallBack.BindFailedError error) {
            if (!mBinding) {
                return;
            }
            mBinding = false;
            saveLog("bind failed " + error);
            if (!isAttachView()) {
                return;
            }
            if (error == BindCallBack.BindFailedError.ERROR_TIMEOUT) {
                getView().onBindTimeOut(BIND_TIMEOUT_SECONDS);
            } else {
                // The second argument is true only for ERROR_ENCRYPTED; a null error gives code -1
                // and false.
                getView().onBindFailed(error == null ? -1 : error.ordinal(), error == BindCallBack.BindFailedError.ERROR_ENCRYPTED);
            }
        }

        @Override
        public void onCancel() {
            // Clears the flag even when no bind was started here, and tells the view nothing.
            mBinding = false;
        }

        @Override
        public void onReject() {
            if (!mBinding) {
                return;
            }
            mBinding = false;
            if (isAttachView()) {
                // A reject reaches the view as a plain failure with code -1.
                getView().onBindFailed(-1, false);
            }
        }

        @Override
        public void onNeedAuth(int type) {
            // mBinding stays set, since the bind goes on once the code is entered.
            if (mBinding && isAttachView()) {
                getView().onNeedAuthCode(type);
            }
        }
    };

    private final BaseDeviceInfoCallback mBasicInfoCallBack = new BaseDeviceInfoCallback() {
        @Override
        public void onGetBasicInfo(BasicInfo basicInfo) {
            if (!mReadingInfo) {
                return;
            }
            mReadingInfo = false;
            // The info goes to BLEManager before the view is told, so it has been passed on by the
            // time the screen calls bindDevice.
            BLEManager.onBasicInfo(basicInfo);
            if (isAttachView()) {
                getView().onGetDeviceInfoSuccess();
            }
        }
    };

    @Override
    public void init() {
        super.init();
        // This must come before connectDevice; otherwise no outcome reaches the view.
        BLEManager.registerConnectCallBack(mConnectCallBack);
        BLEManager.registerBindCallBack(mBindCallBack);
        BLEManager.registerGetDeviceInfoCallBack(mBasicInfoCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Each registration made in init is undone here, so a presenter used again after detach
        // needs init again.
        BLEManager.unregisterConnectCallBack(mConnectCallBack);
        BLEManager.unregisterBindCallBack(mBindCallBack);
        BLEManager.unregisterGetDeviceInfoCallBack(mBasicInfoCallBack);
    }

    private boolean isMine(String mac) {
        // With no connection pending, every address counts as foreign.
        return mConnectingMac != null && mConnectingMac.equals(mac);
    }

    /**
     * Connects the watch of the entry, leaving the one connected now.
     */
    public void connectDevice(DeviceListEntity.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = deviceInfo.getMac();
        device.mDeviceName = deviceInfo.getDeviceName();
        try {
            // parseInt also throws NumberFormatException for null, so a missing or non-numeric id
            // becomes 0.
            device.mDeviceId = Integer.parseInt(deviceInfo.getDeviceId());
        } catch (NumberFormatException e) {
            device.mDeviceId = 0;
        }
        saveLog("connectDevice " + deviceInfo);
        // The watch connected now is dropped before the new one is scanned for.
        if (isConnected()) {
            BLEManager.disConnect();
        }
        // Set before the scan starts so that callbacks for this address pass isMine.
        mConnectingMac = device.mDeviceAddress;
        mDevice = device;
        if (isAttachView()) {
            getView().onConnectStart(device);
        }
        BLEManager.scanAndConnect(device.mDeviceAddress);
    }

    /**
     * Drops the watch's classic Bluetooth pairing (music and calls) from the phone.
     */
    public void clearBTpairedInfo() {
        BLEManager.clearBtMacAddress();
    }

    public void disconnect() {
        // Cleared first so that failure events for the abandoned connection are not reported to
        // the view.
        mConnectingMac = null;
        BLEManager.disConnect();
    }

    /**
     * Reads the connected watch's basic information; onGetDeviceInfoSuccess follows.
     */
    public void getBasicInfoFromDevice() {
        mReadingInfo = true;
        BLEManager.getBasicInfo();
    }

    /**
     * Binds the connected watch to this phone; onBindSuccess, onNeedAuthCode or a failure follows.
     */
    public void bindDevice() {
        mBinding = true;
        // Set before bindWithNoRetry so the flag is in place when the bind runs; a failed bind is
        // not retried here, and the view decides what follows.
        BLEManager.setIsFirstBindBeforeGetFuncTable();
        BLEManager.bindWithNoRetry();
    }

    private static void saveLog(String message) {
        // All entries go to the bind log under this presenter's tag.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), TAG, message);
    }
}
