package com.vallelia.life.module.user.set.prodata.model

import com.vallelia.ble.data.manage.database.HealthSportItem

/**
 * @Description Pro原始运动步数数据
 **/
class ProStepModel {

    var deviceMacAddress: String? = null
    var year = 0
    var month = 0
    var day = 0
    var totalStepCount = 0
    var totalCalory = 0
    var totalActiveTime = 0
    var totalDistance = 0
    /**
     * Item i falls at startTime + i * timeSpace minutes; for example startTime 0 and timeSpace 15
     * put item 4 at minute 60.
     */
    var startTime = 0 //以一天中的第几分钟为基准
    var timeSpace = 0 //每个值偏移多少分钟
    var items: List<HealthSportItem>? = null
}
