package com.vallelia.life.syncdownload

/*
 * Stand-in for the data download part (syncdownload/, part of the sync issue, not yet in the build),
 * with only what the home page calls: the history tasks of a user and the service that pulls them.
 */

/**
 * A kind of history data of a user, pulled from the server when started.
 */
abstract class BaseHistoryTaskListener(val userId: Long, val familyUser: Boolean) {
    abstract fun startTask(params: Map<String, String>?, headerMap: Map<String, String>?)
}

/**
 * The history tasks of the running and sleep plans, by tag; the plan tasks come with the download
 * part.
 */
fun getHistoryTaskRunPlanAndSleepPlanPropertyList(): LinkedHashMap<String, Class<out BaseHistoryTaskListener>> = linkedMapOf()
