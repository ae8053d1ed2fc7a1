package com.vallelia.life.module.sport.sportlist

import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SportUnitUtil
import com.vallelia.life.util.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    private val TAG: String = SportListPresenter::class.java.simpleName
    var mOldestDate: String = "" //最早的运动数据日期

    private var mNewestDate: String = "" //最新运动数据日期

    private var mShowEndDate: String = "" //页面应该显示到的日期

    val mToday: String = getToday() //今天
    val mDayCount: Int = 30
    val mWeekCount: Int = 26
    val mMonthCount: Int = 24

    private var mMaxPageCount = 0 //最多能分多少页
    val mUserId = RunTimeUtil.getInstance().getUserId()
    var mDateType = 1 //时间类型：day周week月month当前页面的时间显示tab

    var mPageNum: Int = 0 //页码号

    private var mStartPage: Int = 0 //开始页码

    private var mEndPage: Int = 0 //结束页码

    private var mLoadingLeftPage: Boolean = false

    private var mLoadingRightPage: Boolean = false

    var mDataType: SportDataType = SportDataType.SPORT_DURATION //记录页面上方显示的数据类型tab
    val mTypeList: MutableList<SportTypeSelectedDialog.ItemBean> = mutableListOf() //运动类型tab
    val mDataTypeList: MutableList<SportListActivity.SportType> = mutableListOf() //数据类型tab数据源

    private var mSportType: Int = 0 //要筛选的运动类型id

    private val mSportGroupMap: MutableMap<Int, List<SportListGroupAdapter.GroupData>> = mutableMapOf() //根据日期进行分组，页码号与分组对应：日->条目，周月->多个条目

    /**
     * This map is a ConcurrentHashMap, while the other caches are plain maps. It is cleared on the
     * Default dispatcher during refresh.
     */
    private val mShowSportListData: ConcurrentHashMap<Int, List<SportListGroupAdapter.GroupData>> = ConcurrentHashMap() //显示在RV中的数据

    private val mShowPageNumList: MutableList<Int> = mutableListOf() //用于判断当前页面是否存在于列表中，不在则触发渲染

    var mStartDate: String = "" //开始日期

    var mEndDate: String = "" //结束日期

    private val mSourceDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) //输入日期：yyyy-MM-dd HH:mm:ss

    private val mYMDDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) //输入日期：yyyy-MM-dd

    val mIsKm: Boolean = SportUnitUtil.isWalkOrRunKm()
    /**
     * Lazy, so the unit text is looked up only on first use. It depends on mIsKm, which is fixed
     * when the presenter is created.
     */
    private val mDistanceUnitDelegate: Lazy<String> = lazy {
        LanguageUtil.getLanguageText(
            if (mIsKm) {
                R.string.key_5128
            } else {
                R.string.key_5129
            }
        )
    }
    private val mDistanceUnit: String
        get() = mDistanceUnitDelegate.value
    private val mWeekStartDelegate: Lazy<Int> = lazy { weekStartInit() }
    private val mWeekStart: Int
        get() = mWeekStartDelegate.value

    private val mTimeSet = RunTimeUtil.getInstance().timeFormat
    private val mSystemIsHour24 = TimeUtil.is24Hour()
    private val mIsZh = LanguageUtil.isZh(IdoApp.getAppContext())
    private val mCalUnit: String = RunTimeUtil.getCalorieUnit()
    private val mRateUnit = LanguageUtil.getLanguageText(R.string.key_5158)
    private val mSportStrengthUnit = LanguageUtil.getLanguageText(R.string.sport_strength_unit)
    private val mMaxOxyUnit = LanguageUtil.getLanguageText(R.string.key_2289)

    val mUnitSetting: UnitSetting
        get() = mUnitSettingDelegate.value
    private val mUnitSettingDelegate: Lazy<UnitSetting> = lazy { unitSettingInit() }

    private val mRuntimeYMDDateFormat =
        SimpleDateFormat(RunTimeUtil.getInstance().dateStyle.mYearMonthDay, Locale.CHINA) //输入日期，根据手机设置调整输出：e.g.yyyy-MM-dd

    private val mRuntimeYearMonthDateFormat =
        SimpleDateFormat(RunTimeUtil.getInstance().dateStyle.mYearMonth, Locale.CHINA)

    private val mRuntimeMonthDayDateFormat =
        SimpleDateFormat(RunTimeUtil.getInstance().dateStyle.mMonthDay, Locale.CHINA)

    private var mCurrentYear: Int
    private var mCurrentMonth: Int
    private var mCurrentDay: Int

    private val mCalendarHelper: Calendar = Calendar.getInstance()
    private val mSourceChartInfoMap: MutableMap<Int, ChartInfo> =
        mutableMapOf() //页码对应的图表数据

    private val mTotalData: TotalData = TotalData()
    private val mFocusList: MutableList<Long> = mutableListOf()
    private val mInitLoadPageCount: Int = 5 //初始化页面加载页面数据数量
    private val mPreLoadPageCount: Int = 2 //init方法向前、后预加载多少页的数据

    private var mSportRecordMaxTimeStamp: Long

    /**
     * mSportRecordMaxTimeStamp is 23:59:59 of the current day when the presenter is built. The
     * year, month and day come from that same Calendar, and MONTH is zero-based.
     */
    init {
        //今天的最后一秒
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, 23)
        instance.set(Calendar.MINUTE, 59)
        instance.set(Calendar.SECOND, 59)
        mSportRecordMaxTimeStamp = instance.timeInMillis
        mCurrentYear = instance.get(Calendar.YEAR)
        mCurrentMonth = instance.get(Calendar.MONTH)
        mCurrentDay = instance.get(Calendar.DAY_OF_MONTH)
    }

    private val mDefaultColor: Int = Color.parseColor("#DDE0EA")
    private val mDefaultHeightRadius: Float = 0.02f

    fun refreshAllData(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        dateType: Int = 1
    ) {
        // Switching between day, week and month makes the stored range meaningless. Clearing it
        // here lets reallyCheckAndRefreshDate rebuild it for the new type.
        if (mDateType != dateType) {
            mDateType = dateType
            mStartDate = ""
            mEndDate = ""
        }

        printAndSave("开始刷新所有数据 mDateType=$mDateType,mDataType=$mDataType", TAG)
        // The work runs on Dispatchers.Default, and every view call is switched to Main with
        // withContext.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            // If checkHistoryLoadState returns false, the refresh stops before any view call or
            // cache clearing, so the existing data stays on screen.
            if (!checkHistoryLoadState()) return@launch
            //刷新view状态
            withContext(Dispatchers.Main) {
                view?.refreshAllDataHistoryUi()
            }

            // Dates and mMaxPageCount have to be settled before the caches are cleared and the
            // page range is computed, because mStartPage depends on mMaxPageCount.
            reallyCheckAndRefreshDate()

            //清空缓存数据
            mSportGroupMap.clear()
            mSourceChartInfoMap.clear()
            mShowSportListData.clear()
            mShowPageNumList.clear()

            // Start page is zero or negative, counting back from the current page at 0. With
            // mInitLoadPageCount 5 and mMaxPageCount 30 it is -4, so pages -4..0 are loaded. With
            // mMaxPageCount 1 it is 0, and with mMaxPageCount 0 the outer min still clamps it to
            // 0.
            mStartPage = min(0, -min(mInitLoadPageCount, mMaxPageCount) + 1) //最早要加载的页数
            mEndPage = 0 //结束页就是当前页
            printAndSave("更新页面起始位置 mStartPage=$mStartPage,mEndPage=$mEndPage", TAG)

            reallyRefreshTypeList()

            reallyRefreshData()

            withContext(Dispatchers.Main) {
                view?.refreshAllDataDone()
            }
        }
    }

    /**
     * 重新校验刷新日期相关
     */
    private suspend fun reallyCheckAndRefreshDate() {
        //计算日期范围
        if (mOldestDate.isEmpty()) {
            val oldestDate = getOldestDate()
            if (!oldestDate.isNullOrEmpty()) {
                mOldestDate = oldestDate
            }
            // Runs after the lookup so that a null or empty result falls back to today.
            // mOldestDate is never left empty after this block.
            if (mOldestDate.isEmpty()) {
                mOldestDate = mToday //默认日期
            }
        }
        if (mNewestDate.isEmpty()) {
            val newestDate = getNewestDate()
            if (!newestDate.isNullOrEmpty()) {
                mNewestDate = newestDate
            }
            // With no newest record, the newest date falls back to the oldest one, so both ends
            // are set even when no data exists.
            if (mNewestDate.isEmpty()) {
                mNewestDate = mOldestDate //默认日期
            }
        }
        // mShowEndDate is set once from the newest date and is not reset by refreshAllData, so
        // later refreshes keep the end date already shown.
        if (mShowEndDate.isEmpty()) {
            mShowEndDate = mNewestDate
        }

        // Date type 1 is day, 2 is week and 3 is month. Any other value is treated as day, both
        // here and in the date range below.
        mMaxPageCount = when (mDateType) {
            1 -> {
                getDayPageCount()
            }

            2 -> {
                getWeekPageCount()
            }

            3 -> {
                getMonthPageCount()
            }

            else -> {
                getDayPageCount()
            }
        }

        printAndSave(
            "mOldestDate=$mOldestDate,mNewestDate=$mNewestDate,mShowEndDate=$mShowEndDate,mMaxPageCount=$mMaxPageCount",
            TAG
        )

        // An existing start and end date are kept, so a refresh with the same date type keeps the
        // range the user is on. refreshAllData clears both only when the date type changes, which
        // forces the range to be recomputed from mShowEndDate below.
        if (mStartDate.isNotEmpty() && mEndDate.isNotEmpty()) {
            return
        }

        val dayDateArea: Pair<String, String> = when (mDateType) {
            1 -> {
                //日: 结束日期
                getDayDateArea(mShowEndDate)
            }

            2 -> {
                //周：计算日期范围
                getWeekDateArea(mShowEndDate)
            }

            3 -> {
                //月：计算日期范围
                getMonthDateArea(mShowEndDate)
            }

            else -> {
                //默认按照天
                getDayDateArea(mShowEndDate)
            }
        }

        mStartDate = dayDateArea.first
        mEndDate = dayDateArea.second

        printAndSave("默认日期范围 mStartDate=$mStartDate,mEndDate=$mEndDate,mDateType=$mDateType", TAG)

        // The calendar range and the date type label are only pushed to the view when a new range
        // was computed. An early return above skips this.
        withContext(Dispatchers.Main) {
            view?.refreshCalenderDateArea(getCalenderDateArea(mStartDate, mEndDate))
            view?.refreshDateTypeDesc(getDateTypeDesc())
        }
    }

    /**
     * 通过页数得到对应的该页数对应的统计数据
     */
    fun getChartData(
        pageNum: Int
    ): List<ChartItemValue>? {
        // Returns null when no chart data has been stored for pageNum, including right after a
        // refresh clears mSourceChartInfoMap.
        return mSourceChartInfoMap[pageNum]?.chartValueList
    }

}
