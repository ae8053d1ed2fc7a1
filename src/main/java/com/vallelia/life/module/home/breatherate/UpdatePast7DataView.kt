package com.vallelia.life.module.home.breatherate

import com.vallelia.life.customview.AmbientVolumePassedChartView

/**
 * The chart range runs from 0 to size - 1, so size 7 gives indices 0 to 6.
 */
internal fun BreatheRateDetailPresenter.updatePast7DataView(
    size: Int,
    labelList: List<Int>,
    summary: String,
    avg: Float,
    avgShowValue: String,
    chartList: List<AmbientVolumePassedChartView.ChartBean>,
    bottomDateList: List<String>
) {
    // An empty labelList makes first() throw, so callers must pass at least one label.
    mView.updatePast7Data(
        0, size - 1,
        labelList.first(),
        labelList.last(),
        summary,
        avg,
        avgShowValue,
        chartList,
        bottomDateList
    )
}
