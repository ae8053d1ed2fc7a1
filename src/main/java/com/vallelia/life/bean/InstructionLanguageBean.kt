package com.vallelia.life.bean

import java.io.Serializable

/**
 * Serializable, so it can be passed in a Bundle or Intent extra.
 */
data class InstructionLanguageBean(
    val deviceManualId: Long,
    val language: String,
    val name: String,
    val defaultLanguage: Boolean) : Serializable
