package com.vallelia.life.module.user.medal.helper.run

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.distanceUnitKM
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import kotlin.math.max

/**
 * Base for the cumulative-running medals. Each subclass supplies only a target in whole
 * kilometres, a medal enum and an id; earning, progress and text are shared here.
 */
abstract class BaseRunMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.RunTarget
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        val medalTitle = if (distanceUnitKM()) {
            "${getTargetValue()}${LanguageUtil.getLanguageText(R.string.key_5128)}"
        } else {
            // The target is converted to miles, rounded half-up to two places, then trailing zeros
            // are trimmed. For example 10 km gives about 6.21, and a value such as 31.10 shows as
            // "31.1".
            var avgDistance = BigDecimal(UnitUtil.km2mile(getTargetValue().toDouble()).toString()).setScale(2, RoundingMode.HALF_UP).toString()
            // ".00" is checked before a single "0" so that a whole number loses its decimal point
            // too, e.g. "5.00" becomes "5" and not "5.0".
            if (avgDistance.endsWith(".00")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 3)
            } else if (avgDistance.endsWith("0")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 1)
            }
            "${avgDistance}${LanguageUtil.getLanguageText(R.string.key_5129)}"
        }
        return medalTitle
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        val medalDetailTitle = if (distanceUnitKM()) {
            LanguageUtil.getLanguageText(R.string.key_438) + "${getTargetValue()}" + LanguageUtil.getLanguageText(R.string.key_5128)
        } else {
            // This repeats the mile formatting in getMedalTitle, so both titles show the same
            // number.
            var avgDistance = BigDecimal(UnitUtil.km2mile(getTargetValue().toDouble()).toString()).setScale(2, RoundingMode.HALF_UP).toString()
            if (avgDistance.endsWith(".00")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 3)
            } else if (avgDistance.endsWith("0")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 1)
            }
            LanguageUtil.getLanguageText(R.string.key_438) + "${avgDistance}" + LanguageUtil.getLanguageText(R.string.key_5129)
        }
        return medalDetailTitle
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        // With no earned records, the "not yet earned" text is shown with the target distance and
        // no date.
        if (medalInfoList.isNullOrEmpty()) {
            val medalDesc = if (distanceUnitKM()) {
                val desc = LanguageUtil.getLanguageText(R.string.medal_run_un_get_desc)
                String.format(desc, getTargetValue(), LanguageUtil.getLanguageText(R.string.key_5128))
            } else {
                var avgDistance  = BigDecimal(UnitUtil.km2mile(getTargetValue().toDouble()).toString()).setScale(2, RoundingMode.HALF_UP).toString()
                if (avgDistance.endsWith(".00")) {
                    avgDistance = avgDistance.substring(0, avgDistance.length - 3)
                } else if (avgDistance.endsWith("0")) {
                    avgDistance = avgDistance.substring(0, avgDistance.length - 1)
                }
                val desc = LanguageUtil.getLanguageText(R.string.medal_run_un_get_desc)
                String.format(desc, avgDistance, LanguageUtil.getLanguageText(R.string.key_5129))
            }
            return medalDesc
        }
        // The earliest record by getTimeStamp gives the date the medal was first earned.
        val sortedList = medalInfoList!!.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp

        val medalDesc = if (distanceUnitKM()) {
            val desc = LanguageUtil.getLanguageText(R.string.medal_one_run_get_one_desc)
            String.format(desc, getTargetValue(), LanguageUtil.getLanguageText(R.string.key_5128), calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        } else {
            var avgDistance  = BigDecimal(UnitUtil.km2mile(getTargetValue().toDouble()).toString()).setScale(2, RoundingMode.HALF_UP).toString()
            if (avgDistance.endsWith(".00")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 3)
            } else if (avgDistance.endsWith("0")) {
                avgDistance = avgDistance.substring(0, avgDistance.length - 1)
            }
            val desc = LanguageUtil.getLanguageText(R.string.medal_one_run_get_one_desc)
            String.format(desc, avgDistance, LanguageUtil.getLanguageText(R.string.key_5129), calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        }
        return medalDesc
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // Progress is stored in metres, so it is divided by 1000 here. The 0.01 floor stops a
        // short run from showing as "0"; for example 4 m would show as 0.01.
        if (medalProgress != null && medalProgress.progress > 0) {
            var title = if (distanceUnitKM()) {
                LanguageUtil.getLanguageText(R.string.key_5128)
            } else {
                LanguageUtil.getLanguageText(R.string.key_5129)
            }
            var todayDistance = if (distanceUnitKM()) {
                max(0.01F, (medalProgress.progress / 1000F)).toString()
            } else {
                max(0.01F, UnitUtil.km2mile((medalProgress.progress / 1000F))).toString()
            }
            // This round-trips through the Float's toString, so very small or very large values
            // may format in exponent form before rounding.
            todayDistance = BigDecimal(todayDistance).setScale(2, RoundingMode.HALF_UP).toString()
            if (todayDistance.endsWith(".00")) {
                todayDistance = todayDistance.substring(0, todayDistance.length - 3)
            } else if (todayDistance.endsWith("0")) {
                todayDistance = todayDistance.substring(0, todayDistance.length - 1)
            }
            val desc = LanguageUtil.getLanguageText(R.string.medal_run_today_has_data_desc)
            return String.format(desc, todayDistance, title)
        }
        return LanguageUtil.getLanguageText(R.string.key_3620)
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val sortedList = medalInfoList!!.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp
        val desc = LanguageUtil.getLanguageText(R.string.key_3613)
        return String.format(desc, calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        // An earned record already stored means the medal is final, and nothing is recalculated.
        val hasGetMedal = GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        if (hasGetMedal != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, hasGetMedal)
        } else {
            val dailyDistanceList = queryTargetDistanceList()
            if (dailyDistanceList.isEmpty()) {
                return MedalCalculateResult(NewMedalState.UN_GET, null)
            } else {
                printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
                // This is a running sum of metres across all qualifying records in END_TIME order.
                // The Int can overflow only past about 2.1 million km.
                var totalDistance = 0
                var newMedalInfo: NewMedalInfo? = null
                run dailyDistanceList@{
                    dailyDistanceList.forEach {
                        val date = it.first
                        val distance = it.second
                        totalDistance += distance
                        // Integer division truncates, so 9999 m counts as 9 km and the medal needs
                        // the full target in whole kilometres.
                        val distanceKm = totalDistance / 1000
                        // The first record whose cumulative total reaches the target sets the
                        // earned date.
                        if (distanceKm >= getTargetValue()) {
                            try {
                                val info = NewMedalInfo()
                                info.userId = userId
                                info.categoryId = getCategory().groupId
                                info.medalId = getMedalId()
                                info.date = date
                                // The earned record stores the target in kilometres, while the
                                // progress record stores metres.
                                info.progress = getTargetValue()
                                // The date must parse with getMYMDHMSDateFormat. If it fails, the
                                // exception is swallowed, the loop moves to the next record (which
                                // also meets the target), and it retries.
                                val runDate = mYMDHMSDateFormat.parse(info.date)
                                info.getTimeStamp = runDate.time
                                info.readTimeStamp = 0
                                info.weekStart = weekStart
                                info.needUpload = true
                                info.needShowDialog = needShowMedalDialog(info.getTimeStamp)
                                GreenDaoUtil.addHasNewGetMedal(info)
                                newMedalInfo = info
                                // This leaves forEach through the run label after the first
                                // successful save, so only one earned record is written.
                                return@dailyDistanceList
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                return if (newMedalInfo != null) {
                    printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
                    MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                } else {
                    MedalCalculateResult(NewMedalState.UN_GET, null)
                }
            }
        }
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * Keeps one progress record per medal. It holds the total metres and the END_TIME of the
     * latest qualifying run, and it is deleted when no runs remain.
     */
    override fun calculateLatestProgress() {
        val dailyDistanceList = queryTargetDistanceList()
        if (dailyDistanceList.isEmpty()) {
            deleteMedalProgressInfo()
            return
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
        var totalDistance = 0
        var today = ""
        dailyDistanceList.forEach {
            val date = it.first
            val distance = it.second
            totalDistance += distance
            // The list is sorted by END_TIME, so the last entry is the most recent run.
            today = date
        }
        var medalInfo = GreenDaoUtil.queryNewMedalProgressInfo(userId, getCategory().groupId, getMedalId())

        var needUpadteProgress = false
        if (medalInfo == null) {
            medalInfo = NewMedalInfo()
            medalInfo.userId = userId
            medalInfo.categoryId = getCategory().groupId
            medalInfo.medalId = getMedalId()
            medalInfo.date = today
            medalInfo.progress = totalDistance
            medalInfo.weekStart = weekStart
            medalInfo.readTimeStamp = 0
            medalInfo.getTimeStamp = 0
            medalInfo.needUpload = true
            medalInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
        } else {
            // The record is written only when the date or total changed, which avoids re-flagging
            // needUpload on every call.
            if (medalInfo.date != today) {
                medalInfo.date = today
                needUpadteProgress = true
            }
            if (medalInfo.progress != totalDistance) {
                medalInfo.progress = totalDistance
                needUpadteProgress = true
            }
            if (needUpadteProgress) {
                medalInfo.needUpload = true
                try {
                    medalInfo.update()
                } catch (e: Exception) {
                    // update failed, insert the record instead
                    GreenDaoUtil.addNewMedalProgressInfo(medalInfo)
                }
            }
        }
    }

    /**
     * Returns (END_TIME, distance) pairs for sport types 48, 49 and 2 with a positive distance, in
     * ascending END_TIME order. Rows with an empty END_TIME are skipped.
     */
    protected fun queryTargetDistanceList(): MutableList<Pair<String, Int>> {
        val dailyDistanceList = mutableListOf<Pair<String, Int>>()
        val sql = """
            select END_TIME,DISTANCE from SPORT_HEALTH where USER_ID=$userId and TYPE in (48,49,2) 
             and DISTANCE>0 order by END_TIME
            """
        val cursor = GreenDaoUtil.execSql(sql, null)
        while (cursor.moveToNext()) {
            val date = cursor.getString(0)
            val distance = cursor.getInt(1)
            if (date.isNullOrEmpty()) {
                continue
            }
            dailyDistanceList.add(Pair(date, distance))
        }
        try {
            // A close failure is ignored because the rows have already been copied out.
            cursor.close()
        } catch (e: Exception) {

        }
        return dailyDistanceList
    }
}
