/*
 * Results carry their SettingType, so the screen can tell the weather switch apart from any other
 * setting result.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.life.base.IBaseView;

/**
 * The weather screen: whether the watch took the weather switch.
 */
public interface IWeatherSelectView extends IBaseView {

    void onSetCmdSuccess(SettingCallBack.SettingType settingType);

    void onSetCmdFailed(SettingCallBack.SettingType settingType);
}
