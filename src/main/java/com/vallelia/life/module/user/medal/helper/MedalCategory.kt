package com.vallelia.life.module.user.medal.helper

import com.vallelia.life.R

/**
 * groupId matches the values in MedalCategoryId, and sortNum equals groupId in every entry.
 * secondTitle is -1 when there is no second title. childMedalId lists medals in the order of their
 * thresholds.
 */
enum class MedalCategory(val groupId: Int, val title: Int, val secondTitle: Int, val sortNum: Int, val childMedalId: List<Int>) {
    OneDayStep(1, R.string.key_3604, -1, 1,
        listOf(
            MedalDetail.ONE_DAY_STEP_5000.mMedalId,
            MedalDetail.ONE_DAY_STEP_10000.mMedalId,
            MedalDetail.ONE_DAY_STEP_15000.mMedalId,
            MedalDetail.ONE_DAY_STEP_20000.mMedalId,
            MedalDetail.ONE_DAY_STEP_30000.mMedalId
        )),
    RunTarget(2, R.string.key_3615, -1, 2,
        listOf(
            MedalDetail.RUN_TARGET_RUN_10.mMedalId,
            MedalDetail.RUN_TARGET_RUN_50.mMedalId,
            MedalDetail.RUN_TARGET_RUN_100.mMedalId,
            MedalDetail.RUN_TARGET_RUN_200.mMedalId,
            MedalDetail.RUN_TARGET_RUN_300.mMedalId
        )),
    ActiveTarget(3, R.string.key_256, -1, 3,
        listOf(
            MedalDetail.ACTIVE_TARGET_10.mMedalId,
            MedalDetail.ACTIVE_TARGET_50.mMedalId,
            MedalDetail.ACTIVE_TARGET_100.mMedalId,
            MedalDetail.ACTIVE_TARGET_300.mMedalId,
            MedalDetail.ACTIVE_TARGET_500.mMedalId
        )),
    ExerciseTarget(4, R.string.key_3627, -1, 4,
        listOf(
            MedalDetail.EXERCISE_TARGET_10.mMedalId,
            MedalDetail.EXERCISE_TARGET_50.mMedalId,
            MedalDetail.EXERCISE_TARGET_100.mMedalId,
            MedalDetail.EXERCISE_TARGET_300.mMedalId,
            MedalDetail.EXERCISE_TARGET_500.mMedalId
        )),
    WalkTarget(5, R.string.key_3633, -1, 5,
        listOf(
            MedalDetail.WALK_TARGET_10.mMedalId,
            MedalDetail.WALK_TARGET_50.mMedalId,
            MedalDetail.WALK_TARGET_100.mMedalId,
            MedalDetail.WALK_TARGET_300.mMedalId,
            MedalDetail.WALK_TARGET_500.mMedalId
        )),
    SportDuration(6, R.string.key_869, -1, 6,
        listOf(
            MedalDetail.SPORT_DURATION_30_MIN.mMedalId,
            MedalDetail.SPORT_DURATION_100_MIN.mMedalId,
            MedalDetail.SPORT_DURATION_500_MIN.mMedalId,
            MedalDetail.SPORT_DURATION_1000_MIN.mMedalId,
            MedalDetail.SPORT_DURATION_2000_MIN.mMedalId
        )),
    OneWeekPerfectActive(7, R.string.key_3644, -1, 7,
        listOf(
            MedalDetail.PERFECT_ACTIVE_1_WEEK.mMedalId,
            MedalDetail.PERFECT_ACTIVE_4_WEEK.mMedalId,
            MedalDetail.PERFECT_ACTIVE_13_WEEK.mMedalId,
            MedalDetail.PERFECT_ACTIVE_26_WEEK.mMedalId,
            MedalDetail.PERFECT_ACTIVE_52_WEEK.mMedalId
        )),
    OneWeekPerfectExercise(8, R.string.key_3651, -1, 8,
        listOf(
            MedalDetail.PERFECT_EXERCISE_1_WEEK.mMedalId,
            MedalDetail.PERFECT_EXERCISE_4_WEEK.mMedalId,
            MedalDetail.PERFECT_EXERCISE_13_WEEK.mMedalId,
            MedalDetail.PERFECT_EXERCISE_26_WEEK.mMedalId,
            MedalDetail.PERFECT_EXERCISE_52_WEEK.mMedalId
        )),

    OneWeekPerfectWalk(9, R.string.key_3657, -1, 9,
        listOf(
            MedalDetail.PERFECT_WALK_1_WEEK.mMedalId,
            MedalDetail.PERFECT_WALK_4_WEEK.mMedalId,
            MedalDetail.PERFECT_WALK_13_WEEK.mMedalId,
            MedalDetail.PERFECT_WALK_26_WEEK.mMedalId,
            MedalDetail.PERFECT_WALK_52_WEEK.mMedalId
        )),
    /**
     * This category mixes two series: the sleep medals (3, 7, 16) and the run-plan medals (first,
     * 3, 5, 10), seven ids in total.
     */
    HealthManager(10, R.string.key_3580, -1, 10,
        listOf(
            MedalDetail.HEALTH_MANAGER_SLEEP_3.mMedalId,
            MedalDetail.HEALTH_MANAGER_SLEEP_7.mMedalId,
            MedalDetail.HEALTH_MANAGER_SLEEP_16.mMedalId,
            MedalDetail.HEALTH_MANAGER_RUN_PLAN_FIRST.mMedalId,
            MedalDetail.HEALTH_MANAGER_RUN_PLAN_3.mMedalId,
            MedalDetail.HEALTH_MANAGER_RUN_PLAN_5.mMedalId,
            MedalDetail.HEALTH_MANAGER_RUN_PLAN_10.mMedalId
        )),
    /**
     * This list has four ids; HEALTH_TRACK comes after the three specific health tracks.
     */
    HealthTrack(11, R.string.key_2619, -1, 11,
        listOf(
            MedalDetail.HEALTH_TRACK_FITNESS.mMedalId,
            MedalDetail.HEALTH_TRACK_SLEEP.mMedalId,
            MedalDetail.HEALTH_TRACK_PRESSURE.mMedalId,
            MedalDetail.HEALTH_TRACK.mMedalId
        )),
    /**
     * The last id, SPORT_TRACKING_COMM, is not a count threshold like the four before it.
     */
    SportTrack(12, R.string.key_3690, -1, 12,
        listOf(
            MedalDetail.SPORT_TRACKING_10.mMedalId,
            MedalDetail.SPORT_TRACKING_30.mMedalId,
            MedalDetail.SPORT_TRACKING_50.mMedalId,
            MedalDetail.SPORT_TRACKING_100.mMedalId,
            MedalDetail.SPORT_TRACKING_COMM.mMedalId
        )),
    /**
     * This entry and Fans are the only ones with a real secondTitle.
     */
    WristCompanion(13, R.string.key_3699, R.string.key_3700, 13,
        listOf(
            MedalDetail.SOLMEZA_WRIST_7.mMedalId,
            MedalDetail.SOLMEZA_WRIST_30.mMedalId,
            MedalDetail.SOLMEZA_WRIST_90.mMedalId,
            MedalDetail.SOLMEZA_WRIST_180.mMedalId,
            MedalDetail.SOLMEZA_WRIST_365.mMedalId
        )),
    Fans(14, R.string.key_3706, R.string.key_3707, 14,
        listOf(
            MedalDetail.SOLMEZA_FANS_10.mMedalId,
            MedalDetail.SOLMEZA_FANS_30.mMedalId,
            MedalDetail.SOLMEZA_FANS_90.mMedalId,
            MedalDetail.SOLMEZA_FANS_180.mMedalId,
            MedalDetail.SOLMEZA_FANS_365.mMedalId
        )),
}
