package com.vallelia.life.module.user.medal.helper.exercise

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

abstract class BaseExerciseMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory {
        return MedalCategory.ExerciseTarget
    }

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3628), getTargetValue())
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(LanguageUtil.getLanguageText(R.string.key_3629), getTargetValue())
    }

    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return String.format(LanguageUtil.getLanguageText(R.string.key_3630), getTargetValue())
        }
        // The earliest record gives the date the medal was first earned.
        val sortedList = medalInfoList.sortedBy { it.getTimeStamp }

        val get = Calendar.getInstance()
        get.timeInMillis = sortedList.first().getTimeStamp
        val getTimeDesc = RunTimeUtil.getInstance().dateStyle.mYearMonthDay

        return String.format(LanguageUtil.getLanguageText(R.string.key_3631), getTargetValue(), getShowDateDesc(get, getTimeDesc))
    }

    /**
     * 获取运动时长目标最新描述
     */
    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?, medalProgress: NewMedalInfo?): String {
        // A progress of zero or less shows the same text as having no progress record.
        return if (medalProgress != null && medalProgress.progress > 0) {
            String.format(LanguageUtil.getLanguageText(R.string.key_3626), medalProgress.progress)
        } else {
            LanguageUtil.getLanguageText(R.string.key_3632)
        }
    }

    /**
     * Returns empty because this medal can be earned only once; supportGetMore is false.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        return if (medalInfoList.isNullOrEmpty()) {
            LanguageUtil.getLanguageText(R.string.key_2912)
        } else {
            // The earliest record is the date shown when sharing.
            val sortedList = medalInfoList.sortedBy { it.getTimeStamp }
            val get1 = Calendar.getInstance()
            get1.timeInMillis = sortedList.first().getTimeStamp
            String.format(LanguageUtil.getLanguageText(R.string.key_3613), getShowDateDesc(get1, RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        }
    }

    /**
     * 从某一天开始计数，然后比较数据库中该用户所有的记录，判断是否符合条件并计数。
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        // 先是去获取数据库中是否有该用户该奖章的最新一条，没有才会去计算，有就直接return
        var newMedalInfo: NewMedalInfo? = GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        if (newMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, newMedalInfo)
        }

        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
        //查询所有 "中高强度运动时长>=设定目标值" 的记录
        val query = GreenDaoUtil.execSql("""
            select DATE,TARGET_EXERCISE_DURATION,MEDIUM_OR_HIGHER_SECONDS,TIMESTAMP from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION order by DATE
            """.trimIndent(),null)
        var targetCount = 0
        val activeTimeTarget = getAllActiveTimeTarget()
        val targetListSortedByTimeStamp = activeTimeTarget.values.sortedBy { it.timeStamp }
        val calendar = Calendar.getInstance()

        // The SQL already keeps only rows meeting the stored target, but the stored target may be
        // out of range, so each row is checked again against the resolved target below.
        while (query.moveToNext()) {
            val date = query.getString(0) ?: continue
            var targetValue = query.getInt(1)
            val realMValue = query.getInt(2)
            var timeDateTimeStamp = query.getLong(3)
            calendar.timeInMillis = timeDateTimeStamp
            var timeDate = mYMDHMSDateFormat.format(calendar.time)
            // When the stored timestamp falls on a different calendar day than DATE, the row is
            // dated by DATE at local midnight, so the medal date matches the day counted.
            if (!timeDate.contains(date)) {
                val dateDate = mYMDDateFormat.parse(date)!!
                calendar.time = dateDate
                timeDateTimeStamp = calendar.timeInMillis
                timeDate = mYMDHMSDateFormat.format(calendar.time)
            }
            //目标时长不在有效范围内时，取当时设定的目标时长
            if (targetValue < 300 || targetValue >= 3601) {
                if (activeTimeTarget.containsKey(date)) {
                    targetValue = activeTimeTarget[date]!!.target
                } else {
                    try {
                        // The list is sorted by timestamp, so the loop stops at the first setting
                        // made after this day.
                        for (target in targetListSortedByTimeStamp) {
                            if (target.timeStamp <= timeDateTimeStamp) {
                                targetValue = target.target
                            } else {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If no earlier setting exists the invalid value may remain; anything under
                    // 300 falls back to 1800, while values at 3601 and above stay as they are.
                    if (targetValue < 300) {
                        targetValue = 1800
                    }
                }
            }
            // With a target of 10, the tenth qualifying day in DATE order sets the medal date and
            // timestamp.
            if (realMValue >= targetValue) {
                targetCount++
                if (targetCount >= getTargetValue()) {
                    newMedalInfo = NewMedalInfo()
                    newMedalInfo.userId = userId
                    newMedalInfo.categoryId = getCategory().groupId
                    newMedalInfo.medalId = getMedalId()
                    newMedalInfo.date = timeDate
                    newMedalInfo.progress = getTargetValue()
                    newMedalInfo.getTimeStamp = timeDateTimeStamp
                    newMedalInfo.readTimeStamp = 0
                    newMedalInfo.weekStart = weekStart
                    newMedalInfo.needUpload = true
                    newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                    GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                    printAndSaveLog("用户新获得 ${getMedalDetailTitle()}奖章,newMedalInfo=$newMedalInfo")
                    // Once the count reaches the target, the record is saved and the loop stops
                    // at the first.
                    break
                }
            }
        }
        try {
            query.close()
        } catch (e: Exception) {
            // 关闭失败不影响计算结果
        }

        // GET only when this pass created a record; an existing record returned HAS_GET earlier
        // without querying activity data.
        return MedalCalculateResult(if (newMedalInfo == null) NewMedalState.UN_GET else NewMedalState.GET, newMedalInfo)
    }

    override fun supportGetOne(): Boolean {
        return true
    }

    override fun supportGetMore(): Boolean {
        return false
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * 计算奖章进度：统计达标天数，写入或更新进度(DB)
     */
    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
        val medalProgress = getMedalProgressInfo()
        //查询所有 "中高强度运动时长>=设定目标值" 的记录
        val query = GreenDaoUtil.execSql("""
            select DATE,TARGET_EXERCISE_DURATION,MEDIUM_OR_HIGHER_SECONDS,TIMESTAMP from ACTIVE_TIME_DAY_DATA where USER_ID=$userId and MEDIUM_OR_HIGHER_SECONDS>=TARGET_EXERCISE_DURATION order by DATE
            """.trimIndent(),null)
        var currentDayCount = 0
        val activeTimeTarget = getAllActiveTimeTarget()
        val targetListSortedByTimeStamp = activeTimeTarget.values.sortedBy { it.timeStamp }
        var currentDayDate: String? = null
        val calendar = Calendar.getInstance()
        while (query.moveToNext()) {
            val date = query.getString(0) ?: continue
            var targetValue = query.getInt(1)
            val realMValue = query.getInt(2)
            var timeDateTimeStamp = query.getLong(3)
            calendar.timeInMillis = timeDateTimeStamp
            var timeDate = mYMDHMSDateFormat.format(calendar.time)
            if (!timeDate.contains(date)) {
                val dateDate = mYMDDateFormat.parse(date)!!
                calendar.time = dateDate
                timeDateTimeStamp = calendar.timeInMillis
                timeDate = mYMDHMSDateFormat.format(calendar.time)
            }
            //目标时长不在有效范围内时，取当时设定的目标时长
            if (targetValue < 300 || targetValue >= 3601) {
                if (activeTimeTarget.containsKey(date)) {
                    targetValue = activeTimeTarget[date]!!.target
                } else {
                    try {
                        for (target in targetListSortedByTimeStamp) {
                            if (target.timeStamp <= timeDateTimeStamp) {
                                targetValue = target.target
                            } else {
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (targetValue < 300) {
                        targetValue = 1800
                    }
                }
            }

            // Rows come in DATE order, so currentDayDate ends on the latest qualifying day.
            if (realMValue >= targetValue) {
                currentDayCount++
                currentDayDate = timeDate
            }
        }
        // With no qualifying day any stored progress is removed, so a count of zero is never kept.
        if (currentDayDate.isNullOrEmpty() || currentDayCount == 0) {
            //没有达标记录，删除进度再返回
            medalProgress?.delete()
            query.close()
            return
        }
        if (medalProgress == null) {
            val newInfo = NewMedalInfo()
            newInfo.userId = userId
            newInfo.categoryId = getCategory().groupId
            newInfo.medalId = getMedalId()
            newInfo.date = currentDayDate
            newInfo.progress = currentDayCount
            // A zero timestamp marks this as progress, not an earned medal.
            newInfo.getTimeStamp = 0
            newInfo.readTimeStamp = 0
            newInfo.weekStart = weekStart
            newInfo.needUpload = true
            newInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(newInfo)
        } else {
            var needUpdate = false
            // Writing only on change keeps needUpload from being set when nothing moved.
            if (currentDayDate != medalProgress.date) {
                medalProgress.date = currentDayDate
                needUpdate = true
            }
            if (currentDayCount != medalProgress.progress) {
                medalProgress.progress = currentDayCount
                needUpdate = true
            }
            if (needUpdate) {
                medalProgress.needUpload = true
                try {
                    medalProgress.update()
                } catch (e: Exception) {
                    //更新失败时重新插入
                    GreenDaoUtil.addNewMedalProgressInfo(medalProgress)
                }
            }
        }
        query.close()
    }
}
