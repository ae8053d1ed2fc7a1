package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Gson token producing a list of long arrays.
 */
class MaxOxyListToken : TypeToken<List<LongArray>>()
