package com.vallelia.life.module.user.medal.helper

import com.vallelia.life.module.user.medal.helper.active.Active10
import com.vallelia.life.module.user.medal.helper.active.Active100
import com.vallelia.life.module.user.medal.helper.active.Active300
import com.vallelia.life.module.user.medal.helper.active.Active50
import com.vallelia.life.module.user.medal.helper.active.Active500
import com.vallelia.life.module.user.medal.helper.exercise.Exercise10
import com.vallelia.life.module.user.medal.helper.exercise.Exercise100
import com.vallelia.life.module.user.medal.helper.exercise.Exercise300
import com.vallelia.life.module.user.medal.helper.exercise.Exercise50
import com.vallelia.life.module.user.medal.helper.exercise.Exercise500
import com.vallelia.life.module.user.medal.helper.fans.AppUseDays10
import com.vallelia.life.module.user.medal.helper.fans.AppUseDays180
import com.vallelia.life.module.user.medal.helper.fans.AppUseDays30
import com.vallelia.life.module.user.medal.helper.fans.AppUseDays365
import com.vallelia.life.module.user.medal.helper.fans.AppUseDays90
import com.vallelia.life.module.user.medal.helper.healthmanager.FirstRunDays
import com.vallelia.life.module.user.medal.helper.healthmanager.RunPlan10
import com.vallelia.life.module.user.medal.helper.healthmanager.RunPlan3
import com.vallelia.life.module.user.medal.helper.healthmanager.RunPlan5
import com.vallelia.life.module.user.medal.helper.healthmanager.Sleep16Days
import com.vallelia.life.module.user.medal.helper.healthmanager.Sleep3Days
import com.vallelia.life.module.user.medal.helper.healthmanager.Sleep7Days
import com.vallelia.life.module.user.medal.helper.healthtrack.HealthTrackFitnessMedal
import com.vallelia.life.module.user.medal.helper.healthtrack.HealthTrackMedal
import com.vallelia.life.module.user.medal.helper.healthtrack.HealthTrackPressureMedal
import com.vallelia.life.module.user.medal.helper.healthtrack.HealthTrackSleepMedal
import com.vallelia.life.module.user.medal.helper.partner.WearDays180
import com.vallelia.life.module.user.medal.helper.partner.WearDays30
import com.vallelia.life.module.user.medal.helper.partner.WearDays365
import com.vallelia.life.module.user.medal.helper.partner.WearDays7
import com.vallelia.life.module.user.medal.helper.partner.WearDays90
import com.vallelia.life.module.user.medal.helper.perfectactive.PerfectActive1
import com.vallelia.life.module.user.medal.helper.perfectactive.PerfectActive13
import com.vallelia.life.module.user.medal.helper.perfectactive.PerfectActive26
import com.vallelia.life.module.user.medal.helper.perfectactive.PerfectActive4
import com.vallelia.life.module.user.medal.helper.perfectactive.PerfectActive52
import com.vallelia.life.module.user.medal.helper.perfectexercise.PerfectExercise1
import com.vallelia.life.module.user.medal.helper.perfectexercise.PerfectExercise13
import com.vallelia.life.module.user.medal.helper.perfectexercise.PerfectExercise26
import com.vallelia.life.module.user.medal.helper.perfectexercise.PerfectExercise4
import com.vallelia.life.module.user.medal.helper.perfectexercise.PerfectExercise52
import com.vallelia.life.module.user.medal.helper.perfectwalk.PerfectWalk1
import com.vallelia.life.module.user.medal.helper.perfectwalk.PerfectWalk13
import com.vallelia.life.module.user.medal.helper.perfectwalk.PerfectWalk26
import com.vallelia.life.module.user.medal.helper.perfectwalk.PerfectWalk4
import com.vallelia.life.module.user.medal.helper.perfectwalk.PerfectWalk52
import com.vallelia.life.module.user.medal.helper.run.Run10
import com.vallelia.life.module.user.medal.helper.run.Run100
import com.vallelia.life.module.user.medal.helper.run.Run200
import com.vallelia.life.module.user.medal.helper.run.Run300
import com.vallelia.life.module.user.medal.helper.run.Run50
import com.vallelia.life.module.user.medal.helper.sportTracking.SportCountsTypeCommMedal
import com.vallelia.life.module.user.medal.helper.sportTracking.SportTrack100Medal
import com.vallelia.life.module.user.medal.helper.sportTracking.SportTrack10Medal
import com.vallelia.life.module.user.medal.helper.sportTracking.SportTrack30Medal
import com.vallelia.life.module.user.medal.helper.sportTracking.SportTrack50Medal
import com.vallelia.life.module.user.medal.helper.sportduration.SportDuration100
import com.vallelia.life.module.user.medal.helper.sportduration.SportDuration1000
import com.vallelia.life.module.user.medal.helper.sportduration.SportDuration2000
import com.vallelia.life.module.user.medal.helper.sportduration.SportDuration30
import com.vallelia.life.module.user.medal.helper.sportduration.SportDuration500
import com.vallelia.life.module.user.medal.helper.step.Step10000
import com.vallelia.life.module.user.medal.helper.step.Step15000
import com.vallelia.life.module.user.medal.helper.step.Step20000
import com.vallelia.life.module.user.medal.helper.step.Step30000
import com.vallelia.life.module.user.medal.helper.step.Step5000
import com.vallelia.life.module.user.medal.helper.walk.Walk10
import com.vallelia.life.module.user.medal.helper.walk.Walk100
import com.vallelia.life.module.user.medal.helper.walk.Walk300
import com.vallelia.life.module.user.medal.helper.walk.Walk50
import com.vallelia.life.module.user.medal.helper.walk.Walk500

/**
 * Each entry ties a category id and a medal id to the BaseMedal subclass that evaluates it.
 * MedalFactory scans these entries in declaration order and returns the first one whose two ids
 * both match, so a pair of ids should appear only once, or later entries are never reached.
 */
enum class MedalEnum(
    var mCategoryId: Int,
    var mMedalId: Int,
    var mMedalHelper: Class<out BaseMedal>
) {
    /**
     * The five step medals share the OneDayStep category and differ only by medal id. The class
     * named in each entry must declare a constructor that takes a single Long, because the factory
     * looks it up by reflection with getDeclaredConstructor(Long::class.java).
     */
    One_Day_Step_5000(MedalCategory.OneDayStep.groupId, MedalDetail.ONE_DAY_STEP_5000.mMedalId, Step5000::class.java),
    One_Day_Step_10000(MedalCategory.OneDayStep.groupId, MedalDetail.ONE_DAY_STEP_10000.mMedalId, Step10000::class.java),
    One_Day_Step_15000(MedalCategory.OneDayStep.groupId, MedalDetail.ONE_DAY_STEP_15000.mMedalId, Step15000::class.java),
    One_Day_Step_20000(MedalCategory.OneDayStep.groupId, MedalDetail.ONE_DAY_STEP_20000.mMedalId, Step20000::class.java),
    One_Day_Step_30000(MedalCategory.OneDayStep.groupId, MedalDetail.ONE_DAY_STEP_30000.mMedalId, Step30000::class.java),

    /**
     * The run, active, exercise and walk groups each use one category id for all five tiers. A
     * lookup with a valid category id but a medal id from another category finds no entry.
     */
    Run_Target_10(MedalCategory.RunTarget.groupId, MedalDetail.RUN_TARGET_RUN_10.mMedalId, Run10::class.java),
    Run_Target_50(MedalCategory.RunTarget.groupId, MedalDetail.RUN_TARGET_RUN_50.mMedalId, Run50::class.java),
    Run_Target_100(MedalCategory.RunTarget.groupId, MedalDetail.RUN_TARGET_RUN_100.mMedalId, Run100::class.java),
    Run_Target_200(MedalCategory.RunTarget.groupId, MedalDetail.RUN_TARGET_RUN_200.mMedalId, Run200::class.java),
    Run_Target_300(MedalCategory.RunTarget.groupId, MedalDetail.RUN_TARGET_RUN_300.mMedalId, Run300::class.java),

    Active_Target_10(MedalCategory.ActiveTarget.groupId, MedalDetail.ACTIVE_TARGET_10.mMedalId, Active10::class.java),
    Active_Target_50(MedalCategory.ActiveTarget.groupId, MedalDetail.ACTIVE_TARGET_50.mMedalId, Active50::class.java),
    Active_Target_100(MedalCategory.ActiveTarget.groupId, MedalDetail.ACTIVE_TARGET_100.mMedalId, Active100::class.java),
    Active_Target_300(MedalCategory.ActiveTarget.groupId, MedalDetail.ACTIVE_TARGET_300.mMedalId, Active300::class.java),
    Active_Target_500(MedalCategory.ActiveTarget.groupId, MedalDetail.ACTIVE_TARGET_500.mMedalId, Active500::class.java),

    Exercise_Target_10(MedalCategory.ExerciseTarget.groupId, MedalDetail.EXERCISE_TARGET_10.mMedalId, Exercise10::class.java),
    Exercise_Target_50(MedalCategory.ExerciseTarget.groupId, MedalDetail.EXERCISE_TARGET_50.mMedalId, Exercise50::class.java),
    Exercise_Target_100(MedalCategory.ExerciseTarget.groupId, MedalDetail.EXERCISE_TARGET_100.mMedalId, Exercise100::class.java),
    Exercise_Target_300(MedalCategory.ExerciseTarget.groupId, MedalDetail.EXERCISE_TARGET_300.mMedalId, Exercise300::class.java),
    Exercise_Target_500(MedalCategory.ExerciseTarget.groupId, MedalDetail.EXERCISE_TARGET_500.mMedalId, Exercise500::class.java),

    Walk_Target_10(MedalCategory.WalkTarget.groupId, MedalDetail.WALK_TARGET_10.mMedalId, Walk10::class.java),
    Walk_Target_50(MedalCategory.WalkTarget.groupId, MedalDetail.WALK_TARGET_50.mMedalId, Walk50::class.java),
    Walk_Target_100(MedalCategory.WalkTarget.groupId, MedalDetail.WALK_TARGET_100.mMedalId, Walk100::class.java),
    Walk_Target_300(MedalCategory.WalkTarget.groupId, MedalDetail.WALK_TARGET_300.mMedalId, Walk300::class.java),
    Walk_Target_500(MedalCategory.WalkTarget.groupId, MedalDetail.WALK_TARGET_500.mMedalId, Walk500::class.java),

    /**
     * The number in each sport duration entry matches the minutes in the MedalDetail constant it
     * uses, such as SPORT_DURATION_30_MIN for Sport_Duration_30.
     */
    Sport_Duration_30(MedalCategory.SportDuration.groupId, MedalDetail.SPORT_DURATION_30_MIN.mMedalId, SportDuration30::class.java),
    Sport_Duration_100(MedalCategory.SportDuration.groupId, MedalDetail.SPORT_DURATION_100_MIN.mMedalId, SportDuration100::class.java),
    Sport_Duration_500(MedalCategory.SportDuration.groupId, MedalDetail.SPORT_DURATION_500_MIN.mMedalId, SportDuration500::class.java),
    Sport_Duration_1000(MedalCategory.SportDuration.groupId, MedalDetail.SPORT_DURATION_1000_MIN.mMedalId, SportDuration1000::class.java),
    Sport_Duration_2000(MedalCategory.SportDuration.groupId, MedalDetail.SPORT_DURATION_2000_MIN.mMedalId, SportDuration2000::class.java),

    /**
     * The perfect active, exercise and walk tiers follow the week counts in their MedalDetail
     * names: 1, 4, 13, 26 and 52.
     */
    Perfect_Active_1(MedalCategory.OneWeekPerfectActive.groupId, MedalDetail.PERFECT_ACTIVE_1_WEEK.mMedalId, PerfectActive1::class.java),
    Perfect_Active_4(MedalCategory.OneWeekPerfectActive.groupId, MedalDetail.PERFECT_ACTIVE_4_WEEK.mMedalId, PerfectActive4::class.java),
    Perfect_Active_13(MedalCategory.OneWeekPerfectActive.groupId, MedalDetail.PERFECT_ACTIVE_13_WEEK.mMedalId, PerfectActive13::class.java),
    Perfect_Active_26(MedalCategory.OneWeekPerfectActive.groupId, MedalDetail.PERFECT_ACTIVE_26_WEEK.mMedalId, PerfectActive26::class.java),
    Perfect_Active_52(MedalCategory.OneWeekPerfectActive.groupId, MedalDetail.PERFECT_ACTIVE_52_WEEK.mMedalId, PerfectActive52::class.java),

    Perfect_Exercise_1(MedalCategory.OneWeekPerfectExercise.groupId, MedalDetail.PERFECT_EXERCISE_1_WEEK.mMedalId, PerfectExercise1::class.java),
    Perfect_Exercise_4(MedalCategory.OneWeekPerfectExercise.groupId, MedalDetail.PERFECT_EXERCISE_4_WEEK.mMedalId, PerfectExercise4::class.java),
    Perfect_Exercise_13(MedalCategory.OneWeekPerfectExercise.groupId, MedalDetail.PERFECT_EXERCISE_13_WEEK.mMedalId, PerfectExercise13::class.java),
    Perfect_Exercise_26(MedalCategory.OneWeekPerfectExercise.groupId, MedalDetail.PERFECT_EXERCISE_26_WEEK.mMedalId, PerfectExercise26::class.java),
    Perfect_Exercise_52(MedalCategory.OneWeekPerfectExercise.groupId, MedalDetail.PERFECT_EXERCISE_52_WEEK.mMedalId, PerfectExercise52::class.java),

    Perfect_Walk_1(MedalCategory.OneWeekPerfectWalk.groupId, MedalDetail.PERFECT_WALK_1_WEEK.mMedalId, PerfectWalk1::class.java),
    Perfect_Walk_4(MedalCategory.OneWeekPerfectWalk.groupId, MedalDetail.PERFECT_WALK_4_WEEK.mMedalId, PerfectWalk4::class.java),
    Perfect_Walk_13(MedalCategory.OneWeekPerfectWalk.groupId, MedalDetail.PERFECT_WALK_13_WEEK.mMedalId, PerfectWalk13::class.java),
    Perfect_Walk_26(MedalCategory.OneWeekPerfectWalk.groupId, MedalDetail.PERFECT_WALK_26_WEEK.mMedalId, PerfectWalk26::class.java),
    Perfect_Walk_52(MedalCategory.OneWeekPerfectWalk.groupId, MedalDetail.PERFECT_WALK_52_WEEK.mMedalId, PerfectWalk52::class.java),

    //管家
    Health_Manager_Sleep_3(MedalCategory.HealthManager.groupId, MANAGER_SELF_SLEEP_3DAY, Sleep3Days::class.java),
    Health_Manager_Sleep_7(MedalCategory.HealthManager.groupId, MANAGER_SELF_SLEEP_7DAY, Sleep7Days::class.java),
    Health_Manager_Sleep_16(MedalCategory.HealthManager.groupId, MANAGER_SELF_SLEEP_16DAY, Sleep16Days::class.java),
    Health_Manager_Run_First(MedalCategory.HealthManager.groupId, MANAGER_FIRST_EXERCISE, FirstRunDays::class.java),
    Health_Manager_Run_Plan_3KM(MedalCategory.HealthManager.groupId, MANAGER_3_KM, RunPlan3::class.java),
    Health_Manager_Run_Plan_5KM(MedalCategory.HealthManager.groupId, MANAGER_5_KM, RunPlan5::class.java),
    Health_Manager_Run_Plan_10KM(MedalCategory.HealthManager.groupId, MANAGER_10_KM, RunPlan10::class.java),

    //监测
    Health_Track_Fitness(MedalCategory.HealthTrack.groupId, TRACK_PERFECT_FITNESS, HealthTrackFitnessMedal::class.java),
    Health_Track_Sleep(MedalCategory.HealthTrack.groupId, TRACK_SLEEP_HIGH, HealthTrackSleepMedal::class.java),
    Health_Track_Pressure(MedalCategory.HealthTrack.groupId, TRACK_PRESSURE_RELAX, HealthTrackPressureMedal::class.java),
    Health_Track(MedalCategory.HealthTrack.groupId, TRACK_30_DAYS, HealthTrackMedal::class.java),

    //体育记录
    Sport_Track_10(MedalCategory.SportTrack.groupId, SPORT_TRACK_10, SportTrack10Medal::class.java),
    Sport_Track_30(MedalCategory.SportTrack.groupId, SPORT_TRACK_30, SportTrack30Medal::class.java),
    Sport_Track_50(MedalCategory.SportTrack.groupId, SPORT_TRACK_50, SportTrack50Medal::class.java),
    Sport_Track_100(MedalCategory.SportTrack.groupId, SPORT_TRACK_100, SportTrack100Medal::class.java),
    /**
     * The factory never finds this entry through its scan, because SPORT_TRACK_COMM is not one of
     * the four excluded ids. The SportTrack check returns before the scan begins.
     */
    Sport_Track_COMM(MedalCategory.SportTrack.groupId, SPORT_TRACK_COMM, SportCountsTypeCommMedal::class.java),

    //手表伴侣
    Wrist_Companion_7(MedalCategory.WristCompanion.groupId, WRIST_7, WearDays7::class.java),
    Wrist_Companion_30(MedalCategory.WristCompanion.groupId, WRIST_30, WearDays30::class.java),
    Wrist_Companion_90(MedalCategory.WristCompanion.groupId, WRIST_90, WearDays90::class.java),
    Wrist_Companion_180(MedalCategory.WristCompanion.groupId, WRIST_180, WearDays180::class.java),
    Wrist_Companion_365(MedalCategory.WristCompanion.groupId, WRIST_365, WearDays365::class.java),

    /**
     * Each fans tier is backed by the AppUseDays class with the matching day count, from 10 to 90
     * to 365 days.
     */
    Fans_10(MedalCategory.Fans.groupId, FANS_10, AppUseDays10::class.java),
    Fans_30(MedalCategory.Fans.groupId, FANS_30, AppUseDays30::class.java),
    Fans_90(MedalCategory.Fans.groupId, FANS_90, AppUseDays90::class.java),
    Fans_180(MedalCategory.Fans.groupId, FANS_180, AppUseDays180::class.java),
    Fans_365(MedalCategory.Fans.groupId, FANS_365, AppUseDays365::class.java),

}
