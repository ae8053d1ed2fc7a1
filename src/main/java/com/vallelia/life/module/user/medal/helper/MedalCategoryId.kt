package com.vallelia.life.module.user.medal.helper

/**
 * These ids match the groupId values in MedalCategory for 1 to 14; 15 and 16 have no MedalCategory
 * entry.
 */
class MedalCategoryId {
    companion object{
        const val ONE_DAY_STEP = 1
        const val RUN_TARGET = 2
        const val  ACTIVE_TARGET = 3
        const val  EXERCISE_TARGET = 4
        const val  WALK_TARGET = 5
        const val  SPORT_DURATION = 6
        const val  PERFECT_ACTIVE_WEEK = 7
        const val  PERFECT_EXERICE_WEEK = 8
        const val  PERFECT_WALK_WEEK = 9
        const val  HEALTH_MANAGER = 10
        const val  HEALTH_TRACK = 11
        const val  SPORT_TRACK = 12
        const val WRIST_COMPANION = 13
        const val FANS = 14
        const val SLEEP_SCHEDULE = 15
        const val RUN_SCHEDULE = 16
    }
}
