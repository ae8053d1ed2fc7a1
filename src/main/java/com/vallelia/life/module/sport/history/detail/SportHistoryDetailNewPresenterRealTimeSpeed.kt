package com.vallelia.life.module.sport.history.detail

import com.vallelia.life.bean.BaseCharBean

internal fun SportHistoryDetailNewPresenter.setRealTimeSpeedIcon( avgSpeed: String, steMaxSpeed: String, xLabelList: MutableList<String>, yLabelList: MutableList<String>, yLabelDataList: MutableList<BaseCharBean>?) {
    // Unlike the pace version, this does not check isAttachView before calling the view.
    view.showSportItemRealTimeSpeed(true)
    view.setSportItemRealSpeedAverage(avgSpeed)
    view.setSportItemSpeedFaster(steMaxSpeed)
    view.setXSpeedLabelList(xLabelList)
    view.setYSpeedLabelList(yLabelList)
    // A null list skips only the speed frequency chart.
    yLabelDataList?.let {
        view.setSpeedFrequencyList(it)
    }
}
