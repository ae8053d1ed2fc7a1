package com.vallelia.life.constants

import java.util.Locale

/**
 * Language codes: the phone's language, and the code that the health web pages take for it.
 */
object LanguageCodeHelper {

    /** The phone's language, such as "zh", "en" or "de". */
    @JvmStatic
    fun getDeviceLanguageCode(): String = Locale.getDefault().language

    /** The web pages take the language's own code. */
    @JvmStatic
    fun getLanguageHealthCodeByDeviceCode(deviceCode: String?): String? = deviceCode
}
