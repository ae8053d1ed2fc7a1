/*
 * Contract for scheduling a unique delayed worker by string type, and cancelling it by type.
 */
package com.vallelia.life.workermanager

interface IWorkerManager {

    fun addUniqueDelayWorker(delayInMill: Long, type: String)

    fun cancelWorker(workerType: String)

}
