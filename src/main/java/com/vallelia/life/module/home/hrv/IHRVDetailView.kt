package com.vallelia.life.module.home.hrv

import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData

/**
 * HRV详情页面：日是每小时的HRV范围，周、月是每天的范围，年是每月的范围
 */
interface IHRVDetailView :
    IBaseDetailView<List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>, List<RateMulColorBarData>> {

    /**
     * 最近一天的平均HRV和日期，没有数据时value为0
     */
    fun onLatestHRV(value: Int, date: String?)

    /**
     * 最近30天的异常HRV(1-25)的次数
     */
    fun onAbnormalCount(count: Int)
}
