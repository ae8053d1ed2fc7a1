/*
 * Singleton exposing a delay-worker creation entry point keyed by an integer type.
 */
package com.vallelia.life.workermanager

object WorkerFactory {

    fun createDelayWorker(type: Int) {
    }

}
