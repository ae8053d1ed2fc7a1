package com.vallelia.life.dialog

import kotlin.annotation.AnnotationRetention.SOURCE
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * Source-only marker for ints that must be one of the group constants below. Nothing checks it at
 * runtime.
 */
@Target(FIELD, VALUE_PARAMETER, FUNCTION) //声明注解使用的地方
@Retention(SOURCE)
annotation class FunctionGroupType {
    companion object {
        const val HEALTH = 1
        const val SPORTS = 2
        /**
         * The values are not consecutive, so they must not be used as list indexes.
         */
        const val TOOLS = 5
    }
}
