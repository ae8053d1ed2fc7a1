package com.vallelia.life.ble.sync

/**
 * Ascending natural int order; behaves exactly like the other int comparators in this package.
 */
class BreatheRateComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
