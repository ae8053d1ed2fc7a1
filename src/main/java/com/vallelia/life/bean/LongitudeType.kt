package com.vallelia.life.bean

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION,  AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@IntDef(LongitudeType.EAST, LongitudeType.WEST)
@Retention(AnnotationRetention.SOURCE)
annotation class LongitudeType {
    companion object{
        const val EAST = 1
        const val WEST = 2
    }
}
