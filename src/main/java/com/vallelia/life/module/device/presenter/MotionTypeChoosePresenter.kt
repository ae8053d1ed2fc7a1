package com.vallelia.life.module.device.presenter

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.MotionTypeBean
import com.vallelia.life.data.Func
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.data.listener.Callback
import com.vallelia.life.module.device.view.IMotionTypeChooseView

/**
 * Loads the motion type catalogue off the caller's path through an auto-cancelled subscription.
 */
class MotionTypeChoosePresenter : BasePresenter<IMotionTypeChooseView>() {

    fun getAllMotionTypes() {
        addAutoCancelSubscriber(object : Func<List<MotionTypeBean>> {
            override fun call(): List<MotionTypeBean> {
                val allMotionTypes = MotionTypeManager.getInstance().allMotionTypes
                // A null catalogue becomes an empty list. sortedBy is stable, so types keep their
                // original order within each groupType.
                return (allMotionTypes ?: ArrayList()).sortedBy { it.groupType }
            }
        }, object : Callback<List<MotionTypeBean>> {
            override fun onSuccess(data: List<MotionTypeBean>) {
                view?.onGetAllMotionTypesSuccess(data)
            }

            override fun onFailed(errorMsg: String) {
                view?.onGetAllMotionTypesFailed()
            }
        })
    }
}
