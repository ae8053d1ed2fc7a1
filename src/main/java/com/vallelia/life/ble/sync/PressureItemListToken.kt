package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Nested integer list token for Gson parsing.
 */
class PressureItemListToken : TypeToken<List<List<Int>>>()
