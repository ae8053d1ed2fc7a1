package com.vallelia.life.module.sport.history.share.fragment.punchpicture

import android.graphics.Color
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBasePresenter
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

class SharePunchPicturePresenter : ShareBasePresenter<ISharePunchPictureView>() {

    var mUserId = RunTimeUtil.getInstance().userId
    var mActivityId : Long = -1

    fun loadData() {
        loadWeekLabel()

        // mActivityId must be set before loadData runs. It defaults to -1.
        val sportHealth = GreenDaoUtil.querySportHealth(mActivityId)
        loadValueInfo(sportHealth)

        loadDateList(sportHealth.startTime)
    }

    private fun loadWeekLabel(){
        val weekLabelList = ArrayList<String>()
        // Calendar day-of-week values are used here: 1 starts the week on Sunday, 7 on Saturday,
        // and any other value falls back to Monday. The label order has to match the grid that
        // loadDateList builds from the same weekStart.
        when(RunTimeUtil.getInstance().weekStart){
            1 -> {
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4935))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4936))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4937))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4938))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4939))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4940))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4941))
            }
            7 -> {
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4941))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4935))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4936))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4937))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4938))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4939))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4940))
            }else -> {
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4936))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4937))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4938))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4939))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4940))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4941))
                weekLabelList.add(LanguageUtil.getLanguageText(R.string.key_4935))
            }
        }
        view?.updateWeekLabel(weekLabelList)
    }

    private fun loadValueInfo(sportHealth: SportHealth) {
        //累计打卡天数
        val punchCount = GreenDaoUtil.getSportRecordCount(this.mUserId)
        // Counts above 1 use the plural format string. A count of 0 or 1 is shown as the number
        // followed by the singular suffix.
        if(punchCount > 1){
            view?.updateSportDay(String.format(LanguageUtil.getLanguageText(R.string.key_3708), punchCount))
        }else{
            view?.updateSportDay(punchCount.toString() + LanguageUtil.getLanguageText(R.string.key_5122))
        }

        //当次运动的距离或消耗
        var distanceValue : String
        var distanceDesc : String
        val unitSetting = RunTimeUtil.getInstance().showUnitSet
        // Shows distance when the activity has any, and otherwise falls back to calories. The unit
        // field consulted depends on whether the device supports pool unit settings.
        if (sportHealth.distance > 0) {
            if((RunTimeUtil.getInstance().isSupportPoolUnitSetting && unitSetting.walkOrRunUnit == 2) || (!RunTimeUtil.getInstance().isSupportPoolUnitSetting && unitSetting.sportDistanceUnit == 2)){
                // 英里
                distanceValue = UnitUtil.km2mile(sportHealth.distance / 1000f).toString()
                distanceValue = BigDecimal(distanceValue).setScale(2, RoundingMode.HALF_UP).toString()
                // A positive distance that rounds to 0.00 miles is shown as 0.01, so a real
                // activity never displays as zero.
                if(distanceValue == "0.00"){
                    distanceValue = "0.01"
                }
                distanceDesc = LanguageUtil.getLanguageText(R.string.key_5129)
            }else{
                // 公制
                distanceValue = (sportHealth.distance / 1000f).toString()
                // Going through the string form before BigDecimal rounds the decimal digits as
                // printed, not the binary float. For example, 1234 m becomes 1.234 and then 1.23.
                distanceValue = BigDecimal(distanceValue).setScale(2, RoundingMode.HALF_UP).toString()
                distanceDesc = LanguageUtil.getLanguageText(R.string.key_5128)
            }
        }else {
            if (unitSetting.calorieUnit == 2) {
                // 小卡
                distanceValue = UnitUtil.kCalTolCal(sportHealth.numCalories).roundToInt().toString()
                distanceDesc = LanguageUtil.getLanguageText(R.string.key_146)
            } else if (unitSetting.calorieUnit == 3) {
                // 千焦
                distanceValue = UnitUtil.kCalToKj(sportHealth.numCalories).roundToInt().toString()
                distanceDesc = LanguageUtil.getLanguageText(R.string.key_5127)
            } else {
                // 大卡
                distanceValue = sportHealth.numCalories.toString()
                distanceDesc = LanguageUtil.getLanguageText(R.string.key_5125)
            }
        }
        view?.updateDistance("$distanceValue$distanceDesc")

        //运动结束时间
        view?.updateSportTime(getShowDateDesc(sportHealth.endTime, "yyyy-MM-dd HH:mm:ss",
            RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm"))

        //显示用户姓名和头像
        if(this.mUserId == RunTimeUtil.getInstance().userId){
            val userInfo = GreenDaoUtil.queryUserInfo(this.mUserId)
            view?.updateUserInfo(userInfo?.showName, userInfo?.avatarUrl)
        }else{
            val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(this.mUserId)
            view?.updateUserInfo(familyAccountInfo?.showName, familyAccountInfo?.avatarUrl)
        }
    }

    private fun loadDateList(dateTime: String){
        val dateItemList = ArrayList<SharePunchPictureAdapter.ItemDateInfo>()
        val weekStart = RunTimeUtil.getInstance().weekStart

        val currentCalendar = Calendar.getInstance()
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)

        val finishedBackground = Color.parseColor("#2E7525")
        val finishBackground = Color.parseColor("#45C036")
        val first2SeventhDayBackground = Color.parseColor("#82868F")
        val noFinishBackground = Color.parseColor("#E9EDF4")

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar = Calendar.getInstance()
        calendar.time = DateUtil.string2Date(dateTime, "yyyy-MM-dd HH:mm:ss")
        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH)
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val time = calendar.timeInMillis
        println(time)
        // 定位到本月一号所在周的第一天
        calendar.setFirstDayOfWeek(weekStart)
        // Setting DAY_OF_WEEK after setFirstDayOfWeek moves back to the week start on or before
        // the 1st. For example, if the 1st is a Wednesday and weekStart is 2 (Monday), the grid
        // starts on the previous Monday, which gives two blank cells.
        calendar[Calendar.DAY_OF_WEEK] = weekStart
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DATE)
        // Walks day by day from the first day of the week containing the 1st of the start month to
        // the last day of that month. Days that fall in the previous month fail the month check
        // below and become blank cells, so the grid lines up under the week labels.
        while (year < startYear || year == startYear && month <= startMonth) {
            if(year < startYear || (year == startYear && month < startMonth) ){
                dateItemList.add(SharePunchPictureAdapter.ItemDateInfo("", 0, 0))
            }else{
                // The database is queried once per day of the month, keyed by the "yyyy-MM-dd" end
                // date. A fixed locale keeps the digits in the format the query expects.
                if (GreenDaoUtil.querySportHealthCountByEndDate(mUserId, simpleDateFormat.format(calendar.time)) > 0) {
                    //有运动记录的日期
                    if ((year == startYear && month == startMonth && day == startDay)
                        || year > currentYear
                        || (year == currentYear && month > currentMonth)
                        || (year == currentYear && month == currentMonth && day > currentDay)) {
                        //完成
                        dateItemList.add(SharePunchPictureAdapter.ItemDateInfo(day.toString(), finishBackground, noFinishBackground))
                    } else {
                        //完成
                        dateItemList.add(SharePunchPictureAdapter.ItemDateInfo(day.toString(), finishedBackground, noFinishBackground))
                    }
                } else {
                    // A day with no record counts as missed only if it is today or earlier. Future
                    // days keep the plain background.
                    if (year > currentYear
                        || (year == currentYear && month > currentMonth)
                        || (year == currentYear && month == currentMonth && day > currentDay)) {
                        //未到达的天数
                        dateItemList.add(SharePunchPictureAdapter.ItemDateInfo(day.toString(), 0, noFinishBackground))
                    } else {
                        //未完成
                        dateItemList.add(SharePunchPictureAdapter.ItemDateInfo(day.toString(), 0, first2SeventhDayBackground))
                    }
                }
            }
            // The loop ends once adding a day moves the calendar into the next month, and the year
            // and month checks catch a December rollover.
            calendar.add(Calendar.DATE, 1)
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DATE)
        }
        //更新年份
        view?.updateYear(startYear.toString() + LanguageUtil.getLanguageText(R.string.key_396))
        //更新日期列表
        view?.updateDateList(dateItemList)
    }

}
