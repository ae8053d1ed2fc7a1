package com.vallelia.life.module.home.trend

/**
 * Data source for one trend type, with two condition checks applied separately to past and recent
 * data.
 */
interface QueryCallBack {

    fun getType() : Int

    fun checkTreedOneCondition(
        past: Boolean,
        count: Int,
        totalCount: Int,
        totalDataCount: Int
    ) : Boolean

    fun checkTreedTwoCondition(
        past: Boolean,
        count: Int,
        totalCount: Int,
        totalDataCount: Int
    ) : Boolean

    /**
     * Range query returning points keyed by String; an empty map means no data.
     */
    fun query(userId : Long,startDate:String,endDate:String) : MutableMap<String,TrendPoint>

    /**
     * Returns null when no point exists for that date.
     */
    fun query(userId : Long,date:String) : TrendPoint?

    fun queryOldestData(userId : Long) : String?
}
