package com.vallelia.life.module.home.trend

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.watch.life.R

/**
 * Binds one trend card with two side-by-side charts: the past period on the left and the recent
 * period on the right. A style of SilentRate or SportHeartRate draws line charts; every other
 * style draws bar charts.
 */
class TrendViewHolder(itemView: View) : BaseTrendViewHolder(itemView) {

    val mLayContent: LinearLayout = itemView.findViewById(R.id.lay_content)

    val mTvGroupTitle: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_group_title)

    val mLayTop: LinearLayout = itemView.findViewById(R.id.lay_top)

    val mImgIcon: ImageView = itemView.findViewById(com.vallelia.life.R.id.img_icon)

    val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)

    val mTvComment: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_comment)

    val mTvTargetTrendDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_target_trend_desc)

    val mLayBarChart: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_bar_chart)

    val mPastBarChart: TrendBarChart =
        itemView.findViewById(com.vallelia.life.R.id.past_bar_chart)

    val mRecentBarChart: TrendBarChart =
        itemView.findViewById(com.vallelia.life.R.id.recent_bar_chart)

    val mLayLineChart: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_line_chart)

    val mPastLineChart: TrendLineChart =
        itemView.findViewById(com.vallelia.life.R.id.past_line_chart)

    val mRecentLineChart: TrendLineChart =
        itemView.findViewById(com.vallelia.life.R.id.recent_line_chart)

    val mLayDateArea: LinearLayout = itemView.findViewById(com.vallelia.life.R.id.lay_date_area)

    val mTvPastDateArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_past_date_area)

    val mTvRecentDateArea: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_recent_date_area)

    val mTvTrendNoData: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_trend_no_data)

    val mSpaceView: Space = itemView.findViewById(com.vallelia.life.R.id.view_space)

    val mBarLine: View = itemView.findViewById(com.vallelia.life.R.id.bar_line)
    val mLineLine: View = itemView.findViewById(com.vallelia.life.R.id.line_line)

    /**
     * Dimensions are read once per holder and turned into floats because the chart fields take
     * pixel floats. Rebinding reuses them.
     */
    private val mAvgLineHeight = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_2).toFloat()

    private val mAvgLineRadius = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_2).toFloat()

    private val mAvgLineLabelSize = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.size12sp).toFloat()

    private val mBarMaxWidth = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_6).toFloat()

    private val mPastLineSpace = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_4).toFloat()
    private val mRecentLineSpace = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_4).toFloat()

    private val mLineLabelDistance = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_4).toFloat()

    private val mCircleRadius = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_2).toFloat()
    private val mCircleStrokeSize = itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_1).toFloat()

    /**
     * Every visibility the card depends on is set on each bind. The holder is recycled, so any
     * view left out would keep the state of the previous item.
     */
    override fun bindData(itemData: TrendAdapter.ItemBean) {
        // The divider lines are hidden first and only shown by the non-trend branches. A recycled
        // holder must not keep a divider from an earlier item.
        mBarLine.visibility = View.GONE
        mLineLine.visibility = View.GONE

        // A null list counts the same as an empty one. The empty state is used only when both
        // periods have no data, so one empty side still draws the charts.
        if ((itemData.pastDataList.isNullOrEmpty()) && (itemData.recentDataList.isNullOrEmpty())) {
            //数据都为空，只显示无数据提示
            mLayTop.visibility = View.GONE
            mTvComment.visibility = View.GONE
            mTvTargetTrendDesc.visibility = View.GONE
            mLayBarChart.visibility = View.GONE
            mLayLineChart.visibility = View.GONE
            mLayDateArea.visibility = View.GONE
            mTvTrendNoData.visibility = View.VISIBLE
            mTvPastDateArea.visibility = View.GONE
            mTvRecentDateArea.visibility = View.GONE

            // Type 2 gets its own no-data text. Every other type shares the second message.
            mTvTrendNoData.text = if (itemData.type == TrendAdapter.RECENT_CHANGE) {
                LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3085)
            } else {
                LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3087)
            }
            // The early return skips the style access below, so style may be null only in the
            // empty state.
            return
        }
        // Both chart containers are hidden before the branch, so exactly one of them is made
        // visible again. The weight block at the end depends on that.
        mLayBarChart.visibility = View.GONE
        mLayLineChart.visibility = View.GONE

        mTvTrendNoData.visibility = View.GONE
        mLayTop.visibility = View.VISIBLE

        // From here on, style must be non-null, because each access uses !!.
        mImgIcon.setImageResource(itemData.style!!.icon)
        mTvTitle.text = LanguageUtil.getLanguageText(itemData.style!!.titleResId)
        mTvTitle.setTextColor(itemData.style!!.titleColor)

        // When generateTrend is true, the card compares averages, with average lines, labels, date
        // ranges and a comment. When it is false, the card shows plain charts with the target
        // description text instead.
        if (itemData.generateTrend) {
            mTvPastDateArea.visibility = View.VISIBLE
            mTvRecentDateArea.visibility = View.VISIBLE

            mTvComment.visibility = View.VISIBLE
            mTvTargetTrendDesc.visibility = View.GONE
            mLayDateArea.visibility = View.VISIBLE

            mTvComment.text = itemData.comment
            mTvPastDateArea.text = itemData.pastDateDesc
            mTvRecentDateArea.text = itemData.recentDateDesc

            mTvPastDateArea.setTextColor(itemData.style!!.pastDateAreaColor)
            mTvRecentDateArea.setTextColor(itemData.style!!.recentDateAreaColor)

            if (itemData.style is TrendTypeStyle.SilentRate ||
                itemData.style is TrendTypeStyle.SportHeartRate
            ) {
                //显示折线图
                mLayBarChart.visibility = View.GONE
                mLayLineChart.visibility = View.VISIBLE

                // The lists are cleared before the new data is added. The chart views are reused,
                // so addAll alone would pile onto the previous item's points.
                mPastLineChart.mDataList.clear()
                mRecentLineChart.mDataList.clear()

                mPastLineChart.mXMax = itemData.pastXMax
                mRecentLineChart.mXMax = itemData.recentXMax
                mPastLineChart.mXMin = itemData.pastXMin
                mRecentLineChart.mXMin = itemData.recentXMin

                // Both charts get the same y range, so equal values sit at the same height and the
                // two periods can be compared by eye.
                mPastLineChart.mYMax = itemData.yMax
                mRecentLineChart.mYMax = itemData.yMax
                mPastLineChart.mYMin = itemData.yMin
                mRecentLineChart.mYMin = itemData.yMin

                mPastLineChart.mEnableAvgLine = true
                mRecentLineChart.mEnableAvgLine = true
                mPastLineChart.mEnableAvgValue = true
                mRecentLineChart.mEnableAvgValue = true
                mPastLineChart.mAvgValue = itemData.pastAvg
                mRecentLineChart.mAvgValue = itemData.recentAvg

                mPastLineChart.mAvgLineColor = itemData.style!!.pastAvgLineColor
                mRecentLineChart.mAvgLineColor = itemData.style!!.recentAvgLineColor
                mPastLineChart.mAvgLineHeight = mAvgLineHeight
                mRecentLineChart.mAvgLineHeight = mAvgLineHeight
                mPastLineChart.mAvgLineLeftRadius = mAvgLineRadius
                mRecentLineChart.mAvgLineLeftRadius = mAvgLineRadius
                mPastLineChart.mAvgLineRightRadius = mAvgLineRadius
                mRecentLineChart.mAvgLineRightRadius = mAvgLineRadius
                mPastLineChart.mAvgLineLabel = itemData.pastLabel
                mRecentLineChart.mAvgLineLabel = itemData.recentLabel
                mPastLineChart.mAvgLineLabelColor = itemData.style!!.pastAvgLabelColor
                mRecentLineChart.mAvgLineLabelColor = itemData.style!!.recentAvgLabelColor
                mPastLineChart.mAvgLineLabelSize = mAvgLineLabelSize
                mRecentLineChart.mAvgLineLabelSize = mAvgLineLabelSize
                mPastLineChart.mCircleRadius = mCircleRadius
                mRecentLineChart.mCircleRadius = mCircleRadius
                mPastLineChart.mCircleStrokeSize = mCircleStrokeSize
                mRecentLineChart.mCircleStrokeSize = mCircleStrokeSize
                // Line charts only get spacing on the outer edges: left on the past chart and
                // right on the recent chart. That keeps the two lines touching at the seam. Bar
                // charts get both sides.
                mPastLineChart.mLineLeftSpace = mPastLineSpace
                mRecentLineChart.mLineRightSpace = mRecentLineSpace

                mPastLineChart.mAvgLabelLineDistance = mLineLabelDistance
                mRecentLineChart.mAvgLabelLineDistance = mLineLabelDistance

                // The null or empty check lets one side stay blank while the other has data.
                if (!itemData.pastDataList.isNullOrEmpty()) {
                    mPastLineChart.mDataList.addAll(itemData.pastDataList!!)
                }
                if (!itemData.recentDataList.isNullOrEmpty()) {
                    mRecentLineChart.mDataList.addAll(itemData.recentDataList!!)
                }

                // Invalidate is called after every field is set, so the redraw uses the full new
                // configuration at once.
                mPastLineChart.invalidate()
                mRecentLineChart.invalidate()
            } else {
                //显示柱状图
                mLayBarChart.visibility = View.VISIBLE
                mLayLineChart.visibility = View.GONE
                mPastBarChart.mDataList.clear()
                mRecentBarChart.mDataList.clear()

                mPastBarChart.mXMax = itemData.pastXMax
                mRecentBarChart.mXMax = itemData.recentXMax
                mPastBarChart.mXMin = itemData.pastXMin
                mRecentBarChart.mXMin = itemData.recentXMin

                mPastBarChart.mYMax = itemData.yMax
                mRecentBarChart.mYMax = itemData.yMax
                mPastBarChart.mYMin = itemData.yMin
                mRecentBarChart.mYMin = itemData.yMin

                mPastBarChart.mEnableAvgLine = true
                mPastBarChart.mEnableAvgValue = true
                mRecentBarChart.mEnableAvgLine = true
                mRecentBarChart.mEnableAvgValue = true
                mPastBarChart.mAvgValue = itemData.pastAvg
                mRecentBarChart.mAvgValue = itemData.recentAvg

                mPastBarChart.mAvgLineColor = itemData.style!!.pastAvgLineColor
                mRecentBarChart.mAvgLineColor = itemData.style!!.recentAvgLineColor
                mPastBarChart.mAvgLineHeight = mAvgLineHeight
                mRecentBarChart.mAvgLineHeight = mAvgLineHeight
                mPastBarChart.mAvgLineLeftRadius = mAvgLineRadius
                mRecentBarChart.mAvgLineLeftRadius = mAvgLineRadius
                mPastBarChart.mAvgLineRightRadius = mAvgLineRadius
                mRecentBarChart.mAvgLineRightRadius = mAvgLineRadius
                mPastBarChart.mAvgLineLabel = itemData.pastLabel
                mRecentBarChart.mAvgLineLabel = itemData.recentLabel
                mPastBarChart.mAvgLineLabelColor = itemData.style!!.pastAvgLabelColor
                mRecentBarChart.mAvgLineLabelColor = itemData.style!!.recentAvgLabelColor
                mPastBarChart.mAvgLineLabelSize = mAvgLineLabelSize
                mRecentBarChart.mAvgLineLabelSize = mAvgLineLabelSize

                mPastBarChart.mBarMaxWidth = mBarMaxWidth
                mRecentBarChart.mBarMaxWidth = mBarMaxWidth

                if (!itemData.pastDataList.isNullOrEmpty()) {
                    mPastBarChart.mDataList.addAll(itemData.pastDataList!!)
                }
                if (!itemData.recentDataList.isNullOrEmpty()) {
                    mRecentBarChart.mDataList.addAll(itemData.recentDataList!!)
                }

                // Both bar charts get left and right spacing, unlike the line charts. The past
                // spacing is used on the left and the recent spacing on the right. Both spacings
                // come from the same dimension.
                mPastBarChart.mLineLeftSpace = mPastLineSpace
                mRecentBarChart.mLineLeftSpace = mPastLineSpace
                mPastBarChart.mLineRightSpace = mRecentLineSpace
                mRecentBarChart.mLineRightSpace = mRecentLineSpace

                mPastBarChart.mAvgLabelLineDistance = mLineLabelDistance
                mRecentBarChart.mAvgLabelLineDistance = mLineLabelDistance

                mPastBarChart.invalidate()
                mRecentBarChart.invalidate()
            }
        } else {
            mTvPastDateArea.visibility = View.GONE
            mTvRecentDateArea.visibility = View.GONE

            mTvComment.visibility = View.GONE
            mTvTargetTrendDesc.visibility = View.VISIBLE
            mLayDateArea.visibility = View.GONE

            mTvTargetTrendDesc.text = itemData.generateTrendComment

            if (itemData.style is TrendTypeStyle.SilentRate ||
                itemData.style is TrendTypeStyle.SportHeartRate
            ) {
                //显示折线图
                mLineLine.visibility = View.VISIBLE

                mLayBarChart.visibility = View.GONE
                mLayLineChart.visibility = View.VISIBLE

                mPastLineChart.mDataList.clear()
                mRecentLineChart.mDataList.clear()

                mPastLineChart.mXMax = itemData.pastXMax
                mRecentLineChart.mXMax = itemData.recentXMax
                mPastLineChart.mXMin = itemData.pastXMin
                mRecentLineChart.mXMin = itemData.recentXMin

                mPastLineChart.mYMax = itemData.yMax
                mRecentLineChart.mYMax = itemData.yMax
                mPastLineChart.mYMin = itemData.yMin
                mRecentLineChart.mYMin = itemData.yMin

                // In target mode, the average line and value are turned off, so the average and
                // label fields from a previous bind are left as they were and not drawn.
                mPastLineChart.mEnableAvgLine = false
                mRecentLineChart.mEnableAvgLine = false
                mPastLineChart.mEnableAvgValue = false
                mRecentLineChart.mEnableAvgValue = false

                // The edge spacing is reset to zero here. Otherwise a recycled chart would keep
                // the spacing set by the trend branch.
                mPastLineChart.mLineLeftSpace = 0f
                mRecentLineChart.mLineLeftSpace = 0f
                mPastLineChart.mLineRightSpace = 0f
                mRecentLineChart.mLineRightSpace = 0f

                mPastLineChart.mCircleRadius = mCircleRadius
                mPastLineChart.mCircleStrokeSize = mCircleStrokeSize

                mRecentLineChart.mCircleRadius = mCircleRadius
                mRecentLineChart.mCircleStrokeSize = mCircleStrokeSize

                if (!itemData.pastDataList.isNullOrEmpty()) {
                    mPastLineChart.mDataList.addAll(itemData.pastDataList!!)
                }
                if (!itemData.recentDataList.isNullOrEmpty()) {
                    mRecentLineChart.mDataList.addAll(itemData.recentDataList!!)
                }

                mPastLineChart.invalidate()
                mRecentLineChart.invalidate()
            } else {
                //显示柱状图
                mBarLine.visibility = View.VISIBLE

                mLayBarChart.visibility = View.VISIBLE
                mLayLineChart.visibility = View.GONE

                mPastBarChart.mDataList.clear()
                mRecentBarChart.mDataList.clear()

                mPastBarChart.mXMax = itemData.pastXMax
                mRecentBarChart.mXMax = itemData.recentXMax
                mPastBarChart.mXMin = itemData.pastXMin
                mRecentBarChart.mXMin = itemData.recentXMin

                mPastBarChart.mYMax = itemData.yMax
                mRecentBarChart.mYMax = itemData.yMax
                mPastBarChart.mYMin = itemData.yMin
                mRecentBarChart.mYMin = itemData.yMin

                mPastBarChart.mEnableAvgLine = false
                mRecentBarChart.mEnableAvgLine = false
                mPastBarChart.mEnableAvgValue = false
                mRecentBarChart.mEnableAvgValue = false
                mPastBarChart.mLineLeftSpace = 0f
                mRecentBarChart.mLineLeftSpace = 0f
                mPastBarChart.mLineRightSpace = 0f
                mRecentBarChart.mLineRightSpace = 0f


                mPastBarChart.mBarMaxWidth = mBarMaxWidth
                mRecentBarChart.mBarMaxWidth = mBarMaxWidth

                if (!itemData.pastDataList.isNullOrEmpty()) {
                    mPastBarChart.mDataList.addAll(itemData.pastDataList!!)
                }
                if (!itemData.recentDataList.isNullOrEmpty()) {
                    mRecentBarChart.mDataList.addAll(itemData.recentDataList!!)
                }

                mPastBarChart.invalidate()
                mRecentBarChart.invalidate()
            }
        }

        // This runs after the branches and reads the visibility they just set to decide which pair
        // of charts to size.
        if (mLayBarChart.visibility == View.VISIBLE) {
            var pastParams = mPastBarChart.layoutParams as LinearLayout.LayoutParams?
            var recentParams = mRecentBarChart.layoutParams as LinearLayout.LayoutParams?
            if (pastParams == null) {
                // The fallback width of 0 with MATCH_PARENT height lets the weight alone split the
                // row's width.
                pastParams = LinearLayout.LayoutParams(0, -1)
            }
            if (recentParams == null) {
                recentParams = LinearLayout.LayoutParams(0, -1)
            }
            // The width is shared in proportion to the number of points. For example, 7 past and 3
            // recent points give the past chart 70% of the row and the recent chart 30%, so bars
            // keep a similar pitch. A null or
            // empty list gives a weight of 0.
            pastParams.weight = (itemData.pastDataList?.size ?: 0).toFloat()
            recentParams.weight = (itemData.recentDataList?.size ?: 0).toFloat()
            mPastBarChart.layoutParams = pastParams
            mRecentBarChart.layoutParams = recentParams
        } else if (mLayLineChart.visibility == View.VISIBLE) {
            // Line charts are assumed to already have LinearLayout params from the layout, because
            // there is no null fallback here.
            val pastParams = mPastLineChart.layoutParams as LinearLayout.LayoutParams
            val recentParams = mRecentLineChart.layoutParams as LinearLayout.LayoutParams
            pastParams.weight = (itemData.pastDataList?.size ?: 0).toFloat()
            recentParams.weight = (itemData.recentDataList?.size ?: 0).toFloat()
            mPastLineChart.layoutParams = pastParams
            mRecentLineChart.layoutParams = recentParams
        }
    }

    init {
        // The content is at least the screen width minus a margin on each side. For example, a
        // 1080px screen with the dimension at 36px gives 1080 - 72 = 1008px.
        mLayContent.minimumWidth = itemView.resources.displayMetrics.widthPixels -
                itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_12) * 2

        // The group title uses a wider inset of two times the sw_dp_24 dimension, so it is
        // narrower than the content.
        mTvGroupTitle.minimumWidth = itemView.resources.displayMetrics.widthPixels -
                itemView.resources.getDimensionPixelSize(com.vallelia.life.R.dimen.sw_dp_24) * 2

        // Labels are pushed to the outer edges: past to the start and recent to the end. This
        // keeps the two average labels from crowding the seam between the charts. The setting is
        // made once here because bindData never changes it.
        mPastBarChart.mLabelHorizontalGravity = Gravity.START
        mRecentBarChart.mLabelHorizontalGravity = Gravity.END
        mPastLineChart.mLabelHorizontalGravity = Gravity.START
        mRecentLineChart.mLabelHorizontalGravity = Gravity.END
    }
}
