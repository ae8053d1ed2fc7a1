package com.vallelia.life.module.sport.sportlist

import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.sport.sportlist.dialog.sporttype.SportTypeSelectedDialog
import com.vallelia.life.syncdownload.ITaskExecutedCallBack
import com.vallelia.life.syncdownload.NewTask
import com.vallelia.life.util.GreenDaoUtil
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SportListPresenter : BasePresenter<ISportListView>(), ITaskExecutedCallBack {

    /**
     * The log tag is the class simple name with a fixed suffix, and it is passed to printAndSave.
     */
    val TAG = SportListPresenter::class.java.simpleName + "Kai"

    /**
     * 最早日期
     */
    private var mOldestDate = ""

    /**
     * 最新日期
     */
    private var mNewestDate = ""

    /**
     * 页面展示的结束日期
     */
    private var mShowEndDate = ""

    /**
     * 用户id
     */
    private val mUserId = 0L

    /**
     * 折线图数据类型
     */
    lateinit var mDataType: SportDataType

    /**
     * 数据type
     */
    private val mTypeList: MutableList<SportTypeSelectedDialog.ItemBean> = mutableListOf()

    /**
     * 运动的数据类型列表
     */
    private val mDataTypeList: MutableList<SportListActivity.SportType> = mutableListOf()

    /**
     * 所有的数据  key = 第多少页
     */
    private val mSportGroupMap: MutableMap<Int, MutableList<SportListGroupAdapter.GroupData>> =
        mutableMapOf()

    /**
     * 当前展示的数据 key = 第多少页
     */
    private val mShowSportListData: ConcurrentHashMap<Int, MutableList<SportListGroupAdapter.GroupData>> =
        ConcurrentHashMap()

    /**
     * mShowSportListData表中有数据的页
     */
    private val mShowPageNumList: MutableList<Int> = mutableListOf()

    /**
     * 开始日期
     */
    private var mStartDate = ""

    /**
     * 结束日期
     */
    private var mEndDate = ""


    override fun onTaskExecutedSuccess(taskInfo: NewTask.NewTaskInfo) = Unit

    override fun onTaskExecutedFailed(taskInfo: NewTask.NewTaskInfo, error: String?) = Unit

    /**
     * On success, the dates, the type lists and the shown data are reset so the next load starts
     * clean. mSportGroupMap is not cleared here. On failure, nothing is reset.
     */
    override fun onTaskComplete() {
        if (historyLoadSuccess()) {
            mOldestDate = ""
            mNewestDate = ""
            mShowEndDate = ""
            mStartDate = ""
            mEndDate = ""
            mTypeList.clear()
            mDataTypeList.clear()
            mShowSportListData.clear()
            mShowPageNumList.clear()
            view?.onHistoryLoadComplete()
        } else {
            view?.onHistoryLoadFailed()
        }
    }

    /**
     * 清空缓存数据后重新加载
     */
    fun reloadData(lifecycleCoroutineScope: LifecycleCoroutineScope) {
        mOldestDate = ""
        mNewestDate = ""
        mShowEndDate = ""
        mStartDate = ""
        mEndDate = ""
        mTypeList.clear()
        mDataTypeList.clear()
        mShowSportListData.clear()
        mShowPageNumList.clear()
        refreshAllData(lifecycleCoroutineScope)
    }

    private val mFocusList = mutableListOf<Long>()

    /**
     * Returns the live mutable list, so the caller and this presenter see the same entries.
     */
    override fun getFocusTaskList() = mFocusList

    fun onPageHide(pageNum: Int) {}

    /**
     * Synchronized so that overlapping coroutines launched from refreshSportGroupData(scope,
     * pageNum) cannot interleave edits to mShowPageNumList and mShowSportListData. The view is
     * only touched after switching to the main dispatcher.
     */
    @Synchronized
    private suspend fun refreshSportGroupData(pageNum: Int) {
        printAndSave("滚动完成后，开始切换运动列表展示数据类型 pageNum=$pageNum", TAG)
        if (!mShowPageNumList.contains(pageNum)) {
            mShowPageNumList.add(pageNum)
        }

        // Pages are kept newest-first so the flattened list shows higher page numbers above lower
        // ones. For example, pages added as 0, 2, 1 are rebuilt in the order 2, 1, 0.
        mShowPageNumList.sortByDescending {
            it
        }
        // The shown map is rebuilt from scratch for every page in mShowPageNumList on each call. A
        // page whose source list is missing or empty gets no entry, but other pages still render.
        mShowSportListData.clear()
        val iterator = mShowPageNumList.size
        val list = mutableListOf<SportListGroupAdapter.GroupData>()
        for (index in 0 until iterator) {
            try {
                val showNum = mShowPageNumList[index]
                val oldList = mSportGroupMap[showNum]
                if (!oldList.isNullOrEmpty()) {
                    val groupList = mutableListOf<SportListGroupAdapter.GroupData>()
                    for (indexG in oldList.indices) {
                        val oldGroup = oldList[indexG]
                        when (mDataType) {
                            SportDataType.SPORT_DURATION -> {
                                if (dataSupportSportDuration(oldGroup)) {
                                    // The group is cloned, so the cached group in mSportGroupMap
                                    // keeps its full child list. The child objects themselves are
                                    // shared, so setting valueIndex on a child changes the cached
                                    // child too.
                                    val total = cloneGroupData(oldGroup)
                                    // A group index of -1 marks the duration view. The view call
                                    // below passes the same -1 for SPORT_DURATION.
                                    total.valueIndex = -1
                                    var totalDuration = 0
                                    // In duration mode the children take the DISTANCE child index,
                                    // matching the DISTANCE ordinal passed to the view below.
                                    val valueIndex = getChildIndex(SportDataType.DISTANCE)
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportSportDuration(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex = valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    // count only grows for accepted children, so this check also
                                    // prevents dividing by zero when nothing matched.
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        // The average is rounded to whole seconds before
                                        // formatting. For example, 3 children totalling 100 s give
                                        // 33.33, which becomes 33 s.
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.DISTANCE -> {
                                if (dataSupportDistance(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportDistance(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex = valueIndex
                                            // Every data type sums totalSecond, so the group
                                            // totals always describe duration, whichever metric is
                                            // selected.
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.ACTIVE_CALORIE -> {
                                if (dataSupportCalorie(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportCalorie(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.PACE -> {
                                if (dataSupportPace(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportPace(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.HEART_RATE -> {
                                if (dataSupportHeartRate(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportHeartRate(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.MAX_OXY -> {
                                if (dataSupportMaxOxy(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportMaxOxy(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.EFFECT -> {
                                if (dataSupportEffect(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportEffect(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                            SportDataType.SPORT_STRENGTH -> {
                                if (dataSupportStrength(oldGroup)) {
                                    val total = cloneGroupData(oldGroup)
                                    total.valueIndex =
                                        getGroupIndex(mDataType)
                                    val valueIndex = getChildIndex(mDataType)
                                    var totalDuration = 0
                                    val oldSize = oldGroup.childList.size
                                    for (indexC in 0 until oldSize) {
                                        val oldChild = oldGroup.childList[indexC]
                                        if (dataSupportStrength(oldChild)) {
                                            total.childList.add(oldChild)
                                            total.count++
                                            oldChild.valueIndex =
                                                valueIndex
                                            totalDuration += oldChild.totalSecond
                                        }
                                    }
                                    if (total.count > 0) {
                                        total.totalDuration =
                                            getSportDurationShowText(totalDuration)
                                        val perDuration = totalDuration.toFloat() / total.count
                                        total.perDuration =
                                            getSportDurationShowText(perDuration.roundToInt())
                                        groupList.add(total)
                                    }
                                }
                            }
                        }

                    }
                    mShowSportListData[showNum] = groupList
                    list.addAll(groupList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // View updates must run on the main thread. The calculation above runs on
        // Dispatchers.Default when started through the scope overload.
        withContext(Dispatchers.Main) {
            view?.refreshSportList(
                list,
                if (mDataType == SportDataType.SPORT_DURATION) -1 else getGroupIndex(mDataType),
                if (mDataType == SportDataType.SPORT_DURATION) SportDataType.DISTANCE.ordinal
                else getGroupIndex(mDataType)
            )
        }
    }

    private fun refreshSportGroupData(

        lifecycleCoroutineScope: LifecycleCoroutineScope,
        pageNum: Int
    ) {
        // Heavy filtering runs off the main thread, and it is tied to the given lifecycle scope,
        // so it is cancelled with that lifecycle.
        lifecycleCoroutineScope.launch(Dispatchers.Default) {
            refreshSportGroupData(pageNum)
        }
    }

    /**
     * 历史数据加载成功
     */
    private fun historyLoadSuccess(): Boolean {
        // This queries with mUserId, which is fixed at 0 in this class.
        val taskList =
            GreenDaoUtil.getHistoryDataDownloadState(mUserId, SportHealth::class.java.simpleName)
        if (taskList.isNullOrEmpty()) {
            return false
        }
        taskList.forEach {
            if (it.downloadState != 3) {
                return false
            }
        }

        return true
    }

    fun getSelectedAlpha(): Float {
        return 0.2f
    }

    /**
     * Every data type currently maps to the same translucent black, so the branches only matter if
     * a type is given its own color.
     */
    fun getSelectedColor(): Int {
        return when (mDataType) {
            SportDataType.DISTANCE -> Color.parseColor("#20000000")
            SportDataType.ACTIVE_CALORIE -> Color.parseColor("#20000000")
            SportDataType.PACE -> Color.parseColor("#20000000")
            SportDataType.HEART_RATE -> Color.parseColor("#20000000")
            SportDataType.MAX_OXY -> Color.parseColor("#20000000")
            SportDataType.EFFECT -> Color.parseColor("#20000000")
            SportDataType.SPORT_STRENGTH -> Color.parseColor("#20000000")
            else -> Color.parseColor("#20000000")
        }
    }

    /**
     * 获取默认展示折线图数据的type
     */
    fun getDefaultShowChildIndex(sportType: Int, distance: Int, calorie: Int): Int {
        return when (sportType) {
            1,//跑步
            2,//徒步
            3,//骑行
            4,//越野跑
            48,//跑步机
            49,//走步机
            50,//椭圆机
            -> {
                getChildIndex(SportDataType.DISTANCE)
            }
            52,//户外步行
            53//登山
            -> {
                getChildIndex(SportDataType.DISTANCE)
            }
            54//游泳
            -> {
                if (distance > 0) {
                    getChildIndex(SportDataType.DISTANCE)
                } else {
                    getChildIndex(SportDataType.ACTIVE_CALORIE)
                }
            }
            else -> {
                getChildIndex(SportDataType.ACTIVE_CALORIE)
            }
        }
    }

    /**
     * 获取ChildData展示的最大强度
     */
    private fun getEffectYMax(maxStrength: Float): Int {
        return 5
    }


    /**
     * 运动类型是否支持距离
     */
    private fun supportDistance(sportType: Int) = sportType == 48 //室内跑
            || sportType == 49 //室内步
            || sportType == 52 //户外步
            || sportType == 53 //登山
            || sportType == 4  //越野跑
            || sportType == 1  //跑步
            || sportType == 2  //徒步

    /**
     * 运动类型是否支持最大摄氧
     */
    private fun supportMaxOxy(sportType: Int) = sportType == 48//室内跑
            || sportType == 49//室内步

    /**
     * 运动类型是否支持心率
     */
    private fun supportHeartRate(sportType: Int): Boolean {
        return sportType != 54 //室外游泳
                && sportType != 55//室内游泳
                && sportType != 178//户外游泳
    }

    /**
     * 运动类型是否支持配速
     */
    private fun supportPace(sportType: Int): Boolean {
        return sportType == 48//室内跑
                || sportType == 49//室内步
                || sportType == 52//户外步
                || sportType == 53//登山
                || sportType == 4//越野跑
    }

    /**
     * 运动类型是否支持运动强度
     */
    private fun supportSportStrength(sportType: Int) = true//所有类型运动都支持运动强度


    /**
     * 运动类型是否支持卡路里
     */
    private fun supportCalorie(sportType: Int) = true//所有类型运动都支持卡路里

}
