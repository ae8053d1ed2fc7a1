package com.vallelia.life.module.home.rate.vertical

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Rounds both averages half up before display, e.g. 62.5 becomes 63.
 */
private suspend fun refreshAvgValue(
    presenter: RateDetailPresenter,
    silentValue: Ref.FloatRef,
    sleepRateValue: Ref.FloatRef
) {
    presenter.mView.refreshAvgValue(
        silentValue.element.roundToInt(),
        sleepRateValue.element.roundToInt()
    )
}
