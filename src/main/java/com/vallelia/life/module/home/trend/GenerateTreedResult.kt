package com.vallelia.life.module.home.trend

import com.vallelia.life.enums.TreedEnum

/**
 * Result holder for one TreedEnum, with past and recent points kept in maps keyed by a String,
 * next to the counters that record met conditions.
 */
data class GenerateTreedResult(
    var trendEnum : TreedEnum,
    //初始数据
    var pastDataMap:MutableMap<String,TrendPoint> = mutableMapOf(),
    var recentDataMap:MutableMap<String,TrendPoint> = mutableMapOf(),

    //需要完成的验证条件数
    var needUnitCount : Int = 0,
    //用于验证过去的数据是否达标
    var pastUnitCount : Int = 0,
    //最新的数据是否达标
    var recentUnitCount : Int = 0,

)
