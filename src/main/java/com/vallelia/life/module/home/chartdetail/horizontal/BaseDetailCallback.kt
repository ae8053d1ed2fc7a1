package com.vallelia.life.module.home.chartdetail.horizontal

import android.view.View

/**
 *
 * 横向数据页面都必须要实现
 */
interface BaseDetailCallback<Tip,Bottom> {
    /**
     * 获取顶部title的资源文件id，若不需要顶部tip，则返回-1
     */
    fun getTipLayoutResId(): Int
    /**
     * 给顶部的tip赋值
     * @param view 顶部tip的view
     */
    fun getTipViewHolder(view: View): Tip
    /**
     * 获取底部layout的资源文件id，如果返回-1，则表示不需要
     */
    fun getBottomViewLayoutResId(): Int
    /**
     * 给底部tip赋值
     * @param view 底部view
     */
    fun setBottomView(view: View)
    /**
     * Returns the holder filled in setBottomView, so it is only meaningful after that call.
     */
    fun getBottomViewHolder():Bottom

    /**
     *  更新当前页面offset,
     * @param offset 相对于当天日期的偏移值，负数表示过去，单位为天
     */
    fun refreshTypeAndOffset(offset: Int)
    /**
     * 隐藏所有选中ui显示
     */
    fun hideSelectedUi()
    /**
     * 刷新chart 的 tip view
     * @param index 表示chart的pos
     */
    fun refreshChartTipView(index:Int)
}
