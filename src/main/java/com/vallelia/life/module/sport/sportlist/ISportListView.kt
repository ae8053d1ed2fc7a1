package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog

interface ISportListView : IBaseView {

    fun startLoadData()
    fun dataLoadSuccess()
    fun onHistoryLoading()
    fun onHistoryLoadFailed()
    fun onHistoryLoadComplete()
    fun refreshCalenderDateArea(dateArea: String)
    fun refreshDateTypeDesc(dateTypeDesc: String)
    /**
     * groupValueIndex and childValueIndex pick which valueList entry each row displays, matching
     * SportDataType ordinals for children.
     */
    fun refreshSportList(
        it: List<SportListGroupAdapter.GroupData>,
        groupValueIndex: Int,
        childValueIndex: Int
    )

    fun refreshSportTypeList(typeList: List<SportTypeSelectedDialog.ItemBean>)
    fun refreshSportDataType(typeList: List<SportListActivity.SportType>)
    fun refreshChart(it: List<SportListPresenter.ChartData>)
    /**
     * Prepends earlier chart points without replacing the loaded ones, unlike refreshChart.
     */
    fun appendChartBefore(it: List<SportListPresenter.ChartData>)
    fun appendChartAfter(it: List<SportListPresenter.ChartData>)
    /**
     * Sets the visible x-axis range, given as floats.
     */
    fun refreshChartBaseData(minXAxis: Float, maxXAxis: Float)
}
