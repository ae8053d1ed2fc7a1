package com.vallelia.life.module.home.hrv.presenter

/**
 * One abnormal reading: date is the display text, timeInMillis the instant used for sorting.
 */
data class HRVAbnormalBean(var value: Int, var date: String, var timeInMillis: Long)
