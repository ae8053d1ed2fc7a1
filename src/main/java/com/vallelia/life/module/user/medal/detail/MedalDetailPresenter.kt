package com.vallelia.life.module.user.medal.detail

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.module.user.medal.helper.sportTracking.SportCountsTypeCommMedal
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

import java.util.Calendar

class MedalDetailPresenter : BasePresenter<IMedalDetailView>() {
    private val TAG = "MedalDetailPresenter"
    var mUserId: Long = RunTimeUtil.getInstance().userId

    /**
     * -1 means no local icon resource; old medals use a resource id, new medals use mMedalIconUrl.
     */
    var mMedalIconResId = -1
    var mMedalIconUrl: String? = null
    var mMedalTitle = ""
    var mMedalDescOne: String? = null //第一行文字
    var mMedalDescTwo: String? = null //第二行文字
    var mMedalDescThree: String? = null //第三行文字
    var mNewMedal: Boolean = false //是否新奖章
    var mHasGet = false
    var mHasGetCount = 0
    var mCompleteDate = "" //完成日期
    var mMedalId: Int = 0
    var mCategoryId: Int = 0
    var mShowProgress = false

    /**
     * Resets every per-load field before reloading so values from an earlier medal never leak into
     * this one. mNewMedal, mMedalId and mCategoryId must be set before calling.
     */
    fun initData() {
        mMedalIconResId = -1
        mMedalIconUrl = null
        mMedalTitle = ""
        mMedalDescOne = null
        mMedalDescTwo = null
        mMedalDescThree = null
        mHasGet = false
        mHasGetCount = 0
        mCompleteDate = ""
        if (mNewMedal) {
            loadNewMedalDesc()
        } else {
            loadOldMedalDesc()
        }
    }

    private fun loadOldMedalDesc() {
        printAndSave("开始加载旧奖章信息" ,TAG)
        val oldMedalInfo = GreenDaoUtil.queryUserMedalInfo(mUserId, mMedalId)
        if (oldMedalInfo == null) {
            printAndSave("旧奖章信息查询失败" ,TAG)
            getView()?.initMedalInfoFailed()
            return
        }
        printAndSave("查询到的旧奖章信息=${oldMedalInfo}" ,TAG)
        val medalBean = UserModelEnum.getUserModelEnumById(mMedalId)
        if (medalBean == null) {
            getView()?.initMedalInfoFailed()
            printAndSave("旧奖章基本信息查询失败" ,TAG)
            return
        }
        // An old medal found in the database counts as earned exactly once.
        mHasGet = true
        mHasGetCount = 1
        // A bad createTime only leaves mCompleteDate empty; the rest of the detail still loads.
        try {
            mCompleteDate = getShowDateDesc(oldMedalInfo.createTime, "yyyy-MM-dd HH:mm:ss",
                RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSave("奖章完成日期oldMedalInfo=${oldMedalInfo}")
        }
        mMedalTitle = LanguageUtil.getLanguageText(medalBean.TitleResId)
        mMedalIconResId = medalBean.MedalImageId_KM
        getView()?.setMedalTitle(mMedalTitle)
        getView()?.setMedalIcon(mMedalIconResId)
        mMedalDescTwo = String.format(LanguageUtil.getLanguageText(R.string.key_4567),
            getShowDateDesc(oldMedalInfo.date, "yyyy-MM-dd HH:mm:ss",
            RunTimeUtil.getInstance().dateStyle.mYearMonthDay))
        // Step and activity medals use a fixed description; the others format targetValue with a
        // distance unit chosen by sportDistanceUnit.
        when (medalBean) {
            UserModelEnum.STEP_TARGET, UserModelEnum.STEP_7, UserModelEnum.STEP_21,
            UserModelEnum.ACTIVE_TARGET, UserModelEnum.ACTIVE_7, UserModelEnum.ACTIVE_21 -> {
                mMedalDescOne = LanguageUtil.getLanguageText(medalBean.MedalDescResId)
                getView()?.setMedalDescOne(mMedalDescOne)
            }
            else -> {
                if (RunTimeUtil.getInstance().showUnitSet.sportDistanceUnit == 1) {
                    mMedalDescOne = String.format(LanguageUtil.getLanguageText(medalBean.MedalDescResId),
                        medalBean.TargetValue,
                        LanguageUtil.getLanguageText(R.string.key_5128))
                    getView()?.setMedalDescOne(mMedalDescOne)
                } else {
                    mMedalDescOne = String.format(LanguageUtil.getLanguageText(medalBean.MedalDescResId),
                        medalBean.TargetValue,
                        LanguageUtil.getLanguageText(R.string.key_5129))
                    getView()?.setMedalDescOne(mMedalDescOne)
                }
            }
        }
        getView()?.setMedalDescTwo(mMedalDescTwo)
    }

    private fun loadNewMedalDesc() {
        val helper = MedalFactory.getMedalHelper(mUserId, mCategoryId, mMedalId)
        if (helper == null) {
            printAndSave("请传递真实的奖章ID和分组ID mCategoryId=${mCategoryId},mMedalId=${mMedalId}", TAG)
            getView()?.initMedalInfoFailed()
            return
        }
        val medalList = mutableListOf<NewMedalInfo>()
        // Sport count medals read earned records straight from the database for this category and
        // medal; other helpers supply their own list.
        if (helper is SportCountsTypeCommMedal) {
            val newList = GreenDaoUtil.queryHasGetNewMedalInfo(mUserId, mCategoryId, mMedalId)
            if (!newList.isNullOrEmpty()) medalList.addAll(newList)
        } else {
            val newList = helper.allGetMedalInfo
            if (!newList.isNullOrEmpty()) medalList.addAll(newList)
        }

        mMedalDescOne = helper.getMedalDesc(medalList)
        // Nothing earned: a placeholder record with only the ids set drives the "not yet earned"
        // icon and title.
        if (medalList.isEmpty()) {
            val dummyInfo = NewMedalInfo()
            dummyInfo.categoryId = mCategoryId
            dummyInfo.userId = mUserId
            dummyInfo.medalId = mMedalId
            mMedalIconUrl = helper.getNonHomeAndListUnGetUrl(dummyInfo)
            mMedalTitle = helper.getMedalDetailTitle(dummyInfo)
            // Progress text is built only when asked for, and only for unearned medals.
            if (mShowProgress) {
                val progressInfo = helper.medalProgressInfo
                mMedalDescThree = helper.getMedalLatestDesc(medalList, progressInfo)
            }
        } else {
            // Sorted oldest to newest, so last() is the most recent medal and first() the
            // earliest.
            medalList.sortBy {
                it.getTimeStamp
            }
            val lastMedal = medalList.last()
            //显示最后获取的奖章图片
            mMedalTitle = helper.getMedalDetailTitle(lastMedal)
            mHasGet = true
            mMedalIconUrl = helper.getNonHomeAndListHasGetUrl(lastMedal)
            mHasGetCount = 1
            // A single record falls through to the completion date branch even when the helper
            // supports repeats.
            if (helper.supportGetMore() && medalList.size > 1) {
                //支持多次获取
                mMedalDescTwo = helper.getMedalGetMoreRecentDateDesc(medalList)
                mHasGetCount = medalList.size
            } else {
                //不支持多次获取
                val calendar = Calendar.getInstance()
                // With one record, first() and last() are the same medal.
                calendar.timeInMillis = medalList.first().getTimeStamp
                mCompleteDate = getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
            }
        }
        // Every field is pushed, null ones included, so views from an earlier load are cleared.
        getView()?.setMedalIcon(mMedalIconUrl)
        getView()?.setMedalTitle(mMedalTitle)
        getView()?.setMedalDescOne(mMedalDescOne)
        getView()?.setMedalDescTwo(mMedalDescTwo)
        getView()?.setMedalDescThree(mMedalDescThree)
    }
}
