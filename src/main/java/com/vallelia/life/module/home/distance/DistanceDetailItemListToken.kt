package com.vallelia.life.module.home.distance

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic type List<Int>, which is lost to erasure without a TypeToken subclass.
 */
internal open class DistanceDetailItemListToken : TypeToken<List<Int>>()
