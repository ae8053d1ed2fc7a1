package com.vallelia.life.module.sport.sportlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.util.getLanguageText
import com.vallelia.life.util.GreenDaoUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    //0表示全部运动类型,否则只查询该运动类型
    private var mSportType: Int = 0
    private val mCalendarHelper = Calendar.getInstance()
    private lateinit var mSourceDateFormat: SimpleDateFormat
    private lateinit var mYMDDateFormat: SimpleDateFormat
    private val mUserId = BaseConstant.USER_ID_DEFAULT
    private val mSportGroupMap = mutableMapOf<Int, MutableList<SportListGroupAdapter.GroupData>>()
    val mDataTypeList = mutableListOf<SportListActivity.SportType>()
    private lateinit var mDataType: SportDataType
    private lateinit var mShowEndDate: String
    private lateinit var mStartDate: String
    private lateinit var mEndDate: String
    private val mDayCount = 7
    private val mWeekCount = 4
    private val mMonthCount = 3
    private lateinit var mOldestDate: String
    private lateinit var mNewestDate: String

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
        val firstDayOfWeek = getMWeekStart()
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

}
