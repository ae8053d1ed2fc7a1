package com.vallelia.life.module.device.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.MotionTypeBean

/**
 * View callbacks for loading every motion type the user can choose from.
 */
interface IMotionTypeChooseView : IBaseView{
    fun onGetAllMotionTypesSuccess(types : List<MotionTypeBean>)
    fun onGetAllMotionTypesFailed()
}
