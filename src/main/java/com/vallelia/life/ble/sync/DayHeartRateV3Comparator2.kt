package com.vallelia.life.ble.sync

/**
 * Same ascending int order as DayHeartRateV3Comparator.
 */
class DayHeartRateV3Comparator2 : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
