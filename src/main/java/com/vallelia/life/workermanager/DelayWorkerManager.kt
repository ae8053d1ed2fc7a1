package com.vallelia.life.workermanager

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.SolmeZaApp
import com.vallelia.life.workermanager.workers.DisconnectWorker
import com.vallelia.life.workermanager.workers.SleepDataUnreadWorker
import com.vallelia.life.workermanager.workers.SportsDataUnreadWorker
import java.util.concurrent.TimeUnit

object DelayWorkerManager : IWorkerManager {

    override fun addUniqueDelayWorker(delayInMill: Long, type: String) {
        val delay = delayInMill + 5000L
        val delayWorker = if (type == "DEVICE") {
            OneTimeWorkRequest.Builder(DisconnectWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
        } else if (type == "SLEEP") {
            OneTimeWorkRequest.Builder(SleepDataUnreadWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
        } else {
            OneTimeWorkRequest.Builder(SportsDataUnreadWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
        }

        CommonLogUtil.printAndSave("addUniqueDelayWorker，type = $type, delay = $delayInMill")

        WorkManager.getInstance(SolmeZaApp.getApp())
            .enqueueUniqueWork(
                type,
                ExistingWorkPolicy.KEEP,
                delayWorker
            )
    }

    override fun cancelWorker(workerType: String) {
        CommonLogUtil.printAndSave("cancelWorker，type = $workerType")
        WorkManager.getInstance(SolmeZaApp.getApp()).cancelUniqueWork(workerType)
    }

    fun hasWorker(workerType: String): Boolean {
        try {
            val workInfos = WorkManager.getInstance(SolmeZaApp.getApp())
                .getWorkInfosForUniqueWork(workerType)
            if (workInfos.isDone && workInfos.isCancelled) {
                return true
            }
        } catch (e: Exception) {

        }
        return false
    }

}
