package com.vallelia.life.ble.sync

/**
 * Same ascending int order as the other heart rate comparators.
 */
class DayHeartRateV3Comparator3 : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
