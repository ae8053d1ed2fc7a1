package com.vallelia.life.module.home.chartdetail.vertical

import android.view.View

/**
 * 图表上方的概要(日期、平均值等)，每次切换日期时先重置到默认值
 */
abstract class BaseDetailTopViewHolder(itemView: View) : BaseDetailViewHolder(itemView)
