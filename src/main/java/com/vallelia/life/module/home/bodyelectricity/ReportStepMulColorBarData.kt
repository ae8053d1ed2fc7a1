package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.life.module.home.rate.vertical.BaseChartData

/**
 * 多根柱状图时数据
 */
data class ReportStepMulColorBarData(
    var xLocation: Float, //x轴位置
    var valueList: List<DataBean>,
    var acValue: Float = 0f, //平均值
    var effect: Boolean = true, //是否有效
) : BaseChartData(-1,xLocation,0f,acValue,effect){

}
