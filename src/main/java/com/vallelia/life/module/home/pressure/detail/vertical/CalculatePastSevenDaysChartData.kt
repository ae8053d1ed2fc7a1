package com.vallelia.life.module.home.pressure.detail.vertical

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.enums.PressureAverageEnum
import kotlin.jvm.internal.Ref

/**
 * 计算过去7天的图表数据
 */
internal fun calculatePastSevenDaysChartData(totalPressure:Ref.IntRef,
                                             dataMap:Map<String,Int>,
                                             presenter:PresureDetailPresenter,
                                             avgs:MutableList<Int>,
                                             labels:MutableList<String>){
    // A total of zero or less hides the chart, which also keeps an empty map from reaching the
    // integer division.
    if (totalPressure.element > 0) {
        // Integer division truncates. Example: 250 over 3 days gives 83. The divisor is the number
        // of map entries, not the number of days with readings.
        val pressureAvg = totalPressure.element / dataMap.size
        // 压力等级: 1..4
        val pressureEnum = PressureAverageEnum.getPressureAjustEnumByValue(pressureAvg)
        // Any level outside 1..4 leaves the text empty, and the comment then formats with an empty
        // string.
        val pressureContent: String = when(pressureEnum){
            1 -> LanguageUtil.getLanguageText(R.string.key_9)
            2 -> LanguageUtil.getLanguageText(R.string.key_4748)
            3 -> LanguageUtil.getLanguageText(R.string.key_4749)
            4 -> LanguageUtil.getLanguageText(R.string.key_4750)
            else -> ""
        }
        val commentContent = LanguageUtil.getLanguageText(R.string.key_6553).format(pressureContent)
        presenter.mView.updateSevenChartVisibility(true)
        presenter.mView.updateSevenChartData(PressureWeekEvaluationBean(pressureAvg,pressureContent,avgs, labels))
        presenter.mView.updateSevenCompareComment(commentContent)
    } else {
        presenter.mView.updateSevenChartVisibility(false)
    }
}
