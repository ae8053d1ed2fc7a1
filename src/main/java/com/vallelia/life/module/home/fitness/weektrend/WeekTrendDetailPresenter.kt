package com.vallelia.life.module.home.fitness.weektrend

import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.charter.RecentSituationWeekChart
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.calculateRecentSituationActiveTimeAvg
import com.vallelia.life.module.home.fitness.calculateRecentSituationWalkAvg
import com.vallelia.life.module.home.fitness.calumetRetentivityActiveCalorieAvg
import com.vallelia.life.module.home.fitness.getValidActiveTimeCount
import com.vallelia.life.module.home.fitness.getValidCalorieCount
import com.vallelia.life.module.home.fitness.getValidWalkCount
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.getLanguageText
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeekTrendDetailPresenter : BasePresenter<IWeekTrendDetailView>() {

    var mWeekCount = 8
    var mUserId = RunTimeUtil.getInstance().userId

    private val mDateList = ArrayList<Pair<String, String>>()
    private val mXLabelList = ArrayList<String>()

    private var mCalorieMax = 0
    private val mCalorieChartList = ArrayList<RecentSituationWeekChart.ChartBean>()

    private var mTimeMax = 0
    private val mTimeChartList = ArrayList<RecentSituationWeekChart.ChartBean>()

    private var mWalkMax = 0
    private val mWalkChartList = ArrayList<RecentSituationWeekChart.ChartBean>()

    private val mDefaultBarColor = Color.parseColor("#FFFFFF")


    val mCalorieLabelValueList: MutableList<Float> = ArrayList()
    val mTimeLabelYValueList: MutableList<Float> = ArrayList()
    val mWalkLabelValueList: MutableList<Float> = ArrayList()

    /**
     * Rebuilds the date ranges first, since all three calculations read mDateList, and then pushes
     * every chart to the view.
     */
    fun loadData(lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                initData()
                calculateCalorieTrendData()
                calculateTimeTrendData()
                calculateWalkTrendData()
            }

            withContext(Dispatchers.Main) {
                // Runs on Main because it updates the view; view can be null after detach, so each
                // call is skipped then.
                view?.setChartXMaxmin(mDateList.size, 1)
                view?.setCalorieYMaxmin(mCalorieMax, 0)
                view?.setTimeYMaxmin(mTimeMax, 0)
                view?.setWalkYMaxmin(mWalkMax, 0)

                // 2 and 3 are the calorie display units other than kcal
                val (mCalorie,calorieYLabel) = when(RunTimeUtil.getInstance().showUnitSet.calorieUnit){
                    2 -> {
                        UnitUtil.kCalTolCal(mCalorieMax) to getLanguageText(R.string.key_146)
                    }
                    3 -> {
                        UnitUtil.kCalToKj(mCalorieMax) to getLanguageText(R.string.key_5127)
                    }
                    else -> {
                        mCalorieMax.toFloat() to getLanguageText(R.string.key_5125)
                    }
                }

                // The label lists are cleared first so that repeated loads do not pile up old
                // values.
                mCalorieLabelValueList.clear()
                mTimeLabelYValueList.clear()
                mWalkLabelValueList.clear()

                mCalorieLabelValueList.add(0f)
                mCalorieLabelValueList.add(mCalorie/2)
                mCalorieLabelValueList.add(mCalorie)
                // The bottom label is left blank so that zero is not printed on the axis.
                view?.setCalorieLineYLabel(mutableListOf("",(mCalorie/2).roundToInt().toString()+calorieYLabel, mCalorie.roundToInt().toString()+calorieYLabel))

                mTimeLabelYValueList.add(0f)
                mTimeLabelYValueList.add(mTimeMax / 2f)
                mTimeLabelYValueList.add(mTimeMax.toFloat())
                val timeUnit = getLanguageText(R.string.key_5149)
                view?.setTimeLineYLabel(mutableListOf("", "${(mTimeMax / 2f).roundToInt()}$timeUnit", "$mTimeMax$timeUnit"))

                // The middle label is rounded once and reused for both its value and its text, so
                // the label and its grid line agree (a max of 7 gives 4).
                val walkHalf = (mWalkMax / 2f).roundToInt()

                mWalkLabelValueList.add(0f)
                mWalkLabelValueList.add(walkHalf.toFloat())
                mWalkLabelValueList.add(mWalkMax.toFloat())
                // The unit is picked separately for each label because getHourUnit takes the
                // number it follows.
                val walkUnit = getHourUnit(walkHalf)
                val maxWalkUnit = getHourUnit(mWalkMax)
                view?.setWalkLineYLabel(mutableListOf("", "$walkHalf$walkUnit", "$mWalkMax$maxWalkUnit"))

                view?.setCalorieChartData(mCalorieChartList)
                view?.setTimeChartData(mTimeChartList)
                view?.setWalkChartData(mWalkChartList)
                view?.setXLabel(mXLabelList)

            }

        }
    }

    private fun calculateCalorieTrendData() {
        mCalorieChartList.clear()
        mCalorieMax = 0
        for (i in mDateList.indices) {
            val (startTime, endTime) = mDateList[i]
            val validCount = getValidCalorieCount(mUserId, startTime, endTime, false)
            if (validCount > 0) {
                val value = calumetRetentivityActiveCalorieAvg(mUserId, startTime, endTime, true)
                // The axis max is the rounded average, so a week averaging 10.6 lifts the max to
                // 11.
                mCalorieMax = max(mCalorieMax, value.roundToInt())
                mCalorieChartList.add(RecentSituationWeekChart.ChartBean(x = i + 1, y = value))
            } else {
                // Weeks with no valid records still get a placeholder at y 0 so every chart keeps
                // one bar per week and the x positions line up.
                mCalorieChartList.add(RecentSituationWeekChart.ChartBean(mDefaultBarColor, false, i + 1, 0f))
            }
        }
        // A floor of 2 keeps the axis nonzero when no week has data, and lets the half label be a
        // whole number (2 gives 0, 1, 2).
        if (mCalorieMax < 2) {
            mCalorieMax = 2
        }
    }

    private fun calculateTimeTrendData() {
        mTimeMax = 0
        mTimeChartList.clear()
        for (i in mDateList.indices) {
            val (startTime, endTime) = mDateList[i]
            val validCount = getValidActiveTimeCount(mUserId, startTime, endTime, false)
            if (validCount > 0) {
                val value =
                    calculateRecentSituationActiveTimeAvg(mUserId, startTime, endTime, true)
                mTimeMax = max(mTimeMax, value.roundToInt())
                mTimeChartList.add(RecentSituationWeekChart.ChartBean(x = i + 1, y = value))
            } else {
                mTimeChartList.add(RecentSituationWeekChart.ChartBean(mDefaultBarColor, false, i + 1, 0f))
            }
        }
        if (mTimeMax < 2) {
            mTimeMax = 2
        }
    }

    private fun calculateWalkTrendData() {
        mWalkMax = 0
        mWalkChartList.clear()
        for (i in mDateList.indices) {
            val (startTime, endTime) = mDateList[i]
            val validCount = getValidWalkCount(mUserId, startTime, endTime)
            if (validCount > 0) {
                val value = calculateRecentSituationWalkAvg(mUserId, startTime, endTime)
                mWalkMax = max(mWalkMax, value.roundToInt())
                mWalkChartList.add(RecentSituationWeekChart.ChartBean(x = i + 1, y = value))
            } else {
                mWalkChartList.add(RecentSituationWeekChart.ChartBean(mDefaultBarColor, false, i + 1, 0f))
            }
        }
        if (mWalkMax < 2) {
            mWalkMax = 2
        }
    }


    /**
     * 日期组合，默认显示八周时间段
     */
    private fun initData() {
        mDateList.clear()
        mXLabelList.clear()
        val weekStart = RunTimeUtil.getInstance().weekStart
        val calendar = Calendar.getInstance().apply {
            // firstDayOfWeek must be set before DAY_OF_WEEK so the snap goes back to the user's
            // week start rather than the locale default.
            firstDayOfWeek = weekStart
            set(Calendar.DAY_OF_WEEK, weekStart)
            // Steps back mWeekCount weeks from the first day of the current week, so with 8 the
            // earliest range starts eight weeks before this week and the current week is left out.
            add(Calendar.WEEK_OF_MONTH, -mWeekCount)
        }
        (0 until mWeekCount).forEach { _ ->
            val desc = getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mMonthDay)
            mXLabelList.add(desc)
            val startTime = DateUtil.format(calendar, "yyyy-MM-dd")
            // Adding 6 days gives an inclusive end date, e.g. a range starting on the 1st ends on
            // the 7th.
            calendar.add(Calendar.DAY_OF_MONTH, 6)
            val endTime = DateUtil.format(calendar, "yyyy-MM-dd")
            mDateList.add(Pair(startTime, endTime))
            // Moves past the end date to the next week's start, keeping the ranges contiguous and
            // non-overlapping.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

}
