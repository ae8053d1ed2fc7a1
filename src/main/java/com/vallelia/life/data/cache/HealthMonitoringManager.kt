/*
 * Maps the numeric kind of a health monitoring row to what the list shows and to where a tap
 * leads. A fixed table gives each known kind its name string, and every name comes with the same
 * icon. A separate switch gives the settings screen. The two lookups are independent, so a kind
 * can have a name but no screen, and callers need both null checks. Kind 9 appears in neither.
 */
package com.vallelia.life.data.cache

import com.vallelia.life.R
import com.vallelia.life.module.device.activity.BloodOxySettingActivity
import com.vallelia.life.module.device.activity.BodyTemperatureMonitoringActivity
import com.vallelia.life.module.device.activity.BreatheRateSettingActivity
import com.vallelia.life.module.device.activity.HandWashingActivity
import com.vallelia.life.module.device.activity.HeartRateMonitoringActivity
import com.vallelia.life.module.device.activity.MenstrualCycleSettingActivity
import com.vallelia.life.module.device.activity.NoiseMonitoringActivity
import com.vallelia.life.module.home.bodyelectricity.BodyPowerSetActivity

/**
 * The kinds of health monitoring the watch may offer, by the type that the list's rows carry:
 * 1 heart rate, 2 stress, 3 blood oxygen, 4 scientific sleep, 5 body temperature, 6 noise,
 * 7 menstrual cycle, 8 fitness guidance, 10 drink water, 11 hand washing, 12 walk reminder,
 * 13 breathing rate, 14 body power.
 */
object HealthMonitoringManager {

    /**
     * Kinds absent from this map (9, or anything above 14) make getHealthModuleInfo return null,
     * which is how an unknown kind is told apart.
     */
    private val NAMES = mapOf(
        1 to R.string.health_heart_rate, 2 to R.string.health_pressure,
        3 to R.string.health_blood_oxygen, 4 to R.string.health_sleep,
        5 to R.string.health_body_temperature, 6 to R.string.health_noise,
        7 to R.string.health_menstrual, 8 to R.string.health_fitness,
        10 to R.string.health_drink_water, 11 to R.string.health_wash_hand,
        12 to R.string.health_walk, 13 to R.string.health_breathe_rate,
        14 to R.string.health_body_power
    )

    /**
     * The name (a string id) and the icon of the kind; null for a kind the app does not know.
     */
    @JvmStatic
    fun getHealthModuleInfo(type: Int): Pair<Int, Int>? {
        // For example, type 4 gives the pair (health_sleep, health_monitoring_icon), while type 9
        // gives null.
        val name = NAMES[type] ?: return null
        return Pair(name, R.drawable.health_monitoring_icon)
    }

    /**
     * The screen that sets the kind; the kinds without one of their own (stress, sleep, fitness,
     * drink water, walk) have no screen here.
     */
    @JvmStatic
    fun getHealthModuleClazz(type: Int): Class<*>? {
        // Type 2 has a name in NAMES but lands in else here, so it shows in the list yet opens
        // nothing.
        return when (type) {
            1 -> HeartRateMonitoringActivity::class.java
            3 -> BloodOxySettingActivity::class.java
            5 -> BodyTemperatureMonitoringActivity::class.java
            6 -> NoiseMonitoringActivity::class.java
            7 -> MenstrualCycleSettingActivity::class.java
            11 -> HandWashingActivity::class.java
            13 -> BreatheRateSettingActivity::class.java
            14 -> BodyPowerSetActivity::class.java
            else -> null
        }
    }
}
