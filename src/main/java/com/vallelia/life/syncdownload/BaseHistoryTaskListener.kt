/*
 * Base of history listeners. onSingleTaskSuccess checks the status of each page and hands the
 * page's result text to processData. It returns false when the answer is empty, refused or not
 * JSON.
 */
package com.vallelia.life.syncdownload

import org.json.JSONObject

/**
 * A kind of history data, pulled page by page: each answer is {status, result}, and its result
 * (the rows of the page) goes to processData.
 */
abstract class BaseHistoryTaskListener(userId: Long, familyUser: Boolean) :
    BaseDataDownloadTaskListener(userId, familyUser) {

    /** How many rows one insert statement takes. */
    open var SQL_INSERT_MAX_COUNT: Int = 50

    /** The size of one record on the wire, in bytes. */
    abstract fun getDataSize(): Long

    /**
     * How many records a request may bring when threadCount requests run at once.
     */
    fun getMaxDownloadDataCount(threadCount: Int): Int {
        // The byte limit per request is divided by the record size, then by the number of requests
        // running at once; a size or threadCount below 1 counts as 1. Example: records of 512
        // bytes and 3 threads give 1048576 / 512 / 3 = 682.
        return (MAX_DOWNLOAD_BYTES / getDataSize().coerceAtLeast(1L) / threadCount.coerceAtLeast(1)).toInt()
    }

    /**
     * Whether the latest-data task of [latestTag] already stored the record of [date] for this
     * user, which is newer than the history's.
     */
    fun skipDate(taskId: Int, date: String, latestTag: String): Boolean {
        // When no date is stored for this tag and user, the lookup gives null, which never equals
        // date.
        val skip = mRecentDateMap[latestTag]?.get(userId) == date
        if (skip) {
            printAndSaveLog("taskId=$taskId skips $date, stored by $latestTag")
        }
        return skip
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, content: String?): Boolean {
        if (content.isNullOrEmpty()) return false
        return try {
            val answer = JSONObject(content)
            // A missing status reads as 0 and is refused, like any value other than 200.
            if (answer.optInt("status") != 200) {
                printAndSaveLog("history answer refused taskInfo=$taskInfo,content=$content")
                false
            } else {
                // A null or missing result is passed on as an empty string; an array or object is
                // passed as its JSON text.
                processData(taskInfo, if (answer.isNull("result")) "" else answer.get("result").toString())
            }
        } catch (e: Exception) {
            printAndSaveLog("history answer is not JSON taskInfo=$taskInfo,error=${e.localizedMessage}")
            false
        }
    }

    companion object {
        /** What one request may bring, in bytes. */
        const val MAX_DOWNLOAD_BYTES = 1024L * 1024L
    }
}
