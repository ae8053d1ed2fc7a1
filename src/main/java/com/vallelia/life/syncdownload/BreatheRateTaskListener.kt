/*
 * Downloads respiratory-rate history and writes it to BREATHE_RATE in batched raw SQL inserts.
 * getRequestParams builds the request date ranges from the user's pull config, falling back to the
 * defaults. processData parses the response as a JSON array and passes it to resolveContent.
 * resolveContent walks each date entry and asks resolveBreatheRate to turn every positional item
 * array into one VALUES tuple; resolveBreatheRate also applies the skip and timestamp checks and
 * deletes older local rows. Tuples are collected and flushed with GreenDaoUtil.execSql when the
 * batch limit is reached, on the last date, or when mHasStop is set, and the row count is reported
 * through setProgress.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray

/**
 * 呼吸频率历史数据下拉
 */
class BreatheRateTaskListener(userId: Long, familyUser: Boolean) :
        BaseHistoryTaskListener(userId, familyUser) {

    /**
     * Returns a fresh listener built from userId and familyUser rather than calling super.clone.
     */
    public override fun clone(): BreatheRateTaskListener {
        return BreatheRateTaskListener(userId, familyUser)
    }

    override fun getRequestParams(threadPoolSize: Int): List<Map<String, String>> {
        var threadPoolSizeL = threadPoolSize
        // The value is at least 30, so the division by 30 below gives at least 1; for example, 95
        // becomes 95 / 30 = 3.
        threadPoolSizeL = getMaxDownloadDataCount(threadPoolSizeL).coerceAtLeast(30)
        val configInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
        if (configInfo == null) {
            return getDefaultParams()
        } else {
            // The range comes from the config's pressureStartTime and pressureEndTime fields; a
            // null or empty result falls back to getDefaultParams.
            val requestDates = caluteRequestDate(
                threadPoolSizeL / 30,
                configInfo.pressureStartTime, configInfo.pressureEndTime,
                "yyyy-MM-dd"
            )
            return if (requestDates.isNullOrEmpty()) getDefaultParams() else requestDates
        }
    }

    override fun getTaskTag(): String = BreatheRate::class.java.simpleName

    override fun newInstance(): BreatheRateTaskListener = BreatheRateTaskListener(userId, familyUser)

    /**
     * Returns true on every path; JSON errors are only logged.
     */
    override fun processData(taskInfo: Task.TaskInfo, content: String): Boolean {
        try {
            printAndSaveLog(
                "呼吸频率数据下拉成功taskInfo=$taskInfo,content=${if (content.length > 200) content.subSequence(
                    0,
                    200
                ) else content}"
            )
            if (content.isEmpty()) {
                return true
            }
            val array = JSONArray(content)
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, array)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("呼吸频率数据下拉转JSON失败taskInfo=$taskInfo,error=${e.localizedMessage}")
        }
        return true
    }

    /**
     * Each top-level element is an array with the date at index 0 and the item arrays at index 2;
     * index 1 is not read here.
     */
    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, array: JSONArray) {
        try {
            val count = array.length()
            if (0 < count) {
                // The count is reset and then incremented once per tuple queued; setProgress only
                // receives it when the loop runs to completion.
                taskInfo.builder.dataTotalCount = 0
                var insertSql = ""
                var sqlArgsCount = 0
                for (i in 0 until count) {
                    // Once stopped, the method returns only when nothing is pending. Pending rows
                    // skip parsing and are flushed by the condition below, and the next iteration
                    // then returns.
                    if (mHasStop && insertSql.isEmpty()) {
                        return
                    }
                    val dateArray = array.getJSONArray(i)
                    val date = dateArray.optString(0)
                    val breatheRateArray = dateArray.optJSONArray(2)
                    if (!mHasStop && breatheRateArray != null && breatheRateArray.length() > 0) {
                        for (j in 0 until breatheRateArray.length()) {
                            val realItem = breatheRateArray.getJSONArray(j)
                            val oneBreatheRateStr = resolveBreatheRate(taskInfo.taskId, date, realItem)
                            // Both null (skipped) and "" (parse error) leave the item out of the
                            // batch.
                            if (!oneBreatheRateStr.isNullOrEmpty()) {
                                insertSql += oneBreatheRateStr + ","
                                taskInfo.builder.dataTotalCount++
                                sqlArgsCount++
                            }
                        }
                    }
                    //达到批量上限、最后一个日期或停止时批量插入
                    if ((sqlArgsCount >= SQL_INSERT_MAX_COUNT || i == count - 1 || mHasStop) && insertSql.isNotEmpty()) {
                        // The column order must match the tuple order built in resolveBreatheRate;
                        // dropLast(1) removes the trailing comma.
                        val insertSqlFinal =
                            "\n                                insert into BREATHE_RATE(\n" +
                                    "                                USER_ID,\n" +
                                    "                                DATE,\n" +
                                    "                                START_TIME,\n" +
                                    "                                END_TIME,\n" +
                                    "                                ITEMS,\n" +
                                    "                                MAX_VALUE,\n" +
                                    "                                MIN_VALUE,\n" +
                                    "                                LATEST_VALUE,\n" +
                                    "                                TOTAL_VALUE,\n" +
                                    "                                TOTAL_COUNT,\n" +
                                    "                                DEVICE_NAME,\n" +
                                    "                                DEVICE_MAC,\n" +
                                    "                                TIME_STAMP,\n" +
                                    "                                UPLOAD_SUCCESS,\n" +
                                    "                                DEVICE_ITEM_LIST,\n" +
                                    "                                ITEM_MAP_LIST\n" +
                                    "                                ) \n" +
                                    "                                VALUES ${insertSql.dropLast(1)}\n" +
                                    "                            "
                        GreenDaoUtil.execSql(insertSqlFinal)
                        //一次批量插入结束清空
                        insertSql = ""
                        sqlArgsCount = 0
                    }
                }
                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            // Errors are swallowed here, and batches already executed stay in the table.
            e.printStackTrace()
        }

    }

    /**
     * 解析一条呼吸频率数据, 返回插入语句的 VALUES 片段; 需要跳过时返回 null, 解析出错返回空串
     */
    private fun resolveBreatheRate(taskId: Int, date: String, itemArray: JSONArray): String? {
        // The item array is positional: 0 start, 1 end, 2 max, 3 min, 4 total value, 5 total
        // count, 6 latest, 7 device name, 8 MAC, 9 timestamp, 10 items, 11 device list, 12 item
        // map list.
        try {
            val startTimeStr = itemArray.getString(0)
            val endTimeStr = itemArray.getString(1)
            // An empty start or end string falls through to return null, so the item is skipped.
            if (startTimeStr.isNotEmpty() && endTimeStr.isNotEmpty()) {
                val startTime = DateUtil.getLongFromDateStr(startTimeStr, "yyyy-MM-dd HH:mm:ss")
                val endTime = DateUtil.getLongFromDateStr(endTimeStr, "yyyy-MM-dd HH:mm:ss")
                val items = itemArray.getString(10)
                val maxValue = itemArray.getInt(2)
                val minValue = itemArray.getInt(3)
                val latestValue = itemArray.getInt(6)
                val totalValue = itemArray.getInt(4)
                val totalCount = itemArray.getInt(5)
                val deviceName = itemArray.getString(7)
                val deviceMac = itemArray.getString(8)
                val timeStamp = itemArray.getLong(9)
                var deviceListStr = itemArray.getString(11)
                if (deviceListStr.isEmpty()) {
                    deviceListStr = ""
                }
                //单引号换成双引号, 避免破坏 SQL 字符串
                deviceListStr = deviceListStr.replace("'", "\"")

                var itemMapListStr = itemArray.getString(12)
                if (itemMapListStr.isEmpty()) {
                    itemMapListStr = ""
                }

                // Passes the same class name that BreatheRateLatestTaskListener uses as its key in
                // mRecentDateMap.
                if (skipDate(taskId, startTimeStr, BreatheRateLatestTaskListener::class.java.simpleName)) {
                    return null
                }
                //本地已有同日期且不旧于服务器的数据则跳过, 否则删除旧数据
                val breatheRate =  GreenDaoUtil.getBreatheRate(userId, date)
                if (breatheRate != null) {
                    if (breatheRate.timeStamp>=timeStamp){
                        printAndSaveLog("userId=$userId,date=$date,beforeBreatheRate.timeStamp=${breatheRate.timeStamp},timeStamp=$timeStamp")
                        return null
                    }else{
                        try {
                            // The older local row is deleted right away, while its replacement is
                            // only written when the batch is flushed.
                            breatheRate.delete()
                        }catch (e:Exception){
                            e.printStackTrace()
                            // The fallback delete goes through deleteDataByKey with a DATE
                            // condition.
                            GreenDaoUtil.deleteDataByKey("BREATHE_RATE", contentValuesOf(
                                "DATE" to "=$date"
                            ))
                        }
                    }
                }

                // UPLOAD_SUCCESS is written as the literal 1, and string values are wrapped in
                // single quotes after escaping.
                return "\n            ($userId,'${escapeSql(date)}',$startTime,${endTime},'${escapeSql(items)}',$maxValue,$minValue,$latestValue,$totalValue,$totalCount,'${escapeSql(deviceName)}','${escapeSql(deviceMac)}',$timeStamp,1,'$deviceListStr','${escapeSql(itemMapListStr)}')\n                "
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning "" makes resolveContent leave this item out, just as it does for null.
            return ""
        }
        return null
    }

    //字符串值中的单引号转义, 避免破坏 SQL 语句
    private fun escapeSql(value: String): String = value.replace("'", "''")


    override fun getTaskType(): String = "health"
    override fun getDataSize(): Long = 1105
    override fun getTaskUrlPath(): String = "api/respiratory/rate/sync/data"
}
