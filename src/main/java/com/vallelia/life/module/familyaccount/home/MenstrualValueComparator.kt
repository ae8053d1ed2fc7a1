package com.vallelia.life.module.familyaccount.home

/**
 * Sorts lists descending by their first element.
 */
class MenstrualValueComparator<T> : Comparator<List<Int>> {
    /**
     * Arguments are swapped so larger first elements sort first; an empty list throws
     * NoSuchElementException. The type parameter T is unused.
     */
    override fun compare(o: List<Int>, o1: List<Int>): Int {
        return compareValues(o1.first(), o.first())
    }
}
