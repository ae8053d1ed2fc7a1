package com.vallelia.life.ble.sync

/**
 * Ascending natural order for ints, identical to the numbered variants below.
 */
class DayHeartRateV3Comparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
