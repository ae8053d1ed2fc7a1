/*
 * Turns the JSON text kept in stored health records back into lists: a day's hourly walk values as
 * floats, padded to 24 on request, and a night's sleep as HealthSleepItem objects. Both functions
 * parse with a new Gson on each call. When the text is missing, JSON null or malformed, they
 * answer with null or an empty list instead of throwing.
 */
package com.vallelia.life.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.ble.data.manage.database.HealthSleepItem
import com.vallelia.life.database.model.WalkDayData

/**
 * Reading of stored health records.
 */
object HealthDataUtil {

    /**
     * The walk of each hour of the day of [data] (its items, a JSON list of numbers); with
     * [fillDay] the list has the 24 hours, missing ones 0. Null when the record has no items.
     */
    @JvmStatic
    fun formatWalkItems(data: WalkDayData, fillDay: Boolean): List<Float>? {
        val items = data.items
        if (items.isNullOrEmpty()) return null
        val values: List<Number> = try {
            // Gson gives null for the text null. That case and any parse exception end the same
            // way as an empty record, so callers only need to test for null.
            Gson().fromJson(items, object : TypeToken<List<Number>>() {}.type) ?: return null
        } catch (e: Exception) {
            return null
        }
        // Number takes integers and decimals alike, so toFloat turns [120, 35.5] into [120.0,
        // 35.5].
        val hours = values.map { it.toFloat() }.toMutableList()
        if (fillDay) {
            // This only pads and never trims: 5 hours become 24 with 19 zeros after them, while a
            // list of 30 values stays 30 long.
            while (hours.size < 24) hours.add(0f)
        }
        return hours
    }

    /**
     * The segments of a stored night's sleep: its items are a JSON list of [offsetMinute,
     * sleepStatus] pairs, as the sync stores them. Empty when there are none or they can't be read.
     */
    @JvmStatic
    fun formatSleepItems(items: String?): List<HealthSleepItem> {
        if (items.isNullOrEmpty()) return emptyList()
        val pairs: List<IntArray> = try {
            Gson().fromJson(items, object : TypeToken<List<IntArray>>() {}.type) ?: return emptyList()
        } catch (e: Exception) {
            return emptyList()
        }
        // A pair with fewer than two numbers is dropped instead of failing the whole list, and any
        // numbers after the second are ignored.
        return pairs.filter { it.size >= 2 }.map { pair ->
            HealthSleepItem().also {
                it.offsetMinute = pair[0]
                it.sleepStatus = pair[1]
            }
        }
    }
}
