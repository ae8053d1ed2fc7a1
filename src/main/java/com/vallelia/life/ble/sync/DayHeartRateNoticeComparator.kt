package com.vallelia.life.ble.sync

/**
 * Ascending order for Long values, avoiding overflow that subtraction-based comparison would risk.
 */
class DayHeartRateNoticeComparator : Comparator<Long> {
    override fun compare(o1: Long, o2: Long): Int {
        return compareValues(o1, o2)
    }
}
