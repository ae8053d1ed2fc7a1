package com.vallelia.life.module.home.pressure.detail.vertical

/**
 * 读取本地月数据
 */
internal fun readLocalMonthData(size:Int, presenter:PresureDetailPresenter, showChartAnimator:Boolean){
    // Size is the count of rows read; zero reports a load failure instead of showing an empty
    // chart.
    if (size > 0 ) {
        // Sort points by x so the month chart draws in order; a single point needs no sort.
        if(presenter.mChartList.size > 1) {
            presenter.mChartList.sortBy { it.x }
        }
        presenter.mView.onLoadSuccessByMonth(showChartAnimator, presenter.mChartList)
    }else {
        presenter.mView.onDetailLoadFailed()
    }
}
