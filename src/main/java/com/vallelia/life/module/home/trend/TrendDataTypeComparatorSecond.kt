package com.vallelia.life.module.home.trend

import kotlin.comparisons.compareValues

/**
 * Sorts items by ascending dataType, the same order as the First variant.
 */
class TrendDataTypeComparatorSecond<T> : Comparator<TrendAdapter.ItemBean> {
    override fun compare(o1: TrendAdapter.ItemBean, o2: TrendAdapter.ItemBean): Int {
        return compareValues(o1.dataType, o2.dataType)
    }
}
