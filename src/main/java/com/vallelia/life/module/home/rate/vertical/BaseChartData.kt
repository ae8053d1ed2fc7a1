package com.vallelia.life.module.home.rate.vertical

import com.vallelia.life.bean.BaseCharBean

/**
 * Carries no state of its own; it only adapts the constructor argument order to BaseCharBean,
 * which takes x and y before index.
 */
open class BaseChartData(index: Int, x: Float, y: Float = 0f,
                         actualValue: Float, hasEffect: Boolean) : BaseCharBean(x, y, index, actualValue, hasEffect) {
}
