package com.vallelia.life.bean

import java.io.Serializable

/**
 * Serializable so a dial entry can be passed between screens; size is a Long count.
 */
data class UsageDialBean(
    val id: Long,
    val imageUrl: String,
    val linkUrl: String,
    val otaFaceName: String,
    val size: Long
):Serializable
