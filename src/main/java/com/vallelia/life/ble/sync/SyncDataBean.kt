package com.vallelia.life.ble.sync

import com.vallelia.ble.data.manage.database.HealthBodyPower

/**
 * Each nested class is a Kotlin data class with all-var properties, so equals and hashCode cover
 * every field. Changing a field after storing an instance in a HashSet or HashMap key breaks
 * lookup. Every parameter has a default, which gives each class a no-argument constructor.
 */
class  SyncDataBean {
    data class WalkItemInfo(var index: Int = 0, var step: Int = 0, var deviceIndex: Int = -1)

    /**
     * The default evaluates per construction, so each instance gets its own BodyPowerItem.
     */
    data class BodyPowerItemInfo(var itemInfo: HealthBodyPower.BodyPowerItem = HealthBodyPower.BodyPowerItem(), var deviceIndex: Int = -1, var totalSecond: Int = 0)

    data class BloodPressureItemInfo(var totalSecond: Int = 0, var shrink: Int = 0, var stretch: Int = 0, var deviceIndex: Int = -1)

    data class BloodOxyItemInfo(var totalSecond: Int = 0, var value: Int = 0, var deviceIndex: Int = -1)

    data class HealthNoiseItemInfo(var offset: Int = 0, var value: Int = 0, var deviceIndex: Int = -1)

    data class TemperatureItemInfo(var index: Int = 0, var temperature: Int = 0, var deviceIndex: Int = -1, var offset: Int = 0)

    data class PressureItemInfo(var totalMinute: Int = 0, var value: Int = 0, var deviceIndex: Int = -1)

    /**
     * deviceIndex defaults to 0 here, unlike the -1 used by most sibling classes.
     */
    data class HRVItemInfo(var totalMinute: Int = 0, var value: Int = 0, var deviceIndex: Int = 0)

    data class ActiveTimeItemInfo(var index: Int = 0, var activeTime: Int = 0, var deviceIndex: Int = -1)

    data class DistanceItemInfo(var index: Int = 0, var distance: Int = 0, var deviceIndex: Int = -1)

    data class StepItemInfo(var index: Int = 0, var step: Int = 0, var deviceIndex: Int = -1)

    data class HeartRateNoticeItemInfo(var timeInMillis: Long = 0, var type: Int = 0, var value: Int = 0, var deviceIndex: Int = -1)

    data class CalorieItemInfo(var activeCalorie: Int = 0, var totalCalorie: Int = 0, var index: Int = 0, var deviceIndex: Int = 0)

    data class HeartRateItemInfo(var totalSecond: Int = 0, var value: Int = 0, var deviceIndex: Int = 0)

    data class BreatheRateItemInfo(var resp: Int = 0, var deviceIndex: Int = -1, var totalSecond: Int = 0)

}
