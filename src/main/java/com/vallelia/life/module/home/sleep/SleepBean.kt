package com.vallelia.life.module.home.sleep

/**
 * Outer class holds no state; TypeBean is nested so callers refer to it as SleepBean.TypeBean.
 */
class SleepBean {
    /**
     * value, unit, imgResId and selected are mutable; selected picks the selected or normal colour
     * set, and imgResId -1 means no image.
     */
    data class TypeBean(
        val type:Int,
        val title:String,
        var value: String,
        var unit: String,
        val normalTitleColor:Int,
        val normalValueColor:Int,
        val normalUnitColor:Int,
        val normalBackgroundColor:Int,
        val selectedTitleColor:Int,
        val selectedValueColor:Int,
        val selectedUnitColor:Int,
        val selectedBackgroundColor:Int,
        var imgResId: Int = -1,
        var selected:Boolean = false
    )
}
