package com.vallelia.life.module.home.fitness.recenttrend

import android.graphics.Color
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.RecentSituationProgressView
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar
import kotlin.math.roundToInt

class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private var mBmr: Int = 0


    /**
     *活动热量
     */
    fun getActivityCalorie(): MutableList<RecentSituationProgressView.DividerProperty> {
        val historyActivityCalorieList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        // Below 50 the BMR-based scale would be too narrow to split into four bands, so fixed
        // bounds 10 to 50 are used instead. While mBmr stays at its initial 0 this branch is
        // always taken, since 0 * 0.8 rounds to 0.
        if ((mBmr * 0.8).roundToInt() < 50) {
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFE451"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1888),
                    10f,
                    20f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFAE6A"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_11),
                    20f,
                    30f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF7550"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1890),
                    30f,
                    40f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF3519"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1891),
                    40f,
                    50f
                )
            )
        } else {
            // Bands are fractions of mBmr, with the outer ends snapped to multiples of 50. For
            // mBmr = 1500: first band 200 to 375 (225 rounded down to 200), then 375 to 525, 525
            // to 825, and 825 to 1200 (1200 is already a multiple of 50).
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFE451"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1888),
                    adjustCalorieMin((mBmr * 0.15f).roundToInt()).toFloat(),
                    mBmr * 0.25f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FFAE6A"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_11),
                    mBmr * 0.25f,
                    mBmr * 0.35f
                )
            )
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF7550"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1890),
                    mBmr * 0.35f,
                    mBmr * 0.55f
                )
            )
            // Each band's start equals the previous band's end, so the four bands stay contiguous.
            // Changing one fraction means changing the matching bound of the neighbouring band
            // too.
            historyActivityCalorieList.add(
                RecentSituationProgressView.DividerProperty(
                    Color.parseColor("#FF3519"),
                    ResourceUtil.getDimens(R.dimen.sw_dp_3),
                    ResourceUtil.getDimens(R.dimen.sw_dp_1),
                    LanguageUtil.getLanguageText(R.string.key_1891),
                    mBmr * 0.55f,
                    adjustCalorieMax((mBmr * 0.8f).roundToInt()).toFloat()
                )
            )
        }
        return historyActivityCalorieList
    }

    /**
     * 活动时长
     */
    fun getActivityTime(): MutableList<RecentSituationProgressView.DividerProperty> {
        // The activity-time bands are fixed at 5 to 60 in four contiguous steps. Colours darken
        // with each level, and the labels match the same four keys used for calories and walking.
        val historyActivityTimeList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#D1F3A7"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1888),
                5f,
                10f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#81ED74"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_11),
                10f,
                20f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#30E146"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1890),
                20f,
                40f
            )
        )
        historyActivityTimeList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#00BE47"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1891),
                40f,
                60f
            )
        )
        return historyActivityTimeList
    }

    /**
     * 走步
     */
    fun getWalking(): MutableList<RecentSituationProgressView.DividerProperty> {
        // The walking bands are fixed at 6 to 14 in steps of 2, unlike the calorie bands they do
        // not depend on mBmr.
        val historyWalkList = mutableListOf<RecentSituationProgressView.DividerProperty>()
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#9AE4F4"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1888),
                6f,
                8f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#67DAF4"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_11),
                8f,
                10f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#3DB6F1"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1890),
                10f,
                12f
            )
        )
        historyWalkList.add(
            RecentSituationProgressView.DividerProperty(
                Color.parseColor("#079BEC"),
                ResourceUtil.getDimens(R.dimen.sw_dp_3),
                ResourceUtil.getDimens(R.dimen.sw_dp_1),
                LanguageUtil.getLanguageText(R.string.key_1891),
                12f,
                14f
            )
        )
        return historyWalkList
    }

    /**
     * 推荐活动
     */
    data class RecommendActiveBean(
        var type: Int,
        var iconResId: Int,
        var name: String,
        var valueDesc : String ="",
        var kcal:Int = 0
    )

    /**
     * One recommended activity with its MET value and a list of duration options. Each option
     * holds its duration, calories and a display text.
     */
    data class RecommendActive(
        var type: Int,
        var activeName: String,
        var activeIcon:Int,
        var metValue:Float,
        var activeDesc:MutableList<RecommendActiveDesc>
    )

    data class RecommendActiveDesc(
        var duration:Int,
        var kCal:Float,
        var durationDesc:String
    )


    /**
     * Rounds down to a multiple of 50, so 187 gives 150 and 200 stays 200. Integer division
     * truncates toward zero, so this is floor only for non-negative input.
     */
    private fun adjustCalorieMin(calorie: Int): Int {
        return if (calorie % 50 != 0) (calorie / 50) * 50 else calorie
    }

    /**
     * Rounds up to a multiple of 50, so 1201 gives 1250 and 1200 stays 1200. For negative input
     * that is not a multiple of 50 the result moves toward zero instead.
     */
    private fun adjustCalorieMax(calorie: Int): Int {
        return if (calorie % 50 != 0) (calorie / 50 + 1) * 50 else calorie
    }

    /**
     * In the same year the year is printed only once, for example year-month-day for the start and
     * month-day for the end. Across years both ends carry the year. The formats come from the
     * runtime date style.
     */
    private fun getPastDateDesc(startCalendar: Calendar, endCalendar: Calendar): String {
        return if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
            (getShowDateDesc(startCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay)
                    + "-" + getShowDateDesc(endCalendar, RunTimeUtil.getInstance().getDateStyle().mMonthDay))
        } else {
            (getShowDateDesc(startCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay)
                    + "-" + getShowDateDesc(endCalendar, RunTimeUtil.getInstance().getDateStyle().mYearMonthDay))
        }
    }

    /**
     * Both dates must be "yyyy-MM-dd". Any exception while parsing or formatting is swallowed and
     * an empty string is returned.
     */
    private fun getPastDateDesc(startDate: String, endDate: String): String {
        try {
            val calendarStart = Calendar.getInstance()
            val calendarEnd = Calendar.getInstance()
            calendarStart.time = DateUtil.string2Date(startDate, "yyyy-MM-dd")
            calendarEnd.time = DateUtil.string2Date(endDate, "yyyy-MM-dd")
            return getPastDateDesc(calendarStart, calendarEnd)
        } catch (e: Exception) {
        }
        return ""
    }

    fun getShowUnit(): UnitSetting {
        return RunTimeUtil.getInstance().showUnitSet
    }
}
