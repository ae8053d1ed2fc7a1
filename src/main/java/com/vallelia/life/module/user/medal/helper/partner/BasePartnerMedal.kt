package com.vallelia.life.module.user.medal.helper.partner

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.queryCalorie
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.NewMedalState
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

import java.util.Calendar

/**
 * Wear-day medals in the WristCompanion category. Each one can be earned only once, and progress
 * is the number of dates returned by queryCalorie for the user.
 */
abstract class BasePartnerMedal(userId: Long) : BaseMedal(userId) {
    override fun getCategory(): MedalCategory = MedalCategory.WristCompanion

    /**
     * 获取勋章标题
     */
    override fun getMedalTitle(newMedalInfo: NewMedalInfo?): String {
        // The target value fills the placeholder in the title text, so each subclass only has to
        // supply its own target.
        return LanguageUtil.getLanguageText(R.string.key_3708).format(getTargetValue())
    }

    /**
     * 获取勋章任务详情标题
     */
    override fun getMedalDetailTitle(newMedalInfo: NewMedalInfo?): String {
        return LanguageUtil.getLanguageText(R.string.key_3701).format(getTargetValue())
    }

    /**
     * 获取最后一枚奖章的描述
     * @param medalInfoList 所有奖章信息
     */
    override fun getMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        // With no earned records, the text states only the target. Otherwise it also shows the
        // date of the last record in the list.
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_3702).format(getTargetValue())
        }
        val calendar = Calendar.getInstance()
        // The earn time comes from the last list entry, so callers must pass records ordered
        // oldest first.
        calendar.timeInMillis = medalInfoList.last().getTimeStamp
        return LanguageUtil.getLanguageText(R.string.key_3703).format(
            getTargetValue(),
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    /**
     * 获取最近一次获得的描述
     * @param newMedalInfoList 勋章列表
     * @param medalProgress 勋章进度
     */
    override fun getMedalLatestDesc(newMedalInfoList: List<NewMedalInfo>?,
                                    medalProgress: NewMedalInfo?): String {
        // Shows the day count only when at least one day has been counted. Zero or missing
        // progress falls back to the generic prompt.
        if (medalProgress != null && medalProgress.progress > 0) {
            return LanguageUtil.getLanguageText(R.string.key_3705).format(medalProgress.progress)
        }
        return LanguageUtil.getLanguageText(R.string.key_3704)
    }

    /**
     * 获取分享勋章描述
     * @param medalInfoList 勋章信息
     */
    override fun getShareMedalDesc(medalInfoList: List<NewMedalInfo>?): String {
        // With nothing earned, the share text is the generic message. Otherwise it carries the
        // last record's earn date.
        if (medalInfoList.isNullOrEmpty()) {
            return LanguageUtil.getLanguageText(R.string.key_2912)
        }
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = medalInfoList.last().getTimeStamp
        return LanguageUtil.getLanguageText(R.string.key_3613).format(
            getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        )
    }

    /**
     * 计算获得多枚奖章的进度和状态
     */
    override fun calculateGetMoreMedal(): MedalCalculateResult {
        // 穿戴天数勋章没有可以一次获得多枚奖章的
        return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
    }

    /**
     * 计算获得单枚奖章的进度和状态
     */
    override fun calculateGetOneMedal(): MedalCalculateResult {
        // Always true here, but kept so a subclass that turns single medals off gets UN_SUPPORT.
        if (!supportGetOne()) {
            return MedalCalculateResult(NewMedalState.UN_SUPPORT, null)
        }
        val getLastMedal =
            GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        val newMedalProgressInfo = queryNewMedalProgressInfo()
        // Once the medal exists, any leftover progress row is deleted so it cannot be awarded a
        // second time.
        if (getLastMedal != null) {
            printAndSaveLog("用户已经获得了${getMedalDetailTitle()}奖章")
            newMedalProgressInfo?.delete()
            return MedalCalculateResult(NewMedalState.HAS_GET, getLastMedal)
        }

        if (newMedalProgressInfo == null) {
            // Each entry counts as one worn day.
            val list = queryCalorie(userId)
            if (list.isEmpty()) {
                printAndSaveLog("本地计算佩戴天数数据为空 ," + getMedalDetailTitle())
                return MedalCalculateResult(NewMedalState.UN_GET, null)
            }
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章")
            list.forEachIndexed { index, date ->
                val dateStr = DateUtil.format(date, "yyyy-MM-dd HH:mm:ss")
                // The entry at index target-1 is the day the target was reached. For example, with
                // a target of 7 the seventh date, index 6, becomes the earn date. Shorter lists
                // fall through to UN_GET.
                if (index + 1 == getTargetValue()) {
                    // 新获得奖章
                    val newMedalInfo = NewMedalInfo()
                    newMedalInfo.userId = userId
                    newMedalInfo.categoryId = getCategory().groupId
                    newMedalInfo.medalId = getMedalId()
                    newMedalInfo.date = dateStr
                    newMedalInfo.progress = getTargetValue()
                    // The timestamp is parsed back from the formatted string, so it keeps only
                    // second precision.
                    val dateTimeStamp = mYMDHMSDateFormat.parse(newMedalInfo.date).time
                    newMedalInfo.getTimeStamp = dateTimeStamp
                    newMedalInfo.weekStart = getWeekStart()
                    // 需要上传服务器
                    newMedalInfo.needUpload = true
                    // 是否需要显示获得奖章弹窗
                    newMedalInfo.needShowDialog = needShowMedalDialog(newMedalInfo.getTimeStamp)
                    // Returning inside forEach exits the whole method, so at most one medal is
                    // written per call.
                    GreenDaoUtil.addHasNewGetMedal(newMedalInfo)
                    printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章 newMedalInfo=$newMedalInfo")
                    return MedalCalculateResult(NewMedalState.GET, newMedalInfo)
                }
            }
        } else {
            // 获得奖章 更新新获得奖章
            if (newMedalProgressInfo.progress >= getTargetValue()) {
                // The existing progress row is turned into the earned record, dated now. This pass
                // still returns UN_GET, so the new record is seen as HAS_GET on the next call.
                newMedalProgressInfo.userId = userId
                newMedalProgressInfo.categoryId = getCategory().groupId
                newMedalProgressInfo.medalId = getMedalId()
                newMedalProgressInfo.date = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                newMedalProgressInfo.progress = getTargetValue()
                val dateTimeStamp = mYMDHMSDateFormat.parse(newMedalProgressInfo.date).time
                newMedalProgressInfo.getTimeStamp = dateTimeStamp
                newMedalProgressInfo.weekStart = getWeekStart()
                // 需要上传服务器
                newMedalProgressInfo.needUpload = true
                // 是否需要显示获得奖章弹窗
                newMedalProgressInfo.needShowDialog = needShowMedalDialog(newMedalProgressInfo.getTimeStamp)
                printAndSaveLog("用户新获得了${getMedalDetailTitle()}奖章 newMedalInfo=$newMedalProgressInfo")
                newMedalProgressInfo.update()
            }
        }
        // Reached when there is no data, too few days, or progress still below the target.
        return MedalCalculateResult(NewMedalState.UN_GET, null)
    }

    /**
     * 计算获得最近的进度
     */
    override fun calculateLatestProgress() {
        // An earned medal needs no progress, so the stale progress row is removed and nothing else
        // is done.
        val getLastMedal =
            GreenDaoUtil.queryFirstNewMedalInfo(userId, getCategory().groupId, getMedalId())
        val newMedalProgressInfo = queryNewMedalProgressInfo()
        if (getLastMedal != null) {
            newMedalProgressInfo?.delete()
            return
        }
        // 查询佩戴天数数据
        val list = queryCalorie(userId)
        // The first run creates the progress row from the current list. With no data, no row is
        // written.
        if (newMedalProgressInfo == null) {
            // 还没有计算进度
            if (list.isEmpty()) {
                return
            }
            printAndSaveLog("开始计算${getMedalDetailTitle()}奖章进度")
            // 创建对象
            val newMedalInfo = NewMedalInfo()
            newMedalInfo.userId = userId
            newMedalInfo.categoryId = getCategory().groupId
            newMedalInfo.medalId = getMedalId()
            // The progress date records the newest counted day and is compared by calendar day on
            // later runs.
            newMedalInfo.date = DateUtil.format(list.last(), "yyyy-MM-dd HH:mm:ss")
            newMedalInfo.progress = list.size
            newMedalInfo.weekStart = getWeekStart()
            newMedalInfo.needUpload = true
            newMedalInfo.needShowDialog = false
            // Progress rows never trigger the earned dialog.
            GreenDaoUtil.addNewMedalProgressInfo(newMedalInfo)
        } else {
            // 已经计算过了 计算是否需要更新
            if (!list.isNullOrEmpty() && DateUtil.format(list.last(), "yyyy-MM-dd") !=
                DateUtil.format(
                    DateUtil.getLongFromDate(newMedalProgressInfo.date),
                    "yyyy-MM-dd"
                )
            ) {
                // 更新
                newMedalProgressInfo.date = DateUtil.format(list.last(), "yyyy-MM-dd HH:mm:ss")
                // The row is rewritten only when the newest entry falls on a different calendar
                // day than the stored date. Repeated runs on the same day write nothing.
                newMedalProgressInfo.progress = list.size
                newMedalProgressInfo.needUpload = true
                newMedalProgressInfo.update()
            }
        }
    }

    /**
     * 获取获得更多奖章最近的一次获得描述
     * @param medalInfoList 所有奖章信息
     */
    override fun getMedalGetMoreRecentDateDesc(medalInfoList: List<NewMedalInfo>): String {
        // No text is needed because these medals cannot be earned more than once.
        return ""
    }

    /**
     * 是否支持多枚奖章的获得
     */
    override fun supportGetMore(): Boolean = false

    /**
     * 是否支持单枚奖章的获得
     */
    override fun supportGetOne(): Boolean = true
}
