package com.vallelia.life.module.home.bloodpressure.adjust

import com.vallelia.life.base.IBaseView

/**
 * The calibration screens; only the ones that start a calibration take its result.
 */
interface IBloodPressureAdjustView : IBaseView {

    /**
     * The calibration has ended: the watch reported success, or it failed or timed out.
     */
    fun onAdjustResult(success: Boolean) {}
}
