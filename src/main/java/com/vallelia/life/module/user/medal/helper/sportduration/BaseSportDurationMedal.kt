package com.vallelia.life.module.user.medal.helper.sportduration

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * One-time medal for cumulative sport time; targetValue is in minutes while stored durations and
 * progress are in seconds.
 */
abstract class BaseSportDurationMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.SportDuration
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return "$targetValue${LanguageUtil.getLanguageText(R.string.key_5149)}"
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return LanguageUtil.getLanguageText(R.string.key_3639).format(targetValue)
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_3640).format(targetValue)
        }
        // The earliest record by timestamp is the one shown as the date the medal was earned.
        val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = sortedList[0].getTimeStamp
        return LanguageUtil.getLanguageText(R.string.key_3641)
            .format(targetValue, getShowDateDesc(dateCal, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        if (medalProgress == null) {
            return LanguageUtil.getLanguageText(R.string.key_3642)
        }
        // Progress is stored in seconds, so integer division shows whole minutes, e.g. 1830
        // seconds shows as 30.
        return LanguageUtil.getLanguageText(R.string.key_3643).format(medalProgress.progress / 60)
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
        val dateCal = Calendar.getInstance()
        dateCal.timeInMillis = sortedList[0].getTimeStamp
        return LanguageUtil.getLanguageText(R.string.key_3613)
            .format(getShowDateDesc(dateCal, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        // An earlier award is returned as is and never recalculated or duplicated.
        val hasGetNewMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(userId,category.groupId, medalId)
        if (hasGetNewMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, hasGetNewMedalInfo)
        }
        val sportDuration = calculateSportDuration()
        printAndSaveLog("用户的运动时长信息=$sportDuration")
        // Target minutes are compared in seconds, e.g. a 30 minute target needs at least 1800
        // seconds.
        if (sportDuration != null && sportDuration.second >= targetValue * 60) {
            try {
                val newMedalInfo = NewMedalInfo()
                newMedalInfo.userId = userId
                newMedalInfo.categoryId = category.groupId
                newMedalInfo.medalId = medalId
                newMedalInfo.date = sportDuration.first
                // Progress is capped at the target, not the actual total, which can exceed it by
                // the last workout's length.
                newMedalInfo.progress = targetValue * 60
                // The award time is the end time of the workout that crossed the target; a parse
                // failure falls through to UN_GET.
                val getMedalDate = mYMDHMSDateFormat.parse(newMedalInfo.date)
                newMedalInfo.getTimeStamp = getMedalDate!!.time
                newMedalInfo.readTimeStamp = 0
                newMedalInfo.weekStart = weekStart
                newMedalInfo.needUpload = true
                newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
                return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                return MedalCalculateResult(NewMedalState.UN_GET, null)
            }
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()} 奖章进度")
        val firstGetMedalInfo = firstGetMedalInfo
        val medalProgressInfo = medalProgressInfo
        // Once the medal is earned, any leftover progress row is removed so only the award
        // remains.
        if (firstGetMedalInfo != null) {
            printAndSaveLog("用户已经获得了改奖章${getMedalDetailTitle()}，不计算进度")
            medalProgressInfo?.delete()
            return
        }
        //未获得奖章
        val sportDuration = calculateSportDuration()
        // With no recorded sport time, no progress row is kept.
        if ((sportDuration == null) || sportDuration.second == 0) {
            medalProgressInfo?.delete()
            return
        }
        var hasUpdate = false
        if (medalProgressInfo == null) {
            val newMedalInfo = NewMedalInfo()
            newMedalInfo.userId = userId
            newMedalInfo.categoryId = category.groupId
            newMedalInfo.medalId = medalId
            newMedalInfo.date = sportDuration.first
            newMedalInfo.progress = sportDuration.second
            newMedalInfo.weekStart = weekStart
            newMedalInfo.needUpload = true
            newMedalInfo.getTimeStamp = 0
            newMedalInfo.readTimeStamp = 0
            newMedalInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(newMedalInfo)
        } else {
            // Only changed fields trigger a write and re-upload, so an unchanged total causes no
            // database traffic.
            if (medalProgressInfo.date != sportDuration.first) {
                medalProgressInfo.date = sportDuration.first
                hasUpdate = true
            }
            if (medalProgressInfo.progress != sportDuration.second) {
                medalProgressInfo.progress = sportDuration.second
                hasUpdate = true
            }
            if (hasUpdate) {
                medalProgressInfo.needUpload = true
                try {
                    medalProgressInfo.update()
                } catch (e: Exception) {
                    // If the update fails, the row is written again through the insert path.
                    GreenDaoUtil.addNewMedalProgressInfo(medalProgressInfo)
                }
            }
        }
    }

    /**
     * Returns the end time of the last counted workout and the seconds summed so far, never null;
     * with no rows the date is empty and the total is 0.
     */
    private fun calculateSportDuration(): Pair<String, Int>? {
        val getMedalSql = """
            select TOTAL_SECONDS,END_TIME from SPORT_HEALTH where USER_ID=$userId and TOTAL_SECONDS>0 order by END_TIME
            """
        val cursor = GreenDaoUtil.execSql(getMedalSql, null)
        var date = ""
        var totalSecond = 0
        while (cursor.moveToNext()) {
            totalSecond += cursor.getInt(0)
            date = cursor.getString(1)
            // Summing stops as soon as the target is reached, so the total may exceed it by at
            // most one workout's seconds.
            if (totalSecond >= targetValue * 60) {
                break
            }
        }
        try {
            cursor.close()
        } catch (e: java.lang.Exception) {
        }
        return Pair(date, totalSecond)
    }
}
