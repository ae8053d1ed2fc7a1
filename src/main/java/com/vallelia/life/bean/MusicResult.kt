package com.vallelia.life.bean

/**
 * The end of a transfer of music to the watch: whether all went, how many went and how many failed.
 */
data class MusicResult(val success: Boolean, val successCount: Int, val failedCount: Int)
