package com.vallelia.life.module.home.chartdetail.vertical

import android.view.View

/**
 * 竖向详情页面中各部分(顶部、提示、底部)viewholder的父类
 */
abstract class BaseDetailViewHolder(val itemView: View) {
    /**
     * 重置到默认值
     */
    open fun setDefaultValue() {
    }

    /**
     * 刷新语言
     */
    open fun refreshLanguage() {
    }
}
