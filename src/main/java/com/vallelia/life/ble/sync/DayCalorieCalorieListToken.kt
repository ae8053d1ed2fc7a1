package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Same flat List<Int> capture as the other day tokens, kept separate per field.
 */
class DayCalorieCalorieListToken : TypeToken<List<Int>>()
