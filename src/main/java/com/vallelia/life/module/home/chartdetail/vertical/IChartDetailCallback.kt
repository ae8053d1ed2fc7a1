package com.vallelia.life.module.home.chartdetail.vertical

import androidx.fragment.app.Fragment

/**
 * 详情页面的宿主activity实现，页面中的fragment通过它获取页面类型和要显示的用户
 */
interface IChartDetailCallback {
    /**
     * 页面类型，见ChartDetailActivity中的TYPE_*
     */
    val pageType: Int

    /**
     * 获取fragment要显示数据的用户id
     */
    fun getUserId(fragment: Fragment): Long
}
