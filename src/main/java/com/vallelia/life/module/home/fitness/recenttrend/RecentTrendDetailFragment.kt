package com.vallelia.life.module.home.fitness.recenttrend

import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.bean.GoalLineInfo
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.customview.RecentSituationProgressView
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.customview.charter.GoalGradientBarChartBar
import com.vallelia.life.module.home.CommonBottomInfoDialog
import com.vallelia.life.module.home.chartdetail.vertical.IChartDetailCallback
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class RecentTrendDetailFragment : BaseFragment<RecentTrendDetailPresenter>(), IRecentTrendDetailView,
    View.OnClickListener, CustomChatBar.ChartClickListener {


    // Hides the chart value tips once mAutoCancelTipDuration has passed
    private val mCancelTipRunnable = Runnable {
        // Runs on the root view's handler thread after the delay, and hides every chart tip, not
        // just the one that posted it.
        cancelAllChartValueView()
    }

    private val mAutoCancelTipDuration = 3000L

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recent_situation_detail_layout
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageView>(R.id.img_info)?.setOnClickListener(this)
        initListener()
    }

    private fun initListener() {
        // Each metric uses one selected-bar color for both its past and recent charts, so a tap
        // highlights the same way on either side.
        val calorieBarColor = Color.parseColor("#EF2C11")
        val timeBarColor = Color.parseColor("#2AC318")
        val walkBarColor = Color.parseColor("#2FB6F1")
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.setBarSelectedColor(calorieBarColor)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.setBarSelectedColor(calorieBarColor)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.setBarSelectedColor(timeBarColor)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.setBarSelectedColor(timeBarColor)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.setClickListenter(this)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.setBarSelectedColor(walkBarColor)
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.setBarSelectedColor(walkBarColor)
    }

    override fun initData() {
        super.initData()
        // The user id is taken only when the host activity implements IChartDetailCallback.
        // Otherwise the presenter's existing id is kept, and refreshData may then hide the page.
        if (activity is IChartDetailCallback) {
            mPresenter.mUserId = (activity as IChartDetailCallback).getUserId(this)
        }
        refreshData()
    }

    fun refreshData() {
        // Shows the page only when the presenter exists and its user id matches the runtime user
        // id. In every other case, including no presenter, the whole fragment view is hidden and
        // no data is requested.
        if (mPresenter == null || mPresenter.mUserId != RunTimeUtil.getInstance().getUserId()) {
            view?.visibility = View.GONE
            return
        }
        view?.visibility = View.VISIBLE
        mPresenter.getPageData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_info -> {
                CommonBottomInfoDialog(
                    R.layout.dialog_abort_fitness_recent_situation_layout,
                    object : CommonBottomInfoDialog.LifeCycleCallback {
                        override fun onViewCreate(view: View) {
                            setCalorieLevelInfo(view)
                            setTimeLevelInfo(view)
                            setWalkLevelInfo(view)
                        }
                    })
                    .show(fragmentManager)
            }
        }
    }

    private fun setCalorieLevelInfo(view: View?) {
        val tvLevelOverLittle = view?.findViewById<TextView>(R.id.tv_calorie_level_over_little)
        val tvLevelLittle = view?.findViewById<TextView>(R.id.tv_calorie_level_little)
        val tvLevelMedium = view?.findViewById<TextView>(R.id.tv_calorie_level_medium)
        val tvLevelMore = view?.findViewById<TextView>(R.id.tv_calorie_level_more)
        val tvLevelMuch = view?.findViewById<TextView>(R.id.tv_calorie_level_much)
        val tvLevelOverMuch = view?.findViewById<TextView>(R.id.tv_calorie_level_over_much)

        // A negative BMR from calculateBMR is clamped to 0, which always lands in the fixed-ladder
        // branch below.
        val bmr = calculateBMR(mPresenter.mUserId).toDouble().coerceAtLeast(0.toDouble())
        val bmrX70Per = bmr * 0.8

        var letOverLittleMax = 0
        var letLittleMax = 0
        var letMediumMax = 0
        var letMoreMax = 0
        var letMuchMax = 0

        // Below 60, the proportional cut-offs would round down to zero or collapse into each
        // other, so a fixed 10/20/30/40/50 ladder is used. The test uses bmr * 0.8 although the
        // variable is named bmrX70Per.
        if (bmrX70Per.roundToInt() < 60) {
            letOverLittleMax = 10
            letLittleMax = 20
            letMediumMax = 30
            letMoreMax = 40
            letMuchMax = 50
        } else {
            // The lowest band floors to a multiple of 50. For bmr = 1500: 225 becomes 200. The
            // next three bands floor to multiples of 10: 375 becomes 370, 525 becomes 520, and 825
            // becomes 820.
            letOverLittleMax = ((bmr * 0.15).roundToInt()) / 50 * 50
            letLittleMax = ((bmr * 0.25).roundToInt()) / 10 * 10
            letMediumMax = ((bmr * 0.35).roundToInt()) / 10 * 10
            letMoreMax = ((bmr * 0.55).roundToInt()) / 10 * 10
            // The top band rounds up to a multiple of 50 instead of down. For bmr = 1500: 0.8 *
            // 1500 = 1200 stays 1200; for 1210 it would be 1250. An exact multiple gets no extra
            // step.
            letMuchMax = ((bmrX70Per.roundToInt()) / 50 + if ((bmrX70Per.roundToInt()) % 50 == 0) 0 else 1) * 50
        }

        // Each boundary is converted from kcal before rounding, so adjacent ranges share identical
        // endpoints. Unit code 2 is shown with key_146, code 3 with key_5127, and any other code,
        // including 0, stays in kcal with key_5125.
        when (RunTimeUtil.getInstance().getShowUnitSet().getCalorieUnit()) {
            2 -> {
                val unit = getLanguageText(R.string.key_146)
                tvLevelOverLittle?.text = String.format(getLanguageText(R.string.less_than), UnitUtil.kCalTolCal(letOverLittleMax.toFloat()).roundToInt(), unit)
                tvLevelLittle?.text = "${UnitUtil.kCalTolCal(letOverLittleMax.toFloat()).roundToInt()}~${UnitUtil.kCalTolCal(letLittleMax.toFloat()).roundToInt()} $unit"
                tvLevelMedium?.text = "${UnitUtil.kCalTolCal(letLittleMax.toFloat()).roundToInt()}~${UnitUtil.kCalTolCal(letMediumMax.toFloat()).roundToInt()} $unit"
                tvLevelMore?.text = "${UnitUtil.kCalTolCal(letMediumMax.toFloat()).roundToInt()}~${UnitUtil.kCalTolCal(letMoreMax.toFloat()).roundToInt()} $unit"
                tvLevelMuch?.text = "${UnitUtil.kCalTolCal(letMoreMax.toFloat()).roundToInt()}~${UnitUtil.kCalTolCal(letMuchMax.toFloat()).roundToInt()} $unit"
                // The last band passes the unit string again instead of reusing `unit`. It is the
                // same key, so the two always match.
                tvLevelOverMuch?.text = String.format(getLanguageText(R.string.more_than), UnitUtil.kCalTolCal(letMuchMax.toFloat()).roundToInt(), getLanguageText(R.string.key_146))
            }
            3 -> {
                val unit = getLanguageText(R.string.key_5127)
                tvLevelOverLittle?.text = String.format(getLanguageText(R.string.less_than), UnitUtil.kCalToKj(letOverLittleMax.toFloat()).roundToInt(), unit)
                tvLevelLittle?.text = "${UnitUtil.kCalToKj(letOverLittleMax.toFloat()).roundToInt()}~${UnitUtil.kCalToKj(letLittleMax.toFloat()).roundToInt()} $unit"
                tvLevelMedium?.text = "${UnitUtil.kCalToKj(letLittleMax.toFloat()).roundToInt()}~${UnitUtil.kCalToKj(letMediumMax.toFloat()).roundToInt()} $unit"
                tvLevelMore?.text = "${UnitUtil.kCalToKj(letMediumMax.toFloat()).roundToInt()}~${UnitUtil.kCalToKj(letMoreMax.toFloat()).roundToInt()} $unit"
                tvLevelMuch?.text = "${UnitUtil.kCalToKj(letMoreMax.toFloat()).roundToInt()}~${UnitUtil.kCalToKj(letMuchMax.toFloat()).roundToInt()} $unit"
                tvLevelOverMuch?.text = String.format(getLanguageText(R.string.more_than), UnitUtil.kCalToKj(letMuchMax.toFloat()).roundToInt(), getLanguageText(R.string.key_5127))

            }
            else -> {
                val unit = getLanguageText(R.string.key_5125)
                tvLevelOverLittle?.text = String.format(getLanguageText(R.string.less_than), letOverLittleMax, unit)
                tvLevelLittle?.text = "$letOverLittleMax~$letLittleMax $unit"
                tvLevelMedium?.text = "$letLittleMax~$letMediumMax $unit"
                tvLevelMore?.text = "$letMediumMax~$letMoreMax $unit"
                tvLevelMuch?.text = "$letMoreMax~$letMuchMax $unit"
                tvLevelOverMuch?.text = String.format(getLanguageText(R.string.more_than), letMuchMax, getLanguageText(R.string.key_5125))

            }
        }
    }

    /**
     * These bands are fixed in the key_5149 unit and do not depend on the user. Unlike the calorie
     * bands, no space separates the number from the unit.
     */
    private fun setTimeLevelInfo(view: View?) {
        val tvLevelOverLittle = view?.findViewById<TextView>(R.id.tv_time_level_over_little)
        val tvLevelLittle = view?.findViewById<TextView>(R.id.tv_time_level_little)
        val tvLevelMedium = view?.findViewById<TextView>(R.id.tv_time_level_medium)
        val tvLevelMore = view?.findViewById<TextView>(R.id.tv_time_level_more)
        val tvLevelMuch = view?.findViewById<TextView>(R.id.tv_time_level_much)
        val tvLevelOverMuch = view?.findViewById<TextView>(R.id.tv_time_level_over_much)

        val letOverLittleMax = 5
        val letLittleMax = 10
        val letMediumMax = 20
        val letMoreMax = 40
        val letMuchMax = 60
        val unit = getLanguageText(R.string.key_5149)
        tvLevelOverLittle?.text = String.format(getLanguageText(R.string.less_than), letOverLittleMax, unit)
        tvLevelLittle?.text = "$letOverLittleMax~$letLittleMax$unit"
        tvLevelMedium?.text = "$letLittleMax~$letMediumMax$unit"
        tvLevelMore?.text = "$letMediumMax~$letMoreMax$unit"
        tvLevelMuch?.text = "$letMoreMax~$letMuchMax$unit"
        tvLevelOverMuch?.text = String.format(getLanguageText(R.string.more_than), letMuchMax, unit)
    }

    private fun setWalkLevelInfo(view: View?) {
        val tvLevelOverLittle = view?.findViewById<TextView>(R.id.tv_walk_level_over_little)
        val tvLevelLittle = view?.findViewById<TextView>(R.id.tv_walk_level_little)
        val tvLevelMedium = view?.findViewById<TextView>(R.id.tv_walk_level_medium)
        val tvLevelMore = view?.findViewById<TextView>(R.id.tv_walk_level_more)
        val tvLevelMuch = view?.findViewById<TextView>(R.id.tv_walk_level_much)
        val tvLevelOverMuch = view?.findViewById<TextView>(R.id.tv_walk_level_over_much)

        val letOverLittleMax = 6
        val letLittleMax = 8
        val letMediumMax = 10
        val letMoreMax = 12
        val letMuchMax = 14
        // The unit text for every walk band is chosen with getHourUnit(10), so plural or singular
        // wording comes from the value 10, not from each band's own numbers.
        val unit = getHourUnit(10)
        tvLevelOverLittle?.text = String.format(getLanguageText(R.string.less_than), letOverLittleMax, unit)
        tvLevelLittle?.text = "$letOverLittleMax~$letLittleMax$unit"
        tvLevelMedium?.text = "$letLittleMax~$letMediumMax$unit"
        tvLevelMore?.text = "$letMediumMax~$letMoreMax$unit"
        tvLevelMuch?.text = "$letMoreMax~$letMuchMax$unit"
        tvLevelOverMuch?.text = String.format(getLanguageText(R.string.more_than), letMuchMax, unit)
    }

    /**
     * A negative score is treated as "no score": it shows "--" and hides the unit label. Zero and
     * above show the number with the unit visible.
     */
    override fun setScoreAndDesc(stageDesc: String, score: Int, scoreDesc: String) {
        if (score < 0) {
            requireView().findViewById<NumberTextView>(R.id.tv_recent_situation_score)?.text = "--"
            requireView().findViewById<TextView>(R.id.tv_recent_situation_score_unit)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_recent_situation_score_unit)?.visibility = View.VISIBLE
            requireView().findViewById<NumberTextView>(R.id.tv_recent_situation_score)?.text = score.toString()
        }
        requireView().findViewById<TextView>(R.id.tv_stage_date_desc)?.text = stageDesc
        requireView().findViewById<TextView>(R.id.tv_recent_situation_desc)?.text = scoreDesc
    }

    /**
     * The property list is set before the progress value, and invalidate is called last so the
     * view redraws with both.
     */
    override fun setCalorieProgress(recentAvg: String, progress: Float) {
        requireView().findViewById<TextView>(R.id.tv_calorie_avg)?.text = recentAvg
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_calorie)?.setMPropertyList(mPresenter.getActivityCalorie())
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_calorie)?.setMCurrProgress(progress)
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_calorie)?.invalidate()
    }

    override fun setTimeProgress(recentAvg: String, progress: Float) {
        requireView().findViewById<TextView>(R.id.tv_time_avg)?.text = recentAvg
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_time)?.setMPropertyList(mPresenter.getActivityTime())
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_time)?.setMCurrProgress(progress)
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_time)?.invalidate()
    }

    override fun setWalkProgress(recentAvg: String, progress: Float) {
        requireView().findViewById<TextView>(R.id.tv_walk_avg)?.text = recentAvg
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_walk)?.setMPropertyList(mPresenter.getWalking())
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_walk)?.setMCurrProgress(progress)
        requireView().findViewById<RecentSituationProgressView>(R.id.progress_walk)?.invalidate()
    }

    override fun setCalorieTrendDesc(iconId: Int, title: String, desc: String) {
        requireView().findViewById<ImageView>(R.id.img_calorie_compare_state)?.setImageResource(iconId)
        requireView().findViewById<TextView>(R.id.tv_calorie_compare_state_title)?.text = title
        requireView().findViewById<TextView>(R.id.tv_calorie_compare_state_desc)?.text = desc
    }

    override fun setTimeTrendDesc(iconId: Int, title: String, desc: String) {
        requireView().findViewById<ImageView>(R.id.img_time_compare_state)?.setImageResource(iconId)
        requireView().findViewById<TextView>(R.id.tv_time_compare_state_title)?.text = title
        requireView().findViewById<TextView>(R.id.tv_time_compare_state_desc)?.text = desc
    }

    override fun setWalkTrendDesc(iconId: Int, title: String, desc: String) {
        requireView().findViewById<ImageView>(R.id.img_walk_compare_state)?.setImageResource(iconId)
        requireView().findViewById<TextView>(R.id.tv_walk_compare_state_title)?.text = title
        requireView().findViewById<TextView>(R.id.tv_walk_compare_state_desc)?.text = desc
    }

    override fun setPastCalorieAvg(avg: Float) {
        // The goal line keeps its position in raw kcal, in the chart's own scale. Only its label
        // text is converted to the chosen unit.
        val tempAvg = when (mPresenter.showUnit.calorieUnit) {
            0 -> {
                avg
            }
            3 -> {
                UnitUtil.kCalToKj(avg)
            }
            2 -> {
                UnitUtil.kCalTolCal(avg)
            }
            else -> avg
        }

        // Whole values print with no decimals, for example 250.0 becomes "250". Other values round
        // half-up to one decimal, for example 250.46 becomes "250.5". Building the BigDecimal from
        // toString() avoids float binary noise such as 250.4599…
        val avgStr =
            if (tempAvg.roundToInt().toFloat() == tempAvg) tempAvg.roundToInt().toString() else BigDecimal(tempAvg.toString()).setScale(
                1,
                RoundingMode.HALF_UP
            ).toFloat().toString()

        // Clearing first keeps a single average line per chart when this is called again on
        // refresh.
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avgStr,
                resources.getColor(R.color.color_F2C4BE),
                Gravity.START
            )
        )
    }

    /**
     * The time average label is always rounded to a whole number, with no decimal case.
     */
    override fun setPastTimeAvg(avg: Float) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avg.roundToInt().toString(),
                resources.getColor(R.color.color_B6CBBE),
                Gravity.START
            )
        )
    }

    override fun setPastWalkAvg(avg: Float) {
        // Same integer-or-one-decimal label rule as for calories, but with no unit conversion.
        val avgStr =
            if (avg.toFloat() == avg.roundToInt().toFloat()) avg.roundToInt().toString() else BigDecimal(avg.toString()).setScale(
                1,
                RoundingMode.HALF_UP
            ).toFloat().toString()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avgStr,
                resources.getColor(R.color.color_A2C5D6),
                Gravity.START
            )
        )
    }

    override fun setRecentCalorieAvg(avg: Float) {
        val tempAvg = when (mPresenter.showUnit.calorieUnit) {
            0 -> {
                avg
            }
            3 -> {
                UnitUtil.kCalToKj(avg)
            }
            2 -> {
                UnitUtil.kCalTolCal(avg)
            }
            else -> avg
        }

        val avgStr =
            if (tempAvg.roundToInt().toFloat() == tempAvg) tempAvg.roundToInt().toString() else BigDecimal(tempAvg.toString()).setScale(
                1,
                RoundingMode.HALF_UP
            ).toFloat().toString()

        // Averages for the recent period go on the right chart, anchored at END. Past averages go
        // on the left chart, anchored at START.
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avgStr,
                resources.getColor(R.color.color_FF4826),
                Gravity.END
            )
        )
    }

    override fun setRecentTimeAvg(avg: Float) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avg.roundToInt().toString(),
                resources.getColor(R.color.color_00BE47),
                Gravity.END
            )
        )
    }

    override fun setRecentWalkAvg(avg: Float) {
        val avgStr =
            if (avg.toFloat() == avg.roundToInt().toFloat()) avg.roundToInt().toString() else BigDecimal(avg.toString()).setScale(
                1,
                RoundingMode.HALF_UP
            ).toFloat().toString()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.goalLineList?.clear()
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.goalLineList?.add(
            GoalLineInfo(
                0,
                avg,
                avg,
                avgStr,
                resources.getColor(R.color.color_079BEC),
                Gravity.END
            )
        )
    }

    override fun setCalorieDateDesc(pastDateDesc: String, recentDateDesc: String) {
        requireView().findViewById<TextView>(R.id.tv_chart_calorie_left_bottom_label)?.text = pastDateDesc
        requireView().findViewById<TextView>(R.id.tv_chart_calorie_right_bottom_label)?.text = recentDateDesc
    }

    override fun setTimeDateDesc(pastDateDesc: String, recentDateDesc: String) {
        requireView().findViewById<TextView>(R.id.tv_time_chart_left_bottom_label)?.text = pastDateDesc
        requireView().findViewById<TextView>(R.id.tv_time_chart_right_bottom_label)?.text = recentDateDesc
    }

    override fun setWalkDateDesc(pastDateDesc: String, recentDateDesc: String) {
        requireView().findViewById<TextView>(R.id.tv_walk_chart_left_bottom_label)?.text = pastDateDesc
        requireView().findViewById<TextView>(R.id.tv_walk_chart_right_bottom_label)?.text = recentDateDesc
    }

    override fun setCalorieCompleteProgress(pastCompleteProgress: String, recentCompleteProgress: String) {
        requireView().findViewById<TextView>(R.id.tv_calorie_past_desc)?.text = pastCompleteProgress
        requireView().findViewById<TextView>(R.id.tv_recent_calorie_desc)?.text = recentCompleteProgress
    }

    override fun setTimeCompleteProgress(pastCompleteProgress: String, recentCompleteProgress: String) {
        requireView().findViewById<TextView>(R.id.tv_time_past_desc)?.text = pastCompleteProgress
        requireView().findViewById<TextView>(R.id.tv_recent_time_desc)?.text = recentCompleteProgress
    }

    override fun setWalkCompleteProgress(pastCompleteProgress: String, recentCompleteProgress: String) {
        requireView().findViewById<TextView>(R.id.tv_walk_past_desc)?.text = pastCompleteProgress
        requireView().findViewById<TextView>(R.id.tv_walk_recent_desc)?.text = recentCompleteProgress
    }

    /**
     * All bounds and the data list are assigned before refreshChart, so the redraw uses the
     * complete new state.
     */
    override fun setCaloriePastChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left)?.refreshChart(false)
    }

    override fun setCalorieRecentChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right)?.refreshChart(false)
    }

    override fun setTimePastChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left)?.refreshChart(false)
    }

    override fun setTimeRecentChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right)?.refreshChart(false)
    }

    override fun setWalkPastChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left)?.refreshChart(false)
    }

    override fun setWalkRecentChartData(xMin: Int, xMax: Int, yMin: Float, yMax: Float, chartData: List<GradientBarPoint>) {
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.xMinValue = xMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.xMaxValue = xMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.yMinValue = yMin
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.yMaxValue = yMax
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.list = chartData
        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right)?.refreshChart(false)
    }

    /**
     * Returns true only when a bar inside the list range was tapped and its tip was shown. An
     * out-of-range index, or a view not handled here, returns false. The left and right charts of
     * each metric share one tip view, so showing one replaces the other.
     */
    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        when (target.id) {
            R.id.chart_calorie_left -> {
                // dataIndex may fall outside the list, for example on a tap between bars, so it is
                // checked before list[dataIndex].
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left).list.size) {
                    return false
                }
                val value: String
                val desc: String?
                val calorie = (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left).list[dataIndex] as GradientBarPoint).y
                when (mPresenter.showUnit.calorieUnit) {
                    2 -> {
                        value = UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_146)
                    }
                    3 -> {
                        value = UnitUtil.kCalToKj(calorie).roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_5127)
                    }
                    else -> {
                        value = calorie.roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_5125)
                    }
                }
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text = value
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text = desc

                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).visibility = View.VISIBLE
                // Measuring with UNSPECIFIED gives the tip's natural width in measuredWidth before
                // layout. The centering math below needs that width, so the view is made VISIBLE
                // first.
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                // The tip's height is stretched from its top margin down to the tapped bar's top,
                // so its pointer line ends at the bar. For example, with chart container top 400,
                // bar top 120, description top 300 and top margin 10, the height is 400 + 120 −
                // 300 − 10 = 210.
                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_chart_calorie).top + chartRectF.top - requireView().findViewById<LinearLayout>(R.id.lay_calorie_compare_desc).top - cParams.topMargin).roundToInt()

                // The bar's horizontal center in the tip's parent coordinates is the container
                // left, plus the chart left, plus the bar center inside the chart.
                val left = requireView().findViewById<ConstraintLayout>(R.id.lay_chart_calorie).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left).left + chartRectF.centerX()
                // When centering would push the tip past the left edge, the box is pinned to x =
                // 0. The pointer line is then shifted to the bar center. For example, with a 200
                // px wide tip and a bar at 60: 60 < 100, so the box margin is 0 and the line
                // margin is 60.
                if (left < requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measuredWidth / 2f) {
                    cParams.leftMargin = 0
                    lParams.leftMargin = left.roundToInt()
                    (requireView().findViewById<View>(R.id.lay_calorie_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    // Otherwise the box is centered on the bar. For example, with a bar at 300 and
                    // a 200 px wide tip, the left margin is 200.
                    cParams.leftMargin = (left - requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_calorie_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                // Reassigning the layout params requests a new layout, so the new height and
                // margins take effect.
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true
            }
            R.id.chart_calorie_right -> {
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right).list.size) {
                    return false
                }
                val value: String
                val desc: String?
                val calorie = (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right).list[dataIndex] as GradientBarPoint).y
                when (mPresenter.showUnit.calorieUnit) {
                    2 -> {
                        value = UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_146)
                    }
                    3 -> {
                        value = UnitUtil.kCalToKj(calorie).roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_5127)
                    }
                    else -> {
                        value = calorie.roundToInt().toString()
                        desc = com.vallelia.life.util.getLanguageText(R.string.key_5125)
                    }
                }
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text = value
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text = desc

                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_chart_calorie).top + chartRectF.top - requireView().findViewById<LinearLayout>(R.id.lay_calorie_compare_desc).top - cParams.topMargin).roundToInt()
                val right = requireView().findViewById<ConstraintLayout>(R.id.lay_chart_calorie).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right).left + chartRectF.centerX()
                // The right chart clamps against the right edge instead. When the box would
                // overflow lay_calorie_trend, it is pinned flush right and the pointer line is
                // offset by the bar's distance from the box's left. For example, with width 1000,
                // tip 200 and bar 950: the box margin is 800 and the line margin is 150.
                if (right + requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measuredWidth / 2f > requireView().findViewById<ConstraintLayout>(R.id.lay_calorie_trend).width) {
                    cParams.leftMargin = requireView().findViewById<ConstraintLayout>(R.id.lay_calorie_trend).width - requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measuredWidth
                    lParams.leftMargin = (right - cParams.leftMargin).roundToInt()
                    (requireView().findViewById<View>(R.id.lay_calorie_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    cParams.leftMargin = (right - requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_calorie_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_calorie_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true
            }
            // The time charts check only the left edge, even for the right chart, unlike the
            // calorie right chart.
            R.id.chart_time_left -> {
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left).list.size) {
                    return false
                }
                // The time value is rounded to a whole number and labeled with key_5149 in every
                // unit setting.
                val time = (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left).list[dataIndex] as GradientBarPoint).y.roundToInt()
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text =
                    time.toString()
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text =
                    getLanguageText(R.string.key_5149)

                requireView().findViewById<View>(R.id.lay_time_chart_value_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_time_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_time_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_time_chart).top + chartRectF.top - requireView().findViewById<LinearLayout>(
                        R.id.lay_time_desc
                    ).top - cParams.topMargin).roundToInt()
                val left = requireView().findViewById<ConstraintLayout>(R.id.lay_time_chart).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left).left + chartRectF.centerX()
                if (left < requireView().findViewById<View>(R.id.lay_time_chart_value_info).measuredWidth / 2f) {
                    cParams.leftMargin = 0
                    lParams.leftMargin = left.roundToInt()
                    (requireView().findViewById<View>(R.id.lay_time_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    cParams.leftMargin = (left - requireView().findViewById<View>(R.id.lay_time_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_time_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                requireView().findViewById<View>(R.id.lay_time_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_time_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true

            }
            R.id.chart_time_right -> {
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right).list.size) {
                    return false
                }
                val time = (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right).list[dataIndex] as GradientBarPoint).y.roundToInt()
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text =
                    time.toString()
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text =
                    getLanguageText(R.string.key_5149)

                requireView().findViewById<View>(R.id.lay_time_chart_value_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lay_time_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_time_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_time_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_time_chart).top + chartRectF.top - requireView().findViewById<LinearLayout>(
                        R.id.lay_time_desc
                    ).top - cParams.topMargin).roundToInt()
                val left = requireView().findViewById<ConstraintLayout>(R.id.lay_time_chart).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right).left + chartRectF.centerX()
                if (left < requireView().findViewById<View>(R.id.lay_time_chart_value_info).measuredWidth / 2f) {
                    cParams.leftMargin = 0
                    lParams.leftMargin = left.roundToInt()
                    (requireView().findViewById<View>(R.id.lay_time_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    cParams.leftMargin = (left - requireView().findViewById<View>(R.id.lay_time_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_time_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                requireView().findViewById<View>(R.id.lay_time_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_time_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true
            }
            R.id.chart_walk_left -> {
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left).list.size) {
                    return false
                }
                // The walk value is rounded, and the same rounded value picks the getHourUnit
                // wording, so the number and its label always agree.
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text =
                    (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left).list[dataIndex] as GradientBarPoint).y.roundToInt()
                        .toString()
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text =
                    getHourUnit((requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left).list[dataIndex] as GradientBarPoint).y.roundToInt())

                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_walk_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_walk_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_walk_chart).top + chartRectF.top - requireView().findViewById<LinearLayout>(
                        R.id.lay_walk_desc
                    ).top - cParams.topMargin).roundToInt()
                val left = requireView().findViewById<ConstraintLayout>(R.id.lay_walk_chart).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left).left + chartRectF.centerX()
                if (left < requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measuredWidth / 2f) {
                    cParams.leftMargin = 0
                    lParams.leftMargin = left.roundToInt()
                    (requireView().findViewById<View>(R.id.lay_walk_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    cParams.leftMargin = (left - requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_walk_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true
            }
            R.id.chart_walk_right -> {
                if (dataIndex < 0 || dataIndex >= requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right).list.size) {
                    return false
                }
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).findViewById<NumberTextView>(R.id.tv_value).text =
                    (requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right).list[dataIndex] as GradientBarPoint).y.roundToInt()
                        .toString()
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).findViewById<TextView>(R.id.tv_value_desc).text =
                    getHourUnit((requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right).list[dataIndex] as GradientBarPoint).y.roundToInt())

                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

                val cParams = requireView().findViewById<View>(R.id.lay_walk_chart_value_info).layoutParams as ConstraintLayout.LayoutParams
                val lParams = requireView().findViewById<View>(R.id.lay_walk_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams

                cParams.height =
                    (requireView().findViewById<ConstraintLayout>(R.id.lay_walk_chart).top + chartRectF.top - requireView().findViewById<LinearLayout>(
                        R.id.lay_walk_desc
                    ).top - cParams.topMargin).roundToInt()
                val left = requireView().findViewById<ConstraintLayout>(R.id.lay_walk_chart).left +
                        requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right).left + chartRectF.centerX()
                if (left < requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measuredWidth / 2f) {
                    cParams.leftMargin = 0
                    lParams.leftMargin = left.roundToInt()
                    (requireView().findViewById<View>(R.id.lay_walk_chart_value_info) as LinearLayout).gravity = Gravity.LEFT
                } else {
                    cParams.leftMargin = (left - requireView().findViewById<View>(R.id.lay_walk_chart_value_info).measuredWidth / 2f).roundToInt()
                    lParams.leftMargin = 0
                    (requireView().findViewById<View>(R.id.lay_walk_chart_value_info) as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
                }

                requireView().findViewById<View>(R.id.lay_walk_chart_value_info).layoutParams = cParams
                requireView().findViewById<View>(R.id.lay_walk_chart_value_info)
                    .findViewById<View>(R.id.line).layoutParams = lParams
                sendChartTipRunnable()
                return true
            }
            else -> return false
        }
    }

    override fun onChartClickCancel(target: View) {

    }

    override fun onStartDragChart() {

    }

    override fun onStopDragChart() {

    }

    private fun sendChartTipRunnable() {
        // Each tap posts another delayed hide without removing earlier ones. The first one to fire
        // hides every tip and removes the rest. Nothing is posted when mRootView is null.
        mRootView?.postDelayed(mCancelTipRunnable, mAutoCancelTipDuration)
    }

    private fun cancelChartTipRunnable() {
        mRootView?.removeCallbacks(mCancelTipRunnable)
    }

    override fun onDestroyView() {
        cancelChartTipRunnable()
        super.onDestroyView()
    }

    /**
     * Removes any pending hide first, so a hide that was already queued does not run again later.
     * Charts are redrawn only when their tip was actually showing.
     */
    private fun cancelAllChartValueView() {
        cancelChartTipRunnable()
        if (requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.lay_calorie_chart_value_info).visibility = View.GONE
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_left).invalidate()
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_calorie_right).invalidate()
        }

        if (requireView().findViewById<View>(R.id.lay_time_chart_value_info).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.lay_time_chart_value_info).visibility = View.GONE
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_left).invalidate()
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_time_right).invalidate()
        }

        if (requireView().findViewById<View>(R.id.lay_walk_chart_value_info).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.lay_walk_chart_value_info).visibility = View.GONE
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_left).invalidate()
            requireView().findViewById<GoalGradientBarChartBar>(R.id.chart_walk_right).invalidate()
        }
    }

    /**
     * Any touch reaching this fragment hides all open tips. Returning false leaves the event
     * unconsumed, so normal dispatch still runs.
     */
    fun dispatchTouchEvent(event: MotionEvent): Boolean {
        cancelAllChartValueView()
        return false
    }

}
