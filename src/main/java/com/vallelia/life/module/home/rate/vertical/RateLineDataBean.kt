package com.vallelia.life.module.home.rate.vertical

import android.graphics.Color

/**
 * <Pre>
 *  desc 折线柱状图数据
 * </Pre>
 *
 */

data class RateLineDataBean(var idx: Int, //数据的数组下标

                      var xLocation: Float, //数据要显示的位置

                      var max: Float = 0f, //最大值

                      var min: Float = 0f, //最小值

                      var color: Int = Color.RED,   //颜色

                      var alpha: Float = 1f,   //透明度

                      var topRadius: Float = 0f, //上圆角

                      var bottomRadius: Float = 1f, //下圆角

                      var circleY: Float = 0f, //圆心坐标

                      var circleColor: Int = Color.BLUE,   //圆弧颜色

                      var effect: Boolean = true  //是否有效

) : BaseChartData(idx, xLocation, max, max,effect)
