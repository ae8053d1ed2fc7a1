package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF

/**
 * <Pre>
 *  desc 每个数据块的位置信息
 * </Pre>
 *
 */

data class RateLineBarChartInfo (
        var dataIndex: Int,      //数据在mDataList中的索引

        /**
         * 条形的显示区域
         */
        var region: RectF,
        /**
         * 折线位置
         */
        var position: PointF? = null,

        var color: Int = Color.LTGRAY,           //颜色
        var alpha: Float = 1f, //透明度
        var circleColor: Int = Color.BLUE,           //颜色

        var topRadius: Float = 0f,   //上圆角
        var bottomRadius: Float = 1f //下圆角

): BaseChartInfo()
