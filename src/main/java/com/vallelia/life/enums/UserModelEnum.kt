package com.vallelia.life.enums

import com.vallelia.life.R

/**
 * medalId must match the id switch in getUserModelEnumById and be unique. The km and em image ids
 * are passed separately but currently hold the same drawable for every medal.
 */
enum class UserModelEnum(medalId: Int, titleResId: Int, medalImageId_km: Int,
                         medalDescResId: Int,medalDescShortResId: Int, unGetMedalDescResId: Int, supportInterupted: Boolean,
                         targetValue : Int,
                         medalImageId_em: Int) {
    /**
     * targetValue is the goal count for the medal: 10000 steps here, while STEP_7 and STEP_21 hold
     * a run length of 7 or 21.
     */
    STEP_TARGET(1, R.string.key_133,
            R.mipmap.medal_step_target, R.string.key_412, R.string.key_1304, R.string.key_149, true, 10000,
            R.mipmap.medal_step_target),

    STEP_7(2, R.string.key_49,
            R.mipmap.medal_step_7, R.string.key_420, R.string.key_1305, R.string.key_153, false, 7,
            R.mipmap.medal_step_7),

    STEP_21(3, R.string.key_34,
            R.mipmap.medal_step_21, R.string.key_417, R.string.key_1306, R.string.key_151, false, 21,
            R.mipmap.medal_step_21),

    /**
     * supportInterupted is true for the target and first-time medals and false for the 7 and 21
     * streaks.
     */
    ACTIVE_TARGET(4, R.string.key_256,
            R.mipmap.medal_active_target, R.string.key_413, R.string.key_1307, R.string.key_150, true, 500,
            R.mipmap.medal_active_target),

    ACTIVE_7(5, R.string.key_50,
            R.mipmap.medal_active_7, R.string.key_421,R.string.key_1308, R.string.key_154, false, 7,
            R.mipmap.medal_active_7),

    ACTIVE_21(6, R.string.key_35,
            R.mipmap.medal_active_21, R.string.key_418, R.string.key_1309, R.string.key_152, false, 21,
            R.mipmap.medal_active_21),

    FIRST_RUN_OUTSIDE(7, R.string.key_635,
            R.mipmap.medal_first_run_outside, R.string.medal_target_first_run_outside,
            R.string.medal_target_first_run_outside_short,
            R.string.medal_target_first_run_outside_unget,true, 5,
            R.mipmap.medal_first_run_outside),

    FIRST_RUN_HOME(8, R.string.key_639,
            R.mipmap.medal_first_run_home, R.string.medal_target_first_run_home,
            R.string.medal_target_first_run_home_short, R.string.medal_target_first_run_home_unget, true, 3,
            R.mipmap.medal_first_run_home),

    FIRST_WALK_OUTSIDE(9, R.string.key_634,
            R.mipmap.medal_first_walk_outside, R.string.medal_target_first_walk_outside,
            R.string.medal_target_first_walk_outside_short, R.string.medal_target_first_walk_outside_unget, true, 5,
            R.mipmap.medal_first_walk_outside),

    FIRST_WALK_HOME(10, R.string.key_638,
            R.mipmap.medal_first_walk_home, R.string.medal_target_first_walk_home,
            R.string.medal_target_first_walk_home_short, R.string.medal_target_first_walk_home_unget, true, 3,
            R.mipmap.medal_first_walk_home),

    FIRST_WALK(11, R.string.key_640,
            R.mipmap.medal_first_walk, R.string.medal_target_first_walk,
            R.string.medal_target_first_walk_short, R.string.medal_target_first_walk_unget, true, 10,
            R.mipmap.medal_first_walk),

    FIRST_DRIVE_OUTSIDE(12, R.string.key_636,
            R.mipmap.medal_first_drive_outside, R.string.medal_target_first_drive_outside,
            R.string.medal_target_first_drive_outside_short, R.string.medal_target_first_drive_outside_unget, true, 15,
            R.mipmap.medal_first_drive_outside);

    /**
     * 使用Java调用的静态方法
     * */
    companion object {

        @JvmStatic
        fun getUserModelEnumById(id : Int): UserModelEnum? {
            // Ids outside 1 to 12 return null, so Java callers must check the result.
            return when(id){
                1-> STEP_TARGET
                2-> STEP_7
                3-> STEP_21
                4-> ACTIVE_TARGET
                5-> ACTIVE_7
                6-> ACTIVE_21
                7-> FIRST_RUN_OUTSIDE
                8-> FIRST_RUN_HOME
                9-> FIRST_WALK_OUTSIDE
                10-> FIRST_WALK_HOME
                11-> FIRST_WALK
                12-> FIRST_DRIVE_OUTSIDE
                else ->null
            }
        }

        /**
         * Returns a new mutable list each call in fixed id order 1 to 12, so callers may change it
         * freely; a new medal has to be added here as well as to the id switch.
         */
        @JvmStatic
        fun getAllUserModel() : MutableList<UserModelEnum>{
            return mutableListOf(STEP_TARGET, STEP_7,STEP_21,ACTIVE_TARGET,ACTIVE_7,ACTIVE_21,FIRST_RUN_OUTSIDE,FIRST_RUN_HOME,FIRST_WALK_OUTSIDE,FIRST_WALK_HOME,FIRST_WALK,FIRST_DRIVE_OUTSIDE)
        }
    }


    /**
     * These are var and public, so any caller can change a constant's values for the whole
     * process.
     */
    var MedalId = 0
    var TitleResId = -1
    var MedalImageId_KM = -1
    var MedalImageId_EM = -1
    var MedalDescResId = -1
    var MedalDescShortResId = -1
    var UnGetMedalDescResId = -1//未获得
    var TargetValue = -1
    var SupportInterupted = false

    init {
        MedalId = medalId
        TitleResId = titleResId
        MedalImageId_KM = medalImageId_km
        MedalDescResId = medalDescResId
        MedalDescShortResId = medalDescShortResId
        UnGetMedalDescResId = unGetMedalDescResId
        SupportInterupted = supportInterupted
        TargetValue = targetValue
        MedalImageId_EM = medalImageId_em
    }
}
