package com.vallelia.life.util

/**
 * Source retention only, so the annotation is checked at compile time and never visible through
 * reflection at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation  class CustomFaceType {
    companion object {
        const val CUSTOM_PHOTO = "CUSTOM_PHOTO" // 自定义表盘背景图类型
        const val CUSTOM_FIXED_PHOTO = "CUSTOM_FIXED_PHOTO" // APP内固定表盘背景图类型
    }
}
