package com.vallelia.life.module.home.sleep

import com.google.gson.reflect.TypeToken

/**
 * A subclass keeps List<List<Int>> visible to Gson at runtime, which erasure would otherwise hide.
 */
class BreatheRateAvgItemListType : TypeToken<List<List<Int>>>()
