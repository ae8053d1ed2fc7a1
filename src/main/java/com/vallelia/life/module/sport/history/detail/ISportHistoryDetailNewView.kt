/*
 * Each chart section follows one pattern, set by separate calls: a visibility switch, two summary
 * texts, the x and y label lists, then the points. Heart rate is the exception and arrives in a
 * single call with no visibility flag. The km splits come through setKmSpace or setKmSpeed
 * together with the unit text to show.
 */
package com.vallelia.life.module.sport.history.detail

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.sport.history.KmProgress

/**
 * The workout detail's sections, each filled by SportHistoryDetailNewPresenter: the record, its
 * track, the splits, and the pace, speed, heart-rate and step-frequency charts.
 */
interface ISportHistoryDetailNewView : IBaseView {
    fun showSportInfo(data: SportHealth)
    fun showTrack(track: List<LatLngBean>)

    fun setKmSpace(kmProgresses: List<KmProgress>, unit: String)
    fun setKmSpeed(kmProgresses: List<KmProgress>, unit: String)

    fun showSportItemRealPace(isVisible: Boolean)
    fun setSportItemPaceAverage(avgPace: String)
    fun setSportItemPaceFaster(maxPace: String)
    fun setXPaceLabelList(xLabelList: List<String>)
    fun setYPaceLabelList(yLabelList: List<String>)
    fun setPaceFrequencyList(list: List<BaseCharBean>)

    fun showSportItemRealTimeSpeed(isVisible: Boolean)
    fun setSportItemRealSpeedAverage(avgSpeed: String)
    fun setSportItemSpeedFaster(maxSpeed: String)
    fun setXSpeedLabelList(xLabelList: List<String>)
    fun setYSpeedLabelList(yLabelList: List<String>)
    fun setSpeedFrequencyList(list: List<BaseCharBean>)

    /**
     * Takes all five heart-rate values at once, so they cannot arrive out of step with each other.
     */
    fun showSportItemHeartRate(avg: String, max: String, xLabelList: List<String>, yLabelList: List<String>, list: List<BaseCharBean>)

    fun showSportItemFrequency(isVisible: Boolean)
    fun setStepFrequencyAvg(avg: String)
    fun setStepFrequencyMax(max: String)
    fun setXStepLabelList(xLabelList: List<String>)
    fun setYStepLabelList(yLabelList: List<String>)
    fun setStepFrequencyList(list: List<BaseCharBean>)
}
