package com.vallelia.life.bean

/**
 * A quick reply that the watch offers for messages: its id and its text.
 */
data class QuickMsgBean(var id: Int = 0, var msg: String? = null)
