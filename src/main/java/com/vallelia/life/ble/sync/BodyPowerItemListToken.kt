package com.vallelia.life.ble.sync

import com.google.gson.reflect.TypeToken
import com.vallelia.ble.data.manage.database.HealthBodyPower

/**
 * Subclassed so Gson can read the generic element type at runtime, which a plain class literal
 * would lose.
 */
class BodyPowerItemListToken : TypeToken<List<HealthBodyPower.BodyPowerItem>>()
