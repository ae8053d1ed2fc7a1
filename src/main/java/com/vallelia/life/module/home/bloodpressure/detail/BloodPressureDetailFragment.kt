/*
 * Shows the blood-pressure detail screen: the top, tip and bottom holders of BaseDetailFragment
 * and one chart with two renders, one for systolic and one for diastolic ranges.
 * BloodPressureDetailPresenter hands over a ChartData with both series and their min/max summaries
 * after setting the x range; showChart then fills the fixed 0–250 axis and both renders. Chart
 * taps read the same index from both renders to fill the tip. The bottom panel shows the latest
 * reading's state and the last calibration time, either from the presenter or from the locally
 * stored time, and opens the data and calibration screens.
 */
package com.vallelia.life.module.home.bloodpressure.detail

import android.graphics.Color
import android.graphics.RectF
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.BloodPressureGetBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustActivity
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustHelpActivity
import com.vallelia.life.module.home.bloodpressure.data.BloodPressureDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.util.SPHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 血压详情页面(ChartDetailActivity的血压页)：日、周、月、年的收缩压和舒张压范围，点击图表显示该项的血压；
 * 下方是最近一次血压的评价、全部记录、血压校准(参考值校准和新校准)。
 */
class BloodPressureDetailFragment :
    BaseDetailFragment<BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData, BloodPressureDetailPresenter.ChartData,
            BloodPressureDetailPresenter.ChartData, IBloodPressureDetailView, BloodPressureDetailPresenter>(),
    IBloodPressureDetailView, CustomChatBar.ChartClickListener {

    companion object {
        /**
         * Full-strength colours of the two series; the renders below use tinted backgrounds of the
         * same colours.
         */
        val COLOR_SHRINK = Color.parseColor("#EA6E5B")
        val COLOR_STRETCH = Color.parseColor("#4F6EB9")
    }

    /**
     * Looked up again on every access through requireView(), so it is only usable while the view
     * exists.
     */
    private val mChart: CustomStyleChartBar<BaseCharBean>
        get() = requireView().findViewById(R.id.chart)

    /**
     * Both renders draw into the same chart and are cleared and refilled together on each load.
     */
    private val mShrinkRender by lazy {
        BloodPressureChartRender(mChart, BloodPressureChartRender.BgInfo(Color.parseColor("#33EA6E5B"), 0.4f),
            BloodPressureChartRender.CircleInfo(COLOR_SHRINK))
    }
    private val mStretchRender by lazy {
        BloodPressureChartRender(mChart, BloodPressureChartRender.BgInfo(Color.parseColor("#334F6EB9"), 0.4f),
            BloodPressureChartRender.CircleInfo(COLOR_STRETCH))
    }

    private val mTop: BloodPressureDetailTopViewHolder?
        get() = mTopViewHolder as? BloodPressureDetailTopViewHolder

    private val mTip: BloodPressureDetailTipViewHolder?
        get() = mTipViewHolder as? BloodPressureDetailTipViewHolder

    private val mBottom: BloodPressureDetailBottomViewHolder?
        get() = mBottomViewHolder as? BloodPressureDetailBottomViewHolder

    override fun createPresenter(): BloodPressureDetailPresenter = BloodPressureDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_rate_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_blood_pressure_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = BloodPressureDetailTopViewHolder(view)

    override fun getTipLayoutResId(): Int = R.layout.layout_blood_pressure_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = BloodPressureDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_blood_pressure_detail_bottom

    override fun createBottomViewHolder(view: View): BaseDetailViewHolder {
        val holder = BloodPressureDetailBottomViewHolder(view)
        // The holder reports its clicks to this fragment's onClick.
        holder.setListener(this)
        return holder
    }

    /**
     * Both renders are attached before any data arrives, so both series are drawn on the first
     * refresh.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.img_landscape).visibility = View.GONE
        mChart.addRender(mShrinkRender)
        mChart.addRender(mStretchRender)
        mChart.setClickListenter(this)
    }

    /**
     * Reading the stored time on every resume updates the calibration time after returning from
     * the calibration screens.
     */
    override fun onResume() {
        super.onResume()
        showLastAdjustTime()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The info dialog has only a dismiss button and no action.
            R.id.img_blood_pressure_info -> AlertDialog.Builder(requireContext())
                .setMessage(LanguageUtil.getLanguageText(R.string.key_3718))
                .setPositiveButton(android.R.string.ok, null).show()
            // Both the data row and the show-all link open the same record list for the
            // presenter's user.
            R.id.lay_blood_data, R.id.tv_show_all_data -> BloodPressureDataActivity.startActivity(requireActivity(), mPresenter.userId)
            R.id.lay_blood_adjust -> BloodPressureAdjustActivity.startActivity(requireActivity(), mPresenter.userId)
            R.id.lay_blood_new_adjust -> BloodPressureAdjustHelpActivity.startActivity(requireActivity(), mPresenter.userId)
            else -> super.onClick(v)
        }
    }

    /**
     * A stored time of 0 or less leaves the label empty.
     */
    private fun showLastAdjustTime() {
        val time = SPHelper.getLastBloodPressureAdjustTime()
        mBottom?.mBloodNewAdjustTime?.text = if (time > 0) formatTime(time) else ""
    }

    /**
     * A new formatter is built per call, in the default locale, from epoch milliseconds.
     */
    private fun formatTime(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    /**
     * The top summary is made visible before its values are filled, which reverses what
     * onDetailLoadFailed hides.
     */
    private fun showChart(data: BloodPressureDetailPresenter.ChartData, labels: List<String>) {
        val top = mTop ?: return
        top.mTvNoData.visibility = View.GONE
        top.mLayDataContent.visibility = View.VISIBLE
        top.mTvValueShrink.text = range(data.shrinkMin, data.shrinkMax)
        top.mTvValueStretch.text = range(data.stretchMin, data.stretchMax)
        top.mTvDate.text = mPresenter.getDateAreaDesc()
        // The y axis is fixed at 0–250 with labels every 50, whatever the data range.
        mChart.setYMinValue(0f)
        mChart.setYMaxValue(250f)
        mChart.setLabelYLeftList(listOf("0", "50", "100", "150", "200", "250"))
        mChart.setXMinValue(mXMinValue)
        mChart.setXMaxValue(mXMaxValue)
        mChart.setBottomLabelList(labels)
        // Both renders are cleared before refilling, so the series never keep points from an
        // earlier period.
        mShrinkRender.clearData()
        mStretchRender.clearData()
        mShrinkRender.mDataList.addAll(data.shrinkList)
        mStretchRender.mDataList.addAll(data.stretchList)
        mChart.refreshChart(true)
    }

    /**
     * Equal ends show one number, for example 120 and 120 gives "120" while 110 and 130 gives
     * "110-130".
     */
    private fun range(min: Int, max: Int) = if (min == max) "$max" else "$min-$max"

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: BloodPressureDetailPresenter.ChartData) =
        showChart(data, listOf("00:00", "06:00", "12:00", "18:00", "24:00"))

    /**
     * Same label rules as the blood-oxygen screen: a week range of 0..6 gives "1" to "7", and a
     * month labels only every seventh slot.
     */
    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: BloodPressureDetailPresenter.ChartData) =
        showChart(data, (mXMinValue..mXMaxValue).map { (it + 1).toString() })

    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: BloodPressureDetailPresenter.ChartData) =
        showChart(data, (mXMinValue..mXMaxValue).map { if (it % 7 == 0) (it + 1).toString() else "" })

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: BloodPressureDetailPresenter.ChartData) =
        showChart(data, (1..12).map { it.toString() })

    /**
     * Swaps the top summary for the no-data text but keeps the date range visible, then redraws
     * both renders empty.
     */
    override fun onDetailLoadFailed() {
        super.onDetailLoadFailed()
        mTop?.mTvNoData?.visibility = View.VISIBLE
        mTop?.mLayDataContent?.visibility = View.GONE
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
        mShrinkRender.clearData()
        mStretchRender.clearData()
        mChart.refreshChart(false)
    }

    /**
     * The progress uses the systolic value clamped to the bar's maximum, so a reading above it
     * shows as full.
     */
    override fun onGetBloodPressureStateSuccess(shrink: Int, stretch: Int, comment: String, shrinkMax: Int, shrinkMin: Int) {
        val bottom = mBottom ?: return
        bottom.mLayBloodState.visibility = View.VISIBLE
        bottom.mTvBloodPressureValue.text = "$shrink/$stretch"
        bottom.mTvBloodPressureComment.text = comment
        bottom.mBloodPressureProgress.mCurrentProgress = shrink.coerceAtMost(bottom.mBloodPressureProgress.mMaxProgress)
        bottom.mBloodPressureProgress.invalidate()
    }

    override fun onGetBloodPressureStateFailed() {
        mBottom?.mLayBloodState?.visibility = View.GONE
    }

    /**
     * ts is read as epoch milliseconds; a missing or non-numeric value clears the label instead of
     * showing a wrong time.
     */
    override fun onGetBloodPressureAdjustData(bean: BloodPressureGetBean) {
        mBottom?.mBloodNewAdjustTime?.text = bean.ts?.toLongOrNull()?.let { formatTime(it) } ?: ""
    }

    /**
     * Falls back to the locally stored calibration time when the remote lookup fails.
     */
    override fun onGetBloodPressureAdjustDataFailed() {
        showLastAdjustTime()
    }

    /**
     * The tip pairs the systolic and diastolic entries by position, so it shows nothing unless
     * both renders have an entry at the tapped index.
     */
    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        val shrink = mShrinkRender.mDataList.getOrNull(dataIndex) ?: return false
        val stretch = mStretchRender.mDataList.getOrNull(dataIndex) ?: return false
        val tip = mTip ?: return false
        tip.mTvValueShrink.text = range(shrink.minY.toInt(), shrink.maxY.toInt())
        tip.mTvValueStretch.text = range(stretch.minY.toInt(), stretch.maxY.toInt())
        tip.mTvDate.text = mPresenter.getDateAreaDesc()
        showTip(chartRectF.centerX())
        return true
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }

    /**
     * The date text is updated as soon as the period changes, before the new data is loaded.
     */
    override fun onDateChanged(dateType: Int) {
        super.onDateChanged(dateType)
        mTop?.mTvDate?.text = mPresenter.getDateAreaDesc()
    }
}
