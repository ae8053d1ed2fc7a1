/*
 * Draws one day's stress curve on the landscape detail screen, built on the horizontal
 * BaseDetailFragment. The date offset arrives as an argument and can change later through
 * refreshTypeAndOffset, which updates the presenter and reloads the data. The presenter drives the
 * page through the view methods: the loading state, the x range, the bottom labels, and a success
 * or failure callback carrying the points. This page has no tip area and no bottom area.
 */
package com.vallelia.life.module.home.pressure.detail.horizontal

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailViewHolder
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicRender

/**
 * 压力横屏详情的一页：一天的压力曲线
 */
class PresureDetailHorizontalFragment :
    BaseDetailFragment<PresureDetailHorizontalPresenter, PresureDetailHorizontalView, BaseDetailViewHolder, BaseDetailViewHolder>(),
    PresureDetailHorizontalView {

    companion object {
        private val PRESSURE_COLOR = Color.parseColor("#2FB6F1")

        @JvmStatic
        fun getInstance(dateOffset: Int): PresureDetailHorizontalFragment {
            val fragment = PresureDetailHorizontalFragment()
            // The offset is stored under the base class's DATE_OFFSET key.
            fragment.arguments = bundleOf(DATE_OFFSET to dateOffset)
            return fragment
        }
    }

    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = mRootView.findViewById(R.id.chart)

    private val mRender: RateMulColorCubicRender by lazy {
        RateMulColorCubicRender(mChart, resources.getDimensionPixelSize(R.dimen.sw_dp_1).toFloat())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_pressure_detail_horizontal_layout

    override fun initView() {
        // The render and the fixed 0-100 Y axis are set up before the base initView runs, so they
        // are already in place for whatever it starts.
        mChart.addRender(mRender)
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(100f)
        mChart.setLabelYLeftList(listOf("0", "25", "50", "75", "100"))
        super.initView()
    }

    override fun onGetDataSuccess(list: List<BaseCharBean>) {
        mRootView.findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        mRender.clearData()
        // Each point keeps its index, x and y and takes the single stress colour.
        list.forEach { mRender.mDataList.add(RateMulColorCubicData(it.index, it.x, it.y, PRESSURE_COLOR)) }
        mChart.refreshChart(true)
    }

    override fun onGetDataFailed() {
        // Shows the no-data text and clears the curve.
        mRootView.findViewById<View>(R.id.tv_no_data).visibility = View.VISIBLE
        mRender.clearData()
        mChart.refreshChart(false)
    }

    override fun hideLoading() = dismissLoadingDialog()

    override fun showLoading() = showLoadingDialog()

    override fun clearCache() = mRender.clearData()

    override fun updateXMaxValue(max: Int) = mChart.setXMaxValue(max)

    override fun updateXMinValue(min: Int) = mChart.setXMinValue(min)

    override fun refreshBottomView() = mChart.setBottomLabelList(mPresenter.getBottomLabeList())

    override fun getRootView(): View? = mRootView

    override fun getTipLayoutResId(): Int = -1

    /**
     * Delegates to getBottomViewHolder, which throws, so calling this fails as well.
     */
    override fun getTipViewHolder(view: View): BaseDetailViewHolder = getBottomViewHolder()

    override fun getBottomViewLayoutResId(): Int = -1

    override fun setBottomView(view: View) {
    }

    override fun getBottomViewHolder(): BaseDetailViewHolder = throw UnsupportedOperationException("no bottom view")

    override fun refreshTypeAndOffset(offset: Int) {
        mDateOffSet = offset
        // When mPresenter is null both steps are skipped, and only the stored offset changes.
        mPresenter?.updateDateOffset(offset)
        mPresenter?.getData()
    }

    override fun hideSelectedUi() {
    }

    override fun refreshChartTipView(index: Int) {
    }
}
