package com.vallelia.life.enums

import androidx.annotation.StringRes
import com.vallelia.life.R

/**
 * type and serverKey each identify a card; sortNum is a separate display order that does not
 * follow declaration order (BODY_ELECTRICITY is 2, HEART_RATE_VARIABILITY is 7). Keep sortNum
 * values unique from 1 to 18 when adding a card.
 */
enum class HomeCardEnum(val type : Int, @StringRes val titleStrId : Int, val serverKey: String, val sortNum: Int) {
    FITNESS(1, R.string.key_1821, "CALORIE_EXERCISE_WALK_CARD", 1),
    STEP(2, R.string.key_132, "STEP_CARD", 3),
    SPORT_RECORD(3, R.string.key_862, "SPORT_CARD", 4),
    SLEEP(4, R.string.key_653, "SLEEP_CARD", 5),
    HEART_RATE(5, R.string.key_779, "HEARTRATE_CARD", 6),
    CALORIE_CONSUMPTION(6, R.string.key_526, "CALORIE_CONSUMPTION", 8),
    BLOOD_OXY(7, R.string.key_797, "BLOODOXY_CARD", 9),
    PRESSURE(8, R.string.key_800, "PRESSURE_CARD", 11),
    BODY_TEMPERATURE(9, R.string.key_2684, "TEMPERATURE_CARD", 13),
    AMBIENT_VOLUME(10, R.string.key_2213, "NOISE_CARD", 14),
    OXYGEN_UPDATE(11, R.string.key_2587, "MAXIMAL_OXYGEN_UPTAKE_CARD", 15),
    WEIGHT(12, R.string.key_680, "WEIGHT_CARD", 16),
    MENSTRUAL(13, R.string.key_2665, "MENSES_CARD", 17),
    DISTANCE(14, R.string.key_295, "DISTANCE_CARD", 18),
    BLOOD_PRESSURE(15, R.string.key_3718, "BLOOD_PRESSURE", 10),
    BREATHE_RATE(16, R.string.key_4226, "BREATHE_RATE", 12),
    BODY_ELECTRICITY(17, R.string.key_4656, "BODY_ELECTRICITY", 2),
    HEART_RATE_VARIABILITY(18, R.string.key_6413, "HEART_RATE_VARIABILITY", 7)

}
