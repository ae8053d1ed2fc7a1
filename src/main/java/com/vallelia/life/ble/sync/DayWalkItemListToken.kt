package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Reified List<Int> for Gson parsing of walk items.
 */
class DayWalkItemListToken : TypeToken<List<Int>>()
