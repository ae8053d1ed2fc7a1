/*
 * Gives every ICallBack method an empty body and is open, so a subclass overrides only the sport
 * plan answers it needs and the rest are ignored.
 */
package com.vallelia.life.ble

import com.vallelia.ble.callback.SportPlanCallBack
import com.vallelia.ble.protocol.model.SportPlan

/**
 * A listener of the watch's sport plan answers that hears only what it overrides.
 */
open class SportPlanCallBackWrapper : SportPlanCallBack.ICallBack {
    override fun onStartPlan(isSuccess: Boolean) {}

    override fun onSportDataSend(isSuccess: Boolean) {}

    override fun onPlanEnd(isSuccess: Boolean) {}

    override fun onQueryResult(isSuccess: Boolean, sportPlan: SportPlan?) {}
}
