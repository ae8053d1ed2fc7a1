package com.vallelia.life.bean

import java.io.Serializable

/**
 * A city of the watch's world clock: its name, the letter it is listed under, and its time zone
 * as minutes from UTC.
 */
data class WorldTimeCity(
    var cityName: String? = null,
    var character: String? = null,
    var offsetMinutes: Int = 0
) : Serializable
