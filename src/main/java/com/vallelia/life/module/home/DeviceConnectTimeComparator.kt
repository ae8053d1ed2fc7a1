package com.vallelia.life.module.home

import com.vallelia.life.database.model.FamilyAccountDevice
import kotlin.comparisons.compareValues

/**
 * Sorts by deviceConnectTimeStamp ascending, oldest connection first; compareValues orders null
 * timestamps before any value.
 */
internal class DeviceConnectTimeComparator : Comparator<FamilyAccountDevice> {

    override fun compare(o1: FamilyAccountDevice, o2: FamilyAccountDevice): Int {
        return compareValues(o1.deviceConnectTimeStamp, o2.deviceConnectTimeStamp)
    }
}
