package com.vallelia.life.ble.sync

/**
 * Plain ascending int order; equal values compare as zero, so a stable sort keeps their input
 * order.
 */
class BodyPowerV3Comparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
