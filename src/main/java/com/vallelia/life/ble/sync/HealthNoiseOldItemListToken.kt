package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Nested integer list token so Gson keeps inner list element types.
 */
class HealthNoiseOldItemListToken : TypeToken<List<List<Int>>>()
