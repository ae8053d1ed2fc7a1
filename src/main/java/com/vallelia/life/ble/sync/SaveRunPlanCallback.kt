package com.vallelia.life.ble.sync

import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.SaveRunPlanResultBean
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.util.eventbus.EventBusHelper

class SaveRunPlanCallback : ApiCallback<BaseEntityNew<SaveRunPlanResultBean>>() {
    override fun onSuccess(response: BaseEntityNew<SaveRunPlanResultBean>?) {
        // Posts only when the body, its result, the success flag and planId are all present; any
        // missing piece is dropped silently.
        if (response != null && response.result != null && response.result!!.isResult && response.result!!.planId != null) {
            // broadcast the id of the saved run plan
            EventBusHelper.post(BaseMessage(931, response.result!!.planId))
        }
    }

    /**
     * Failures are ignored, so no event is posted and listeners receive nothing.
     */
    override fun onError(t: Throwable?, code: Int, message: String?) {

    }
}
