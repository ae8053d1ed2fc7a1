package com.vallelia.life.module.user.medal.list

import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.database.model.UserMedalInfo
import com.vallelia.life.enums.UserModelEnum
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.user.medal.helper.BaseMedal
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.module.user.medal.helper.MedalDetail
import com.vallelia.life.module.user.medal.helper.MedalFactory
import com.vallelia.life.module.user.medal.helper.PERFECT_ACTIVE_1
import com.vallelia.life.module.user.medal.helper.PERFECT_EXERCISE_1
import com.vallelia.life.module.user.medal.helper.PERFECT_WALK_1
import com.vallelia.life.module.user.medal.helper.SPORT_TRACK_10
import com.vallelia.life.module.user.medal.helper.SPORT_TRACK_100
import com.vallelia.life.module.user.medal.helper.SPORT_TRACK_30
import com.vallelia.life.module.user.medal.helper.SPORT_TRACK_50
import com.vallelia.life.module.user.medal.helper.TRACK_30_DAYS
import com.vallelia.life.module.user.medal.helper.healthmanager.Sleep3Days
import com.vallelia.life.module.user.medal.helper.sportTracking.SportCountsTypeCommMedal
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class MedalListPresenter : BasePresenter<IMedalListView>() {

    private val TAG = "MedalListPresenter"
    private val RECENT_MAX_COUNT = 6
    var mUserId: Long = RunTimeUtil.getInstance().userId

    fun loadData(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        view?.showLoading()
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            // Marks medals as read up to now before loading, so any badge count relies on this
            // running first.
            GreenDaoUtil.updateNewMedalReadState(mUserId, System.currentTimeMillis())
            loadRecentGetMedal()
            loadMedalList()
        }
    }

    private suspend fun loadRecentGetMedal() {
        val recentMedalList = ArrayList<RecentMedalInfo>()
        // At most RECENT_MAX_COUNT old medals are read, since only that many recent ones can be
        // shown.
        val oldMedalList: MutableList<UserMedalInfo>? = GreenDaoUtil.queryCountUserMedalInfo(mUserId, RECENT_MAX_COUNT)
        val newMedalInfoList: MutableList<NewMedalInfo>? = GreenDaoUtil.queryAllHasGetNewMedalList(mUserId)

        val medalMap = LinkedHashMap<String, RecentMedalInfo>()
        var maxOldGroupId = 0
        // Locale.CHINA fixes the parse of createTime to Western digits regardless of the device
        // locale; the pattern must match the stored format or the record is skipped.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val calendar = Calendar.getInstance()

        if (!newMedalInfoList.isNullOrEmpty()) {
            for (info in newMedalInfoList) {
                try {
                    val baseMedalHelper = MedalFactory.getMedalHelper(mUserId, info.categoryId, info.medalId)
                    if (baseMedalHelper != null) {
                        val key = "${info.categoryId}-${info.medalId}"
                        var oldValue = medalMap[key]
                        if (oldValue == null) {
                            calendar.timeInMillis = info.getTimeStamp
                            oldValue = convertNewMedalToRecentMedal(baseMedalHelper, info)
                            oldValue.timeStamp = info.getTimeStamp
                            oldValue.sortNum = baseMedalHelper.medalEnum.mSortNum
                            calendar.timeInMillis = info.getTimeStamp
                            oldValue.date = calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                            medalMap[key] = oldValue
                            maxOldGroupId = maxOf(maxOldGroupId, oldValue.sortNum)
                        } else {
                            // Duplicates of the same category and medal keep only the one earned
                            // most recently.
                            if (info.getTimeStamp > oldValue.timeStamp) {
                                calendar.timeInMillis = info.getTimeStamp
                                val newValue = convertNewMedalToRecentMedal(baseMedalHelper, info)
                                newValue.date = calendar.getShowDateDesc(RunTimeUtil.getInstance().dateStyle.mYearMonthDay)
                                newValue.timeStamp = info.getTimeStamp
                                newValue.sortNum = baseMedalHelper.medalEnum.mSortNum
                                medalMap[key] = newValue
                                maxOldGroupId = maxOf(maxOldGroupId, newValue.sortNum)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        if (!oldMedalList.isNullOrEmpty()) {
            for (info in oldMedalList) {
                try {
                    // Old medals are keyed by medalId alone while new medals use
                    // "categoryId-medalId", so the two sources never overwrite each other in
                    // medalMap.
                    val key = "${info.medalId}"
                    val newValue = convertOldMedalToRecentMedal(info) ?: continue
                    val date = format.parse(info.createTime)
                    newValue.timeStamp = date.time
                    //旧奖章的排序号排在新奖章之后
                    newValue.sortNum = info.medalId + maxOldGroupId
                    medalMap[key] = newValue
                } catch (e: Exception) {
                    continue
                }
            }
        }

        val tempList = ArrayList<RecentMedalInfo>()
        if (medalMap.isNotEmpty()) {
            tempList.addAll(medalMap.values.toMutableList())
        }
        if (tempList.isNotEmpty()) {
            // Orders newest first; on equal timestamps the larger sortNum comes first. The
            // comparator never returns 0, so two entries with equal timestamp and sortNum each
            // compare as greater than the other.
            Collections.sort(tempList, object : Comparator<RecentMedalInfo> {
                override fun compare(left: RecentMedalInfo, right: RecentMedalInfo): Int {
                    if (left.timeStamp != right.timeStamp) {
                        return if (left.timeStamp > right.timeStamp) {
                            -1
                        } else {
                            1
                        }
                    }
                    return if (left.sortNum > right.sortNum) {
                        -1
                    } else {
                        1
                    }
                }
            })
        }
        // Keeps only the first RECENT_MAX_COUNT after sorting, i.e. the six most recent.
        if (tempList.size > RECENT_MAX_COUNT) {
            recentMedalList.addAll(tempList.subList(0, RECENT_MAX_COUNT))
        } else {
            recentMedalList.addAll(tempList)
        }
        "最终计算出的最近获得的奖章个数是 count=${recentMedalList.size}".printAndSave(TAG)
        // View callbacks must run on the main thread; the work above runs on Dispatchers.Default.
        withContext(Dispatchers.Main) {
            view?.onRecentGetSuccess(recentMedalList)
        }
    }

    private suspend fun loadMedalList() {
        val medalTypeList = ArrayList<MedalTypeAdapter.TypeInfo>()
        val existAppMedalCategoryList = MedalCategory.values()
        val medalSortCategoryList = existAppMedalCategoryList.sortedBy { it.sortNum }
        for (medalCategory in medalSortCategoryList) {
            if (medalCategory.childMedalId.isNotEmpty()) {
                val medalIdList = medalCategory.childMedalId
                val medalList = ArrayList<RecentMedalInfo>()
                val calendar = Calendar.getInstance()
                var hasGetCount = 0
                var isExistCurrentRitualDistanceRecord = false
                // The index matters: the first child of a category is never treated as following
                // an earned linked medal.
                for ((index, medalId) in medalIdList.withIndex()) {
                    //跳过健康睡眠7天和16天奖章
                    if (medalCategory == MedalCategory.HealthManager && (medalId == MedalDetail.HEALTH_MANAGER_SLEEP_7.mMedalId || medalId == MedalDetail.HEALTH_MANAGER_SLEEP_16.mMedalId)) {
                        continue
                    }
                    val baseMedalHelper =
                        MedalFactory.getMedalHelper(mUserId, medalCategory.groupId, medalId)

                    if (baseMedalHelper == null) {
                        continue
                    }
                    val hasGetMedalInfoList = ArrayList<NewMedalInfo>()

                    // Sport count medals read all earned sport records, and the sleep medal reads
                    // only its highest level, instead of the helper's own list.
                    if (baseMedalHelper is SportCountsTypeCommMedal) {
                        val infoList = GreenDaoUtil.queryHasGetSportNewMedalInfo(mUserId)
                        if (!infoList.isNullOrEmpty()) {
                            hasGetMedalInfoList.addAll(infoList)
                        }

                    } else if (baseMedalHelper is Sleep3Days) {
                        val info = GreenDaoUtil.queryHighestSleepMedalInfo(mUserId)
                        if (info != null) {
                            hasGetMedalInfoList.add(info)
                        }
                    } else {
                        val infoList: List<NewMedalInfo>? = baseMedalHelper.allGetMedalInfo
                        if (!infoList.isNullOrEmpty()) {
                            hasGetMedalInfoList.addAll(infoList)
                        }

                    }

                    // Nothing earned: the medal is listed only when its helper allows a default
                    // entry.
                    if (hasGetMedalInfoList.isNullOrEmpty()) {
                        if (baseMedalHelper.showDefault()) {
                            val medalProgressInfo = baseMedalHelper.medalProgressInfo
                            //关联奖章只为下一个待获得的显示进度
                            if ((!isExistCurrentRitualDistanceRecord && index != 0 || !hasLinkedMedal(
                                    medalCategory,
                                    medalId
                                )) && (medalCategory != MedalCategory.HealthTrack || medalId != TRACK_30_DAYS)
                            ) {
                                medalList.add(
                                    RecentMedalInfo(
                                        baseMedalHelper.category.groupId,
                                        medalId,
                                        baseMedalHelper.getListUnGetUrl(medalProgressInfo),
                                        name = baseMedalHelper.getMedalDetailTitle(
                                            medalProgressInfo
                                        ),
                                        placeHolder = R.mipmap.medal_list_default,
                                        getCount = 0,
                                        currentProgress = null,
                                        maxProgress = baseMedalHelper.targetValue.toFloat(),
                                        newMedal = true,
                                        timeStamp = 0L,
                                        sortNum = baseMedalHelper.medalEnum.mSortNum
                                    )
                                )
                            } else {
                                medalList.add(
                                    RecentMedalInfo(
                                        baseMedalHelper.category.groupId,
                                        medalId,
                                        baseMedalHelper.getListUnGetUrl(medalProgressInfo),
                                        name = baseMedalHelper.getMedalDetailTitle(
                                            medalProgressInfo
                                        ),
                                        placeHolder = R.mipmap.medal_list_default,
                                        getCount = 0,
                                        currentProgress = (medalProgressInfo?.progress ?: 0).toFloat(),
                                        maxProgress = if ((medalCategory == MedalCategory.OneWeekPerfectActive && medalId == PERFECT_ACTIVE_1) || (medalCategory == MedalCategory.OneWeekPerfectExercise && medalId == PERFECT_EXERCISE_1) || (medalCategory == MedalCategory.OneWeekPerfectWalk && medalId == PERFECT_WALK_1)) {
                                            (baseMedalHelper.targetValue * 7).toFloat()
                                        } else if (medalCategory == MedalCategory.RunTarget) {
                                            (baseMedalHelper.targetValue * 1000).toFloat()
                                        } else if (medalCategory == MedalCategory.SportDuration) {
                                            (baseMedalHelper.targetValue * 60).toFloat()
                                        } else {
                                            baseMedalHelper.targetValue.toFloat()
                                        },
                                        newMedal = true,
                                        timeStamp = 0L,
                                        sortNum = baseMedalHelper.medalEnum.mSortNum
                                    )
                                )
                                // The flag is cleared once a progress entry is shown, so later
                                // unearned medals in the same chain fall back to the plain locked
                                // entry.
                                isExistCurrentRitualDistanceRecord = false
                            }
                        }
                    } else {
                        if (baseMedalHelper is SportCountsTypeCommMedal) {
                            //同一奖章合并计数，保留最近一次获得的
                            val map = LinkedHashMap<Int, RecentMedalInfo>()
                            val size = hasGetMedalInfoList.size
                            for (i in 0 until size) {
                                val medalInfo = hasGetMedalInfoList[i]
                                try {
                                    val key = medalInfo.medalId
                                    val value = map[key]
                                    // A record that is not newer than the stored entry only raises
                                    // its count; a newer record replaces the entry and carries the
                                    // accumulated count over, so each medalId ends with its latest
                                    // date and total times earned.
                                    if (value != null && value.timeStamp >= medalInfo.getTimeStamp) {
                                        value.getCount = value.getCount!! + 1
                                        continue
                                    }
                                    calendar.timeInMillis = medalInfo.getTimeStamp
                                    val newValue = RecentMedalInfo(
                                        baseMedalHelper.category.groupId,
                                        medalId = medalInfo.medalId,
                                        icon = baseMedalHelper.getListHasGetUrl(
                                            medalInfo
                                        ),
                                        name = baseMedalHelper.getMedalDetailTitle(medalInfo),
                                        placeHolder = R.mipmap.medal_list_default,
                                        date = calendar.getShowDateDesc(
                                            RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                                        ),
                                        getCount = 1,
                                        newMedal = true,
                                        timeStamp = medalInfo.getTimeStamp,
                                        sortNum = medalInfo.medalId
                                    )
                                    if (value != null) {
                                        newValue.getCount = value.getCount!! + newValue.getCount!!
                                    }
                                    map[key] = newValue
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            if (map.isNotEmpty()) {
                                val tempList = map.values.toMutableList()
                                Collections.sort(tempList, object : Comparator<RecentMedalInfo> {
                                    override fun compare(
                                        left: RecentMedalInfo,
                                        right: RecentMedalInfo
                                    ): Int {
                                        // Newest first; on equal timestamps, ascending sortNum,
                                        // which here is the medalId.
                                        if (left.timeStamp > right.timeStamp) {
                                            return -1
                                        }
                                        return if (left.timeStamp < right.timeStamp) {
                                            1
                                        } else left.sortNum - right.sortNum
                                    }
                                })
                                medalList.addAll(tempList)
                            }
                        } else {
                            // Records whether this earned medal is part of a linked chain, so the
                            // next unearned one in the chain shows progress.
                            isExistCurrentRitualDistanceRecord = hasLinkedMedal(medalCategory, medalId)
                            hasGetCount++
                            hasGetMedalInfoList.sortByDescending { it.getTimeStamp }
                            val medalInfo = hasGetMedalInfoList.first()
                            calendar.timeInMillis = medalInfo.getTimeStamp
                            medalList.add(
                                RecentMedalInfo(
                                    baseMedalHelper.category.groupId,
                                    medalId = medalInfo.medalId,
                                    icon = baseMedalHelper.getListHasGetUrl(medalInfo),
                                    name = baseMedalHelper.getMedalDetailTitle(medalInfo),
                                    placeHolder = R.mipmap.medal_list_default,
                                    date = calendar.getShowDateDesc(
                                        RunTimeUtil.getInstance().dateStyle.mYearMonthDay
                                    ),
                                    getCount = if (baseMedalHelper.supportGetMore()) {
                                        hasGetMedalInfoList.size
                                    } else {
                                        1
                                    },
                                    newMedal = true,
                                    timeStamp = 0L,
                                    sortNum = baseMedalHelper.medalEnum.mSortNum
                                )
                            )
                        }
                    }
                }
                // Categories where every medal was skipped are left out of the list.
                if (medalList.isNotEmpty()) {
                    // sortedBy returns a new list that is discarded, so medalList keeps the order
                    // in which medals were added above, which follows childMedalId order.
                    medalList.sortedBy { it.sortNum }
                    medalTypeList.add(
                        MedalTypeAdapter.TypeInfo(
                            groupId = medalCategory.groupId,
                            groupTitle = LanguageUtil.getLanguageText(medalCategory.title),
                            groupSubTitle = if (medalCategory.secondTitle != -1) {
                                LanguageUtil.getLanguageText(medalCategory.secondTitle)
                            } else {
                                null
                            },
                            getCount = hasGetCount,
                            childDataList = medalList
                        )
                    )
                }
            }
        }

        // Loading is dismissed only after the group list, which runs after the recent list, so
        // both are ready.
        withContext(Dispatchers.Main) {
            view?.dismissLoading()
            view?.onGetMedalGroupSuccess(medalTypeList)
        }
    }

    private fun convertOldMedalToRecentMedal(userMedal: UserMedalInfo): RecentMedalInfo? {
        // Old medals with an id unknown to UserModelEnum yield null and are skipped by the caller.
        val userModelEnum = UserModelEnum.getUserModelEnumById(userMedal.medalId) ?: return null
        return RecentMedalInfo(
            categoryId = -1,
            medalId = userMedal.medalId,
            iconResId = userModelEnum.MedalImageId_KM,
            name = LanguageUtil.getLanguageText(userModelEnum.TitleResId),
            date = userMedal.date.getShowDateDesc(
                "yyyy-MM-dd HH:mm:ss",
                RunTimeUtil.getInstance().dateStyle.mYearMonthDay
            ),
            getCount = 1,
            placeHolder = R.mipmap.medal_list_default,
            newMedal = false,
            timeStamp = 0L,
            sortNum = 0
        )
    }

    /**
     * timeStamp and sortNum are left at 0; callers set them after conversion.
     */
    private fun convertNewMedalToRecentMedal(
        baseMedalHelper: BaseMedal,
        newMedalInfo: NewMedalInfo
    ): RecentMedalInfo {
        return RecentMedalInfo(
            baseMedalHelper.category.groupId,
            newMedalInfo.medalId,
            baseMedalHelper.getListHasGetUrl(newMedalInfo),
            name = baseMedalHelper.getMedalDetailTitle(newMedalInfo),
            placeHolder = R.mipmap.medal_list_default,
            getCount = 1,
            newMedal = true,
            timeStamp = 0L,
            sortNum = 0
        )
    }

    /**
     * 是否存在可以关联的奖章
     */
    private fun hasLinkedMedal(medalCategory: MedalCategory, medalId: Int): Boolean {
        return medalCategory == MedalCategory.OneDayStep
                || medalCategory == MedalCategory.RunTarget
                || medalCategory == MedalCategory.ActiveTarget
                || medalCategory == MedalCategory.ExerciseTarget
                || medalCategory == MedalCategory.WalkTarget
                || medalCategory == MedalCategory.SportDuration
                || medalCategory == MedalCategory.OneWeekPerfectActive
                || medalCategory == MedalCategory.OneWeekPerfectExercise
                || medalCategory == MedalCategory.OneWeekPerfectWalk
                || medalCategory == MedalCategory.SportTrack && (medalId == SPORT_TRACK_10 || medalId == SPORT_TRACK_30 || medalId == SPORT_TRACK_50 || medalId == SPORT_TRACK_100)
                || medalCategory == MedalCategory.WristCompanion
                || medalCategory == MedalCategory.Fans
                || (medalCategory == MedalCategory.HealthTrack && medalId == TRACK_30_DAYS)
    }
}
