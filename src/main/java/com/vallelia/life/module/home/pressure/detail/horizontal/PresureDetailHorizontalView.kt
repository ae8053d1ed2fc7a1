/*
 * Callbacks the landscape pressure presenter uses to hand the view a day's points, or to report
 * that the day had none.
 */
package com.vallelia.life.module.home.pressure.detail.horizontal

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailView

interface PresureDetailHorizontalView : BaseDetailView {
    /**
     * 一天的压力值，x是小时(0-24)，y是压力值
     */
    fun onGetDataSuccess(list: List<BaseCharBean>)

    fun onGetDataFailed()
}
