/*
 * Callbacks for the abnormal HRV list screen: a loading state, a failure, and the list of
 * HRVAbnormalBean results.
 */
package com.vallelia.life.module.home.hrv.view

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.home.hrv.presenter.HRVAbnormalBean

/**
 * 异常HRV列表页面：查询时显示加载，完成后给出异常记录(由新到旧)
 */
interface IHRVMoreAbnormalView : IBaseView {

    fun onShowLoading()

    fun onLoadingFail()

    fun onHRVAbnormalResult(hrvAbnormalBeans: MutableList<HRVAbnormalBean>)
}
