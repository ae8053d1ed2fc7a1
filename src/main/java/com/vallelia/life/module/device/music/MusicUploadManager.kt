package com.vallelia.life.module.device.music

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.bean.MusicResult
import com.vallelia.life.data.cache.AbsDataCacheManager
import com.vallelia.life.data.cache.MusicDataManager
import com.vallelia.life.transmitter.FileTransmitter
import com.vallelia.life.transmitter.IconTransmitterListener
import com.vallelia.life.transmitter.Transmitter
import com.vallelia.life.transmitter.spp.SPPFileTransmitter
import com.vallelia.life.transmitter.spp.task.SPPMusicUploadTask
import com.vallelia.life.transmitter.task.MusicUploadTask
import com.vallelia.life.transmitter.task.TransferTask
import com.vallelia.life.util.eventbus.EventBusHelper
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object MusicUploadManager : AbsDataCacheManager<Any>() {

    /**
     * Sum of the sizes of all tracks queued since the last reset.
     */
    fun getTotalSize() = mTotalSize

    private val mListeners = ArrayList<OnMusicTransferListener>()

    private val mMusicIndex = AtomicInteger(0)

    private val mMusicCount = AtomicInteger(0)

    private val mMusicFailedCount = AtomicInteger(0)

    private val mMusicTaskList = ArrayList<TransferTask>()

    private val mFailedList = HashMap<Int, MutableList<Int>>()

    private val mAlreadyComplete = AtomicBoolean(false)

    private var mTotalSize = 0L
    private var mMaxProgress = 0
    private var mCurrentProgress = 0
    private val mIsTransferring = AtomicBoolean(false)

    private var mTransmitterType = 1

    /**
     * Only module 6 events are handled; other modules share the same transmitter.
     */
    private val mIconTransmitterListener = object : IconTransmitterListener {
        override fun onTransferStart(module: Int, type: Int) {
            if (module == 6) {
                mIsTransferring.set(true)
                val index = mMusicIndex.get()
                // The type is split into two parts, logged as playlist and track.
                val decimal = NumUtil.binary2Decimal(type, 8)
                printAndSave("onTransferStart，音乐歌单：${decimal.second}，音乐： ${decimal.first}, 当前音乐下标：$index")
                notifyProgress()
            }
        }

        override fun onTransferProgress(module: Int, type: Int, progress: Int) {
            super.onTransferProgress(module, type, progress)
            if (module == 6) {
                val decimal = NumUtil.binary2Decimal(type, 8)
                val index = mMusicIndex.get()
                // Each finished track counts as 100 units, so with 3 tracks (mMaxProgress 300),
                // index 1 at 50% gives 150/300 = 50 overall, capped at 100.
                var conversionProgress = index * 100 + progress
                val real = Math.min(100, (conversionProgress / mMaxProgress.toFloat() * 100).toInt())
                // Progress reported to listeners never goes backwards, even if a later callback
                // computes a smaller value.
                mCurrentProgress= Math.max(mCurrentProgress, real)
                printAndSave("onTransferProgress，音乐歌单：${decimal.second}，音乐： ${decimal.first}," +
                        "realCurrentProgress = $real，progress = $mCurrentProgress")
                notifyProgress()
            }
        }

        override fun onTransferSuccess(module: Int, type: Int) {
            if (module == 6) {
                // The index counts successful tracks and is also the position of the track now
                // uploading.
                val index = mMusicIndex.incrementAndGet()
                // Tracks still to go: 5 queued, 2 done, 1 failed leaves 2.
                val surplus = mMusicCount.get() - index - mMusicFailedCount.get()
                val decimal = NumUtil.binary2Decimal(type, 8)
                printAndSave("onTransferSuccess，音乐歌单：${decimal.second}，音乐： ${decimal.first}, 剩余音乐数量：$surplus")
                checkAndPost()
            }
        }

        override fun onTransferFailed(module: Int, type: Int) {
            if (module == 6) {
                val failedCount = mMusicFailedCount.incrementAndGet()
                val decimal = NumUtil.binary2Decimal(type, 8)
                printAndSave("onTransferFailed，音乐歌单：${decimal.second}，音乐： ${decimal.first}, 失败音乐数量：$failedCount")
                checkAndPost()
            }
        }

        override fun onTransferShutdown(remainList: MutableList<TransferTask>) {
            super.onTransferShutdown(remainList)
            remainList
                .filter { transferTask -> transferTask.moduleType == 6 }
                .forEach {
                    mMusicFailedCount.incrementAndGet()
                }
            mMusicFailedCount.get()
            printAndSave("onTransferShutdown：音乐传输终止")
            checkAndPost()
        }
    }

    override fun onSdkInitComplete(macAddress: String) {
        super.onSdkInitComplete(macAddress)
        initData()
    }

    /**
     * Clears batch state; mAlreadyComplete is left set so late callbacks after completion are
     * ignored.
     */
    private fun initData() {
        printAndSave("初始化所有数据")
        mMusicFailedCount.set(0)
        mMusicIndex.set(0)
        mMusicCount.set(0)
        mTotalSize = 0L
        mMaxProgress = 0
        mMusicTaskList.clear()
        mFailedList.clear()
        mMaxMusicId = 0
        mCurrentProgress = 0
        mIsTransferring.set(false)
    }

    private var mMaxMusicId = 0

    /**
     * The cast matches the task class chosen by createMusicTask for the same transmitter type.
     */
    fun getMusicList(): List<MusicMode> {
        return mMusicTaskList.map {
            if (mTransmitterType == 2) {
                (it as SPPMusicUploadTask).musicMode
            } else {
                (it as MusicUploadTask).musicMode
            }
        }
    }

    private fun checkAndPost() {
        val index = mMusicIndex.get()
        val failedCount = mMusicFailedCount.get()
        val musicCount = mMusicCount.get()
        // A batch is finished once successes plus failures reach the task count; shutdown also
        // adds every remaining music task to the failure count, so this still trips.
        if (index + failedCount >= musicCount) {
            mIsTransferring.set(false)
            // Callbacks can arrive after completion, so the result is posted and listeners
            // notified only once per batch until addMusicList clears the flag.
            if (mAlreadyComplete.get()) {
                printAndSave("checkAndPost, 音乐传输已完成！")
                return
            }
            printAndSave("checkAndPost, index = $index, failedCount = $failedCount, musicCount = $musicCount")
            mAlreadyComplete.set(true)
            printAndSave("全部音乐添加完成，失败数量：${mMusicFailedCount.get()}")
            try {
                val result = MusicResult(failedCount == 0, musicCount - failedCount, failedCount)
                val baseMessage = BaseMessage(909, result)
                EventBusHelper.post(baseMessage)
                printAndSave("通知传输状态: $baseMessage")
            } catch (e: Exception) {
            }
            // Counters are reset before listeners run, so listeners reading state see an idle
            // manager rather than the finished batch.
            initData()
            MusicDataManager.refreshMusicInfo()
            if (failedCount > 0) {
                for (listener in mListeners) {
                    listener.onMusicTransferFailed()
                }
            } else {
                for (listener in mListeners) {
                    listener.onMusicTransSuccess()
                }
            }
        }
    }

    /**
     * True only between a transfer start and batch completion.
     */
    fun shouldBlockDataSync(): Boolean {
        printAndSave("shouldBlockDataSync，mIsTransferring = ${mIsTransferring.get()}，mTransmitterType = $mTransmitterType")
        return mIsTransferring.get()
    }

    interface OnMusicTransferListener {
        fun onMusicTransSuccess()

        fun onMusicTransferFailed()
        fun onMusicProgress(progress: Int, index: Int, musicSize: Int, totalSize: Long)
    }

    private fun notifyProgress() {
        printAndSave("notifyProgress: $mCurrentProgress")
        for (listener in mListeners) {
            listener.onMusicProgress(mCurrentProgress, mMusicIndex.get(), mMusicCount.get(), mTotalSize)
        }
    }

    /**
     * Stops all module 6 tasks on the active transmitter.
     */
    fun cancel() {
        getTransmitter().cancel(6)
    }

    fun addMusicList(list: List<MusicMode>, mFolderId: Int, mFolderName: String) {
        // Ids continue from the larger of the cached maximum and the locally assigned maximum, so
        // tracks added before the cache refreshes do not reuse ids.
        var maxId = getMaxMusicId()
        printAndSave("addMusicList, 当前最大id：$maxId, mFolderId = $mFolderId")
        val createTasks = list.map {
            it.id = ++maxId
            mTotalSize += it.size.toLong()
            // Keeps the highest id handed out in this batch until initData resets it.
            mMaxMusicId = Math.max(it.id, mMaxMusicId)
            createMusicTask(it, mFolderName, mFolderId)
        }
            .toMutableList()
        mMusicTaskList.addAll(createTasks)
        mMusicCount.set(mMusicCount.get() + createTasks.size)
        mMaxProgress = mMusicCount.get() * 100
        printAndSave("addMusicList: $createTasks")
        mAlreadyComplete.set(false)
        // Removing before adding keeps the listener registered exactly once, however many times
        // songs are added.
        getTransmitter().removeListener(mIconTransmitterListener)
        getTransmitter().addListener(mIconTransmitterListener)
        // Tasks returned by execute are duplicates and are not counted
        val repeatTasks = getTransmitter().execute(createTasks)
        // The count was raised before execute so progress scaling includes all new tasks;
        // duplicates are then subtracted because they will never report success or failure.
        // mMaxProgress is not reduced here.
        mMusicCount.set(mMusicCount.get() - repeatTasks.size)
        printAndSave("addMusicList，总任务数：$mMusicCount, 重复任务数量：${repeatTasks.size}, 当前执行任务下标：${mMusicIndex.get()}")
    }

    fun getMaxMusicId(): Int {
        return Math.max(mMaxMusicId, MusicDataManager.getMusicMaxId())
    }

    private fun createMusicTask(
        musicMode: MusicMode,
        folderName: String,
        folderId: Int
    ): TransferTask {
        return if (mTransmitterType == 2) {
            SPPMusicUploadTask(musicMode, folderName, folderId)
        } else {
            MusicUploadTask(musicMode, folderName, folderId)
        }
    }

    fun addMusicTransferListener(onMusicTransferListener: OnMusicTransferListener, forceRefresh: Boolean = false) {
        printAndSave("addMusicTransferListener，forceRefresh = $forceRefresh, mIsTransferring = ${mIsTransferring.get()}")
        // A listener attached mid-transfer is given the current progress at once; mMaxProgress
        // above 0 means a batch has been set up.
        if (forceRefresh && mIsTransferring.get() && mMaxProgress > 0) {
            onMusicTransferListener.onMusicProgress(mCurrentProgress, mMusicIndex.get(), mMusicCount.get(), mTotalSize)
        }
        mListeners.add(onMusicTransferListener)
    }

    fun removeMusicTransferListener(onMusicTransferListener: OnMusicTransferListener) {
        mListeners.remove(onMusicTransferListener)
    }

    private fun getTransmitter(): Transmitter {
        return if (mTransmitterType == 2) {
            SPPFileTransmitter.instance
        } else {
            FileTransmitter.getInstance()
        }
    }

    private fun printAndSave(msg: String) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().musicLogPath, msg)
    }
}
