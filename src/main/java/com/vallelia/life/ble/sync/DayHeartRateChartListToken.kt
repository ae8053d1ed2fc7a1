package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Keeps nested integer list type reified so Gson builds List<List<Int>> rather than raw maps.
 */
class DayHeartRateChartListToken : TypeToken<List<List<Int>>>()
