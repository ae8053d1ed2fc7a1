package com.vallelia.life.module.home.rate.vertical

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.customview.recyclerview.MultiItemTypeAdapterForRV
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailBottomViewHolder
import com.vallelia.life.module.home.sleep.SleepDetailPresenter

import kotlin.math.max
import kotlin.math.roundToInt

class RateDetailBottomViewHolder(itemView: View, var mCallBack: IRateDetailView) : BaseDetailViewHolder(itemView), MultiItemTypeAdapterForRV.OnItemClickListener {


    val mTypeRecyclerView: RecyclerView = itemView.findViewById(R.id.rate_type_recycle)
    val mLaySilentRatePerformance: LinearLayout = itemView.findViewById(R.id.lay_silent_rate_performance)
    val mTvSilentRatePerformanceTitle: TextView = itemView.findViewById(R.id.tv_silent_rate_performance_title)
    val mImgSilentRatePerformanceInfo: ImageView = itemView.findViewById(R.id.img_silent_rate_performance_info)
    val mTvSilentRatePerformanceValue: TextView = itemView.findViewById(R.id.tv_silent_rate_performance_value)
    val mTvSilentRatePerformanceUnit: TextView = itemView.findViewById(R.id.tv_silent_rate_performance_unit)
    val mSilentRatePerformanceProgress: RadiusProgressBar = itemView.findViewById(R.id.silent_rate_performance_progress)
    val mTvSilentRatePerformanceDesc: TextView = itemView.findViewById(R.id.tv_silent_rate_performance_desc)
    val mTvRecentTitle: TextView = itemView.findViewById(R.id.tv_recent_title)
    val mLaySilentRateLaw: ConstraintLayout = itemView.findViewById(R.id.lay_silent_rate_law)
    val mTvSilentRateLawTitle: TextView = itemView.findViewById(R.id.tv_silent_rate_law_title)
    val mTvSilentRateLawDesc: TextView = itemView.findViewById(R.id.tv_silent_rate_law_desc)
    val mSilentRateLawChart: SilentRateLawChart = itemView.findViewById(R.id.silent_rate_law_chart)
    val mSilentRateLawAvgLine: View = itemView.findViewById(R.id.silent_rate_law_avg_line)
    val mTvSilentRateLawAvgTitle: TextView = itemView.findViewById(R.id.tv_silent_rate_law_avg_title)
    val mTvSilentRateLawChangeValue: TextView = itemView.findViewById(R.id.tv_silent_rate_law_change_value)
    val mTvSilentRateLawDate: TextView = itemView.findViewById(R.id.tv_silent_rate_law_date)
    val mLaySilentRateChartDesc: LinearLayout = itemView.findViewById(R.id.lay_silent_rate_chart_desc)
    val mLayRateNotification: LinearLayout = itemView.findViewById(R.id.lay_rate_notification)
    val mTvRateNotificationTitle: TextView = itemView.findViewById(R.id.tv_rate_notification_title)
    val mTvRateNotificationValue: TextView = itemView.findViewById(R.id.tv_notification_value)
    val mTvRateNotificationDate: TextView = itemView.findViewById(R.id.tv_notification_date)
    val mTvRateAllData: TextView = itemView.findViewById(R.id.tv_show_all_data)
    val mSilentRateTipHolder: SleepDetailBottomViewHolder.ChartValueInfoViewHolder
    val mLaySilentRateTitle: LinearLayout = itemView.findViewById(R.id.lay_silent_rate_title)
    val mLineSilentRate = itemView.findViewById<Space>(R.id.line_silent_rate)

    var mDataTracking: TextView = itemView.findViewById(com.watch.life.R.id.rtv_data_tracking)



    /**
     * The string for key_779 is formatted into key_4735's template, so the template must contain a
     * matching placeholder.
     */
    override fun refreshLanguage() {
        mDataTracking.text = String.format(LanguageUtil.getLanguageText(R.string.key_4735), LanguageUtil.getLanguageText(R.string.key_779))

    }
    /**
     * Display state for one rate type card: value and unit are text to show, and each colour pair
     * is used according to checked.
     */
    data class RateTypeBean(
        val type: RateType,
        var value:String = "",
        var unit:String = "",
        val titleResId:Int,
        var checked:Boolean = false,
        val checkedBg: Int,
        val normalBg:Int,
        val normalTitleColor:Int,
        val checkedTitleColor:Int,
        val normalValueColor:Int,
        val checkedValueColor:Int,
        val normalUnitColor:Int,
        val checkedUnitColor:Int
    )

    private val mSilentType:RateTypeBean
    private val mSleepType:RateTypeBean
    private var mTypeList:MutableList<RateTypeBean> = mutableListOf()

    /**
     * 状态（整体/夜间/安静）适配器
     */
    val mTypeAdapter: CommonRecyclerViewAdapter<RateTypeBean> by lazy {
        // The adapter holds mTypeList itself, so clearing or refilling that list changes what is
        // shown once a notify call is made.
        object : CommonRecyclerViewAdapter<RateTypeBean>(itemView.context, R.layout.item_rate_type_layout, mTypeList) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: CommonRecyclerViewHolder, item: RateTypeBean, position: Int) {

                // Margins depend on position: 16dp at the outer edges and 12dp between items. When
                // there is a single item, branch 0 matches first, so it gets no end margin.
                val layoutParams = holder.convertView.layoutParams as RecyclerView.LayoutParams
                when(position) {
                    0 -> {
                        layoutParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
                        layoutParams.marginEnd = 0
                    }
                    mTypeList.size - 1 ->  {
                        layoutParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_12)
                        layoutParams.marginEnd = itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_16)
                    }
                    else -> {
                        layoutParams.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_12)
                        layoutParams.marginEnd = 0
                    }
                }
                holder.convertView.layoutParams = layoutParams

                val mTypeTitle = holder.getView<TextView>(com.watch.life.R.id.tv_title)
                val mTvValue = holder.getView<TextView>(com.watch.life.R.id.tv_value)
                val mTvUnit = holder.getView<TextView>(com.watch.life.R.id.tv_unit)

                mTypeTitle.text = LanguageUtil.getLanguageText(item.titleResId)
                mTvUnit.text = item.unit
                mTvValue.text = item.value
                // Each item carries both colour sets, and the checked flag picks which one is
                // painted.
                if (item.checked) {
                    holder.convertView.backgroundTintList = ColorStateList.valueOf(item.checkedBg)
                    mTypeTitle.setTextColor(item.checkedTitleColor)
                    mTvValue.setTextColor(item.checkedValueColor)
                    mTvUnit.setTextColor(item.checkedUnitColor)
                } else {
                    holder.convertView.backgroundTintList = ColorStateList.valueOf(item.normalBg)
                    mTypeTitle.setTextColor(item.normalTitleColor)
                    mTvValue.setTextColor(item.normalValueColor)
                    mTvUnit.setTextColor(item.normalUnitColor)
                }
            }
        }
    }




    init {


        mSilentType = getSilentType()
        mSleepType = getSleepType()
        mTypeList.add(mSilentType)
        mTypeList.add(mSleepType)

        mTypeRecyclerView.adapter = mTypeAdapter
        mTypeAdapter.setOnItemClickListener(this)
        mSilentRateTipHolder = SleepDetailBottomViewHolder.ChartValueInfoViewHolder(itemView.findViewById<LinearLayout>(R.id.lay_silent_rate_law_chart_value_info))

        // Called again after the chart callback is set. This keeps the default values and language
        // text applied once the whole holder is built.
        setDefaultValue()
        refreshLanguage()

        mSilentRateLawChart.mIsDottedLine = false
        mSilentRateLawChart.mLineSize = IdoApp.getAppContext().resources.getDimensionPixelSize(R.dimen.sw_dp_2)
        mSilentRateLawChart.mCircleStrokeSize = IdoApp.getAppContext().resources.getDimensionPixelSize(R.dimen.sw_dp_1_dot5)

        mSilentRateLawChart.setMCallback(object : SilentRateLawChart.DrawCallback {
            override fun drawOver(width: Float, height: Float, avgLocation: Float) {
                mTvSilentRateLawAvgTitle.setPadding(0, 0, 0, 0)
                // Measuring with 0,0 (UNSPECIFIED) gives the labels' natural heights before they
                // are attached, which the fit checks below rely on.
                mTvSilentRateLawChangeValue.measure(0, 0)
                mTvSilentRateLawAvgTitle.measure(0, 0)
                val topMargin = mTvSilentRateLawChangeValue.resources.getDimensionPixelSize(R.dimen.sw_dp_4)
                // Both labels are detached first because the branches below re-add them at
                // different indexes; adding a view that still has a parent throws.
                if (mTvSilentRateLawAvgTitle.parent != null) {
                    mLaySilentRateChartDesc.removeView(mTvSilentRateLawAvgTitle)
                }
                if (mTvSilentRateLawChangeValue.parent != null) {
                    mLaySilentRateChartDesc.removeView(mTvSilentRateLawChangeValue)
                }
                val layoutParams = mSilentRateLawAvgLine.layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = 0

                // Midpoint of the avg line: avgLocation is where the chart draws the average, and
                // the line view sits under a 4dp top margin, so half of it is taken off. Example:
                // avgLocation 50, margin 4 gives locationDown 48.
                val locationDown = avgLocation - topMargin / 2f
                // If the title does not fit above the line, both labels go below it and the line
                // itself is pushed down to the average position instead of padding the title.
                if (locationDown < mTvSilentRateLawAvgTitle.measuredHeight) {


                    // A negative position would come from an average near the top edge; clamping
                    // keeps the margin at zero.
                    layoutParams.topMargin = max(0, locationDown.roundToInt())
                    mLaySilentRateChartDesc.addView(mTvSilentRateLawAvgTitle)
                    mLaySilentRateChartDesc.addView(mTvSilentRateLawChangeValue)
                    mSilentRateLawAvgLine.layoutParams = layoutParams
                }
                else {
                    // Space left below the average line: chart height minus the line position
                    // minus half its margin.
                    val toLocationTop = (height - avgLocation - topMargin / 2f)
                    val locationUpValue = toLocationTop - (mTvSilentRateLawChangeValue.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin.run {
                        this?:0
                    }
                    // When the change value cannot fit below the line, both labels are stacked
                    // above it, title first, so the title's top padding must cover both label
                    // heights plus the change value's own top margin.
                    if (locationUpValue < mTvSilentRateLawChangeValue.measuredHeight) {
                        // Inserting at index 0 twice puts the title ahead of the change value.
                        mLaySilentRateChartDesc.addView(mTvSilentRateLawChangeValue, 0)
                        mLaySilentRateChartDesc.addView(mTvSilentRateLawAvgTitle, 0)
                        var locationUp = (locationDown - mTvSilentRateLawAvgTitle.measuredHeight - mTvSilentRateLawChangeValue.measuredHeight
                            - (mTvSilentRateLawChangeValue.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin.run{
                            this?:0
                        })

                        // 有小数部分时向上取整
                        val offset = locationUp % 1
                        if (offset != 0f) {
                            locationUp = (locationUp - offset + 1)
                        }

                        mTvSilentRateLawAvgTitle.setPadding(0, max(0, locationUp.roundToInt()), 0,0)
                    } else {
                        // Here only the title sits above the line and the change value follows
                        // below it, so the padding only has to lift the title by its own height.
                        mLaySilentRateChartDesc.addView(mTvSilentRateLawAvgTitle, 0)
                        mLaySilentRateChartDesc.addView(mTvSilentRateLawChangeValue)
                        var locationUp = (locationDown - mTvSilentRateLawAvgTitle.measuredHeight)

                        val offset = locationUp % 1
                        if (offset != 0f) {
                            locationUp = (locationUp - offset + 1)
                        }

                        mTvSilentRateLawAvgTitle.setPadding(0, max(0, locationUp.roundToInt()), 0, 0)
                    }
                }
            }
        })

        // 初始化样式
        setDefaultValue()
        refreshLanguage()

    }

    /**
     * 更新心率状态显示
     */
    fun updateRateType(rateType:RateType) {
        // Only the matching type stays checked, so at most one item is highlighted after this
        // call.
        mTypeList.forEach { bean -> bean.checked = bean.type == rateType }
        mTypeAdapter.notifyDataSetChanged()
    }

    /**
     * 更新下方平均心率,不支持则存[SleepDetailPresenter.DEVICE_SUPPORT_SHOW.roundToInt]
     */
    fun updateAvgValue(silentValue: Int, sleepValue: Int) {
        // 重置数据源，其实也可以通过数据源是否持有数据判断是否更新value
        mTypeList.clear()
        when {
            // The unsupported marker is compared before the >= 0 case, so it shows "--" even if
            // the marker itself is non-negative.
            silentValue == SleepDetailPresenter.DEVICE_SUPPORT_SHOW.roundToInt() -> {
                mSilentType.value = "--"
                mTypeList.add(mSilentType) // 放进typeList
            }
            silentValue >= 0 -> {
                mSilentType.value = silentValue.toString()
                mTypeList.add(mSilentType) // 放进typeList
            }
        }

        when {
            sleepValue == SleepDetailPresenter.DEVICE_SUPPORT_SHOW.roundToInt() -> {
                mSleepType.value = "--"
                mTypeList.add(mSleepType) // 放进typeList
            }
            sleepValue >= 0 -> {
                mSleepType.value = sleepValue.toString()
                mTypeList.add(mSleepType) // 放进typeList
            }
        }
        mTypeAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder?, position: Int) {
        // Clicks are only handled on the type item's root view, and positions outside the current
        // list are ignored, because the list may have shrunk in updateAvgValue.
        if (view.id != R.id.lay_type_item || position < 0 || position > mTypeList.size - 1) return
        val item = mTypeList[position]

        //如果取消选择，切换所有数据，否则切换所选类型
        when (item.checked) {
            // Tapping the item that is already checked clears the selection and falls back to the
            // overall rate view.
            true -> {
                item.checked = false
                mTypeAdapter.notifyItemChanged(position)
                switchNormalRate()
            }
            else -> {
                // Selecting an item clears every other item, keeping the selection single.
                mTypeList.forEach { bean -> bean.checked = false }
                item.checked = true
                mTypeAdapter.notifyDataSetChanged()
                // Types other than SILENT and SLEEP change only the highlight and do not call
                // back.
                when (item.type) {
                    RateType.SILENT -> switchSilentRate()
                    RateType.SLEEP -> switchSleepRate()
                    else -> { }
                }
            }
        }
    }

    private fun switchNormalRate() {
        mCallBack.switchNormalRate()
    }

    private fun switchSilentRate() {
        mCallBack.switchSilentRate()

    }
    private fun switchSleepRate() {
        mCallBack.switchSleepRate()

    }

    /**
     * Returning false means long presses are not consumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }



    override fun setDefaultValue() {

    }

    fun setClickListener(clickListener: View.OnClickListener) {
        mImgSilentRatePerformanceInfo.setOnClickListener(clickListener)
        mLayRateNotification.setOnClickListener(clickListener)
        mTvRateAllData.setOnClickListener(clickListener)
    }

    /**
     * The value starts as "0" until updateAvgValue supplies real data.
     */
    private fun getSilentType(): RateTypeBean {
        return RateTypeBean(
            type = RateType.SILENT,
            value = "0",
            unit = LanguageUtil.getLanguageText(R.string.key_5158),
            titleResId = R.string.key_293,
            checked = false,
            checkedBg = itemView.resources.getColor(R.color.color_EE2A2A),
            normalBg = itemView.resources.getColor(R.color.color_F1F2F6),
            normalTitleColor = itemView.resources.getColor(R.color.color_82868F),
            checkedTitleColor = itemView.resources.getColor(R.color.color_FFCACA),
            normalValueColor = itemView.resources.getColor(R.color.color_454D5A),
            checkedValueColor = itemView.resources.getColor(R.color.white),
            normalUnitColor = itemView.resources.getColor(R.color.color_454D5A),
            checkedUnitColor = itemView.resources.getColor(R.color.white)
        )
    }

    /**
     * This shares the neutral colours with the silent type and differs only in title and checked
     * colours.
     */
    private fun getSleepType(): RateTypeBean {
        return RateTypeBean(
            type = RateType.SLEEP,
            value = "0",
            unit = LanguageUtil.getLanguageText(R.string.key_5158),
            titleResId = R.string.key_653,
            checked = false,
            checkedBg = itemView.resources.getColor(R.color.color_6752E3),
            normalBg = itemView.resources.getColor(R.color.color_F1F2F6),
            normalTitleColor = itemView.resources.getColor(R.color.color_82868F),
            checkedTitleColor = itemView.resources.getColor(R.color.color_DAD4FF),
            normalValueColor = itemView.resources.getColor(R.color.color_454D5A),
            checkedValueColor = itemView.resources.getColor(R.color.white),
            normalUnitColor = itemView.resources.getColor(R.color.color_454D5A),
            checkedUnitColor = itemView.resources.getColor(R.color.white)
        )
    }

}
