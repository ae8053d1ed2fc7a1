package com.vallelia.life.module.sport.sportlist

/**
 * Ordinals are used as indexes into each child's valueList, so reordering or inserting entries
 * shifts which value the list shows.
 */
enum class SportDataType {
    ACTIVE_CALORIE,
    HEART_RATE,
    MAX_OXY,
    EFFECT,
    DISTANCE,
    SPORT_STRENGTH,

    //时长
    SPORT_DURATION,

    PACE
}
