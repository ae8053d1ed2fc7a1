package com.vallelia.life.module.home.bloodpressure.detail

import com.vallelia.life.bean.BloodPressureGetBean
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

interface IBloodPressureDetailView : IBaseDetailView<BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData> {

    /**
     * Delivers the latest reading: shrink and stretch values, a comment, and shrinkMax and
     * shrinkMin.
     */
    fun onGetBloodPressureStateSuccess(shrink: Int, stretch: Int,
                                       comment: String,shrinkMax:Int,shrinkMin:Int)

    fun onGetBloodPressureStateFailed()

    /**
     * Delivers calibration data; the failure callback below is sent instead when it cannot be
     * loaded.
     */
    fun onGetBloodPressureAdjustData(bean: BloodPressureGetBean)

    fun onGetBloodPressureAdjustDataFailed()

}
