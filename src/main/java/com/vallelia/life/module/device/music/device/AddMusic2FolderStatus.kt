package com.vallelia.life.module.device.music.device

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Source-retained marker for Int params, fields or functions holding one of the three
 * add-to-folder outcome codes.
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class AddMusic2FolderStatus {
    companion object {
        const val ALL_SUCCESS = 1
        const val ALL_FAILED = 2
        /**
         * Partial result: some items were added and at least one failed.
         */
        const val HAS_FAILED = 3
    }
}
