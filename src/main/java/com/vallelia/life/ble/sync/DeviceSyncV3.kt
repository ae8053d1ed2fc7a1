package com.vallelia.life.ble.sync

/**
 * Source tag strings; compared as exact, case-sensitive text.
 */
val FROM_FIT = "FIT"

val FROM_PRO = "PRO"
