/*
 * Landscape heart-rate page for one day and one hour. The presenter holds the current hour and
 * date offset, loads the data, then calls back to set the axis ranges, labels and points. Points
 * are drawn as a single cubic line in one fixed color. Tapping a point inflates a fresh tip into
 * the host activity's lay_tip container, which is cleared whenever the hour, the day or the
 * selection changes.
 */
package com.vallelia.life.module.home.rate.horizontal

import android.graphics.Color
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailFragment
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicRender

/**
 * 心率横屏详情的一页：一天中一个小时的心率(每5秒一个点)，可以切换前后一个小时，
 * 点击图表在页面顶部显示该点的心率和时间
 */
class RateDetailHorizontalFragment :
    BaseDetailFragment<RateDetailHorizontalPresenter, RateDetailHorizontalView, RateDetailHorizontalTipViewHolder, RateDetailHorizontalTipViewHolder>(),
    RateDetailHorizontalView, CustomChatBar.ChartClickListener, View.OnClickListener {

    companion object {
        private val RATE_COLOR = Color.parseColor("#EE2A2A")

        @JvmStatic
        fun getInstance(dateOffset: Int): RateDetailHorizontalFragment {
            val fragment = RateDetailHorizontalFragment()
            // Fragment arguments are kept when the fragment is recreated, so the date offset
            // survives configuration changes.
            fragment.arguments = bundleOf(DATE_OFFSET to dateOffset)
            return fragment
        }
    }

    /**
     * Looked up from mRootView on every access.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = mRootView.findViewById(R.id.chart)

    /**
     * Built on first access, which is in initView. It draws a line whose width comes from a
     * dimension resource.
     */
    private val mRender: RateMulColorCubicRender by lazy {
        RateMulColorCubicRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_rate_detail_horizontal_layout

    override fun initView() {
        mChart.addRender(mRender)
        mChart.setClickListenter(this)
        mChart.setLabelYLeftList(mPresenter.leftLabelList)
        mRootView.findViewById<View>(R.id.tv_hour_previous).setOnClickListener(this)
        mRootView.findViewById<View>(R.id.tv_hour_next).setOnClickListener(this)
        super.initView()
    }

    override fun onClick(v: View) {
        // The "next" view adds an hour; any other clicked view subtracts one.
        val hour = mPresenter.mHour + if (v.id == R.id.tv_hour_next) 1 else -1
        // Does nothing while the presenter's hour is negative, or when the step would leave 0..23:
        // "previous" at 0 and "next" at 23 are ignored.
        if (mPresenter.mHour < 0 || hour !in 0..23) return
        mPresenter.mHour = hour
        // The selection is cleared before reloading, because its index refers to the old hour's
        // points.
        hideSelectedUi()
        mPresenter.getData()
    }

    override fun onGetCubicDataSuccess(list: List<BaseCharBean>) {
        mRootView.findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        mRender.clearData()
        // Each point keeps its index, which refreshChartTipView later reads back as idx to show
        // the point's time.
        list.forEach { mRender.mDataList.add(RateMulColorCubicData(it.index, it.x, it.y, RATE_COLOR)) }
        mChart.refreshChart(true)
    }

    override fun onGetDataFailed() {
        mRootView.findViewById<View>(R.id.tv_no_data).visibility = View.VISIBLE
        mRender.clearData()
        // With no data, the presenter's default bottom labels replace the hour-specific ones.
        mChart.setBottomLabelList(mPresenter.defaultBottomLabeList)
        mChart.refreshChart(false)
    }

    override fun updateYMaxValue(max: Int) {
        mChart.setYMaxValue(max.toFloat())
    }

    override fun updateYMinValue(min: Int) {
        mChart.setYMinValue(min.toFloat())
    }

    override fun updateHour(hour: Int) {
        // Hour 9 shows "09:00-10:00", and hour 23 shows "23:00-24:00".
        mRootView.findViewById<TextView>(R.id.tv_hour).text = "%02d:00-%02d:00".format(hour, hour + 1)
        mChart.setBottomLabelList(mPresenter.getBottomLabeList())
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun clearCache() {
        mRender.clearData()
        hideSelectedUi()
    }

    override fun updateXMaxValue(max: Int) {
        mChart.setXMaxValue(max)
    }

    override fun updateXMinValue(min: Int) {
        mChart.setXMinValue(min)
    }

    override fun refreshBottomView() {
        mChart.setBottomLabelList(mPresenter.getBottomLabeList())
    }

    override fun getRootView(): View? = mRootView

    override fun getTipLayoutResId(): Int = R.layout.layout_rate_detail_horizontal_tip

    override fun getTipViewHolder(view: View): RateDetailHorizontalTipViewHolder {
        val holder = RateDetailHorizontalTipViewHolder(view)
        holder.setDefault()
        holder.refreshLanguage()
        mTipViewHoler = holder
        return holder
    }

    /**
     * -1 means there is no bottom layout, which is why setBottomView does nothing.
     */
    override fun getBottomViewLayoutResId(): Int = -1

    override fun setBottomView(view: View) {
    }

    /**
     * 心率页面没有底部，提示就是唯一的viewholder
     */
    override fun getBottomViewHolder(): RateDetailHorizontalTipViewHolder = mTipViewHoler ?: getTipViewHolder(createTipView())

    /**
     * Stores the new offset, passes it to the presenter and reloads. The presenter calls are
     * null-safe in case it does not exist yet.
     */
    override fun refreshTypeAndOffset(offset: Int) {
        mDateOffSet = offset
        mPresenter?.updateDateOffset(offset)
        mPresenter?.getData()
    }

    override fun hideSelectedUi() {
        // The tip lives in the host activity's container, not in this fragment's view.
        activity?.findViewById<ViewGroup>(R.id.lay_tip)?.removeAllViews()
        // An index of -1 marks that no point is selected.
        mChart.mSelectedIndex = -1
    }

    /**
     * 在页面顶部显示第index个点的心率和时间(时间是该点在当天的秒数)
     */
    override fun refreshChartTipView(index: Int) {
        val data = mRender.mDataList.getOrNull(index) ?: return
        val tipLayout = activity?.findViewById<ViewGroup>(R.id.lay_tip) ?: return
        tipLayout.removeAllViews()
        // A new holder is inflated on every tap. getTipViewHolder also stores it in mTipViewHoler,
        // so getBottomViewHolder returns the latest one.
        val holder = getTipViewHolder(createTipView())
        tipLayout.addView(holder.itemView)
        holder.mTvValue.text = data.value.toInt().toString()
        // idx is seconds into the day: 3725 shows as 01:02:05.
        holder.mTvTime.text = "%02d:%02d:%02d".format(data.idx / 3600, data.idx / 60 % 60, data.idx % 60)
    }

    private fun createTipView(): View = LayoutInflater.from(requireContext()).inflate(getTipLayoutResId(), null)

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // Always reports the tap as handled, even when the index has no point and no tip is shown.
        refreshChartTipView(dataIndex)
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideSelectedUi()
    }
}
