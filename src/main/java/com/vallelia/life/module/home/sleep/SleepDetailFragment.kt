/*
 * Draws the sleep detail screen on top of BaseDetailFragment. The presenter works out each period
 * and chart type, then calls back one of the onLoadSuccessBy or CalculateComplete methods, and
 * these fill one shared chart plus the top, tip and bottom view holders. The single
 * CustomStyleChartBar switches between two renders: showDayChart installs the per-interval day
 * render, showMulChart the stacked render, and tap handling checks which one is installed.
 * initView must run before any callback because the chart and both renders are lateinit and only
 * bound there. The analysis and score sections are hidden on every date change and come back only
 * through their own callbacks.
 */
package com.vallelia.life.module.home.sleep

import android.graphics.RectF
import android.view.View
import com.vallelia.life.R
import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.AmbientVolumePassedChartView
import com.vallelia.life.customview.SilentRateLawChart
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.database.model.ServiceMusicInfo
import com.vallelia.life.module.home.CommonBottomInfoDialog
import com.vallelia.life.module.home.chartdetail.alldate.sleep.SleepAllDataActivity
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailFragment
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailPresenter
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTipViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailTopViewHolder
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.module.home.getTimeLabel2
import com.vallelia.life.module.home.hasEyeMovementSleep
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData
import com.vallelia.life.module.home.sleep.manager.SleepManagerFragment
import java.util.Calendar

/**
 * 睡眠详情页面(ChartDetailActivity的睡眠类型)：上方是睡眠时长或呼吸质量，中间是睡眠阶段图(日)
 * 或每晚各阶段时长(周、月、年)，下方是睡眠中的数据类型、得分、阶段分析、过去7天、睡眠管理和所有数据。
 */
class SleepDetailFragment :
    BaseDetailFragment<List<SleepColumnarMulDataBean>, List<SleepColumnarMulDataBean>, List<SleepColumnarDataBean>,
            List<SleepColumnarMulDataBean>, ISleepDetailView, SleepDetailPresenter>(),
    ISleepDetailView, CustomChatBar.ChartClickListener {

    /**
     * The one chart reused for every period and chart type; it is bound in initView, so a callback
     * that came before initView would hit an uninitialized lateinit and throw.
     */
    private lateinit var mChart: CustomStyleChartBar<BaseCharBean>
    /**
     * Render for day charts, one bar per sleep interval; onChartClick indexes its mDataList, so
     * the list must match what was last drawn.
     */
    private lateinit var mDayRender: SleepIntervalColorBarRender
    /**
     * Render for the stacked week, month and year bars, built with the sw_dp_10 pixel size as a
     * float and COLOR_DEEP; showDayChart and showMulChart swap it with mDayRender in the chart's
     * render list.
     */
    private lateinit var mMulRender: SleepIntervalMulColorBarRender

    /**
     * Typed views of the base class holders. The casts hold because the create methods below build
     * exactly these types, so changing a factory means changing its getter too.
     */
    private val mTop get() = mTopViewHolder as SleepDetailTopViewHolder
    private val mTip get() = mTipViewHolder as SleepDetailTipViewHolder
    private val mBottom get() = mBottomViewHolder as SleepDetailBottomViewHolder

    override fun createPresenter(): SleepDetailPresenter = SleepDetailPresenter(this)

    override fun getChartLayoutResId(): Int = R.layout.layout_sleep_detail_chart

    override fun getTopLayoutResId(): Int = R.layout.layout_sleep_detail_top

    override fun createTopViewHolder(view: View): BaseDetailTopViewHolder = SleepDetailTopViewHolder(view, this)

    override fun getTipLayoutResId(): Int = R.layout.layout_sleep_detail_tip

    override fun createTipViewHolder(view: View): BaseDetailTipViewHolder = SleepDetailTipViewHolder(view)

    override fun getBottomLayoutResId(): Int = R.layout.layout_sleep_detail_bottom

    /**
     * The bottom holder sends its clicks to this fragment, which is how the ids in onClick get
     * here.
     */
    override fun createBottomViewHolder(view: View): BaseDetailViewHolder =
        SleepDetailBottomViewHolder(view, this).also { it.setClickListener(this) }

    override fun initView() {
        // super.initView runs before the chart lookup; requireView throws IllegalStateException if
        // the fragment has no view yet.
        super.initView()
        mChart = requireView().findViewById(R.id.chart)
        // Taps on bars come back through onChartClick and onChartClickCancel below.
        mChart.setClickListenter(this)
        // Both renders are built once and kept; showDayChart and showMulChart only clear and
        // refill their data lists.
        mDayRender = SleepIntervalColorBarRender(mChart)
        mMulRender = SleepIntervalMulColorBarRender(mChart,
            resources.getDimensionPixelSize(R.dimen.sw_dp_10).toFloat(), SleepDetailPresenter.COLOR_DEEP)
    }

    override fun initData() {
        super.initData()
        // The sleep-manager child fragment takes the presenter's user id, so mPresenter must exist
        // by initData. commitAllowingStateLoss lets the replace go through even after state has
        // been saved, but then the change can be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.lay_sleep_manager_container, SleepManagerFragment.getInstance(mPresenter.userId))
            .commitAllowingStateLoss()
    }

    /**
     * The id comes from the presenter, which createPresenter builds with this fragment as its
     * view.
     */
    override fun getUserId(): Long = mPresenter.userId

    override fun onClick(v: View?) {
        // Each id matches a view in the top or bottom holders; any id not listed falls through to
        // the base class handler.
        when (v?.id) {
            R.id.img_sleep_quantity_day_score_info -> SleepQuantityBottomDialog().show(childFragmentManager)
            // The analysis info dialog gets hasEyeMovementSleep for the current user and a
            // ClickActionCallback bound to this fragment.
            R.id.img_sleep_analyze_info -> CommonBottomInfoDialog(R.layout.dialog_sleep_analyze_info,
                ClickActionCallback(hasEyeMovementSleep(mPresenter.userId), this)).show(childFragmentManager)
            R.id.tv_show_all_data -> SleepAllDataActivity.startActivity(requireActivity())
            // Both show-more ids expand the recent list; tv_hide_more collapses it again.
            R.id.tv_show_more, R.id.tv_show_more2 -> showMore(true)
            R.id.tv_hide_more -> showMore(false)
            else -> super.onClick(v)
        }
    }

    /**
     * Expanded shows the child layout and the hide link and hides mTvShowMore; collapsed does the
     * reverse, so exactly one of mTvShowMore and mTvHideMore is visible.
     */
    private fun showMore(show: Boolean) {
        mBottom.mLayRecentChild.visibility = if (show) View.VISIBLE else View.GONE
        mBottom.mTvShowMore.visibility = if (show) View.GONE else View.VISIBLE
        mBottom.mTvHideMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDateChanged(dateType: Int) {
        // Only the day period keeps the sleep type list. The analysis and day score sections are
        // hidden for every period and return only when onDaySleepAnalyze, or
        // onDaySleepScoreCalculateComplete with a non-null score, runs for the new data.
        val day = dateType == BaseDetailPresenter.DATE_TYPE_DAY
        mBottom.mLaySleepType.visibility = if (day) View.VISIBLE else View.GONE
        mBottom.mLaySleepAnalyze.visibility = View.GONE
        mBottom.mLaySleepQuantityDayScore.visibility = View.GONE
        // The top sleep recycler is hidden on each date change; this class never sets it visible
        // again itself.
        mTop.mSleepRecycler.visibility = View.GONE
    }

    //<editor-fold desc="图表">

    private fun showChart(xMin: Int, xMax: Int, yMin: Float, yMax: Float, bottomLabelList: List<String>?,
                          leftLabelList: List<String>?) {
        // Shared tail of both chart paths. Axis bounds and label lists are set before refreshChart
        // so the redraw uses them, and null label lists go to the chart unchanged.
        mChart.xMinValue = xMin
        mChart.xMaxValue = xMax
        mChart.yMinValue = yMin
        mChart.yMaxValue = yMax
        mChart.setBottomLabelList(bottomLabelList)
        mChart.setLabelYLeftList(leftLabelList)
        mChart.refreshChart(true)
    }

    private fun showDayChart(xMin: Int, xMax: Int, yMin: Float, yMax: Float, listData: List<SleepColumnarDataBean>?,
                             bottomLabelList: List<String>?, leftLabelList: List<String>?,
                             sleepDurationList: List<Pair<Int, Int>>?) {
        // The order matters. The old render is removed and the day list emptied before refilling,
        // so intervals from an earlier day or chart type never stay in mDataList, which
        // onChartClick reads by index.
        mChart.clearRender()
        mDayRender.clearData()
        // A null listData leaves the day render empty but still installed.
        listData?.let { mDayRender.mDataList.addAll(it) }
        mChart.addRender(mDayRender)
        // Day charts use setBottomLabelCenter(false); showMulChart passes true.
        mChart.setBottomLabelCenter(false)
        showChart(xMin, xMax, yMin, yMax, bottomLabelList, leftLabelList)
        // The top gets the day's sleep segments and the presenter's mDaySleepIndex, so its
        // selector matches the segment shown; picking another segment comes back through
        // updateDayMulSleepDuration.
        mTop.updateMulSleepDateList(sleepDurationList)
        mTop.updateMulSleepSelectIndex(mPresenter.mDaySleepIndex)
        // Always reports success, even for a null or empty list; only showMulChart switches to the
        // failed state on empty data.
        showLoadSuccessView()
    }

    private fun showMulChart(xMin: Int, xMax: Int, yMin: Float, yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                             bottomLabelList: List<String>?, leftLabelList: List<String>?) {
        // Same clear-then-fill order as showDayChart, here for the stacked render.
        mChart.clearRender()
        mMulRender.clearData()
        listData?.let { mMulRender.mDataList.addAll(it) }
        mChart.addRender(mMulRender)
        mChart.setBottomLabelCenter(true)
        showChart(xMin, xMax, yMin, yMax, bottomLabelList, leftLabelList)
        // An empty or null list calls onDetailLoadFailed after the chart is drawn. That clears the
        // render again and resets the top to no data, but callers such as showNormal and showArea
        // call showTop afterwards, so their summary overrides the reset.
        if (listData.isNullOrEmpty()) onDetailLoadFailed() else showLoadSuccessView()
    }

    /**
     * 上方的概要：标题、数值(和第二个数值)、日期；没有数据时显示无数据
     */
    private fun showTop(title: String, value: String?, unit: String, value2: String? = null, unit2: String = "",
                        date: String?) {
        // The date falls back to getDateAreaDesc when null. A null or empty value hides mLayLeft
        // and shows mTvNoData. The second value and unit are switched only by value2 being null,
        // so an empty string still shows them.
        mTop.mTvTitleLeft.text = title
        mTop.mTvDate.text = date ?: mPresenter.getDateAreaDesc()
        val hasValue = !value.isNullOrEmpty()
        mTop.mTvNoData.visibility = if (hasValue) View.GONE else View.VISIBLE
        mTop.mLayLeft.visibility = if (hasValue) View.VISIBLE else View.GONE
        mTop.mTvValueOneLeft.text = value
        mTop.mTvUnitOneLeft.text = unit
        mTop.mTvValueTwoLeft.visibility = if (value2 == null) View.GONE else View.VISIBLE
        mTop.mTvUnitTwoLeft.visibility = if (value2 == null) View.GONE else View.VISIBLE
        mTop.mTvValueTwoLeft.text = value2
        mTop.mTvUnitTwoLeft.text = unit2
    }

    /**
     * The hour count goes in the main value and the minutes in the second. For example, 7 h 5 min
     * shows "7" and "5"; 0 h 0 min passes null, so the top shows no data; 0 h 40 min still shows
     * "0" and "40".
     */
    private fun showSleepDuration(hour: Int, minute: Int, date: String?) {
        showTop(getString(R.string.sleep_duration), if (hour + minute > 0) hour.toString() else null,
            getString(R.string.home_unit_hours), minute.toString(), getLanguageText(R.string.key_5149), date)
    }

    override fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float): Boolean {
        // getOrNull keeps an out-of-range dataIndex from throwing. The day list keeps old
        // intervals while the stacked render is active, so the render list check decides whether a
        // tap belongs to a day interval.
        val day = mDayRender.mDataList.getOrNull(dataIndex)
        if (mChart.mRenderList.contains(mDayRender) && day != null) {
            // Start and end are epoch millis turned into hour and minute by Calendar in the
            // device's default time zone, then joined by a hyphen.
            val start = Calendar.getInstance().apply { timeInMillis = day.startTimInMills }
            val end = Calendar.getInstance().apply { timeInMillis = day.endTimeInMills }
            mTip.mTvTitle.text = getStageName(day.type)
            // Only the left value carries text; the units and right value are cleared so text from
            // an earlier tap does not stay.
            mTip.mTvValueLeft.text = mPresenter.formatDuration(day.length)
            mTip.mTvUnitLeft.text = ""
            mTip.mTvValueRight.text = ""
            mTip.mTvUnitRight.text = ""
            mTip.mTvDate.text = getTimeLabel2(start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)) + "-" +
                    getTimeLabel2(end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE))
            // The tip is anchored at the horizontal center of the tapped bar's rectangle;
            // returning true marks the tap as used.
            showTip(chartRectF.centerX())
            return true
        }
        // A tap on the stacked render, or on an index with no interval, hides any open tip and
        // returns false.
        hideTip()
        return false
    }

    override fun onChartClickCancel(target: View) {
        hideTip()
    }

    /**
     * Maps the presenter's stage constants to string ids. Any value other than awake, eye movement
     * or light, including unknown ones, is named as deep.
     */
    fun getStageName(stage: Int): String = getString(
        when (stage) {
            SleepDetailPresenter.STAGE_AWAKE -> R.string.sleep_awake
            SleepDetailPresenter.STAGE_EYE_MOVEMENT -> R.string.sleep_eye_movement
            SleepDetailPresenter.STAGE_LIGHT -> R.string.sleep_light
            else -> R.string.sleep_deep
        }
    )

    //</editor-fold>

    //<editor-fold desc="图表类型切换">

    override fun switchToNormalSleepChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.Sleep)

    /**
     * Each chart-type switch only passes a SleepDetailBottomViewHolder constant to
     * switchChartType; nothing on screen changes here until the presenter calls one of the
     * callbacks below.
     */
    override fun switchToSleepRateChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.RATE)

    override fun switchToSleepBreatheRateChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.Breathe_Rate)

    override fun switchToSleepBreatheChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.BREATHE)

    override fun switchToSleepPressureChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.PRESSURE)

    override fun switchToSleepBloodOxyChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.BLOOD_OXY)

    override fun switchToSleepBodyTemperatureChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.TEMPERATURE)

    override fun switchToSleepAmbientVolumeChart() = mPresenter.switchChartType(SleepDetailBottomViewHolder.VOLUME)

    /**
     * The index picks which sleep segment of the day the presenter shows; showDayChart sends
     * mDaySleepIndex back to the top so the selection stays in step.
     */
    override fun updateDayMulSleepDuration(index: Int) = mPresenter.showDaySleep(index)

    //</editor-fold>

    //<editor-fold desc="日">

    override fun onLoadSuccessByDay(showChartAnimator: Boolean, data: List<SleepColumnarMulDataBean>) {
        // These load callbacks use the base class x bounds with fixed y ranges, 0 to 4 for day and
        // month and 0 to 12 for week and year, and pass no label lists.
        showMulChart(mXMinValue, mXMaxValue, 0f, 4f, data, null, null)
    }

    override fun onLoadSuccessByWeek(showChartAnimator: Boolean, data: List<SleepColumnarMulDataBean>) {
        showMulChart(mXMinValue, mXMaxValue, 0f, 12f, data, null, null)
    }

    /**
     * Month data is the single-interval type, so it goes through showDayChart with null segments.
     * That clears the top's segment list and always reports success.
     */
    override fun onLoadSuccessByMonth(showChartAnimator: Boolean, data: List<SleepColumnarDataBean>) {
        showDayChart(mXMinValue, mXMaxValue, 0f, 4f, data, null, null, null)
    }

    override fun onLoadSuccessByYear(showChartAnimator: Boolean, data: List<SleepColumnarMulDataBean>) {
        showMulChart(mXMinValue, mXMaxValue, 0f, 12f, data, null, null)
    }

    override fun onDetailLoadFailed() {
        // After the base failure handling, the chart is emptied and redrawn with
        // refreshChart(false). The top falls back to the sleep-duration title with no value and
        // the presenter's date area, and the segment selector is cleared.
        super.onDetailLoadFailed()
        mChart.clearRender()
        mChart.refreshChart(false)
        showTop(getString(R.string.sleep_duration), null, "", date = null)
        mTop.updateMulSleepDateList(null)
    }

    override fun onNormalSleepDayCalculateComplete(date: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                   sleepHour: Int, sleepMinute: Int, listData: List<SleepColumnarDataBean>?,
                                                   bottomLabelList: List<String>?, leftLabelList: List<String>?,
                                                   sleepDurationList: List<Pair<Int, Int>>?) {
        // The chart goes first, then the top. showDayChart reports success whatever the data, so
        // the top text decides what shows when there is no sleep.
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        showSleepDuration(sleepHour, sleepMinute, date)
    }

    override fun onBreatheDayCalculateComplete(date: String?, score: Int, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                               listData: List<SleepColumnarDataBean>?, bottomLabelList: List<String>?,
                                               leftLabelList: List<String>?, sleepDurationList: List<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // A score of 0 or less shows no data; any positive score is shown without a unit.
        showTop(getLanguageText(R.string.key_1105), if (score > 0) score.toString() else null, "", date = date)
    }

    override fun onSleepHeartRateDayCalculateComplete(date: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float, desc: String,
                                                      listData: List<SleepColumnarDataBean>, pressRateList: List<RateMulColorCubicData>,
                                                      sleepDurationList: List<Pair<Int, Int>>, bottomLabelList: List<String>,
                                                      leftLabelList: List<String>) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // desc is shown as is, so an empty desc gives the no-data view.
        showTop(getLanguageText(R.string.key_779), desc, getLanguageText(R.string.key_5158), date = date)
    }

    override fun onBloodOxyDayCalculateComplete(date: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                listData: List<SleepColumnarDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                bottomLabelList: List<String>?, leftLabelList: List<String>?,
                                                sleepDurationList: List<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // Like heart rate, the top shows desc as the value, here with a percent unit; an empty
        // desc gives no data.
        showTop(getLanguageText(R.string.key_797), desc, "%", date = date)
    }

    override fun onBodyTemperatureDayCalculateComplete(date: String?, maxBodyTemperature: Float, minBodyTemperature: Float,
                                                       xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                       listData: List<SleepColumnarDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                       bottomLabelList: List<String>?, leftLabelList: List<String>?,
                                                       sleepDurationList: List<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // The minimum goes in the first value slot and the maximum in the second, both without
        // units. Float.toString never returns an empty string, so this top never switches to no
        // data.
        showTop(getLanguageText(R.string.key_2684), minBodyTemperature.toString(), "", maxBodyTemperature.toString(), "", date)
    }

    override fun onBreatheRateDayCalculateComplete(date: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                   listData: List<SleepColumnarDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                   bottomLabelList: List<String>?, leftLabelList: List<String>?,
                                                   sleepDurationList: List<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // Breathing rate reuses the heart-rate unit text; an empty desc shows no data.
        showTop(getLanguageText(R.string.key_4226), desc, getLanguageText(R.string.key_5158), date = date)
    }

    override fun onSleepPressureDayCalculateComplete(date: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                     listData: List<SleepColumnarDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                     bottomLabelList: List<String>?, leftLabelList: List<String>?,
                                                     sleepDurationList: List<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // Pressure shows desc with no unit.
        showTop(getLanguageText(R.string.key_800), desc, "", date = date)
    }

    override fun onAmbientVolumeDayCalculateComplete(date: String?, ambientVolumeAvg: Int, xMin: Int, xMax: Int, yMin: Float,
                                                     yMax: Float, listData: List<SleepColumnarDataBean>?,
                                                     chartList: List<RateMulColorBarData>?, bottomLabelList: List<String>?,
                                                     leftLabelList: List<String>?, sleepDurationList: MutableList<Pair<Int, Int>>?) {
        showDayChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList, sleepDurationList)
        // The average is printed even when it is 0, so the ambient volume top never shows the
        // no-data view.
        showTop(getLanguageText(R.string.key_2213), ambientVolumeAvg.toString(), getLanguageText(R.string.key_6705), date = date)
    }

    override fun onDaySleepAnalyze(date: String?, awakeDuration: Int?, moveDuration: Int?, lightDuration: Int?,
                                   deepDuration: Int?, supportMovement: Boolean) {
        val b = mBottom
        // The analysis section is shown whenever this callback runs, even if every duration is
        // null.
        b.mLaySleepAnalyze.visibility = View.VISIBLE
        b.mTvSleepAnalyzeDate.text = date
        // Null durations count as 0, and eye-movement time is added only when supportMovement is
        // true. Example: awake 30, movement 90, light 240 and deep 120 minutes with support give a
        // total of 480.
        val total = (awakeDuration ?: 0) + (if (supportMovement) moveDuration ?: 0 else 0) + (lightDuration ?: 0) + (deepDuration ?: 0)
        // Local helper that fills one stage row from its minutes and the shared total above.
        fun show(minutes: Int?, desc: android.widget.TextView, comment: android.widget.TextView,
                 progress: com.vallelia.life.customview.SleepAnalyzeProgressBar, color: Int) {
            // Each percent is rounded against the total, so the rows need not add up to exactly
            // 100. With a total of 480, awake 30 is 6.25, shown as 6%, and deep 120 is 25%. A zero
            // total gives 0% everywhere instead of dividing by zero.
            val percent = if (total > 0) Math.round((minutes ?: 0) * 100f / total) else 0
            // A null duration shows "--" but still a 0% comment and an empty bar.
            desc.text = if (minutes == null) "--" else mPresenter.formatDuration(minutes)
            comment.text = "$percent%"
            progress.setProgressColor(color)
            progress.progress = percent
        }
        show(awakeDuration, b.mTvSleepAnalyzeProgressAwakeDesc, b.mTvSleepAnalyzeProgressAwakeComment,
            b.mSleepAnalyzeProgressAwake, SleepDetailPresenter.COLOR_AWAKE)
        // The movement row is always filled. When supportMovement is false it is worked out
        // against a total that leaves it out, and then hidden below.
        show(moveDuration, b.mTvSleepAnalyzeProgressMovementDesc, b.mTvSleepAnalyzeProgressMovementComment,
            b.mSleepAnalyzeProgressMovement, SleepDetailPresenter.COLOR_EYE_MOVEMENT)
        show(lightDuration, b.mTvSleepAnalyzeProgressLightDesc, b.mTvSleepAnalyzeProgressLightComment,
            b.mSleepAnalyzeProgressLight, SleepDetailPresenter.COLOR_LIGHT)
        show(deepDuration, b.mTvSleepAnalyzeProgressDeepDesc, b.mTvSleepAnalyzeProgressDeepComment,
            b.mSleepAnalyzeProgressDeep, SleepDetailPresenter.COLOR_DEEP)
        // Both the movement text block and its progress row follow supportMovement.
        val movement = if (supportMovement) View.VISIBLE else View.GONE
        b.mLaySleepAnalyzeMovement.visibility = movement
        b.mLaySleepAnalyzeProgressMovement.visibility = movement
    }

    override fun onDaySleepScoreCalculateComplete(score: Int?, desc: String?, percent: Int) {
        val b = mBottom
        // A null score hides the section and returns before any field is touched, so the old texts
        // stay in place while hidden.
        b.mLaySleepQuantityDayScore.visibility = if (score == null) View.GONE else View.VISIBLE
        if (score == null) return
        b.mTvSleepQuantityDayScoreValue.text = score.toString()
        b.mTvSleepQuantityDayScoreComment.text = desc
        b.mTvSleepQuantityDate.text = mPresenter.getDateAreaDesc()
        // 四段各占四分之一：0-49、50-69、70-84、85-100对应0-2、2-4、4-6、6-8
        val (start, end, base) = when {
            // Example: 77 falls in the 70 to 85 band with base 4, so progress is 4 + 14/15, which
            // integer division makes 4. 84 gives 4 + 28/15 = 5, and 100 gives 8. Progress moves in
            // whole steps from 0 to 8 for percents 0 to 100.
            percent >= 85 -> Triple(85, 100, 6)
            percent >= 70 -> Triple(70, 85, 4)
            percent >= 50 -> Triple(50, 70, 2)
            else -> Triple(0, 50, 0)
        }
        // Divider properties are fetched from the bottom holder on every call. The maximum of 8
        // matches four bands of two steps each, and invalidate asks for a redraw once the fields
        // are set.
        b.mSleepQuantityDayScoreProgress.mDividerPropertyList = b.getSleepScorePropertyList()
        b.mSleepQuantityDayScoreProgress.mMaxProgress = 8
        b.mSleepQuantityDayScoreProgress.mCurrentProgress = base + 2 * (percent - start) / (end - start)
        b.mSleepQuantityDayScoreProgress.invalidate()
    }

    override fun updateScientificSleepVisibility(visible: Boolean) {
        mBottom.mLaySleepReminder.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateSleepTypeValue(sleepRateValue: Float, sleepBreathRateValue: Float, sleepPressureValue: Float,
                                      sleepOxValueValue: Float, sleepVolumeValueValue: Float,
                                      sleepBodyTemperatureValueValue: Float, sleepBreathValueValue: Float) {
        // The seven values are passed on in the same order, so the order must match
        // updateTypeListValue's parameters.
        mBottom.updateTypeListValue(sleepRateValue, sleepBreathRateValue, sleepPressureValue, sleepOxValueValue,
            sleepVolumeValueValue, sleepBodyTemperatureValueValue, sleepBreathValueValue)
    }

    override fun updateSleepMusicEntity(mySleepMusicEntity: MutableList<ServiceMusicInfo>) {
        // There are only three name slots. Entries past the third are ignored, and missing ones
        // become empty text.
        val names = listOf(mBottom.mTvSleepMusicSleepName1, mBottom.mTvSleepMusicSleepName2, mBottom.mTvSleepMusicSleepName3)
        names.forEachIndexed { index, textView -> textView.text = mySleepMusicEntity.getOrNull(index)?.name ?: "" }
        // The second music row is hidden only for an empty list; a single entry still shows it,
        // with two blank names.
        mBottom.mLayLlMusicSleep2.visibility = if (mySleepMusicEntity.isEmpty()) View.GONE else View.VISIBLE
    }

    //</editor-fold>

    //<editor-fold desc="过去7天、14天和月对比">

    override fun onSleepLawChange(changeAvgValue: Int, chartList: List<SilentRateLawChart.ChartData>, xMin: Int, xMax: Int,
                                  yMin: Float, yMax: Float) {
        // Shows the past-seven-days block and the average change as a plain integer; negative
        // values keep their minus sign.
        mBottom.mLaySleepLawPast7.visibility = View.VISIBLE
        mBottom.mTvSleepLawPast7ChangeValue.text = changeAvgValue.toString()
    }

    override fun onStartSleepPast7(startSleepMinute: Int, chartList: List<SilentRateLawChart.ChartData>,
                                   bottomLabelList: List<String>, xMin: Float, xMax: Float, yMin: Float, yMax: Float) {
        mBottom.mLayStartSleep.visibility = View.VISIBLE
        // startSleepMinute counts minutes and may pass midnight. For example, 1410 gives hour 23
        // and minute 30, and 1470 wraps to hour 0 and minute 30.
        mBottom.mTvStartSleepDuration.text = getTimeLabel2(startSleepMinute / 60 % 24, startSleepMinute % 60)
    }

    override fun onSleepQuantityPast7(score: Int, bottomLabelList: List<String>?, chartList: List<AmbientVolumePassedChartView.ChartBean>?) {
        // Hidden when there is no chart data or the score is 0 or less. The score text and the
        // chart are still filled either way.
        mBottom.mLaySleepQuantityPast7.visibility = if (chartList.isNullOrEmpty() || score <= 0) View.GONE else View.VISIBLE
        mBottom.mTvSleepQuantityPast7Duration.text = score.toString()
        // The quantity chart is fixed to 0 to 100 with the score as a float; null lists become
        // empty lists.
        mBottom.mSleepQuantityPast7Chart.setData(0f, 100f, score.toFloat(), chartList ?: emptyList(), bottomLabelList ?: emptyList())
    }

    override fun onSleepDurationPast7(sleepDurationAvg: Int, chartList: List<AmbientVolumePassedChartView.ChartBean>?,
                                      bottomLabelList: List<String>?) {
        // Hidden for an average of 0 or less. The average is in minutes: 455 shows 7 hours and 35
        // minutes.
        mBottom.mLaySleepDurationPast7.visibility = if (sleepDurationAvg <= 0) View.GONE else View.VISIBLE
        mBottom.mTvSleepDurationPast7ValueHour.text = (sleepDurationAvg / 60).toString()
        mBottom.mTvSleepDurationPast7UnitHour.text = getString(R.string.home_unit_hours)
        mBottom.mTvSleepDurationPast7ValueMinute.text = (sleepDurationAvg % 60).toString()
        mBottom.mTvSleepDurationPast7UnitMinute.text = getLanguageText(R.string.key_5149)
        // The y maximum is at least 12 and grows to the largest bean maxValue. The average goes in
        // as hours, so 455 / 60f is about 7.58.
        val max = maxOf(12f, chartList?.maxOfOrNull { it.maxValue } ?: 0f)
        mBottom.mSleepDurationPast7Chart.setData(0f, max, sleepDurationAvg / 60f, chartList ?: emptyList(), bottomLabelList ?: emptyList())
    }

    /**
     * Fills a left and right chart pair the same way.
     */
    private fun showPast14(layout: View, left: com.vallelia.life.customview.charter.BarChartBar<BarChartPoint>,
                           leftData: List<BarChartPoint>, leftLabels: List<String>, leftXMin: Int, leftXMax: Int, leftYMin: Float, leftYMax: Float,
                           right: com.vallelia.life.customview.charter.BarChartBar<BarChartPoint>,
                           rightData: List<BarChartPoint>, rightLabels: List<String>, rightXMin: Int, rightXMax: Int, rightYMin: Float, rightYMax: Float) {
        layout.visibility = View.VISIBLE
        // Index 0 takes the left bounds and 1 the right. The data is set before the labels, and
        // refreshChart comes last so the redraw sees both.
        listOf(Triple(left, leftData, leftLabels), Triple(right, rightData, rightLabels)).forEachIndexed { i, (chart, data, labels) ->
            chart.xMinValue = if (i == 0) leftXMin else rightXMin
            chart.xMaxValue = if (i == 0) leftXMax else rightXMax
            chart.yMinValue = if (i == 0) leftYMin else rightYMin
            chart.yMaxValue = if (i == 0) leftYMax else rightYMax
            chart.setCharList(data)
            chart.setBottomLabelList(labels)
            chart.refreshChart(true)
        }
    }

    /**
     * Left and right scores and date ranges go to plain text views after both charts are filled.
     */
    override fun onSleepQuantityPast14(leftScore: Int, leftXMin: Int, leftXMax: Int, leftYMin: Float, leftYMax: Float,
                                       leftData: MutableList<BarChartPoint>, leftBottomLabelList: MutableList<String>, leftDate: String,
                                       rightScore: Int, rightXMin: Int, rightXMax: Int, rightYMin: Float, rightYMax: Float,
                                       rightData: MutableList<BarChartPoint>, rightBottomLabelList: MutableList<String>, rightDate: String) {
        val b = mBottom
        showPast14(b.mLaySleepQuantityPast14, b.mSleepQuantityPast14LeftChart, leftData, leftBottomLabelList, leftXMin, leftXMax,
            leftYMin, leftYMax, b.mSleepQuantityPast14RightChart, rightData, rightBottomLabelList, rightXMin, rightXMax, rightYMin, rightYMax)
        b.mTvSleepQuantityPast14LeftScore.text = leftScore.toString()
        b.mTvSleepQuantityPast14LeftDateArea.text = leftDate
        b.mTvSleepQuantityPast14RightScore.text = rightScore.toString()
        b.mTvSleepQuantityPast14RightDateArea.text = rightDate
    }

    /**
     * This callback takes labels before data, unlike onSleepQuantityPast14, so the call below
     * reorders them to match showPast14. Check both signatures when editing either one.
     */
    override fun onSleepDurationPast14(leftAvgSleepDuration: Int, leftDate: String, leftXMin: Int, leftXMax: Int, leftYMin: Float,
                                       leftYMax: Float, leftBottomLabelList: MutableList<String>, leftData: MutableList<BarChartPoint>,
                                       rightAvgSleepDuration: Int, rightDate: String, rightXMin: Int, rightXMax: Int, rightYMin: Float,
                                       rightYMax: Float, rightBottomLabelList: MutableList<String>, rightData: MutableList<BarChartPoint>) {
        val b = mBottom
        showPast14(b.mLaySleepDurationPast14, b.mSleepDurationPast14LeftChart, leftData, leftBottomLabelList, leftXMin, leftXMax,
            leftYMin, leftYMax, b.mSleepDurationPast14RightChart, rightData, rightBottomLabelList, rightXMin, rightXMax, rightYMin, rightYMax)
        // Each average is in minutes, split into hours and the remainder; 410 gives 6 and 50.
        b.mTvSleepDurationPast14LeftHour.text = (leftAvgSleepDuration / 60).toString()
        b.mTvSleepDurationPast14LeftMinute.text = (leftAvgSleepDuration % 60).toString()
        b.mTvSleepDurationPast14LeftDateArea.text = leftDate
        b.mTvSleepDurationPast14RightHour.text = (rightAvgSleepDuration / 60).toString()
        b.mTvSleepDurationPast14RightMinute.text = (rightAvgSleepDuration % 60).toString()
        b.mTvSleepDurationPast14RightDateArea.text = rightDate
    }

    override fun onSleepQuantityMonthCompare(currMonthScore: Int, currMonthLabel: String, preMonthScore: Int, preMonthLabel: String) {
        val b = mBottom
        // The compare block is shown on every call. The scores go straight into the progress bars,
        // beside the month labels.
        b.mLaySleepQuantityMonthCompare.visibility = View.VISIBLE
        b.mTvSleepQuantityMonthCompareScoreCurr.text = currMonthScore.toString()
        b.mTvSleepQuantityMonthCompareScorePre.text = preMonthScore.toString()
        b.mSleepQuantityMonthCompareProgressCurr.leftLabel = currMonthLabel
        b.mSleepQuantityMonthCompareProgressCurr.progress = currMonthScore
        b.mSleepQuantityMonthCompareProgressPre.leftLabel = preMonthLabel
        b.mSleepQuantityMonthCompareProgressPre.progress = preMonthScore
    }

    override fun onMonthSleepDuration(currMonthLabel: String?, currMonthSleepDurationAvg: Int, preMonthLabel: String?,
                                      preMonthSleepDurationAvg: Int) {
        val b = mBottom
        b.mLaySleepDurationMonth.visibility = View.VISIBLE
        b.mTvSleepDurationCurrMonthHour.text = (currMonthSleepDurationAvg / 60).toString()
        b.mTvSleepDurationCurrMonthMinute.text = (currMonthSleepDurationAvg % 60).toString()
        b.mTvSleepDurationPreMonthHour.text = (preMonthSleepDurationAvg / 60).toString()
        b.mTvSleepDurationPreMonthMinute.text = (preMonthSleepDurationAvg % 60).toString()
        // The larger month fills its bar and the other is scaled against it; the floor of 1 keeps
        // two zero averages from dividing by zero. Example: 420 and 480 give 87 (87.5, truncated)
        // and 100.
        val max = maxOf(currMonthSleepDurationAvg, preMonthSleepDurationAvg, 1)
        b.mProgressSleepDurationCurrMonth.leftLabel = currMonthLabel ?: ""
        b.mProgressSleepDurationCurrMonth.progress = currMonthSleepDurationAvg * 100 / max
        b.mProgressSleepDurationPreMonth.leftLabel = preMonthLabel ?: ""
        b.mProgressSleepDurationPreMonth.progress = preMonthSleepDurationAvg * 100 / max
    }

    //</editor-fold>

    //<editor-fold desc="周、月、年">

    private fun showNormal(sleepHour: Int, sleepMinute: Int, dateArea: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                           listData: List<SleepColumnarMulDataBean>?, bottomLabelList: List<String>?, leftLabelList: List<String>?) {
        // When listData is empty, showMulChart's failure path runs first and showSleepDuration
        // then rewrites the top, so the top reflects sleepHour and sleepMinute instead of the
        // reset.
        showMulChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)
        showSleepDuration(sleepHour, sleepMinute, dateArea)
    }

    /**
     * Week, month and year normal sleep all go through showNormal. The presenter's bounds, labels
     * and data are the only differences between them.
     */
    override fun onNormalSleepWeekCalculateComplete(sleepHour: Int, sleepMinute: Int, sleepAvgDuration: String, dateArea: String?,
                                                    xMin: Int, xMax: Int, yMin: Float, yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                                                    bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showNormal(sleepHour, sleepMinute, dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onNormalSleepMonthCalculateComplete(sleepHour: Int, sleepMinute: Int, sleepAvgDuration: String, dateArea: String?,
                                                     xMin: Int, xMax: Int, yMin: Float, yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                                                     bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showNormal(sleepHour, sleepMinute, dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onNormalSleepYearCalculateComplete(sleepHour: Int, sleepMinute: Int, sleepAvgDuration: String, dateArea: String?,
                                                    xMin: Int, xMax: Int, yMin: Float, yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                                                    bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showNormal(sleepHour, sleepMinute, dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Shared summary for the other chart types over week, month and year. It keeps showNormal's
     * order, so the title, value and unit given here replace the failure reset whenever the chart
     * data is empty.
     */
    private fun showArea(title: String, value: String?, unit: String, dateArea: String?, xMin: Int, xMax: Int, yMin: Float,
                         yMax: Float, listData: List<SleepColumnarMulDataBean>?, bottomLabelList: List<String>?,
                         leftLabelList: List<String>?) {
        showMulChart(xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)
        showTop(title, value, unit, date = dateArea)
    }

    /**
     * Heart rate for all three periods shows desc with the same unit text as the day heart-rate
     * top.
     */
    override fun onSleepHeartRateWeekCalculateComplete(dateArea: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float, desc: String,
                                                       listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                       bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_779), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onSleepHeartRateMonthCalculateComplete(dateArea: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float, desc: String,
                                                        listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                        bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_779), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onSleepHeartRateYearCalculateComplete(dateArea: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float, desc: String,
                                                       listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                       bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_779), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Week blood oxygen passes desc as the value.
     */
    override fun onBloodOxyWeekCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                 listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                 bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_797), desc, "%", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Month and year blood oxygen pass maxBloodOxy instead of desc. It may be null, and null then
     * shows the no-data top.
     */
    override fun onBloodOxyMonthCalculateComplete(dateArea: String?, maxBloodOxy: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                  listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                  bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_797), maxBloodOxy, "%", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBloodOxyYearCalculateComplete(dateArea: String?, maxBloodOxy: String?, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                 listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                 bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_797), maxBloodOxy, "%", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Breathing rate over week, month and year matches the day version's title and unit.
     */
    override fun onBreatheRateWeekCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                    listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                    bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_4226), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBreatheRateMonthCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                     listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                     bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_4226), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBreatheRateYearCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                    listData: List<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                    bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_4226), desc, getLanguageText(R.string.key_5158), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Pressure periods show desc with no unit.
     */
    override fun onSleepPressureWeekCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                      listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                      bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_800), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onSleepPressureMonthCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                       listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                       bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_800), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onSleepPressureYearCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                      listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                      bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_800), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * The average volume is printed for every period even at 0, so these tops never show no data.
     */
    override fun onAmbientVolumeWeekCalculateComplete(dateArea: String?, ambientVolumeAvg: Int, xMin: Int, xMax: Int, yMin: Float,
                                                      yMax: Float, listData: MutableList<SleepColumnarMulDataBean>?,
                                                      pressRateList: List<RateMulColorBarData>?, bottomLabelList: List<String>?,
                                                      leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2213), ambientVolumeAvg.toString(), getLanguageText(R.string.key_6705), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onAmbientVolumeMonthCalculateComplete(dateArea: String?, ambientVolumeAvg: Int, xMin: Int, xMax: Int, yMin: Float,
                                                       yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                                                       pressRateList: List<RateMulColorBarData>?, bottomLabelList: List<String>?,
                                                       leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2213), ambientVolumeAvg.toString(), getLanguageText(R.string.key_6705), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onAmbientVolumeYearCalculateComplete(dateArea: String?, ambientVolumeAvg: Int, xMin: Int, xMax: Int, yMin: Float,
                                                      yMax: Float, listData: List<SleepColumnarMulDataBean>?,
                                                      pressRateList: List<RateMulColorBarData>?, bottomLabelList: List<String>?,
                                                      leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2213), ambientVolumeAvg.toString(), getLanguageText(R.string.key_6705), dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * Breathing periods show desc without a unit, with the same title as the day breathing score.
     */
    override fun onBreatheWeekCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_1105), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBreatheMonthCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                 listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                 bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_1105), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBreatheYearCalculateComplete(dateArea: String?, desc: String, xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                listData: List<SleepColumnarMulDataBean>?, pressRateList: List<SleepPressureLineDataBean>?,
                                                bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_1105), desc, "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    /**
     * The value is the range "min-max", for example 36.1-37.2. It is never empty, so temperature
     * periods never show the no-data top.
     */
    override fun onBodyTemperatureWeekCalculateComplete(dateArea: String?, maxBodyTemperature: Float, minBodyTemperature: Float,
                                                        xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                        listData: MutableList<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                        bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2684), "$minBodyTemperature-$maxBodyTemperature", "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBodyTemperatureMonthCalculateComplete(dateArea: String?, maxBodyTemperature: Float, minBodyTemperature: Float,
                                                         xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                         listData: MutableList<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                         bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2684), "$minBodyTemperature-$maxBodyTemperature", "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    override fun onBodyTemperatureYearCalculateComplete(dateArea: String?, maxBodyTemperature: Float, minBodyTemperature: Float,
                                                        xMin: Int, xMax: Int, yMin: Float, yMax: Float,
                                                        listData: MutableList<SleepColumnarMulDataBean>?, pressRateList: List<RateMulColorBarData>?,
                                                        bottomLabelList: List<String>?, leftLabelList: List<String>?) =
        showArea(getLanguageText(R.string.key_2684), "$minBodyTemperature-$maxBodyTemperature", "", dateArea, xMin, xMax, yMin, yMax, listData, bottomLabelList, leftLabelList)

    //</editor-fold>
}
