package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Gson type capture for a flat integer list; element values are not range checked here.
 */
class DayCalorieActivityListToken : TypeToken<List<Int>>()
