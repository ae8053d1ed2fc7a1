package com.vallelia.life.module.home.rate.horizontal

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailView

interface RateDetailHorizontalView : BaseDetailView {
    /**
     * Points from one hour, at most one per 5-second slot.
     */
    fun onGetCubicDataSuccess(list: List<BaseCharBean>)
    fun onGetDataFailed()
    fun updateYMaxValue(max: Int)
    fun updateYMinValue(min: Int)
    /**
     * The hour in 0..23 that is shown, after the default is resolved.
     */
    fun updateHour(hour: Int)
}
