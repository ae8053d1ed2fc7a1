package com.vallelia.life.module.home.blood

import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView
import com.vallelia.life.module.home.rate.vertical.BaseChartData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData

/**
 * View contract for the blood-oxygen detail screen; all four chart slots of the base view carry
 * lists of BaseChartData.
 */
interface IBloodOxyDetailView
    :IBaseDetailView<List<BaseChartData>, List<BaseChartData>, List<BaseChartData>, List<BaseChartData>>
{
    val userId:Long
    fun updateSleepBloodOxyVisibility(visible:Boolean)
    fun switchNormalBloodOxy()
    fun switchSleepBloodOxy()
    // avgSleepBloodOxy arrives already as an Int, and leftLabelList supplies the axis labels for
    // the area chart.
    fun onLoadAreaChartSuccess(dataList: List<RateMulColorBarData>, avgSleepBloodOxy: Int,leftLabelList:List<String>)
    fun onGetDayBloodOxygen(value: Int)
    fun onRecentBloodOxygen(bloodOxyEvaluationBeans: List<BloodOxyEvaluationBean>)
    // weekDates holds the date labels that go with the fourteen-day beans.
    fun onLoad14DayBloodOxy(bloodOxyWeekEvaluationBeans: MutableList<BloodOxyWeekEvaluationBean>, evaluation: String, weekDates: List<String>)
    fun onLoad7DayBloodOxy(bloodOxyWeekEvaluationBean: BloodOxyWeekEvaluationBean, evaluation: String)
}
