package com.vallelia.life.util

import com.vallelia.common.utils.LanguageUtil

/**
 * The text of a key in the app's current language, as LanguageUtil gives it.
 */
fun getLanguageText(resId: Int): String = LanguageUtil.getLanguageText(resId)
