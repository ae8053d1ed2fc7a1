package com.vallelia.life.module.home.fitness.targetset

import com.vallelia.life.base.IBaseView

/**
 * Shared base view contract for the target-setting pages.
 */
interface IBaseTargetSettingView : IBaseView {

}
