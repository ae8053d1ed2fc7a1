package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.ble.callback.SettingCallBack
import com.vallelia.life.base.IBaseView

/**
 * Result callbacks from BodyPowerSetPresenter to the settings screen.
 */
interface IBodyPowerSetView :IBaseView {
    fun onSetCmdSuccess(settingType: SettingCallBack.SettingType)
    fun onSetCmdFailed(settingType: SettingCallBack.SettingType)
    fun getSwitchSuccess(value: Int)
}
