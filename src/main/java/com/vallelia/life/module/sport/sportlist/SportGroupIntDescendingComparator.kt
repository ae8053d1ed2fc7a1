package com.vallelia.life.module.sport.sportlist

class SportGroupIntDescendingComparator<T : Number> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Values are truncated to Int before comparing, so 2.3 and 2.9 compare as equal. The order
        // is descending.
        return compareValues(o2.toInt(), o1.toInt())
    }
}
