package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Gson token for a list of primitive long arrays, one array per element.
 */
class DayHeartRateNoticeChildItemListToken : TypeToken<List<LongArray>>()
