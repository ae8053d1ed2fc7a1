package com.vallelia.life.module.home.chartdetail.horizontal

import android.view.View

import com.vallelia.life.base.IBaseView

interface BaseDetailView : IBaseView {
    fun hideLoading()
    fun showLoading()
    fun clearCache()
    fun updateXMaxValue(max:Int)
    fun updateXMinValue(min:Int)
    fun refreshBottomView()
    /**
     * 获取页面跟布局，主要用于延时操作
     */
    fun getRootView(): View?
}
