package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Gson token for nested integer rows; inner list length is not enforced.
 */
class DayHeartRateItemListToken : TypeToken<List<List<Int>>>()
