package com.vallelia.life.module.home.distance

import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic type List<List<Int>> for nested lists.
 */
internal open class DistanceDetailChartListToken : TypeToken<List<List<Int>>>()
