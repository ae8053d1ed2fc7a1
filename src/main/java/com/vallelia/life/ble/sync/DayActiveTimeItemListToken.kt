package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Captures List<Int> for Gson, since erasure would otherwise yield untyped elements.
 */
class DayActiveTimeItemListToken : TypeToken<List<Int>>()
