package com.vallelia.life.module.sport.history.altitudenew

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.data.health.HealthRepository
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SportUnitUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class AltitudeNewPresenter : BasePresenter<IAltitudeNewView>() {

    /**
     * -1 marks "no sample seen yet"; convertGpsToAltitude relies on this sentinel.
     */
    private var mLowestAltitude = -1f
    private var mHighestAltitude = -1f

    private var mXMin = -1
    private var mXMax = -1

    fun refreshData(sportRecordId: Long) {
        // Reset on every refresh so the axis bounds are never carried over from an earlier record.
        mXMin = -1
        mXMax = -1
        val sportHealth = GreenDaoUtil.querySportHealth(sportRecordId)
        sportHealth?.let {
            mLowestAltitude = it.lowestAltitude.toFloat()
            mHighestAltitude = it.highestAltitude.toFloat()
            // This call overwrites the lowest and highest altitude with values from the GPS points
            // whenever any points exist.
            val sourceData = convertGpsToAltitude(it)
            if (sourceData.isEmpty()) {
                // With no usable samples the bounds become 0, so the Y labels fall back to
                // 0,1,2,3,4.
                mLowestAltitude = 0F
                mHighestAltitude = 0F
            }
            getView()?.setXlabelUnit(LanguageUtil.getLanguageText(R.string.key_5149))
            val swimYard = SportUnitUtil.isSwimYard()
            if (swimYard) {
                getView()?.setTitleUnit(LanguageUtil.getLanguageText(R.string.key_5140))
                getView()?.setAltitudeMinValue("${ SportUnitUtil.miToYard(mLowestAltitude)}")
                getView()?.setAltitudeMaxValue("${ SportUnitUtil.miToYard(mHighestAltitude)}")
                // Climb and decline are stored in tenths; 1234 becomes 123.
                getView()?.setUp(SportUnitUtil.miToYard(it.cumulativeClimb/10f).toFloat().roundToInt())
                getView()?.setDown(SportUnitUtil.miToYard(it.cumulativeDecline/10f).toFloat().roundToInt())
            } else {
                getView()?.setTitleUnit(LanguageUtil.getLanguageText(R.string.key_5137))
                getView()?.setAltitudeMinValue("${mLowestAltitude.roundToInt()}")
                getView()?.setAltitudeMaxValue("${mHighestAltitude.roundToInt()}")
                getView()?.setUp((it.cumulativeClimb/10f).roundToInt())
                getView()?.setDown((it.cumulativeDecline/10f).roundToInt())
            }
            // Must run before the X bounds are sent, because it assigns mXMin and mXMax.
            val xLabelList = getXLabelList(it.totalSeconds)
            getView()?.setXMaxValue(mXMax)
            getView()?.setXMinValue(mXMin)
            getView()?.setXLabelList(xLabelList)

            val yLabelList = getYLabelList(mHighestAltitude, mLowestAltitude)
            getView()?.setYMinValue(yLabelList.first())
            getView()?.setYMaxValue(yLabelList.last())
            if (swimYard) {
                getView()?.setYLabelList(yLabelList.map { SportUnitUtil.miToYard(it).toString() })
            } else {
                getView()?.setYLabelList(yLabelList.map { "$it" })
            }

            // Points are averaged into 5-second buckets and clamped to the X and Y ranges.
            val chartList = getChartList(mXMax.toFloat(), yLabelList.last().toFloat(), yLabelList.first().toFloat(), 5, sourceData)
            getView()?.setAltitudeList(chartList)
        }
    }

    private fun getChartList(xMaxValue: Float, yMaxValue: Float, yMinValue: Float, second: Int, sourceData: MutableList<Array<String>>): List<BaseCharBean> {
        val list = arrayListOf<BaseCharBean>()
        var lastSecond = -1
        var second_total = 0f
        var second_count = 0
        sourceData.forEach {
            // Only pairs of seconds and altitude are read; entries that fail to parse are skipped.
            if (it.size == 2) {
                try {
                    val s = it[0].toInt()
                    val a = max(yMinValue, it[1].toFloat())
                    if (second <= 1) {
                        list.add(BaseCharBean(-1, min(xMaxValue, s.toFloat()), min(yMaxValue, a)))
                    } else {
                        val currentSecond = s/second
                        // When a sample enters a new bucket, the previous bucket's mean is plotted
                        // at that bucket's end. With second 5, samples at 3 and 4 followed by 7
                        // give one point at x=5.
                        if (lastSecond != -1 && lastSecond/second != currentSecond) {
                            val value = second_total/second_count
                            list.add(BaseCharBean(-1, min((lastSecond/second + 1f)*second, xMaxValue), min(value, yMaxValue)))
                            second_total = a
                            second_count = 1
                        } else {
                            second_total += a
                            second_count += 1
                        }
                        lastSecond = s
                    }
                } catch (e: Exception) {
                    // malformed entries are skipped
                }
            }
        }
        if (second_count > 0) {
            val value = second_total/second_count
            // The last bucket is plotted at its final sample time, not at its bucket end.
            list.add(BaseCharBean(-1, min(lastSecond.toFloat(), xMaxValue), min(value, yMaxValue)))
        }
        return list
    }

    /**
     * Not called by refreshData, which always passes 5.
     */
    private fun getInternalSecond(totalSecond: Int): Int {
        return when {
            totalSecond in 0..600 -> {
                1
            }
            totalSecond in 601..3600 -> {
                5
            }
            totalSecond in 3601..7200 -> {
                30
            }
            else -> {
                60
            }
        }
    }

    private fun getXLabelList(maxSecond: Int): List<String> {
        val xLabelList = mutableListOf<String>()
        mXMin = 0
        mXMax = maxSecond
        when {
            maxSecond < 0 -> {
                return xLabelList
            }
            // Up to 6 minutes, one label per second, with a minute number on every whole minute.
            maxSecond in 0..360 -> {
                for (i in 0..maxSecond) {
                    if (i%60 == 0) {
                        xLabelList.add("${i/60}")
                    } else {
                        xLabelList.add("")
                    }
                }
            }
            else -> {
                // Minutes rounded up; 3700 seconds gives 62.
                val total = maxSecond/60 + if (maxSecond%60 == 0) 0 else 1
                // Picks 6 or 5 intervals, whichever leaves the smaller remainder: 62 splits into
                // 6, leaving 2, rather than 5, leaving 2, so 6 wins the tie. The step is then 10
                // minutes.
                val split = if ((total - (total/6)*6) <= total - (total/5)*5) 6 else 5
                val step = (total/split)*60
                for (i in 0..maxSecond) {
                    when (i) {
                        0 -> {
                            xLabelList.add("0")
                        }
                        step -> {
                            xLabelList.add("${i/60}")
                        }
                        step*2 -> {
                            xLabelList.add("${i/60}")
                        }
                        step*3 -> {
                            xLabelList.add("${i/60}")
                        }
                        step*4 -> {
                            xLabelList.add("${i/60}")
                        }
                        step*5 -> {
                            xLabelList.add("${i/60}")
                        }
                        step*6 -> {
                            if (split == 6) {
                                xLabelList.add("${i/60}")
                            } else {
                                xLabelList.add("")
                            }
                        }
                        else -> {
                            xLabelList.add("")
                        }
                    }
                }
            }
        }
        return xLabelList
    }

    private fun getYLabelList(max: Float, min: Float): List<Int> {
        // Rounds max up, and pads it so that max minus min divides by 4, giving five evenly spaced
        // labels. For min 100 and max 105.2, max becomes 106, then 108, giving step 2:
        // 100,102,104,106,108.
        var _max = (max.toInt() + if (max - max.toInt() > 0) 1 else 0)
        var step: Int
        if ((_max - min.toInt())%4 == 0) {
            step = (_max - min.toInt())/4
            // An equal max and min would give step 0, so the step is forced to 1.
            if (step < 1) {
                step = 1
            }
        } else {
            for (i in 0 until 5) {
                if ((_max - min.toInt())%4 == 0) {
                    break
                }
                _max += 1
            }
            step = (_max - min.toInt())/4
        }
        val yLabelList = mutableListOf(
            min.toInt(),
            min.toInt() + step,
            min.toInt() + step*2,
            min.toInt() + step*3,
            min.toInt() + step*4
        )
        return yLabelList
    }

    private fun convertGpsToAltitude(sportHealth: SportHealth): MutableList<Array<String>> {
        val altitudeArray = mutableListOf<Array<String>>()
        val latLngList = HealthRepository.getInstance().getLatLngByDateTime(DateUtil.getLongFromDateStr(sportHealth.dateTime), sportHealth.userId)
        if (latLngList==null||latLngList.isEmpty()){
            return altitudeArray
        }
        // Restart the extremes so that only samples inside the workout window count.
        mLowestAltitude = -1f
        mHighestAltitude = -1f
        val startTime = DateUtil.getLongFromDateStr(sportHealth.startTime)
        val endTime = DateUtil.getLongFromDateStr(sportHealth.endTime)
        latLngList.forEach {
           it?.apply {
                val currentTime = DateUtil.getLongFromDateStr(currentTimeMillis)
                // Only points within the start and end times with positive altitude are kept,
                // stored as whole seconds from the start.
                if (startTime <= currentTime && currentTime <= endTime && altitude > 0) {
                    altitudeArray.add(arrayOf(((currentTime-startTime)/1000).toInt().toString(), altitude.toFloat().toString()))
                    if (mLowestAltitude == -1f || mHighestAltitude == -1f) {
                        mLowestAltitude = altitude.toFloat()
                        mHighestAltitude = altitude.toFloat()
                    } else {
                        mLowestAltitude = min(mLowestAltitude, altitude.toFloat())
                        mHighestAltitude = max(mHighestAltitude, altitude.toFloat())
                    }
                }
           }
        }
        return altitudeArray
    }
}
