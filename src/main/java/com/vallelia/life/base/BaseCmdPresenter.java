/*
 * Connects the BLE library's answers to a screen's presenter. init registers two listener objects
 * with BLEManager, and these forward each answer to four overridable hooks. detachView unregisters
 * both listeners. The other methods read the bound device, its basic and function info from
 * LocalDataManager, and the adapter state. The two getters substitute empty objects for missing
 * data, so callers get no null from them. deviceThirdVersion is static, so every presenter
 * instance shares it.
 */
package com.vallelia.life.base;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.PowerManager;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.life.bean.AppBLEDevice;

/**
 * A presenter of a screen that sends settings to the watch. From init to detachView it hears the
 * watch's answers to settings (onSetCmdSuccess, onSetCmdFailed) and to the other protocol's
 * commands (onSetOtherCmdSuccess, onSetOtherCmdFailed); it also answers what the screens ask
 * about the watch.
 */
public class BaseCmdPresenter<V extends IBaseView> extends BasePresenter<V> {

    /**
     * The dial's width to height ratio of a band and of a watch, while the watch's own is unknown.
     */
    private static final float BRACELET_DIAL_RATIO = 2.0f;
    /**
     * getDialImageAspectRatio uses the band ratio for dev_type 1, and this one for any other type
     * or when basic info is missing.
     */
    private static final float WATCH_DIAL_RATIO = 1.128f;

    /**
     * The bound watch's firmware version in three parts ("1.9.3"), once it told it; "" before.
     */
    public static String deviceThirdVersion = "";

    /**
     * Kept in a field so that detachView unregisters the same instance that init registered.
     */
    private final SettingCallBack.ICallBack mSettingCallBack = new SettingCallBack.ICallBack() {
        @Override
        public void onSuccess(SettingCallBack.SettingType settingType, Object data) {
            onSetCmdSuccess(settingType, data);
        }

        @Override
        public void onFailed(SettingCallBack.SettingType settingType) {
            onSetCmdFailed(settingType);
        }
    };

    private final OtherProtocolCallBack.ICallBack mOtherCallBack = new OtherProtocolCallBack.ICallBack() {
        @Override
        public void onSuccess(OtherProtocolCallBack.SettingType type) {
            onSetOtherCmdSuccess(type);
        }

        @Override
        public void onFailed(OtherProtocolCallBack.SettingType type) {
            onSetOtherCmdFailed(type);
        }
    };

    @Override
    public void init() {
        super.init();
        // Paired with the unregister calls in detachView, so the listeners stay registered with
        // BLEManager from init until detachView.
        BLEManager.registerSettingCallBack(mSettingCallBack);
        BLEManager.registerOtherProtocolCallBack(mOtherCallBack);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The view is already cleared by super.detachView, so a hook reached between the two steps
        // sees isAttachView false.
        BLEManager.unregisterSettingCallBack(mSettingCallBack);
        BLEManager.unregisterOtherProtocolCallBack(mOtherCallBack);
    }

    /**
     * Does nothing by default; data is whatever the library delivered for this settingType, passed
     * on unchanged.
     */
    protected void onSetCmdSuccess(SettingCallBack.SettingType type, Object data) {
    }

    protected void onSetCmdFailed(SettingCallBack.SettingType type) {
    }

    protected void onSetOtherCmdSuccess(OtherProtocolCallBack.SettingType type) {
    }

    protected void onSetOtherCmdFailed(OtherProtocolCallBack.SettingType type) {
    }

    /**
     * The watch's function table; all false while the watch has not told it.
     */
    public SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        // A new SupportFunctionInfo is built on every call while none is stored, so changes made
        // to it are not kept.
        return info == null ? new SupportFunctionInfo() : info;
    }

    /**
     * The bound watch; an empty device while none is bound.
     */
    public BLEDevice getDeviceInfo() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // A new empty BLEDevice on each call while none is bound; callers can read its fields
        // without a null check, but writes to it are lost.
        return device == null ? new BLEDevice() : device;
    }

    /**
     * The bound watch with its three-part firmware version.
     */
    public AppBLEDevice getAppBleDevice() {
        BLEDevice device = getDeviceInfo();
        // Prefers the shared three-part version; while that is empty, it falls back to
        // device.version as a string, e.g. a numeric 193 gives "193".
        AppBLEDevice appDevice = new AppBLEDevice(deviceThirdVersion.isEmpty() ? String.valueOf(device.version) : deviceThirdVersion);
        appDevice.setBLEDevice(device);
        return appDevice;
    }

    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter gives null on hardware without Bluetooth, and that case reads as
        // disabled.
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected() {
        return BLEManager.isConnected();
    }

    /**
     * Whether the watch is connected now, for screens that refuse a change while it is not.
     */
    public boolean isConnectState() {
        return isConnected();
    }

    public boolean isBind() {
        return BLEManager.isBind();
    }

    public boolean isBindAndConnected() {
        // Bind is checked first, so isConnected is not asked for an unbound watch.
        return isBind() && isConnected();
    }

    public void disConnect() {
        BLEManager.disConnect();
    }

    /**
     * Forgets the classic Bluetooth (calls and music) pairing of the watch bound before, so a
     * newly bound watch pairs afresh.
     */
    public void clearBTpairedInfo() {
        String btMacAddress = BLEManager.getBtMacAddress();
        // Runs only when a classic address is stored, neither null nor empty.
        if (btMacAddress != null && !btMacAddress.isEmpty()) {
            // The address was read into a local first because the stored one is cleared here,
            // while removal from the phone's paired list still needs it.
            BLEManager.clearBtMacAddress();
            BLEManager.removeBondStatusFromPhoneBluetoothPairedList(btMacAddress);
        }
    }

    /**
     * The watch's screen shape as its basic information tells it (1 round); 0 while unknown.
     */
    public int getDeviceShape() {
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // A stored shape of 0 gives the same result as missing basic info.
        return basicInfo == null ? 0 : basicInfo.shape;
    }

    /**
     * Whether the watch tells its version in three parts, read with its firmware and Bluetooth
     * versions.
     */
    public boolean isSupportDeviceThirdVersion() {
        // Read through getSupportFunctionInfo, so it is false whenever no function table is
        // stored.
        return getSupportFunctionInfo().V3_v2_02_EB_firmware_bt_version_01_create;
    }

    /**
     * Asks a bound, connected watch for its dial's screen, and gives the ratio of a band's or a
     * watch's dial meanwhile.
     */
    public float getDialImageAspectRatio() {
        if (isBindAndConnected()) {
            // Only a bound, connected watch is asked. The request's answer is not used in this
            // method, which still returns the fallback ratio below.
            BLEManager.getWatchPlateScreenInfo();
        }
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        // dev_type 1 gives 2.0; any other type, or no basic info, gives 1.128.
        return basicInfo != null && basicInfo.dev_type == 1 ? BRACELET_DIAL_RATIO : WATCH_DIAL_RATIO;
    }

    /**
     * Whether the system lets the app run in the background (it is off the battery optimisation).
     */
    public boolean isSystemWhiteList(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager reads as not exempt; isIgnoringBatteryOptimizations needs API level
        // 23 or later.
        return manager != null && manager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
