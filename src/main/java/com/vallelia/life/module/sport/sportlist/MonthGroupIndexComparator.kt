package com.vallelia.life.module.sport.sportlist

class MonthGroupIndexComparator<T> : Comparator<SportListGroupAdapter.GroupData> {
    override fun compare(o1: SportListGroupAdapter.GroupData, o2: SportListGroupAdapter.GroupData): Int {
        // Arguments are swapped so the highest month group index comes first.
        return compareValues(o2.index, o1.index)
    }
}
