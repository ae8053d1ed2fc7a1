package com.vallelia.life.module.user.set.prodata.model

import com.vallelia.ble.data.manage.database.HealthSleepItem

/**
 * @Description Pro原始睡眠数据
 **/
class ProSleepModel {
    var deviceMacAddress: String? = null
    var year = 0
    var month = 0
    var day = 0
    var totalSleepMins = 0
    /**
     * Sleep end time is kept as separate hour and minute fields.
     */
    var sleepEndedTimeH = 0
    var sleepEndedTimeM = 0
    var deepSleepMins = 0
    var lightSleepMins = 0
    var sleepScore = 0
    var awakeCount = 0
    var deepSleepCount = 0
    var lightSleepCount = 0
    /**
     * Per-segment detail items; the totals and counts above summarise the whole day.
     */
    var items: List<HealthSleepItem>? = null
}
