/*
 * BindPresenter reports a connect-and-bind attempt through these callbacks, from the start of the
 * connection through the basic info read to the bind's result, while the view is attached.
 */
package com.vallelia.life.module.bind;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.life.base.IBaseView;

/**
 * The screens that connect and bind one of the user's watches (BindPresenter): how the connection
 * and the bind go.
 */
public interface BindView extends IBaseView {

    /**
     * Bluetooth is off: the screen asks the user to turn it on.
     */
    void onNeedOpenBle();

    /**
     * Called when the connection layer reports the requested watch in DFU mode; the presenter
     * stops tracking that connection then.
     */
    void onInDfuMode(BLEDevice device);

    /**
     * The device is built from the list entry, with id 0 when the entry's id is not a number.
     */
    void onConnectStart(BLEDevice device);

    /**
     * needBind: the watch is not yet bound to this phone; the screen reads its basic information
     * (getBasicInfoFromDevice), then binds it (bindDevice).
     */
    void onConnectSuccess(boolean needBind);

    /**
     * errorCode is the ConnectFailedReason's ordinal, or -1 when no reason was given.
     */
    void onConnectFailed(int errorCode);

    void onGetDeviceInfoSuccess();

    /**
     * The watch shows a code of this length that the user types in.
     */
    void onNeedAuthCode(int authLength);

    void onNeedConfirm(int type, String key);

    void onBindSuccess();

    /**
     * pinUnMatch: the code typed in was not the watch's.
     */
    void onBindFailed(int errorCode, boolean pinUnMatch);

    /**
     * timeout is in seconds; BindPresenter passes 30.
     */
    void onBindTimeOut(int timeout);

    void onBindWrongDevice(BLEDevice device);
}
