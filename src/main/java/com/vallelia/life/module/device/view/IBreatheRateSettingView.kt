package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView

/**
 * View callbacks reporting whether a breathing rate setting was applied.
 */
interface IBreatheRateSettingView : IBaseView {

    fun settingSuccess()
    fun settingFailed()
}
