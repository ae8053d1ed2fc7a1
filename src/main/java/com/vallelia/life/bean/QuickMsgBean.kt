package com.vallelia.life.bean

/**
 * A quick reply that the watch offers for a message: its id and its text.
 */
data class QuickMsgBean(val id: Int, val value: String) {
    /** The text, as the quick reply list shows it. */
    val msg: String get() = value
}
