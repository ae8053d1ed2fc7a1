package com.vallelia.life.module.home.pressure.detail.vertical

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.HistogramData
import com.vallelia.life.module.home.printAndSave
import kotlin.jvm.internal.Ref

/**
 * 计算此前14天数据
 */
internal fun calculatePastFourteenDaysChartData(farthestTotalPressure:Ref.IntRef,
                                                farthestDataCount:Ref.IntRef,
                                                closerTotalPressure:Ref.IntRef,
                                                closerDataCount:Ref.IntRef,
                                                presenter:PresureDetailPresenter,
                                                farthestChartList:MutableList<HistogramData>,
                                                farLabels:MutableList<String>,
                                                dateList:MutableList<String>,
                                                closerChartList:MutableList<HistogramData>,
                                                closeLabels:MutableList<String>){
    "总压力和平均数${farthestTotalPressure.element}-${farthestDataCount.element}".printAndSave()
    "总压力和平均数${closerTotalPressure.element}-${closerDataCount.element}".printAndSave()

    // Average over the older week; a zero count gives 0 instead of a float divide-by-zero (NaN).
    // Example: total 150 over 3 readings gives 50.0.
    val farthest =
        if(farthestDataCount.element == 0){
            0f
        }else{
            farthestTotalPressure.element.toFloat() / farthestDataCount.element
        }

    // Same rule for the newer week, so an empty week averages 0 and compares as such.
    val closer = if(closerDataCount.element == 0){
        0f
    }else{
        closerTotalPressure.element.toFloat() / closerDataCount.element
    }

    presenter.mView.updateFourteenChartVisibility(true)

    // The indices assume dateList holds 14 dates, oldest first: 0..6 label the older week and
    // 7..13 the newer one. A shorter list throws IndexOutOfBoundsException.
    presenter.mView.updateFourteenFarthestData(farthest.toInt(), farthestChartList, farLabels,
        presenter.getPast14DateArea(dateList[0],dateList[6]))
    presenter.mView.updateFourteenCloserData(closer.toInt(), closerChartList, closeLabels,
        presenter.getPast14DateArea(dateList[7],dateList[13]))
    // The comparison uses the float averages, not the truncated ints shown. So 50.4 and 50.2
    // display as equal, yet still pick the "closer is higher" text.
    if(closer > farthest){
        LanguageUtil.getLanguageText(R.string.key_3433).apply {
            presenter.mView.updateFourteenCompareComment(this)
        }
    }else if(farthest == closer){
        LanguageUtil.getLanguageText(R.string.key_3435).apply {
            presenter.mView.updateFourteenCompareComment(this)
        }
    }else{
        LanguageUtil.getLanguageText(R.string.key_3434).apply {
            presenter.mView.updateFourteenCompareComment(this)
        }
    }

}
