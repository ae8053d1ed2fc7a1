package com.vallelia.life.bean

import androidx.annotation.IntDef

@Target(AnnotationTarget.FUNCTION,  AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@IntDef(LatitudeType.NORTH, LatitudeType.SOUTH)
@Retention(AnnotationRetention.SOURCE)
annotation class LatitudeType {
    companion object{
        const val NORTH = 1
        const val SOUTH = 2
    }
}
