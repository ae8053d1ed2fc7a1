package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.MotionTypeBean

/**
 * Device motion types come back as a list, while the all-types callback carries no data.
 */
interface ISportsDataViewListView :IBaseView{

    fun onGetDeviceMotionTypesSuccess(list: List<MotionTypeBean>)
    fun onGetDeviceMotionTypesFailed()
    fun onGetAllMotionTypesSuccess()
    fun onGetAllMotionTypesFailed()
}
