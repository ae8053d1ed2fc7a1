package com.vallelia.life.module.sport.bean

/**
 * One split of a workout's track: the metres it covers (a whole kilometre or mile, less for the
 * last one) and the seconds it took.
 */
class HistoryRecordDetailsData(val distance: Int, val seconds: Int)
