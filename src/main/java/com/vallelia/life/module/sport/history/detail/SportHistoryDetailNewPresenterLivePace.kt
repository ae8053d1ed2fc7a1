package com.vallelia.life.module.sport.history.detail

import com.vallelia.life.bean.BaseCharBean

internal  fun SportHistoryDetailNewPresenter.setLivePaceIcon( avgPace: String, strMaxPace: String, xLabelList: MutableList<String>, yLabelList: MutableList<String>, yLabelDataList: MutableList<BaseCharBean>?) {
    // Skipped when no view is attached, so nothing is shown for a detached screen.
    if (isAttachView) {
        view.showSportItemRealPace(true)
        view.setSportItemPaceAverage(avgPace)
        view.setSportItemPaceFaster(strMaxPace)
        view.setXPaceLabelList(xLabelList)
        view.setYPaceLabelList(yLabelList)
        // A null frequency list leaves the pace frequency chart unset while the labels still
        // update.
        yLabelDataList?.let {
            view.setPaceFrequencyList(it)
        }
    }

}
