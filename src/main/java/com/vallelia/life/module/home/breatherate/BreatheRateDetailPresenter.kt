package com.vallelia.life.module.home.breatherate

import android.graphics.Color
import android.graphics.Point
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.getBreatheRateData
import com.vallelia.life.module.home.getBreatheRateDetailYLabel
import com.vallelia.life.module.home.getBreatheRateValueAndSecondIndex
import com.vallelia.life.module.home.getDateList
import com.vallelia.life.module.home.getPastDayArea
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.getTimeLabel
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class BreatheRateDetailPresenter constructor(view:IBreatheRateDetailView)
    : BaseDetailPresenter<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, IBreatheRateDetailView>(view) {

    override suspend fun readLocalDayData(showChartAnimator: Boolean) {
        printAndSave("开始计算" + mStartDate + " 的呼吸质量数据")
        val breatheRate = GreenDaoUtil.getBreatheRate(userId, mStartDate)
        if (breatheRate?.items == null || breatheRate.items.isEmpty()) {
            printAndSave("查询到" + mStartDate + " 没有呼吸质量数据")
            withContext(Dispatchers.Main) {
                readLocalDayDataNoRecord()
            }
        } else {
            val values = ArrayList<FloatBarPoint>()
            val startTime = breatheRate.startTime
            val endTime = breatheRate.endTime
            var yMax = breatheRate.maxValue
            var yMin = breatheRate.minValue
            //Y轴
            val calendar = Calendar.getInstance()
            val yArea = getBreatheRateDetailYLabel(yMin, yMax).map { it.toString() }.toMutableList()
            //X轴
            val xArea = ArrayList<String>()

            calendar.timeInMillis = startTime
            val startHour = calendar.get(Calendar.HOUR_OF_DAY)
            val startMinute = calendar.get(Calendar.MINUTE)
            val xStart = getTimeLabel(startHour, startMinute)
            // Half-hour slot index, 1-based: slot = 2*hour + 1 for minutes 0..29, 2*hour + 2 for
            // 30..59. Example: 07:45 gives 2*7+2 = 16, 00:10 gives 1.
            val xStartF = 2 * startHour + (if (startMinute >= 30) { 2 } else { 1 })

            calendar.timeInMillis = endTime
            val endHour = calendar.get(Calendar.HOUR_OF_DAY)
            val endMinute = calendar.get(Calendar.MINUTE)
            val xEnd = getTimeLabel(endHour, endMinute)
            val xEndF = 2 * endHour + (if (endMinute >= 30) { 2 } else { 1 })

            // Number of half-hour slots from start to end, used as the last x position. A record
            // that crosses midnight ends in an earlier slot than it starts, so the difference goes
            // negative.
            val xMax = xEndF - xStartF
            if (xMax < 0) {
                printAndSave("开始和结束时间不对xMax=" + xMax)
                withContext(Dispatchers.Main) {
                    readLocalDayDataInvalidRange()
                }
                return
            }

            xArea.add(xStart.first)
            xArea.add(xEnd.first)

            //下面计算曲线
            var totalValue = breatheRate.totalValue
            var totalCount = breatheRate.totalCount
            var sameMinValue = Int.MAX_VALUE
            var sameMaxTime = Int.MIN_VALUE
            var lastMinute = 0

            calendar.timeInMillis = breatheRate.startTime
            try {
                val itemList: List<List<Number>>? = Gson().fromJson(breatheRate.items, object : TypeToken<List<List<Number>>>() {}.type)
                if (itemList != null && itemList.isNotEmpty()) {
                    // The position of the value and of the second within each row is taken from
                    // the row layout, not fixed. Rows shorter than these indices throw, and that
                    // is caught below.
                    val triple = itemList.getBreatheRateValueAndSecondIndex()
                    val valueIndex = triple.first
                    val secondIndex = triple.second
                    var lastSecond = -1

                    val size = itemList.size
                    for (index in 0 until size) {
                        val mTimeAndValue = itemList[index]
                        val value = mTimeAndValue[valueIndex].toInt()
                        val second = mTimeAndValue[secondIndex].toInt()

                        //只取1到100之间的有效值
                        if (value in 1..100) {
                            //按半小时划分的时间段序号
                            if (lastSecond == -1) {
                                // Only the first valid sample seeds lastMinute, so the first slot
                                // change is measured against the first sample's own slot and not
                                // against 0.
                                lastMinute = (second-second%60)/3600*2+(if((second-second%60)%3600/60/30<1) 1 else 2)
                            }
                            yMax = Math.max(yMax, value)
                            yMin = Math.min(yMin, value)
                            // Same slot formula as xStartF, applied to a second offset from
                            // midnight with leftover seconds dropped. Example: second 27000
                            // (07:30) gives 7*2+2 = 16.
                            val minute = (second-second%60)/3600*2+(if((second-second%60)%3600/60/30<1) 1 else 2)
                            // A new slot closes the previous one. Each finished slot becomes one
                            // bar spanning the min and max values seen in it.
                            if (minute != lastMinute) {
                                // Once a slot lies past the end slot, later samples are beyond the
                                // chart, so the loop stops. lastMinute is set so the final bar
                                // after the loop is skipped as well.
                                if(lastMinute-xStartF>xMax){
                                    lastMinute = minute
                                    break
                                }
                                // x is clamped to xMax so a slot that runs one step over still
                                // lands on the last x position.
                                val value1 = FloatBarPoint(-1, sameMaxTime.toFloat(), sameMinValue.toFloat(), min(xMax,lastMinute-xStartF).toFloat(), sameMaxTime.toFloat())
                                value1.actualValue = lastMinute
                                value1.hasEffect = value1.maxValue > 0
                                values.add(value1)
                                sameMinValue = Int.MAX_VALUE
                                sameMaxTime = Int.MIN_VALUE
                            }
                            // Accumulators were reset above when the slot changed, so they now
                            // hold only the current slot's values.
                            sameMinValue = Math.min(sameMinValue, value)
                            sameMaxTime = Math.max(sameMaxTime, value)
                            lastSecond = second
                            lastMinute = minute
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                printAndSave("${mStartDate}中的${breatheRate.startTime}-${breatheRate.endTime}期间呼吸频率明细数据不合法")
            }
            // Flushes the last open slot, which the loop never closes because no later slot
            // follows it. It is skipped if nothing valid was read or the loop broke past the end.
            if(sameMinValue != Int.MAX_VALUE && lastMinute-xStartF <= xMax){
                //赋值呼吸质量最大值，最小值，结束点
                val maxValue = FloatBarPoint(-1, sameMaxTime.toFloat(), sameMinValue.toFloat(), (lastMinute-xStartF).toFloat(), sameMaxTime.toFloat())
                maxValue.actualValue = lastMinute
                maxValue.hasEffect = maxValue.maxValue > 0
                values.add(maxValue)
            }
            var breatheRateValue =""
            // The average uses the stored totals, not the filtered samples, so values outside
            // 1..100 still count toward it.
            val breatheRateOriginValue = (if (totalCount > 0) totalValue.toFloat()/totalCount else  0f).toString()
            // Rounds half up to one decimal, then removes ".0" so 15.0 shows as "15". This replace
            // removes the first ".0" anywhere, so 10.05 rounds to 10.1 and also prints as "11".
            breatheRateValue = BigDecimal(breatheRateOriginValue).setScale(1, RoundingMode.HALF_UP).toString().replace(".0","")
            withContext(Dispatchers.Main) {
                readLocalDayDataChart(values, xMax, yArea, xArea, showChartAnimator, yMax, yMin,breatheRateValue)
            }
        }

        //下面计算表现
        calculatePerformance(breatheRate)

    }

    override suspend fun readLocalWeekData(showChartAnimator: Boolean) {
        printAndSave("开始计算周(" + mStartDate + "-" + mEndDate + ")期间的呼吸频率数据",TAG)
        val breatheRateData = getBreatheRateData(userId, mStartDate!!, mEndDate!!)
        if (breatheRateData.isEmpty()) {
            printAndSave("查询到(" + mStartDate + "-" + mEndDate + ")期间的不存在呼吸频率数据",TAG)
            withContext(Dispatchers.Main) {
                readLocalWeekDataNoRecord()
            }
        } else {
            //周Y轴
            var yMax = Int.MIN_VALUE
            var yMin = Int.MAX_VALUE
            var totalValue = 0
            var totalCount = 0

            //图表数据
            val values = ArrayList<FloatBarPoint>()

            val dateArea = getDateList(mStartDate!!, mEndDate!!)
            // Bars are indexed by position in the date list. Days with no record add no bar, so
            // the chart has gaps there.
            dateArea.forEachIndexed { index, date ->
                //每天呼吸频率最大值最小值纪录
                var sameMaxValue =Int.MIN_VALUE
                var sameMinValue =Int.MAX_VALUE
                breatheRateData.forEach { itemBreatheRate ->
                    if (date.contentEquals(itemBreatheRate.date)) {
                        yMin = Math.min(yMin,itemBreatheRate.minValue)
                        yMax = Math.max(yMax, itemBreatheRate.maxValue)
                        totalValue += itemBreatheRate.totalValue
                        totalCount += itemBreatheRate.totalCount
                        sameMaxValue = Math.max(sameMaxValue, itemBreatheRate.maxValue)
                        sameMinValue = Math.min(sameMinValue, itemBreatheRate.minValue)
                    }
                }

                // Both sentinels still untouched means no record matched this date.
                if(sameMaxValue != Int.MIN_VALUE && sameMinValue != Int.MAX_VALUE){
                    val point = FloatBarPoint(index, sameMaxValue.toFloat(), sameMinValue.toFloat(), index.toFloat(), sameMaxValue.toFloat())
                    point.hasEffect = point.maxValue > 0
                    values.add(point)
                }
            }
            //Y轴
            val yArea = getBreatheRateDetailYLabel(yMin, yMax).map { it.toString() }.toMutableList()
            //顶部时间
            val showTimeArea = getShowDateDesc(mStartDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonthDay) + "-" +
                    getShowDateDesc(mEndDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay)
            val avgValue = if (totalCount > 0) totalValue.toFloat()/totalCount else  0f
            var breatheRateValue = BigDecimal(avgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            breatheRateValue = breatheRateValue.replace(".0","")

            withContext(Dispatchers.Main) {
                readLocalWeekDataChart(dateArea, yArea, showTimeArea, yMax, yMin,breatheRateValue,showChartAnimator,values)
            }
        }

    }

    override suspend fun readLocalMonthData(showChartAnimator: Boolean) {
        printAndSave("开始计算月(" + mStartDate + "-" + mEndDate + ")期间的呼吸频率数据",TAG)
        val breatheRateData = getBreatheRateData(userId, mStartDate!!, mEndDate!!)
        if (breatheRateData.isEmpty()) {
            printAndSave("检测到月(" + mStartDate + "-" + mEndDate + ")期间没有呼吸频率数据",TAG)
            withContext(Dispatchers.Main) {
                readLocalMonthDataNoRecord()
            }
        } else {
            //月Y轴
            var yMax = Int.MIN_VALUE
            var yMin = Int.MAX_VALUE

            var totalValue = 0
            var totalCount = 0

            val listMaxMin = mutableMapOf<Int, Point>()
            val values = ArrayList<FloatBarPoint>()
            breatheRateData.forEach { itemData ->
                if (!itemData.date.isNullOrEmpty()) {
                    // Day of month comes from the last two characters of the date, for example
                    // "2024-05-09" gives 9. Bar index is day - 1.
                    val day = itemData.date.trim().run { substring(length - 2) }.toInt()
                    val pointMaxMin = listMaxMin[day]
                    if (pointMaxMin == null) {
                        // Point is used as a pair here: x holds the minimum and y holds the
                        // maximum.
                        listMaxMin[day] = Point(itemData.minValue, itemData.maxValue)
                    } else {
                        pointMaxMin.x = Math.min(itemData.minValue, pointMaxMin.x)
                        pointMaxMin.y = Math.max(itemData.maxValue, pointMaxMin.y)
                    }
                    totalValue += itemData.totalValue
                    totalCount += itemData.totalCount
                    yMax = Math.max(yMax, itemData.maxValue)
                    yMin = Math.min(yMin, itemData.minValue)
                }
            }


            if (listMaxMin.isNotEmpty()) {
                listMaxMin.forEach {
                    val point = FloatBarPoint(it.key - 1, it.value.y.toFloat(), it.value.x.toFloat(), it.key.toFloat(), it.value.y.toFloat())
                    point.hasEffect = point.maxValue > 0
                    values.add(point)
                }
            }

            //Y轴
            val yArea = getBreatheRateDetailYLabel(yMin, yMax).map { it.toString() }.toMutableList()
            //顶部时间
            val showTimeArea = getShowDateDesc(mStartDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonthDay) + "-" +
                    getShowDateDesc(mEndDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mMonthDay)
            val avgValue = if (totalCount > 0) totalValue.toFloat()/totalCount else 0f
            var breatheRateValue = BigDecimal(avgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            breatheRateValue = breatheRateValue.replace(".0","")
            withContext(Dispatchers.Main) {
                readLocalMonthDataChart(yArea, showTimeArea, yMax, yMin,breatheRateValue,showChartAnimator,values)
            }
        }
    }

    override suspend fun readLocalYearData(showChartAnimator: Boolean) {
        printAndSave("开始计算年(" + mStartDate + "-" + mEndDate + ")期间的呼吸频率数据",TAG)
        val breatheRateData = getBreatheRateData(userId, mStartDate!!, mEndDate!!)
        if (breatheRateData.isEmpty()) {
            printAndSave("检测到年(" + mStartDate + "-" + mEndDate + ")期间没有呼吸频率数据",TAG)
            withContext(Dispatchers.Main) {
                readLocalYearDataNoRecord()
            }
        } else {
            var yMax = Int.MIN_VALUE
            var yMin = Int.MAX_VALUE

            var totalValue = 0
            var totalCount = 0

            val listMaxMin = mutableMapOf<Int, Point>()
            val values = ArrayList<FloatBarPoint>()
            breatheRateData.forEach { itemData ->
                if (!itemData.date.isNullOrEmpty()) {
                    totalValue += itemData.totalValue
                    totalCount += itemData.totalCount
                    yMax = Math.max(yMax, itemData.maxValue)
                    yMin = Math.min(yMin, itemData.minValue)
                    // Month comes from characters 5..6 of a "yyyy-MM-dd" date, so "2024-05-09"
                    // gives 5. Bar index is month - 1.
                    val month = itemData.date.substring(5, 7).toInt()
                    val pointMaxMin = listMaxMin[month]
                    if (pointMaxMin == null) {
                        listMaxMin[month] = Point(itemData.minValue, itemData.maxValue)
                    } else {
                        pointMaxMin.x = Math.min(pointMaxMin.x, itemData.minValue)
                        pointMaxMin.y = Math.max(pointMaxMin.y, itemData.maxValue)
                    }


                }
            }


            if (listMaxMin.isNotEmpty()) {
                listMaxMin.forEach {
                    val point = FloatBarPoint(it.key - 1, it.value.y.toFloat(), it.value.x.toFloat(), it.key.toFloat(), it.value.y.toFloat())
                    point.hasEffect = point.maxValue > 0
                    values.add(point)
                }
            }

            //Y轴
            val yArea = getBreatheRateDetailYLabel(yMin, yMax).map { it.toString() }.toMutableList()
            //顶部时间
            val showTimeArea = getShowDateDesc(mStartDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonth) + "-" +
                    getShowDateDesc(mEndDate, "yyyy-MM-dd", RunTimeUtil.getInstance().dateStyle.mYearMonth)
            val avgValue = if (totalCount > 0) totalValue.toFloat()/totalCount else  0f

            var breatheRateValue = BigDecimal(avgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            breatheRateValue = breatheRateValue.replace(".0","")
            withContext(Dispatchers.Main) {
                readLocalYearDataChart(yArea, showTimeArea, yMax, yMin,breatheRateValue,showChartAnimator,values)
            }
        }
    }

    override suspend fun readDataOnlyOnce() {
        super.readDataOnlyOnce()

        // The 7-day summary is tried only when the 14-day comparison fails, so the view shows one
        // or the other. The month comparison runs either way.
        if(calculatePast14Data()){
            withContext(Dispatchers.Main){
                readDataOnlyOncePast14()
            }
        }else{
            withContext(Dispatchers.Main){
                readDataOnlyOncePast14Fail()
            }
            if(calculatePast7Data()){
                withContext(Dispatchers.Main){
                    readDataOnlyOncePast7()
                }
            }else{
                withContext(Dispatchers.Main){
                    readDataOnlyOncePast7Fail()
                }
            }
        }
        if(calculateMonthData()){
            withContext(Dispatchers.Main){
                readDataOnlyOnceMonthOk()
            }
        }else{
            withContext(Dispatchers.Main){
                readDataOnlyOnceMonthFail()
            }
        }
    }

    private suspend fun calculatePerformance(breatheRate: BreatheRate?) {
        if (breatheRate?.items == null || breatheRate.items.isEmpty()) {
            printAndSave("$mStartDate 不存在呼吸评率数据")
            withContext(Dispatchers.Main) {
                calculatePerformanceNoRate()
            }
        } else {
            val firstTime = mStartDate!!.substring(5).replace("-", "/")
            val sumValue = breatheRate.totalValue
            val totalCount = breatheRate.totalCount
            // Items can exist while totalCount is 0. The gauge then shows "--" with a level text
            // and returns before dividing by zero.
            if(totalCount == 0){
                val firstTime = mStartDate!!.substring(5).replace("-", "/")
                val strScore = "--"
                val textList = getBreatheRatePropertyList()
                val level = LanguageUtil.getLanguageText(R.string.key_2929)
                withContext(Dispatchers.Main) {
                    mView.updateBreatheRatePerformance(firstTime, strScore, textList, 0, level)
                }
                return
            }
            val avgValue = if (totalCount > 0) sumValue.toFloat()/totalCount else  0f
            var strScore = BigDecimal(avgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            strScore = strScore.replace(".0","")
            val level =
                if (avgValue < 12) LanguageUtil.getLanguageText(R.string.key_4391) else LanguageUtil.getLanguageText(R.string.key_4390)

            withContext(Dispatchers.Main) {
                calculatePerformanceWithRate(firstTime, strScore, avgValue, level)
            }
        }
    }

    fun getBreatheRatePropertyList(breatheRate: Float = 0f): List<RadiusProgressBar.DividerProperty> {
        val blueColor = Color.parseColor("#2FB6F1")
        val simple = Color.parseColor("#A7D6EA")
        val t1 = LanguageUtil.getLanguageText(R.string.key_3462)
        val t2 = LanguageUtil.getLanguageText(R.string.key_4142)
        val mutableList: MutableList<RadiusProgressBar.DividerProperty> = mutableListOf()
        mutableList.add(RadiusProgressBar.DividerProperty(simple, 1f, 12f, 0.25f, t1))
        // Second segment starts at 12 and reaches at least 35. It grows to the given rate when
        // that is higher, so the rate always falls inside the bar.
        mutableList.add(RadiusProgressBar.DividerProperty(blueColor, 12f, kotlin.math.max(35f,breatheRate), 0.75f, t2))
        return mutableList
    }

    suspend fun calculatePast7Data():Boolean{
        val past7Area = getPastDayArea(7, 0, "yyyy-MM-dd")
        val past7Data = getBreatheRateData(userId, past7Area.first(), past7Area.last())
        // Early exit on record count alone. The check below uses distinct days with a non-zero
        // count, which can be fewer.
        if(past7Data.size < 3){
            return false
        }
        val areaSize = past7Area.size
        val dataSize = past7Data.size
        val maxMinRate = mutableMapOf<Int, Int>()
        var sumCount = 0
        var sumValue = 0
        var maxValue = Int.MIN_VALUE
        var minValue = Int.MAX_VALUE
        for (i in 0 until areaSize) {
            val targetDate = past7Area[i]
            for (j in 0 until dataSize) {
                val itemLocalData = past7Data[j]
                if (targetDate.contentEquals(itemLocalData.date)) {
                    if (itemLocalData.totalCount != 0) {
                        sumValue += itemLocalData.totalValue
                        sumCount += itemLocalData.totalCount
                        val otherRate = maxMinRate[i]
                        // Per-day average rounded to an int, for example 250/16 = 15.6 gives 16.
                        // If a date has more than one record, the higher average is kept.
                        val curRate = (itemLocalData.totalValue.toFloat()/itemLocalData.totalCount).roundToInt()
                        val newHeartRate = if(otherRate == null) curRate else max(otherRate,curRate)
                        maxMinRate[i] = newHeartRate
                        maxValue = max(maxValue, newHeartRate)
                        minValue = min(minValue, newHeartRate)
                    }
                }
            }
        }

        // At least 3 of the 7 days must have usable data.
        if(maxMinRate.size < 3){
            return false
        }

        val xDesc = mutableListOf<String>()
        val showTime = mutableListOf<AmbientVolumePassedChartView.ChartBean>()
        val calendar = Calendar.getInstance()
        past7Area.forEach{
            calendar.time =  DateUtil.string2Date(it, "yyyy-MM-dd")
            xDesc.add(getDayOfWeekDesc(calendar.get(Calendar.DAY_OF_WEEK)))
        }
        for(i in 0 until areaSize){
            val indexData = maxMinRate[i]
            if(indexData == null){
                // Days with no data get a placeholder entry marked invalid, so the x labels and
                // entries stay aligned by index.
                showTime.add(AmbientVolumePassedChartView.ChartBean(0f,0f,false))
            }else{
                showTime.add(AmbientVolumePassedChartView.ChartBean(indexData.toFloat(),0f,true))
            }
        }
        //Y轴
        val yArea = getBreatheRateDetailYLabel(minValue, maxValue)

        // sumCount is positive here, because at least 3 days with a non-zero count were added.
        val avgValue = sumValue.toFloat()/sumCount

        val performance = when(avgValue.toDouble()){
            in 0.0..11.0 ->{
                String.format(LanguageUtil.getLanguageText(R.string.key_4393),avgValue.roundToInt())
            }else->{
                String.format(LanguageUtil.getLanguageText(R.string.key_4392),avgValue.roundToInt())
            }
        }
        var avgRate = BigDecimal(avgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
        avgRate = avgRate.replace(".0","")

        withContext(Dispatchers.Main) {
            calculatePast7Chart(areaSize,yArea,performance,avgValue, avgRate,showTime,xDesc)
        }

        return true
    }

    suspend fun calculatePast14Data():Boolean{
        val past14Area = getPastDayArea(14, 0, "yyyy-MM-dd")
        val past14Data = getBreatheRateData(userId, past14Area.first(), past14Area.last())
        // Needs at least 10 records before any work. The check at 532 then requires 10 distinct
        // days with a non-zero count across both weeks.
        if(past14Data.size < 10){
            return false
        }else{
            val lastWeek = mutableMapOf<Int, Int>()
            val przWeek = mutableMapOf<Int, Int>()
            var maxValue = Int.MIN_VALUE
            var minValue = Int.MAX_VALUE
            var lastTotalValue = 0
            var lastTotalCount = 0
            var przTotalValue = 0
            var przTotalCount = 0
            val past14DataSize = past14Data.size
            val past14TimeSize = past14Area.size
            val calendar = Calendar.getInstance()
            val last7Days = mutableListOf<String>()
            val prev7Days = mutableListOf<String>()
            for (i in 0 until past14TimeSize) {
                val targetDate = past14Area[i]
                calendar.time =  DateUtil.string2Date(targetDate, "yyyy-MM-dd")
                // Index 0..6 is the first half of the date range and 7..13 is the second half.
                // Both week maps are keyed 0..6 by position within their week.
                if(i in 0..6){
                    last7Days.add(getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK)))
                }else{
                    prev7Days.add(getPast14WeekDesc(calendar.get(Calendar.DAY_OF_WEEK)))
                }
                for (j in 0 until past14DataSize) {
                    val itemLocalData = past14Data[j]
                    if (targetDate.contentEquals(itemLocalData.date)) {
                        if (itemLocalData.totalCount != 0) {
                            // The y range covers daily averages from both weeks, so both charts
                            // share one axis.
                            val current = (itemLocalData.totalValue.toFloat()/itemLocalData.totalCount).roundToInt()
                            maxValue = max(maxValue, current)
                            minValue = min(minValue, current)
                            if(i in 0..6){
                                lastTotalValue += itemLocalData.totalValue
                                lastTotalCount += itemLocalData.totalCount
                                val otherRate = lastWeek[i]
                                val newHeartRate = if(otherRate == null) current else max(otherRate,current)
                                lastWeek[i] = newHeartRate
                            }else{
                                przTotalValue += itemLocalData.totalValue
                                przTotalCount += itemLocalData.totalCount
                                val otherRate = przWeek[i - 7]
                                val newHeartRate = if(otherRate == null) current else max(otherRate,current)
                                przWeek[i - 7] = newHeartRate
                            }
                        }
                    }
                }
            }

            if(lastWeek.size + przWeek.size < 10){
                return false
            }
            val lastWeekPoint = mutableListOf<BarChartPoint>()
            val przWeekPoint = mutableListOf<BarChartPoint>()

            lastWeek.forEach { (t, u) ->
                lastWeekPoint.add(BarChartPoint(t, t.toFloat(), u.toFloat()))
            }

            przWeek.forEach { (t, u) ->
                przWeekPoint.add(BarChartPoint(t, t.toFloat(), u.toFloat()))
            }
            val leftAvgValue = if(lastTotalCount > 0) lastTotalValue.toFloat()/lastTotalCount else 0f
            val rightAvgValue = if(przTotalCount > 0) przTotalValue.toFloat()/przTotalCount else 0f

            val originLastAvg = BigDecimal(leftAvgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            val lastAvg = originLastAvg.replace(".0","")
            val originPrzAvg = BigDecimal(rightAvgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString()
            val przAvg = originPrzAvg.replace(".0","")

            // Compares the two weeks' weighted averages. Equal values, including both 0, take the
            // third text.
            val performance = when {
                rightAvgValue > leftAvgValue -> {
                    LanguageUtil.getLanguageText(R.string.key_4233)
                }
                rightAvgValue < leftAvgValue -> {
                    LanguageUtil.getLanguageText(R.string.key_4234)
                }
                else -> {
                    LanguageUtil.getLanguageText(R.string.key_4235)
                }
            }

            val sevenDays = past14Area.subList(0,7)
            val targetPast7Time = sevenDays.first() to sevenDays.last()

            val sevenDays2 = past14Area.subList(7,14)
            val targetPastTime = sevenDays2.first() to sevenDays2.last()

            val past14DateTimeList = getPast14DateArea(targetPast7Time.first, targetPast7Time.second)
            val pastPast14DateTimeList = getPast14DateArea(targetPastTime.first, targetPastTime.second)

            val yArea = getBreatheRateDetailYLabel(minValue, maxValue)
            withContext(Dispatchers.Main) {
                calculatePast14Chart(performance,yArea,leftAvgValue     , lastAvg ,lastWeekPoint ,last7Days
                    ,past14DateTimeList,
                    rightAvgValue,
                    przAvg ,przWeekPoint ,prev7Days,
                    pastPast14DateTimeList)
            }


        }

        return true
    }

    suspend fun calculateMonthData():Boolean{
        val sdf = SimpleDateFormat("yyyy-MM-dd",Locale.CHINA)
        val calendar = Calendar.getInstance()
        // Sets the last day of the current month first, then the first day. Stepping back one day
        // from the 1st lands on the previous month's last day, and any month length works.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        val currEndDate = sdf.format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH,1)

        val currStartDate = sdf.format(calendar.time)
        // Month number without a leading zero, for example "05" gives "5", followed by a localized
        // suffix.
        val thisMonth = currStartDate.substring(5,7).toInt().toString() + LanguageUtil.getLanguageText(R.string.key_858)

        calendar.add(Calendar.DAY_OF_MONTH,-1)
        val preEndDate = sdf.format(calendar.time)
        calendar.set(Calendar.DAY_OF_MONTH,1)
        val preStartDate = sdf.format(calendar.time)
        val perMonth = preStartDate.substring(5,7).toInt().toString() + LanguageUtil.getLanguageText(R.string.key_858)

        printAndSave("开始计算上月(${preStartDate}-${preEndDate})和当月(${currStartDate}-${currEndDate})月比较数据");

        val thisBreatheRateData = getBreatheRateData(userId, currStartDate, currEndDate)
        val previousBreatheRateData = getBreatheRateData(userId, preStartDate, preEndDate)
        // At least 7 records are needed per month before grouping.
        if (thisBreatheRateData.size < 7 || previousBreatheRateData.size < 7) {
            printAndSave("上月(${preStartDate}-${preEndDate})和当月(${currStartDate}-${currEndDate})月比较数据量不足停止计算");
            return false
        }

        var thisTotalCount = 0
        var thisTotalValue = 0
        val mapDateThisMonth = LinkedHashMap<String, Point>()
        for (itemData in thisBreatheRateData) {
            thisTotalValue += itemData.totalValue
            thisTotalCount += itemData.totalCount
            // Only the first record per date is kept in the map. The map is used to count distinct
            // days, while the totals above still include every record.
            if (mapDateThisMonth[itemData.date] == null) {
                mapDateThisMonth[itemData.date] = Point(itemData.totalValue, itemData.totalCount)
            }
        }
        if (mapDateThisMonth.size < 7) {
            printAndSave("上月(${preStartDate}-${preEndDate})和当月(${currStartDate}-${currEndDate})月比较，当月数据量不足停止计算");
            return false
        }

        var previousTotalValue = 0
        var previousTotalCount = 0
        val mapDatePreviousMonth = LinkedHashMap<String, Point>()
        for (itemData in previousBreatheRateData) {
            previousTotalValue += itemData.totalValue
            previousTotalCount += itemData.totalCount
            if (mapDatePreviousMonth[itemData.date] == null) {
                mapDatePreviousMonth[itemData.date] = Point(itemData.totalValue, itemData.totalCount)
            }
        }
        if (mapDatePreviousMonth.size < 7) {
            printAndSave("上月(${preStartDate}-${preEndDate})和当月(${currStartDate}-${currEndDate})月比较，上月数据量不足停止计算");
            return false
        }
        // A zero total count gives an average of 0, as in the other averages here.
        val currAvgValue = if (thisTotalCount > 0) thisTotalValue.toFloat()/thisTotalCount else 0f
        val preAvgValue = if (previousTotalCount > 0) previousTotalValue.toFloat()/previousTotalCount else 0f

        val currAvgValueText = BigDecimal(currAvgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString().replace(".0","")
        val preAvgValueText = BigDecimal(preAvgValue.toString()).setScale(1, RoundingMode.HALF_UP).toString().replace(".0","")

        // A difference of up to 1 counts as unchanged. Otherwise a lower current average picks one
        // text and a higher one picks the other.
        val f = abs(currAvgValue - preAvgValue)
        val performance = when{
            f <= 1 ->{
                LanguageUtil.getLanguageText(R.string.key_4239)
            }
            currAvgValue < preAvgValue ->{
                LanguageUtil.getLanguageText(R.string.key_4237)
            }else ->{
                LanguageUtil.getLanguageText(R.string.key_4238)
            }
        }

        withContext(Dispatchers.Main) {
            calculateMonthChart(performance, currAvgValueText ,currAvgValue,preAvgValueText,preAvgValue,thisMonth,perMonth)
        }

        return true
    }

    /**
     * 图表底部的标签：周是每天的星期，月是每7天标一个日期，年是月份
     */
    val bottomLabelList: List<String>
        get() {
            val start = mStartDate ?: return emptyList()
            val end = mEndDate ?: start
            return when (mDateType) {
                DATE_TYPE_WEEK -> getDateList(start, end).map {
                    val calendar = Calendar.getInstance()
                    calendar.time = DateUtil.string2Date(it, "yyyy-MM-dd")
                    getDayOfWeekDesc(calendar.get(Calendar.DAY_OF_WEEK))
                }
                DATE_TYPE_MONTH -> (1..end.substring(end.length - 2).toInt()).map { if (it % 7 == 1) it.toString() else "" }
                DATE_TYPE_YEAR -> (1..12).map { it.toString() }
                else -> emptyList()
            }
        }

    private suspend fun CoroutineScope.readLocalDayDataNoRecord() = BreatheRateDayLoadFailure(this@BreatheRateDetailPresenter).invoke(this)

    private suspend fun CoroutineScope.readLocalDayDataInvalidRange() = BreatheRateDayTimeRangeFailure(this@BreatheRateDetailPresenter).invoke(this)

    private suspend fun CoroutineScope.readLocalDayDataChart(values: List<FloatBarPoint>, xMax: Int, yArea: List<String>, xArea: List<String>,
                                              showChartAnimator: Boolean, yMax: Int, yMin: Int, avgShowValue: String) =
        BreatheRateDayChartUpdate(values, this@BreatheRateDetailPresenter, xMax, yArea, xArea, showChartAnimator, intRef(yMax), intRef(yMin), avgShowValue)
            .invoke(this)

    private suspend fun CoroutineScope.readLocalWeekDataNoRecord() = BreatheRateWeekLoadFailure(this@BreatheRateDetailPresenter).invoke(this)

    private fun readLocalWeekDataChart(dateList: List<String>, yArea: List<String>, showTimeArea: String, yMax: Int, yMin: Int,
                                       avgShowValue: String, showChartAnimator: Boolean, values: List<FloatBarPoint>) =
        applyLocalWeekData(dateList, yArea, showTimeArea, intRef(yMax), intRef(yMin), avgShowValue, showChartAnimator, values)

    private suspend fun CoroutineScope.readLocalMonthDataNoRecord() = BreatheRateMonthLoadFailure(this@BreatheRateDetailPresenter).invoke(this)

    private suspend fun CoroutineScope.readLocalMonthDataChart(yArea: List<String>, showTimeArea: String, yMax: Int, yMin: Int,
                                                avgShowValue: String, showChartAnimator: Boolean, values: List<FloatBarPoint>) =
        BreatheRateMonthChartUpdate(this@BreatheRateDetailPresenter, yArea, showTimeArea, intRef(yMax), intRef(yMin), avgShowValue, showChartAnimator, values)
            .invoke(this)

    private fun readLocalYearDataNoRecord() = applyLocalYearDataFailure()

    private fun readLocalYearDataChart(yArea: List<String>, showTimeArea: String, yMax: Int, yMin: Int,
                                       avgShowValue: String, showChartAnimator: Boolean, values: List<FloatBarPoint>) =
        applyLocalYearData(yArea, showTimeArea, intRef(yMax), intRef(yMin), avgShowValue, showChartAnimator, values)

    private fun readDataOnlyOncePast14() = showPast14Only()

    private fun readDataOnlyOncePast14Fail() = hidePast14()

    private fun readDataOnlyOncePast7() = showPast7()

    private suspend fun CoroutineScope.readDataOnlyOncePast7Fail() = BreatheRateHidePast7(this@BreatheRateDetailPresenter).invoke(this)

    private suspend fun CoroutineScope.readDataOnlyOnceMonthOk() = BreatheRateShowMonth(this@BreatheRateDetailPresenter).invoke(this)

    private suspend fun CoroutineScope.readDataOnlyOnceMonthFail() = BreatheRateHideMonth(this@BreatheRateDetailPresenter).invoke(this)

    private fun calculatePerformanceNoRate() = updatePerformanceHeader()

    private fun calculatePerformanceWithRate(dateDesc: String, avgShowValue: String, breathAvg: Float, breathText: String) =
        updatePerformanceValue(dateDesc, avgShowValue, breathAvg, breathText)

    private fun calculatePast7Chart(size: Int, yArea: List<Int>, performance: String, avgValue: Float, avgShowValue: String,
                                    chartList: List<AmbientVolumePassedChartView.ChartBean>, xDesc: List<String>) =
        updatePast7DataView(size, yArea, performance, avgValue, avgShowValue, chartList, xDesc)

    private fun calculatePast14Chart(performance: String, yArea: List<Int>,
                                     currWeekAvg: Float, currWeekAvgShowValue: String, currWeekChartList: List<BarChartPoint>,
                                     currWeekBottomLabelList: List<String>, currWeekDate: String,
                                     lastWeekAvg: Float, lastWeekAvgShowValue: String, lastWeekChartList: List<BarChartPoint>,
                                     lastWeekBottomLabelList: List<String>, lastWeekDate: String) =
        updatePast14DataView(performance, yArea, currWeekAvg, currWeekAvgShowValue, currWeekChartList, currWeekBottomLabelList, currWeekDate,
            lastWeekAvg, lastWeekAvgShowValue, lastWeekChartList, lastWeekBottomLabelList, lastWeekDate)

    private fun calculateMonthChart(performance: String, currAvgShowValue: String, currAvgValue: Float,
                                    preAvgShowValue: String, preAvgValue: Float, thisMonth: String, preMonth: String) =
        updateMonthDataView(performance, currAvgShowValue, currAvgValue, preAvgShowValue, preAvgValue, thisMonth, preMonth)

    private fun intRef(value: Int) = Ref.IntRef().also { it.element = value }

    override fun getDataDownloadType(): List<String> {
        return mutableListOf(BreatheRate::class.java.simpleName)
    }

    override fun hasData(date: String): Boolean {
        return getBreatheRateData(userId, date).isNotEmpty()
    }

    override fun clearData() {

    }
}
