package com.vallelia.life.module.user.medal.helper.active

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
 * Shared logic for medals earned by counting days whose activity calories reached that day's
 * target; subclasses supply only the day count and ids.
 */
abstract class BaseActiveMedal(userId: Long): BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.ActiveTarget
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3628), getTargetValue())
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3622), getTargetValue())
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return String.format(LanguageUtil.getLanguageText(R.string.key_3623), getTargetValue())
        }
        // The earliest award time is shown, so several records for one medal still give one date.
        val sortedList = medalInfoList.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp
        return String.format(LanguageUtil.getLanguageText(R.string.key_3624),
            getTargetValue(),
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun getMedalLatestDesc(
        newMedalInfoList: List<NewMedalInfo>?,
        medalProgress: NewMedalInfo?
    ): String {
        // Null or non-positive progress shows the no-progress text instead of a count.
        if (medalProgress == null || medalProgress.progress <= 0) {
            return LanguageUtil.getLanguageText(R.string.key_3625)
        }
        return String.format(LanguageUtil.getLanguageText(R.string.key_3626), medalProgress.progress)
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val sortedList = medalInfoList.sortedBy {
            it.getTimeStamp
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sortedList.first().getTimeStamp
        return String.format(LanguageUtil.getLanguageText(R.string.key_3613),
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        // An already stored award ends the calculation, so each medal is granted at most once.
        var newMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        if (newMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, null)
        }

        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")

        // The SQL filter only pre-selects days; rows with a stored target below 10 are re-checked
        // below against a corrected target.
        val cursor = GreenDaoUtil.execSql(
            """
            select DATE,TARGET_CALORIE,ACTIVITY_CALORIE,TIMESTAMP from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE order by DATE
            """,
            null
        )
        var sum = 0
        val calendar = Calendar.getInstance()

        val calendarTargetMap = getAllCalorieTarget()
        // Sorted ascending by time so the loop below can stop at the first target later than the
        // day.
        val calendarTargetList = calendarTargetMap.values.sortedBy {
            return@sortedBy it.timeStamp
        }

        while (cursor.moveToNext()) {
            val date = cursor.getString(0)
            if (date.isNullOrEmpty()) {
                continue
            }
            var calorieTarget = cursor.getInt(1)
            var timeStamp = cursor.getLong(3)
            calendar.timeInMillis = timeStamp
            var timeStampStr = mYMDHMSDateFormat.format(calendar.time)
            // A stored timestamp that falls on another day than DATE is replaced by the start of
            // DATE, keeping the award date consistent with the day counted.
            if (!timeStampStr.contains(date)) {
                calendar.time = mYMDDateFormat.parse(date)!!
                timeStamp = calendar.timeInMillis
                timeStampStr = mYMDHMSDateFormat.format(calendar.time)
            }
            // Stored target is invalid: use the target of that day, else the latest earlier target, else 500
            if (calorieTarget < 10) {
                if (calendarTargetMap.containsKey(date)) {
                    calorieTarget = calendarTargetMap[date]!!.target
                } else {
                    try {
                        // Keeps the last target whose time is at or before the day, e.g. targets
                        // at day 1 and day 5 give day 3 the day-1 target.
                        for (temp in calendarTargetList) {
                            if (temp.timeStamp <= timeStamp) {
                                calorieTarget = temp.target
                            } else {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (calorieTarget < 10) {
                        calorieTarget = 500
                    }
                }
            }
            if (cursor.getInt(2) < calorieTarget) {
                continue
            }
            // A record is created on the qualifying day on which sum first reaches the target, and
            // counting stops there.
            sum++
            if (sum < getTargetValue()) {
                continue
            }

            newMedalInfo = NewMedalInfo()
            newMedalInfo.userId = userId
            newMedalInfo.categoryId = getCategory().groupId
            newMedalInfo.medalId = getMedalId()
            newMedalInfo.date = timeStampStr
            newMedalInfo.progress = getTargetValue()
            newMedalInfo.getTimeStamp = timeStamp
            newMedalInfo.readTimeStamp = 0L
            newMedalInfo.weekStart = weekStart
            newMedalInfo.needUpload = true
            // The dialog flag depends on the award time, which may be far in the past when history
            // is first counted.
            newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
            GreenDaoUtil.addHasNewGetMedal(newMedalInfo)

            printAndSaveLog(
                "用户新获得${getMedalDetailTitle()}奖章" +
                        ",newMedalInfo=$newMedalInfo"
            )
            break
        }
        // Close failures are ignored so the computed result is still returned.
        try {
            cursor.close()
        } catch (e: Exception) {
        }

        // UN_GET when no record was created; the early return above covers the already-earned
        // case.
        return MedalCalculateResult(
            if (newMedalInfo == null) NewMedalState.UN_GET else NewMedalState.GET,
            newMedalInfo)
    }

    /**
     * Recounts all qualifying days from scratch and keeps one progress record per medal, holding
     * the total and the last qualifying date.
     */
    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度信息")

        val oldMedalProgressInfo = getMedalProgressInfo()

        val cursor = GreenDaoUtil.execSql(
            """
            select DATE,TARGET_CALORIE,ACTIVITY_CALORIE,TIMESTAMP from CALORIE_DAY_DATA where USER_ID=$userId and ACTIVITY_CALORIE>=TARGET_CALORIE order by DATE
            """,
            null
        )
        var sum = 0
        var lastGetDate = ""

        val calendarTargetMap = getAllCalorieTarget()
        val calendarTargetList = calendarTargetMap.values.sortedBy {
            return@sortedBy it.timeStamp
        }

        val calendar = Calendar.getInstance()
        while (cursor.moveToNext()) {
            val date = cursor.getString(0)
            if (date.isNullOrEmpty()) {
                continue
            }
            var calorieTarget = cursor.getInt(1)
            val activeCalorie = cursor.getInt(2)
            var timeStamp = cursor.getLong(3)

            calendar.timeInMillis = timeStamp
            var timeStampStr = mYMDHMSDateFormat.format(calendar.time)
            if (!timeStampStr.contains(date)) {
                calendar.time = mYMDDateFormat.parse(date)!!
                timeStampStr = mYMDHMSDateFormat.format(calendar.time)
                timeStamp = calendar.timeInMillis
            }
            // Stored target is invalid: use the target of that day, else the latest earlier target, else 500
            if (calorieTarget < 10) {
                if (calendarTargetMap.containsKey(date)) {
                    calorieTarget = calendarTargetMap[date]!!.target
                } else {
                    try {
                        for (temp in calendarTargetList) {
                            if (temp.timeStamp <= timeStamp) {
                                calorieTarget = temp.target
                            } else {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (calorieTarget < 10) {
                        calorieTarget = 500
                    }
                }
            }
            // Unlike the award pass, sum keeps counting past the medal's target, so progress can
            // exceed it.
            if (activeCalorie < calorieTarget) {
                continue
            }
            lastGetDate = timeStampStr
            sum++
        }

        // With no qualifying days any existing progress record is removed rather than kept at
        // zero.
        if (sum == 0) {
            oldMedalProgressInfo?.delete()
        } else if (oldMedalProgressInfo == null) {
            val newMedalProgressInfo = NewMedalInfo()
            newMedalProgressInfo.userId = userId
            newMedalProgressInfo.categoryId = getCategory().groupId
            newMedalProgressInfo.medalId = getMedalId()
            newMedalProgressInfo.date = lastGetDate
            // Progress records carry no award time; zero marks them as not earned.
            newMedalProgressInfo.getTimeStamp = 0L
            newMedalProgressInfo.readTimeStamp = 0L
            newMedalProgressInfo.progress = sum
            newMedalProgressInfo.weekStart = weekStart
            newMedalProgressInfo.needUpload = true
            newMedalProgressInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(newMedalProgressInfo)
        } else {
            var needUpdate = false
            // The record is written and flagged for upload only when date or count changed,
            // avoiding needless uploads.
            if (oldMedalProgressInfo.date != lastGetDate) {
                needUpdate = true
                oldMedalProgressInfo.date = lastGetDate
            }
            if (oldMedalProgressInfo.progress != sum) {
                needUpdate = true
                oldMedalProgressInfo.progress = sum
            }
            if (needUpdate) {
                oldMedalProgressInfo.needUpload = true

                try {
                    oldMedalProgressInfo.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addNewMedalProgressInfo(oldMedalProgressInfo)
                }
            }
        }

        cursor.close()
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }
}
