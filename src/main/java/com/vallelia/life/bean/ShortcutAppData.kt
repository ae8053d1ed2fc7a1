package com.vallelia.life.bean

/**
 * An app of the watch's shortcut menu: its type on the watch and its name.
 */
data class ShortcutAppData(var type: Int = 0, var name: String? = null)
