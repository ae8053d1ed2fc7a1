package com.vallelia.life.module.home.trend

import com.vallelia.life.base.IBaseView

/**
 * View contract for the trend screen, which receives the finished ItemBean list.
 */
interface ITrendView : IBaseView {

    fun onCalculateTrendComplete(dataList: List<TrendAdapter.ItemBean>)

    fun showLoading()

    fun dismissLoading()
}
