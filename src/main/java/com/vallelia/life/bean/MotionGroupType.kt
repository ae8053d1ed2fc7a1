package com.vallelia.life.bean

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION,  AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@IntDef(MotionGroupType.INVALID,MotionGroupType.BASIC, MotionGroupType.FITNESS, MotionGroupType.BALL,MotionGroupType.CASUAL,MotionGroupType.ICE,MotionGroupType.WATER,MotionGroupType.EXTREME)
@Retention(AnnotationRetention.SOURCE)
annotation class MotionGroupType {
    companion object{
        /**
         * INVALID is -1, and the valid groups run from 1 to 7 with no 0.
         */
        const val INVALID = -1
        const val BASIC = 1
        const val FITNESS = 2
        const val BALL = 3 //球类运动

        const val CASUAL = 4 //休闲运动
        const val ICE = 5 //冰上运动
        const val WATER = 6 //水上运动
        const val EXTREME = 7 //极限运动
    }
}
