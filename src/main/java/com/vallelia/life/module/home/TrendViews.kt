/*
 * Sorts home page trend results and passes trend card views to the presenter's view. One
 * comparator ranks results by how far the recent average moved from the past average. The other
 * ranks them by a generation timestamp looked up per data type. Both put the largest value first.
 */
package com.vallelia.life.module.home

import android.view.View
import com.vallelia.life.module.home.trend.TreedResult

/**
 * A trend card of the home page, as HomeFragmentPresenter.createTreedView makes it.
 */
typealias TreedView = View

/**
 * Orders trend results by the size of their change, the largest first.
 */
class TrendDescendingComparator : Comparator<TreedResult> {
    /**
     * The arguments are swapped so that the larger change sorts first.
     */
    override fun compare(first: TreedResult, second: TreedResult): Int =
        change(second).compareTo(change(first))

    private fun change(result: TreedResult): Float {
        val recent = result.recentDataMap.values
        val past = result.pastDataMap.values
        // The average is the sum of values over the sum of counts, not the mean of per-entry
        // averages. For example, entries (10, count 2) and (20, count 3) give 30/5 = 6. An empty
        // map counts as 0.
        val recentAvg = if (recent.isEmpty()) 0f else recent.sumOf { it.value }.toFloat() / recent.sumOf { it.count }
        val pastAvg = if (past.isEmpty()) 0f else past.sumOf { it.value }.toFloat() / past.sumOf { it.count }
        // This is an absolute difference, so a drop ranks the same as a rise of equal size.
        return kotlin.math.abs(recentAvg - pastAvg)
    }
}

/**
 * Orders trend results by when their trend was generated, the latest first.
 */
class TrendMapComparator(private val generateTimeStampMap: Map<Int, Long>) : Comparator<TreedResult> {
    override fun compare(first: TreedResult, second: TreedResult): Int =
        (generateTimeStampMap[second.dataType] ?: 0L).compareTo(generateTimeStampMap[first.dataType] ?: 0L)
}

/**
 * Shows the trend cards on the home page.
 */
fun updateTrendViews(presenter: HomeFragmentPresenter, treedViewList: List<TreedView>) {
    // Nothing happens when the presenter currently has no view.
    presenter.view?.onRecentTreedChanged(treedViewList)
}

/**
 * The home page has no trend to show.
 */
fun showEmptyTrend(presenter: HomeFragmentPresenter) {
    updateTrendViews(presenter, emptyList())
}
