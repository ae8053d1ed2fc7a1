package com.vallelia.life.module.home.trend

import com.vallelia.life.enums.TreedEnum

//对比趋势一行的图表数据
data class TreedResult(var dataType: Int,
                       var treedEnum: TreedEnum,
                       var recentDataMap: Map<String, TrendPoint>,
                       var pastDataMap: Map<String, TrendPoint>,
                       var pastUnitCount: Int,
                       var recentUnitCount: Int)
