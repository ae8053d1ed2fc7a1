/*
 * Hosts a vertical chart page with day, week, month and year tabs plus previous and next arrows.
 * It hands data work to the presenter and fills optional top, tip and bottom sections that
 * subclasses supply. initView inflates the chart and every section whose layout id is not -1, then
 * wires the clicks. initData picks the user and starts the first load. Every tab, arrow and first
 * load goes through reload, which resets the sections, runs the presenter call, then syncs the
 * date text, arrow state and selected tab from the presenter's fields. Load results come back
 * through the IBaseDetailView callbacks.
 */
package com.vallelia.life.module.home.chartdetail.vertical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseFragment

/**
 * 竖向详情页面(日、周、月、年)的fragment：日期类型切换、前后翻页、加载状态，
 * 子类给出图表、顶部概要、点击提示和底部的布局。
 */
abstract class BaseDetailFragment<Day, Week, Month, Year, V : IBaseDetailView<Day, Week, Month, Year>,
        P : BaseDetailPresenter<Day, Week, Month, Year, V>> :
    BaseFragment<P>(), IBaseDetailView<Day, Week, Month, Year>, View.OnClickListener {

    /**
     * Chart x-axis bounds reported by the presenter through setXMinValue and setXMaxValue; both
     * stay 0 until set.
     */
    protected var mXMinValue = 0
    protected var mXMaxValue = 0
    /**
     * Section holders stay null when the matching layout id is -1 or the create method returns
     * null, which is why every use goes through ?.
     */
    protected var mTopViewHolder: BaseDetailTopViewHolder? = null
    protected var mTipViewHolder: BaseDetailTipViewHolder? = null
    protected var mBottomViewHolder: BaseDetailViewHolder? = null

    /**
     * The order matches DATE_TYPE_DAY to DATE_TYPE_YEAR (0 to 3), so reload can mark the selected
     * tab by its index.
     */
    private val mDateTypeIds = intArrayOf(R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.tv_year)

    override fun getLayoutResId(): Int = R.layout.fragment_chart_detail_vertical

    /**
     * 子类的presenter需要view作为参数，由子类创建
     */
    protected abstract fun createPresenter(): P

    override fun autoCreatePresenter(): P = createPresenter()

    /** 图表的布局 */
    protected abstract fun getChartLayoutResId(): Int

    /** 顶部概要的布局，不需要时返回-1 */
    protected open fun getTopLayoutResId(): Int = -1
    protected open fun createTopViewHolder(view: View): BaseDetailTopViewHolder? = null

    /** 点击图表后提示的布局，不需要时返回-1 */
    protected open fun getTipLayoutResId(): Int = -1
    protected open fun createTipViewHolder(view: View): BaseDetailTipViewHolder? = null

    /** 底部的布局，不需要时返回-1 */
    protected open fun getBottomLayoutResId(): Int = -1
    protected open fun createBottomViewHolder(view: View): BaseDetailViewHolder? = null

    override fun initView() {
        super.initView()
        val root = requireView()
        // Each section is inflated with its container as parent but not attached, so its layout
        // params come from that container, and is then added explicitly.
        root.findViewById<ViewGroup>(R.id.lay_chart).addView(inflate(getChartLayoutResId(), root.findViewById(R.id.lay_chart)))
        val topId = getTopLayoutResId()
        if (topId != -1) {
            val top = inflate(topId, root.findViewById(R.id.lay_top))
            root.findViewById<ViewGroup>(R.id.lay_top).addView(top)
            mTopViewHolder = createTopViewHolder(top)
        }
        val tipId = getTipLayoutResId()
        if (tipId != -1) {
            val tip = inflate(tipId, root.findViewById(R.id.lay_tip))
            root.findViewById<ViewGroup>(R.id.lay_tip).addView(tip)
            mTipViewHolder = createTipViewHolder(tip)
            // The tip starts INVISIBLE rather than GONE, so it keeps its space and nothing shifts
            // when showTip makes it visible.
            tip.visibility = View.INVISIBLE
        }
        val bottomId = getBottomLayoutResId()
        if (bottomId != -1) {
            val bottom = inflate(bottomId, root.findViewById(R.id.lay_bottom))
            root.findViewById<ViewGroup>(R.id.lay_bottom).addView(bottom)
            mBottomViewHolder = createBottomViewHolder(bottom)
        }
        mDateTypeIds.forEach { root.findViewById<View>(it).setOnClickListener(this) }
        root.findViewById<View>(R.id.img_left).setOnClickListener(this)
        root.findViewById<View>(R.id.img_right).setOnClickListener(this)
        root.findViewById<View>(R.id.tv_load_state).setOnClickListener(this)
    }

    private fun inflate(layoutId: Int, parent: ViewGroup): View =
        LayoutInflater.from(requireContext()).inflate(layoutId, parent, false)

    override fun refreshLanguage() {
        super.refreshLanguage()
        mTopViewHolder?.refreshLanguage()
        mTipViewHolder?.refreshLanguage()
        mBottomViewHolder?.refreshLanguage()
    }

    override fun initData() {
        super.initData()
        val host = activity
        if (host is IChartDetailCallback) {
            // Only a host that implements IChartDetailCallback can choose the user; otherwise the
            // presenter keeps its default id. This runs before the first load, so the first read
            // already uses the chosen user.
            mPresenter.mUserId = host.getUserId(this)
        }
        reload { mPresenter.loadData(true) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_day -> reload { mPresenter.switchDateType(BaseDetailPresenter.DATE_TYPE_DAY) }
            R.id.tv_week -> reload { mPresenter.switchDateType(BaseDetailPresenter.DATE_TYPE_WEEK) }
            R.id.tv_month -> reload { mPresenter.switchDateType(BaseDetailPresenter.DATE_TYPE_MONTH) }
            R.id.tv_year -> reload { mPresenter.switchDateType(BaseDetailPresenter.DATE_TYPE_YEAR) }
            R.id.img_left -> reload { mPresenter.previous() }
            // reload also disables the right arrow, and this hasNext check keeps a click from
            // paging past the current period.
            R.id.img_right -> if (mPresenter.hasNext()) reload { mPresenter.next() }
            // A retry only applies after a failed download and needs mStartDate. It sets
            // DOWNLOADING and the loading text itself because it calls getDetailByDay directly
            // instead of going through reload.
            R.id.tv_load_state -> if (mPresenter.dataDownloadState == BaseDetailPresenter.DOWNLOAD_FAILED) {
                mPresenter.mStartDate?.let {
                    mPresenter.dataDownloadState = BaseDetailPresenter.DOWNLOADING
                    setLoadState(getString(R.string.chart_detail_loading))
                    mPresenter.getDetailByDay(it)
                }
            }
        }
    }

    /**
     * 重置顶部和提示后加载，再刷新日期和日期类型
     */
    private fun reload(load: () -> Unit) {
        mTopViewHolder?.setDefaultValue()
        mTipViewHolder?.hide()
        setLoadState(null)
        load()
        // load returns once the background read is launched, so DOWNLOADING here means loadData
        // has just started a server download for a day page.
        if (mPresenter.dataDownloadState == BaseDetailPresenter.DOWNLOADING) {
            setLoadState(getString(R.string.chart_detail_loading))
        }
        // If the fragment has no view, the presenter call has still run but the date header is
        // left as it was.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_date_area).text = mPresenter.getDateAreaDesc()
        root.findViewById<View>(R.id.img_right).isEnabled = mPresenter.hasNext()
        // Example: mDateType 2 (month) selects tv_month and clears the other three tabs.
        mDateTypeIds.forEachIndexed { index, id -> root.findViewById<View>(id).isSelected = index == mPresenter.mDateType }
        onDateChanged(mPresenter.mDateType)
    }

    /**
     * 日期或日期类型改变后，子类可以在这里切换图表
     */
    protected open fun onDateChanged(dateType: Int) {
    }

    /**
     * null hides the state text with GONE; any string shows it, such as the loading, no-data or
     * load-failed text.
     */
    private fun setLoadState(text: String?) {
        val state = view?.findViewById<TextView>(R.id.tv_load_state) ?: return
        state.text = text
        state.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    /**
     * 点击图表后显示提示
     */
    protected fun showTip(centerX: Float) {
        // centerX is in the tip parent's coordinates; the holder clamps it so the content stays
        // inside.
        mTipViewHolder?.show(centerX)
    }

    protected fun hideTip() {
        mTipViewHolder?.hide()
    }

    override fun onDetailLoadFailed() {
        setLoadState(getString(R.string.chart_detail_no_data))
    }

    override fun setXMinValue(minValue: Int) {
        mXMinValue = minValue
    }

    override fun setXMaxValue(maxValue: Int) {
        mXMaxValue = maxValue
    }

    override fun showLoadSuccessView() {
        setLoadState(null)
    }

    override fun showLoadFailedView() {
        setLoadState(getString(R.string.chart_detail_load_failed))
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }
}
