package com.vallelia.life.data.cache.listener

/**
 * 描述： 语言切换回调
 */
interface OnLanguageChangedListener {
    /**
     * Called with the new language as an int code.
     */
    fun onLanguageChanged(language: Int)
}
