package com.vallelia.life.util

import android.content.Context

/**
 * Reads the kind of a brand value that NewBrandUtil gives: its first entry names the kind
 * ("Color", "Icon" or "String").
 */
fun isColor(kind: String?): Boolean = kind == "Color"

fun isIcon(kind: String?): Boolean = kind == "Icon"

fun isString(kind: String?): Boolean = kind == "String"

/**
 * The picture of a brand icon by its name, among the app's mipmaps, then its drawables; 0 when
 * the app has none of that name.
 */
fun getIconResId(context: Context?, name: String?): Int {
    if (context == null || name.isNullOrEmpty()) return 0
    val mipmap = context.resources.getIdentifier(name, "mipmap", context.packageName)
    return if (mipmap != 0) mipmap else context.resources.getIdentifier(name, "drawable", context.packageName)
}
