package com.vallelia.life.module.home.rate.horizontal

import android.text.TextUtils
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.HeartItemBean
import com.vallelia.life.database.model.ServerHeartRateDayData
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailPresenter
import com.vallelia.life.util.GreenDaoUtil
import kotlin.math.max

/**
 * Shows one hour of a day's heart-rate samples as a chart, with the x axis in 5-second slots
 * (1..720 over 3600 seconds) and y limited to 20..220.
 */
class RateDetailHorizontalPresenter : BaseDetailPresenter<RateDetailHorizontalView>() {
    var mHour: Int = -1//第几个小时
    /**
     * Labels at the quarters of the selected hour. With mHour 23 the last label reads "24:00".
     */
    override fun getBottomLabeList(): MutableList<String> = mutableListOf(
            "%02d:00".format(mHour),
            "%02d:15".format(mHour),
            "%02d:30".format(mHour),
            "%02d:45".format(mHour),
            "%02d:00".format(mHour + 1)
        )
    val defaultBottomLabeList: List<String>
        get() = listOf<String>("00:00", "00:15", "00:30", "00:45", "01:00")
    val leftLabelList: List<String>
        get() = listOf("20", "70", "120", "170", "220")

    override fun onTypeChanged() {
        super.onTypeChanged()
        mHour = -1
    }

    override fun readDataFromLocal() {
        view?.updateXMinValue(1)
        view?.updateXMaxValue(720)
        view?.updateYMinValue(20)
        view?.updateYMaxValue(220)
        var heartRate = GreenDaoUtil.getHeartRateDailyDataByDate(getUserId(), mDate)
        if (isvalidHeartRate(heartRate) && !heartRate?.items.isNullOrEmpty()) {
            // Keeps an hour the user already picked. onTypeChanged resets it to -1 so that the
            // latest hour with data is chosen again.
            if (mHour < 0) {
                mHour = caluteNearestDataHour(heartRate!!)//找到最新的有数据的小时
            }
            if (mHour < 0) {
                mHour = 0
            }
            view?.updateHour(mHour)
            val heartRateList = caluteDayHeartRate(heartRate!!)
            if (!heartRateList.isNullOrEmpty()) {
                view?.onGetCubicDataSuccess(heartRateList)
            } else {
                view?.onGetDataFailed()
            }
        } else {
            view?.onGetDataFailed()
        }
    }

    open val rateMaxValue: Int
        get() = 220

    open val rateMinValue: Int
        get() = 20

    fun caluteNearestDataHour(dayData: ServerHeartRateDayData): Int {
        val heartRateList = parseItems(dayData.items)
        // -1 when no valid value exists, so no offset is summed
        var lastIndexItem = -1
        if (!heartRateList.isNullOrEmpty()) {
            // Scans backward for the last sample in 20..220, then adds up the offsets up to it to
            // get that sample's time of day.
            for (i in heartRateList.size - 1 downTo 0) {
                var dailyBean = heartRateList!![i]
                if (dailyBean != null && dailyBean.hrValue in 20..220) {
                    lastIndexItem = i
                    break
                }
            }
            var tmpTime = 0;
            for (i in 0..lastIndexItem) {
                var dailyBean = heartRateList!![i]
                tmpTime = tmpTime + dailyBean.offset
            }
            // Seconds to whole hours: 5400 seconds gives hour 1.
            return tmpTime / 60 / 60
        }
        return 0
    }

    private fun caluteDayHeartRate(dayData: ServerHeartRateDayData): MutableList<BaseCharBean>? {
        val heartRateList = parseItems(dayData.items)
        if (!heartRateList.isNullOrEmpty()) {
            var tmpMaxValue = 0
            var lastUpdateTime = 0
            var lastValidTime = 0
            var tmpTime = 0;
            var resultList = mutableListOf<BaseCharBean>()
            for (dailyBean in heartRateList) {
                tmpTime += dailyBean.offset
                // Offsets are deltas, so the running total is still added for samples outside the
                // hour. Skipping them only stops them from being plotted.
                if (tmpTime < mHour * 60 * 60) {
                    continue
                }
                if (tmpTime > (mHour + 1) * 60 * 60) {
                    continue
                }
                // The running total has passed the end of the day, so nothing later belongs to
                // this chart.
                if ((tmpTime / 60 / 60) >= 24) {
                    tmpTime -= dailyBean.offset
                    break;
                }
                if (dailyBean.hrValue in 20..220) {
                    tmpMaxValue = max(tmpMaxValue, dailyBean.hrValue)
                    lastValidTime = tmpTime
                    // Collapses samples into one point per window of at least 5 seconds and keeps
                    // the peak of that window. The list stays sorted by time.
                    if (tmpTime - lastUpdateTime >= 5) {
                        if (tmpMaxValue > 0) {
                            resultList.add(
                                BaseCharBean(
                                    ((tmpTime - mHour * 60 * 60) / 5 + (if (((tmpTime - mHour * 60 * 60) % 5) > 0) 1 else 0)),
                                    tmpMaxValue.toFloat(),
                                    tmpTime,
                                    tmpMaxValue.toFloat()
                                )
                            )
                        }
                        lastUpdateTime = tmpTime
                        tmpMaxValue = 0
                    }
                }
            }
            // Flushes the peak collected since the last emitted point, so the hour's trailing
            // samples are not dropped.
            if (tmpMaxValue > 0) {
                resultList.add(
                    BaseCharBean(
                        (((lastValidTime - mHour * 60 * 60) / 5) + (if (((lastValidTime - mHour * 60 * 60) % 5) > 0) 1 else 0)),
                        tmpMaxValue.toFloat(),
                        lastValidTime,
                        tmpMaxValue.toFloat()
                    )
                )
            }
            return resultList
        }
        return null
    }

    /**
     * 同步保存的心率明细：每项是[心率, 距上一项的秒数]
     */
    private fun parseItems(items: String?): List<HeartItemBean>? = try {
        GsonUtil.analysisJsonArrayToList(items, Array<IntArray>::class.java).filter { it.size >= 2 }.map { HeartItemBean(it[0], it[1]) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun isvalidHeartRate(heartRate: ServerHeartRateDayData?): Boolean {
        if (heartRate == null) {
            return false
        }
        if (TextUtils.isEmpty(heartRate.date)) {
            return false
        }
        // A day whose summary max, min or avg is outside rateMinValue..rateMaxValue is treated as
        // having no data.
        return heartRate.maxValue <= rateMaxValue && heartRate.maxValue >= rateMinValue && heartRate.minValue <= rateMaxValue && heartRate.minValue >= rateMinValue && heartRate.avgValue <= rateMaxValue && heartRate.avgValue >= rateMinValue
    }
}
