package com.vallelia.life.module.bind;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.life.base.IBaseView;

import java.util.List;

/**
 * Callbacks through which the search-and-bind flow reports scanning, connecting, binding and
 * account lookups back to the screen.
 */
public interface SearchAndBindView extends IBaseView {

    void OnNeedOpenBle(boolean hasConfigSettingLocation);

    void onRecordExceptionStatus();

    void onNeedLocationPermission();

    void onSearchStart();

    void onSearchFailed();

    void onConnectStart(BLEDevice device);

    void onSearchedDFUDevice(BLEDevice device);

    /**
     * The argument gives how many characters the auth code must have.
     */
    void onNeedAuthCode(int authCodeLength);

    /**
     * The flags tell whether success came from a notification, whether the device still needs
     * initialising and whether the newer protocol is in use.
     */
    void onBindSuccess(BLEDevice device, boolean isFromNotify, boolean isNeedInitDev, boolean isNewProtocol);

    void onBindFailed(int errorCode,boolean isFromNotify);

    /**
     * The argument is the timeout value that expired.
     */
    void onBindTimeOut(int timeout);

    void onNeedConfirm(int type, String hintContent);

    void onBindWrongDevice(BLEDevice device);

    void onBindWrongDeviceOther(BLEDevice device);

    /**
     * Passes the newly found device together with the current list of found devices.
     */
    void onSearchedDevice(BLEDevice device, List<BLEDevice> devices);

    void onSearchFinished();

    void onConnectSuccess();

    void onConnectFailed(int errorCode);

    void onNeedOpenGps();

    void onBindOrifitDevice();

    void onGetDeviceInfoSuccess();

    void checkDeviceInitFailed();

    void startCheckDeviceInit();

    void startInitUpgrade();

    void getUserInfo(boolean isFamilyInfo);

    void showIsParentEmailSuccess(boolean isParent, boolean query, boolean fit);
    void showIsParentEmailFail(String error);

    void setUserName(String userName);
}
