package com.vallelia.life.module.home.chartdetail.horizontal

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.util.DateUtil

import java.util.Calendar
import java.util.Locale

class ChartDetailHorizontalPresenter : BasePresenter<ChartDetailHorizontalView>() {

    /**
     * Gives today plus the offset in days as "yyyy/M/d", e.g. offset -1 is yesterday.
     */
    fun caluteDateByOffset(dateOffset:Int):String{
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.add(Calendar.DATE, dateOffset)
        val date:String = DateUtil.format(calendar.time, "yyyy/M/d")
        return date
    }
}
