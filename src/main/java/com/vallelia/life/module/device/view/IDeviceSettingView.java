/*
 * Settings read from the watch arrive through one callback per setting. Setting results come with
 * their SettingType, so the screen can tell which setting they concern. The untyped onSetCmdFailed
 * sits beside the typed one, and onSyncing and stopFindDevice are further signals from the
 * presenter.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.life.base.IBaseView;

/**
 * The device settings: the watch's settings as it tells them, and whether a setting took.
 */
public interface IDeviceSettingView extends IBaseView {

    void onGetDNDMode(NotDisturbPara notDisturbPara);

    void onGetMotionRecognition(boolean isChecked);

    void onGetScreenBrightness(ScreenBrightness screenBrightness);

    void onGetUpHandGesture(UpHandGesture upHandGesture);

    void onSetCmdSuccess(SettingCallBack.SettingType settingType);

    void onSetCmdFailed(SettingCallBack.SettingType settingType);

    void onSetCmdFailed();

    void onSyncing();

    void stopFindDevice();
}
