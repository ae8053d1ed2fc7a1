package com.vallelia.life.module.home.fitness.weektrend

import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.customview.charter.RecentSituationWeekChart
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.chartdetail.vertical.IChartDetailCallback
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import kotlin.math.roundToInt

/**
 * Hosts three weekly trend charts (calorie, time, walk) that share one floating value tip,
 * lay_trend_chart_value_info. Only one chart's value can show at a time.
 */
class WeekTrendDetailFragment : BaseFragment<WeekTrendDetailPresenter>(), IWeekTrendDetailView,
    CustomChatBar.ChartClickListener {

    /**
     * Hides the shared tip. It is posted on mRootView after each successful chart click and
     * removed again before any re-post.
     */
    private val mCancelTipRunnable     = Runnable {
        cancelAllChartValueView()
    }
    /**
     * Delay in milliseconds before an opened tip hides itself.
     */
    private val mAutoCancelTipDuration = 3000L

    override fun initData() {
        super.initData()

        // The user id must be copied from the host before refreshData runs. Otherwise the
        // comparison there uses whatever mUserId already held.
        if (activity is IChartDetailCallback) {
            mPresenter.mUserId = (activity as IChartDetailCallback).getUserId(this)
        }

        refreshData()

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_week_trend_detail_fragment
    }

    /**
     * Data is loaded only when the presenter's user matches the runtime user. For any other user
     * the whole fragment view is GONE and nothing is requested.
     */
    fun refreshData() {
        if (mPresenter?.mUserId == RunTimeUtil.getInstance().userId) {
            view?.visibility = View.VISIBLE
            mPresenter.loadData(lifecycleScope)
        } else {
            view?.visibility = View.GONE
        }
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)?.run {
            setGridLineCallback(object : CustomChatBar.CaludeXGridLineCallback {
                // The chart asks for a grid line value by index. An index past the end of the
                // label list, or a label that cannot be parsed as a float, yields 0f instead of
                // throwing.
                override fun calculateXGridLineValue(target: View, index: Int): Float {
                    return if (mPresenter.mCalorieLabelValueList.size > index) {
                        try {
                            mPresenter.mCalorieLabelValueList[index].toFloat()
                        } catch (e: Exception) {
                            0f
                        }
                    } else 0f
                }
            })
        }

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)?.run {
            setGridLineCallback(object : CustomChatBar.CaludeXGridLineCallback {
                // Same fallback as the calorie chart: an index out of range or an unparsable label
                // gives 0f.
                override fun calculateXGridLineValue(target: View, index: Int): Float {
                    return if (mPresenter.mTimeLabelYValueList.size > index) {
                        try {
                            mPresenter.mTimeLabelYValueList[index].toFloat()
                        } catch (e: Exception) {
                            0f
                        }
                    } else 0f
                }
            })
        }

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)?.run {
            setGridLineCallback(object : CustomChatBar.CaludeXGridLineCallback {
                // Same fallback as the calorie chart: an index out of range or an unparsable label
                // gives 0f.
                override fun calculateXGridLineValue(target: View, index: Int): Float {
                    return if (mPresenter.mWalkLabelValueList.size > index) {
                        try {
                            mPresenter.mWalkLabelValueList[index].toFloat()
                        } catch (e: Exception) {
                            0f
                        }
                    } else 0f
                }
            })
        }

        initListener()

    }

    /**
     * All three charts report clicks to this fragment. onChartClick tells them apart by view id.
     */
    private fun initListener() {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)?.setClickListenter(
            this
        )
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)?.setClickListenter(
            this
        )
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)?.setClickListenter(
            this
        )


        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.setCircleSelectedColor(Color.parseColor("#FF4826"))
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.setCircleStrokeSelectedColor(Color.WHITE)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.setCircleSelectedColor(Color.parseColor("#00BE47"))
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.setCircleStrokeSelectedColor(Color.WHITE)

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.setCircleSelectedColor(Color.parseColor("#079BEC"))
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.setCircleStrokeSelectedColor(Color.WHITE)

    }

    /**
     * All three charts share one X range, so their columns line up vertically.
     */
    override fun setChartXMaxmin(max: Int, min: Int) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.setXMaxValue(max)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.setXMinValue(min)

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.setXMaxValue(max)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.setXMinValue(min)

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.setXMaxValue(max)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.setXMinValue(min)
    }


    override fun setCalorieYMaxmin(max: Int, min: Int) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.run {
                setYMinValue(min)
                setYMaxValue(max)
            }

    }

    override fun setTimeYMaxmin(max: Int, min: Int) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.run {
                setYMinValue(min)
                setYMaxValue(max)
            }
    }

    override fun setWalkYMaxmin(max: Int, min: Int) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.run {
                setYMinValue(min)
                setYMaxValue(max)
            }
    }



    /**
     * Only one chart draws the shared bottom labels: walk if it is visible, else time, else
     * calorie. Visibility comes from the set*ChartData calls, so those must run before this one or
     * the wrong chart gets the labels. If no chart is visible, no labels are set, but all three
     * are still refreshed.
     */
    override fun setXLabel(labelList: List<String>) {
        if (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)?.visibility == View.VISIBLE) {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
                ?.setBottomLabelEnabled(true)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
                ?.setBottomLabelEnabled(false)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
                ?.setBottomLabelEnabled(false)

            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
                ?.setLabelXList(labelList)
        } else if (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)?.visibility == View.VISIBLE) {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
                ?.setBottomLabelEnabled(false)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
                ?.setBottomLabelEnabled(true)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
                ?.setBottomLabelEnabled(false)

            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
                ?.setLabelXList(labelList)
        } else if (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)?.visibility == View.VISIBLE) {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
                ?.setBottomLabelEnabled(false)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
                ?.setBottomLabelEnabled(false)
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
                ?.setBottomLabelEnabled(true)

            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
                ?.setLabelXList(labelList)
        }

        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.refreshChart(false)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.refreshChart(false)
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.refreshChart(false)
    }

    override fun setCalorieLineYLabel(labelList: List<String>) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)
            ?.setLabelYRightList(labelList)
    }

    override fun setTimeLineYLabel(labelList: List<String>) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)
            ?.setLabelYRightList(labelList)
    }

    override fun setWalkLineYLabel(labelList: List<String>) {
        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)
            ?.setLabelYRightList(labelList)
    }


    /**
     * An empty list hides both the chart and its title, so no blank chart is left on screen. A
     * non-empty list shows them and hands the data to the chart.
     */
    override fun setCalorieChartData(dataList: List<RecentSituationWeekChart.ChartBean>) {
        if (dataList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title_calorie)?.run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)?.run {
                visibility = View.VISIBLE
                setList(dataList)
            }
        } else {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie)?.run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_title_calorie)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * An empty list hides the time chart and its title. Otherwise both are shown and the chart
     * gets the data.
     */
    override fun setTimeChartData(dataList: List<RecentSituationWeekChart.ChartBean>) {
        if (dataList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title_time)?.run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)?.run {
                visibility = View.VISIBLE
                setList(dataList)
            }

        } else {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time)?.run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_title_time)?.run {
                visibility = View.GONE
            }
        }

    }

    /**
     * An empty list hides the walk chart and its title. Otherwise both are shown and the chart
     * gets the data.
     */
    override fun setWalkChartData(dataList: List<RecentSituationWeekChart.ChartBean>) {
        if (dataList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_title_walk)?.run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)?.run {
                visibility = View.VISIBLE
                setList(dataList)
            }
        } else {
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk)?.run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.tv_title_walk)?.run {
                visibility = View.GONE
            }
        }
    }

    override fun onStartDragChart() {

    }

    override fun onStopDragChart() {

    }

    /**
     * Returns true only when a tip was opened. An index out of range, or a value of zero or less,
     * returns false and leaves any current tip and its timer untouched.
     */
    override fun onChartClick(
        target: View,
        chartRectF: RectF,
        dataIndex: Int,
        chartIndex: Int,
        bottomLinePosition: Float
    ): Boolean {
        when (target.id) {
            R.id.chart_trend_calorie -> {
                if (dataIndex >= 0 && dataIndex < requireView().findViewById<RecentSituationWeekChart>(
                        R.id.chart_trend_calorie
                    ).list.size
                ) {
                    val bean = requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie).list[dataIndex] as RecentSituationWeekChart.ChartBean
                    // Days with no calories get no tip.
                    if (bean.y <= 0) return false

                    // Clears any pending auto-hide first, so a new click restarts the 3000 ms
                    // countdown instead of being hidden early by an older post.
                    cancelChartTipRunnable()
                    // Unit 2 shows small calories, unit 3 shows kilojoules, anything else kilocalories
                    when (RunTimeUtil.getInstance().showUnitSet.calorieUnit) {
                        2 -> {
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                                .findViewById<NumberTextView>(
                                    R.id.tv_value
                                )
                                .setText(UnitUtil.kCalTolCal(bean.y).roundToInt().toString())
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                                .findViewById<TextView>(R.id.tv_value_desc)
                                .setText(LanguageUtil.getLanguageText(R.string.key_146))
                        }
                        3 -> {
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<NumberTextView>(
                                R.id.tv_value
                            ).setText(UnitUtil.kCalToKj(bean.y).roundToInt().toString())
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<TextView>(
                                R.id.tv_value_desc
                            ).setText(LanguageUtil.getLanguageText(R.string.key_5127))
                        }
                        else -> {
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<NumberTextView>(
                                R.id.tv_value
                            ).setText(bean.y.roundToInt().toString())
                            requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<TextView>(
                                R.id.tv_value_desc
                            ).setText(LanguageUtil.getLanguageText(R.string.key_5125))
                        }
                    }
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).visibility =
                        View.VISIBLE
                    // Measuring with 0, 0 means UNSPECIFIED for both sides. This gives the
                    // wrap-content size for the text just set, which the lay_value width check
                    // below depends on. It has to come after the setText calls.
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).measure(0, 0)

                    val layoutParams = requireView().findViewById<View>(
                        R.id.lay_trend_chart_value_info
                    ).layoutParams as ConstraintLayout.LayoutParams
                    val lineLayoutParams =
                        (requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams)

                    // The tip stretches from the top of the calorie title down to the top of the
                    // tapped bar (chartRectF.top is in chart coordinates). Its line therefore
                    // reaches the bar.
                    layoutParams.height =
                        (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie).top - requireView().findViewById<TextView>(
                            R.id.tv_title_calorie
                        ).top + chartRectF.top).roundToInt()

                    // mRootView.paddingTop is subtracted because the margin is measured inside the
                    // root's padding while top is measured from the root's edge.
                    layoutParams.topMargin =
                        requireView().findViewById<TextView>(R.id.tv_title_calorie).top - mRootView.paddingTop

                    // chartRectF is relative to the chart, so the chart's left is added to get the
                    // x position in the parent.
                    val touchItemCenterX =
                        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie).left + chartRectF.centerX()
                    // If centering the value box on the bar would push it past the left edge, the
                    // box is pinned at 0 and only the line is shifted to the bar. For example,
                    // with a centre of 40 and a box width of 120, 40 < 60, so marginStart is 0 and
                    // the line margin is 40. With a centre of 200, the box marginStart is 200 - 60
                    // = 140 and the line stays centred.
                    if (touchItemCenterX < requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<LinearLayout>(R.id.lay_value).measuredWidth / 2f
                    ) {
                        layoutParams.marginStart = 0
                        lineLayoutParams.marginStart = touchItemCenterX.roundToInt()
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.LEFT
                    } else {
                        layoutParams.marginStart =
                            (touchItemCenterX - requireView().findViewById<View>(
                                R.id.lay_trend_chart_value_info
                            )
                                .findViewById<LinearLayout>(
                                    R.id.lay_value
                                ).measuredWidth / 2f).roundToInt()

                        lineLayoutParams.marginStart = 0
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.CENTER_HORIZONTAL
                    }


                    // The params are reassigned, not just mutated, so the new height and margins
                    // take effect in the next layout pass.
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).layoutParams =
                        layoutParams
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                        .findViewById<View>(R.id.line).layoutParams = lineLayoutParams

                    // Starts the auto-hide countdown for the tip just shown.
                    sendChartTipRunnable()

                    return true
                } else return false
            }
            R.id.chart_trend_time    -> {
                if (dataIndex >= 0 && dataIndex < requireView().findViewById<RecentSituationWeekChart>(
                        R.id.chart_trend_time
                    ).list.size
                ) {
                    val bean = requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time).list[dataIndex] as RecentSituationWeekChart.ChartBean
                    // Days with a time value of zero or less get no tip.
                    if (bean.y <= 0) return false

                    cancelChartTipRunnable()

                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<NumberTextView>(
                        R.id.tv_value
                    ).setText(bean.y.roundToInt().toString())
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<TextView>(
                        R.id.tv_value_desc
                    ).setText(LanguageUtil.getLanguageText(R.string.key_5149))

                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).measure(0, 0)

                    val layoutParams = requireView().findViewById<View>(
                        R.id.lay_trend_chart_value_info
                    ).layoutParams as ConstraintLayout.LayoutParams
                    val lineLayoutParams =
                        (requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams)

                    // Unlike the calorie branch, this height adds the title height and the top
                    // margin subtracts it. The tip starts one title height above tv_title_time,
                    // and its bottom edge is unchanged.
                    layoutParams.height =
                        (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time).top - requireView().findViewById<TextView>(
                            R.id.tv_title_time
                        ).top + requireView().findViewById<TextView>(R.id.tv_title_time).height + chartRectF.top).roundToInt()

                    layoutParams.topMargin =
                        requireView().findViewById<TextView>(R.id.tv_title_time).top - mRootView.paddingTop - requireView().findViewById<TextView>(
                            R.id.tv_title_time
                        ).height


                    val touchItemCenterX =
                        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time).left + chartRectF.centerX()
                    // Same left-edge rule as the calorie branch: pin the box at 0 and move only
                    // the line when half the box width would not fit left of the bar.
                    if (touchItemCenterX < requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<LinearLayout>(R.id.lay_value).measuredWidth / 2f
                    ) {
                        layoutParams.marginStart = 0
                        lineLayoutParams.marginStart = touchItemCenterX.roundToInt()
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.LEFT
                    } else {
                        layoutParams.marginStart =
                            (touchItemCenterX - requireView().findViewById<View>(
                                R.id.lay_trend_chart_value_info
                            )
                                .findViewById<LinearLayout>(
                                    R.id.lay_value
                                ).measuredWidth / 2f).roundToInt()

                        lineLayoutParams.marginStart = 0
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.CENTER_HORIZONTAL
                    }


                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).layoutParams =
                        layoutParams
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                        .findViewById<View>(R.id.line).layoutParams = lineLayoutParams

                    sendChartTipRunnable()

                    return true
                } else return false
            }
            R.id.chart_trend_walk    -> {
                if (dataIndex >= 0 && dataIndex < requireView().findViewById<RecentSituationWeekChart>(
                        R.id.chart_trend_walk
                    ).list.size
                ) {
                    val bean =
                        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk).list[dataIndex] as RecentSituationWeekChart.ChartBean
                    // The value is rounded before the check. A walk value below 0.5 rounds to 0
                    // and gets no tip, and the shown number is the same rounded value passed to
                    // getHourUnit.
                    val value = bean.y.roundToInt()
                    if (value <= 0) return false

                    cancelChartTipRunnable()

                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<NumberTextView>(
                        R.id.tv_value
                    ).setText(value.toString())
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).findViewById<TextView>(
                        R.id.tv_value_desc
                    ).setText(getHourUnit(value))

                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).measure(0, 0)

                    val layoutParams = requireView().findViewById<View>(
                        R.id.lay_trend_chart_value_info
                    ).layoutParams as ConstraintLayout.LayoutParams
                    val lineLayoutParams =
                        (requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<View>(R.id.line).layoutParams as LinearLayout.LayoutParams)

                    // Same layout as the time chart: the tip spans from one title height above
                    // tv_title_walk down to the tapped bar's top.
                    layoutParams.height =
                        (requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk).top - requireView().findViewById<TextView>(
                            R.id.tv_title_walk
                        ).top + requireView().findViewById<TextView>(R.id.tv_title_walk).height + chartRectF.top).roundToInt()

                    layoutParams.topMargin =
                        requireView().findViewById<TextView>(R.id.tv_title_walk).top - requireView().findViewById<TextView>(
                            R.id.tv_title_walk
                        ).height - mRootView.paddingTop

                    val touchItemCenterX =
                        requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk).left + chartRectF.centerX()
                    // Same left-edge rule as the other charts.
                    if (touchItemCenterX < requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                            .findViewById<LinearLayout>(R.id.lay_value).measuredWidth / 2f
                    ) {
                        layoutParams.marginStart = 0
                        lineLayoutParams.marginStart = touchItemCenterX.roundToInt()
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.LEFT
                    } else {
                        layoutParams.marginStart =
                            (touchItemCenterX - requireView().findViewById<View>(
                                R.id.lay_trend_chart_value_info
                            )
                                .findViewById<LinearLayout>(
                                    R.id.lay_value
                                ).measuredWidth / 2f).roundToInt()

                        lineLayoutParams.marginStart = 0
                        requireView().findViewById<LinearLayout>(R.id.lay_trend_chart_value_info).gravity =
                            Gravity.CENTER_HORIZONTAL
                    }


                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info).layoutParams =
                        layoutParams
                    requireView().findViewById<View>(R.id.lay_trend_chart_value_info)
                        .findViewById<View>(R.id.line).layoutParams = lineLayoutParams

                    sendChartTipRunnable()
                    return true
                } else return false
            }
        }
        return false
    }

    override fun onChartClickCancel(target: View) {

    }

    override fun onDestroyView() {
        cancelChartTipRunnable()
        super.onDestroyView()
    }

    /**
     * Always pair this with cancelChartTipRunnable beforehand, or several hide posts can be queued
     * at once. If mRootView is null, nothing is posted and the tip stays until the next touch.
     */
    private fun sendChartTipRunnable() {
        mRootView?.run {
            postDelayed(mCancelTipRunnable, mAutoCancelTipDuration)
        }
    }

    private fun cancelChartTipRunnable() {
        mRootView?.run {
            removeCallbacks(mCancelTipRunnable)
        }
    }

    /**
     * Removes any pending post before hiding the tip. The charts are invalidated only when the tip
     * was actually visible, so repeated touches do not trigger redraws.
     */
    private fun cancelAllChartValueView() {
        cancelChartTipRunnable()
        if (requireView().findViewById<View>(R.id.lay_trend_chart_value_info).visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.lay_trend_chart_value_info).visibility = View.GONE
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_calorie).invalidate()
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_time).invalidate()
            requireView().findViewById<RecentSituationWeekChart>(R.id.chart_trend_walk).invalidate()
        }
    }

    /**
     * Any touch routed here hides the tip. It always returns false, so the event is never consumed
     * and still reaches the charts. A tap on a bar therefore hides the old tip, then onChartClick
     * opens the new one.
     */
    fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        cancelAllChartValueView()
        return false
    }

}
