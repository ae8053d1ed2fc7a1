package com.vallelia.life.ble.sync

/**
 * Ascending int order; negative, zero and positive results follow compareValues.
 */
class DayHRVV3Comparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
