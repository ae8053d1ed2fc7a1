package com.vallelia.life.module.home.trend

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.TempUnitSetting
import com.vallelia.life.database.model.TrendData
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.enums.TreedEnum
import com.vallelia.life.module.home.getCommonPastDayArea
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.getOxygenUptakeState
import com.vallelia.life.module.home.getPastAreaDate
import com.vallelia.life.module.home.getUserMaxHeartRate
import com.vallelia.life.module.home.hasValidCalorieData
import com.vallelia.life.module.home.hasValidDistanceData
import com.vallelia.life.module.home.hasValidExerciseData
import com.vallelia.life.module.home.hasValidStepData
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrendPresenter : BasePresenter<ITrendView>(), LifecycleObserver {

    val mUserId: Long = RunTimeUtil.getInstance().userId
    private val mChartTopRadius = ResourceUtil.getResources().getDimensionPixelSize(R.dimen.sw_dp_3).toFloat()
    private var mChartBottomRadius: Float = 0f
    private val mUnitSetting: UnitSetting = RunTimeUtil.getInstance().showUnitSet
    private val mJobList = mutableListOf<Job>()
    private val TAG = "TrendPresenter"

    /**
     * The queue of data types still to calculate. Workers poll and consume it, so it is emptied
     * after a single run.
     */
    private val mTypeList: LinkedList<Int> = getTypeList()

    val mChangeTrendList = mutableListOf<TrendAdapter.ItemBean>() //在数据和时间范围下，已经产生变化趋势的列表
    val mStableTrendList = mutableListOf<TrendAdapter.ItemBean>()  //在数据和时间范围下，能够产生变化趋势的列表
    private val mWillGenerateTrendList = mutableListOf<TrendAdapter.ItemBean>() //在数据和时间范围下， 不能产生变化趋势的列表

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

        startCalculateTrendTask()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (mJobList.isNotEmpty()) {
            mJobList.forEach {
                it.cancel(CancellationException("页面销毁，任务也成功取消。"))
            }
            mJobList.clear()
        }
    }

    /**
     * 开始计算趋势任务
     */
    private fun startCalculateTrendTask() {
        view?.showLoading()
        CommonLogUtil.d(TAG, "开始计算趋势")
        // The outer job runs the three workers as children, so cancelling it in onDestroy also
        // cancels them. The do/while(true) loop runs once and exists only so any step can leave
        // through break@first.
        val job = GlobalScope.launch {
            val startTime = System.currentTimeMillis()
            try {
                first@ do {
                    // All three workers call calculateTrendData against the same type queue, so
                    // each type is calculated by exactly one of them.
                    val firstDeferred = async {
                        runFirstTrendTask()
                    }
                    val secondDeferred = async {
                        runSecondTrendTask()
                    }
                    val thirdDeferred = async {
                        runThirdTrendTask()
                    }

                    mJobList.add(firstDeferred)
                    mJobList.add(secondDeferred)
                    mJobList.add(thirdDeferred)

                    // A false result means that worker saw cancellation. Breaking skips saving
                    // records and updating the view, so no partial results are shown.
                    val calculateResult = firstDeferred.await()
                    if (!calculateResult) {
                        break@first
                    }
                    val secondCalculateResult = secondDeferred.await()
                    if (!secondCalculateResult) {
                        break@first
                    }

                    val thirdCalculateResult = thirdDeferred.await()
                    if (!thirdCalculateResult) {
                        break@first
                    }

                    //下面保存一下已经生成的趋势
                    val generateTrendData = GreenDaoUtil.queryAllGenerateTrendList(mUserId)
                    val updateTrendData = mutableListOf<TrendData>()  //更新趋势数据
                    if (mStableTrendList.isNotEmpty()) {
                        // Stable trends are saved and shown together with the ones that cannot yet
                        // be generated.
                        mWillGenerateTrendList.addAll(mStableTrendList)
                    }
                    if (mWillGenerateTrendList.isNotEmpty()) {
                        if (mWillGenerateTrendList.size > 1) {
                            mWillGenerateTrendList.sortBy {
                                it.orderNum
                            }
                        }
                        val size = mWillGenerateTrendList.size
                        if (!generateTrendData.isNullOrEmpty()) {
                            // After the ascending sort, walking from the end handles the highest
                            // orderNum first. The delay(10) before each item keeps the
                            // currentTimeMillis stamps of new records distinct, so they can be
                            // ordered, and it is also a point where cancellation is noticed.
                            for (i in size - 1 downTo 0) {
                                delay(10)
                                val itemBean = mWillGenerateTrendList[i]
                                var isAdd = false
                                for (trendData in generateTrendData) {
                                    val cycleType = trendData.trendCycleType
                                    if (itemBean.dataType == trendData.trendType) {
                                        if (itemBean.trendCycleType == cycleType
                                                && itemBean.needCount == trendData.needCount
                                                && itemBean.difference == trendData.difference) { //暂时更新时间戳
                                            // The stored generate time becomes the sort key, so an
                                            // unchanged trend keeps its position across launches.
                                            itemBean.orderNum = trendData.generateTimeStamp
                                        } else {
                                            trendData.delete()
                                            val newData = TrendData()
                                            newData.userId = mUserId
                                            newData.trendType = itemBean.dataType
                                            newData.trendCycleType = itemBean.trendCycleType
                                            newData.generated = itemBean.generateTrend
                                            newData.generateTimeStamp = System.currentTimeMillis()
                                            newData.needCount = itemBean.needCount
                                            newData.difference = itemBean.difference
                                            updateTrendData.add(newData)
                                            itemBean.orderNum = newData.generateTimeStamp
                                        }
                                        isAdd = true
                                        break
                                    }
                                }
                                // No stored record has this data type, so a new one is added with
                                // the current time.
                                if (!isAdd) {
                                    val generateData = TrendData()
                                    generateData.userId = mUserId
                                    generateData.trendType = itemBean.dataType
                                    generateData.trendCycleType = itemBean.trendCycleType
                                    generateData.generated = itemBean.generateTrend
                                    generateData.generateTimeStamp = System.currentTimeMillis()
                                    generateData.needCount = itemBean.needCount
                                    generateData.difference = itemBean.difference
                                    updateTrendData.add(generateData)
                                    itemBean.orderNum = generateData.generateTimeStamp
                                }
                            }

                        } else {
                            for (i in size - 1 downTo 0) {
                                val itemBean = mWillGenerateTrendList[i]
                                val generateData = TrendData()
                                generateData.userId = mUserId
                                generateData.trendType = itemBean.dataType
                                generateData.trendCycleType = itemBean.trendCycleType
                                generateData.generated = itemBean.generateTrend
                                generateData.generateTimeStamp = System.currentTimeMillis()
                                generateData.needCount = itemBean.needCount
                                generateData.difference = itemBean.difference
                                updateTrendData.add(generateData)
                                delay(10)
                            }
                        }
                    }
                    // Newest first: the item with the largest timestamp goes to the top.
                    if (mWillGenerateTrendList.size > 1) {
                        mWillGenerateTrendList.sortByDescending {
                            it.orderNum
                        }
                    }
                    if (mChangeTrendList.isNotEmpty()) {
                        if (mChangeTrendList.size > 1) {
                            mChangeTrendList.sortBy { it.orderNum }
                        }
                        var generateData: TrendData
                        val size = mChangeTrendList.size
                        // With nothing stored yet, every changed trend gets a new record. The 10
                        // ms delay spaces out the timestamps, for example t, t+10 and t+20 for
                        // three items.
                        if (generateTrendData.isNullOrEmpty()) {
                            for (i in size - 1 downTo 0) {
                                val itemBean = mChangeTrendList[i]
                                generateData = TrendData()
                                generateData.userId = mUserId
                                generateData.trendType = itemBean.dataType
                                generateData.trendCycleType = itemBean.trendCycleType
                                generateData.generated = itemBean.generateTrend
                                generateData.generateTimeStamp = System.currentTimeMillis()
                                generateData.needCount = itemBean.needCount
                                generateData.difference = itemBean.difference
                                updateTrendData.add(generateData)
                                delay(10)
                            }
                        } else {
                            for (i in size - 1 downTo 0) {
                                delay(10)
                                val itemBean = mChangeTrendList[i]
                                var isAdd = false
                                for (trendData in generateTrendData) {
                                    val cycleType = trendData.trendCycleType
                                    if ((itemBean.dataType == trendData.trendType)) {
                                        if (itemBean.trendCycleType == cycleType
                                                && itemBean.needCount == trendData.needCount
                                                && itemBean.difference == trendData.difference) { //暂时更新时间戳
                                             itemBean.orderNum = trendData.generateTimeStamp
                                        } else {
                                            trendData.delete()
                                            itemBean.orderNum = System.currentTimeMillis()
                                            generateData = TrendData()
                                            generateData.userId = mUserId
                                            generateData.trendType = itemBean.dataType
                                            generateData.trendCycleType = itemBean.trendCycleType
                                            generateData.generated = itemBean.generateTrend
                                            generateData.generateTimeStamp = System.currentTimeMillis()
                                            generateData.needCount = itemBean.needCount
                                            generateData.difference = itemBean.difference
                                            updateTrendData.add(generateData)
                                            itemBean.orderNum = generateData.generateTimeStamp
                                        }
                                        isAdd = true
                                        break
                                    }
                                }
                                if (!isAdd) {
                                    generateData = TrendData()
                                    generateData.userId = mUserId
                                    generateData.trendType = itemBean.dataType
                                    generateData.trendCycleType = itemBean.trendCycleType
                                    generateData.generated = itemBean.generateTrend
                                    generateData.generateTimeStamp = System.currentTimeMillis()
                                    generateData.needCount = itemBean.needCount
                                    generateData.difference = itemBean.difference
                                    updateTrendData.add(generateData)
                                    itemBean.orderNum = generateData.generateTimeStamp
                                }
                            }
                        }
                    }

                    // Same descending order as the other list: the most recently generated or
                    // changed trend comes first.
                    if (mChangeTrendList.size > 1) {
                        mChangeTrendList.sortByDescending {
                            it.orderNum
                        }
                    }
                    // New records are written in one batch only after both lists have been
                    // processed. The deletes above have already run by this point.
                    if (updateTrendData.isNotEmpty()) {
                        GreenDaoUtil.addTrendGenerateRecord(updateTrendData)
                    }
                    //列表为空时添加占位项，最前面添加标题项
                    if (mChangeTrendList.isEmpty()) {
                        mChangeTrendList.add(TrendAdapter.ItemBean(TrendAdapter.RECENT_CHANGE))
                    }
                    if (mWillGenerateTrendList.isEmpty()) {
                        mWillGenerateTrendList.add(TrendAdapter.ItemBean(TrendAdapter.RECENT_STABLE))
                    }
                    mChangeTrendList.addAll(mWillGenerateTrendList)
                    mChangeTrendList.add(0, TrendAdapter.ItemBean(TrendAdapter.HEADER))
                    // The lists are filled on a background thread, but the view is only updated on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        notifyCalculateTrendComplete()
                    }
                    break@first
                } while (true)
            } catch (e: Exception) {
                e.printStackTrace()
                printAndSave("趋势计算出现异常 error=${e.message}", TAG)
                GlobalScope.launch(Dispatchers.Main) {
                    view?.dismissLoading()
                }
            }
            printAndSave("趋势计算耗时${System.currentTimeMillis() - startTime} 毫秒", TAG)
        }
        // Recorded so that onDestroy can cancel the whole calculation.
        mJobList.add(job)
    }

    /**
     * 计算趋势
     * @return false，表示已经取消执行了
     */
    fun calculateTrendData(jobIndex: Int): Boolean {
        // Loops until the shared queue is empty. It returns true when every type it took was
        // calculated, and false when it stopped on cancellation.
        printAndSave("计算趋势 jobIndex=$jobIndex", TAG)
        do {
            try {
                val nextType = getNextType()
                // Checked after polling, so a type taken just before cancellation is dropped
                // without being calculated.
                ensureActive(jobIndex)
                if (nextType != null) {
                    calculateTrend(nextType, mChangeTrendList, mStableTrendList, mWillGenerateTrendList)
                } else break
            } catch (e: CancellationException) {
                e.printStackTrace()
                // jobIndex is a position in mJobList, so it is bounds-checked before removal.
                // onDestroy may already have cleared the list.
                if (jobIndex in (0 until mJobList.size)) {
                    mJobList.removeAt(jobIndex)
                }
                return false
            }
        } while (true)
        return true
    }

    @Synchronized
    private fun getNextType(): Int? {
        // Returns null once the queue is empty, which ends the worker loops. @Synchronized stops
        // two workers from polling the same type.
        return mTypeList.pollFirst()
    }

    private fun ensureActive(jobIndex: Int) {
        // An index outside the list, for example after onDestroy has cleared it, skips the check
        // instead of throwing.
        if (jobIndex in (0 until mJobList.size)) {
            mJobList[jobIndex].ensureActive()
        }
    }

    private fun calculateTrend(
        type: Int, changeList: MutableList<TrendAdapter.ItemBean>, stableList: MutableList<TrendAdapter.ItemBean>, willGenerateList: MutableList<TrendAdapter.ItemBean>) {
        val realQuery = getActualQueryCallBack(type)
        //计算所有分段的最佳组合
        val treedResult: TreedResult? = if (type != 13) {
            calculateBestTreedResult(mUserId, realQuery)
        } else {
            calculateBestOxyUpdateResult(mUserId, realQuery)
        }
        if (treedResult != null) {
            val treedEnum = treedResult.treedEnum
            val style = TrendTypeStyle.getChartStyle(type)
            // trendType comes from the result's dataType, whereas the preview bean uses the
            // requested type. needUnitCount is 0 because nothing more is needed once a trend
            // exists.
            val bean = TrendAdapter.ItemBean(generateTrend = true, trendCycleType = treedEnum.ordinal, dataType = treedResult.dataType, needCount = 0, style = style)
            val pastDataList = ArrayList<TrendBarChart.DataBean>()
            val recentDataList = ArrayList<TrendBarChart.DataBean>()
            bean.pastDataList = pastDataList
            bean.recentDataList = recentDataList
            var sumRecentValue = 0
            var sumRecentCount = 0
            var sumPastValue = 0
            var sumPastCount = 0
            var maxValue = 0F
            when (treedEnum) {
                TreedEnum.TREED_ONE -> {
                    val sumPastDateArea = getCommonPastDayArea(treedResult.pastUnitCount, treedResult.recentUnitCount)
                    val recentDateArea = getCommonPastDayArea(treedResult.recentUnitCount)

                    var index = 0
                    for (item in sumPastDateArea) {
                        val dataBean = treedResult.pastDataMap[item]
                        if (dataBean != null) {
                            sumPastCount += dataBean.count
                            sumPastValue += dataBean.value
                            // A bar is the per-count average for that unit, value / count. A
                            // missing unit is drawn at 0 until the floor step below.
                            val avg = dataBean.value / dataBean.count.toFloat()
                            maxValue = max(maxValue, avg)
                            pastDataList.add(
                                TrendBarChart.DataBean(
                                    (++index).toFloat(),
                                    avg,
                                    bean.style!!.pastChartColor,
                                    mChartTopRadius, mChartBottomRadius
                                )
                            )
                        } else {
                            pastDataList.add(
                                TrendBarChart.DataBean(
                                    (++index).toFloat(),
                                    0F,
                                    bean.style!!.pastChartColor,
                                    mChartTopRadius, mChartBottomRadius
                                )
                            )
                        }
                    }
                    // The recent bars restart their x position at 1 because they are drawn on
                    // their own axis, recentXMin..recentXMax.
                    index = 0
                    for (item in recentDateArea) {
                        val dataBean = treedResult.recentDataMap[item]
                        if (dataBean != null) {
                            sumRecentCount += dataBean.count
                            sumRecentValue += dataBean.value
                            val avg = dataBean.value / dataBean.count.toFloat()
                            maxValue = max(maxValue, avg)
                            recentDataList.add(
                                TrendBarChart.DataBean(
                                    (++index).toFloat(),
                                    avg,
                                    bean.style!!.recentChartColor,
                                    mChartTopRadius, mChartBottomRadius
                                )
                            )
                        } else {
                            recentDataList.add(
                                TrendBarChart.DataBean(
                                    (++index).toFloat(),
                                    0F,
                                    bean.style!!.recentChartColor,
                                    mChartTopRadius, mChartBottomRadius
                                )
                            )
                        }
                    }
                }

                else -> {
                    val sumPastGroupDate = LinkedHashMap<Int, List<String>>()
                    val sumRecentGroupDate = LinkedHashMap<Int, List<String>>()
                    for (groupId in treedResult.pastUnitCount.downTo(1)) {
                        // Past groups are numbered 1..pastUnitCount with 1 as the oldest. Their
                        // week offsets are shifted by recentUnitCount so that they sit before the
                        // recent weeks. For example, with pastUnitCount 3 and recentUnitCount 2,
                        // key 1 is 5 weeks back, key 2 is 4 weeks back and key 3 is 3 weeks back.
                        // The recent keys 1 and 2 are then 2 weeks and 1 week back.
                        sumPastGroupDate[treedResult.pastUnitCount - groupId + 1] = getPastAreaDate(Calendar.DAY_OF_WEEK, (groupId + treedResult.recentUnitCount), 0, "yyyy-MM-dd")
                    }
                    for (groupId in treedResult.recentUnitCount.downTo(1)) {
                        sumRecentGroupDate[treedResult.recentUnitCount - groupId + 1] = getPastAreaDate(Calendar.DAY_OF_WEEK, groupId, 0, "yyyy-MM-dd")
                    }
                    //按分组序号取分组数据
                    for ((groupId, _) in sumPastGroupDate) {
                        val dataBean = TrendBarChart.DataBean(
                            groupId.toFloat(), 0F, bean.style!!.pastChartColor, mChartTopRadius, mChartBottomRadius
                        )
                        var tempValue = 0
                        var tempCount = 0
                        // Data is looked up by the group number as a string, not by the dates in
                        // the group. The date lists built above only supply the keys and their
                        // order. This means pastDataMap must be keyed "1".."pastUnitCount" in the
                        // same oldest-first order.
                        val point = treedResult.pastDataMap[groupId.toString()]
                        if (point != null) {
                            tempCount += point.count
                            tempValue += point.value
                            sumPastCount += point.count
                            sumPastValue += point.value
                        }
                        if (tempCount > 0) {
                            dataBean.y = tempValue / tempCount.toFloat()
                            maxValue = max(maxValue, dataBean.y)
                        }
                        pastDataList.add(dataBean)
                    }
                    for ((groupId, _) in sumRecentGroupDate) {
                        val dataBean = TrendBarChart.DataBean(groupId.toFloat(), 0F, bean.style!!.recentChartColor, mChartTopRadius, mChartBottomRadius)
                        var tempValue = 0
                        var tempCount = 0
                        // Recent data is likewise keyed by group number string,
                        // "1".."recentUnitCount", oldest first.
                        val point = treedResult.recentDataMap[groupId.toString()]
                        if (point != null) {
                            tempCount += point.count
                            tempValue += point.value
                            sumRecentValue += point.value
                            sumRecentCount += point.count
                        }
                        if (tempCount > 0) {
                            dataBean.y = tempValue / tempCount.toFloat()
                            maxValue = max(maxValue, dataBean.y)
                        }
                        recentDataList.add(dataBean)
                    }
                }
            }

            // Bars under 10% of the tallest bar are raised to that floor so that days or weeks
            // with little or no data still draw a visible stub. The tallest bar itself is never
            // changed. For example, with a maximum average of 8000, every bar below 800 is drawn
            // at 800. The sums used for the averages are taken before this step, so the floor only
            // affects the drawing.
            val cutYMaxValue = maxValue * 0.1f
            pastDataList.forEach {
                if (it.y < cutYMaxValue)
                    it.y = cutYMaxValue
            }
            recentDataList.forEach {
                if (it.y < cutYMaxValue)
                    it.y = cutYMaxValue
            }
            // Each average is the total value divided by the total count over all units, so it is
            // weighted by count and is not the mean of the bar heights. For example, weeks of
            // 700/7 and 300/3 give 1000/10 = 100.
            val recentAvg = sumRecentValue / sumRecentCount.toFloat()
            val pastAvg = sumPastValue / sumPastCount.toFloat()
            // A positive diff means the recent average is higher than the past average. This value
            // drives both the bucket choice and the rise or fall wording below.
            val diff = recentAvg - pastAvg
            bean.difference = diff
            val fewValue: Float
            val amongValue: Float
            val muchValue: Float
            if (type == 8) {
                //阈值按用户最大心率换算
                val maxHeartRate = getUserMaxHeartRate(mUserId).toFloat()
                fewValue = bean.style!!.fewValue * maxHeartRate
                amongValue = bean.style!!.amongValue * maxHeartRate
                muchValue = bean.style!!.muchValue * maxHeartRate
            } else {
                fewValue = bean.style!!.fewValue
                amongValue = bean.style!!.amongValue
                muchValue = bean.style!!.muchValue
            }
            // The size of the change decides where the bean goes. At or above fewValue it goes to
            // changeList; otherwise it goes to stableList. Among changes, below amongValue picks
            // the mild wording, from amongValue up to but not including muchValue picks the medium
            // wording, and anything larger picks the strong wording. The sign of diff picks the
            // rise text or the fall text.
            if (abs(diff) >= fewValue) {
                // type 2 marks a changed trend and type 3 a stable one. The preview bean also uses
                // 3.
                bean.type = TrendAdapter.RECENT_CHANGE
                changeList.add(bean)
                //升高或降低
                if (abs(diff) >= fewValue && abs(diff) < amongValue) {
                    when (type) {
                        1, 2, 3, 4, 7, 14 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3098 else R.string.key_3099
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3091 else R.string.key_3092
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        5 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3161 else R.string.key_3162
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3157 else R.string.key_3158
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        6 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3128 else R.string.key_3129
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3121 else R.string.key_3122
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        8 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3183 else R.string.key_3184
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3180 else R.string.key_3181
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        9 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3169 else R.string.key_3170
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3166 else R.string.key_3167
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        10 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3149 else R.string.key_3150
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3143 else R.string.key_3144
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        11 -> {
                            bean.comment = LanguageUtil.getLanguageText(
                                if (diff > 0) R.string.key_3183 else R.string.key_3184
                            ).format(treedResult.recentUnitCount)
                        }

                        13 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3128 else R.string.key_3162
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3121 else R.string.key_3158
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        else -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3183 else R.string.key_3184
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3180 else R.string.key_3181
                                ).format(treedResult.recentUnitCount)
                            }
                        }
                    }
                } else if (abs(diff) >= amongValue && abs(diff) < muchValue) {
                    when (type) {
                        1, 2, 3, 4, 7, 14 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3100 else R.string.key_3101
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3093 else R.string.key_3094
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        5, 8 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3163 else R.string.key_3164
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3159 else R.string.key_3160
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        6, 9 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3130 else R.string.key_3131
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3123 else R.string.key_3124
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        10 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3151 else R.string.key_3152
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3145 else R.string.key_3146
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        11 -> {
                            bean.comment = LanguageUtil.getLanguageText(
                                if (diff > 0) R.string.key_3163 else R.string.key_3164
                            ).format(treedResult.recentUnitCount)
                        }

                        13 -> {
                            bean.comment = LanguageUtil.getLanguageText(
                                if (diff > 0) R.string.key_3177 else R.string.key_3178
                            ).format(treedResult.recentUnitCount)
                        }

                        else -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3163 else R.string.key_3164
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3159 else R.string.key_3160
                                ).format(treedResult.recentUnitCount)
                            }
                        }
                    }
                } else {
                    when (type) {
                        1, 2, 3, 4, 7, 14 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3102 else R.string.key_3103
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3095 else R.string.key_3096
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        6 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3132 else R.string.key_3133
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3125 else R.string.key_3126
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        8 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3185 else R.string.key_3410
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3182 else R.string.key_3179
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        10 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3153 else R.string.key_3154
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3147 else R.string.key_3148
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        11 -> {
                            bean.comment = LanguageUtil.getLanguageText(
                                if (diff > 0) R.string.key_3185 else R.string.key_3410
                            ).format(treedResult.recentUnitCount)
                        }

                        13 -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3132 else R.string.key_3410
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3125 else R.string.key_3179
                                ).format(treedResult.recentUnitCount)
                            }
                        }

                        else -> {
                            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3185 else R.string.key_3410
                                ).format(treedResult.recentUnitCount)
                            } else {
                                bean.comment = LanguageUtil.getLanguageText(
                                    if (diff > 0) R.string.key_3182 else R.string.key_3179
                                ).format(treedResult.recentUnitCount)
                            }
                        }
                    }
                }
            } else {
                bean.type = TrendAdapter.RECENT_STABLE
                stableList.add(bean)
                //平缓
                when (type) {
                    1 -> {
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.key_3097).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt()
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.key_3090).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt()
                            )
                        }
                    }

                    2 -> {
                        // calorieUnit 2 and 3 convert from kcal. Any other value, including an
                        // unset one, shows the average in kcal as it is.
                        val temp = when (mUnitSetting.calorieUnit) {
                            2 -> {
                                Pair(UnitUtil.kCalTolCal(recentAvg).roundToInt(), LanguageUtil.getLanguageText(R.string.key_146))
                            }

                            3 -> {
                                Pair(UnitUtil.kCalToKj(recentAvg).roundToInt(), LanguageUtil.getLanguageText(R.string.key_5127))
                            }

                            else -> {
                                Pair(recentAvg.roundToInt(), LanguageUtil.getLanguageText(R.string.key_5125))
                            }
                        }
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp.first.toString() + temp.second
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp.first.toString() + temp.second
                            )
                        }
                    }

                    // The value is in seconds and is rounded before being split. For example, 5430
                    // s gives 1 hour and 30 minutes. A zero hour part or minute part is left out,
                    // so an average under 60 s gives an empty string.
                    3, 7 -> {
                        val recentValueInt = recentAvg.roundToInt()
                        val hours = recentValueInt / 3600
                        val mins = recentValueInt % 3600 / 60
                        val temp = StringBuilder().apply {
                            if (hours > 0) {
                                append("$hours${hours.getHourUnit()}")
                            }
                            if (mins > 0) {
                                append("$mins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                            }
                        }.toString()
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp
                            )
                        }
                    }

                    4 -> {
                        // Unlike types 3 and 7, type 4 truncates with integer division instead of
                        // rounding. For example, an exact average of 5459.9 s becomes 5459, which
                        // is still 1 hour 30 minutes.
                        val recentAvgSecond = sumRecentValue / sumRecentCount
                        val hours = recentAvgSecond / 3600
                        val mins = recentAvgSecond % 3600 / 60
                        val temp = StringBuilder().apply {
                            if (hours > 0) {
                                append("$hours${hours.getHourUnit()}")
                            }
                            if (mins > 0) {
                                append("$mins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                            }
                        }.toString()
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, temp
                            )
                        }
                    }

                    5, 8 -> {
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5158)
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5158)
                            )
                        }
                    }

                    6 -> {
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5156)
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5156)
                            )
                        }
                    }

                    9 -> {
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + "%"
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + "%"
                            )
                        }
                    }

                    10 -> {
                        val recentValueInt = recentAvg.roundToInt()
                        // The stress category is looked up from the rounded average, so the number
                        // and the description always match.
                        val pressureEnum = PressureEnum.getPressureEnumByValue(recentValueInt)
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentValueInt.toString() + "," + LanguageUtil.getLanguageText(pressureEnum.DesResId)
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentValueInt.toString() + "," + LanguageUtil.getLanguageText(pressureEnum.DesResId)
                            )
                        }
                    }

                    11 -> {
                        // temp == 1 means Celsius. Any other value converts the average to
                        // Fahrenheit before rounding.
                        val temp = if (RunTimeUtil.getInstance().showTempUnit.temp == 1) {
                            Pair(recentAvg.roundToInt(), LanguageUtil.getLanguageText(R.string.temp_unit_c))
                        } else {
                            Pair(UnitUtil.tempCtoF(recentAvg).roundToInt(), LanguageUtil.getLanguageText(R.string.temp_unit_f))
                        }
                        bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                            treedResult.recentUnitCount, temp.first.toString() + temp.second
                        )
                    }

                    13 -> {
                        val recentValueInt = recentAvg.roundToInt()
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            // The oxygen uptake state is judged from the rounded value for this
                            // user.
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentValueInt.toString() + " " + LanguageUtil.getLanguageText(R.string.key_2289) + " " + mUserId.getOxygenUptakeState(
                                    recentValueInt
                                )
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentValueInt.toString() + " " + LanguageUtil.getLanguageText(R.string.key_2289) + " " + mUserId.getOxygenUptakeState(
                                    recentValueInt
                                )
                            )
                        }
                    }

                    14 -> {
                        // The summed value is divided by 1000 before averaging, which turns it
                        // into km. For example, 7500 over 3 counts gives 2.5 km, shown as "2.50".
                        // Here the two decimals are always kept, while the labels below drop ".00"
                        // for km.
                        val km = sumRecentValue / 1000F / sumRecentCount
                        // Devices that support the pool unit setting keep the distance unit in
                        // walkOrRunUnit; other devices keep it in sportDistanceUnit. In both, 2
                        // selects miles.
                        val isMile = if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                            mUnitSetting.walkOrRunUnit == 2
                        } else {
                            mUnitSetting.sportDistanceUnit == 2
                        }
                        val distance = if (isMile) UnitUtil.km2mile(km) else km
                        val double = distance.toString()
                        val distanceResult = BigDecimal(double).setScale(2, RoundingMode.HALF_UP).let {
                            val unitStr = if (isMile) R.string.key_5129 else R.string.key_5128
                            Pair(it, LanguageUtil.getLanguageText(unitStr))
                        }
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, distanceResult.first.toString() + distanceResult.second
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, distanceResult.first.toString() + distanceResult.second
                            )
                        }
                    }

                    else -> {
                        if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_6705)
                            )
                        } else {
                            bean.comment = LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat).format(
                                treedResult.recentUnitCount, recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_6705)
                            )
                        }
                    }
                }
            }
            when (type) {
                1 -> {
                    bean.recentLabel = recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5124)
                    bean.pastLabel = pastAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5124)
                }

                2 -> {
                    val temp = when (mUnitSetting.calorieUnit) {
                        2 -> {
                            Triple(
                                UnitUtil.kCalTolCal(pastAvg).roundToInt(),
                                UnitUtil.kCalTolCal(recentAvg).roundToInt(),
                                LanguageUtil.getLanguageText(R.string.key_146)
                            )
                        }

                        3 -> {
                            Triple(
                                UnitUtil.kCalToKj(pastAvg).roundToInt(),
                                UnitUtil.kCalToKj(recentAvg).roundToInt(),
                                LanguageUtil.getLanguageText(R.string.key_5127)
                            )
                        }

                        else -> {
                            Triple(
                                pastAvg.roundToInt(),
                                recentAvg.roundToInt(),
                                LanguageUtil.getLanguageText(R.string.key_5125)
                            )
                        }
                    }
                    bean.pastLabel =
                        temp.first.toString() + temp.third + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel =
                        temp.second.toString() + temp.third + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                3, 4 -> {
                    val pastAvgInt = pastAvg.roundToInt()
                    val recentAvgInt = recentAvg.roundToInt()
                    // The same seconds split as above. A label with no hours and no minutes ends
                    // up as just "/" followed by the unit.
                    val hours = pastAvgInt / 3600
                    val mins = pastAvgInt % 3600 / 60
                    val recentHours = recentAvgInt / 3600
                    val recentMins = recentAvgInt % 3600 / 60
                    bean.pastLabel = StringBuilder().apply {
                        if (hours > 0) {
                            append("$hours${hours.getHourUnit()}")
                        }
                        if (mins > 0) {
                            append("$mins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                        }
                    }.toString() + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel =  StringBuilder().apply {
                        if (recentHours > 0) {
                            append("$recentHours${recentHours.getHourUnit()}")
                        }
                        if (recentMins > 0) {
                            append("$recentMins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                        }
                    }.toString() + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                5, 8 -> {
                    bean.pastLabel =
                        pastAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5158) + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel =
                        recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5158) + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                6 -> {
                    bean.pastLabel = pastAvg.roundToInt()
                        .toString() + LanguageUtil.getLanguageText(R.string.key_3197)
                    bean.recentLabel = recentAvg.roundToInt()
                        .toString() + LanguageUtil.getLanguageText(R.string.key_3197)
                }

                7 -> {
                    val pastAvgInt = pastAvg.roundToInt()
                    val recentAvgInt = recentAvg.roundToInt()
                    val hours = pastAvgInt / 3600
                    val mins = pastAvgInt % 3600 / 60
                    val recentHours = recentAvgInt / 3600
                    val recentMins = recentAvgInt % 3600 / 60
                    bean.pastLabel = StringBuilder().apply {
                        if (hours > 0) {
                            append("$hours${hours.getHourUnit()}")
                        }
                        // For type 7 the minutes are also written when the hour part is empty, so
                        // a zero average shows as 0 minutes rather than an empty label. Types 3
                        // and 4 do not do this.
                        if (mins > 0 || this.isEmpty()) {
                            append("$mins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                        }
                    }.toString() + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel = StringBuilder().apply {
                        if (recentHours > 0) {
                            append("$recentHours${recentHours.getHourUnit()}")
                        }
                        if (recentMins > 0 || this.isEmpty()) {
                            append("$recentMins${LanguageUtil.getLanguageText(R.string.key_5149)}")
                        }
                    }.toString() + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                9 -> {
                    bean.pastLabel = pastAvg.roundToInt()
                        .toString() + "%/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel = recentAvg.roundToInt()
                        .toString() + "%/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                10 -> {
                    val pastAvgInt = pastAvg.roundToInt()
                    val recentAvgInt = recentAvg.roundToInt()
                    bean.pastLabel = pastAvgInt.toString() + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                    bean.recentLabel =
                        recentAvgInt.toString() + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                }

                11 -> {
                    val temperatureUtils: TempUnitSetting = RunTimeUtil.getInstance().showTempUnit
                    //此处显示保留一位小数
                    var target: String =
                        if (temperatureUtils.temp == 1) "${pastAvg}"
                        else "${UnitUtil.tempCtoF(pastAvg)}"
                    // The temperature is shown to one decimal place, and a trailing ".0" is
                    // dropped. For example, 36.54 gives "36.5" and 36.96 gives "37.0", which
                    // becomes "37". The BigDecimal is built from the Float's string form, so it
                    // rounds the digits that are printed.
                    target = BigDecimal(target).setScale(1, RoundingMode.HALF_UP).toString()
                    if (target.endsWith(".0")) {
                        target = target.substring(0, target.length - 2)
                    }
                    var today: String =
                        if (temperatureUtils.temp == 1) "${recentAvg}"
                        else "${UnitUtil.tempCtoF(recentAvg)}"
                    today = BigDecimal(today).setScale(1, RoundingMode.HALF_UP).toString()
                    if (today.endsWith(".0")) {
                        today = today.substring(0, today.length - 2)
                    }
                    bean.pastLabel =
                        target + (if (temperatureUtils.temp == 1) {
                            LanguageUtil.getLanguageText(R.string.key_5162)
                        } else {
                            LanguageUtil.getLanguageText(R.string.key_5161)
                        }) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                    bean.recentLabel =
                        today + (if (temperatureUtils.temp == 1) {
                            LanguageUtil.getLanguageText(R.string.key_5162)
                        } else {
                            LanguageUtil.getLanguageText(R.string.key_5161)
                        }) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                }

                12 -> {
                    bean.pastLabel =
                        pastAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_6705) + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel =
                        recentAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_6705) + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                13 -> {
                    // Type 13 uses the same one-decimal rule with ".0" removed, for example 42.25
                    // gives "42.3" and 41.96 gives "42". No unit text is added.
                    var pastText = BigDecimal(pastAvg.toString()).setScale(1, RoundingMode.HALF_UP).toString()
                    var recentText = BigDecimal(recentAvg.toString()).setScale(1, RoundingMode.HALF_UP).toString()
                    if (pastText.endsWith(".0")) {
                        pastText = pastText.substring(0, pastText.length - 2)
                    }
                    if (recentText.endsWith(".0")) {
                        recentText = recentText.substring(0, recentText.length - 2)
                    }
                    bean.pastLabel = pastText + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                    bean.recentLabel = recentText + "/" + LanguageUtil.getLanguageText(R.string.key_5122)
                }

                14 -> {
                    val isMile = if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                        mUnitSetting.walkOrRunUnit == 2
                    } else {
                        mUnitSetting.sportDistanceUnit == 2
                    }
                    // The labels use the same km conversion as the stable comment. Only the km
                    // branch removes a trailing ".00", so 3.00 km shows as "3" while 3.00 mi keeps
                    // its decimals.
                    val distanceOld = sumPastValue / 1000F / sumPastCount
                    val distanceNew = sumRecentValue / 1000F / sumRecentCount
                    if (isMile) {
                        val resultOld = (UnitUtil.km2mile(distanceOld)).toString()
                        val resultNew = (UnitUtil.km2mile(distanceNew)).toString()
                        val twoDecimalPlacesOld = BigDecimal(resultOld).setScale(2, RoundingMode.HALF_UP).toString()
                        val twoDecimalPlacesNew = BigDecimal(resultNew).setScale(2, RoundingMode.HALF_UP).toString()
                        bean.pastLabel = twoDecimalPlacesOld + LanguageUtil.getLanguageText(R.string.key_5129) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                        bean.recentLabel = twoDecimalPlacesNew + LanguageUtil.getLanguageText(R.string.key_5129) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                    } else {
                        var twoDecimalPlacesOld = BigDecimal(distanceOld.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                        var twoDecimalPlacesNew = BigDecimal(distanceNew.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                        //结尾为 00 不显示小数位
                        if(twoDecimalPlacesOld.endsWith(".00")) {
                            twoDecimalPlacesOld = twoDecimalPlacesOld.substring(0,twoDecimalPlacesOld.length -3)
                        }
                        if(twoDecimalPlacesNew.endsWith(".00")) {
                            twoDecimalPlacesNew = twoDecimalPlacesNew.substring(0,twoDecimalPlacesNew.length -3)
                        }
                        bean.pastLabel = twoDecimalPlacesOld + LanguageUtil.getLanguageText(R.string.key_5128) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                        bean.recentLabel = twoDecimalPlacesNew+ LanguageUtil.getLanguageText(R.string.key_5128) + "/" + LanguageUtil.getLanguageText((R.string.key_5122))
                    }
                }
            }
            // The one-day trend counts its units in days; all other trends count them in weeks.
            // Both strings take the unit count as their argument.
            if (treedResult.treedEnum == TreedEnum.TREED_ONE) {
                bean.pastDateDesc =
                    LanguageUtil.getLanguageText(R.string.key_3212).format(treedResult.pastUnitCount)
                bean.recentDateDesc =
                    LanguageUtil.getLanguageText(R.string.key_3212).format(treedResult.recentUnitCount)
            } else {
                bean.pastDateDesc =
                    LanguageUtil.getLanguageText(R.string.key_3211).format(treedResult.pastUnitCount)
                bean.recentDateDesc =
                    LanguageUtil.getLanguageText(R.string.key_3211).format(treedResult.recentUnitCount)
            }
            bean.pastAvg = pastAvg
            bean.recentAvg = recentAvg
            bean.pastXMin = 1F
            // The x axes run from 1 to the unit count, to match the bar positions assigned above.
            bean.pastXMax = treedResult.pastUnitCount.toFloat()
            bean.recentXMin = 1F
            bean.recentXMax = treedResult.recentUnitCount.toFloat()
            bean.yMin = 0F
            // With no non-zero bar, the y range defaults to 100 so the chart keeps a usable scale.
            bean.yMax = if (maxValue == 0F) 100F else maxValue
            // Once a real trend has been built, the function returns here. The preview path below
            // runs only when no trend could be calculated.
            return
        }
        //结束日期为本周第一天的前一天，开始日期再往前推26周
        val weekStart = RunTimeUtil.getInstance().weekStart
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = weekStart
        // Setting firstDayOfWeek before DAY_OF_WEEK makes the set step move within the user's own
        // week, not the locale default week. Without it, a Sunday-start week could move the date
        // forward instead of back.
        calendar.set(Calendar.DAY_OF_WEEK, weekStart)
        calendar.add(Calendar.DATE, -1)
        val endDate = DateUtil.format(calendar, "yyyy-MM-dd")
        // This step first undoes the -1 day, so the 26-week step back is measured from the week
        // start itself rather than from endDate.
        calendar.add(Calendar.DATE, 1)
        calendar.add(Calendar.WEEK_OF_MONTH, -26)
        val startDate = DateUtil.format(calendar, "yyyy-MM-dd")
        val suitable = when (type) {
            1 -> hasValidStepData(mUserId)
            2 -> hasValidCalorieData(mUserId)
            3 -> hasSportData(
                mUserId,
                startDate,
                endDate
            )

            4, 6 -> hasSleepData(
                mUserId,
                startDate,
                endDate
            )

            5 -> hasSilentHearRateData(
                mUserId,
                startDate,
                endDate
            )

            7 -> hasValidExerciseData(mUserId)

            8 -> hasSportHeartRateData(
                mUserId,
                startDate,
                endDate
            )

            9 -> hasBloodOxyData(
                mUserId,
                startDate,
                endDate
            )

            10 -> hasPressureData(
                mUserId,
                startDate,
                endDate
            )

            11 -> hasBodyTemperatureData(
                mUserId,
                startDate,
                endDate
            )

            12 -> hasAmbientVolumeData(
                mUserId,
                startDate,
                endDate
            )

            13 -> hasOxygenUptakeData(
                mUserId,
                startDate,
                endDate
            )

            14 -> hasValidDistanceData(mUserId)
            else -> false
        }

        // If there is no data of this type in the 26-week window, nothing is added to any of the
        // three lists.
        if (!suitable) {
            return
        }
        // Type 13 never gets a one-day candidate. Type 11 gets only the one-day candidate, because
        // all three week-based candidates are null for it.
        val oneDayResult = if (type != 13) {
            calculateWillGenerateOneTrendDays(mUserId, realQuery)
        } else {
            null
        }
        // Type 13 has its own two-week calculator, and it takes the type rather than realQuery.
        val twoWeekResult = if (type == 13) {
            calculateWillGenerateOxyUpdateTwoTrendWeeks(mUserId, type)
        } else if (type != 11) {
            calculateWillGenerateTwoTrendWeeks(mUserId, realQuery, TreedEnum.TREED_TWO_TO_ONE)
        } else {
            null
        }
        val twoWeekResultWeekChange = if (type != 13 && type != 11) {
            calculateWillGenerateTwoTrendWeeks(mUserId, realQuery, TreedEnum.TREED_TWO_TO_TWO)
        } else {
            null
        }
        val twoMonthResult = if (type != 13 && type != 11) {
            calculateWillGenerateTwoTrendWeeks(mUserId, realQuery, TreedEnum.TREED_TWO_TO_THREE)
        } else {
            null
        }
        var minDayUnitCount = oneDayResult?.needUnitCount ?: 0
        var minResult: GenerateTreedResult? = oneDayResult
        // The candidates are compared in days, so a week-based result counts as needUnitCount * 7.
        // A one-day result that needs 10 days beats a two-week result that needs 2 weeks (14
        // days). The comparison is strict, so on a tie the earlier candidate wins. The order is
        // one-day, then TREED_TWO_TO_ONE, then TREED_TWO_TO_TWO, then TREED_TWO_TO_THREE.
        if (twoWeekResult != null && (minResult == null || twoWeekResult.needUnitCount * 7 < minDayUnitCount)) {
            minResult = twoWeekResult
            minDayUnitCount = twoWeekResult.needUnitCount * 7
        }
        if (twoWeekResultWeekChange != null && (minResult == null || twoWeekResultWeekChange.needUnitCount * 7 < minDayUnitCount)) {
            minResult = twoWeekResultWeekChange
            minDayUnitCount = twoWeekResultWeekChange.needUnitCount * 7
        }
        minResult = if (twoMonthResult != null && (minResult == null || twoMonthResult.needUnitCount * 7 < minDayUnitCount)) {
            twoMonthResult
        } else {
            minResult
        }
        // Every candidate can be null, for example when none can be produced for this type. In
        // that case the type is left out of willGenerateList.
        if (minResult == null) {
            return
        }
        val style = TrendTypeStyle.getChartStyle(type)
            // The preview is always marked type 3 and not generated. needUnitCount carries how
            // many more units of the chosen candidate are needed.
            val bean = TrendAdapter.ItemBean(
                dataType = type,
                type = TrendAdapter.RECENT_STABLE,
                generateTrend = false,
                trendCycleType = minResult.trendEnum.ordinal,
                needCount = minResult.needUnitCount,
                style = style
            )
            val pastDataList = ArrayList<TrendBarChart.DataBean>()
            val recentDataList = ArrayList<TrendBarChart.DataBean>()
            bean.pastDataList = pastDataList
            bean.recentDataList = recentDataList
            bean.pastXMin = 1F
            bean.pastXMax = minResult.pastUnitCount.toFloat()
            bean.recentXMin = 1F
            bean.recentXMax = minResult.recentUnitCount.toFloat()
            bean.yMin = 0F
            var maxValue = 0F
            when (minResult.trendEnum) {
                TreedEnum.TREED_ONE -> {
                    val sumPastDateArea = getCommonPastDayArea(minResult.pastUnitCount, minResult.recentUnitCount)
                    val recentDateArea = getCommonPastDayArea(minResult.recentUnitCount)
                    var index = 0
                    for (item in sumPastDateArea) {
                        pastDataList.add(TrendBarChart.DataBean(
                            (++index).toFloat(), 0F,
                            bean.style!!.pastChartColor, mChartTopRadius, mChartBottomRadius
                        ).apply {
                            // In the one-day preview only the recent bars update maxValue (see the
                            // recent loop below). The past bars do not raise the y range.
                            val dataBean = minResult.pastDataMap[item]
                            if (dataBean != null) {
                                this.y = dataBean.value / dataBean.count.toFloat()
                            }
                        })
                    }
                    index = 0
                    for (item in recentDateArea) {
                        recentDataList.add(TrendBarChart.DataBean(
                            (++index).toFloat(), 0F,
                            bean.style!!.recentChartColor, mChartTopRadius, mChartBottomRadius
                        ).apply {
                            val dataBean = minResult.recentDataMap[item]
                            if (dataBean != null) {
                                this.y = dataBean.value / dataBean.count.toFloat()
                                maxValue = max(maxValue, this.y)
                            }
                        })
                    }
                }

                else -> {
                    val sumPastGroupDate = LinkedHashMap<Int, List<String>>()
                    val sumRecentGroupDate = LinkedHashMap<Int, List<String>>()
                    // In the preview, group 1 is the oldest week: it is recentUnitCount weeks back
                    // and the last group is 1 week back. Here, unlike the generated chart, data is
                    // looked up by each date in the group, so the result maps must be keyed by
                    // "yyyy-MM-dd" dates.
                    for (groupId in 1..minResult.recentUnitCount) {
                        sumRecentGroupDate[groupId] = getPastAreaDate(
                            Calendar.DAY_OF_WEEK,
                            minResult.recentUnitCount - groupId + 1,
                            0,
                            "yyyy-MM-dd"
                        )
                    }
                    // The past groups use week offsets shifted by recentUnitCount, so that they
                    // sit before the recent weeks. The bars are ordered oldest first in the same way.
                    for (groupId in 1..minResult.pastUnitCount) {
                        sumPastGroupDate[groupId] = getPastAreaDate(
                            Calendar.DAY_OF_WEEK,
                            minResult.pastUnitCount - groupId + 1 + minResult.recentUnitCount,
                            0,
                            "yyyy-MM-dd"
                        )
                    }
                    for (groupDate in sumRecentGroupDate) {
                        val groupId = groupDate.key
                        val dateList = groupDate.value
                        val dataBean = TrendBarChart.DataBean(
                            groupId.toFloat(), 0F, bean.style!!.recentChartColor, mChartTopRadius, mChartBottomRadius)
                        var tempValue = 0
                        var tempCount = 0
                        for (date in dateList) {
                            val point = minResult.recentDataMap[date]
                            if (point != null) {
                                tempCount += point.count
                                tempValue += point.value
                            }
                        }
                        if (tempCount > 0) {
                            dataBean.y = tempValue / tempCount.toFloat()
                            maxValue = max(maxValue, dataBean.y)
                        }
                        recentDataList.add(dataBean)
                    }
                    for (groupDate in sumPastGroupDate) {
                        val groupId = groupDate.key
                        val dateList = groupDate.value
                        var tempValue = 0
                        var tempCount = 0
                        for (date in dateList) {
                            val point = minResult.pastDataMap[date]
                            if (point != null) {
                                tempCount += point.count
                                tempValue += point.value
                            }
                        }
                        val dataBean = TrendBarChart.DataBean(
                            groupId.toFloat(), 0F, bean.style!!.pastChartColor, mChartTopRadius, mChartBottomRadius)
                        if (tempCount > 0) {
                            dataBean.y = tempValue / tempCount.toFloat()
                            maxValue = max(maxValue, dataBean.y)
                        }
                        pastDataList.add(dataBean)
                    }
                }
            }
            // The default is applied before yMax and the floor are set, so an empty preview still
            // has a 0..100 axis.
            if (maxValue == 0F) {
                maxValue = 100F
            }
            bean.yMax = maxValue
            // The preview chart uses a 5% floor rather than the 10% used for a generated trend.
            // The floor is taken after maxValue defaults to 100, so with no data at all every bar
            // is drawn at 5. With a maximum of 6000, any bar under 300 is drawn at 300.
            val cutYMaxValue = maxValue * 0.05f
            recentDataList.forEach {
                if (it.y < cutYMaxValue)
                    it.y = cutYMaxValue
            }
            pastDataList.forEach {
                if (it.y < cutYMaxValue)
                    it.y = cutYMaxValue
            }
        // Type 13 always uses a fixed message with no count, whatever candidate was chosen.
        if (type == 13) {
            bean.generateTrendComment =  LanguageUtil.getLanguageText(R.string.key_3089)
        } else {
            when (minResult.trendEnum) {
                TreedEnum.TREED_ONE -> {
                    bean.generateTrendComment =
                        LanguageUtil.getLanguageText(R.string.key_3088).format(minResult.needUnitCount)
                }

                else -> {
                    // When more than 2 weeks are still needed, the message is given in weeks.
                    // Otherwise it is converted to days, so a need of 2 weeks reads as 14 days.
                    if (minResult.needUnitCount > 2) {
                        bean.generateTrendComment =  LanguageUtil.getLanguageText(R.string.key_3464).format(minResult.needUnitCount)
                    } else {
                        bean.generateTrendComment = LanguageUtil.getLanguageText(R.string.key_3088).format(minResult.needUnitCount * 7)
                    }
                }
            }
        }
        willGenerateList.add(bean)
    }

    /**
     * The types are copied into a new LinkedList, so the caller can change the returned list
     * without touching the source list. An empty source gives an empty list.
     */
    private fun getTypeList(): LinkedList<Int> {
        val list = LinkedList<Int>()
        val types = getNeedCalculateTypeList()
        if (types.isNotEmpty()) {
            list.addAll(types)
        }
        return list
    }
}
