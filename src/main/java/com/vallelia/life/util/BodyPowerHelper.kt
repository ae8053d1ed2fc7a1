/*
 * Turns the server's number pairs into the app's stored JSON list of body power items.
 */
package com.vallelia.life.util

import com.vallelia.ble.data.manage.database.HealthBodyPower
import com.vallelia.common.utils.GsonUtil

/**
 * Body power (energy) values as the app keeps them: a JSON list of
 * [HealthBodyPower.BodyPowerItem] ({offset, value}).
 */
object BodyPowerHelper {

    /**
     * The server's items, pairs [offset, value] (quotes already dropped), as the app's JSON list of
     * items; text that is no list of pairs gives an empty list.
     */
    @JvmStatic
    fun convertHeartItems(items: String?): String {
        // A parse exception and a null result both end as an empty list, "[]".
        val pairs = try {
            GsonUtil.analysisJsonArrayToList(items, Array<IntArray>::class.java)
        } catch (e: Exception) {
            null
        }
        // Pairs with fewer than two numbers are skipped and numbers after the second are ignored:
        // [[0,35],[60]] gives one item with offset 0 and value 35.
        val list = pairs.orEmpty().filter { it != null && it.size >= 2 }.map {
            HealthBodyPower.BodyPowerItem().apply {
                offset = it[0]
                value = it[1]
            }
        }
        return GsonUtil.toJson(list)
    }
}
