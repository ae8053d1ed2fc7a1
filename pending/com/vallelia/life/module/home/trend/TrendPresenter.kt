package com.vallelia.life.module.home.trend

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.TrendData
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.LinkedList
import java.util.concurrent.CancellationException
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
                it.cancel("页面销毁，任务也成功取消。")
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
                        firstTask(this@TrendPresenter)
                    }
                    val secondDeferred = async {
                        secondTask(this@TrendPresenter)
                    }
                    val thirdDeferred = async {
                        thirdTask(this@TrendPresenter)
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
                        mChangeTrendList.add(TrendAdapter.ItemBean(2))
                    }
                    if (mWillGenerateTrendList.isEmpty()) {
                        mWillGenerateTrendList.add(TrendAdapter.ItemBean(3))
                    }
                    mChangeTrendList.addAll(mWillGenerateTrendList)
                    mChangeTrendList.add(0, TrendAdapter.ItemBean(1))
                    // The lists are filled on a background thread, but the view is only updated on
                    // the main thread.
                    withContext(Dispatchers.Main) {
                        updateTrendView(this@TrendPresenter)
                    }
                    break@first
                } while (true)
            } catch (e: Exception) {
                e.printStackTrace()
                printAndSave("趋势计算出现异常 error=${e.message}", TAG)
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
}
