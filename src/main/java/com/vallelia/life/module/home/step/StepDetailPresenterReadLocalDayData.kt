package com.vallelia.life.module.home.step

/**
 * 读取本地日数据的结果
 */
internal fun StepDetailPresenter.readLocalDayDataResult(
    showAnimation: Boolean,
    yAxisLabelList: MutableList<String>
) {
    // Passes the presenter's current mChartList.
    mView.onDayDataLoadSuccess(showAnimation, mChartList, yAxisLabelList)
}
