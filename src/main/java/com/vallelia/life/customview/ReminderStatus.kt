package com.vallelia.life.customview

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * SOURCE retention means the annotation only guides lint and review; it is gone at runtime, so the
 * plain Int is not checked.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ReminderStatus {
    companion object {
        /**
         * Values 0 to 3 are stored as plain Ints; keep them stable, as each number is the status
         * itself.
         */
        const val INVALID = 0//非关注设备
        const val PERMIT = 1//允许提醒
        const val SILENCE = 2//静默提醒
        const val DENY = 3//不提醒
    }
}
