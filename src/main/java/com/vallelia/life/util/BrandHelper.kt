/*
 * Tells which kind of brand style a type string names, and finds an icon resource from its name.
 */
package com.vallelia.life.util

import android.content.Context

/**
 * A brand style is a pair {type, value}: "Color" with a colour such as "#F2F3F6", "Icon" with the
 * name of a drawable or mipmap, or "String" with a text.
 */
fun isColor(type: String?): Boolean = "Color" == type

/**
 * The literal comes first in each comparison, so a null type gives false.
 */
fun isIcon(type: String?): Boolean = "Icon" == type

fun isString(type: String?): Boolean = "String" == type

/**
 * The drawable, else the mipmap, of this name; 0 when the app has none.
 */
fun getIconResId(context: Context, name: String?): Int {
    if (name.isNullOrEmpty()) {
        return 0
    }
    val resources = context.resources
    val id = resources.getIdentifier(name, "drawable", context.packageName)
    // getIdentifier returns 0 when nothing matches, so the mipmap is tried only after the drawable
    // lookup fails.
    return if (id != 0) id else resources.getIdentifier(name, "mipmap", context.packageName)
}
