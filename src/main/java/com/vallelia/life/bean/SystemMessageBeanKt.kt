package com.vallelia.life.bean

/**
 * Urgency markers compared as plain strings; spelling and case must match exactly.
 */
const val URGENT_MESSAGE:String = "URGENT"
const val NON_URGENT_MESSAGE = "NON_URGENT"
