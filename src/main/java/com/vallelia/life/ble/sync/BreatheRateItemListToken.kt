package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Anonymous-style subclass keeps List<List<Int>> reified for Gson parsing of nested integer lists.
 */
class BreatheRateItemListToken : TypeToken<List<List<Int>>>()
