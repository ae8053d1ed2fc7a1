package com.vallelia.life.data.cache

/**
 * An entry of the shortcut list and whether it is on the watch's menu.
 */
data class ShortcutAppWrapper<T>(var data: T, var selected: Boolean = false)
