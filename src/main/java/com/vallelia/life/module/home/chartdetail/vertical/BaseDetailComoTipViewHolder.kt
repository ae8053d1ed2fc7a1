package com.vallelia.life.module.home.chartdetail.vertical

import android.view.View

/**
 * 通用的图表提示(标题、数值、单位、日期)，内容随点击的位置移动
 */
abstract class BaseDetailComoTipViewHolder(itemView: View) : BaseDetailTipViewHolder(itemView)
