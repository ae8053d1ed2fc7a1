/*
 * Gives the default locale's language, the native name for a watch language code, and the web-page
 * code, which is the given code unchanged.
 */
package com.vallelia.life.constants

import java.util.Locale

/**
 * Language codes: the phone's language, and the code that the health web pages take for it.
 */
object LanguageCodeHelper {

    /** The phone's language, such as "zh", "en" or "de". */
    @JvmStatic
    fun getDeviceLanguageCode(): String = Locale.getDefault().language

    /**
     * The watch's languages by their code (Units.language), each as a language tag.
     */
    private val DEVICE_LANGUAGES = arrayOf(
        "", "zh", "en", "fr", "de", "it", "es", "ja", "pt", "ru", "ko"
    )

    /** The name of a watch language in that language itself, or "" for a code not known. */
    @JvmStatic
    fun formatLanguageCode2Name(code: Int): String {
        // Index 0 holds an empty tag and is refused along with everything past the end; code 4 is
        // "de", named "Deutsch".
        if (code <= 0 || code >= DEVICE_LANGUAGES.size) return ""
        val locale = Locale.forLanguageTag(DEVICE_LANGUAGES[code])
        return locale.getDisplayName(locale)
    }

    /** The web pages take the language's own code. */
    @JvmStatic
    fun getLanguageHealthCodeByDeviceCode(deviceCode: String?): String? = deviceCode
}
