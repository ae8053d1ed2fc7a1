package com.vallelia.life.module.home.breatherate

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for deserializing nested integer lists, keeping the generic type at runtime.
 */
class BreatheRateDayItemListToken internal constructor() : TypeToken<List<List<Int>>>()
