/*
 * Decides whether a list of motion types holds any entry whose iconFlag differs from the value
 * that matches the icon sizes MotionTypeManager reports as supported.
 */
package com.vallelia.life.util

import com.vallelia.life.bean.MotionTypeBean
import com.vallelia.life.data.cache.MotionTypeManager

/**
 * Both support flags are read once, before the loop. The expected flag is 15 when both are
 * supported, 11 for X only, 7 for middle only and 3 otherwise. An empty list returns false.
 * Example: with both supported, flags [15, 11] return true, because 11 differs from 15.
 */
fun ArrayList<MotionTypeBean>.requireIcon(): Boolean {
    val supportMiddleIcon = MotionTypeManager.isSupportMiddleIcon()
    val supportXIcon = MotionTypeManager.isSupportXIcon()
    return any {
        when {
            supportXIcon && supportMiddleIcon -> {
                 it.iconFlag != 15
            }
            supportXIcon -> {
                 it.iconFlag != 11
            }
            supportMiddleIcon -> {
                 it.iconFlag != 7
            }
            else -> {
                //小图标
                 it.iconFlag != 3
            }
        }
    }
}
