package com.vallelia.life.module.home.rate.vertical

/**
 *
 *  @Description       配置类
 *
 */
open class BaseChartConfig <CHART : BaseChartInfo> {

    /*图表集合*/
    val mChartList = mutableListOf<CHART>()
}
