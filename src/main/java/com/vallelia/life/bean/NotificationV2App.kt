package com.vallelia.life.bean

/**
 * An app whose notifications may go to the watch, as the notification screen lists it: its key
 * name (such as "WhatsApp"), its package, whether its switch is on, and whether the row shows
 * (the app is installed).
 */
data class NotificationV2App(
    var name: String,
    var packageName: String? = null,
    var isState: Boolean = false,
    var isShow: Boolean = true
)
