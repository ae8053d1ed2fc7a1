package com.vallelia.life.module.home.bodyelectricity

import com.vallelia.life.database.model.BodyElectricityInfo

suspend fun BodyElectricityDetailPresenter.notifyDayChartLoaded(
    dateDesc: String?,
    rawData: MutableList<IntArray>?,
    data: BodyElectricityInfo
) {
    // Nothing reaches the view when dateDesc is null; otherwise rawData must be non-null or the !!
    // throws.
    if (dateDesc != null) {
        mView.onLoadDayChartSuccess(
            getBodyElectricityDayChartInfoList(rawData!!, data.offsetStartTime),
            getBodyElectricityDayBarChartInfoList(rawData, data.offsetStartTime), dateDesc
        )
    }
}
