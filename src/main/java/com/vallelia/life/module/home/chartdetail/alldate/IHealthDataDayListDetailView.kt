package com.vallelia.life.module.home.chartdetail.alldate

import com.vallelia.life.base.IBaseView

/**
 * View callbacks for the day-list detail screen: title text and loaded rows.
 */
interface IHealthDataDayListDetailView: IBaseView{
    fun updateTitle(title: String?)
    fun onDataLoadSuccess(dataList: MutableList<ItemDetail>)
}
