package com.vallelia.life.bean

import androidx.annotation.IntDef

/**
 * Source-only retention: the IntDef check happens at lint time and nothing is enforced at runtime.
 */
@Target(AnnotationTarget.FUNCTION,  AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@IntDef(HealthSwitchStatus.DEFAULT, HealthSwitchStatus.OFF, HealthSwitchStatus.ON)
@Retention(AnnotationRetention.SOURCE)
annotation class HealthSwitchStatus {
    companion object{
        const val DEFAULT = -1
        const val OFF = 0
        const val ON = 1
    }
}
