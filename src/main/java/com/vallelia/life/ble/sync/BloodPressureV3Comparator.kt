package com.vallelia.life.ble.sync

/**
 * Orders ints ascending via compareValues, so sorting with it gives smallest first and equal
 * values tie.
 */
class BloodPressureV3Comparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(o1, o2)
    }
}
