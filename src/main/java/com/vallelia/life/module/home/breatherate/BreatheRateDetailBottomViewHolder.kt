package com.vallelia.life.module.home.breatherate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.AmbientVolumeProgressBar
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.customview.charter.BarChartBar
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder

import kotlin.math.max
import kotlin.math.roundToInt

/**
 * This holds the bottom section of the breathe-rate detail page: a performance card, a 7-day
 * chart, a 14-day pair of bar charts and a month comparison. Each group looks up its own views
 * from the shared itemView.
 */
class BreatheRateDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    val mTvRecentTitle: TextView = itemView.findViewById(R.id.tv_recent_title)
    val mTvTitleAbort: TextView = itemView.findViewById(R.id.tv_title_abort)
    val mLayAbort: LinearLayout = itemView.findViewById(com.watch.life.R.id.lay_abort)
    val mTvAbortTitle: TextView = itemView.findViewById(R.id.tv_abort_title)
    val mTvAbortDesc: TextView = itemView.findViewById(R.id.tv_abort_desc)

    val mPerformanceView = Performance(itemView)
    val mPast7View: Past7 = Past7(itemView)
    val mPast14View = Past14(itemView)
    val mMonthView = Month(itemView)
    val mLayAllData = itemView.findViewById<TextView>(R.id.tv_show_all_data)

    class Performance(itemView: View) {
        val mLayPerformance: LinearLayout = itemView.findViewById(R.id.lay_performance)
        val mTvPerformanceTitle: TextView = itemView.findViewById(R.id.tv_performance_title)
        val mTvPerformanceDate: TextView = itemView.findViewById(R.id.tv_performance_date)
        val mImgPerformanceInfo: ImageView = itemView.findViewById(R.id.img_performance_info)
        val mTvPerformanceValue: TextView = itemView.findViewById(R.id.tv_performance_value)
        val mTvPerformanceUnit: TextView = itemView.findViewById(R.id.tv_performance_unit)
        val mPerformanceProgress: RadiusProgressBar = itemView.findViewById(R.id.performance_progress)
        val mTvPerformanceDesc: TextView = itemView.findViewById(R.id.tv_performance_desc)
    }

    class Past7(itemView: View) {
        val mLayPast7: ConstraintLayout = itemView.findViewById(R.id.lay_past_7)
        val mLayPast7Top: LinearLayout = itemView.findViewById(R.id.lay_past_7_top)
        val mTvPast7Desc: TextView = itemView.findViewById(R.id.tv_past_7_desc)
        val mPast7Chart: AmbientVolumePassedChartView = itemView.findViewById(R.id.past_7_chart)

        val mLayPast7ChartDesc: LinearLayout = itemView.findViewById(R.id.lay_past_7_chart_desc)
        val mTvPast7Title: TextView = itemView.findViewById(R.id.tv_past_7_title)
        val mPast7GuideLine: View = itemView.findViewById(R.id.past_7_guide_line)
        val mLayPast7ValueContent: LinearLayout = itemView.findViewById(R.id.lay_past_7_value_content)
        val mPast7Line: View = itemView.findViewById(R.id.past_7_line)


        val mTvPast7Value: TextView = itemView.findViewById(R.id.tv_past_7_value)
        val mTvPast7Unit: TextView = itemView.findViewById(R.id.tv_past_7_unit)

        val mLayPast7ChartValueHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_7_chart_value_info))


        /**
         * The callback is set once per holder. It repositions the labels each time the chart
         * reports the y position of its center line.
         */
        init {
            //按图表中线位置摆放标题和数值：线上方放不下标题时都放到线下方，线下方放不下数值时都放到线上方，否则标题在上、数值在下
            mPast7Chart.drawCallback = object : AmbientVolumePassedChartView.DrawCallback {
                override fun drawComplete(centerY: Float) {
                    // drawComplete can run on every redraw. addView throws if a child already has
                    // a parent, so both views are detached first and re-added in the branch chosen
                    // for the current centerY.
                    if (mTvPast7Title.parent != null) {
                        mLayPast7ChartDesc.removeView(mTvPast7Title)
                    }
                    if (mLayPast7ValueContent.parent != null) {
                        mLayPast7ChartDesc.removeView(mLayPast7ValueContent)
                    }
                    val lineHeight =
                        mLayPast7ValueContent.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                    // Padding left over from an earlier pass is cleared first, so it doesn't
                    // inflate the measured title height used in the checks below.
                    mTvPast7Title.setPadding(0, 0, 0, 0)
                    // measure(0, 0) passes UNSPECIFIED specs, giving each view its natural size
                    // regardless of the container.
                    mLayPast7ValueContent.measure(0, 0)
                    mTvPast7Title.measure(0, 0)
                    val layoutParams =
                        mPast7GuideLine.layoutParams as LinearLayout.LayoutParams
                    // The space above the line's top edge is centerY - lineHeight / 2. For
                    // example, centerY 20 with lineHeight 4 gives 18 px. If the title is taller
                    // than that, title and value both go below the guide line.
                    if (centerY - lineHeight / 2f < mTvPast7Title.measuredHeight) {
                        // The guide line's top margin moves it down to the chart line's top edge
                        // (18 in the example). It is clamped at 0 because centerY can sit within
                        // half a line of the top.
                        layoutParams.topMargin = max(0f, centerY - lineHeight / 2f).roundToInt()
                        mLayPast7ChartDesc.addView(mTvPast7Title)
                        mLayPast7ChartDesc.addView(mLayPast7ValueContent)
                        mPast7GuideLine.layoutParams = layoutParams
                    } else if (mPast7Chart.height - centerY - lineHeight / 2f < mLayPast7ValueContent.measuredHeight) {
                        // Inserting the value at index 0 and then the title at index 0 leaves the
                        // order as title, value, guide line.
                        mLayPast7ChartDesc.addView(mLayPast7ValueContent, 0)
                        mLayPast7ChartDesc.addView(mTvPast7Title, 0)
                        // The top padding pushes the title-plus-value stack down so its bottom
                        // meets the line's top edge. For example, centerY 100, lineHeight 4, title
                        // 20 and value 30 give a padding of 48. It is clamped at 0 and truncated
                        // with toInt.
                        mTvPast7Title.setPadding(
                            0, max(
                                0, (centerY - lineHeight / 2f -
                                        mTvPast7Title.measuredHeight -
                                        mLayPast7ValueContent.measuredHeight).toInt()
                            ), 0, 0
                        )
                    } else {
                        // Both fit, so the title goes before the guide line and the value after
                        // it.
                        mLayPast7ChartDesc.addView(mTvPast7Title, 0)
                        mLayPast7ChartDesc.addView(mLayPast7ValueContent)
                        // The title's bottom is aligned to the line's top edge. For example,
                        // centerY 100, lineHeight 4 and title 20 give a padding of 78, rounded and
                        // clamped at 0.
                        mTvPast7Title.setPadding(
                            0, max(
                                0, (centerY - lineHeight / 2f -
                                        mTvPast7Title.measuredHeight
                                        ).roundToInt()
                            ), 0, 0
                        )
                    }
                }
            }
        }
    }

    class Past14(itemView: View) {
        val mLayPast14: ConstraintLayout = itemView.findViewById(R.id.lay_past_14)
        val mLayPast14Top: LinearLayout = itemView.findViewById(R.id.lay_past_14_top)
        val mTvPast14Comment: TextView = itemView.findViewById(R.id.tv_past_14_comment)
        val mPast14Line: View = itemView.findViewById(R.id.past_14_line)
        val mTvPast14LeftTitle: TextView = itemView.findViewById(R.id.tv_past_14_left_title)
        val mLayPast14LeftValue: LinearLayout = itemView.findViewById(R.id.lay_past_14_left_value)
        val mTvPast14LeftUnit: TextView = itemView.findViewById(R.id.tv_past_14_left_unit)
        val mTvPast14LeftValue: TextView = itemView.findViewById(R.id.tv_past_14_left_value)
        val mPast14LeftChart: BarChartBar<BarChartPoint> =
            itemView.findViewById(R.id.past_14_left_chart)
        val mTvPast14LeftDateArea: TextView = itemView.findViewById(R.id.tv_past_14_left_date_area)

        val mTvPast14RightTitle: TextView = itemView.findViewById(R.id.tv_past_14_right_title)
        val mLayPast14RightValue: LinearLayout =
            itemView.findViewById(R.id.lay_past_14_right_value)
        val mTvPast14RightValue: TextView = itemView.findViewById(R.id.tv_past_14_right_value)
        val mTvPast14RightHourUnit: TextView = itemView.findViewById(R.id.tv_past_14_right_unit)
        val mPast14RightChart: BarChartBar<BarChartPoint> =
            itemView.findViewById(R.id.past_14_right_chart)
        val mTvPast14RightDateArea: TextView = itemView.findViewById(R.id.tv_past_14_right_date_area)

        val mLayPast14ChartValueHolderLeft = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_left))
        val mLayPast14ChartValueHolderRight = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById(R.id.lay_past_14_chart_value_info_right))
    }
    class Month(itemView: View) {
        val mLayMonth: LinearLayout = itemView.findViewById(R.id.lay_month)
        val mTvMonthComment: TextView = itemView.findViewById(R.id.tv_month_comment)
        val mTvCurrentMonthValue: TextView = itemView.findViewById(R.id.tv_curr_month_value)
        val mTvCurrentMonthUnit: TextView = itemView.findViewById(R.id.tv_curr_month_unit)
        val mCurrentMonthProgress: AmbientVolumeProgressBar =
            itemView.findViewById(R.id.progress_curr_month)
        val mTvPreMonthValue: TextView = itemView.findViewById(R.id.tv_pre_month_value)
        val mTvPreMonthUnit: TextView = itemView.findViewById(R.id.tv_pre_month_unit)
        val mPreMonthProgress: AmbientVolumeProgressBar = itemView.findViewById(R.id.progress_pre_month)

    }
}
