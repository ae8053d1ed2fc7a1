package com.vallelia.life.module.user.medal.helper.walk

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
 * Medal earned after targetValue days on which the walk duration target was met.
 */
abstract class BaseWalkMedal(userId: Long): BaseMedal(userId) {

    override fun getCategory() = MedalCategory.WalkTarget

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3628),
            targetValue
        )
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3634),
            targetValue
        )
    }

    /**
     * Empty or null list gives the not-earned text with only the target.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return String.format(
                LanguageUtil.getLanguageText(R.string.key_3635),
                targetValue
            )
        }

        // The earliest earn time is shown whatever order the list arrives in.
        val medalInfoListSortAsc = medalInfoList.sortedBy { it.getTimeStamp }
        val firstCalendar = Calendar.getInstance()
        firstCalendar.timeInMillis = medalInfoListSortAsc.first().getTimeStamp
        val firstDateDesc = getShowDateDesc(
            firstCalendar,
            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
        )
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3636),
            targetValue,
            firstDateDesc
        )
    }

    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?,
                                    medalProgress: NewMedalInfo?): String {
        // Without a progress row a fixed text is shown instead of a count.
        if (medalProgress == null) {
            return LanguageUtil.getLanguageText(R.string.key_3637)
        }
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3626),
            medalProgress.progress
        )
    }

    /**
     * Walk medals are earned once, so there is no repeat-date text.
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    /**
     * Share text uses the first earn date, or a fixed text if nothing was earned.
     */
    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }

        val medalInfoListSortAsc = medalInfoList.sortedBy { it.getTimeStamp }
        val firstCalendar = Calendar.getInstance()
        firstCalendar.timeInMillis = medalInfoListSortAsc.first().getTimeStamp
        val firstDateDesc = getShowDateDesc(
            firstCalendar,
            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
        )
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3613),
            firstDateDesc
        )
    }

    override fun supportGetOne(): Boolean = true

    /**
     * Earned once only; calculateGetMoreMedal always reports UN_SUPPORT.
     */
    override fun supportGetMore(): Boolean = false

    override fun calculateGetOneMedal(): MedalCalculateResult {
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        // An already stored medal is returned unchanged; the walk history is not rescanned.
        var getMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(userId, category.groupId, medalId)
        if (getMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            return MedalCalculateResult(NewMedalState.HAS_GET, getMedalInfo)
        }
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
        // The SQL already keeps only rows whose own target was reached; the corrected target below
        // can still reject a row.
        val queryCursor = GreenDaoUtil.execSql(
            """
            select DATE,TARGET_WALK_DURATION,REACH_SECONDS,TIMESTAMP from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION order by DATE
            """, null
        )
        val timeStamp2TargetValue = getAllWalkTarget()
        val timeStamp2TargetValuePair = timeStamp2TargetValue.values.sortedBy { it.timeStamp }
        var everDayEffectiveWalkHealthDuration = 0
        val calendar = Calendar.getInstance()
        while (queryCursor.moveToNext()) {
            val date = queryCursor.getString(0)
            // Rows without DATE cannot be matched to a target and are skipped.
            if (date.isNullOrEmpty()) {
                continue
            }

            var targetDuration = queryCursor.getInt(1)
            val reachDuration = queryCursor.getInt(2)
            var timeStamp: Long = queryCursor.getLong(3)
            calendar.timeInMillis = timeStamp
            var dateStr = mYMDHMSDateFormat.format(calendar.time)
            // When the stored timestamp falls on a different calendar day than DATE, the day's
            // start parsed from DATE is used for both timestamp and dateStr.
            if (!dateStr.contains(date!!)) {
                calendar.time = mYMDDateFormat.parse(date)
                timeStamp = calendar.timeInMillis
                dateStr = mYMDHMSDateFormat.format(calendar.time)
            }
            // A stored target of 6 to 14 hours (21600..50400 seconds) is kept as is; anything else
            // is replaced below.
            if (targetDuration in 21600..50400) {
                // 目标值在6-14小时，我们认为合法，使用数据库中的值
            } else if (timeStamp2TargetValue.containsKey(date)) {
                targetDuration = timeStamp2TargetValue[date]!!.target
            } else {
                // Takes the target of the latest entry at or before this day's timestamp.
                // return@forEach only skips one element, so every later entry is still visited but
                // none is assigned.
                try {
                    timeStamp2TargetValuePair.forEach {
                        if (it.timeStamp <= timeStamp) {
                            targetDuration = it.target
                        } else {
                            return@forEach
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // With no usable earlier target, 12 hours (43200 seconds) is used; a target above
                // 14 hours from the map is kept.
                if (targetDuration < 21600) {
                    targetDuration = 43200
                }
            }

            // Counts qualifying days, not consecutive ones; e.g. with targetValue 10 the medal is
            // dated on the 10th qualifying day in DATE order.
            if (reachDuration >= targetDuration) {
                everDayEffectiveWalkHealthDuration++
                if (everDayEffectiveWalkHealthDuration >= targetValue) {
                    try {
                        getMedalInfo = NewMedalInfo()
                        getMedalInfo.userId =userId
                        getMedalInfo.categoryId =category.groupId
                        getMedalInfo.medalId =medalId
                        getMedalInfo.date =dateStr
                        getMedalInfo.progress =targetValue
                        // getTimeStamp is reparsed from dateStr, so it is second-precision in the
                        // format's time zone.
                        getMedalInfo.getTimeStamp = mYMDHMSDateFormat.parse(getMedalInfo.date).time
                        getMedalInfo.readTimeStamp =0
                        getMedalInfo.weekStart =weekStart
                        getMedalInfo.needUpload =true
                        getMedalInfo.needShowDialog = needShowMedalDialog(getMedalInfo.getTimeStamp)
                        printAndSaveLog("用户已经获得${getMedalDetailTitle()}奖章,newMedalInfo=$getMedalInfo")
                        // Break only runs after a successful save; if building or saving throws,
                        // later qualifying days retry the award.
                        GreenDaoUtil.addHasNewGetMedal(getMedalInfo)
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        try {
            queryCursor.close()
        } catch (e: Exception) {
        }
        // GET only when a medal was created in this run; HAS_GET was returned earlier.
        return MedalCalculateResult(
            if (null == getMedalInfo) {
                NewMedalState.UN_GET
            } else {
                NewMedalState.GET
            },
            getMedalInfo
        )
    }

    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT,null)
    }

    /**
     * Recounts all qualifying days each run, and keeps a single progress row in sync with that
     * count and the latest qualifying date.
     */
    override fun calculateLatestProgress() {
        printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
        val medalProgressInfo = getMedalProgressInfo()
        val queryCursor = GreenDaoUtil.execSql(
            """
            select DATE,TARGET_WALK_DURATION,REACH_SECONDS,TIMESTAMP from WALK_DAY_DATA where USER_ID=$userId and REACH_SECONDS>=TARGET_WALK_DURATION order by DATE
            """, null
        )
        val timeStamp2TargetValue = getAllWalkTarget()
        val timeStamp2TargetValuePair = timeStamp2TargetValue.values.sortedBy { it.timeStamp }
        var everDayEffectiveWalkHealthDuration = 0
        val calendar = Calendar.getInstance()
        //最近的一次达成的日期
        var recentDateStr = ""
        while (queryCursor.moveToNext()) {
            val date = queryCursor.getString(0)
            if (date.isNullOrEmpty()) {
                continue
            }
            var targetDuration = queryCursor.getInt(1)
            val reachDuration = queryCursor.getInt(2)
            var timeStamp: Long = queryCursor.getLong(3)
            calendar.timeInMillis = timeStamp
            var dateStr = mYMDHMSDateFormat.format(calendar.time)
            // As in the award calculation, rows without DATE have already been skipped.
            if (!dateStr.contains(date!!)) {
                calendar.time = mYMDDateFormat.parse(date)
                timeStamp = calendar.timeInMillis
                dateStr = mYMDHMSDateFormat.format(calendar.time)
            }
            if (targetDuration in 21600..50400) {
                // 目标值在6-14小时，我们认为合法，使用数据库中的值
            } else if (timeStamp2TargetValue.containsKey(date)) {
                targetDuration = timeStamp2TargetValue[date]!!.target
            } else {
                try {
                    timeStamp2TargetValuePair.forEach {
                        if (it.timeStamp <= timeStamp) {
                            targetDuration = it.target
                        } else {
                            return@forEach
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (targetDuration < 21600) {
                    targetDuration = 43200
                }
            }
            if (reachDuration >= targetDuration) {
                everDayEffectiveWalkHealthDuration++
                recentDateStr = dateStr
            }
        }

        // No qualifying day removes any stored progress row.
        if (everDayEffectiveWalkHealthDuration == 0 || recentDateStr.isEmpty()) {
            if (medalProgressInfo != null) {
                medalProgressInfo.delete()
            }
        } else {
            if (medalProgressInfo == null) {
                val progressInfo = NewMedalInfo()
                progressInfo.userId = userId
                progressInfo.categoryId = category.groupId
                progressInfo.medalId = medalId
                progressInfo.date = recentDateStr
                progressInfo.progress = everDayEffectiveWalkHealthDuration
                progressInfo.weekStart = weekStart
                // Progress rows carry getTimeStamp 0, unlike earned medals.
                progressInfo.getTimeStamp = 0
                progressInfo.readTimeStamp = 0
                progressInfo.needUpload = true
                progressInfo.needShowDialog = false
                GreenDaoUtil.addNewMedalProgressInfo(progressInfo)
            } else {
                var needUpdate = false
                // Only a changed date or count marks the row for upload.
                if (recentDateStr != medalProgressInfo.date) {
                    medalProgressInfo.date = recentDateStr
                    needUpdate = true
                }
                if (everDayEffectiveWalkHealthDuration != medalProgressInfo.progress) {
                    medalProgressInfo.progress = everDayEffectiveWalkHealthDuration
                    needUpdate = true
                }
                if (needUpdate) {
                    medalProgressInfo.needUpload = true
                    try {
                        medalProgressInfo.update()
                    }catch (e:Exception){
                        GreenDaoUtil.addNewMedalProgressInfo(medalProgressInfo)
                    }
                }
            }
        }
        queryCursor.close()
    }

}
