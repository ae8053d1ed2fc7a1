package com.vallelia.life.module.user.set.prodata.model

/**
 * @Description Pro心率数据
 **/
class ProHeartrateModel {
    var deviceMacAddress: String? = null
    var year = 0
    var month = 0
    var day = 0
    var startTime = 0
    var silentHeart = 0
    /**
     * These threshold fields sit beside the matching minute totals such as anaerobicMins and
     * aerobicMins.
     */
    var anaerobicThreshold = 0
    var aerobicThreshold = 0
    var limitThreshold = 0
    var burnFatThreshold = 0
    var warmUpThreshold = 0
    var userMaxHr = 0
    var anaerobicMins = 0
    var aerobicMins = 0
    var limitMins = 0 //极限锻炼时长
    var burnFatMins = 0
    var warmUpMins = 0
    /**
     * Each item is placed in time by its minute offset from startTime on the given day.
     */
    var items: MutableList<HRItem>? = null

    class HRItem {
        var offsetMinute = 0 //和起始点的偏移分钟值
        var heartRateValue = 0 //心率值
    }
}
