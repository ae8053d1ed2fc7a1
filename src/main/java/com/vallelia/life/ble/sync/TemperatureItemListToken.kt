package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Nested integer list token so Gson keeps inner element types.
 */
class TemperatureItemListToken : TypeToken<List<List<Int>>>()
