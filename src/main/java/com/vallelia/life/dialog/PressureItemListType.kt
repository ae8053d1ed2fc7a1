package com.vallelia.life.dialog

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the stored item list, needed because List<IntArray> loses its element type
 * at runtime.
 */
internal class PressureItemListType : TypeToken<List<@JvmSuppressWildcards IntArray>>() {
}
