package com.vallelia.life.module.home.trend

import kotlin.comparisons.compareValues

/**
 * Arguments are swapped, so higher orderNum sorts first.
 */
class TrendOrderNumComparatorSecond<T> : Comparator<TrendAdapter.ItemBean> {
    override fun compare(o1: TrendAdapter.ItemBean, o2: TrendAdapter.ItemBean): Int {
        return compareValues(o2.orderNum, o1.orderNum)
    }
}
