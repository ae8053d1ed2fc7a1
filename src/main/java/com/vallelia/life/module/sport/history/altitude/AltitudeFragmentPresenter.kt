package com.vallelia.life.module.sport.history.altitude

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.data.health.HealthRepository
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.sport.bean.PieChartBean
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.ArrayList
import java.util.Collections
import kotlin.math.roundToInt

class AltitudeFragmentPresenter : BasePresenter<IAltitudeView>() {

    private var mDateTime: String? = null

    private var maxAltitude = 0.0
    private var minAltitude = 0.0

    /**
     * Labels come first because an empty label list means no usable altitude, and the gray default
     * chart is shown instead.
     */
    fun showAltitude(DateTime: String,sportHealth: SportHealth?) {
        mDateTime = DateTime
        view!!.showSportItemAltitude(true)
        val yLabelList = getYLabelList()
        if (yLabelList.isEmpty()) {
            setDefaultPieChart(sportHealth)
        } else {
            // The series is drawn against the top Y label, not the raw maximum, since that label
            // is an Int rounded from the highest point.
            val bottomLabelList = getBottomLabelList(sportHealth!!.getTotalSeconds())
            getMaxAndMin()
            view!!.setXLabelList(bottomLabelList)
            view!!.setXlabelUnit(getXLableUnit(sportHealth.getTotalSeconds()))
            view!!.setYLabelList(yLabelList)
            view!!.setAltitudeList(getChartAltitude(yLabelList[yLabelList.size - 1].toDouble().toInt()))
            view!!.setAltitudeMaxValue(maxAltitude.toString())
            view!!.setAltitudeMinValue(minAltitude.toString())

        }
    }

    fun getBottomLabelList(totalSecond: Int): List<String> {
        val bottomLabelList: MutableList<String> = ArrayList()
        // Five labels at 1/5, 1/4, 1/3, 1/2 and the whole of the duration, e.g. 600 s gives 120,
        // 150, 200, 300, 600 s.
        for (i in 5 downTo 1) {
            val tempTime = totalSecond / i
            val sTime: String
            // Past one hour labels use hours and minutes, otherwise minutes and seconds;
            // getXLableUnit uses the same 3600 limit.
            sTime = if (totalSecond > 3600) {
                DateUtil.computeTimeHM(tempTime.toLong())
            } else {
                DateUtil.computeTimeMS(tempTime)
            }
            bottomLabelList.add(sTime)
        }
        return bottomLabelList
    }

    fun getXLableUnit(totalSecond: Int): String? {
        return if (totalSecond > 3600) {
            LanguageUtil.getLanguageText(R.string.sport_record_chart_time_unit)
        } else {
            LanguageUtil.getLanguageText(R.string.key_5153)
        }
    }

    fun getYLabelList(): List<String> {
        val yLabelList: MutableList<String> = ArrayList()
        val altitudeList: MutableList<Int> = ArrayList()
        val latLngBeans = HealthRepository.getInstance().getLatLngByDateTime(DateUtil.getLongFromDateStr(mDateTime), RunTimeUtil.getInstance().userId)
        // An empty result makes showAltitude use the default chart.
        if (latLngBeans.size == 0) return yLabelList
        for (i in latLngBeans.indices) {
            altitudeList.add(latLngBeans[i].getAltitude().roundToInt())
        }
        Collections.sort(altitudeList)
        // A sorted list whose first and last values are both 0 is all zeros, taken as no altitude
        // data.
        if (altitudeList[0] == 0 && altitudeList[altitudeList.size - 1] == 0) return yLabelList
        // Integer halving, e.g. min 10 and max 25 give labels 10, 17, 25; the top label is always
        // the true maximum.
        val yLabelTemp = (altitudeList[altitudeList.size - 1] - altitudeList[0]) / 2
        for (j in 0..2) {
            if (j == 2) {
                yLabelList.add(altitudeList[altitudeList.size - 1].toString())
            } else {
                yLabelList.add((altitudeList[0] + j * yLabelTemp).toString())
            }
        }
        return yLabelList
    }

    fun getMaxAndMin() {
        val altitudeList: MutableList<Double> = ArrayList()
        val latLngBeans = HealthRepository.getInstance().getLatLngByDateTime(DateUtil.getLongFromDateStr(mDateTime), RunTimeUtil.getInstance().userId)
        if (latLngBeans.size == 0) return
        for (i in latLngBeans.indices) {
            altitudeList.add(latLngBeans[i].getAltitude())
        }
        Collections.sort(altitudeList)
        // When all points are zero, max and min keep their previous values, 0.0 on first use.
        if (altitudeList[0] == 0.0 && altitudeList[altitudeList.size - 1] == 0.0) return
        maxAltitude = altitudeList[altitudeList.size - 1]
        minAltitude = altitudeList[0]
    }

    private fun getChartAltitude(yMaxValue: Int): MutableList<BaseCharBean> {
        val latLngBeans = HealthRepository.getInstance().getLatLngByDateTime(DateUtil.getLongFromDateStr(mDateTime), RunTimeUtil.getInstance().userId)
        // X runs over point indexes, not time, so each point lands at its position in the stored
        // list.
        val xMax = latLngBeans.size
        val xMin = 0
        val yMin = minAltitude
        val yMax = yMaxValue
        view!!.setAltitudeXMaxValue(xMax)
        view!!.setAltitudeXMinValue(xMin)
        view!!.setAltitudeYMinValue(yMin.toInt())
        view!!.setAltitudeYMaxValue(yMax)
        val result = ArrayList<BaseCharBean>()
        for (index in 0 until xMax) {
            var value = latLngBeans[index].altitude.toFloat()
            // Points below the recorded minimum are raised to it so nothing draws under the Y
            // floor.
            if (value < yMin) {
                value = yMin.toFloat()
            }
            val heat = BaseCharBean(0, index, value)
            result.add(heat)
        }
        return result
    }

    /**
     * 当运动无海拔数据时进行图表默认显示
     */
    private fun setDefaultPieChart(sportHealth: SportHealth?) {
        val colors = intArrayOf(
                ResourceUtil.getColor(R.color.color_sport_gray))
        val datas: MutableList<PieChartBean> = ArrayList()
        val pieChartBean = PieChartBean()
        pieChartBean.setColor(colors[0])
        pieChartBean.setValue(100f)
        val bottomLabelList = getBottomLabelList(sportHealth!!.getTotalSeconds())
        datas.add(pieChartBean)
        val yLabelList: MutableList<String> = ArrayList()
        yLabelList.add("0")
        yLabelList.add("50")
        yLabelList.add("100")
        view!!.setXLabelList(bottomLabelList)
        view!!.setXlabelUnit(getXLableUnit(sportHealth.getTotalSeconds()))
        view!!.setYLabelList(yLabelList)
        view!!.setAltitudeXMaxValue(0)
        view!!.setAltitudeXMinValue(0)
        view!!.setAltitudeYMinValue(0)
        // All ranges are 0, so no line is drawn over the fixed 0/50/100 labels.
        view!!.setAltitudeYMaxValue(0)
        view!!.setAltitudeMaxValue("--")
        view!!.setAltitudeMinValue("--")
    }

}
