package com.vallelia.life.module.sport.sportlist

class DayGroupIndexComparator<T> : Comparator<SportListGroupAdapter.GroupData> {
    override fun compare(o1: SportListGroupAdapter.GroupData, o2: SportListGroupAdapter.GroupData): Int {
        // Arguments are swapped so groups sort by index in descending order.
        return compareValues(o2.index, o1.index)
    }
}
