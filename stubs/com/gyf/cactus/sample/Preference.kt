// Stand-in for the Preference delegate of the Cactus keep-alive library's sample app, which no
// registry serves: a property delegate kept in the SharedPreferences file prefName.
package com.gyf.cactus.sample

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes the property under name (the property's own name when name is empty), with
 * the type of default: Long, String, Int, Boolean or Float.
 */
class Preference<T>(
    private val context: Context,
    private val name: String,
    private val default: T,
    private val prefName: String = "default"
) : ReadWriteProperty<Any?, T> {

    private val prefs by lazy { context.getSharedPreferences(prefName, Context.MODE_PRIVATE) }

    private fun key(property: KProperty<*>) = name.ifEmpty { property.name }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        when (default) {
            is Long -> getLong(key(property), default)
            is String -> getString(key(property), default)
            is Int -> getInt(key(property), default)
            is Boolean -> getBoolean(key(property), default)
            is Float -> getFloat(key(property), default)
            else -> throw IllegalArgumentException("This type can't be saved in preferences")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(key(property), value)
            is String -> putString(key(property), value)
            is Int -> putInt(key(property), value)
            is Boolean -> putBoolean(key(property), value)
            is Float -> putFloat(key(property), value)
            else -> throw IllegalArgumentException("This type can't be saved in preferences")
        }.apply()
    }
}
