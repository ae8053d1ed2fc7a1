package com.vallelia.life.module.home.chartdetail.alldate.sleep

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.home.chartdetail.alldate.SleepDetailInfo

/**
 * View for the sleep all-data screen; the presenter calls it on the main thread once the sleep
 * detail list is built.
 */
interface ISleepAllDataView : IBaseView {
    /**
     * 数据加载完成
     */
    fun onDataLoadSuccess(dataList: MutableList<SleepDetailInfo>)
}
