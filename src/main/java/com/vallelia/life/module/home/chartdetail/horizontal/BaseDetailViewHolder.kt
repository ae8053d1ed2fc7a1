package com.vallelia.life.module.home.chartdetail.horizontal

import android.view.View

/**
 *
 * 用于横向数据页面，viewholder 的父类
 */

abstract class BaseDetailViewHolder(var itemView: View) {
    /**
     * 重置到默认值
     */
    abstract fun setDefault()

    /**
     * 刷新语言
     */
    abstract fun refreshLanguage()
}
