package com.vallelia.life.module.home.calorie

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * All four type arguments are the same nullable list of nullable points, so callers must handle
 * null lists and null entries.
 */
interface ICalorieDetailView: IBaseDetailView<List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?, List<BarChartPoint?>?> {
    /**
     * targetCalorie is a raw Float, while targetCalorieLabel is its ready-made display text.
     */
    fun onAreaLoadSuccess(
        leftLabelList: List<String?>?, chartList: List<BarChartPoint?>?, totalValue: String?, avgValue: String?, unit: String?
        , targetCalorie: Float, targetCalorieLabel: String?, showAnimator: Boolean
    )

    fun onDayCalorieSuccess(
            leftLabelList: List<String?>?, chartList: List<BarChartPoint?>?, totalValue: String?, avgValue: String?, unit: String?, showAnimator: Boolean
    )

    /**
     * progress is an Int; enabled decides whether the target row reacts.
     */
    fun updateTarget(value: String?, unit: String?, progress: Int, enabled: Boolean)

    fun updateAllCalorie(show: Boolean, value: String?, unit: String?)
}
