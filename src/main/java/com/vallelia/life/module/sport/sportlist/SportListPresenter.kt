package com.vallelia.life.module.sport.sportlist

import android.database.Cursor
import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.getTimeLabel
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.rate.vertical.DataBean
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import com.vallelia.life.module.sport.sportlist.SportDataType.*
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.ChildData
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.GroupData
import com.vallelia.life.module.sport.sportlist.SportListGroupAdapter.GroupValue
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog
import com.vallelia.life.syncdownload.BaseDataDownloadTaskListener
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.syncdownload.NewTask
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SportUnitUtil
import com.vallelia.life.util.TimeUtil
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.getLanguageText
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {
    companion object {
        private const val KM_TO_MILE_FACTOR = 0.6213712f
        private const val METER_TO_KILOMETER = 1000.0f
        private const val TYPE_DAY = 1
        private const val TYPE_WEEK = 2

        private const val TIMES_TO_KM = 0.6213712//马配的英里距离放大倍数
    }

    val TAG: String = SportListPresenter::class.java.simpleName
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

    var mStartPage: Int = 0 //开始页码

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
    private val mWeekStartDelegate: Lazy<Int> = lazy(WeekStartProvider)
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
    private val mUnitSettingDelegate: Lazy<UnitSetting> = lazy { ShowUnitSettingProvider()!! }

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
                StartLoadDataTask(this@SportListPresenter)()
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
                LoadSuccessTask(this@SportListPresenter)()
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
            TYPE_DAY -> {
                getDayPageCount()
            }

            TYPE_WEEK -> {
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
            TYPE_DAY -> {
                //日: 结束日期
                getDayDateArea(mShowEndDate)
            }

            TYPE_WEEK -> {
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


    // Returns true when no sport history task is still loading or has failed.
    private suspend fun checkHistoryLoadState(): Boolean {
        // When no user is logged in there is nothing to wait for, so loading counts as complete
        // and no listener is added.
        if (!RunTimeUtil.getInstance().hasLogin()) {
            return true
        }
        val calendar = Calendar.getInstance()
        val endTime = mSourceDateFormat.format(calendar.time)
        // The window runs from 100 years ago to now, so in practice every sport history task
        // recorded for this user is checked.
        calendar.add(Calendar.YEAR, -100)
        val startTime = mSourceDateFormat.format(calendar.time)
        val loadingIds = GreenDaoUtil.queryLoadingOrFailedTask(
            mUserId,
            startTime,
            endTime,
            "yyyy-MM-dd HH:mm:ss",
            mutableListOf(SportHealth::class.java.simpleName)
        )
        // mFocusList is rebuilt on every check, so it only holds ids from the latest query and
        // none from earlier runs.
        mFocusList.clear()
        // A null result is handled the same as an empty one: everything is loaded, and the
        // callback is removed.
        if (loadingIds == null || (loadingIds.first.size + loadingIds.second.size) == 0) {
            printAndSave("所有运动历史数据都加载完成了", TAG)
            //检测到全部加载完成，就移除监听
            removeHistoryTaskListener()
            return true
        } else {
            // The listener is registered before any request goes out, so callbacks for the ids
            // pulled below are not missed.
            addHistoryTaskListener()
            if (loadingIds.second.size > 0) {
                //有加载失败的，检测下网络，
                if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                    //继续加载
                    printAndSave("检测到有运动历史数据加载失败了，同时当前有网络，开始重新请求", TAG)
                    withContext(Dispatchers.Main) {
                        view?.onHistoryLoading()
                    }
                    // Only failed ids are pulled again; in-progress ids are tracked in mFocusList
                    // but not requested a second time.
                    val requestIds = arrayListOf<Long>()
                    if (loadingIds.first.size > 0) {
                        //加上正在加载的id
                        mFocusList.addAll(loadingIds.first)
                    }
                    // This check is always true here, because this branch is only reached when
                    // loadingIds.second is non-empty.
                    if (loadingIds.second.size > 0) {
                        mFocusList.addAll(loadingIds.second)
                        requestIds.addAll(loadingIds.second)
                    }
                    DataDownLoadService.requestPullData(requestIds)
                    return false
                } else {
                    // Without a network, failed tasks cannot be retried, so the view shows the
                    // failure while the listener stays registered.
                    printAndSave("检测到有加载失败的任务，并且此时没有网络，运动数据加载失败", TAG)
                    withContext(Dispatchers.Main) {
                        view?.onHistoryLoadFailed()
                    }
                    return false
                }
            } else {
                printAndSave("检测到有运动历史数据正在加载中，显示数据正在加载", TAG)
                withContext(Dispatchers.Main) {
                    view?.onHistoryLoading()
                }
                if (loadingIds.first.size > 0) {
                    //加上正在加载的id
                    mFocusList.addAll(loadingIds.first)
                }
                return false
            }
        }
    }


    private fun addHistoryTaskListener() {
        printAndSave("添加运动历史数据加载监听", TAG)
        DataDownLoadService.addTaskExecutedCallback(this)
    }

    private fun removeHistoryTaskListener() {
        printAndSave("移除运动历史数据加载监听", TAG)
        DataDownLoadService.removeTaskExecutedCallback(this)
    }

    private suspend fun reallyRefreshTypeList() {
        // The type list is only built once while it is empty; after that, only the data types are
        // collected again.
        if (mTypeList.isEmpty()) {
            collectSportType()
        }
        collectSportDataType()
    }


    private suspend fun collectSportType() {
        mTypeList.clear()
        mTypeList.add(
            SportTypeSelectedDialog.ItemBean(
                0,
                getLanguageText(R.string.key_662),
                mSportType == 0
            )
        )
        val cursorSportDataType = GreenDaoUtil.execSql(
            "select TYPE from SPORT_HEALTH where USER_ID=$mUserId group by TYPE order by END_TIME desc",
            null
        )
        if (cursorSportDataType.count > 0) {
            while (cursorSportDataType.moveToNext()) {
                val dataType = cursorSportDataType.getInt(0)
                val dataTypeName = MotionTypeManager.getMotionTypeName(dataType)
                // Types with an empty name are dropped, so they never show up as options.
                if (dataTypeName.isNotEmpty()) {
                    mTypeList.add(
                        SportTypeSelectedDialog.ItemBean(
                            dataType,
                            dataTypeName,
                            mSportType == dataType
                        )
                    )
                }
            }
        }
        // Any exception from close is ignored, so a failed close never stops the list from
        // reaching the view.
        try {
            cursorSportDataType.close()
        } catch (e: Exception) {
        }
        withContext(Dispatchers.Main) {
            view?.refreshSportTypeList(mTypeList)
        }

    }

    private suspend fun collectSportDataType() {
        mDataTypeList.clear()
        // Widens the date range to whole days so END_TIME string comparisons include both end
        // dates.
        val startTime = "$mStartDate 00:00:00"
        val endTime = "$mEndDate 23:59:59"

        var supportCoolie = false
        var supportHeart = false
        var supportStrength = false
        var supportMaxOxy = false
        var supportPace = false
        var supportDistance = false
        var supportTrainEffect = false

        // The query returns one row per distinct TYPE in the range. When mSportType is 0, all
        // types are included; otherwise only that type.
        val sql = if(mSportType == 0){
            "select TYPE from SPORT_HEALTH where USER_ID=$mUserId and END_TIME>='$startTime' " +
                    "and END_TIME<='$endTime'  group by TYPE order by END_TIME desc"
        }else{
            "select TYPE from SPORT_HEALTH where USER_ID=$mUserId and END_TIME>='$startTime' " +
                    "and END_TIME<='$endTime' and TYPE=$mSportType  group by TYPE order by END_TIME desc"
        }

        GreenDaoUtil.execSql(sql,null).apply {
            if(count > 0){
                while (moveToNext()){
                    val type = getInt(0)
                    // Each flag is set once. Later rows are only checked for flags still false.
                    if(!supportCoolie && supportCalorie(type)){
                        supportCoolie = true
                    }

                    if(!supportHeart && supportHeartRate(type)){
                        supportHeart = true
                    }

                    if(!supportStrength && supportSportStrength(type)){
                        supportStrength = true
                    }

                    if(!supportMaxOxy && supportMaxOxy(type)){
                        supportMaxOxy = true
                    }

                    if(!supportPace && supportPace(type)){
                        supportPace = true
                    }

                    if(!supportDistance && supportDistance(type)){
                        supportDistance = true
                    }

                    // Stops reading rows once all six flags are set. The train-effect flag comes
                    // from a separate count query below.
                    if(supportCoolie && supportHeart && supportStrength &&
                        supportMaxOxy && supportPace && supportDistance){
                        break
                    }
                }
            }
            // Closing is attempted after reading whatever the row count was. A failure to close is
            // ignored so the tab list is still built.
            try {
                close()
            } catch (e: Exception) {
            }
        }

        supportTrainEffect = if(mSportType == 0){
            GreenDaoUtil.getSupportTrainEffectCount(mUserId,startTime,endTime) > 0
        }else{
            GreenDaoUtil.getSupportTrainEffectCount(mUserId,startTime,endTime,mSportType) > 0
        }

        // The order of these blocks sets the tab order shown to the user. Each tab's checked state
        // comes from whether it equals mDataType.
        if(supportCoolie){
            mDataTypeList += SportListActivity.SportType(SportDataType.ACTIVE_CALORIE,getLanguageText(R.string.key_302),
                R.mipmap.sport_list_calorie_normal,R.mipmap.sport_list_calorie_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_EF2C11),mDataType == SportDataType.ACTIVE_CALORIE)
        }

        if(supportHeart){
            mDataTypeList += SportListActivity.SportType(SportDataType.HEART_RATE,getLanguageText(R.string.key_779),
                R.mipmap.sport_list_heart_rate_normal,R.mipmap.sport_list_heart_rate_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_EE2A2A),mDataType == SportDataType.HEART_RATE)
        }

        if(supportStrength){
            mDataTypeList += SportListActivity.SportType(SportDataType.SPORT_STRENGTH,getLanguageText(R.string.key_5030),
                R.mipmap.sport_list_sport_strength_normal,R.mipmap.sport_list_sport_strength_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_00BB47),mDataType == SportDataType.SPORT_STRENGTH)
        }

        if(supportTrainEffect){
            mDataTypeList += SportListActivity.SportType(SportDataType.EFFECT,getLanguageText(R.string.key_2169),
                R.mipmap.sport_list_sport_effect_normal,R.mipmap.sport_list_sport_effect_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_0EC0D6),mDataType == SportDataType.EFFECT)
        }

        if(supportMaxOxy){
            mDataTypeList += SportListActivity.SportType(SportDataType.MAX_OXY,getLanguageText(R.string.key_2587),
                R.mipmap.sport_list_max_oxy_normal,R.mipmap.sport_list_max_oxy_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_EB3562),mDataType == SportDataType.MAX_OXY)
        }

        if(supportPace){
            mDataTypeList += SportListActivity.SportType(SportDataType.PACE,getLanguageText(R.string.key_440),
                R.mipmap.sport_list_pace_normal,R.mipmap.sport_list_pace_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_2A84D8),mDataType == SportDataType.PACE)
        }

        if(supportDistance){
            mDataTypeList += SportListActivity.SportType(SportDataType.DISTANCE,getLanguageText(R.string.key_295),
                R.mipmap.sport_list_distance_normal,R.mipmap.sport_list_distance_checked,
                ResourceUtil.getColor(R.color.color_82868F),ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.color_F1F2F6),ResourceUtil.getColor(R.color.color_8E9AB9),mDataType == SportDataType.DISTANCE)
        }

        // The view is touched only on the main thread. This function runs on Dispatchers.Default
        // when started through refreshData.
        withContext(Dispatchers.Main){
            view?.refreshSportDataType(mDataTypeList)
        }
    }

    private fun getDayPageCount():Int{
        mCalendarHelper.time = mSourceDateFormat.parse("$mNewestDate 00:00:00")!!
        val showDateMill = mCalendarHelper.timeInMillis
        mCalendarHelper.time = mSourceDateFormat.parse("$mShowEndDate 00:00:00")!!
        val currentTimePeriodMill = mCalendarHelper.timeInMillis
        mCalendarHelper.time = mSourceDateFormat.parse("$mOldestDate 00:00:00")!!
        // Whole days from mOldestDate to mShowEndDate, both at midnight. A day-saving shift
        // between them can make the span an hour short, and integer division then drops that day.
        val totalDayNum = ((currentTimePeriodMill-mCalendarHelper.timeInMillis)/ (1000*60*60*24)).toInt()
        val nextTimePeriodNum = ((showDateMill-currentTimePeriodMill)/ (1000*60*60*24)).toInt()
        // Ceiling division into pages of mDayCount days. For example, 15 days gives 2 full pages
        // plus 1 partial page, so 3 pages.
        val totalPage = totalDayNum / mDayCount + if (totalDayNum % mDayCount > 0) 1 else 0
        val nextPage = nextTimePeriodNum / mDayCount + if (nextTimePeriodNum % mDayCount > 0) 1 else 0

        // Pages up to mShowEndDate plus pages after it up to mNewestDate. The caller can then open
        // on the page that holds mShowEndDate rather than the first page.
        return totalPage + nextPage
    }

    private fun getWeekPageCount():Int{
        val firstDayOfWeek = mWeekStart
        mCalendarHelper.time = mSourceDateFormat.parse("$mNewestDate 00:00:00")!!
        // Each date is moved to the first day of its week, so differences below are whole
        // multiples of 7 days.
        mCalendarHelper.set(Calendar.DAY_OF_WEEK,firstDayOfWeek)
        val showDateMill = mCalendarHelper.timeInMillis // 第1页,最近的一天是mNewestDate所在的这一周
        mCalendarHelper.time = mSourceDateFormat.parse("$mOldestDate 00:00:00")!!
        mCalendarHelper.set(Calendar.DAY_OF_WEEK,firstDayOfWeek)
        val oldestDateMill = mCalendarHelper.timeInMillis
        mCalendarHelper.time = mSourceDateFormat.parse("$mShowEndDate 00:00:00")!!
        mCalendarHelper.set(Calendar.DAY_OF_WEEK,firstDayOfWeek)
        val currentTimePeriodMill = mCalendarHelper.timeInMillis

        // Counts only the weeks before the week of mShowEndDate. The week containing mShowEndDate
        // is counted in neither this nor nextTimePeriodNum.
        val totalDayNum = ((currentTimePeriodMill-oldestDateMill)/ (1000*60*60*24)).toInt()
        val nextTimePeriodNum = ((showDateMill-currentTimePeriodMill)/ (1000*60*60*24)).toInt()
        var totalWeekCount = totalDayNum / 7
        totalWeekCount = if(totalDayNum % 7 > 0) totalWeekCount + 1 else totalWeekCount
        var nextTimePeriodWeekCount = nextTimePeriodNum / 7
        nextTimePeriodWeekCount = if(nextTimePeriodNum % 7 > 0) nextTimePeriodWeekCount + 1 else nextTimePeriodWeekCount
        // Ceiling division of weeks into pages of mWeekCount. For example, 9 weeks makes 3 pages
        // of 4.
        var totalPage = totalWeekCount / mWeekCount
        totalPage = if (totalWeekCount % mWeekCount > 0) totalPage + 1 else totalPage
        var nextPage = nextTimePeriodWeekCount / mWeekCount
        nextPage = if (nextTimePeriodWeekCount % mWeekCount > 0) nextPage + 1 else nextPage
        return totalPage + nextPage
    }

    private fun getMonthPageCount():Int{
        // Assumes the dates are "yyyy-MM-dd" strings. Year is chars 0..3 and month is chars 5..6.
        val firstYear = mOldestDate.substring(0,4).toInt()
        val firstMonth = mOldestDate.substring(5,7).toInt()
        val currentYear = mShowEndDate.substring(0,4).toInt()
        val currentMonth = mShowEndDate.substring(5,7).toInt()
        val lastYear = mNewestDate.substring(0,4).toInt()
        val lastMonth = mNewestDate.substring(5,7).toInt()
        // mOldestDate must not be after mShowEndDate by month. Otherwise 0 pages are reported and
        // the case is logged.
        if (firstYear > currentYear || (firstYear == currentYear && firstMonth > currentMonth)){
            printAndSave("月日期不合法 mOldestDate=$mOldestDate,mShowEndDate=$mShowEndDate")
            return 0 // 不合法
        }
        // mShowEndDate must not be after mNewestDate by month.
        if (currentYear > lastYear || (lastYear == currentYear && currentMonth > lastMonth)){
            printAndSave("月日期不合法 mNewestDate=$mNewestDate,mShowEndDate=$mShowEndDate")
            return 0 // 不合法
        }

        // 总的月数
        mCalendarHelper.time = mYMDDateFormat.parse(mOldestDate)!!
        // Starts at 1 because the month of mOldestDate itself counts. The loop adds one for each
        // later month up to and including the month of mShowEndDate.
        var totalMonthCount = 1
        while (true){
            // Stepping by Calendar.MONTH clamps the day, so 31 Jan becomes 28/29 Feb. Only year
            // and month are compared, so the clamping is harmless.
            mCalendarHelper.add(Calendar.MONTH,1)
            val date = mYMDDateFormat.format(mCalendarHelper.time)
            val year = date.substring(0,4).toInt()
            val month = date.substring(5,7).toInt()
            if(year > currentYear || (year == currentYear && month > currentMonth)){
                break
            }
            totalMonthCount++
        }

        // mShowEndDate之后的月数
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        // Starts at 0 because the month of mShowEndDate is already in totalMonthCount.
        var nextMonthCount = 0
        while (true){
            mCalendarHelper.add(Calendar.MONTH,1)
            val date = mYMDDateFormat.format(mCalendarHelper.time)
            val year = date.substring(0,4).toInt()
            val month = date.substring(5,7).toInt()
            if(year > lastYear || (year == lastYear && month > lastMonth)){
                break
            }

            nextMonthCount++
        }

        // For example, 7 months before plus 2 after gives 3 + 1 pages when mMonthCount is 3.
        var totalPage = totalMonthCount / mMonthCount
        totalPage = if (totalMonthCount % mMonthCount > 0) totalPage + 1 else totalPage
        var nextPage = nextMonthCount / mMonthCount
        nextPage = if (nextMonthCount % mMonthCount > 0) nextPage + 1 else nextPage
        return totalPage + nextPage
    }

    /**
     * Synchronized so the search and the iconUrl write do not interleave with another call on this
     * presenter.
     */
    @Synchronized
    fun refreshSportIcon(sportId: Long):Pair<Int,Int>?{
        val data = GreenDaoUtil.querySportHealth(sportId)
        data?.apply {
            // With no stored icon, nothing is changed and null is returned.
            if(!icon.isNullOrEmpty()){
                mSportGroupMap.forEach { (_, u) ->
                    u.forEachIndexed { those, groupData ->
                        groupData.childList.forEachIndexed { position, data ->
                            if (data.sportId == sportId){
                                data.iconUrl = icon
                                // Returns at the first match as (group index, child index) within
                                // that group's list. The map key is not part of the result.
                                return Pair(those,position)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    fun refreshData(lifecycleCoroutineScope: LifecycleCoroutineScope){
        // Data loading runs off the main thread and is cancelled with the given lifecycle scope.
        lifecycleCoroutineScope.launch(Dispatchers.Default){
            reallyRefreshData()
        }
    }

    // 是否可以左滑翻页
    fun canLeftScroll(mCurrPage: Int): Boolean {
        // Pages further back carry more negative numbers, so this lets the user page back to -89
        // and stops at -90.
        val mMaxPageNumber = -90   // 最多预加载90个页面的数据
        return mCurrPage > mMaxPageNumber
    }

    /**
     * Builds the page-to-dates map for the current date type and loads every page in
     * mStartPage..mEndPage. Only after all of them are loaded are page 0's totals and the chart
     * refreshed.
     */
    private suspend fun reallyRefreshData() {
        when (mDateType) {
            TYPE_DAY -> {
                val dayDatePreLoadList = getDayPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in dayDatePreLoadList) {
                    loadDataByDay(pageDate.key, pageDate.value)
                }
            }
            TYPE_WEEK -> {
                val weekDatePreLoadList = getWeekPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in weekDatePreLoadList) {
                    loadDataByWeek(pageDate.key, pageDate.value)
                }
            }
            else -> {
                val monthDatePreLoadList = getMonthPreLoadDateList(mStartPage, mEndPage)
                for (pageDate in monthDatePreLoadList) {
                    loadDataByMonth(pageDate.key, pageDate.value)
                }
            }
        }

        // 尽量先刷新本页。
        refreshSportGroupData(0)
        filterShowChartData()

    }

    /**
     * Returns page number to that page's 30 "yyyy-MM-dd"-style day strings, in ascending order. An
     * inverted range gives an empty map.
     */
    private fun getDayPreLoadDateList(startPageNum: Int, endPageNum: Int): Map<Int, List<String>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val dayDatePreLoadList = mutableMapOf<Int, List<String>>()
        // mCalendarHelper is shared by every range builder, so each one resets it from
        // mShowEndDate before moving it; the result depends only on the arguments and
        // mShowEndDate.
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        when {
            // The range starts far enough back that the pages, each 30 days long and laid end to
            // end, finish on mShowEndDate when endPageNum is 0. For example, start -2 and end 0
            // give startDiff 2, so the calendar moves back 3*30-1 = 89 days, and pages -2, -1 and
            // 0 each cover 30 days.
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                mCalendarHelper.add(Calendar.DATE, -(startDiff + 1) * mDayCount + 1)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.DATE, mDayCount * startPageNum)
            }
            startPageNum == 0 -> {
                // Page 0 is the 30 days that end on mShowEndDate, and it starts 29 days before
                // that date.
                mCalendarHelper.add(Calendar.DATE, (-mDayCount) + 1)
            }
        }
        // The calendar is never reset between pages, so each page continues from the day after the
        // previous page's last day.
        for (pageNum in startPageNum..endPageNum) {
            val dayDateList = mutableListOf<String>()
            for (dayIndex in 0 until mDayCount) {
                val day = mYMDDateFormat.format(mCalendarHelper.time)
                dayDateList.add(day)
                mCalendarHelper.add(Calendar.DATE, 1)
            }
            dayDatePreLoadList[pageNum] = dayDateList
        }
        return dayDatePreLoadList
    }

    private fun getWeekPreLoadDateList(
        startPageNum: Int,
        endPageNum: Int
    ): Map<Int, List<Pair<String, String>>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据,mShowEndDate=${mShowEndDate}", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val weekDatePreLoadList = mutableMapOf<Int, List<Pair<String, String>>>()
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        // firstDayOfWeek must be set before DAY_OF_WEEK, so that snapping moves to the start of
        // the week that contains mShowEndDate under the user's week-start setting.
        mCalendarHelper.firstDayOfWeek = mWeekStart
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        when {
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                // This moves back (pages * 12 - 1) weeks from the snapped week start. For example,
                // pages -1 to 0 move back 2*12*7-7 = 161 days, so page 0's last week is the week
                // of mShowEndDate.
                mCalendarHelper.add(Calendar.DATE, -(abs(startDiff) + 1) * mWeekCount * 7 + 7)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.DATE, (startPageNum * mWeekCount - 1) * 7 + 6)
            }
            startPageNum == 0 -> {
                // Page 0 is 12 weeks, the last of which is the week containing mShowEndDate.
                mCalendarHelper.add(Calendar.DATE, -(mWeekCount - 1) * 7)
            }
        }
        for (pageNum in startPageNum..endPageNum) {
            val weekDateList = mutableListOf<Pair<String, String>>()
            // This snaps again on every page, so a page always begins on a week-start day.
            mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
            for (monthIndex in 0 until mWeekCount) {
                val day = mYMDDateFormat.format(mCalendarHelper.time)
                // Each pair runs from the week's first day to its seventh day, inclusive; adding 1
                // more day then lands on the next week's start.
                mCalendarHelper.add(Calendar.DATE, 6)
                val endDay = mYMDDateFormat.format(mCalendarHelper.time)
                weekDateList.add(Pair(day, endDay))
                mCalendarHelper.add(Calendar.DATE, 1)
            }
            weekDatePreLoadList[pageNum] = weekDateList
        }
        return weekDatePreLoadList
    }

    private fun getMonthPreLoadDateList(
        startPageNum: Int,
        endPageNum: Int
    ): Map<Int, List<Pair<String, String>>> {

        printAndSave("开始加载 $startPageNum-$endPageNum 范围的数据", TAG)

        if (startPageNum > endPageNum) {
            return mutableMapOf()
        }

        val monthDatePreLoadList = mutableMapOf<Int, List<Pair<String, String>>>()
        mCalendarHelper.time = mYMDDateFormat.parse(mShowEndDate)!!
        // The calendar is pinned to the 1st before adding months, so the month arithmetic never
        // lands on a day that the target month lacks, such as the 31st.
        mCalendarHelper.set(Calendar.DATE, 1)
        when {
            startPageNum < 0 -> {
                val startDiff =
                    endPageNum - startPageNum
                // This moves back (pages * 12 - 1) months. For example, pages -1 to 0 move back 23
                // months, so the last month of page 0 is the month of mShowEndDate.
                mCalendarHelper.add(Calendar.MONTH, -(abs(startDiff) + 1) * mMonthCount + 1)
            }
            startPageNum > 0 -> {
                mCalendarHelper.add(Calendar.MONTH, startPageNum * mMonthCount - 1)
            }
            startPageNum == 0 -> {
                // Page 0 is the 12 months ending with the month of mShowEndDate, starting 11
                // months earlier.
                mCalendarHelper.add(Calendar.MONTH, (-mMonthCount) + 1)
            }
        }
        for (pageNum in startPageNum..endPageNum) {
            val monthDateList = mutableListOf<Pair<String, String>>()
            for (monthIndex in 0 until mMonthCount) {
                // The month's end is found through getActualMaximum so that February and 30-day
                // months get their real last day. The day is then reset to the 1st before the next
                // month is added.
                mCalendarHelper.set(
                    Calendar.DATE,
                    mCalendarHelper.getActualMaximum(Calendar.DATE)
                )
                val endDay = mYMDDateFormat.format(mCalendarHelper.time)
                mCalendarHelper.set(Calendar.DATE, 1)
                val startDay = mYMDDateFormat.format(mCalendarHelper.time)
                monthDateList.add(Pair(startDay, endDay))
                mCalendarHelper.add(Calendar.MONTH, 1)
            }
            monthDatePreLoadList[pageNum] = monthDateList
        }
        return monthDatePreLoadList
    }

    // 刷新数据类型
    fun switchDataType(lifecycleCoroutineScope: LifecycleCoroutineScope, dataType: SportDataType) {
        if (dataType == mDataType) {
            return
        }

        mDataType = dataType
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            refreshSportGroupData(0)
            filterShowChartData()
        }
    }

    // 刷新运动类型
    fun refreshSportType(lifecycleCoroutineScope: LifecycleCoroutineScope, sportType: Int) {
        // Unlike a data-type switch, a new sport type needs all of the data reloaded.
        if (mSportType == sportType) {
            return
        }

        mSportType = sportType

        refreshAllData(lifecycleCoroutineScope, mDateType)
    }

    /**
     * An empty endDate is ignored. If the computed range matches the current one, nothing is
     * reloaded and mShowEndDate keeps its old value.
     */
    fun refreshDateArea(lifecycleCoroutineScope: LifecycleCoroutineScope, endDate: String) {

        if (endDate.isEmpty()) {
            return
        }

        val datePair = when (mDateType) {
            TYPE_DAY -> {
                getDayDateArea(endDate)
            }
            TYPE_WEEK -> {
                getWeekDateArea(endDate)
            }
            3 -> {
                getMonthDateArea(endDate)
            }
            else -> {
                getDayDateArea(endDate)
            }
        }

        if (datePair.first == mStartDate && datePair.second == mEndDate) {
            return
        }

        mStartDate = datePair.first
        mEndDate = datePair.second
        // mShowEndDate is the anchor that all the preload range builders start from, so it must be
        // set before refreshAllData.
        mShowEndDate = endDate

        printAndSave("收到刷新后的日期范围 endDate=$endDate, mStartDate=$mStartDate,mEndDate=$mEndDate,mDateType=${mDateType}", TAG)

        // 更新日期范围和日期描述
        view?.refreshCalenderDateArea(getCalenderDateArea(mStartDate, mEndDate))
        view?.refreshDateTypeDesc(getDateTypeDesc())

        refreshAllData(lifecycleCoroutineScope, mDateType)

    }

    fun getCalenderDateArea(startDate: String, endDate: String): String {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.time = mYMDDateFormat.parse(startDate)!!
        endCalendar.time = mYMDDateFormat.parse(endDate)!!

        val startYear = startCalendar[Calendar.YEAR]
        val endYear = endCalendar[Calendar.YEAR]

        var textResult: String

        // 两个年份都在今年
        if (startYear == mCurrentYear && endYear == mCurrentYear) {
            textResult =
                mRuntimeMonthDayDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                    endCalendar.time
                )
        } else {
            when (mDateType) {
                TYPE_DAY -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeYMDDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
                TYPE_WEEK -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeYMDDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
                3 -> {
                    textResult =
                        mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                            endCalendar.time
                        )
                }
                else -> {
                    textResult =
                        if (startCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeMonthDayDateFormat.format(
                                endCalendar.time
                            )
                        } else {
                            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" + mRuntimeYMDDateFormat.format(
                                endCalendar.time
                            )
                        }
                }
            }
        }
        return textResult
    }

    private fun getDateTypeDesc(): String {
        val dateTypeStr = when (mDateType) {
            TYPE_DAY -> {
                getLanguageText(R.string.key_5027)

            }
            TYPE_WEEK -> {
                getLanguageText(R.string.key_5028)
            }
            3 -> {
                getLanguageText(R.string.key_5029)
            }
            else -> {
                getLanguageText(R.string.key_5027)
            }
        }
        return dateTypeStr
    }

    /**
     * getUnitSetting() is asserted non-null, so this throws if no unit setting is stored.
     */

    private suspend fun filterShowChartData() {
        if (mDataType == SportDataType.SPORT_DURATION) {
            filterSportDurationChartData()
        } else {
            filterNonSportDurationChartData()
        }
    }

    private fun convertYLabelList(yValueList: List<Int>, maxMinInfo: ChartMainInfo): List<String> {
        return when (mDataType) {
            SportDataType.ACTIVE_CALORIE -> {
                // The label values are in kcal. calorieUnit 2 and 3 convert them through UnitUtil,
                // and any other value keeps kcal as is.
                when (mUnitSetting.calorieUnit) {
                    2 -> {
                        yValueList.map { UnitUtil.kCalTolCal(it).roundToInt().toString() }
                    }
                    3 -> {
                        yValueList.map { UnitUtil.kCalToKj(it).roundToInt().toString() }
                    }
                    else -> {
                        yValueList.map { it.toString() }
                    }
                }
            }
            SportDataType.PACE -> {
                yValueList.map {
                    val dataValue = if (mIsKm) {
                        it
                    } else {
                        (it / 0.6213712f).roundToInt()
                    }
                    DateUtil.computeTimeMS(dataValue)
                }
            }
            SportDataType.DISTANCE -> {
                yValueList.map {
                    if (mIsKm) {
                        it.toString()
                    } else {
                        UnitUtil.km2mile(it.toDouble()).roundToInt().toString()
                    }
                }
            }
            else -> {
                yValueList.map { it.toString() }
            }
        }
    }

    private suspend fun filterSportDurationChartData() {
        "开始计算运动时长图表展示数据".printAndSave(TAG)
        val sportDurationChartList = mutableListOf<ChartData>()
        val durationBarColor = getSportDurationBarColor()
        val barRadius = getBarRadius()
        for (i in mStartPage..mEndPage) {
            val sourceData = mSourceChartInfoMap[i] ?: continue
            val yValueList = getYLabelList(sourceData.maximInfo)
            val yMin = yValueList.first().toFloat()
            val yMax = yValueList.last().toFloat()
            // yDiff is 8% of the Y span. It is the smallest bar height drawn, so a short session
            // still shows a visible bar. For example, with a 0..120 minute axis, yDiff is 9.6.
            val yDiff = (yMax - yMin) * mDefaultHeightRadius
            val detailData = mutableListOf<RateMulColorBarData>()
            val durationData = mutableListOf<RateMulColorBarData>()
            for (j in sourceData.chartValueList.indices) {
                val valueItem = sourceData.chartValueList[j]
                // Duration is in seconds and the bar height is in minutes. For example, 90 s
                // becomes 1.5, which is raised to yDiff when it is shorter than that.
                if (valueItem.duration > 0) {
                    val barItem = RateMulColorBarData(
                        valueItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                max(valueItem.duration / 60f, yDiff),
                                0f,
                                durationBarColor,
                                0f,
                                barRadius,
                                0f,
                                valueItem.startDate,
                                valueItem.endDate,
                            )
                        ),
                        valueItem.duration.toFloat()
                    )
                    detailData.add(barItem)
                } else {
                    val barItem = RateMulColorBarData(
                        valueItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                yDiff,
                                0f,
                                mDefaultColor,
                                0f,
                                barRadius,
                                0f,
                                valueItem.startDate,
                                valueItem.endDate,
                            )
                        ),
                        0f,
                        false
                    )
                    detailData.add(barItem)
                }
            }
            val xValueList = getXLabelList(sourceData.maximInfo.startDate, sourceData.maximInfo.endDate)
            val yList = convertYLabelList(yValueList, sourceData.maximInfo)
            // The duration chart fills only detailData. durationData stays empty and is passed in
            // its slot.
            val chartData = ChartData(i, durationData, detailData, xValueList, yList, yMin, yMax)
            sportDurationChartList.add(chartData)
        }
        // The X range starts at 0 and ends at getXMaxValue(), one less than the slot count for the
        // date type.
        withContext(Dispatchers.Main) {
            getView()?.refreshChartBaseData(0f, getXMaxValue().toFloat())
            getView()?.refreshChart(sportDurationChartList)
        }
    }

    private suspend fun filterNonSportDurationChartData() {
        "开始计算非运动时长图表展示数据".printAndSave(TAG)
        val defaultColor = getSportDurationDefaultBarColor()
        val barRadius = getBarRadius()
        val chartList = mutableListOf<ChartData>()
        for (page in mStartPage..mEndPage) {
            val detailData = mutableListOf<RateMulColorBarData>()
            val durationData = mutableListOf<RateMulColorBarData>()
            val pageSourceChartData = mSourceChartInfoMap[page] ?: continue
            val yValueList = getYLabelList(pageSourceChartData.maximInfo)
            // Pace axis is inverted: a lower pace value is drawn higher
            val yMin = when (mDataType) {
                PACE -> if (mIsKm) yValueList.last().toFloat() else yValueList.last().toFloat() / 0.6213712f
                else -> yValueList.first().toFloat()
            }

            val yMax = when (mDataType) {
                PACE -> if (mIsKm) yValueList.first().toFloat() else yValueList.first().toFloat() / 0.6213712f
                else -> yValueList.last().toFloat()
            }
            val yDiff = (yMax - yMin).absoluteValue * mDefaultHeightRadius
            val xValueList = getXLabelList(pageSourceChartData.maximInfo.startDate, pageSourceChartData.maximInfo.endDate)
            val yList = convertYLabelList(yValueList, pageSourceChartData.maximInfo)
            // chartData is added before its lists are filled. Later items still appear in it
            // because ChartData holds these same list instances. Note that detailData and
            // durationData are passed in the reverse order from the duration chart above.
            chartList.add(ChartData(page, detailData, durationData, xValueList, yList, yMin, yMax))

            // The duration overlay is scaled to the duration axis maximum, not to this page's Y
            // axis. The max seconds are rounded to whole minutes, passed through
            // getSportDurationYMax, and converted back to seconds. A duration equal to that
            // maximum reaches yMax.
            val durationMax = getSportDurationYMax((pageSourceChartData.maximInfo.maxSecond / 60f).roundToInt()) * 60
            // yHeightSpace is 1/60 of the Y span. Range bars are at least 2 * yHeightSpace tall.
            // For example, with a 40..220 bpm axis, yHeightSpace is 3, so the minimum bar is 6
            // bpm.
            val yHeightSpace = (yMax - yMin) / 60
            for (index in pageSourceChartData.chartValueList.indices) {
                val dataItem = pageSourceChartData.chartValueList[index]
                if (dataItem.duration > 0) {
                    val barItem = RateMulColorBarData(
                        dataItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                max(((dataItem.duration.toFloat() / durationMax) * (yMax - yMin) + yMin), (yMin + yDiff)),
                                yMin,
                                defaultColor,
                                0f,
                                barRadius,
                                0f,
                                dataItem.startDate,
                                dataItem.endDate
                            )
                        ),
                        dataItem.duration.toFloat()
                    )
                    durationData.add(barItem)
                } else {
                    val barItem = RateMulColorBarData(
                        dataItem.index.toFloat(),
                        mutableListOf(
                            DataBean(
                                (yMin + yDiff),
                                yMin,
                                mDefaultColor,
                                0f,
                                barRadius,
                                0f,
                                dataItem.startDate,
                                dataItem.endDate
                            )
                        ),
                        0f,
                        false
                    )
                    durationData.add(barItem)
                }
                when (mDataType) {
                    DISTANCE -> {
                        if (dataItem.distance > 0) {
                            // Distance is divided by 1000 before plotting, which gives km if the
                            // source is in metres. Values within 2 * yHeightSpace of yMin are
                            // replaced by 2 * yHeightSpace itself, not by yMin plus that amount.
                            var distance = dataItem.distance / 1000f
                            if ((distance - yMin) < yHeightSpace * 2) {
                                distance = yHeightSpace * 2
                            }
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max(distance, yMin),
                                        yMin, getDistanceBarColor(),
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                dataItem.distance.toFloat()
                            )
                            detailData.add(barItem)
                        }
                    }
                    ACTIVE_CALORIE -> {
                        if (dataItem.calorie > 0) {
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max((yMin + yDiff), dataItem.calorie.toFloat()),
                                        yMin,
                                        getCalorieBarColor(),
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                dataItem.calorie.toFloat()
                            )
                            detailData.add(barItem)
                        } else {
                            val barItem = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        (yMin + yDiff),
                                        yMin,
                                        mDefaultColor,
                                        0f,
                                        barRadius,
                                        0f,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                0f,
                                false
                            )
                            detailData.add(barItem)
                        }
                    }
                    HEART_RATE -> {
                        // A slot is drawn when either heart-rate bound is positive. A zero bound
                        // is lifted to yMin.
                        if (dataItem.maxHeartRate > 0 || dataItem.minHeartRate > 0) {
                            var heartRateMax = max(dataItem.maxHeartRate.toFloat(), yMin.toFloat())
                            var heartRateMin = max(dataItem.minHeartRate.toFloat(), yMin)
                            val diff = heartRateMax - heartRateMin
                            // When max and min are too close, the range is widened evenly around
                            // its centre to 2 * yHeightSpace. If it then crosses an axis end, it
                            // is shifted back inside. Only one end is corrected.
                            if (diff < yHeightSpace * 2) {
                                val spreadDiff = (yHeightSpace * 2 - diff) / 2
                                heartRateMax += spreadDiff
                                heartRateMin -= spreadDiff
                                if (heartRateMin < yMin) {
                                    heartRateMax += yMin - heartRateMin
                                    heartRateMin = yMin.toFloat()
                                } else if (heartRateMax > yMax) {
                                    heartRateMin -= heartRateMax - yMax
                                    heartRateMax = yMax
                                }
                            }
                            // This is the average heart rate shown for the bar. It assumes
                            // heartRateCount is non-zero whenever a bound is positive.
                            val value = dataItem.heartRate.toFloat() / dataItem.heartRateCount
                            val item = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        heartRateMax,
                                        heartRateMin,
                                        getRateBarColor(),
                                        0f,
                                        barRadius,
                                        barRadius,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                value
                            )
                            detailData.add(item)
                        }
                    }
                    MAX_OXY -> {
                        if (dataItem.maxOxy > 0) {
                            // This is the average maxOxy. The bar is centred on it with a height
                            // of 2 * yHeightSpace and is shifted to stay within yMin..yMax.
                            val value = dataItem.maxOxy.toFloat() / dataItem.maxOxyCount
                            var oxyMax = value + yHeightSpace
                            var oxyMin = value - yHeightSpace
                            if (oxyMin < yMin) {
                                oxyMin = yMin
                                oxyMax = yMin + 2 * yHeightSpace
                            } else if (oxyMax > yMax) {
                                oxyMin = yMax - 2 * yHeightSpace
                                oxyMax = yMax
                            }
                            val item = RateMulColorBarData(
                                dataItem.index.toFloat(),
                                mutableListOf(
                                    DataBean(
                                        max(oxyMax, yMin),
                                        max(oxyMin, yMin),
                                        getMaxOxyBarColor(),
                                        0f,
                                        barRadius,
                                        barRadius,
                                        dataItem.startDate,
                                        dataItem.endDate
                                    )
                                ),
                                value
                            )
                            detailData.add(item)
                        }
                    }
                    PACE -> {
                        if (dataItem.paceCount > 0) {
                            // Pace is averaged over paceCount and scaled for miles in the same way
                            // as the axis ends.
                            val paceValue =
                                if (mIsKm) dataItem.pace.toFloat() / dataItem.paceCount
                                else dataItem.pace.toFloat() / dataItem.paceCount / 0.6213712f
                            if (paceValue > 0f) {
                                var paceMax = paceValue + yHeightSpace
                                var paceMin = paceValue - yHeightSpace
                                if (paceMin < yMin) {
                                    paceMin = yMin
                                    paceMax = yMin + 2 * yHeightSpace
                                } else if (paceMax > yMax) {
                                    paceMin = yMax - 2 * yHeightSpace
                                    paceMax = yMax
                                }
                                // Mirror the bar on the inverted pace axis
                                val realPaceMin = yMax - (paceMin - yMin)
                                val realPaceMax = yMax - (paceMax - yMin)
                                paceMin = max(realPaceMin, yMin)
                                paceMax = max(realPaceMax, yMin)

                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            paceMin,
                                            paceMax,
                                            getPaceBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    paceValue
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    SPORT_STRENGTH -> {
                        if (dataItem.strengthCount > 0) {
                            // Strength is divided before conversion to Float. If the fields are
                            // integers, the average is truncated. For example, 7 / 2 gives 3.
                            val value = (dataItem.strength / dataItem.strengthCount).toFloat()
                            if (value > 0f) {
                                var strengthMax = value + yHeightSpace
                                var strengthMin = value - yHeightSpace
                                if (strengthMin < yMin) {
                                    strengthMin = yMin
                                    strengthMax = yMin + 2 * yHeightSpace
                                } else if (strengthMax > yMax) {
                                    strengthMin = yMax - 2 * yHeightSpace
                                    strengthMax = yMax
                                }
                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            max(strengthMax, yMin),
                                            max(strengthMin, yMin),
                                            getSportStrengthBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    value
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    EFFECT -> {
                        // Only scores of at least 1 are considered. The bar is drawn only when the
                        // average is strictly above 1.
                        if (dataItem.effectScore >= 1) {
                            val value = dataItem.effectScore / dataItem.effectScoreCount
                            var effectMax = value + yHeightSpace
                            var effectMin = value - yHeightSpace
                            if (effectMin < yMin) {
                                effectMin = yMin
                                effectMax = yMin + 2 * yHeightSpace
                            } else if (effectMax > yMax) {
                                effectMin = yMax - 2 * yHeightSpace
                                effectMax = yMax
                            }
                            if (value > 1) {
                                val item = RateMulColorBarData(
                                    dataItem.index.toFloat(),
                                    mutableListOf(
                                        DataBean(
                                            effectMax,
                                            effectMin,
                                            getSportEffectBarColor(),
                                            0f,
                                            barRadius,
                                            barRadius,
                                            dataItem.startDate,
                                            dataItem.endDate
                                        )
                                    ),
                                    value
                                )
                                detailData.add(item)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            withContext(Dispatchers.Main) {
                NonSportDurationChartRefreshTask(this@SportListPresenter, chartList)()
            }
        }
    }

    /**
     * This returns the index of the last X slot. Date type 2 is week (7), 3 is month (days in the
     * current month), and anything else is day (24 / numStep).
     */
    fun getXMaxValue(): Int {
        val count = when (mDateType) {
            TYPE_WEEK -> mWeekCount
            3 -> mMonthCount
            else -> mDayCount
        }
        return count - 1
    }

    /**
     * 通过日期加载数据
     */
    @Synchronized
    private fun loadDataByDay(pageNum: Int, dateList: List<String>) {
        printAndSave("开始加载日数据 pageNum=" + pageNum + ",dateList=" + dateList + ",mShowEndDate=" + mShowEndDate, TAG)
        val calorieEntryList = ArrayList<ChartItemValue>()
        val groupList = ArrayList<SportListGroupAdapter.GroupData>()
        val sportChartMainInfo = ChartMainInfo()
        // first() and last() throw on an empty list, so callers must pass at least one date.
        sportChartMainInfo.startDate = dateList.first()
        sportChartMainInfo.endDate = dateList.last()
        for (position in dateList.indices) {
            // The totals are a shared field that is reset for every date, so each day's chart
            // point and day total cover only that day's records. The shared state is also why this
            // method is @Synchronized.
            mTotalData.clear()

            val curDate = dateList[position]
            // mPageNum records which page holds mShowEndDate. It only changes when that date
            // appears in this page's list.
            if (curDate == mShowEndDate) {
                mPageNum = pageNum
            }
            //初始化数据
            val groupValueValueList = generateDefaultGroupValueList()
            val childValueList = ArrayList<SportListGroupAdapter.ChildData>()

            // position 这里使用索引来表示左侧的日期
            val groupData = SportListGroupAdapter.GroupData(
                index = position/*用来针对数据排序的*/,
                startDate = curDate,
                endDate = curDate,
                date = curDate,
                count = 0,
                valueList = groupValueValueList,
                childList = childValueList
            )
            // 根据日期查询
            querySportRecord(
                startDate = "$curDate 00:00:00",
                endDate = "$curDate 23:59:59",
                actionCallback = { cursor ->
                    val sportType = cursor.getInt(0)
                    val sport_duration = cursor.getInt(1)
                    val calorie = cursor.getInt(2)
                    val distance = cursor.getInt(4)
                    val start_time = cursor.getString(5)
                    val sport_mode = cursor.getInt(6)
                    val min_hr = cursor.getInt(7)
                    val max_hr = cursor.getInt(8)
                    val avg_hr = cursor.getInt(9)
                    val avg_pace = cursor.getInt(10)
                    val model = cursor.getInt(20)
                    val remark = cursor.getString(11)
                    val plan_type = cursor.getInt(19)
                    val effect_score = cursor.getFloat(13)
                    val effect_valid = cursor.getInt(14)
                    val sportId = cursor.getLong(15)
                    val sportIntensity = cursor.getString(16)
                    val max_pace = cursor.getInt(17)
                    val min_pace = cursor.getInt(18)
                    val maxOxygenConsumption = cursor.getInt(12)

                    val max_pressure = cursor.getInt(21)

                    var strength = 0f
                    if (!sportIntensity.isNullOrEmpty()) {
                        // A non-numeric intensity string leaves strength at 0. The record is still
                        // shown and counted.
                        try {
                            strength = sportIntensity.toFloat()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    if (!start_time.isNullOrEmpty()) {
                        try {
                            // A start_time that fails to parse lands in the catch below, and the
                            // record is dropped. Rows with a null or empty start_time are never
                            // added at all.
                            mCalendarHelper.time = (mSourceDateFormat.parse(start_time)!!)
                            if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp) {
                                // Returning from the lambda skips only this row; the query goes on
                                // with the next one. Records that start after
                                // mSportRecordMaxTimeStamp are left out of the group, the count
                                // and all totals.
                                return@querySportRecord/*continue*/
                            }
                            val sportTypeName = if (plan_type != 0)
                                MotionTypeManager.getPlanTypeName(plan_type)
                            else
                                MotionTypeManager.getMotionTypeName(sportType)
                            // Rows whose plan or motion type has no name are dropped entirely, so
                            // they never reach the count or the totals.
                            if (sportTypeName.isEmpty()) return@querySportRecord/*continue*/
                            val sportIcon = if (plan_type != 0)
                                MotionTypeManager.getPlanTypeIcon(plan_type)
                            else
                                MotionTypeManager.getSportTypeIcon(sportType, model)
                            // Only sport modes 2 and 4 mark the record as successful.
                            val isSuccess = sport_mode == 2
                                    || sport_mode == 4
                            val childValueValueList = generateDefaultChildValueList()

                            val curShowTime = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                            val curSportDuration = getSportDurationShowText(sport_duration)
                            // When not in km mode, avg_pace is divided by 0.6213712 and rounded
                            // before formatting. For example, 300 becomes 483.
                            val curSportPace = DateUtil.computeTimeMS(
                                if (mIsKm) avg_pace else
                                    (avg_pace / 0.6213712f).roundToInt()
                            )
                            val showPaceUnitText = mDistanceUnit

                            val defaultShowChildIndex = getDefaultShowChildIndex(
                                sportType, distance, calorie
                            )
                            val childData = SportListGroupAdapter.ChildData(
                                sportType = sportType,
                                date = curDate,
                                sportId = sportId,
                                iconId = sportIcon,
                                iconUrl = remark,
                                startByDevice = isSuccess,
                                valueList = childValueValueList,
                                endTime = curShowTime,
                                sportName = sportTypeName,
                                duration = curSportDuration,
                                pace = curSportPace,
                                paceUnit = showPaceUnitText,
                                totalSecond = sport_duration,
                                defaultShowIndex = defaultShowChildIndex,
                                pollDistance = max_pressure,
                                totalDistance = distance,
                                actType = plan_type
                            )

                            // The group count includes every kept record, whether or not its type
                            // supports any metric.
                            groupData.count++
                            if (supportCalorie(sportType)) {
                                enableSupportCalorie(childData)
                                enableSupportCalorie(groupData)
                                mTotalData.totalCalorie += calorie
                                mTotalData.totalCalorieCount++
                            }
                            // The calorie value is filled in even when the type does not support
                            // calories. The support flag set above decides whether it is used.
                            // Non-positive calories show as "0".
                            childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)].also {
                                it.unit = mCalUnit
                                if (calorie <= 0) {
                                    it.value = "0"
                                } else {
                                    // Unit setting 2 converts with kCalTolCal and 3 with kCalToKj.
                                    // Any other setting shows the raw value.
                                    val calUnitInt = mUnitSetting.getCalorieUnit()
                                    it.value = when (calUnitInt) {
                                        2 -> {
                                            UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                                        }
                                        3 -> {
                                            UnitUtil.kCalToKj(calorie).roundToInt().toString()
                                        }
                                        else -> {
                                            "$calorie"
                                        }
                                    }
                                }
                            }

                            if (supportHeartRate(sportType)) {
                                enableSupportHeartRate(childData)
                                enableSupportHeartRate(groupData)
                                mTotalData.totalHeartRate += avg_hr
                                mTotalData.totalHeartRateCount++
                                mTotalData.maxHeartRate = max(mTotalData.maxHeartRate, max_hr)
                                // A min_hr of 0 means no value. It never replaces an existing
                                // minimum, and a stored 0 is taken over by the first positive
                                // value.
                                if (min_hr > 0) {
                                    if (mTotalData.minHeartRate == 0) {
                                        mTotalData.minHeartRate = min_hr
                                    } else {
                                        mTotalData.minHeartRate =
                                            min(min_hr, mTotalData.minHeartRate)
                                    }
                                }
                            }
                            childData.valueList[getChildIndex(SportDataType.HEART_RATE)].also {
                                it.unit = mRateUnit
                                it.value = avg_hr.toString()
                            }

                            if (supportMaxOxy(sportType)) {
                                enableSupportMaxOxy(childData)
                                enableSupportMaxOxy(groupData)
                                mTotalData.totalMaxOxy += maxOxygenConsumption
                                mTotalData.totalMaxOxyCount++
                            }

                            childData.valueList[getChildIndex(SportDataType.MAX_OXY)].also {
                                it.unit = mMaxOxyUnit
                                it.value = maxOxygenConsumption.toString()
                            }

                            // An effect score counts toward the totals only when it is flagged
                            // valid and lies between 1 and 5 inclusive.
                            if (effect_valid != 0 && (1f <= effect_score && effect_score <= 5f)) {
                                enableSupportEffect(childData)
                                enableSupportEffect(groupData)
                                mTotalData.totalEffect += effect_score
                                mTotalData.totalEffectCount++
                            }
                            childData.valueList[getChildIndex(SportDataType.EFFECT)].also {
                                it.unit = ""
                                // Building the BigDecimal from the float's string form rounds the
                                // printed digits rather than the binary value. For example, 3.25
                                // gives "3.3", and 3.0 gives "3.0", which is then shown as "3".
                                val scale = BigDecimal(effect_score.toString()).setScale(
                                    1,
                                    RoundingMode.HALF_UP
                                ).toString()
                                if (scale.endsWith(".0")) {
                                    it.value = "${effect_score.roundToInt()}"
                                } else {
                                    it.value = scale
                                }
                            }


                            if (supportDistance(sportType)) {
                                enableSupportDistance(childData)
                                enableSupportDistance(groupData)
                                mTotalData.totalDistance += distance
                                mTotalData.totalDistanceCount++
                            }
                            childData.valueList[getChildIndex(SportDataType.DISTANCE)].also {
                                it.unit = mDistanceUnit
                                if (distance <= 0) {
                                    it.value = "0"
                                } else {
                                    // distance is divided by 1000 and then rounded to two places.
                                    // For example, 5230 gives "5.23", and 5000 gives "5.00", shown
                                    // as "5". In mile mode the km value goes through km2mile
                                    // first.
                                    val km = distance / 1000f
                                    val distanceShowText = if (mIsKm) "$km" else "${UnitUtil.km2mile(km)}"
                                    var scale = BigDecimal(distanceShowText).setScale(
                                        2,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                    scale = if (scale.endsWith(".00")) {
                                        scale.substring(0, scale.length - 3)
                                    } else {
                                        scale
                                    }
                                    it.value = scale
                                }
                            }

                            if (supportSportStrength(sportType)) {
                                enableSupportStrength(childData)
                                enableSupportStrength(groupData)
                                mTotalData.totalStrength += strength
                                mTotalData.totalStrengthCount++
                            }

                            childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)].also {
                                it.unit = mSportStrengthUnit
                                var scale =
                                    BigDecimal(strength.toString()).setScale(
                                        1,
                                        RoundingMode.HALF_UP
                                    ).toString()
                                // A trailing ".0" is cut, so 4.0 shows as "4" while 4.5 stays
                                // "4.5".
                                if (scale.endsWith(".0")) {
                                    scale = scale.substring(0, scale.length - 2)
                                }
                                it.value = scale
                            }
                            // Duration has no support check, so every kept record adds to the
                            // duration total and count.
                            enableSupportSportDuration(childData)
                            enableSupportSportDuration(groupData)
                            mTotalData.totalSportDuration += sport_duration
                            mTotalData.totalSportDurationCount++

                            if (supportPace(sportType)) {
                                enableSupportPace(childData)
                                enableSupportPace(groupData)
                                mTotalData.totalPace += avg_pace
                                mTotalData.totalPaceCount++
                                mTotalData.maxPace = max(mTotalData.maxPace, max_pace)
                                // While the stored minimum is 0 it takes min_pace as is, even when
                                // that is 0. After that only positive paces can lower it.
                                if (mTotalData.minPace == 0) {
                                    mTotalData.minPace = min_pace
                                } else if (min_pace > 0) {
                                    mTotalData.minPace =
                                        min(min_pace, mTotalData.minPace)
                                }
                            }
                            childData.valueList[getChildIndex(SportDataType.PACE)].also {
                                it.unit = childData.paceUnit
                                it.value = childData.pace
                            }

                            // The child is added only after every field is set. An exception above
                            // leaves the group count already increased but no child added.
                            groupData.childList.add(childData)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
            // The group is added even when no records were found, so every date in the list gets a
            // row with count 0.
            groupList.add(groupData)

            // 加载该天的所有数据之后就可以开始计算每天的总数据和图表数据
            val totalSportDuration = mTotalData.totalSportDuration
            val totalSportDurationCount = mTotalData.totalSportDurationCount
            val totalCalorie = mTotalData.totalCalorie
            val totalCalorieCount = mTotalData.totalCalorieCount
            val totalHeartRate = mTotalData.totalHeartRate
            val totalHeartRateCount = mTotalData.totalHeartRateCount
            val totalStrength = mTotalData.totalStrength
            val totalStrengthCount = mTotalData.totalStrengthCount
            val totalEffect = mTotalData.totalEffect
            val totalEffectCount = mTotalData.totalEffectCount
            val totalMaxOxy = mTotalData.totalMaxOxy
            val totalMaxOxyCount = mTotalData.totalMaxOxyCount
            val totalPace = mTotalData.totalPace
            val totalPaceCount = mTotalData.totalPaceCount
            val totalDistance = mTotalData.totalDistance
            val totalDistanceCount = mTotalData.totalDistanceCount

            // This is called once per date with its position. calorieEntryList and
            // sportChartMainInfo collect the results across the whole page.
            groupData.calculateChartData(curDate,
                curDate,
                position,
                totalSportDuration,
                totalSportDurationCount,
                totalCalorie,
                totalCalorieCount,
                totalHeartRate,
                totalHeartRateCount,
                mTotalData.maxHeartRate,
                mTotalData.minHeartRate,
                totalStrength,
                totalStrengthCount,
                totalEffect,
                totalEffectCount,
                totalMaxOxy,
                totalMaxOxyCount,
                totalPace,
                totalPaceCount,
                mTotalData.maxPace,
                mTotalData.minPace,
                totalDistance,
                totalDistanceCount,
                calorieEntryList,
                sportChartMainInfo
            )

            groupData.calculateDayTotalData(mTotalData.totalSportDuration,
                mTotalData.totalSportDurationCount,
                mTotalData.totalCalorie,
                mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate,
                mTotalData.totalHeartRateCount,
                mTotalData.totalStrength,
                mTotalData.totalStrengthCount,
                mTotalData.totalEffect,
                mTotalData.totalEffectCount,
                mTotalData.totalMaxOxy,
                mTotalData.totalMaxOxyCount,
                mTotalData.totalPace,
                mTotalData.totalPaceCount,
                mTotalData.totalDistance,
                mTotalData.totalDistanceCount
            )
        }

        // Chart data and groups are both stored by page number. Loading the same page again
        // overwrites the earlier entry.
        mSourceChartInfoMap[pageNum] = ChartInfo(sportChartMainInfo, calorieEntryList)
        // The list is sorted by position index, highest first. A single group needs no sort.
        if (groupList.size > 1) {
            groupList.sortWith(DayGroupIndexComparator<SportListGroupAdapter.GroupData>())
        }
        mSportGroupMap[pageNum] = groupList
    }

    /**
     * Synchronized because every call shares mTotalData, mCalendarHelper and the SimpleDateFormat
     * instances, and none of these may be used by two threads at once.
     */
    @Synchronized
    private fun loadDataByWeek(pageNum: Int, dateList: List<Pair<String, String>>) {
        printAndSave("开始加载周数据 pageNum=$pageNum dateList=$dateList",TAG)

        val chartMainInfo = ChartMainInfo()
        // dateList must be non-empty; first() and last() throw on an empty list.
        chartMainInfo.startDate = dateList.first().first
        chartMainInfo.endDate = dateList.last().second
        val listData = mutableListOf<ChartItemValue>()

        val groupDataList = mutableListOf<GroupData>()

        for ((index, item) in dateList.withIndex()) {
            // Records which page holds the week ending on mShowEndDate.
            if (item.second == mShowEndDate)
                mPageNum = pageNum

            // Parses only the week's first day; the week-of-year passed to getWeekDateDesc is
            // taken from that start date, not the end date.
            val date = mYMDDateFormat.parse(item.first)!!

            mCalendarHelper.time = date

            var weekDate = getWeekDateDesc(item.first, item.second, mCalendarHelper.get(Calendar.WEEK_OF_YEAR))

            var groupValueList: MutableList<GroupValue> = generateDefaultGroupValueList()
            var childDataList = mutableListOf<ChildData>()
            val groupData = GroupData(index, weekDate, item.first, item.second, 0, "",
                "", groupValueList, 0, childDataList, GroupData.CHILD_LIST_SHOW)

            // The running totals are shared across weeks, so they are reset here; each week's sums
            // and counts then cover only that week's records.
            mTotalData.clear()

            querySportRecord("${item.first} 00:00:00", "${item.second} 23:59:59") {
                val sportType = it.getInt(0)
                val duration = it.getInt(1)
                val allCalorie = it.getInt(2)
                val distance = it.getInt(4)
                val startTime = it.getString(5)
                val uploadStatus = it.getInt(6)
                val minHeart = it.getInt(7)
                val maxHeart = it.getInt(8)
                val averageHeart = it.getInt(9)
                val pace = it.getInt(10)
                val sportName = it.getString(11)

                val allMaxOxygenContent = it.getInt(12)
                val allTrainingEffect = it.getFloat(13)
                val hasLoad = it.getInt(14) != 0
                val recordId = it.getLong(15)
                val allSportIntensity = it.getString(16)
                val allMaxSpeed = it.getInt(17)
                val allMinSpeed = it.getInt(18)
                val planType = it.getInt(19)
                val sportSubType = it.getInt(20)
                val processSource = it.getInt(21)

                var allSportStrength = 0f
                // The intensity column is stored as a string; a null or non-numeric value leaves
                // the strength at 0 instead of aborting the record.
                try {
                    allSportStrength = allSportIntensity.toFloat()
                } catch (e: Exception) {
                }

                if (!startTime.isNullOrEmpty()) {
                    try {
                        val endDate = mSourceDateFormat.parse(startTime)!!
                        mCalendarHelper.time = endDate
                        // Records stamped later than mSportRecordMaxTimeStamp are dropped before
                        // they are counted, so they affect neither the group count nor any total.
                        if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp)
                            // Returning from the lambda skips this record only; the query goes on
                            // with the next row.
                            return@querySportRecord

                        val sportTypeName =
                            if (planType != 0) {
                                MotionTypeManager.getPlanTypeName(planType)
                            } else {
                                MotionTypeManager.getMotionTypeName(sportType)
                            }
                        //未知运动类型跳过，不在运动列表上展示
                        if(sportTypeName.isEmpty()) {
                            return@querySportRecord
                        }
                        var recordDate = mYMDDateFormat.format(mCalendarHelper.time)

                        val sportTypeIcon =
                            if (planType != 0) {
                                MotionTypeManager.getPlanTypeIcon(planType)
                            } else {
                                MotionTypeManager.getSportTypeIcon(sportType, sportSubType)
                            }
                        val hasIAp =
                            uploadStatus == 2 || uploadStatus == 4
                        val childValueList = generateDefaultChildValueList()
                        val runTimeDate = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                        val durationText = getSportDurationShowText(duration)
                        val paceText =
                            DateUtil.computeTimeMS(if (mIsKm) pace else (pace / KM_TO_MILE_FACTOR).roundToInt())

                        val childData = ChildData(sportType, recordDate, recordId, sportTypeIcon, sportName, hasIAp,
                            childValueList,
                            0,
                            runTimeDate, sportTypeName, durationText, paceText,
                            mDistanceUnit,
                            ChildData.CHILD_VALUE_LIST_SHOW, duration,
                            getDefaultShowChildIndex(sportType, distance, allCalorie),
                            processSource, distance, planType
                        )

                        // Counted before the optional metrics are added, so a later exception in
                        // this block still leaves the week counted while the child is never added.
                        groupData.count++

                        if (supportCalorie(sportType)) {
                            enableSupportCalorie(childData)
                            enableSupportCalorie(groupData)

                            mTotalData.totalCalorie += allCalorie
                            mTotalData.totalCalorieCount++
                        }
                        childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)].let {
                            it.unit = mCalUnit
                            if (allCalorie > 0) {
                                // Calorie setting 2 converts via kCalTolCal and 3 via kCalToKj;
                                // any other setting shows the raw stored value.
                                when (mUnitSetting.calorieUnit) {
                                    2 ->
                                        it.value =
                                            UnitUtil.kCalTolCal(allCalorie).roundToInt()
                                                .toString()
                                    3 ->
                                        it.value =
                                            UnitUtil.kCalToKj(allCalorie).roundToInt().toString()
                                    else -> {
                                        it.value = allCalorie.toString()
                                    }
                                }
                            } else {
                                it.value = 0.toString()
                            }
                        }

                        if (supportHeartRate(sportType)) {
                            enableSupportHeartRate(childData)
                            enableSupportHeartRate(groupData)

                            mTotalData.totalHeartRate += averageHeart
                            mTotalData.totalHeartRateCount++
                            mTotalData.maxHeartRate = maxOf(mTotalData.maxHeartRate, maxHeart)
                            // A zero minimum means no reading, so it is ignored. The stored
                            // minimum also uses 0 to mean unset and is replaced by the first
                            // positive reading.
                            if(minHeart>0){
                                if(mTotalData.minHeartRate == 0){
                                    mTotalData.minHeartRate = minHeart
                                }else{
                                    mTotalData.minHeartRate = minOf(minHeart, mTotalData.minHeartRate)
                                }
                            }

                        }
                        childData.valueList[getChildIndex(SportDataType.HEART_RATE)].let {
                            it.unit = mRateUnit
                            it.value = averageHeart.toString()
                        }

                        if (supportMaxOxy(sportType)) {
                            enableSupportMaxOxy(childData)
                            enableSupportMaxOxy(groupData)

                            mTotalData.totalMaxOxy += allMaxOxygenContent
                            mTotalData.totalMaxOxyCount++
                        }
                        childData.valueList[getChildIndex(SportDataType.MAX_OXY)].let {
                            it.unit = mMaxOxyUnit
                            it.value = allMaxOxygenContent.toString()
                        }

                        // Training effect only counts toward the totals when the record has load
                        // and the value lies within 1.0 to 5.0 inclusive.
                        if (hasLoad &&
                            allTrainingEffect in 1.0f..5.0f
                        ) {
                            enableSupportEffect(childData)
                            enableSupportEffect(groupData)

                            mTotalData.totalEffect += allTrainingEffect
                            mTotalData.totalEffectCount++
                        }
                        childData.valueList[getChildIndex(SportDataType.EFFECT)].let {
                            it.unit = ""
                            // Building the decimal from the float's string form avoids binary
                            // float artefacts. For example, 3.0 is shown as "3" and 2.96 becomes
                            // "3.0", which is then shown as "3".
                            val bigVal = BigDecimal(allTrainingEffect.toString())
                                .setScale(1, RoundingMode.HALF_UP)
                            //整数时不显示小数位，否则保留一位小数
                            val valStr = bigVal.toString()
                            if (valStr.endsWith(".0")) {
                                it.value = allTrainingEffect.roundToInt().toString()
                            } else {
                                it.value = valStr
                            }
                        }

                        if (supportDistance(sportType)) {
                            enableSupportDistance(childData)
                            enableSupportDistance(groupData)

                            mTotalData.totalDistance += distance
                            mTotalData.totalDistanceCount++
                        }
                        childData.valueList[getChildIndex(SportDataType.DISTANCE)].let {
                            it.unit = mDistanceUnit
                            if (distance > 0) {
                                // Distance is stored in meters. For example, 5230 m is 5.23 km in
                                // metric, or km2mile(5.23) in imperial, rounded to 2 decimals;
                                // 5000 m becomes "5.00", which is trimmed to "5".
                                val distanceText =
                                    ((if (mIsKm)
                                        distance / METER_TO_KILOMETER else
                                        UnitUtil.km2mile(
                                            distance / METER_TO_KILOMETER
                                        )).toString())
                                val bigVal = BigDecimal(distanceText)
                                    .setScale(2, RoundingMode.HALF_UP)
                                var distanceWithUnit = bigVal.toString()
                                if (distanceWithUnit.endsWith(".00")) {
                                    distanceWithUnit = distanceWithUnit.substring(0, distanceWithUnit.length - 3)
                                }

                                it.value = distanceWithUnit
                            } else {
                                it.value = 0.toString()
                            }
                        }

                        if (supportSportStrength(sportType)) {
                            enableSupportStrength(childData)
                            enableSupportStrength(groupData)

                            mTotalData.totalStrength += allSportStrength
                            mTotalData.totalStrengthCount++
                        }
                        childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)].let {
                            it.unit = mSportStrengthUnit
                            val bigVal = BigDecimal(allSportStrength.toString())
                                .setScale(1, RoundingMode.HALF_UP)
                            var bigValStr = bigVal.toString()
                            // 12.0 is shown as "12", while 12.5 keeps its decimal.
                            if (bigValStr.endsWith(".0"))
                                bigValStr =
                                    bigValStr.substring(0, bigValStr.length - 2)

                            it.value = bigValStr
                        }

                        // Duration is enabled and summed for every sport type without any support
                        // check, so totalSportDurationCount equals groupData.count.
                        enableSupportSportDuration(childData)
                        enableSupportSportDuration(groupData)

                        mTotalData.totalSportDuration += duration
                        mTotalData.totalSportDurationCount++

                        if (supportPace(sportType)) {
                            enableSupportPace(childData)
                            enableSupportPace(groupData)

                            mTotalData.totalPace += pace
                            mTotalData.totalPaceCount++
                            mTotalData.maxPace = kotlin.math.max(mTotalData.maxPace, allMaxSpeed)
                            // minPace uses 0 to mean unset. The first supported record sets it
                            // even if its minimum speed is 0, so a later positive value then
                            // replaces it.
                            if(mTotalData.minPace == 0){
                                mTotalData.minPace = allMinSpeed
                            }else if(allMinSpeed>0){
                                mTotalData.minPace = minOf(allMinSpeed, mTotalData.minPace)
                            }

                        }
                        childData.valueList[getChildIndex(
                            SportDataType.PACE
                        )].let {
                            it.unit = childData.paceUnit
                            it.value = childData.pace
                        }

                        groupData.childList.add(childData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            groupDataList.add(groupData)

            // Day totals are computed only for weeks with records. Chart data is always computed,
            // so empty weeks still occupy their index in the chart.
            if (groupData.count > 0) {
                groupData.calculateDayTotalData(mTotalData.totalSportDuration,mTotalData.totalSportDurationCount,
                    mTotalData.totalCalorie,mTotalData.totalCalorieCount, mTotalData.totalHeartRate,
                    mTotalData.totalHeartRateCount, mTotalData.totalStrength,
                    mTotalData.totalStrengthCount, mTotalData.totalEffect,mTotalData.totalEffectCount,
                    mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount,mTotalData.totalPace,
                    mTotalData.totalPaceCount, mTotalData.totalDistance, mTotalData.totalDistanceCount
                )
            }

            groupData.calculateChartData(item.first, item.second, index,
                mTotalData.totalSportDuration,mTotalData.totalSportDurationCount,mTotalData.totalCalorie,mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate,mTotalData.totalHeartRateCount,mTotalData.maxHeartRate,mTotalData.minHeartRate,mTotalData.totalStrength,
                mTotalData.totalStrengthCount,mTotalData.totalEffect,mTotalData.totalEffectCount,mTotalData.totalMaxOxy,mTotalData.totalMaxOxyCount,
                mTotalData.totalPace,mTotalData.totalPaceCount,mTotalData.maxPace,mTotalData.minPace,mTotalData.totalDistance, mTotalData.totalDistanceCount,
                listData, chartMainInfo)
        }
        // The chart is keyed by pageNum. Reloading the same page overwrites both this map and the
        // group map.
        mSourceChartInfoMap[pageNum] = ChartInfo(chartMainInfo, listData)

        // Index is the position in dateList, so sorting it descending reverses the week order for
        // the list, while the chart keeps the ascending order.
        groupDataList.sortWith(WeekGroupIndexComparator<GroupData>())

        mSportGroupMap[pageNum] = groupDataList
    }

    /**
     * This is synchronized because mTotalData, mCalendarHelper and the SimpleDateFormat fields are
     * shared, mutable and not thread safe. Two months loading at once would mix their totals.
     */
    @Synchronized
    private fun loadDataByMonth(pageNum: Int, dateList: List<Pair<String, String>>) {
        printAndSave("开始加载月数据 pageNum=$pageNum,dateList=$dateList", TAG)
        val chartMainInfo = ChartMainInfo()
        // The chart spans from the first pair's start date to the last pair's end date. An empty
        // dateList throws here.
        chartMainInfo.startDate = dateList.first().first
        chartMainInfo.endDate = dateList.last().second
        val chartList = ArrayList<ChartItemValue>()
        val groupDataList = ArrayList<SportListGroupAdapter.GroupData>()
        for ((index, date) in dateList.withIndex()) {
            // mPageNum is set to this page whenever a day in it ends on mShowEndDate, so the view
            // can jump to the month that holds the target date.
            if (date.second == mShowEndDate) {
                mPageNum = pageNum
            }
            val groupData = SportListGroupAdapter.GroupData(index, getMonthDateDesc(date.first, date.second),date.first,date.second, 0, valueList = generateDefaultGroupValueList(), childList = ArrayList())
            // The running totals are reset for each day, so calculateDayTotalData and
            // calculateChartData only see that day's records. This has to happen before the query
            // fills them.
            mTotalData.clear()
            querySportRecord("${date.first} 00:00:00","${date.second} 23:59:59") { cursor ->
                val type = cursor.getInt(0)
                val duration = cursor.getInt(1)
                val calorie = cursor.getInt(2)
                val distance = cursor.getInt(4)
                val dateTime = cursor.getString(5)
                val recordType = cursor.getInt(6)
                val maxHeart = cursor.getInt(8)
                val minHeart = cursor.getInt(7)
                val averHeart = cursor.getInt(9)
                val averPace = cursor.getInt(10)
                val deviceName = cursor.getString(11)
                val maxOxyType = cursor.getInt(12)
                val prepareEffect = cursor.getFloat(13)
                val hasTrainingEffectData = cursor.getInt(14) != 0
                val id = cursor.getLong(15)
                val strength = cursor.getString(16)
                val maxPace = cursor.getInt(17)
                val minPace = cursor.getInt(18)
                val planId = cursor.getInt(19)
                val ride_type = cursor.getInt(20)
                val motionSecondStatusData = cursor.getInt(21)
                var strengthF = 0.0f
                // A strength text that cannot be parsed leaves strengthF at 0.0, so the record
                // still counts toward totalStrengthCount and pulls the average down.
                try {
                    strengthF = strength.toFloat()
                } catch (e: Exception) {
                }
                // A record with no time string cannot be dated or placed in a day, so it is
                // skipped before any parsing. Skipped rows never reach groupData.count.
                if (dateTime.isNullOrEmpty()) {
                    return@querySportRecord
                }
                try {
                    // The fixed format and the English locale keep parsing independent of the
                    // device locale. A string that fails to parse is caught below, and the record
                    // is skipped.
                    mCalendarHelper.time = mSourceDateFormat.parse(dateTime)!!
                    // Records newer than mSportRecordMaxTimeStamp are dropped. While it is still
                    // 0L, any record with a positive parsed time is skipped.
                    if (mCalendarHelper.timeInMillis > mSportRecordMaxTimeStamp) {
                        return@querySportRecord //超过该时间戳的数据需要忽略掉
                    }
                    // A plan record (planId not 0) takes its name and icon from the plan, and a
                    // free sport takes them from type. An empty name means the record is not
                    // recognized and is skipped, but only after the timestamp check.
                    val sportName = if (planId==0) {
                        MotionTypeManager.getMotionTypeName(type)
                    } else {
                        MotionTypeManager.getPlanTypeName(planId)
                    }
                    if (sportName.isEmpty()) {
                        return@querySportRecord //不识别的运动类型清掉
                    }
                    val sportDate = mYMDDateFormat.format(mCalendarHelper.time)

                    val sportResId = if (planId==0) {
                        MotionTypeManager.getSportTypeIcon(type,ride_type)
                    } else {
                        MotionTypeManager.getPlanTypeIcon(planId)
                    }
                    val isContinue = recordType == 2 || recordType == 4
                    val defaultChildValueList = generateDefaultChildValueList()
                    val childData = SportListGroupAdapter.ChildData(
                        type,
                        sportDate,
                        id,
                        sportResId,
                        deviceName,
                        isContinue,
                        valueList = defaultChildValueList, endTime = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time), sportName = sportName
                        , duration = getSportDurationShowText(duration), pace = DateUtil.computeTimeMS(if (mIsKm) averPace else (averPace / 0.6213712f).roundToInt()), paceUnit = mDistanceUnit
                        ,totalSecond = duration, defaultShowIndex = getDefaultShowChildIndex(type,distance,calorie), pollDistance=motionSecondStatusData,totalDistance=distance,actType = planId
                    )
                    // The count goes up before the optional metrics are filled. If a later step
                    // throws, the day still counts the record, but the child is never added to
                    // childList.
                    groupData.count += 1
                    if(supportCalorie(type)){
                        enableSupportCalorie(childData)
                        enableSupportCalorie(groupData)
                        mTotalData.totalCalorie += calorie
                        mTotalData.totalCalorieCount += 1
                    }
                    val cValue = childData.valueList[getChildIndex(SportDataType.ACTIVE_CALORIE)]
                    cValue.unit = mCalUnit
                    if (calorie > 0) {
                        // A calorie unit setting of 2 or 3 converts the kcal value and rounds it
                        // to a whole number. Any other setting shows the raw kcal value.
                        cValue.value = when (mUnitSetting.getCalorieUnit()) {
                            2 -> UnitUtil.kCalTolCal(calorie).roundToInt().toString()
                            3 -> UnitUtil.kCalToKj(calorie).roundToInt().toString()
                            else -> calorie.toString()
                        }
                    } else {
                        cValue.value = "0"
                    }

                    if(supportHeartRate(type)){
                        enableSupportHeartRate(childData)
                        enableSupportHeartRate(groupData)
                        mTotalData.totalHeartRate += averHeart
                        mTotalData.totalHeartRateCount += 1
                        mTotalData.maxHeartRate = maxOf(mTotalData.maxHeartRate,maxHeart)
                        if(minHeart>0){
                            // A minimum of 0 means no value has been seen yet, so the first
                            // positive minHeart replaces it. Zero readings are never allowed to
                            // become the minimum.
                            mTotalData.minHeartRate = if(mTotalData.minHeartRate==0) minHeart else minOf(minHeart,mTotalData.minHeartRate)
                        }
                    }
                    val hValue = childData.valueList[getChildIndex(SportDataType.HEART_RATE)]
                    hValue.unit = mRateUnit
                    hValue.value = averHeart.toString()

                    if(supportMaxOxy(type)){
                        enableSupportMaxOxy(childData)
                        enableSupportMaxOxy(groupData)
                        mTotalData.totalMaxOxy += maxOxyType
                        mTotalData.totalMaxOxyCount += 1
                    }
                    val maxOxyValue = childData.valueList[getChildIndex(SportDataType.MAX_OXY)]
                    maxOxyValue.unit = mMaxOxyUnit
                    maxOxyValue.value = maxOxyType.toString()

                    // The training effect only counts toward the totals when the record has effect
                    // data and the value lies in 1.0..5.0. The child value below is still filled
                    // from prepareEffect in every case.
                    if(hasTrainingEffectData && prepareEffect in 1.0f..5.0f){
                        enableSupportEffect(childData)
                        enableSupportEffect(groupData)
                        mTotalData.totalEffect += prepareEffect
                        mTotalData.totalEffectCount += 1
                    }
                    val eValue = childData.valueList[getChildIndex(SportDataType.EFFECT)]
                    eValue.unit = ""
                    // Rounding is half up to one place, and a whole number is shown without the
                    // decimal. For example, 3.0 shows as "3" and 3.46 shows as "3.5".
                    val bd2 = BigDecimal(prepareEffect.toString()).setScale(1, RoundingMode.HALF_UP)
                    eValue.value = bd2.toString().let {
                        if(it.endsWith(".0"))
                            "${prepareEffect.roundToInt()}"
                        else bd2.toString()
                    }

                    if(supportDistance(type)){
                        enableSupportDistance(childData)
                        enableSupportDistance(groupData)
                        mTotalData.totalDistance += distance
                        mTotalData.totalDistanceCount += 1
                    }
                    val dValue = childData.valueList[getChildIndex(SportDataType.DISTANCE)]
                    dValue.unit = mDistanceUnit
                    if (distance > 0) {
                        // The distance is stored in metres and converted to km or miles before
                        // display.
                        val distanceValue = if (mIsKm) {
                            (distance / 1000f).toString()
                        } else {
                            UnitUtil.km2mile(distance / 1000f).toString()
                        }
                        // Rounding is half up to two places, and ".00" is trimmed. For example,
                        // 5000 m in km shows as "5", and 1234 m shows as "1.23".
                        val bd = BigDecimal(distanceValue).setScale(2, RoundingMode.HALF_UP)
                        dValue.value = bd.toString().let {
                            if(it.endsWith(".00"))
                                it.substring(0, it.length - 3)
                            else bd.toString()
                        }
                    } else {
                        dValue.value = "0"
                    }

                    if(supportSportStrength(type)){
                        enableSupportStrength(childData)
                        enableSupportStrength(groupData)
                        mTotalData.totalStrength += strengthF
                        mTotalData.totalStrengthCount += 1
                    }
                    val sValue = childData.valueList[getChildIndex(SportDataType.SPORT_STRENGTH)]
                    sValue.unit = mSportStrengthUnit
                    // Same one-decimal rule as the effect value, so 7.0 shows as "7" and 7.25
                    // shows as "7.3".
                    val bd10 = BigDecimal(strengthF.toString()).setScale(1, RoundingMode.HALF_UP)
                    sValue.value = bd10.toString().let {
                        if(it.endsWith(".0")) it.substring(0,it.length-2) else it
                    }

                    // Duration is counted for every accepted record, with no support check, unlike
                    // the other metrics.
                    enableSupportSportDuration(childData)
                    enableSupportSportDuration(groupData)
                    mTotalData.totalSportDuration += duration
                    mTotalData.totalSportDurationCount += 1

                    if(supportPace(type)){
                        enableSupportPace(childData)
                        enableSupportPace(groupData)
                        mTotalData.totalPace += averPace
                        mTotalData.totalPaceCount += 1
                        mTotalData.maxPace = maxOf(mTotalData.maxPace,maxPace)
                        // This differs from the heart rate rule: the first record sets minPace
                        // even when its minPace is 0, and only later values need to be positive to
                        // lower it.
                        if(mTotalData.minPace==0){
                            mTotalData.minPace = minPace
                        }else if(minPace>0){
                            mTotalData.minPace = minOf(minPace,mTotalData.minPace)
                        }
                    }
                    val pValue = childData.valueList[getChildIndex(SportDataType.PACE)]
                    pValue.unit = childData.paceUnit
                    pValue.value = childData.pace

                    groupData.childList.add(childData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Day totals are only worked out for days that have at least one accepted record.
            // Empty days still get a group and a chart entry.
            if (groupData.count > 0) {
                groupData.calculateDayTotalData(mTotalData.totalSportDuration, mTotalData.totalSportDurationCount, mTotalData.totalCalorie, mTotalData.totalCalorieCount,
                    mTotalData.totalHeartRate, mTotalData.totalHeartRateCount, mTotalData.totalStrength, mTotalData.totalStrengthCount,
                    mTotalData.totalEffect, mTotalData.totalEffectCount, mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount,
                    mTotalData.totalPace, mTotalData.totalPaceCount, mTotalData.totalDistance, mTotalData.totalDistanceCount)
            }

            groupDataList.add(groupData)
            groupData.calculateChartData(date.first, date.second, index, mTotalData.totalSportDuration, mTotalData.totalSportDurationCount,
                mTotalData.totalCalorie, mTotalData.totalCalorieCount,
                mTotalData.totalHeartRate, mTotalData.totalHeartRateCount, mTotalData.maxHeartRate, mTotalData.minHeartRate,
                mTotalData.totalStrength, mTotalData.totalStrengthCount, mTotalData.totalEffect, mTotalData.totalEffectCount,
                mTotalData.totalMaxOxy, mTotalData.totalMaxOxyCount, mTotalData.totalPace, mTotalData.totalPaceCount, mTotalData.maxPace,
                mTotalData.minPace, mTotalData.totalDistance, mTotalData.totalDistanceCount, chartList, chartMainInfo)
        }
        // Results are stored per page and replace any earlier load of the same pageNum.
        mSourceChartInfoMap[pageNum] = ChartInfo(chartMainInfo, chartList)
        // Sorting by descending index puts the last pair of dateList first, so the most recent day
        // shows at the top when the pairs are given in ascending order.
        groupDataList.sortWith(MonthGroupIndexComparator<SportListGroupAdapter.GroupData>())
        mSportGroupMap[pageNum] = groupDataList
    }

    /**
     * 计算图表相关数据
     */
    private fun SportListGroupAdapter.GroupData.calculateChartData(
        startDate: String,
        endDate: String,
        index: Int,
        totalSportDuration: Int,
        totalSportDurationCount: Int,
        totalCalorie: Int,
        totalCalorieCount: Int,
        totalHeartRate: Int,
        totalHeartRateCount: Int,
        maxHeartRate: Int,
        minHeartRate: Int,
        totalStrength: Float,
        totalStrengthCount: Int,
        totalEffect: Float,
        totalEffectCount: Int,
        totalMaxOxy: Int,
        totalMaxOxyCount: Int,
        totalPace: Int,
        totalPaceCount: Int,
        maxPace: Int,
        minPace: Int,
        totalDistance: Int,
        totalDistanceCount: Int,
        chartValueList: MutableList<ChartItemValue>,
        maximInfo: ChartMainInfo
    ) {
        printAndSave("开始统计图表原始数据和需要显示的图表数据", TAG)
        val chartItemValue = ChartItemValue(
            startDate,
            endDate,
            index,
            totalCalorie,
            totalCalorieCount,
            totalHeartRate,
            maxHeartRate,
            minHeartRate,
            totalHeartRateCount,
            totalMaxOxy,
            totalMaxOxyCount,
            totalEffect,
            totalEffectCount,
            totalDistance,
            totalDistanceCount,
            totalStrength,
            totalStrengthCount,
            totalSportDuration,
            totalSportDurationCount,
            totalPace,
            totalPaceCount,
            maxPace,
            minPace
        )
        // Duration extremes are only tracked for buckets that contain at least one duration
        // sample. Calorie, heart rate and distance below are tracked for every bucket, including
        // empty ones.
        if (chartItemValue.durationCount > 0) {
            // A zero minimum means "not set yet", so the first bucket's value is taken even if it
            // is zero. After that, only positive durations can lower the minimum, so empty buckets
            // never pull it down to zero.
            if (maximInfo.minSecond == 0) {
                maximInfo.minSecond = chartItemValue.duration
            } else {
                if (chartItemValue.duration > 0) {
                    maximInfo.minSecond = min(maximInfo.minSecond, chartItemValue.duration)
                }
            }
            maximInfo.maxSecond = max(maximInfo.maxSecond, chartItemValue.duration)
        }
        if (maximInfo.minCalorie == 0) {
            maximInfo.minCalorie = chartItemValue.calorie
        } else {
            if (chartItemValue.calorie > 0) {
                maximInfo.minCalorie = min(maximInfo.minCalorie, chartItemValue.calorie)
            }
        }
        maximInfo.maxCalorie = max(maximInfo.maxCalorie, chartItemValue.calorie)
        if (maximInfo.minHeartRate == 0) {
            maximInfo.minHeartRate = chartItemValue.minHeartRate
        } else {
            if (chartItemValue.minHeartRate > 0) {
                maximInfo.minHeartRate = min(maximInfo.minHeartRate, chartItemValue.minHeartRate)
            }
        }
        maximInfo.maxHeartRate = max(maximInfo.maxHeartRate, chartItemValue.maxHeartRate)
        if (chartItemValue.strengthCount > 0) {
            // Strength, effect, max-oxygen and pace are charted as per-bucket averages, not sums.
            // For example, a strength total of 9.0 over 3 samples counts as 3.0 against the min
            // and max.
            val averageStrength = chartItemValue.strength / chartItemValue.strengthCount
            if (maximInfo.minStrength == 0f) {
                maximInfo.minStrength = averageStrength
            } else {
                if (averageStrength > 0) {
                    maximInfo.minStrength = min(averageStrength, maximInfo.minStrength)
                }
            }
            maximInfo.maxStrength = max(averageStrength, maximInfo.maxStrength)
        }
        if (chartItemValue.effectScoreCount > 0) {
            val averageEffect = chartItemValue.effectScore / chartItemValue.effectScoreCount
            if (maximInfo.minEffectScore == 0f) {
                maximInfo.minEffectScore = averageEffect
            } else {
                // This test uses the bucket total rather than the average. The two always have the
                // same sign because the count is positive here.
                if (chartItemValue.effectScore > 0) {
                    maximInfo.minEffectScore = min(averageEffect, maximInfo.minEffectScore)
                }
            }
            maximInfo.maxEffectScore = max(maximInfo.maxEffectScore, averageEffect)
        }
        if (chartItemValue.maxOxyCount > 0) {
            val averageMaxOxy =
                (chartItemValue.maxOxy.toFloat() / chartItemValue.maxOxyCount).roundToInt()
            if (maximInfo.minMaxOxy == 0) {
                maximInfo.minMaxOxy = averageMaxOxy
            } else {
                if (chartItemValue.maxOxy > 0) {
                    maximInfo.minMaxOxy = min(averageMaxOxy, maximInfo.minMaxOxy)
                }
            }
            maximInfo.maxMaxOxy = max(averageMaxOxy, maximInfo.maxMaxOxy)
        }
        if (chartItemValue.paceCount > 0) {
            // Pace is rounded to whole units before comparing. A zero average is skipped entirely,
            // so it never sets either the minimum or the maximum pace.
            val averagePace = (chartItemValue.pace.toFloat() / chartItemValue.paceCount).roundToInt()
            if (averagePace > 0) {
                if (maximInfo.minPace == 0) {
                    maximInfo.minPace = averagePace
                } else {
                    if (averagePace > 0) {
                        maximInfo.minPace = min(averagePace, maximInfo.minPace)
                    }
                }
                maximInfo.maxPace = max(maximInfo.maxPace, averagePace)
            }
        }
        // Totals add up across every bucket passed with the same maximInfo, so one maximInfo
        // instance must not be reused across separate charts.
        maximInfo.totalDistance += totalDistance
        maximInfo.totalSecond += totalSportDuration
        if (maximInfo.minDistance == 0) {
            maximInfo.minDistance = chartItemValue.distance
        } else {
            if (chartItemValue.distance > 0) {
                maximInfo.minDistance = min(chartItemValue.distance, maximInfo.minDistance)
            }
        }
        maximInfo.maxDistance = max(maximInfo.maxDistance, chartItemValue.distance)
        // Buckets are appended in call order, so the chart order follows the caller's iteration
        // order.
        chartValueList.add(chartItemValue)
    }

    /**
     * 计算日总计数据
     */
    private fun SportListGroupAdapter.GroupData.calculateDayTotalData(
        totalSportDuration: Int,
        totalSportDurationCount: Int,
        totalCalorie: Int,
        totalCalorieCount: Int,
        totalHeartRate: Int,
        totalHeartRateCount: Int,
        totalStrength: Float,
        totalStrengthCount: Int,
        totalEffect: Float,
        totalEffectCount: Int,
        totalMaxOxy: Int,
        totalMaxOxyCount: Int,
        totalPace: Int,
        totalPaceCount: Int,
        totalDistance: Int,
        totalDistanceCount: Int
    ) {
        printAndSave("开始统计运动列表所有的统计数据", TAG)
        // Duration maps to -1. Every other data type maps to its slot in valueList.
        this.valueIndex =
            if (mDataType == SportDataType.SPORT_DURATION) -1 else getGroupIndex(mDataType)
        // With no duration samples, totalDuration and perDuration keep whatever values they held
        // before.
        if (totalSportDurationCount > 0) {
            this.totalDuration = getSportDurationShowText(totalSportDuration)
            this.perDuration =
                getSportDurationShowText((totalSportDuration.toFloat() / totalSportDurationCount).roundToInt())
        }
        // The duration slot is blanked because duration is shown through totalDuration and
        // perDuration instead.
        val durationValue = this.valueList[getGroupIndex(SportDataType.SPORT_DURATION)]
        durationValue.valuePre = ""
        durationValue.value = ""
        durationValue.valueUnit = ""
        durationValue.valueEnd = ""

        // Each average falls back to 0 when its count is zero, which avoids division by zero.
        val averageCalorie =
            if (totalCalorieCount > 0) totalCalorie.toFloat() / totalCalorieCount else 0f
        val calorieValue = this.valueList[getGroupIndex(SportDataType.ACTIVE_CALORIE)]
        calorieValue.valuePre = LanguageUtil.getLanguageText(R.string.key_302)
        calorieValue.valueUnit = mCalUnit
        // Unit setting 3 converts to kJ and 2 converts through kCalTolCal. Any other value shows
        // the stored calorie number as is. The total and the average are converted separately and
        // each is rounded.
        when (mUnitSetting.calorieUnit) {
            3 -> {
                calorieValue.value = UnitUtil.kCalToKj(totalCalorie).roundToInt().toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    UnitUtil.kCalToKj(averageCalorie).roundToInt()
                }${mCalUnit})"
            }

            2 -> {
                calorieValue.value = UnitUtil.kCalTolCal(totalCalorie).roundToInt().toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    UnitUtil.kCalTolCal(averageCalorie).roundToInt()
                }${mCalUnit})"
            }

            else -> {
                calorieValue.value = totalCalorie.toString()
                calorieValue.valueEnd = "(${LanguageUtil.getLanguageText(R.string.key_442)}${
                    averageCalorie.roundToInt()
                }${mCalUnit})"
            }
        }


        val averageHeartRate =
            if (totalHeartRateCount > 0) (totalHeartRate.toFloat() / totalHeartRateCount).roundToInt() else 0
        val heartRateValue = this.valueList[getGroupIndex(SportDataType.HEART_RATE)]
        heartRateValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_779)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        heartRateValue.value = averageHeartRate.toString()
        heartRateValue.valueUnit = mRateUnit

        val averageStrength =
            if (totalStrengthCount > 0) totalStrength / totalStrengthCount else 0f
        val strengthValue = this.valueList[getGroupIndex(SportDataType.SPORT_STRENGTH)]
        strengthValue.valuePre = LanguageUtil.getLanguageText(R.string.key_5030)
        strengthValue.value =
            BigDecimal(averageStrength.toString()).setScale(1, RoundingMode.HALF_UP).toString()
        strengthValue.valueUnit = mSportStrengthUnit

        val averageEffect =
            if (totalEffectCount > 0) totalEffect / totalEffectCount else 0f
        val effectValue = this.valueList[getGroupIndex(SportDataType.EFFECT)]
        effectValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_2169)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        // The float's decimal string is rounded HALF_UP to one place. For example, 3.25 becomes
        // "3.3", and 4.0 becomes "4.0" and is then trimmed to "4".
        var effectStr =
            BigDecimal(averageEffect.toString()).setScale(1, RoundingMode.HALF_UP).toString()
        if (effectStr.endsWith(".0")) {
            effectStr = effectStr.substring(0, effectStr.length - 2)
        }
        effectValue.value = effectStr

        val averageMaxOxy =
            if (totalMaxOxyCount > 0) (totalMaxOxy.toFloat() / totalMaxOxyCount).roundToInt() else 0
        val maxOxyValue = this.valueList[getGroupIndex(SportDataType.MAX_OXY)]
        maxOxyValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_2587)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        maxOxyValue.value = averageMaxOxy.toString()
        maxOxyValue.valueUnit = mMaxOxyUnit

        val averagePace =
            if (totalPaceCount > 0) totalPace.toFloat() / totalPaceCount else 0f
        val paceValue = this.valueList[getGroupIndex(SportDataType.PACE)]
        paceValue.valuePre = "${LanguageUtil.getLanguageText(R.string.key_440)} ${
            LanguageUtil.getLanguageText(R.string.key_442)
        }"
        var paceTime = "0"
        try {
            // In non-km mode the average pace is divided by 0.6213712 before formatting. If
            // formatting throws, the value shown stays "0".
            paceTime = DateUtil.computeTimeMS(
                if (mIsKm) averagePace.roundToInt() else (averagePace / 0.6213712f).roundToInt()
            )
        } catch (e: Exception) {
        }
        paceValue.value = paceTime
        paceValue.valueUnit = "/${mDistanceUnit}"

        // Distance is stored in metres. For example, 12345 becomes 12.345 km and displays as
        // "12.35" with HALF_UP. 5000 becomes "5.00", which is trimmed to "5". A value like "5.10"
        // keeps its trailing zero.
        val totalDistanceKm = totalDistance.toFloat() / 1000f
        val averageDistanceKm =
            if (totalDistanceCount > 0) totalDistanceKm / totalDistanceCount else 0f
        val distanceValue = this.valueList[getGroupIndex(SportDataType.DISTANCE)]
        distanceValue.valuePre = LanguageUtil.getLanguageText(R.string.key_295)
        // The km or mile choice is made on the km value and only then rounded. This means both the
        // total and the average are rounded after the unit conversion.
        var totalDistanceDisplay =
            BigDecimal(if (mIsKm) totalDistanceKm.toString() else UnitUtil.km2mile(
                totalDistanceKm
            ).toString()).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        if (totalDistanceDisplay.endsWith(".00")) {
            totalDistanceDisplay =
                totalDistanceDisplay.substring(0, totalDistanceDisplay.length - 3)
        }
        distanceValue.value = totalDistanceDisplay
        distanceValue.valueUnit = mDistanceUnit
        var averageDistanceDisplay =
            BigDecimal(if (mIsKm) averageDistanceKm.toString() else UnitUtil.km2mile(
                averageDistanceKm
            ).toString()).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        if (averageDistanceDisplay.endsWith(".00")) {
            averageDistanceDisplay =
                averageDistanceDisplay.substring(0, averageDistanceDisplay.length - 3)
        }
        distanceValue.valueEnd =
            "(${LanguageUtil.getLanguageText(R.string.key_442)}${averageDistanceDisplay}${mDistanceUnit})"
    }

    /**
     * 查询传入时间段内的运动
     */
    private fun querySportRecord(
        startDate: String,
        endDate: String,
        actionCallback: (cursor: Cursor) -> Unit
    ) {
        // The bounds cover both whole days. Comparing them against END_TIME as text only orders
        // correctly if END_TIME is stored in the same zero-padded "yyyy-MM-dd HH:mm:ss" form.
        val startTimeValue = "$startDate 00:00:00"
        val endTimeValue = "$endDate 23:59:59"

        // A sport type of 0 means all types. Any other value filters on TYPE. Rows come newest
        // first.
        val sql = if (mSportType == 0) {
            """
           select TYPE,TOTAL_SECONDS,NUM_CALORIES,NUM_STEPS,DISTANCE,END_TIME,SOURCE_TYPE,MIN_HR_VALUE,MAX_HR_VALUE,AVG_HR_VALUE,AVG_PACE,ICON,VO2MAX,TRAINING_EFFECT_SCORE,IS_SUPPORT_TRAINING_EFFECT,_id,EXERCISE_INTENSITY,
             MAX_PACE,MIN_PACE,ACT_TYPE,ICON_TYPE,POOL_DISTANCE from SPORT_HEALTH 
             where USER_ID=$mUserId and END_TIME>='$startTimeValue' and END_TIME<='$endTimeValue' order by END_TIME desc
        """
        } else {
            """
           select TYPE,TOTAL_SECONDS,NUM_CALORIES,NUM_STEPS,DISTANCE,END_TIME,SOURCE_TYPE,MIN_HR_VALUE,MAX_HR_VALUE,AVG_HR_VALUE,AVG_PACE,ICON,VO2MAX,TRAINING_EFFECT_SCORE,IS_SUPPORT_TRAINING_EFFECT,_id,EXERCISE_INTENSITY,
             MAX_PACE,MIN_PACE,ACT_TYPE,ICON_TYPE,POOL_DISTANCE from SPORT_HEALTH  
            where USER_ID=$mUserId and END_TIME>='$startTimeValue' and END_TIME<='$endTimeValue' and TYPE=$mSportType order by END_TIME desc
        """
        }
        // The user id, dates and type are placed directly into the SQL text, so startDate and
        // endDate must already be in date form.
        val cursor = GreenDaoUtil.execSql(sql, null)
        // Each row is handed to the callback in turn. An exception from one row is printed and
        // that row is skipped, so the remaining rows are still processed. The cursor is closed
        // after the loop.
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                try {
                    actionCallback(cursor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            cursor.close()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取周日期描述
     */
    private fun getWeekDateDesc(startDate: String, endDate: String, weekInYear: Int): String {
        // An empty start or end date yields an empty description.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return ""
        }
        // The dates are expected as year-month-day text. The first four characters are the year,
        // and substring(5) drops the year and its separator. When both dates share a year, the end
        // date is shortened to month-day and the week number from key_4462 is appended in
        // brackets.
        val startYear = startDate.substring(0, 4)
        val endYear = endDate.substring(0, 4)
        // Dates in different years keep the full end date, so the year change stays visible.
        return if (startYear == endYear) {
            val endMonthAndDay = endDate.substring(5)
            String.format(LanguageUtil.getLanguageText(R.string.key_4462), weekInYear)
                .let { "$startDate-$endMonthAndDay ($it)" }
        } else {
            String.format(LanguageUtil.getLanguageText(R.string.key_4462), weekInYear).let {
                "$startDate-$endDate ($it)"
            }
        }
    }

    /**
     * 获取月日期描述
     */
    private fun getMonthDateDesc(startDate: String, endDate: String): String {
        // This uses the same shortening rule as the week description, but adds no week label.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return ""
        }
        val startYear = startDate.substring(0, 4)
        val endYear = endDate.substring(0, 4)
        return if (startYear == endYear) {
            val endMonthAndDay = endDate.substring(5)
            "$startDate-${endMonthAndDay}"
        } else {
            "$startDate-${endDate}"
        }
    }

    /**
     * 获取运动列表最前面的时间
     */
    private fun getOldestDate(): String? {
        var oldestDate: String? = null
        // Ascending END_TIME with limit 1 picks this user's earliest record. If there are no rows,
        // null is returned.
        val sql = """
           select END_TIME from SPORT_HEALTH where USER_ID=${mUserId} order by END_TIME asc limit 1
        """
        val cursor = GreenDaoUtil.execSql(sql, null)
        if (cursor.moveToNext()) {
            val endTime = cursor.getString(0)
            // Only the leading date part of END_TIME is kept. If the text is shorter than 10
            // characters, substring throws and the whole string is returned instead.
            oldestDate = try {
                endTime.substring(0, 10)
            } catch (e: Exception) {
                endTime
            }
        }
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return oldestDate
    }

    /**
     * Date part (yyyy-MM-dd) of the newest sport record of the current user, or null if there is none.
     */
    private fun getNewestDate(): String? {
        // The database stores END_TIME as text that starts with yyyy-MM-dd, so ordering it
        // descending returns the newest record.
        val sql = "\n           select END_TIME from SPORT_HEALTH where USER_ID=$mUserId order by END_TIME desc limit 1\n        "
        var newestDate: String? = null
        val cursor: Cursor = GreenDaoUtil.execSql(sql, null)
        if (cursor.moveToNext()) {
            val endTime = cursor.getString(0)
            // Keeps only the date part. If the value is shorter than 10 characters or null, the
            // catch returns it unchanged, and that can be null.
            newestDate = try {
                endTime!!.substring(0, 10)
            } catch (e: Exception) {
                endTime
            }
        }
        // The cursor is closed even when no row was read. Any error during close is ignored.
        try {
            cursor.close()
        } catch (e: Exception) {
        }
        return newestDate
    }

    /**
     * Group and child lists are indexed by SportDataType ordinal. Reordering the enum changes
     * every index.
     */
    fun getGroupIndex(sportType: SportDataType): Int {
        return sportType.ordinal
    }

    fun getChildIndex(sportType: SportDataType): Int {
        return sportType.ordinal
    }

    private fun generateDefaultGroupValueList(): MutableList<SportListGroupAdapter.GroupValue> {
        val list = mutableListOf<SportListGroupAdapter.GroupValue>()
        for (i in 0 until SportDataType.values().size) {
            list.add(SportListGroupAdapter.GroupValue())
        }
        return list
    }

    private fun generateDefaultChildValueList(): List<SportListGroupAdapter.ChildValue> {
        val list = mutableListOf<SportListGroupAdapter.ChildValue>()
        for (i in 0 until SportDataType.values().size) {
            list.add(SportListGroupAdapter.ChildValue())
        }
        // The active calorie child shows "0" by default, while the other children keep the value
        // of a new ChildValue.
        list[getChildIndex(SportDataType.ACTIVE_CALORIE)].value = "0"
        return list
    }

    private fun getSportEndTime(hour: Int, minute: Int): String {
        return getTimeLabel(mTimeSet, mSystemIsHour24, mIsZh, hour, minute).first
    }

    /**
     * Example: 3725 seconds gives 01:02:05. The hours are not capped at 24.
     */
    private fun getSportDurationShowText(totalSecond: Int): String {
        val hour = totalSecond / 3600
        val rest = totalSecond % 3600
        val minute = rest / 60
        val second = rest % 60
        return "%02d:%02d:%02d".format(hour, minute, second)
    }

    // Support flag bits: 0x80 calorie, 0x40 heart rate, 0x20 max oxy, 0x10 effect,
    // 0x08 distance, 0x04 strength, 0x02 sport duration, 0x01 pace
    private fun dataSupportCalorie(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x80) > 0
    }

    private fun enableSupportCalorie(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x80
    }

    private fun dataSupportHeartRate(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x40) > 0
    }

    private fun enableSupportHeartRate(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x40
    }

    private fun dataSupportMaxOxy(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x20) > 0
    }

    private fun enableSupportMaxOxy(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x20
    }

    private fun dataSupportEffect(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 0x10) > 0
    }

    private fun enableSupportEffect(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 0x10
    }

    private fun dataSupportDistance(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 8) > 0
    }

    private fun enableSupportDistance(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 8
    }

    private fun dataSupportStrength(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 4) > 0
    }

    private fun enableSupportStrength(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 4
    }

    private fun dataSupportSportDuration(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 2) > 0
    }

    private fun enableSupportSportDuration(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 2
    }

    private fun dataSupportPace(childData: SportListGroupAdapter.ChildData): Boolean {
        return (childData.supportFlag and 0xff and 1) > 0
    }

    private fun enableSupportPace(childData: SportListGroupAdapter.ChildData) {
        childData.supportFlag = childData.supportFlag and 0xff or 1
    }

    private fun dataSupportCalorie(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x80) > 0
    }

    private fun enableSupportCalorie(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x80
    }

    private fun dataSupportHeartRate(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x40) > 0
    }

    private fun enableSupportHeartRate(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x40
    }

    private fun dataSupportMaxOxy(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x20) > 0
    }

    private fun enableSupportMaxOxy(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x20
    }

    private fun dataSupportEffect(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 0x10) > 0
    }

    private fun enableSupportEffect(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 0x10
    }

    private fun dataSupportDistance(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 8) > 0
    }

    private fun enableSupportDistance(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 8
    }

    private fun dataSupportStrength(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 4) > 0
    }

    private fun enableSupportStrength(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 4
    }

    private fun dataSupportSportDuration(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 2) > 0
    }

    private fun enableSupportSportDuration(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 2
    }

    private fun dataSupportPace(groupData: SportListGroupAdapter.GroupData): Boolean {
        return (groupData.supportFlag and 0xff and 1) > 0
    }

    private fun enableSupportPace(groupData: SportListGroupAdapter.GroupData) {
        groupData.supportFlag = groupData.supportFlag and 0xff or 1
    }

    /**
     * Copies the group header data with a shallow copy of its value list and an empty child list.
     */
    private fun cloneGroupData(groupData: SportListGroupAdapter.GroupData): SportListGroupAdapter.GroupData {
        val index = groupData.index
        val date = groupData.date
        // The new list holds the same value objects, so changing an element is seen through both
        // groups.
        val valueList = MutableList(groupData.valueList.size) { groupData.valueList[it] }
        val childDataList = mutableListOf<SportListGroupAdapter.ChildData>()
        val supportFlag = groupData.supportFlag
        val startDate = groupData.startDate
        val endDate = groupData.endDate
        // The 0 in this call and the empty child list mean that children have to be added to the
        // clone again.
        return SportListGroupAdapter.GroupData(index, date, startDate, endDate, 0,
                valueList = valueList, childList = childDataList, supportFlag = supportFlag)
    }

    fun getBarWidth(): Float {
        return ResourceUtil.getResources().getDimensionPixelSize(R.dimen.sw_dp_6).toFloat()
    }

    fun getBarRadius(): Float {
        return ResourceUtil.getResources().getDimensionPixelSize(R.dimen.sw_dp_4).toFloat()
    }

    fun getSportDurationDefaultBarColor(): Int {
        return Color.parseColor("#F1F2F6")
    }

    fun getSportDurationBarColor(): Int {
        return Color.parseColor("#2AC318")
    }

    private fun getCalorieBarColor(): Int {
        return Color.parseColor("#EF2C11")
    }

    private fun getRateBarColor(): Int {
        return Color.parseColor("#EE2A2A")
    }

    private fun getSportStrengthBarColor(): Int {
        return Color.parseColor("#2AC318")
    }

    private fun getSportEffectBarColor(): Int {
        return Color.parseColor("#0EC0D6")
    }

    private fun getMaxOxyBarColor(): Int {
        return Color.parseColor("#EB3562")
    }

    private fun getPaceBarColor(): Int {
        return Color.parseColor("#2A84D8")
    }

    private fun getDistanceBarColor(): Int {
        return Color.parseColor("#8E9AB9")
    }

    fun getDayCount(startTime: Long, endTime: Long): Int {
        printAndSave("startTime=$startTime,endTime=$endTime", TAG)
        val dayMillis = 86400000L
        // This counts calendar days on the UTC clock by integer division, not elapsed 24-hour
        // periods. For example, 23:00 on one UTC day and 01:00 on the next UTC day give 1.
        return (endTime / dayMillis - startTime / dayMillis).toInt()
    }

    /**
     * Date range of mDayCount days ending at [endDate].
     */
    fun getDayDateArea(endDate: String): Pair<String, String> {
        // Reuses the shared mCalendarHelper, so this is not safe to call while another date method
        // is using it. With mDayCount 7 and endDate 2020-03-10, the start moves back 6 days to
        // 2020-03-04, and both ends count toward the 7 days.
        mCalendarHelper.time = mYMDDateFormat.parse(endDate)!!
        mCalendarHelper.add(Calendar.DAY_OF_MONTH, -mDayCount + 1)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    /**
     * Date range of mWeekCount weeks, ending with the last day of the week containing [date].
     */
    fun getWeekDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        // firstDayOfWeek has to be set before DAY_OF_WEEK, so that setting DAY_OF_WEEK picks the
        // week start inside the same week as the parsed date.
        mCalendarHelper.firstDayOfWeek = mWeekStart
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        // The week's last day is its start plus 6, found before the calendar is moved back for the
        // start date.
        mCalendarHelper.add(Calendar.DAY_OF_MONTH, 6)
        val endDate = mYMDDateFormat.format(mCalendarHelper.time)
        // With mWeekCount 4 this moves back 3 weeks, and then snaps to the week start, so the
        // range covers whole weeks.
        mCalendarHelper.add(Calendar.WEEK_OF_MONTH, -mWeekCount + 1)
        mCalendarHelper.set(Calendar.DAY_OF_WEEK, mWeekStart)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    /**
     * Date range of mMonthCount months, ending with the last day of the month containing [date].
     */
    fun getMonthDateArea(date: String): Pair<String, String> {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        // Moves to the last day of the parsed month, for example 29 in February of a leap year.
        mCalendarHelper.set(Calendar.DAY_OF_MONTH, mCalendarHelper.getActualMaximum(Calendar.DAY_OF_MONTH))
        val endDate = mYMDDateFormat.format(mCalendarHelper.time)
        // The day is set to 1 before the months are moved back. Adding months to a day such as the
        // 31st could otherwise change the day.
        mCalendarHelper.set(Calendar.DAY_OF_MONTH, 1)
        mCalendarHelper.add(Calendar.MONTH, -mMonthCount + 1)
        val startDate = mYMDDateFormat.format(mCalendarHelper.time)
        return Pair(startDate, endDate)
    }

    fun getChartTipDate(startDate: String, endDate: String): String {
        // mDateType 2 means a week range, 3 means a month range, and any other value is treated as
        // a single day.
        return when (mDateType) {
            TYPE_WEEK -> getWeekChartTipDate(startDate, endDate)
            3 -> getMonthChartTipDate(startDate, endDate)
            else -> getDayChartTipDate(startDate)
        }
    }

    private fun getDayChartTipDate(date: String): String {
        mCalendarHelper.time = mYMDDateFormat.parse(date)!!
        return mRuntimeYMDDateFormat.format(mCalendarHelper.time)
    }

    private fun getWeekChartTipDate(startDate: String, endDate: String): String {
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.time = mYMDDateFormat.parse(startDate)!!
        endCalendar.time = mYMDDateFormat.parse(endDate)!!
        // The year is left out of the end date when both dates are in the same year
        return if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" +
                    mRuntimeMonthDayDateFormat.format(endCalendar.time)
        } else {
            mRuntimeYMDDateFormat.format(startCalendar.time) + "-" +
                    mRuntimeYMDDateFormat.format(endCalendar.time)
        }
    }

    private fun getMonthChartTipDate(startDate: String, endDate: String): String {
        val calendar = Calendar.getInstance()
        calendar.time = mYMDDateFormat.parse(startDate)!!
        val startText = mRuntimeYMDDateFormat.format(calendar.time)
        calendar.time = mYMDDateFormat.parse(endDate)!!
        return startText + "-" + mRuntimeMonthDayDateFormat.format(calendar.time)
    }

    private fun getChartYMax(maximInfo: ChartMainInfo): Float {
        val yMax = when (mDataType) {
            // Distance is divided by 1000 and rounded before the axis maximum is found. For
            // example, 12600 becomes 13, and the maximum is 20.
            SportDataType.DISTANCE -> getDistanceYMax((maximInfo.maxDistance / 1000f).roundToInt())
            SportDataType.ACTIVE_CALORIE -> getCalorieYMax(maximInfo.maxCalorie)
            SportDataType.PACE -> getPaceYMax(maximInfo.maxPace)
            SportDataType.HEART_RATE -> getHeartRateYMax(maximInfo.maxHeartRate)
            SportDataType.MAX_OXY -> getMaxOxyYMax(maximInfo.maxMaxOxy)
            SportDataType.EFFECT -> getEffectYMax(maximInfo.maxEffectScore)
            SportDataType.SPORT_STRENGTH -> getSportStrengthYMax(maximInfo.maxStrength)
            else -> getSportDurationYMax(maximInfo.maxSecond)
        }
        return yMax.toFloat()
    }

    private fun getYLabelList(maximInfo: ChartMainInfo): List<Int> {
        return when (mDataType) {
            SportDataType.DISTANCE -> getDistanceYValueList(getDistanceYMax((maximInfo.maxDistance / 1000f).roundToInt()))
            SportDataType.ACTIVE_CALORIE -> getCalorieYValueList(getCalorieYMax(maximInfo.maxCalorie))
            SportDataType.PACE -> getPaceYValueList(getPaceYMax(maximInfo.maxPace), getPaceYMin(maximInfo.minPace))
            SportDataType.HEART_RATE -> getHeartRateYValueList(getHeartRateYMax(maximInfo.maxHeartRate))
            SportDataType.MAX_OXY -> getMaxOxyYValueList(getMaxOxyYMax(maximInfo.maxMaxOxy))
            SportDataType.EFFECT -> getEffectYValueList(getEffectYMax(maximInfo.maxEffectScore))
            SportDataType.SPORT_STRENGTH -> getSportStrengthYValueList(getSportStrengthYMax(maximInfo.maxStrength))
            else -> getSportDurationYValueList(getSportDurationYMax((maximInfo.maxSecond / 60f).roundToInt()))
        }
    }

    // The Y axis maximums below round the value up to the next multiple of the step
    private fun getSportDurationYMax(maxDuration: Int): Int {
        if (maxDuration <= 0) {
            return 20
        }
        return maxDuration / 20 * 20 + if (maxDuration % 20 > 0) 20 else 0
    }

    private fun getCalorieYMax(maxCalorie: Int): Int {
        if (maxCalorie <= 0) {
            return 20
        }
        return maxCalorie / 20 * 20 + if (maxCalorie % 20 > 0) 20 else 0
    }

    private fun getHeartRateYMax(maxHeartRate: Int): Int {
        if (maxHeartRate <= 0) {
            return 20
        }
        return maxHeartRate / 20 * 20 + if (maxHeartRate % 20 > 0) 20 else 0
    }

    private fun getSportStrengthYMax(maxStrength: Float): Int {
        if (maxStrength <= 0f) {
            return 4
        }
        // Strength is rounded first and then moved up to a multiple of 4. For example, 5.4 becomes
        // 5, then 8. 3.6 becomes 4 and stays 4.
        val strength = maxStrength.roundToInt()
        return strength / 4 * 4 + if (strength % 4 > 0) 4 else 0
    }

    private fun getMaxOxyYMax(maxMaxOxy: Int): Int {
        if (maxMaxOxy <= 0) {
            return 20
        }
        return maxMaxOxy / 20 * 20 + if (maxMaxOxy % 20 > 0) 20 else 0
    }

    private fun getPaceYMax(maxPace: Int): Int {
        // There is no guard for zero or below, so 0 gives 0. For example, 320 gives 450.
        return maxPace / 150 * 150 + if (maxPace % 150 > 0) 150 else 0
    }

    private fun getPaceYMin(minPace: Int): Int {
        // Rounds down to a multiple of 30. For example, 95 gives 90.
        return minPace / 30 * 30
    }

    private fun getDistanceYMax(maxDistance: Int): Int {
        if (maxDistance <= 0) {
            return 20
        }
        return maxDistance / 20 * 20 + if (maxDistance % 20 > 0) 20 else 0
    }

    // Five evenly spaced labels from 0 to maxValue
    private fun getSportDurationYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getCalorieYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getHeartRateYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getSportStrengthYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        // A strength maximum of 4 gives step 1 and labels 0 to 4. For 12 the step is 3.
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    private fun getEffectYValueList(maxValue: Int): List<Int> {
        // Effect labels are the fixed range 1 to 5 whatever the maximum is.
        return mutableListOf(1, 2, 3, 4, 5)
    }

    private fun getMaxOxyYValueList(maxValue: Int): List<Int> {
        val list = mutableListOf<Int>()
        val step = maxValue / 4
        for (i in 0 until 5) {
            list.add(i * step)
        }
        return list
    }

    /**
     * 获取Y轴的配速值List
     */
    private fun getPaceYValueList(maxValue: Int, minValue: Int): List<Int> {
        val pace = mutableListOf<Int>()
        // Integer division spreads five tick values from max down to min. Example: max=600,
        // min=200 gives a step of 100 and the values 600,500,400,300,200; if the range is not a
        // multiple of 4, the top value falls below max.
        val paceInterval = (maxValue - minValue) / 4
        for (i in 4 downTo 0) {
            val value = i * paceInterval + minValue
            pace.add(value)
        }
        return pace
    }

    /**
     * 获取Y轴的距离List
     */
    private fun getDistanceYValueList(maxValue: Int): List<Int> {
        val pace = mutableListOf<Int>()
        // Five ticks start at 0 and rise in steps of max/4, so 1000 gives 0,250,500,750,1000; a
        // max under 4 makes every tick 0.
        val paceInterval = (maxValue / 4)
        for (i in 0 until 5) {
            val value = i * paceInterval
            pace.add(value)
        }
        return pace
    }

    /**
     * 获取X轴的日期List
     */
    private fun getXLabelList(startDate: String, endDate: String): List<String> {
        val labelList: MutableList<String>
        when (mDateType) {
            2 -> labelList = getWeekXLabelList(startDate, endDate, WeekXLabelCalendarNoOp).toMutableList()       //周
            3 -> labelList = getMonthXLabelList(startDate, endDate, MonthXLabelCalendarNoOp).toMutableList()     //月
            else -> labelList = getDayXLabelList(startDate, endDate, DayXLabelCalendarNoOp).toMutableList()      //天
        }
        return labelList
    }

    //获取天的X轴标签日期
    private fun getDayXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        //保存上一天的日期
        var lastDateYear = 0        //上一天的年
        var lastDateMonth = 0       //上一天的月
        var lastXLabelIndex = -1
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        mCalendarHelper.firstDayOfWeek = mWeekStart
        for (i in 0 until 30) {
            val xLabelValue: String
            if (i == 0) {   //第一天的日期
                lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                lastDateMonth = mCalendarHelper.get(Calendar.MONTH)
                xLabelValue = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                xLabel.add(xLabelValue)
            } else if (mCalendarHelper.get(Calendar.DAY_OF_WEEK) == mWeekStart) { //一周的第一天
                if (lastDateYear != mCalendarHelper.get(Calendar.YEAR)) {  //一周第一天是跨年, 显示每周第一天的年-月-日
                    xLabelValue = mRuntimeYMDDateFormat.format(mCalendarHelper.time)
                } else if (lastDateMonth != mCalendarHelper.get(Calendar.MONTH)) {    //不同月
                    xLabelValue = mRuntimeMonthDayDateFormat.format(mCalendarHelper.time)
                } else {      //同月
                    xLabelValue = mCalendarHelper.get(Calendar.DAY_OF_MONTH).toString()
                }

                xLabel.add(xLabelValue)
                lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                lastDateMonth = mCalendarHelper.get(Calendar.MONTH)
                lastXLabelIndex = i
            } else {//不是一周的第一天, 隐藏
                xLabel.add("")
            }
            // The callback receives a copy, so changes it makes do not move the shared calendar.
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            mCalendarHelper.add(Calendar.DATE, 1)
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            // The trailing space is added only to the last visible label; with no visible label
            // (index still -1) the list stays untouched.
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算天的时间区域
    private fun calculateDayDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startTime = calendar.timeInMillis
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endTime = calendar.timeInMillis

        return Pair(startTime, endTime)
    }

    //获取周的X轴标签日期
    private fun getWeekXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        var lastDateDay = 0        //上一天的日
        var lastDateYear = 0
        var lastXLabelIndex = -1
        val showCount = 26
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        lastDateDay = mCalendarHelper[Calendar.DAY_OF_MONTH]
        lastDateYear = mCalendarHelper[Calendar.YEAR]
        for (i in 0 until showCount) {
            // The calendar moves 6 days ahead to test the week's last day, then lands on the next
            // week's first day either by going back 6 and forward 7 or by going forward 1, so each
            // pass always advances exactly one week.
            mCalendarHelper.add(Calendar.DAY_OF_MONTH, 6)
            val thisDateDay: Int = mCalendarHelper[Calendar.DAY_OF_MONTH]
            // A week holds the 1st of a month when its last day's number drops below the previous
            // week's, or is exactly 7 (the week then runs from the 1st to the 7th); only those
            // weeks get a label.
            if (thisDateDay < lastDateDay || thisDateDay == 7) {  //这一周包含月的1号
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, -6)
                if (lastDateYear == mCalendarHelper[Calendar.YEAR]) {  //一周第一天是同年
                    xLabel.add(mRuntimeMonthDayDateFormat.format(mCalendarHelper.time))
                } else {
                    lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                    xLabel.add(mRuntimeYMDDateFormat.format(mCalendarHelper.time))
                }
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, 7)
                lastXLabelIndex = i
            } else { //不包含月的1号, 隐藏
                mCalendarHelper.add(Calendar.DAY_OF_MONTH, 1)
                xLabel.add("")
            }
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            lastDateDay = thisDateDay
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算周的时间区域
    private fun calculateWeekDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        val startDate: Long
        val endDate: Long
        when (index) {
            0 -> {    //第一周
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
                // The first week runs from the given day to the day before the same weekday one
                // week later, so the range covers seven days.
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar.add(Calendar.WEEK_OF_MONTH, 1)
                calendar.add(Calendar.DATE, -1)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
            }
            // Index 25 is the last of the 26 weeks built in getWeekXLabelList; start and end fall
            // on the same day, so the range is only that one day.
            25 -> {   //最后一周
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
            }
            else -> {
                calendar.firstDayOfWeek = mWeekStart  //这个可以设置一周的第一天是从周几开始
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                startDate = calendar.timeInMillis
                calendar.add(Calendar.DATE, 6)
                calendar[Calendar.HOUR_OF_DAY] = 23
                calendar[Calendar.MINUTE] = 59
                calendar[Calendar.SECOND] = 59
                endDate = calendar.timeInMillis
            }
        }
        return Pair(startDate, endDate)
    }

    //获取月的X轴的标签日期
    private fun getMonthXLabelList(startDate: String, endDate: String, loop: ((Int, Calendar) -> Unit)?): List<String> {
        val xLabel = mutableListOf<String>()
        var lastDateYear = 0      //记录当前月的年份
        var lastXLabelIndex = -1
        mCalendarHelper.time = mYMDDateFormat.parse(startDate)!!
        lastDateYear = mCalendarHelper[Calendar.YEAR]
        for (i in 0 until 24) {
            // Index 23 is the last of the 24 months, so with this step a label lands roughly every
            // six months; a month is written as its two-digit number alone while the year stays
            // the same, and as year plus month once the year changes.
            if (i == 0 || i == 5 || i == 11 || i == 17 || i == 23) {
                if (lastDateYear == mCalendarHelper[Calendar.YEAR]) {  //同年
                    xLabel.add(mRuntimeYearMonthDateFormat.format(mCalendarHelper.time).substring(5, 7))
                } else {        //不同年
                    lastDateYear = mCalendarHelper.get(Calendar.YEAR)
                    xLabel.add(mRuntimeYearMonthDateFormat.format(mCalendarHelper.time))
                }
                lastXLabelIndex = i
            } else {
                xLabel.add("")
            }
            loop?.invoke(i, mCalendarHelper.clone() as Calendar)
            mCalendarHelper.add(Calendar.MONTH, 1)
        }
        //给最后一个标签值后面加一个空格
        if (lastXLabelIndex != -1) {
            xLabel[lastXLabelIndex] = xLabel[lastXLabelIndex] + " "
        }
        return xLabel
    }

    //计算月的时间区域
    private fun calculateMonthDateAreaLoop(index: Int, calendar: Calendar): Pair<Long, Long> {
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val startTime = calendar.timeInMillis
        // getActualMaximum gives the true length of that month (28 to 31 days), so the end time is
        // the last second of the month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) //月的最后一天
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        val endTime = calendar.timeInMillis
        return Pair(startTime, endTime)
    }

    //查询Y轴要显示的值实体ChartItemValue
    fun getChartValue(pageNum: Int, chartIndex: Int): ChartItemValue? {
        // Returns null both when the page is not loaded and when no value has that index.
        if (mSourceChartInfoMap[pageNum] == null)
            return null
        else
            for (value in mSourceChartInfoMap[pageNum]!!.chartValueList) {
                if (value.index == chartIndex)
                    return value
            }
        return null
    }


    /*根据日、周、月类型获取当前选中的日期列表*/
    fun getSelectedDateList(): List<String> {
        val dateList = mutableListOf<String>()
        val length = mEndDate.length
        // If mEndDate is empty, an empty list is returned for every date type.
        if (length > 0)
            when (mDateType) {
                TYPE_WEEK -> {
                    //根据mEndDate当前选择的结束日期算出这一周每天的日期
                    mCalendarHelper.time = mYMDDateFormat.parse(mEndDate)!!
                    //set()前一定要setFirstDayOfWeek(firstDayOfWeek),否则获取到的周时间就是本地区域的周一
                    mCalendarHelper.firstDayOfWeek = mWeekStart
                    // DAY_OF_WEEK is set only after firstDayOfWeek, so it moves back to the start
                    // of the week that holds mEndDate; the seven dates that follow cover that
                    // week.
                    mCalendarHelper[Calendar.DAY_OF_WEEK] = mWeekStart
                    for (i in 0 until 7) {
                        dateList.add(mYMDDateFormat.format(mCalendarHelper.time))
                        mCalendarHelper.add(Calendar.DATE, 1)
                    }
                }
                3 -> {    //去掉结束日期的日,即当前显示的月份
                    // This removes the last three characters (for example "-dd") from the
                    // yyyy-MM-dd end date, which leaves the year and month.
                    val month = mEndDate.substring(0, mEndDate.length - 3)
                    dateList.add(month)
                }
                else -> {
                    dateList.add(mEndDate)
                }
            }
        return dateList
    }

    /*处理左边界的滑动,接近左边界时预加载左边的页*/
    fun swipeToLeft(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        printAndSave("用户滑动到了页左边界 pageNum=$pageNum,mEndPage=$mEndPage,mStartPage=$mStartPage,mMaxPageCount=$mMaxPageCount", TAG)
        // The number of pages loaded so far is mEndPage-mStartPage+1, for example -1-(-5)+1=5;
        // once that is above mMaxPageCount nothing more is loaded in either direction.
        val pageNumGap: Int = mEndPage - mStartPage + 1
        if (pageNumGap > mMaxPageCount) {
            printAndSave("已经没有更多的页数了", TAG)
            return
        }
        // Only negative page numbers can trigger this, so page 0 and above never load to the left.
        // Example: mStartPage=-10, pageNum=-8, mPreLoadPageCount=3 gives -8-(-10)=2, which is
        // within 3, so loading starts.
        if (pageNum < 0 && pageNum - mStartPage <= mPreLoadPageCount) {//是否接近左边界
            printAndSave("达到左边界的页面距离最左边的页数相差小于3页，开始预加载", TAG)
            loadLeftPage(lifecycleCoroutineScope)
        }
    }

    /*处理右边界的滑动,接近右边界时预加载右边的页*/
    fun swipeToRight(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        printAndSave("用户滑动到了页右边界 pageNum=$pageNum,mEndPage=$mEndPage,mStartPage=$mStartPage,mMaxPageCount=$mMaxPageCount", TAG)
        val pageNumGap: Int = mEndPage - mStartPage + 1
        if (pageNumGap > mMaxPageCount) {
            printAndSave("已经没有更多的页数了", TAG)
            return
        }
        // A right-side load is only attempted while the right edge is below page 0.
        if (mEndPage < 0) {
            val pageCountGap: Int = mEndPage - pageNum
            if (pageCountGap <= mPreLoadPageCount) {
                printAndSave("到达右边界的页面距离最右边的页数相差小于3页,开始预加载", TAG)
                loadRightPage(lifecycleCoroutineScope)
            }
        }
    }

    /*
    * 加载左边界左边的页数据
    */
    private fun loadLeftPage(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        // If the first load filled fewer pages than mInitLoadPageCount, there is no older data, so
        // no left-side load is attempted.
        if (mSourceChartInfoMap.size < mInitLoadPageCount) {
            printAndSave("数据量不足初始化条数，无需继续加载", TAG)
            return
        }
        if (mLoadingLeftPage) {
            printAndSave("正在加载左边界数据，请稍后", TAG)
            return
        }
        // This flag is set before the coroutine starts and cleared only at its end, so a second
        // swipe during a load returns early instead of loading the same pages twice.
        mLoadingLeftPage = true
        // The new block ends right before the current left edge. Example: mStartPage=-6,
        // mPreLoadPageCount=3 gives pages -9 to -7.
        val loadEndPageNum: Int = mStartPage - 1
        val loadStartPageNum: Int = loadEndPageNum - mPreLoadPageCount + 1
        // The work runs off the main thread, and mStartPage moves to the new edge only after the
        // pages are loaded and filtered; the range for the next swipe therefore stays the same
        // until that point.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            when (mDateType) {
                TYPE_DAY -> {
                    val dateListMap = getDayPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByDay(pageNum, dateList)
                    }
                }
                TYPE_WEEK -> {
                    val dateListMap = getWeekPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByWeek(pageNum, dateList)
                    }
                }
                else -> {
                    val dateListMap = getMonthPreLoadDateList(loadStartPageNum, loadEndPageNum)
                    for ((pageNum, dateList) in dateListMap) {
                        loadDataByMonth(pageNum, dateList)
                    }
                }
            }
            filterShowChartData(loadStartPageNum, loadEndPageNum)
            mStartPage = loadStartPageNum
            printAndSave("更新页面起始位置2 mStartPage=$mStartPage,mEndPage=$mEndPage", TAG)
            mLoadingLeftPage = false
        }
    }

    private fun loadRightPage(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        // Paging to the right only starts once the first batch of pages has loaded. With fewer
        // loaded pages than mInitLoadPageCount, there is nothing further to fetch.
        if (mSourceChartInfoMap.size < mInitLoadPageCount) {
            printAndSave("数据量不足初始化条数，无需继续加载", TAG)
            return
        }
        if (mLoadingRightPage) {
            printAndSave("正在在家右边界数据，请稍后", TAG)
            return
        }
        // This flag is set before launching and cleared at the end of the coroutine, so only one
        // right-side preload runs at a time. A call made while the flag is set returns without
        // queuing anything.
        mLoadingRightPage = true
        // The pages to fetch are the next mPreLoadPageCount pages after mEndPage, with both ends
        // included. With mEndPage 5 and a count of 3, pages 6..8 are fetched.
        val startPageNum = mEndPage + 1
        val endPageNum = startPageNum + mPreLoadPageCount - 1
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            when (mDateType) {
                TYPE_DAY -> {
                    getDayPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                loadDataByDay(pageNum, dateList)
                            }
                }
                TYPE_WEEK -> {
                    getWeekPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                dateList.forEach {
                                    // loadDataByWeek runs once for each entry of dateList, and
                                    // each run gets the whole list.
                                    loadDataByWeek(pageNum, dateList)
                                }
                            }
                }
                else -> {
                    getMonthPreLoadDateList(startPageNum, endPageNum)
                            .forEach { (pageNum, dateList) ->
                                loadDataByMonth(pageNum, dateList)
                            }
                }
            }
            // The chart data is built only after every page in the range has gone through its load
            // call. Pages with no entry in mSourceChartInfoMap are skipped when the data is built.
            filterShowChartData(startPageNum, endPageNum)
            // mStartPage moves to the start of the range just loaded. mEndPage is not changed
            // here.
            mStartPage = startPageNum
            mLoadingRightPage = false
            printAndSave("更新页面起始位置3 mStartPage=$mStartPage,mEndPage=$mEndPage", TAG)
        }
    }

    fun onPageShow(lifecycleCoroutineScope: LifecycleCoroutineScope, pageNum: Int) {
        refreshSportGroupData(lifecycleCoroutineScope, pageNum)
    }

    private suspend fun filterShowChartData(startPageNum: Int, endPageNum: Int) {
        if (mDataType == SportDataType.SPORT_DURATION) {
            filterSportDurationChartData(startPageNum, endPageNum)
        } else {
            filterNonSportDurationChartData(startPageNum, endPageNum)
        }
    }

    private suspend fun filterSportDurationChartData(startPageNum: Int, endPageNum: Int) {
        printAndSave("开始计算运动时长图表展示数据", TAG)
        val resultList = mutableListOf<ChartData>()
        val barColor = getSportDurationBarColor()
        val radius = getBarRadius()
        for (pageNum in startPageNum..endPageNum) {
            // A page that was not loaded produces no ChartData, so resultList can be shorter than
            // the page range.
            val chartInfo = mSourceChartInfoMap[pageNum] ?: continue
            val rate15MinEntryList = mutableListOf<RateMulColorBarData>()
            val yMaxMin = getYLabelList(chartInfo.maximInfo)
            val yMin = yMaxMin.first().toFloat()
            val yMax = yMaxMin.last().toFloat()
            // Empty slots get a placeholder bar whose height is a fixed fraction of the axis span.
            // Real bars use at least this height, so a very short duration stays visible.
            val yDiff = (yMax - yMin) * mDefaultHeightRadius
            chartInfo.chartValueList.indices.forEach { pos ->
                val item = chartInfo.chartValueList[pos]
                val barData = if (item.duration > 0) {
                    RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    max(yDiff, item.duration / 60f),
                                    0f,
                                    barColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            item.duration.toFloat()
                    )
                } else RateMulColorBarData(
                        item.index.toFloat(), mutableListOf(
                        DataBean(yDiff, 0f, mDefaultColor, 0f, radius, 0f, item.startDate, item.endDate)
                ),
                        0f,
                        false
                )
                rate15MinEntryList.add(barData)
            }
            // The sport duration chart has no main series: this list stays empty, and the duration
            // bars go into rate15MinEntryList.
            val barDataList = mutableListOf<RateMulColorBarData>()
            val xLabelList = getXLabelList(
                    chartInfo.maximInfo.startDate,
                    chartInfo.maximInfo.endDate
            )
            val yLabelList = convertYLabelList(yMaxMin, chartInfo.maximInfo)
            resultList.add(
                    ChartData(
                            pageNum,
                            barDataList,
                            rate15MinEntryList,
                            xLabelList,
                            yLabelList,
                            yMin,
                            yMax
                    )
            )
        }
        // The chart data is built on Dispatchers.Default and handed over on Main, because applying
        // it touches the view.
        withContext(Dispatchers.Main) {
            SportDurationChartAppendTask(endPageNum, this@SportListPresenter, resultList)()
        }
    }

    private suspend fun filterNonSportDurationChartData(startPageNum: Int, endPageNum: Int) {
        printAndSave("开始计算非运动时长图表展示数据 startPageNum=$startPageNum,endPageNum=$endPageNum", TAG)
        val resultList = mutableListOf<ChartData>()
        val defaultBarColor = getSportDurationDefaultBarColor()
        val radius = getBarRadius()
        for (pageNum in startPageNum..endPageNum) {
            val rate15MinEntryList = mutableListOf<RateMulColorBarData>()
            val barDataList = mutableListOf<RateMulColorBarData>()
            val chartInfo = mSourceChartInfoMap[pageNum] ?: continue
            val yMaxMin = getYLabelList(chartInfo.maximInfo)
            // For pace the label list is read in reverse, so yMin comes from the last entry and
            // yMax from the first. In miles both bounds are divided by TIMES_TO_KM, as is each pace
            // value further down, so the axis and the bars stay in one unit.
            val yMin = if (mDataType == SportDataType.PACE) {
                if (!mIsKm) yMaxMin.last().toFloat() / TIMES_TO_KM.toFloat() else yMaxMin.last().toFloat()
            } else {
                yMaxMin.first().toFloat()
            }
            val yMax = if (mDataType == SportDataType.PACE) {
                if (!mIsKm) yMaxMin.first().toFloat() / TIMES_TO_KM.toFloat() else yMaxMin.first().toFloat()
            } else {
                yMaxMin.last().toFloat()
            }
            val yDiff = abs(yMax - yMin) * mDefaultHeightRadius
            val xLabelList = getXLabelList(
                    chartInfo.maximInfo.startDate,
                    chartInfo.maximInfo.endDate
            )
            val yLabelList = convertYLabelList(yMaxMin, chartInfo.maximInfo)
            // ChartData is added before both lists are filled. It holds these same list objects,
            // so the bars appended further down in this loop end up in it.
            resultList.add(
                    ChartData(
                            pageNum,
                            barDataList,
                            rate15MinEntryList,
                            xLabelList,
                            yLabelList,
                            yMin,
                            yMax
                    )
            )
            // The duration bars in the background are scaled against the rounded duration axis
            // maximum, converted from minutes back to seconds. With maxSecond 1500, the axis gets
            // 25 minutes. A duration equal to maxDuration reaches yMax, and smaller durations fill
            // in proportionally from yMin.
            val maxDuration = (getSportDurationYMax((chartInfo.maximInfo.maxSecond / 60f).roundToInt()) * 60)

            chartInfo.chartValueList.indices.forEach { pos ->
                val item = chartInfo.chartValueList[pos]
                if (item.duration > 0) {
                    val rate15MinBarData = RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    max(item.duration.toFloat() / maxDuration * (yMax - yMin) + yMin, yMin),
                                    yMin,
                                    defaultBarColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            item.duration.toFloat()
                    )
                    rate15MinEntryList.add(rate15MinBarData)
                } else {
                    val item15Min = RateMulColorBarData(
                            item.index.toFloat(), mutableListOf(
                            DataBean(
                                    yMin + yDiff,
                                    yMin,
                                    mDefaultColor,
                                    0f,
                                    radius,
                                    0f,
                                    item.startDate,
                                    item.endDate
                            )
                    ),
                            0f,
                            false
                    )
                    rate15MinEntryList.add(item15Min)
                }
                // This is the smallest band drawn for a single value: a quarter of the axis split
                // into 15 steps. With yMin 0 and yMax 120 it is 2, so a point value becomes a band
                // at least 4 high, from current - 2 to current + 2.
                val yDiffSpace = (yMax - yMin) / 4 / 15
                when (mDataType) {
                    SportDataType.ACTIVE_CALORIE -> {
                        if (item.calorie > 0) {
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(yMin, item.calorie.toFloat()),
                                                yMin,
                                                getCalorieBarColor(),
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.calorie.toFloat()
                                )
                            barDataList.add(mainData)
                        } else {
                            //占位数据
                            val placeholderData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                yMin + yDiff,
                                                yMin,
                                                mDefaultColor,
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        0f,
                                        false
                                )
                            barDataList.add(placeholderData)
                        }
                    }
                    SportDataType.HEART_RATE -> {
                        var maxRate =
                            max(item.maxHeartRate.toFloat(), yMin)
                        var minRate =
                            max(item.minHeartRate.toFloat(), yMin)
                        //最大最小值过近时拉开到最小间距
                        val rateDiff = maxRate - minRate
                        // Values too close together are pushed apart to the minimum height around
                        // their midpoint. If the widened band crosses an axis edge, the whole band
                        // shifts back inside and keeps its height. The clamp of both rates to yMin
                        // above means a missing minimum still draws from the bottom of the axis.
                        if (rateDiff < yDiffSpace * 2) {
                            val diffCorrect = yDiffSpace * 2 - rateDiff
                            maxRate += diffCorrect / 2
                            minRate -= diffCorrect / 2
                            if (minRate < yMin) {
                                val offset =
                                    minRate - yMin
                                minRate -= offset
                                maxRate -= offset
                            } else if (maxRate > yMax) {
                                val offset =
                                    maxRate - yMax
                                maxRate -= offset
                                minRate -= offset
                            }
                        }
                        // The band is computed for every item, but it is only drawn when both
                        // heart rates are present. Items without heart rate add no bar, so
                        // barDataList can hold fewer entries than chartValueList.
                        if (item.maxHeartRate > 0 && item.minHeartRate > 0) {
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                maxRate,
                                                minRate,
                                                getRateBarColor(),
                                                0f,
                                                radius,
                                                radius,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.heartRate.toFloat() / item.heartRateCount
                                )
                            barDataList.add(mainData)
                        }
                    }
                    SportDataType.SPORT_STRENGTH -> {
                        if (item.strengthCount > 0) {
                            // Both values are divided before the conversion to Float, so the
                            // average follows the types of strength and strengthCount. If both are
                            // integers, the remainder is dropped.
                            val current = (item.strength / item.strengthCount).toFloat()
                            if (current > 0) {
                                var maxData = current + yDiffSpace
                                var minData = current - yDiffSpace
                                // When a band crosses an edge, it is pinned to that edge with a
                                // fixed height of 2 * yDiffSpace. MAX_OXY and PACE do this
                                // differently: they shift the band by the overflow, which keeps
                                // the same height.
                                if (minData < yMin) {
                                    minData = yMin
                                    maxData = yMin + yDiffSpace * 2
                                } else if (maxData > yMax) {
                                    maxData = yMax
                                    minData = yMax - yDiffSpace * 2
                                }
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    max(maxData, yMin),
                                                    max(minData, yMin),
                                                    getSportStrengthBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.MAX_OXY -> {
                        if (item.maxOxy > 0) {
                            // This divides by maxOxyCount without checking it. The check above is
                            // only on maxOxy.
                            val current = item.maxOxy.toFloat() / item.maxOxyCount
                            var maxData = current + yDiffSpace
                            var minData = current - yDiffSpace
                            if (minData < yMin) {
                                maxData += yMin - minData
                                minData = yMin
                            } else if (maxData > yMax) {
                                minData -= maxData - yMax
                                maxData = yMax
                            }
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(maxData, yMin),
                                                max(minData, yMin),
                                                getMaxOxyBarColor(),
                                                0f,
                                                radius,
                                                radius,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        current
                                )
                            barDataList.add(mainData)
                        }
                    }
                    SportDataType.EFFECT -> {
                        // An item with effectScore below 1 is skipped. After averaging, the bar is
                        // also drawn only when the average is above 1, so an average of exactly 1
                        // draws nothing.
                        if (item.effectScore >= 1) {
                            val current = item.effectScore / item.effectScoreCount
                            var maxData = current + yDiffSpace
                            var minData = current - yDiffSpace
                            if (minData < yMin) {
                                maxData += yMin - minData
                                minData = yMin
                            } else if (maxData > yMax) {
                                minData -= maxData - yMax
                                maxData = yMax
                            }
                            if (current > 1) {
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    maxData,
                                                    minData,
                                                    getSportEffectBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.PACE -> {
                        if (item.paceCount > 0) {
                            val current =
                                if (mIsKm) item.pace.toFloat() / item.paceCount else item.pace.toFloat() / item.paceCount / TIMES_TO_KM.toFloat()
                            if (current > 0) {
                                var maxData = current + yDiffSpace
                                var minData = current - yDiffSpace
                                if (minData < yMin) {
                                    maxData += yMin - minData
                                    minData = yMin
                                } else if (maxData > yMax) {
                                    minData -= maxData - yMax
                                    maxData = yMax
                                }
                                // Pace is plotted upside down, so a faster (smaller) pace draws
                                // higher: each end is mirrored around the axis with y' = yMax - (y
                                // - yMin). With yMin 0, yMax 100 and a band 20..30, the band is
                                // drawn at 70..80. After mirroring, minData is the upper edge,
                                // which is why it goes first in the DataBean below.
                                minData = max(yMax - (minData - yMin), yMin)
                                maxData = max(yMax - (maxData - yMin), yMin)
                                val mainData =
                                    RateMulColorBarData(
                                            item.index.toFloat(), mutableListOf(
                                            DataBean(
                                                    max(minData, yMin),
                                                    max(maxData, yMin),
                                                    getPaceBarColor(),
                                                    0f,
                                                    radius,
                                                    radius,
                                                    item.startDate,
                                                    item.endDate
                                            )
                                    ),
                                            current
                                    )
                                barDataList.add(mainData)
                            }
                        }
                    }
                    SportDataType.DISTANCE -> {
                        if (item.distance > 0) {
                            val current = item.distance / 1000f
                            // Short distances are raised to a minimum height so they stay visible.
                            // The value used is yDiffSpace * 2 itself and not yMin plus that
                            // amount, so it relies on max(data, yMin) below. The raw distance in
                            // meters is passed as the bar value, while the height is in
                            // kilometers.
                            val data = if (current - yMin < yDiffSpace * 2) {
                                yDiffSpace * 2
                            } else current
                            val mainData =
                                RateMulColorBarData(
                                        item.index.toFloat(), mutableListOf(
                                        DataBean(
                                                max(data, yMin),
                                                yMin,
                                                getDistanceBarColor(),
                                                0f,
                                                radius,
                                                0f,
                                                item.startDate,
                                                item.endDate
                                        )
                                ),
                                        item.distance.toFloat()
                                )
                            barDataList.add(mainData)
                        }
                    }
                    else -> {}
                }
            }
        }
        withContext(Dispatchers.Main) {
            NonSportDurationChartAppendTask(endPageNum, this@SportListPresenter, resultList)()
        }
    }

    override fun onTaskExecutedSuccess(taskInfo: NewTask.NewTaskInfo) = Unit

    override fun onTaskExecutedFailed(taskInfo: NewTask.NewTaskInfo, error: String?) = Unit

    /**
     * On success, the dates, the type lists and the shown data are reset so the next load starts
     * clean. mSportGroupMap is not cleared here. On failure, nothing is reset.
     */
    override fun onTaskComplete() {
        if (historyLoadSuccess()) {
            mOldestDate = ""
            mNewestDate = ""
            mShowEndDate = ""
            mStartDate = ""
            mEndDate = ""
            mTypeList.clear()
            mDataTypeList.clear()
            mShowSportListData.clear()
            mShowPageNumList.clear()
            view?.onHistoryLoadComplete()
        } else {
            view?.onHistoryLoadFailed()
        }
    }

    /**
     * 清空缓存数据后重新加载
     */
    fun reloadData(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        mOldestDate = ""
        mNewestDate = ""
        mShowEndDate = ""
        mStartDate = ""
        mEndDate = ""
        mTypeList.clear()
        mDataTypeList.clear()
        mShowSportListData.clear()
        mShowPageNumList.clear()
        refreshAllData(lifecycleCoroutineScope)
    }

    /**
     * Returns the live mutable list, so the caller and this presenter see the same entries.
     */
    override fun getFocusTaskList() = mFocusList

    fun onPageHide(pageNum: Int) {}

    /**
     * Synchronized so that overlapping coroutines launched from refreshSportGroupData(scope,
     * pageNum) cannot interleave edits to mShowPageNumList and mShowSportListData. The view is
     * only touched after switching to the main dispatcher.
     */
    @Synchronized
    private suspend fun refreshSportGroupData(pageNum: Int) {
        printAndSave("滚动完成后，开始切换运动列表展示数据类型 pageNum=$pageNum", TAG)
        if (!mShowPageNumList.contains(pageNum)) {
            mShowPageNumList.add(pageNum)
        }

        // Pages are kept newest-first so the flattened list shows higher page numbers above lower
        // ones. For example, pages added as 0, 2, 1 are rebuilt in the order 2, 1, 0.
        mShowPageNumList.sortWith(SportGroupIntDescendingComparator<Int>())
        // The shown map is rebuilt from scratch for every page in mShowPageNumList on each call. A
        // page whose source list is missing or empty gets no entry, but other pages still render.
        mShowSportListData.clear()
        val iterator = mShowPageNumList.size
        val list = mutableListOf<SportListGroupAdapter.GroupData>()
        for (index in 0 until iterator) {
            try {
                val showNum = mShowPageNumList[index]
                val oldList = mSportGroupMap[showNum]
                if (!oldList.isNullOrEmpty()) {
                    val groupList = mutableListOf<SportListGroupAdapter.GroupData>()
                    for (indexG in oldList.indices) {
                        val oldGroup = oldList[indexG]
                        when (mDataType) {
                            SportDataType.SPORT_DURATION -> {
                                if (dataSupportSportDuration(oldGroup)) {
                                    // The group is cloned, so the cached group in mSportGroupMap
                                    // keeps its full child list. The child objects themselves are
                                    // shared, so setting valueIndex on a child changes the cached
                                    // child too.
                                    val total = cloneGroupData(oldGroup)
                                    // A group index of -1 marks the duration view. The view call
                                    // below passes the same -1 for SPORT_DURATION.
                                    total.valueIndex = -1
                                    var totalDuration = 0
                                    // In duration mode the children take the DISTANCE child index,
                                    // matching the DISTANCE ordinal passed to the view below.
                                    val valueIndex = getChildIndex(SportDataType.DISTANCE)
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportSportDuration(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex = valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    // count only grows for accepted children, so this check also
                                    // prevents dividing by zero when nothing matched.
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        // The average is rounded to whole seconds before
                                        // formatting. For example, 3 children totalling 100 s give
                                        // 33.33, which becomes 33 s.
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.DISTANCE -> {
                                if (dataSupportDistance(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportDistance(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex = valueIndex
                                            // Every data type sums totalSecond, so the group
                                            // totals always describe duration, whichever metric is
                                            // selected.
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.ACTIVE_CALORIE -> {
                                if (dataSupportCalorie(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportCalorie(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.PACE -> {
                                if (dataSupportPace(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportPace(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.HEART_RATE -> {
                                if (dataSupportHeartRate(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportHeartRate(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.MAX_OXY -> {
                                if (dataSupportMaxOxy(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportMaxOxy(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.EFFECT -> {
                                if (dataSupportEffect(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportEffect(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.SPORT_STRENGTH -> {
                                if (dataSupportStrength(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportStrength(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                        }

                    }
                    mShowSportListData[showNum] = groupList
                    list.addAll(groupList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // View updates must run on the main thread. The calculation above runs on
        // Dispatchers.Default when started through the scope overload.
        withContext(Dispatchers.Main) {
            view?.refreshSportList(
                list,
                if (mDataType == SportDataType.SPORT_DURATION) -1 else getGroupIndex(mDataType),
                if (mDataType == SportDataType.SPORT_DURATION) SportDataType.DISTANCE.ordinal
                else getGroupIndex(mDataType)
            )
        }
    }

    private fun refreshSportGroupData(

        lifecycleCoroutineScope: LifecycleCoroutineScope,
        pageNum: Int
    ) {
        // Heavy filtering runs off the main thread, and it is tied to the given lifecycle scope,
        // so it is cancelled with that lifecycle.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            refreshSportGroupData(pageNum)
        }
    }

    /**
     * 历史数据加载成功
     */
    private fun historyLoadSuccess(): Boolean {
        // This queries with mUserId, which is fixed at 0 in this class.
        val taskList =
            GreenDaoUtil.getHistoryDataDownloadState(mUserId, SportHealth::class.java.simpleName)
        if (taskList.isNullOrEmpty()) {
            return false
        }
        taskList.forEach {
            if (it.downloadState != BaseDataDownloadTaskListener.STATE_SUCCESS) {
                return false
            }
        }

        return true
    }

    fun getSelectedAlpha(): Float {
        return 0.2f
    }

    /**
     * Every data type currently maps to the same translucent black, so the branches only matter if
     * a type is given its own color.
     */
    fun getSelectedColor(): Int {
        return when (mDataType) {
            SportDataType.DISTANCE -> Color.parseColor("#20000000")
            SportDataType.ACTIVE_CALORIE -> Color.parseColor("#20000000")
            SportDataType.PACE -> Color.parseColor("#20000000")
            SportDataType.HEART_RATE -> Color.parseColor("#20000000")
            SportDataType.MAX_OXY -> Color.parseColor("#20000000")
            SportDataType.EFFECT -> Color.parseColor("#20000000")
            SportDataType.SPORT_STRENGTH -> Color.parseColor("#20000000")
            else -> Color.parseColor("#20000000")
        }
    }

    /**
     * 获取默认展示折线图数据的type
     */
    fun getDefaultShowChildIndex(sportType: Int, distance: Int, calorie: Int): Int {
        return when (sportType) {
            1,//跑步
            2,//徒步
            3,//骑行
            4,//越野跑
            48,//跑步机
            49,//走步机
            50,//椭圆机
            -> {
                getChildIndex(SportDataType.DISTANCE)
            }
            52,//户外步行
            53//登山
            -> {
                getChildIndex(SportDataType.DISTANCE)
            }
            54//游泳
            -> {
                if (distance > 0) {
                    getChildIndex(SportDataType.DISTANCE)
                } else {
                    getChildIndex(SportDataType.ACTIVE_CALORIE)
                }
            }
            else -> {
                getChildIndex(SportDataType.ACTIVE_CALORIE)
            }
        }
    }

    /**
     * 获取ChildData展示的最大强度
     */
    private fun getEffectYMax(maxStrength: Float): Int {
        return 5
    }


    /**
     * 运动类型是否支持距离
     */
    private fun supportDistance(sportType: Int) = sportType == 48 //室内跑
            || sportType == 49 //室内步
            || sportType == 52 //户外步
            || sportType == 53 //登山
            || sportType == 4  //越野跑
            || sportType == 1  //跑步
            || sportType == 2  //徒步

    /**
     * 运动类型是否支持最大摄氧
     */
    private fun supportMaxOxy(sportType: Int) = sportType == 48//室内跑
            || sportType == 49//室内步

    /**
     * 运动类型是否支持心率
     */
    private fun supportHeartRate(sportType: Int): Boolean {
        return sportType != 54 //室外游泳
                && sportType != 55//室内游泳
                && sportType != 178//户外游泳
    }

    /**
     * 运动类型是否支持配速
     */
    private fun supportPace(sportType: Int): Boolean {
        return sportType == 48//室内跑
                || sportType == 49//室内步
                || sportType == 52//户外步
                || sportType == 53//登山
                || sportType == 4//越野跑
    }

    /**
     * 运动类型是否支持运动强度
     */
    private fun supportSportStrength(sportType: Int) = true//所有类型运动都支持运动强度


    /**
     * 运动类型是否支持卡路里
     */
    private fun supportCalorie(sportType: Int) = true//所有类型运动都支持卡路里

    /**
     * Pairs the chart's main summary with its per-bucket values; both properties are var, so
     * either can be replaced after construction.
     */
    data class ChartInfo constructor(
        var maximInfo: ChartMainInfo,
        var chartValueList: List<ChartItemValue>,
    )

    /**
     * Each metric comes with a matching count field, such as heartRate with heartRateCount, so
     * averages across buckets can be weighted by how many samples fed them.
     */
    data class ChartItemValue(
        val startDate: String,
        val endDate: String,
        val index: Int,
        val calorie: Int,
        val calorieCont: Int,
        val heartRate: Int,
        val maxHeartRate: Int,
        val minHeartRate: Int,
        val heartRateCount: Int,
        val maxOxy: Int,
        val maxOxyCount: Int,
        val effectScore: Float,
        val effectScoreCount: Int,
        val distance: Int,
        val distanceCount: Int,
        val strength: Float,
        val strengthCount: Int,
        val duration: Int,
        val durationCount: Int,
        val pace: Int,
        val paceCount: Int,
        val maxPace: Int,
        val minPace: Int
    )

    // Holds the max and min chart values, the date range and the totals for the sport list chart.
    data class ChartMainInfo(
        var maxSecond: Int = 0,
        var minSecond: Int = 0,
        var maxCalorie: Int = 0,
        var minCalorie: Int = 0,
        var maxHeartRate: Int = 0,
        var minHeartRate: Int = 0,
        var maxStrength: Float = 0f,
        var minStrength: Float = 0f,
        var maxEffectScore: Float = 0f,
        var minEffectScore: Float = 0f,
        var maxMaxOxy: Int = 0,
        var minMaxOxy: Int = 0,
        var maxPace: Int = 0,
        var minPace: Int = 0,
        var maxDistance: Int = 0,
        var minDistance: Int = 0,

        var startDate: String = "",
        var endDate: String = "",
        var totalSecond: Int = 0,
        var totalDistance: Int = 0
    ) {
        /**
         * Resets every field to its constructor default, so one instance can be reused in place
         * and anyone holding a reference sees the reset, unlike assigning a new ChartMainInfo. A
         * property added to the constructor must also be reset here, or its old value survives a
         * clear.
         */
        fun clear() {
            this.maxSecond = 0
            this.minSecond = 0
            this.maxCalorie = 0
            this.minCalorie = 0
            this.maxHeartRate = 0
            this.minHeartRate = 0
            this.maxStrength = 0f
            this.minStrength = 0f
            this.maxEffectScore = 0f
            this.minEffectScore = 0f
            this.maxMaxOxy = 0
            this.minMaxOxy = 0
            this.maxPace = 0
            this.minPace = 0
            this.maxDistance = 0
            this.minDistance = 0
            // Dates go back to empty strings and totals to zero, matching a freshly built
            // instance.
            this.startDate = ""
            this.endDate = ""
            this.totalSecond = 0
            this.totalDistance = 0
        }
    }

    /**
     * Running sums for a sport list, each sum paired with a count of the entries added to it, so
     * an average is total divided by count. A count of zero means no entry contributed and the
     * average must not be taken.
     */
    data class TotalData(
        var totalCalorie: Int = 0,
        var totalCalorieCount: Int = 0,
        var totalHeartRate: Int = 0,
        var totalHeartRateCount: Int = 0,
        var maxHeartRate: Int = 0,
        var minHeartRate: Int = 0,
        var totalMaxOxy: Int = 0,
        var totalMaxOxyCount: Int = 0,
        var totalEffect: Float = 0F,
        var totalEffectCount: Int = 0,
        var totalDistance: Int = 0,
        var totalDistanceCount: Int = 0,
        var totalStrength: Float = 0F,
        var totalStrengthCount: Int = 0,
        var totalSportDuration: Int = 0,
        var totalSportDurationCount: Int = 0,
        var totalPace: Int = 0,
        var totalPaceCount: Int = 0,
        var maxPace: Int = 0,
        var minPace: Int = 0
    ) {

        /**
         * Resets every field to its constructor default so one instance can be reused between
         * loads; a field added above must also be reset here.
         */
        fun clear() {
            totalCalorie = 0
            totalCalorieCount = 0
            totalHeartRate = 0
            totalHeartRateCount = 0
            maxHeartRate = 0
            minHeartRate = 0
            totalMaxOxy = 0
            totalMaxOxyCount = 0
            totalEffect = 0F
            totalEffectCount = 0
            totalDistance = 0
            totalDistanceCount = 0
            totalStrength = 0F
            totalStrengthCount = 0
            totalSportDuration = 0
            totalSportDurationCount = 0
            totalPace = 0
            totalPaceCount = 0
            maxPace = 0
            minPace = 0
        }
    }

    /**
     * Bars for one chart page, with axis labels and the value range yMin to yMax used to scale
     * them.
     */
    data class ChartData(
        val pageNum: Int,
        val topDataList: List<RateMulColorBarData>,
        val bottomDataList: List<RateMulColorBarData>,
        val xLabelList: List<String>,
        val yLabelList: List<String>,
        val yMin: Float,
        val yMax: Float
    )
}
