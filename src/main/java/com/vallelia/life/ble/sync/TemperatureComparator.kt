package com.vallelia.life.ble.sync

/**
 * Ascending natural int order via compareValues.
 */
class TemperatureComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
