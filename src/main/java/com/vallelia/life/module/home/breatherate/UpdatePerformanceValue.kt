package com.vallelia.life.module.home.breatherate

import kotlin.math.roundToInt

/**
 * The rounded average is passed next to the raw one, so 15.6 gives 16.
 */
internal fun BreatheRateDetailPresenter.updatePerformanceValue(
    dateDesc: String,
    avgShowValue: String,
    breathAvg: Float,
    breathText: String
) {
    mView.updateBreatheRatePerformance(
        dateDesc,
        avgShowValue,
        getBreatheRatePropertyList(breathAvg),
        breathAvg.roundToInt(),
        breathText
    )
}
