package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf

import com.vallelia.life.database.model.RateNotice
import com.vallelia.life.util.GreenDaoUtil

import org.json.JSONArray

class RateNoticeTaskListener(userId: Long, familyUser: Boolean): BaseHistoryTaskListener(userId, familyUser) {


    override fun newInstance(): RateNoticeTaskListener {
        return RateNoticeTaskListener(userId, familyUser)
    }

    override fun clone(): RateNoticeTaskListener {
        return RateNoticeTaskListener(userId, familyUser)

    }

    override fun getRequestParams(threadCount: Int): MutableList<MutableMap<String, String?>> {
        var maxDownloadSize = getMaxDownloadDataCount(threadCount)
        // The floor of 30 keeps the first argument to caluteRequestDate at least 1, e.g. 90 gives
        // 90 / 30 = 3, and anything under 30 gives 1.
        maxDownloadSize = maxDownloadSize.coerceAtLeast(30)
        val configInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
        return if (configInfo == null) {
            getDefaultParams()
        } else {
            val requestParams = caluteRequestDate(
                maxDownloadSize / 30, configInfo.rateNoticeStartTime, configInfo.rateNoticeEndTime,
                "yyyy-MM-dd")
            // A config row that yields no date ranges falls back to the default parameters, the
            // same as having no config row.
            if (requestParams.isNullOrEmpty()) getDefaultParams() else requestParams

        }
    }

    override fun processData(taskInfo : Task.TaskInfo, content: String): Boolean {
        try {
            val printString = "心率通知提醒数据下拉成功taskInfo=$taskInfo,content=" +
                    if (content.length > 200) content.subSequence(0, 200) else content
            printAndSaveLog(printString)
            // An empty body counts as a successful pull with nothing to store.
            if (content.isEmpty()){
                return true
            }

            val jsonArray = JSONArray(content)
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, jsonArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val printString = "心率通知提醒数据下拉转JSON失败taskInfo=$taskInfo," +
                    "error=${e.localizedMessage}"
            printAndSaveLog(printString)
        }

        // Parse failures are only logged, so this always reports success.
        return true
    }

    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, jsonArray: JSONArray) {
        try {
            val arrayLen = jsonArray.length()
            if (arrayLen > 0) {
                // The counter is reset here and counts only rows that produced an insert value,
                // not every element.
                taskInfo.builder.dataTotalCount = 0
                var insertSql = ""
                var sqlInsertCount = 0
                for (i in 0 until arrayLen) {
                    // Stopping returns before setProgress once the pending partial batch has been
                    // written; batches already executed stay in the table.
                    if (mHasStop && insertSql.isEmpty()) {
                        return
                    }
                    val itemJSONArray = jsonArray.getJSONArray(i)
                    itemJSONArray ?: continue
                    val value = resolveRateNotice(taskInfo.taskId, itemJSONArray)
                    if (!value.isNullOrEmpty()) {
                        sqlInsertCount++
                        insertSql += "$value,"
                        taskInfo.builder.dataTotalCount++
                    }
                    // A batch is flushed once it reaches SQL_INSERT_MAX_COUNT rows, at the last
                    // element or when stopping, so a trailing partial batch is still written even
                    // when the last item itself was skipped.
                    if (sqlInsertCount >= SQL_INSERT_MAX_COUNT || i == arrayLen - 1 || mHasStop) {
                        if (insertSql.isNotEmpty()) {
                            // dropLast removes the trailing comma left by the last appended row.
                            val sql = """
                                insert into RATE_NOTICE(
                                USER_ID,
                                DATE,
                                MAX_VALUE,
                                MIN_VALUE,
                                AVG_VALUE,
                                LATEST_VALUE,
                                DEVICE_NAME,
                                DEVICE_MAC,
                                ITEMS,
                                TIME_STAMP,
                                HAS_UPLOAD,
                                DEVICE_ITEM_LIST,
                                ITEM_MAP_LIST
                                ) VALUES ${insertSql.dropLast(1)}
                            """
                            GreenDaoUtil.execSql(sql)
                            sqlInsertCount = 0
                            insertSql = ""
                        }
                    }
                }
                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resolveRateNotice(taskId: Int, contentArray: JSONArray): String? {
        // Items need all 11 fields, indices 0 through 10, or they are skipped.
        if (contentArray.length() < 11) {
            return null
        }
        try {
            val timeStamp = contentArray.getLong(7)
            val date = contentArray.getString(0)
            if (date.isNullOrEmpty() || timeStamp <= 0) {
                return null
            }
            val rateNoticeDb = GreenDaoUtil.queryRateNotice(userId, date)
            if (rateNoticeDb != null) {
                // An existing row for the same date with an equal or newer timestamp wins, so
                // older or repeated server data never overwrites it.
                if (rateNoticeDb.timeStamp >= timeStamp) {
                    return null
                }
            }

            val max = contentArray.getInt(1)
            val min = contentArray.getInt(2)
            val average = contentArray.getInt(3)
            val latest = contentArray.getInt(4)
            val deviceName = contentArray.getString(5)
            val deviceMac = contentArray.getString(6)
            var items = contentArray.getString(8)
            var deviceItemList = contentArray.getString(9)
            if (deviceItemList.isNullOrEmpty()) {
                deviceItemList = ""
            }
            // Single quotes become double quotes so this value cannot end the SQL string literal
            // it is placed in.
            deviceItemList = deviceItemList.replace("'","\"")
            var itemMapList = contentArray.getString(10)
            if (itemMapList.isNullOrEmpty()) {
                itemMapList = ""
            }
            if (items.isNullOrEmpty()) {
                items = ""
            }
            if (rateNoticeDb != null) {
                // The stored row is removed once the fresh one has been read, before it is
                // inserted, keeping one row per date; if the entity delete throws, it is deleted
                // by DATE instead.
                try {
                    rateNoticeDb.delete()
                } catch (e: Exception) {
                    val param = contentValuesOf(
                        Pair("DATE", "=$date")
                    )
                    GreenDaoUtil.deleteDataByKey("RATE_NOTICE", param)
                }
            }
            // HAS_UPLOAD is written as 1 because the row already comes from the server.
            return """
            ($userId,'${escapeSql(date)}',$max,$min,$average,$latest,'${escapeSql(deviceName)}','${escapeSql(deviceMac)}','${escapeSql(items)}',$timeStamp,1,'$deviceItemList','${escapeSql(itemMapList)}')
        """
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A field read failure returns an empty string, which the caller treats like null and
        // skips.
        return ""
    }

    // Doubles single quotes so server values cannot break out of SQL string literals
    private fun escapeSql(value: String?) = value?.replace("'", "''")

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/heartrate/notice/sync/data"
    }

    override fun getDataSize() = 397L

    override fun getTaskTag() = RateNotice::class.java.simpleName
}
