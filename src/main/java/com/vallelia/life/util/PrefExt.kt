package com.vallelia.life.util

import com.gyf.cactus.sample.Preference
import com.vallelia.life.SolmeZaApp
import kotlin.reflect.jvm.jvmName

/**
 * Each preference is stored under the receiver class's JVM name, so two receiver classes never
 * share keys.
 */
inline fun <reified R, T> R.preference(defaultValue: T): Preference<T> =
    Preference(SolmeZaApp.getApp(), "", defaultValue, R::class.jvmName);
