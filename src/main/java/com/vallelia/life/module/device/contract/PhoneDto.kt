package com.vallelia.life.module.device.contract

/**
 * A contact of the phone as the contact screens list it: the name and the number.
 */
data class PhoneDto(var name: String? = null, var telPhone: String? = null)
