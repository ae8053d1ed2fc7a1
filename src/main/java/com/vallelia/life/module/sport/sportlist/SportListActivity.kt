package com.vallelia.life.module.sport.sportlist

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.StatusBarUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.calendar.child.ChildCalendarDataHelper
import com.vallelia.life.database.model.SportSwimItem
import com.vallelia.life.enums.LoginEnum
import com.vallelia.life.module.home.getOxygenUptakeState
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.healthmanager.StretchAfterRunHistoryActivity
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.score.ScoreHelper
import kotlinx.coroutines.CoroutineScope
import com.vallelia.life.module.home.rate.vertical.scrollcharter.CustomScrollStyleChartBar
import com.vallelia.life.module.home.rate.vertical.scrollcharter.MulColorScrollBarRender
import com.vallelia.life.module.sport.history.detail.SportHistoryDetailNewActivity
import com.vallelia.life.module.sport.history.newswim.SportNewSwimActivity
import com.vallelia.life.module.sport.history.swim.SportSwimActivity
import com.vallelia.life.module.sport.sportlist.dialog.calendar.SportListCalendarDialog
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.getGuideUsersRegisterDialog
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.family.FamilyRouter
import com.vallelia.life.util.systembar.ImmersionBar

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_sport_list_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportListActivity : BaseClickActivity<SportListPresenter>(), ISportListView,
    SportListCalendarDialog.DateSelectedCallback, CustomScrollStyleChartBar.ChartClickListener,
    CustomScrollStyleChartBar.BoundaryCallback, CustomScrollStyleChartBar.PageStateChangedCallback {
    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, SportListActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    private val TAG = "SportListActivity"

    private val mLoadingAnimator: ValueAnimator by lazy {
        getLoadingAnimator()
    }
    private val mDataTypeAdapter: SportListDataTypeAdapter by lazy {
        SportListDataTypeAdapter(this, mPresenter.mDataTypeList, this)
    }
    private val mSportListAdapter: SportListGroupAdapter by lazy {
        SportListGroupAdapter(
            this,
            ArrayList(),
            this,
            if (mPresenter.mDataType == SportDataType.SPORT_DURATION) -1 else mPresenter.getGroupIndex(
                SportDataType.SPORT_DURATION
            ),
            mPresenter.getChildIndex(SportDataType.SPORT_DURATION),
            mPresenter.mDateType
        )
    }
    private val mDateTypePop: PopupWindow by lazy {
        getDateTypePop()
    }
    private val mSportTypeDialog: SportTypeSelectedDialog by lazy {
        SportTypeSelectedDialog.getInstance(mPresenter.mTypeList)
    }

    private var mRecentSportId = -1L

    private var mStartDate = ""
    private var mEndDate = ""


    override fun getLayoutResId(): Int {
        return R.layout.activity_sport_list_layout
    }

    override fun needEventBus(): Boolean {
        return true
    }

    override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .titleBarMarginTop(R.id.lay_content)
            .navigationBarEnable(false)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initViews() {
        super.initViews()

        setTitle(R.string.key_862)
        lay_load_failed.visibility = View.GONE
        lay_load_failed.setBackgroundColor(Color.WHITE)

        sport_recycler.adapter = mSportListAdapter

        mPresenter.refreshAllData(lifecycleScope)


        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(MyGlobalLayoutListener())
        initListener()

        // The register guide is shown only when it has never been shown before and no user is
        // logged in (userId -1). Showing it saves the current time, so it appears only once.
        if (
            SPHelper.getTimeOfSportTipRegister() == 0L
            && RunTimeUtil.getInstance().userId == RunTimeUtil.TOURIST_USER_ID
        ) {
            showGuideRegisterDialog()
        }
    }

    override fun initData() {
        super.initData()
        GlobalScope.launch {
            showScoreDialog()
        }
    }

    private suspend fun showScoreDialog() {
        //在主线程弹出评分弹窗
        withContext(Dispatchers.Main, showScoreDialog2)
    }

    private fun showGuideRegisterDialog() {
        SPHelper.saveTimeOfSportTipRegister(System.currentTimeMillis())
        val title = LanguageUtil.getLanguageText(R.string.key_2781)
        val description = LanguageUtil.getLanguageText(R.string.key_2780)
        getGuideUsersRegisterDialog(title, description, this,
            {
                FamilyRouter.jumpToLoginActivity(this, LoginEnum.USER_FRAGMENT.getFromWhere())
            },
            showGuideRegisterDialog2
        ).show()
    }

    private fun initListener() {
        lay_back.setOnClickListener(this)
        tv_right.setOnClickListener(this)
        img_calendar.setOnClickListener(this)
        tv_date_area.setOnClickListener(this)
        tv_date_type.setOnClickListener(this)
        img_date_type.setOnClickListener(this)
        sport_chart.setClickCallback(this)
        sport_chart.setPageStateChangedCallback(this)
        tv_retry.setOnClickListener(this)
    }

    override fun clickAction(view: View) {
        CommonLogUtil.d(TAG, "id=" + view.id)
        when (view.id) {
            R.id.lay_back -> {
                lay_chart_tip.visibility = View.GONE
                supportFinishAfterTransition()
            }
            R.id.img_calendar, R.id.tv_date_area -> {
                //释放日历Mark数据
                ChildCalendarDataHelper.getInstance().release()
                lay_chart_tip.visibility = View.GONE
                val calendarDialog = SportListCalendarDialog.getInstance(
                    mPresenter.mDateType,
                    mPresenter.mOldestDate,
                    mPresenter.mToday,
                    mPresenter.getSelectedDateList()
                )
                // The callback is attached right after show. The dialog reports its result back
                // through onDateSelected.
                calendarDialog.show(supportFragmentManager, "SportListCalendarDialog")
                calendarDialog.dateSelectedCallback = this
            }
            R.id.img_date_type, R.id.tv_date_type -> {
                lay_chart_tip.visibility = View.GONE
                mDateTypePop.showAsDropDown(img_date_type, 0, 0, Gravity.END)
            }
            R.id.lay_data_type -> {
                //点击数据类型
                if (view.tag is Int) {
                    lay_chart_tip.visibility = View.GONE
                    val index = view.tag as Int
                    val dataType = mPresenter.mDataTypeList[index]
                    // Tapping the type that is already checked switches the chart back to sport
                    // duration. Tapping another type selects it and unchecks all the others, so at
                    // most one type is ever checked.
                    if (dataType.checked) {
                        mPresenter.switchDataType(lifecycleScope, SportDataType.SPORT_DURATION)
                    } else {
                        mPresenter.switchDataType(lifecycleScope, dataType.type)

                        val allCount = mPresenter.mDataTypeList.size
                        for (i in 0 until allCount) {
                            if (i != index) {
                                mPresenter.mDataTypeList[i].checked = false
                            }
                        }
                    }
                    // The toggle runs after the switch so that the checked state read above is the
                    // one from before the tap.
                    dataType.checked = !dataType.checked
                    mDataTypeAdapter.notifyDataSetChanged()
                }
            }
            R.id.lay_sport_child -> {
                if (view.tag is Long) {
                    lay_chart_tip.visibility = View.GONE
                    gotoSportHistory(view.tag as Long)
                }
            }
            R.id.tv_type_day -> {
                mDateTypePop.dismiss()

                // Choosing the period type that is already active does nothing, so the chart
                // scroll and the loaded data are kept.
                if (mPresenter.mDateType == 1) {
                    return
                }
                //释放日历Mark数据
                ChildCalendarDataHelper.getInstance().release()
                sport_chart.mTotalScrollX = 0f
                mPresenter.refreshAllData(lifecycleScope, 1)
            }
            R.id.tv_type_week -> {
                mDateTypePop.dismiss()

                if (mPresenter.mDateType == 2) {
                    return
                }
                //释放日历Mark数据
                ChildCalendarDataHelper.getInstance().release()
                sport_chart.mTotalScrollX = 0f
                mPresenter.refreshAllData(lifecycleScope, 2)
            }
            R.id.tv_type_month -> {
                mDateTypePop.dismiss()

                if (mPresenter.mDateType == 3) {
                    return
                }
                //释放日历Mark数据
                ChildCalendarDataHelper.getInstance().release()
                sport_chart.mTotalScrollX = 0f
                mPresenter.refreshAllData(lifecycleScope, 3)
            }
            R.id.tv_right -> {
                //选择运动类型
                lay_chart_tip.visibility = View.GONE
                mSportTypeDialog.show(supportFragmentManager, "SportTypeSelectedDialog")
                mSportTypeDialog.mCallback = object : SportTypeSelectedDialog.SelectedCallback {
                    override fun onTypeSelected(sportType: SportTypeSelectedDialog.ItemBean) {
                        tv_right.text = sportType.title
                        mPresenter.refreshSportType(
                            lifecycleScope,
                            sportType.sportType
                        )
                    }
                }
            }
            R.id.tv_retry -> {
                //重新加载
                if (NetworkUtil.isConnected(this)) {
                    mPresenter.refreshAllData(lifecycle.coroutineScope, mPresenter.mDateType)
                } else {
                    showToast(R.string.key_712)
                }
            }
            else -> {

            }
        }
    }

    private fun gotoSportHistory(sportId: Long) {
        CommonLogUtil.d(TAG, "sportId=$sportId")
        // The id is cleared first so that a failed lookup leaves no earlier record to be refreshed
        // in onActivityResult.
        mRecentSportId = -1L
        val recordData = GreenDaoUtil.querySportHealth(sportId)
        if (recordData == null) {
            printAndSave("没有找到(${sportId})对应的运动记录，程序异常", TAG)
            return
        }
        mRecentSportId = recordData.activityId

        // Records of type 54 or 55 open one of the two swim screens, and every other type opens
        // the general detail screen. The record's activityId is passed on rather than the tapped
        // id.
        if (recordData.type == 54 || recordData.type == 55) {
            //判断是否为新版游泳
            var isNewStyle = false
            // The newer swim screen is chosen only when the stored swolf items parse to a
            // non-empty list whose first item has a non-zero speed or a non-zero difference time.
            // A null or empty string, "[]", or a first item with both values at zero uses the
            // older screen.
            if (recordData.swolf != null && !recordData.swolf.items.isNullOrEmpty() && recordData.swolf.items != "[]") {
                val items = GsonUtil.analysisJsonObjectToList(
                    recordData.swolf.items,
                    SportSwimItem::class.java
                )
                if (!items.isNullOrEmpty() && (items[0].speed != 0 || items[0].differenceTime != 0))
                    isNewStyle = true
            }
            if (isNewStyle) {
                SportNewSwimActivity.startActivityResult(this, recordData.activityId)
            } else {
                SportSwimActivity.startActivityResult(this, recordData.activityId)
            }
        } else if (recordData.actType != 0) {
            // A record made by a running plan (named by its plan type in the list): its actions.
            startActivity(Intent(this, StretchAfterRunHistoryActivity::class.java)
                .putExtra(StretchAfterRunHistoryActivity.PLAN_RUN_TIME, recordData.dateTime)
                .putExtra(StretchAfterRunHistoryActivity.PLAN_RUN_USER_ID, recordData.userId))
        } else {
            SportHistoryDetailNewActivity.startActivityResult(
                this,
                recordData.activityId,
                1
            )
        }
    }

    override fun onChartClick(
        target: View,
        chartRectF: RectF,
        dataIndex: Int,
        chartIndex: Int,
        bottomLinePosition: Float,
        pageNum: Int
    ) {
        // The tip is shown only when both the touched chart index and the data index map to a
        // value on this page. Either lookup failing hides any tip that is already visible instead
        // of leaving a stale one.
        val selectedItemValue = mPresenter.getChartValue(pageNum, chartIndex)
        CommonLogUtil.d(
            TAG,
            "chartRectF=${chartRectF},dataIndex=${dataIndex},chartIndex=$chartIndex" +
                    ",bottomLinePosition=${bottomLinePosition}"
        )
        if (chartIndex < 0 || dataIndex < 0 || selectedItemValue == null) {
            lay_chart_tip.visibility = View.GONE
            return
        }
        val chartItemValue = mPresenter.getChartValue(pageNum, dataIndex)
        if (chartItemValue == null) {
            lay_chart_tip.visibility = View.GONE
            return
        }
        CommonLogUtil.d(
            TAG,
            "pageNum=${pageNum},dataIndex=$dataIndex,chartItemValue=$chartItemValue"
        )
        lay_chart_tip.visibility = View.VISIBLE
        // The chart index and page are stored on the tip view's tags, under the leftId and rightId
        // keys.
        lay_chart_tip.setTag(R.id.leftId, chartIndex)
        lay_chart_tip.setTag(R.id.rightId, pageNum)
        //刷新数据
        refreshChartTip(chartItemValue)

        // The tip views are measured with unspecified specs so their measured width and height are
        // ready before the tip is laid out. The line height and edge tests below read those
        // measured sizes.
        lay_tip_line.measure(0, 0)
        lay_tip_content.measure(0, 0)

        val tipParams = lay_chart_tip.layoutParams as FrameLayout.LayoutParams
        val lineParams = lay_tip_line.layoutParams as LinearLayout.LayoutParams

        //位置关系调整
        tipParams.marginStart = 0
        tipParams.marginEnd = 0
        lineParams.marginStart = 0
        lineParams.marginEnd = 0
        //计算竖线位置
        val realBottomLinePosition =
            bottomLinePosition + ((sport_chart.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val tipTopMargin = (lay_chart_tip.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // The line runs from the bottom of the tip content down to the chart's bottom line. The
        // chart's top margin turns the chart-local position into the tip's frame, and the tip's
        // own top margin, the bar rect height and the content height are then removed. A negative
        // result is clamped to 0 below.
        val realLineHeight =
            realBottomLinePosition - tipTopMargin - chartRectF.height() - lay_tip_content.measuredHeight
        lineParams.height = Math.max(0, realLineHeight.roundToInt())

        // The tip content is centred on the bar unless that would push it past the chart
        // container's edge. This test measures the bar centre's distance from the container's left
        // edge, and if it is less than half the content width, the content is pinned to the start
        // and only the vertical line is shifted under the bar. For example, with a bar centre 30
        // px from the left and content 120 px wide, 30 < 60, so the content is pinned to the
        // start.
        if (sport_chart.left - lay_chart.left + chartRectF.left + chartRectF.width() / 2 < lay_tip_content.measuredWidth / 2f) {
            //说明线在左边区域，lay_tip_content需要偏右处理
            CommonLogUtil.d(TAG, "线在左边")
            lay_chart_tip.gravity = Gravity.START
            tipParams.gravity = Gravity.START
            lineParams.marginStart =
                (sport_chart.left - lay_chart.left + chartRectF.left + chartRectF.width() / 2 - lay_tip_line.measuredWidth / 2f).roundToInt()
        } else if (lay_chart.right - sport_chart.right + (sport_chart.width - chartRectF.right) + chartRectF.width() / 2 < lay_tip_content.measuredWidth / 2f) {
            //说明线在右边区域，lay_tip_content需要偏左处理
            CommonLogUtil.d(TAG, "线在右边")
            lay_chart_tip.gravity = Gravity.END
            tipParams.gravity = Gravity.END
            lineParams.marginEnd =
                (lay_chart.right - sport_chart.right + (sport_chart.width - chartRectF.right) + chartRectF.width() / 2 - lay_tip_line.measuredWidth / 2f).roundToInt()
        } else {
            CommonLogUtil.d(TAG, "线在中间")
            lay_chart_tip.gravity = Gravity.CENTER_HORIZONTAL
            tipParams.gravity = Gravity.START
            tipParams.marginStart =
                (sport_chart.left - lay_chart.left + chartRectF.left + chartRectF.width() / 2 - lay_tip_content.measuredWidth / 2f).roundToInt()
        }

        lay_chart_tip.layoutParams = tipParams
        lay_tip_line.layoutParams = lineParams

        // The selected range is kept so the list can scroll back to it after refreshSportList
        // replaces the list data.
        mStartDate = chartItemValue.startDate
        mEndDate = chartItemValue.endDate

        // The list is scrolled so the group with exactly this start and end date sits at the top.
        scrollToPosition(chartItemValue.startDate, chartItemValue.endDate)
    }

    /**
     * This finds the first list group whose start and end dates both equal the given strings and
     * scrolls it to the top with no offset. If no group matches, including when the dates are
     * empty, nothing moves.
     */
    private fun scrollToPosition(startDate: String, endDate: String) {
        CommonLogUtil.d(TAG, "startDate=${startDate},endDate=${endDate}")
        for (index in 0 until mSportListAdapter.dataList.size) {
            val dataItem = mSportListAdapter.dataList[index]
            CommonLogUtil.d(TAG, "startDate2=${dataItem.startDate},endDate2=${dataItem.endDate}")
            if (dataItem.startDate == startDate && dataItem.endDate == endDate) {
                val manager = sport_recycler?.layoutManager as LinearLayoutManager?
                manager?.scrollToPositionWithOffset(index, 0)
                break
            }
        }
    }

    override fun onCancelChartClick() {
        lay_chart_tip.visibility = View.GONE
    }

    /**
     * After a drag ends, the list and the date header follow the last visible bar that has data.
     * Empty start or end strings leave the header text unchanged.
     */
    override fun onDragChartComplete() {
        val startEndDatePair = sport_chart.getLastVisibleValidBarInfo()
        mStartDate = startEndDatePair.first
        mEndDate = startEndDatePair.second

        scrollToPosition(startEndDatePair.first, startEndDatePair.second)

        if (startEndDatePair.first.isNotEmpty() && startEndDatePair.second.isNotEmpty()) {
            // The header range is derived from the end date of the visible bar: 3 gives a month
            // range, 2 a week range, and 1 or any other value a day range.
            val startEndPair = when (mPresenter.mDateType) {
                3 -> {
                    mPresenter.getMonthDateArea(startEndDatePair.second)
                }
                2 -> {
                    mPresenter.getWeekDateArea(startEndDatePair.second)
                }
                1 -> {
                    mPresenter.getDayDateArea(startEndDatePair.second)
                }
                else -> mPresenter.getDayDateArea(startEndDatePair.second)
            }
            tv_date_area.text =
                mPresenter.getCalenderDateArea(startEndPair.first, startEndPair.second);
        }
    }

    /**
     * While the chart tip is showing, a touch inside the tip content is consumed here and never
     * reaches the views below, so the tip stays open. A touch whose raw Y lies outside the chart's
     * vertical span closes the tip and clears the chart selection. Touches inside the chart's span
     * pass on, so the chart can handle a new selection itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }
        val rectangle1 = IntArray(2)
        val contentRectangle1 = IntArray(2)

        sport_chart?.getLocationOnScreen(rectangle1)// 获取相对屏幕位置
        lay_tip_content?.getLocationOnScreen(contentRectangle1)// 获取相对屏幕位置
        if (lay_chart_tip.visibility == View.VISIBLE) { // 可见的
            if (ev.rawX >= contentRectangle1[0] && ev.rawX <= contentRectangle1[0] + lay_tip_content.width && ev.rawY >= contentRectangle1[1] && ev.rawY <= contentRectangle1[1] + lay_tip_content.height) {
                printAndSave("点击了图表详情View，不隐藏", TAG)
                return true
            }
        }
        if (lay_chart_tip.visibility == View.VISIBLE) {
            // Only the vertical position is checked, so a touch beside the chart but within its
            // height does not close the tip.
            if (rectangle1[1] > ev.rawY || rectangle1[1] + sport_chart.height < ev.rawY) {
                printAndSave("隐藏详情View", TAG)
                onCancelChartClick()
                sport_chart?.updateSelectedIndex(-1)
                sport_chart?.refreshChart(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 刷新Chart提示区域
     */
    private fun refreshChartTip(chartItemValue: SportListPresenter.ChartItemValue) {
        CommonLogUtil.d(TAG, chartItemValue.toString())

        // Every tip field is hidden and cleared first, so each data type only shows what its own
        // branch sets. Nothing is left over from the type shown before.
        lay_tip_value_one.visibility = View.GONE
        lay_tip_value_two.visibility = View.GONE

        tv_tip_title_one.visibility = View.GONE
        tv_tip_title_two.visibility = View.GONE

        tv_tip_title.visibility = View.GONE

        tv_tip_title.text = ""

        tv_tip_value_one.text = ""
        tv_tip_value_two.text = ""

        tv_tip_unit_one.text = ""
        tv_tip_unit_two.text = ""

        when (mPresenter.mDataType) {
            SportDataType.PACE -> {//配速
                tv_tip_value_one.setTextColor(getColor(R.color.color_82868F))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )
                tv_tip_unit_one.setTextColor(getColor(R.color.color_82868F))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )

                tv_tip_value_two.setTextColor(getColor(R.color.color_82868F))
                tv_tip_value_two.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )
                tv_tip_unit_two.setTextColor(getColor(R.color.color_82868F))
                tv_tip_unit_two.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )

                var paceValue = ""
                // The average pace is the summed pace divided by the number of samples, and it is
                // shown only when at least one sample exists. For miles, the seconds-per-km value
                // is divided by 0.6213712. For example, 300 s/km becomes about 483 in the same
                // units.
                if (chartItemValue.paceCount > 0) {
                    if (mPresenter.mIsKm) {
                        paceValue =
                            DateUtil.computeTimeMS((chartItemValue.pace / chartItemValue.paceCount.toFloat()).roundToInt())
                    } else {
                        paceValue =
                            DateUtil.computeTimeMS(((chartItemValue.pace / chartItemValue.paceCount.toFloat()) / 0.6213712f).roundToInt())

                    }
                }
                // The max pace uses toInt truncation for km but rounds for miles.
                val maxPaceValue = if (mPresenter.mIsKm) {
                    DateUtil.computeTimeMS(chartItemValue.maxPace.toInt())
                } else {
                    DateUtil.computeTimeMS((chartItemValue.maxPace / 0.6213712f).roundToInt())

                }
                lay_tip_value_one.visibility = View.VISIBLE
                lay_tip_value_two.visibility = View.VISIBLE
                tv_tip_value_one.text =
                    getLanguageText(R.string.key_442) + " " + (paceValue)
                tv_tip_value_two.text =
                    getLanguageText(R.string.key_983) + " " + (maxPaceValue)
                val valueUnit = if (mPresenter.mIsKm) {
                    "/${getLanguageText(R.string.key_5128)}"
                } else {
                    "/${getLanguageText(R.string.key_5129)}"
                }

                tv_tip_unit_one.text = valueUnit
                tv_tip_unit_two.text = valueUnit
            }
            SportDataType.HEART_RATE -> {
                // The heart-rate tip shows the min~max range as the main value and the rounded
                // average as the second value, both with the same unit string. For example, a sum
                // of 1500 over 10 samples shows 150.
                tv_tip_title_one.visibility = View.VISIBLE
                tv_tip_title_two.visibility = View.VISIBLE

                lay_tip_value_one.visibility = View.VISIBLE
                lay_tip_value_two.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )
                tv_tip_value_one.text = "${chartItemValue.minHeartRate}~${chartItemValue.maxHeartRate}"

                val avgHeartRate = if (chartItemValue.heartRateCount > 0) {
                    (chartItemValue.heartRate.toFloat() / chartItemValue.heartRateCount).roundToInt()
                } else {
                    0
                }
                tv_tip_value_two.text = "${avgHeartRate}"
                tv_tip_value_two.setTextColor(getColor(R.color.color_82868F))
                tv_tip_value_two.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )

                tv_tip_unit_one.text = getString(R.string.key_5158)
                tv_tip_unit_two.text = getString(R.string.key_5158)

                tv_tip_unit_two.setTextColor(getColor(R.color.color_82868F))
                tv_tip_unit_two.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )

                tv_tip_unit_one.setTextColor(getColor(R.color.color_82868F))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size12sp).toFloat()
                )
            }
            SportDataType.ACTIVE_CALORIE -> {
                //过滤lay_tip_value_one
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )

                tv_tip_unit_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size14sp).toFloat()
                )

                var calorieValue = chartItemValue.calorie
                val calorieUnit = mPresenter.mUnitSetting.calorieUnit
                // The calorie unit setting selects the shown value: 2 and 3 convert the stored
                // value through UnitUtil and round it, and any other value shows the stored value
                // unchanged.
                when (calorieUnit) {
                    2 -> {
                        val kcalValue = UnitUtil.kCalTolCal(calorieValue.toFloat())
                        tv_tip_value_one.text = kcalValue.roundToInt().toString()
                        tv_tip_unit_one.text = getLanguageText(R.string.key_146)
                    }
                    3 -> {
                        val kjValue = UnitUtil.kCalToKj(calorieValue.toFloat())
                        tv_tip_value_one.text = kjValue.roundToInt().toString()
                        tv_tip_unit_one.text = getLanguageText(R.string.key_5127)
                    }
                    else -> {
                        tv_tip_value_one.text = calorieValue.toString()
                        tv_tip_unit_one.text = getLanguageText(R.string.key_5125)
                    }
                }

            }
            SportDataType.DISTANCE -> {
                //过滤lay_tip_value_one
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )

                tv_tip_unit_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size14sp).toFloat()
                )

                var distanceArea: String
                if (mPresenter.mIsKm) {
                    // The distance is stored in metres and shown to 2 decimals with half-up
                    // rounding, in km or converted to miles. BigDecimal is built from the float's
                    // string form, so the rounding acts on the printed digits.
                    distanceArea =
                        BigDecimal((chartItemValue.distance / 1000f).toString()).setScale(
                            2,
                            RoundingMode.HALF_UP
                        ).toString()
                    tv_tip_unit_one.text = getString(R.string.key_5128)
                } else {
                    distanceArea =
                        BigDecimal(UnitUtil.km2mile(chartItemValue.distance / 1000f).toString())
                            .setScale(2, RoundingMode.HALF_UP).toString()
                    tv_tip_unit_one.text = getString(R.string.key_5129)
                }
                // Trailing zeros are trimmed: "5.00" becomes "5" and "5.50" becomes "5.5". "5.25"
                // stays as it is.
                if (distanceArea.endsWith(".00")) {
                    distanceArea = distanceArea.substring(0, distanceArea.length - 3)
                } else if (distanceArea.endsWith("0")) {
                    distanceArea = distanceArea.substring(0, distanceArea.length - 1)
                }
                tv_tip_value_one.text = distanceArea
            }
            SportDataType.EFFECT -> {
                //过滤lay_tip_value_one
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )

                var effectValue = "0"
                if (chartItemValue.effectScoreCount > 0) {
                    // The average effect score is rounded half-up to 1 decimal, and a trailing
                    // ".0" is dropped, so 3.0 shows as "3". With no samples it shows "0".
                    effectValue = BigDecimal(
                        (chartItemValue.effectScore / chartItemValue.effectScoreCount).toString()
                    ).setScale(1, RoundingMode.HALF_UP).toString()
                }
                if (effectValue.endsWith(".0")) {
                    effectValue = effectValue.substring(0, effectValue.length - 2)
                }

                tv_tip_value_one.text = effectValue
            }
            SportDataType.MAX_OXY -> {
                //过滤lay_tip_value_one
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size18sp).toFloat()
                )

                tv_tip_title.visibility = View.VISIBLE
                //计算平均值
                val oxyValue = if (chartItemValue.maxOxyCount > 0) {
                    (chartItemValue.maxOxy.toFloat() / chartItemValue.maxOxyCount).roundToInt()
                } else {
                    0
                }
                tv_tip_title.text = oxyValue.toString() + getString(R.string.key_2289)
                tv_tip_value_one.text = getOxygenUptakeState(mPresenter.mUserId, oxyValue)
            }
            SportDataType.SPORT_STRENGTH -> {
                //过滤lay_tip_value_one
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )

                tv_tip_unit_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size14sp).toFloat()
                )

                var strengthValue = "0"
                // This follows the same rule as the effect score: 1 decimal half-up, a trailing
                // ".0" dropped, and "0" with no samples.
                if (chartItemValue.strengthCount > 0) {
                    strengthValue = BigDecimal(
                        (chartItemValue.strength / chartItemValue.strengthCount).toString()
                    ).setScale(1, RoundingMode.HALF_UP).toString()
                }

                if (strengthValue.endsWith(".0")) {
                    strengthValue = strengthValue.substring(0, strengthValue.length - 2)
                }

                tv_tip_value_one.text = strengthValue
                tv_tip_unit_one.text = getString(R.string.sport_strength_unit)
            }
            else -> {
                lay_tip_value_one.visibility = View.VISIBLE

                tv_tip_value_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_value_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size20sp).toFloat()
                )

                tv_tip_unit_one.setTextColor(getColor(R.color.color_131825))
                tv_tip_unit_one.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.size14sp).toFloat()
                )
                //筛选运动时长
                tv_tip_title.visibility = View.VISIBLE
                tv_tip_title?.text =
                    getString(R.string.key_3628, chartItemValue.durationCount.toString())
                // The duration in seconds is rounded up to whole minutes, so any leftover second
                // counts as a minute. For example, 61 s shows 2 and 120 s shows 2.
                val minuteCount = (chartItemValue.duration / 60) +
                        if (chartItemValue.duration % 60 > 0) 1 else 0
                tv_tip_value_one.text = minuteCount.toString()
                tv_tip_unit_one.text = getString(R.string.key_5149)
            }
        }

        tv_tip_date.text = mPresenter.getChartTipDate(chartItemValue.startDate, chartItemValue.endDate)
    }

    override fun refreshSportDataType(typeList: List<SportType>) {
        // The header height is worked out again because the data-type row can change height when
        // the type list changes.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(MyGlobalLayoutListener())
        if (data_type_recycler.adapter == null) {
            data_type_recycler?.adapter = mDataTypeAdapter
        } else {
            mDataTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result pair 1001/1002 refreshes anything, and only when a record was opened
        // from this screen. Just the icon of that one item is redrawn, not the whole list.
        if (requestCode == 1001 && resultCode == 1002
            && mRecentSportId > -1
        ) {
            //运动icon数据已经修改，刷新该item的图标
            val itemIndexPair = mPresenter.refreshSportIcon(mRecentSportId)
            if (itemIndexPair != null) {
                mSportListAdapter.notifyItemChanged(itemIndexPair!!.first)
            }
        }
    }

    override fun refreshSportTypeList(sportTypeList: List<SportTypeSelectedDialog.ItemBean>) {
        // The type list is pushed to the dialog only while it is showing. A dialog that is closed
        // gets no update here.
        val isShow = mSportTypeDialog?.dialog?.isShowing ?: false
        if (isShow) {
            mSportTypeDialog?.refreshTypeList(sportTypeList)
        }
    }

    override fun refreshSportList(
        sportList: List<SportListGroupAdapter.GroupData>,
        groupValueIndex: Int,
        childValueIndex: Int
    ) {
        // The adapter's list is replaced in place. The scroll to the last selected range runs
        // after the notify, so it works on the new positions.
        mSportListAdapter.dataList.clear()
        if (sportList.isNotEmpty()) {
            mSportListAdapter.dataList.addAll(sportList)
        }
        mSportListAdapter.groupValueIndex = groupValueIndex
        mSportListAdapter.childValueIndex = childValueIndex
        mSportListAdapter.dateType = mPresenter.mDateType
        mSportListAdapter.notifyDataSetChanged()

        scrollToPosition(mStartDate, mEndDate)
    }

    override fun refreshChartBaseData(xMin: Float, xMax: Float) {
        sport_chart.setXMinValue(xMin.roundToInt())
        sport_chart.setXMaxValue(xMax.roundToInt())
    }

    /**
     * The chart is rebuilt from scratch. Each page gets a bottom render and, when it has top data,
     * a top render drawn in the selected color. The bottom bars use the selected color and alpha
     * only for sport duration; for other types they use the default duration color at full alpha.
     */
    override fun refreshChart(chartList: List<SportListPresenter.ChartData>) {
        sport_chart.clearRender()

        val frontColor = mPresenter.getSelectedColor()
        for (data in chartList) {
            if (data.bottomDataList.isNotEmpty()) {
                val render = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) frontColor else mPresenter.getSportDurationDefaultBarColor(),
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) mPresenter.getSelectedAlpha() else 1f
                )
                render.clearData()
                render.mPageNum = data.pageNum
                render.setSourceDataList(data.bottomDataList)
                render.setBottomLabelList(data.xLabelList.toMutableList())
                render.mBarWidth = mPresenter.getBarWidth()
                render.mYMin = data.yMin
                render.mYMax = data.yMax
                render.setYLabelList(data.yLabelList.toMutableList())
                render.setBoundaryCallback(this)
                sport_chart.addRender(render)
            }

            if (data.topDataList.isNotEmpty()) {
                val topRender = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    frontColor,
                    mPresenter.getSelectedAlpha()
                )
                topRender.clearData()
                topRender.mPageNum = data.pageNum
                topRender.setSourceDataList(data.topDataList)
                topRender.setBottomLabelList(data.xLabelList.toMutableList())
                topRender.setBoundaryCallback(this)
                topRender.mBarWidth = mPresenter.getBarWidth()
                topRender.mYMin = data.yMin
                topRender.mYMax = data.yMax
                topRender.setYLabelList(data.yLabelList.toMutableList())

                sport_chart.addRender(topRender)
            }
        }

        // The Y axis labels and range come from the last page in the list.
        if (chartList.isNotEmpty()) {
            val lastData = chartList.last()
            sport_chart.setLabelYLeftList(lastData.yLabelList)
            sport_chart.setYMinValue(lastData.yMin)
            sport_chart.setYMaxValue(lastData.yMax)
        }

        sport_chart.updateShowPage(mPresenter.mPageNum)
        sport_chart.refreshChart(false)
    }

    /**
     * Earlier pages are added as renders without clearing the chart. Which page is shown is left
     * to the chart.
     */
    override fun appendChartBefore(chartList: List<SportListPresenter.ChartData>) {
        printAndSave("开始向图表前面增加 ${chartList.size} 页", TAG)
        val frontColor = mPresenter.getSelectedColor()
        for (data in chartList) {
            CommonLogUtil.d(TAG, "appendChartBefore pageNum=${data.pageNum}")
            if (data.bottomDataList.isNotEmpty()) {
                val render = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) frontColor else mPresenter.getSportDurationDefaultBarColor(),
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) mPresenter.getSelectedAlpha() else 1f
                )
                render.clearData()
                render.mPageNum = data.pageNum
                render.setSourceDataList(data.bottomDataList)
                render.setBottomLabelList(data.xLabelList.toMutableList())
                render.mBarWidth = mPresenter.getBarWidth()
                render.mYMin = data.yMin
                render.mYMax = data.yMax
                render.setYLabelList(data.yLabelList.toMutableList())
                render.setBoundaryCallback(this)
                sport_chart.addRender(render)
            }

            if (data.topDataList.isNotEmpty()) {
                val topRender = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    frontColor,
                    mPresenter.getSelectedAlpha()
                )
                topRender.clearData()
                topRender.mPageNum = data.pageNum
                topRender.setSourceDataList(data.topDataList)
                topRender.setBottomLabelList(data.xLabelList.toMutableList())
                topRender.setBoundaryCallback(this)
                topRender.mBarWidth = mPresenter.getBarWidth()
                topRender.mYMin = data.yMin
                topRender.mYMax = data.yMax
                topRender.setYLabelList(data.yLabelList.toMutableList())

                sport_chart.addRender(topRender)
            }
        }

        sport_chart.refreshChart(false)
    }

    override fun appendChartAfter(chartList: List<SportListPresenter.ChartData>) {
        printAndSave("开始向图表后面增加 ${chartList.size} 页", TAG)
        val frontColor = mPresenter.getSelectedColor()
        for (data in chartList) {
            CommonLogUtil.d(TAG, "appendChartAfter pageNum=${data.pageNum}")
            if (data.bottomDataList.isNotEmpty()) {
                val render = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) frontColor else mPresenter.getSportDurationDefaultBarColor(),
                    if (mPresenter.mDataType == SportDataType.SPORT_DURATION) mPresenter.getSelectedAlpha() else 1f
                )
                render.clearData()
                render.mPageNum = data.pageNum
                render.setSourceDataList(data.bottomDataList)
                render.setBottomLabelList(data.xLabelList.toMutableList())
                render.mBarWidth = mPresenter.getBarWidth()
                render.mYMin = data.yMin
                render.mYMax = data.yMax
                render.setYLabelList(data.yLabelList.toMutableList())
                render.setBoundaryCallback(this)
                sport_chart.addRender(render)
            }

            if (data.topDataList.isNotEmpty()) {
                val topRender = MulColorScrollBarRender(
                    sport_chart,
                    mPresenter.getBarWidth(),
                    data.pageNum,
                    data.yMin,
                    data.yMax,
                    frontColor,
                    mPresenter.getSelectedAlpha()
                )
                topRender.clearData()
                topRender.mPageNum = data.pageNum
                topRender.setSourceDataList(data.topDataList)
                topRender.setBottomLabelList(data.xLabelList.toMutableList())
                topRender.setBoundaryCallback(this)
                topRender.mBarWidth = mPresenter.getBarWidth()
                topRender.mYMin = data.yMin
                topRender.mYMax = data.yMax
                topRender.setYLabelList(data.yLabelList.toMutableList())

                sport_chart.addRender(topRender)
            }
        }

        sport_chart.refreshChart(false)
    }

    private fun getLoadingAnimator(): ValueAnimator {
        // The loading image turns 0 to 360 degrees every 500 ms and repeats until cancelled. The
        // null check skips the update once the view is gone.
        return ValueAnimator().apply {
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            setFloatValues(0f, 360f)
            addUpdateListener {
                img_loading?.let { loadImage ->
                    loadImage.rotation = it.animatedValue as Float
                }
            }
        }
    }

    override fun onHistoryLoading() {
        //开启动画
        img_loading.visibility = View.VISIBLE
        // The animation is cancelled before it starts again, so a second loading call restarts the
        // rotation at 0 instead of being ignored.
        mLoadingAnimator.cancel()
        mLoadingAnimator.start()

    }

    override fun onHistoryLoadComplete() {
        mLoadingAnimator.cancel()
        lay_load_failed.visibility = View.GONE
        img_loading.visibility = View.GONE

        // After the history load completes, all data for the current period type is reloaded.
        mPresenter.refreshAllData(lifecycleScope, mPresenter.mDateType)
    }

    override fun onHistoryLoadFailed() {
        lay_load_failed.visibility = View.VISIBLE
    }

    override fun refreshCalenderDateArea(dateArea: String) {
        tv_date_area.text = dateArea
    }

    override fun refreshDateTypeDesc(dateTypeDesc: String) {
        tv_date_type.text = dateTypeDesc
    }

    override fun startLoadData() {
        img_loading.visibility = View.VISIBLE
        mLoadingAnimator.cancel()
        mLoadingAnimator.start()
    }

    override fun dataLoadSuccess() {
        img_loading.visibility = View.GONE
        mLoadingAnimator.cancel()
    }

    override fun onDateSelected(dateList: MutableList<String>) {
        CommonLogUtil.d(TAG, "选中日期 dateList=${dateList}")
        sport_chart.mTotalScrollX = 0f
        // An empty or null selection falls back to today. Otherwise the last selected date sets
        // the range, and the chart scroll is reset so it shows that date.
        if (dateList.isNullOrEmpty()) {
            mPresenter.refreshDateArea(lifecycleScope, getToday())
        } else {
            mPresenter.refreshDateArea(lifecycleScope, dateList.last())
        }
    }

    private fun getDateTypePop(): PopupWindow {
        val contentView =
            layoutInflater.inflate(R.layout.sport_list_date_type_layout, null)
        // The background drawable and outside-touchable flag let a tap outside the popup dismiss
        // it.
        val popuWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popuWindow.setBackgroundDrawable(BitmapDrawable())
        popuWindow.isOutsideTouchable = true
        popuWindow.isFocusable = true
        popuWindow.animationStyle = R.style.pop_more
        popuWindow.contentView = contentView
        contentView.findViewById<TextView>(R.id.tv_type_day).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_type_week).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tv_type_month).setOnClickListener(this)
        return popuWindow
    }

    private inner class MyGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself on its first call, so the header height is set once
            // after each layout pass it is registered for.
            window.decorView.viewTreeObserver.removeGlobalOnLayoutListener(this)
            val layoutParams = lay_header.layoutParams
            //计算高度
            layoutParams.height = lay_title_bar.height +
                    lay_options.height + lay_chart.height +
                    lay_data_type.height + StatusBarUtil.getStatusBarHeight(this@SportListActivity)
            lay_header.layoutParams = layoutParams
        }
    }

    /**
     * 左移动到尽头
     */
    override fun onBoundaryLeft(pageNum: Int) {
        mPresenter.swipeToLeft(lifecycleScope, pageNum)
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        when (message?.getType()) {
            // Message type 850 reloads the presenter's data.
            850 -> {
                mPresenter.reloadData(lifecycle.coroutineScope)
            }
        }
    }

    /**
     * 右移动
     */
    override fun onBoundaryRight(pageNum: Int) {
        mPresenter.swipeToRight(lifecycleScope, pageNum)
    }

    override fun onPageShow(pageNum: Int) {
        mPresenter.onPageShow(lifecycle.coroutineScope, pageNum)
    }

    override fun onPageHide(pageNum: Int) {
        mPresenter.onPageHide(pageNum)
    }

    /**
     * Must switch to Main because the tip touches the UI while the coroutine may run elsewhere.
     */
    private val initData1: suspend CoroutineScope.() -> Unit = {
        //显示评分的提示
        withContext(Dispatchers.Main) { ScoreHelper.showTipsScenes(ScoreHelper.KEY_ONE_MONTH_TEN_OR_MORE) }
    }

    /**
     * A no-op callable object used where a () -> Unit is expected.
     */
    object showGuideRegisterDialog2: () -> Unit {
        override fun invoke() {}
    }

    /**
     * 显示评分的提示
     */
    private val showScoreDialog2: suspend CoroutineScope.() -> Unit = {
        ScoreHelper.showTipsScenes(ScoreHelper.KEY_ONE_MONTH_TEN_OR_MORE)
    }

    /**
     * 运动数据类型选项
     */
    data class SportType(
        val type: SportDataType,//种类
        val title: String,//标题
        val normalIcon: Int,//未选中图标
        val checkedIcon: Int,//选中图标
        val normalTitleColor: Int,//未选中文本颜色
        val checkedTitleColor: Int,//选中文本颜色
        val normalBgColor: Int,//未选中背景色
        val checkedBgColor: Int,//选中背景色
        var checked: Boolean = false
    )
}
