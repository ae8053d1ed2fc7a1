package com.vallelia.life.ble.sync

/**
 * Ascending int order; equal values return zero.
 */
class HealthSpO2Comparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
