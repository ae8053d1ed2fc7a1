package com.vallelia.life.module.sport.history.detail

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.database.model.SportHealth

/**
 * Shows the step frequency section and fills average, max and axis labels; a null entry list
 * leaves the chart data unchanged.
 */
internal fun SportHistoryDetailNewPresenter.showSportStepFrequency(
    data: SportHealth,
    xStepLabelList: List<String>,
    yStepLabelList: List<String>,
    entryStep: List<BaseCharBean>?
) {
    getView().showSportItemFrequency(true)
    getView().setStepFrequencyAvg(data.stepRate.toString())
    getView().setStepFrequencyMax(data.stepRateMax.toString())
    getView().setXStepLabelList(xStepLabelList)
    getView().setYStepLabelList(yStepLabelList)
    entryStep?.let { getView().setStepFrequencyList(it) }
}
