package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken

/**
 * Reified List<List<Int>> for Gson parsing of item values.
 */
class HealthSpO2ItemValueListToken : TypeToken<List<List<Int>>>()
