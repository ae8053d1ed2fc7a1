package com.vallelia.life.module.user.medal.helper

import com.vallelia.life.module.home.printAndSave
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 勋章重新计算帮助类 当可能更新勋章数据时崇新计算勋章
 */
class MedalCalculateHelper {

    private val TAG = "MedalCalculateHelper"

    //是否取消所有任务执行
    private var mCancelAllAction: Boolean = false

    //待执行的任务列表
    private val mActionList = LinkedBlockingDeque<CalculateAction>()

    //最大任务数量
    private val mMaxActionCount = 5

    //正在执行的任务数量
    internal var mCurrentActionCount = AtomicInteger(0)

    //正在执行的任务
    private val mRunningActionType = mutableSetOf<Int>()

    //是否正在执行任务
    private var mRunning = false

    fun addAction(calculateAction: CalculateAction) {
        printAndSave("新增任务 calculateAction=$calculateAction", TAG)
        mActionList.addLast(calculateAction)
        startAction()
    }

    @Synchronized
    private fun startAction() {
        // An empty queue starts no loop, so mRunning stays false and the next addAction can start
        // one.
        if (mActionList.isEmpty()) {
            printAndSave("任务列表为空，不执行", TAG)
            return
        }
        // Only one dispatch loop may run at a time; later actions join the queue it is already
        // draining.
        if (mRunning) {
            printAndSave("任务正在执行中,请勿重复执行", TAG)
            return
        }
        printAndSave("开始执行任务", TAG)
        mRunning = true
        GlobalScope.launch {
            // This loop spins without waiting while five actions are running, and it ends once the
            // queue is empty even if actions are still in progress.
            while (mActionList.isNotEmpty()) {
                if (mCancelAllAction) {
                    printAndSave("任务已经取消", TAG)
                    break
                }
                if (mCurrentActionCount.get() >= mMaxActionCount) {
                    continue
                } else {
                    val calculateAction = mActionList.pollFirst()
                    if (calculateAction == null) continue
                    // A type listed in mRunningActionType is requeued at the back, so another type
                    // can go first.
                    if (mRunningActionType.contains(calculateAction.type)) {
                        mActionList.addLast(calculateAction)
                        continue
                    }
                    synchronized(this@MedalCalculateHelper) {
                        mRunningActionType.add(calculateAction.type)
                    }
                    mCurrentActionCount.incrementAndGet()

                    GlobalScope.launch {
                        try {
                            calculateAction.action.invoke()
                        }catch (e:Exception){
                            printAndSave(e.toString())
                        }
                        // The count is decremented after failures too, because Exception is caught
                        // above; without this a failed action would use up one of the five slots
                        // forever.
                        synchronized(this@MedalCalculateHelper) {
                            mRunningActionType.remove(calculateAction.type)
                        }
                        mCurrentActionCount.decrementAndGet()
                    }
                }
            }
            printAndSave("任务执行完成", TAG)
            // mRunning is cleared only here, so while this loop is still running, addAction only
            // enqueues.
            mRunning = false
        }
    }


    /**
     * 移除特定任务
     */
    @Synchronized
    fun removeAction(calculateAction: CalculateAction) {
        printAndSave("移除任务 calculateAction=$calculateAction", TAG)
        mActionList.remove(calculateAction)
        mRunningActionType.remove(calculateAction.type)
    }

    //取消所有任务执行
    @Synchronized
    fun cancelAllAction() {
        printAndSave("取消所有任务执行", TAG)
        // The flag stays set until resetActionState is called, so until then each new loop stops
        // at once, after any action it took from the queue has already been launched.
        mCancelAllAction = true
        mActionList.clear()
        mRunningActionType.clear()
    }

    //重置任务状态
    @Synchronized
    fun resetActionState() {
        printAndSave("重置所有任务状态", TAG)
        mCancelAllAction = false
        mActionList.clear()
        mRunningActionType.clear()
    }

    /**
     * Data-class equality makes removeAction match on both type and the same lambda instance.
     */
    data class CalculateAction(val type: Int, val action: (() -> Unit))

    companion object {
        private val mInstance = MedalCalculateHelper()

        @JvmStatic
        fun getInstance() = mInstance
    }
}
