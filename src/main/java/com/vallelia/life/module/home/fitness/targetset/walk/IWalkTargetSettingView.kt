package com.vallelia.life.module.home.fitness.targetset.walk

import com.vallelia.life.module.home.fitness.targetset.IBaseTargetSettingView

/**
 * Marker view type for the walk target screen; it adds nothing to the base target view contract.
 */
interface IWalkTargetSettingView: IBaseTargetSettingView{

}
