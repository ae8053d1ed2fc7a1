package com.vallelia.life.module.user.medal.helper.fans

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.queryActivityTime
import com.vallelia.life.module.home.fitness.queryCalorie
import com.vallelia.life.module.home.fitness.queryStep
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.Calendar

/**
 * Fans medals are earned once, when the count of app use days reaches getTargetValue(); subclasses
 * only pick the tier.
 */
abstract class BaseFansMedal(userId: Long) : BaseMedal(userId) {

    override fun getCategory(): MedalCategory = MedalCategory.Fans

    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3708),
            getTargetValue()
        )
    }

    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3709),
            getTargetValue()
        )
    }

    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        return ""
    }

    /**
     * The date shown is taken from the last entry of the list, so callers are expected to pass it
     * oldest first.
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return String.format(
                LanguageUtil.getLanguageText(R.string.key_3710),
                getTargetValue()
            )
        }

        val lastMedalDate = Calendar.getInstance()
        lastMedalDate.timeInMillis = medalInfoList.last().getTimeStamp

        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3711),
            getTargetValue(),
            lastMedalDate.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    override fun getMedalLatestDesc(
        newMedalInfoList: List<NewMedalInfo>?,
        medalProgress: NewMedalInfo?
    ): String {
        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3712),
            medalProgress?.progress ?: 0
        )
    }

    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val lastMedalDate = Calendar.getInstance()
        lastMedalDate.timeInMillis = medalInfoList.last().getTimeStamp

        return String.format(
            LanguageUtil.getLanguageText(R.string.key_3613),
            lastMedalDate.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    override fun supportGetOne(): Boolean = true

    override fun supportGetMore(): Boolean = false

    /**
     * A stored medal wins over any progress row; the progress row is deleted then so the medal is
     * not granted twice.
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        //不支持获得一次
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }

        //获取是否已经获取了此奖章
        val firstNewMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(
            userId,
            getCategory().groupId,
            getMedalId()
        )
        val newMedalProgressInfo = queryNewMedalProgressInfo()
        //已经获得了本奖章
        if (firstNewMedalInfo != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            newMedalProgressInfo?.delete()
            return MedalCalculateResult(NewMedalState.HAS_GET, firstNewMedalInfo)
        }

        val localDataResult = getLocalData()
        if (newMedalProgressInfo == null) {
            if (localDataResult.isEmpty()) {
                printAndSaveLog("本地计算的APP使用天数数据为空 ,${getMedalDetailTitle()}")
                return MedalCalculateResult(NewMedalState.UN_GET, null)
            }
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
            //本地无数据开始逐条检测
            for (index in localDataResult.indices) {
                val dateStr = DateUtil.format(localDataResult[index], "yyyy-MM-dd HH:mm:ss")
                if (index + 1 == getTargetValue()) {
                    val newMedalInfo = NewMedalInfo()
                    newMedalInfo.userId = userId
                    newMedalInfo.categoryId = getCategory().groupId
                    newMedalInfo.medalId = getMedalId()
                    newMedalInfo.date = dateStr
                    newMedalInfo.progress = getTargetValue()
                    // The date was written with the same pattern just above, so the parse is
                    // expected to succeed.
                    newMedalInfo.getTimeStamp = mYMDHMSDateFormat.parse(newMedalInfo.date)!!.time
                    newMedalInfo.weekStart = weekStart
                    newMedalInfo.needUpload = true
                    newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                    GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                    printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章 newMedalInfo=$newMedalInfo")
                    // If the loop ends without a match there are fewer days than the target, and
                    // UN_GET is returned below.
                    return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                }
            }
        } else {
            var newProgress = newMedalProgressInfo.progress
            var newDate = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")

            // Local history counts more days than the stored progress, so progress jumps to
            // size+1, counting today as one more day.
            if (newProgress < localDataResult.size) {
                printAndSaveLog("下拉数据成功${newMedalProgressInfo.progress}，历史数据大小:${localDataResult.size}")
                newProgress = localDataResult.size + 1
                for (index in localDataResult.indices) {
                    // newDate keeps the current time unless the history holds the target day
                    // itself.
                    if (index + 1 == getTargetValue()) {
                        newDate = DateUtil.format(localDataResult[index], "yyyy-MM-dd HH:mm:ss")
                    }
                }
            }

            // The progress row is turned into the earned medal in place and returned as GET.
            if (newProgress >= getTargetValue()) {
                newMedalProgressInfo.userId = userId
                newMedalProgressInfo.categoryId = getCategory().groupId
                newMedalProgressInfo.medalId = getMedalId()
                newMedalProgressInfo.date = newDate
                newMedalProgressInfo.progress = getTargetValue()
                newMedalProgressInfo.getTimeStamp = mYMDHMSDateFormat.parse(newMedalProgressInfo.date)!!.time
                newMedalProgressInfo.weekStart = weekStart
                newMedalProgressInfo.needUpload = true
                newMedalProgressInfo.needShowDialog = needShowMedalDialog(newMedalProgressInfo.getTimeStamp)
                printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章 newMedalInfo=$newMedalProgressInfo")
                newMedalProgressInfo.update()
                return MedalCalculateResult(NewMedalState.GET, newMedalProgressInfo)
            }
        }
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }


    override fun calculateGetMoreMedal(): MedalCalculateResult {
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * Keeps one progress row per medal, advanced at most once a day unless local history shows
     * more days.
     */
    override fun calculateLatestProgress() {
        val firstNewMedalInfo = GreenDaoUtil.queryFirstNewMedalInfo(
            userId,
            getCategory().groupId,
            getMedalId()
        )
        val newMedalProgressInfo = queryNewMedalProgressInfo()
        if (firstNewMedalInfo != null) {
            newMedalProgressInfo?.delete()
            return
        }
        val localDateResult = getLocalData()
        if (newMedalProgressInfo == null) {
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
            val newInfo = NewMedalInfo()
            newInfo.userId = userId
            newInfo.categoryId = getCategory().groupId
            newInfo.medalId = getMedalId()
            newInfo.date = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
            // Today counts as a day, so empty history gives 1 and 5 stored days give 6.
            newInfo.progress = if (localDateResult.isEmpty()) 1 else localDateResult.size + 1
            newInfo.weekStart = weekStart
            newInfo.needUpload = true
            newInfo.needShowDialog = false
            GreenDaoUtil.addNewMedalProgressInfo(newInfo)
        } else {
            // Only updates on a new day or when history has caught up past the stored count, so
            // repeated calls on the same day do not inflate progress.
            if (!DateUtil.isToday(newMedalProgressInfo.date, "yyyy-MM-dd")
                || newMedalProgressInfo.progress < localDateResult.size
            ) {
                newMedalProgressInfo.date = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                // Takes the larger of stored progress and history size, then adds one for today;
                // e.g. stored 7, history 9 gives 10.
                newMedalProgressInfo.progress = (if (newMedalProgressInfo.progress < localDateResult.size) localDateResult.size else newMedalProgressInfo.progress) + 1
                newMedalProgressInfo.needUpload = true
                newMedalProgressInfo.update()
            }
        }
    }


    /**
     * Returns the day list of whichever source (activity time, steps, calories) has the earliest
     * first entry; an empty list when none has data.
     */
    private fun getLocalData(): List<Long> {
        val returnList = mutableListOf<Long>()

        val queryActivityTime = queryActivityTime(userId)
        val queryStep = queryStep(userId)
        val queryCalorie = queryCalorie(userId)

        // A missing first entry is treated as 0 so it is left out of the minimum below.
        val firstActivityTime = if (queryActivityTime.isNotEmpty()) queryActivityTime[0] else 0L
        val firstQueryStep = if (queryStep.isNotEmpty()) queryStep[0] else 0L
        val firstQueryCalorie = if (queryCalorie.isNotEmpty()) queryCalorie[0] else 0L
        val tempResult = if (firstActivityTime > 0 && firstQueryStep > 0 && firstQueryCalorie > 0) {
            minOf(firstActivityTime, firstQueryStep, firstQueryCalorie)

        } else if (firstActivityTime > 0 && firstQueryStep > 0) {
            minOf(firstActivityTime, firstQueryStep)

        } else if (firstActivityTime > 0 && firstQueryCalorie > 0) {
            minOf(firstActivityTime, firstQueryCalorie)

        } else if (firstQueryStep > 0 && firstQueryCalorie > 0) {
            minOf(firstQueryStep, firstQueryCalorie)

        } else if (firstActivityTime > 0) {
            firstActivityTime

        } else if (firstQueryStep > 0) {
            firstQueryStep

        } else if (firstQueryCalorie > 0) {
            firstQueryCalorie
        } else {
            0L
        }
        if (tempResult > 0) {
            // Ties go to activity time, then steps, and calories otherwise.
            when (tempResult) {
                firstActivityTime -> {
                    return queryActivityTime
                }

                firstQueryStep -> {
                    return queryStep
                }

                else -> {
                    return queryCalorie
                }
            }
        }
        return returnList
    }

}
