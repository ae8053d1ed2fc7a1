/*
 * Shows weight for a day, week, month or year as single-colour bars drawn by a
 * RateMulColorBarRender on the chart view. The top holder shows the presenter's average weight and
 * date range. Each successful load calls showChart with x labels for its range, and showChart
 * sizes the y axis from the presenter's mChartList. A tap on a bar reads the same index from
 * mChartList and mDateList to fill the tip. The all-data link opens every stored weight record.
 */
package com.vallelia.life.module.home.weight

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender
import kotlin.math.ceil

/**
 * 体重详情页面(ChartDetailActivity的体重页，从首页的体重卡片打开)：日、周、月、年的体重，
 * 顶部是平均值，点击图表显示该项的体重和日期，下方的所有数据打开每天的体重记录。
 */
class WeightDetailFragment :
    BaseDetailFragment<WeightItemBean, List<out BaseCharBean>, List<out BaseCharBean>, List<out BaseCharBean>, IWeightDetailView, WeightDetailPresenter>(),
    IWeightDetailView, CustomChatBar.ChartClickListener {

    companion object {
        /**
         * This single colour is used for every weight bar.
         */
        val COLOR_WEIGHT = Color.parseColor("#7C6CF2")
    }

    /**
     * The chart is found on each access, so it may only be read while the fragment's view exists.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Created on first use and then kept, so initView adds it once and each load refills it. The
     * bar width comes from a dimension resource.
     */
    private val mBarRender by lazy { RateMulColorBarRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()) }

    /**
     * This is null when the base holder is another type, and callers then skip their update.
     */
    private val mTop: WeightDetailTopViewHolder?
        get() = mTopViewHolder as? WeightDetailTopViewHolder

    private val mTip: WeightDetailTipViewHolder?
        get() = mTipViewHolder as? WeightDetailTipViewHolder

    override fun createPresenter(): WeightDetailPresenter = WeightDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_breathe_rate_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = WeightDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_body_temperature_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = WeightDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_weight_detail_bottom

    override fun initView() {
        super.initView()
        // The landscape button and the total row are hidden on this page.
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        requireView().findViewById<View>(R.id.lay_total).visibility = View.GONE
        // The fragment handles this click itself in onClick.
        requireView().findViewById<View>(R.id.tv_show_all_data).setOnClickListener(this)
        mChart.addRender(mBarRender)
        mChart.setClickListenter(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens all dates of weight records, not only the current range.
            R.id.tv_show_all_data -> ShowAllDataActivity.startActivity(requireActivity(), mPresenter.userId, ChartDetailActivity.TYPE_WEIGHT, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            else -> super.onClick(v)
        }
    }

    private fun showChart(labels: List<String>) {
        // Nothing is drawn without the weight top holder.
        val top = mTop ?: return
        requireView().findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        top.refreshLanguage()
        top.mTvAvg.text = formatWeight(mPresenter.mAvgWeight)
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The axis top is 1.2 times the heaviest bar, in four whole-number steps of at least 1. A
        // max of 70 gives ceil(84 / 4) = 21, so the labels are 0, 21, 42, 63 and 84. maxOf throws
        // on an empty list.
        val step = ceil(mPresenter.mChartList.maxOf { it.y } * 1.2f / 4f).coerceAtLeast(1f)
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(step * 4f)
        mChart.setLabelYLeftList((0..4).map { (step * it).toInt().toString() })
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        // Old bars are cleared first so that reloads do not stack bars.
        mBarRender.clearData()
        // Each point becomes one bar at its x with a single weight-coloured segment holding its y.
        mPresenter.mChartList.forEach { mBarRender.mDataList.add(RateMulColorBarData(it.x, listOf(DataBean(it.y, 0f, COLOR_WEIGHT)))) }
        mChart.refreshChart(true)
    }

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: WeightItemBean) =
        showChart(listOf(mPresenter.getDateAreaDesc()))

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<out BaseCharBean>) =
        showChart((mXMinValue..mXMaxValue).map { (it + 1).toString() })

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<out BaseCharBean>) =
        showChart((mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" })

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<out BaseCharBean>) =
        showChart((1..12).map { it.toString() })

    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        // Clears the bars and redraws without animation so the previous range's bars are not left
        // on screen.
        requireView().findViewById<View>(R.id.tv_no_data).visibility = View.VISIBLE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mBarRender.clearData()
        mChart.refreshChart(false)
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // An index with no point, or a missing tip holder, returns false and shows no tip.
        val item = mPresenter.mChartList.getOrNull(dataIndex) ?: return false
        val tip = mTip ?: return false
        tip.mTvValue.text = formatWeight(item.y)
        // mDateList shares mChartList's indices. The tip is placed at the centre x of the chart
        // area passed in.
        tip.mTvDate.text = mPresenter.mDateList[dataIndex]
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        // Cancelling the click only hides the tip.
        hideTip()
    }
}
