/*
 * Builds the listener lookups that the download code works from. Two tables map each history
 * data's task tag to its listener class, one for health data and one for run and sleep plans.
 * getLatestTaskList gives one live listener for each latest-data request of the home page.
 * addNewUserDataDownloadState uses the history table to give each history data a state row for a
 * new user.
 */
package com.vallelia.life.syncdownload

import com.vallelia.life.util.GreenDaoUtil

/**
 * The history listeners (each with a (userId, familyUser) constructor), under the name of their
 * data (their task tag).
 */
fun getHistoryTaskPropertyList(userId: Long): LinkedHashMap<String, Class<out BaseHistoryTaskListener>> {
    // The LinkedHashMap keeps the tags in the order the classes are listed here.
    return byTag(userId, DistanceTaskListener::class.java, BloodPressureTaskListener::class.java,
        BodyPowerTaskListener::class.java, BreatheRateTaskListener::class.java, BodyTemperatureTaskListener::class.java,
        HRVTaskListener::class.java, MaxOxyTaskListener::class.java, RateNoticeTaskListener::class.java)
}

private fun byTag(userId: Long, vararg classes: Class<out BaseHistoryTaskListener>): LinkedHashMap<String, Class<out BaseHistoryTaskListener>> {
    val map = LinkedHashMap<String, Class<out BaseHistoryTaskListener>>()
    for (listenerClass in classes) {
        // Each class is built once through its first public constructor with (userId, false), only
        // to read its taskTag. Two classes with the same tag would keep the first one's position
        // but the later class.
        map[(listenerClass.constructors[0].newInstance(userId, false) as BaseHistoryTaskListener).taskTag] = listenerClass
    }
    return map
}

/**
 * The history of the user's run plans and sleep plans.
 */
fun getHistoryTaskRunPlanAndSleepPlanPropertyList(): LinkedHashMap<String, Class<out BaseHistoryTaskListener>> {
    // The user id -1 only serves the throwaway instances that supply the tags.
    return byTag(-1L, HistoryRunPlanTaskListener::class.java, HistorySleepTaskListener::class.java)
}

/**
 * The listeners of the latest data that the home page shows; the medals only for the signed-in
 * user.
 */
fun getLatestTaskList(userId: Long, familyUser: Boolean): List<BaseDataDownloadTaskListener> {
    val list = mutableListOf<BaseDataDownloadTaskListener>(
        CategoryLatestTaskListener(userId, familyUser),
        DistanceLatestTaskListener(userId, familyUser),
        BloodPressureLatestTaskListener(userId, familyUser),
        BodyPowerLatestTaskListener(userId, familyUser),
        BreatheRateLatestTaskListener(userId, familyUser),
        BodyTemperatureLaterSTaskListener(userId, familyUser),
        HRVLatestTaskListener(userId, familyUser),
        MaxOxyLatestTaskListener(userId, familyUser)
    )
    // Medal listeners are added only for the signed-in user, never for family members.
    if (!familyUser) {
        list.add(NewMedalTaskListener(userId, false))
    }
    return list
}

/**
 * Gives a new user a history download state row of each history data, in [downloadState]
 * (waiting to be pulled, or done when the server has nothing of him).
 */
fun addNewUserDataDownloadState(userId: Long, downloadState: Int) {
    getHistoryTaskPropertyList(userId).forEach {
        // An existing history row for that user and tag is reused; otherwise the listener's
        // default row is the base.
        val state = GreenDaoUtil.getDataDownloadState(userId, it.key, BaseDataDownloadTaskListener.TASK_ID_HISTORY)
            ?: (it.value.constructors[0].newInstance(userId, false) as BaseHistoryTaskListener).defaultTaskDownloadState
        state.downloadState = downloadState
        // Complete only when the given state is STATE_SUCCESS; any other state leaves the row
        // incomplete.
        state.isComplete = downloadState == BaseDataDownloadTaskListener.STATE_SUCCESS
        state.downloadTimeStamp = System.currentTimeMillis()
        GreenDaoUtil.addDataDownLoadStateRecord(state)
    }
}
