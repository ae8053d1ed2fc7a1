/*
 * Downloads body temperature history and writes it in bulk into HEALTH_TEMPERATURE.
 * getRequestParams splits the configured temperature start and end dates into request parameter
 * maps. processData parses each reply as a JSON array of positional row arrays. resolveContent
 * turns each row into a VALUES tuple and batches them into multi-row INSERT statements. Dates held
 * in BodyTemperatureLaterSTaskListener.mLastDataDateList are skipped. That skip only applies to
 * dates the latest-day listener has already recorded in its callback.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.DataDownLoadState
import com.vallelia.life.database.model.HealthVolumeData
import com.vallelia.life.util.GreenDaoUtil
import java.math.BigDecimal
import org.json.JSONArray

class BodyTemperatureTaskListener(userId: Long,familyUser: Boolean): BaseHistoryTaskListener(userId, familyUser) {
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getTask(groupId: Int,
                         stateId: Long,
                         params: MutableMap<String, String>?,
                         headerMap: MutableMap<String, String>?,
                         taskPriority: Int): NewTask {
        printAndSaveLog("getTask")
        return super.getTask(groupId, stateId, params, headerMap, taskPriority)
    }

    override fun getDefaultTaskDownloadState(): DataDownLoadState {
        printAndSaveLog("getDefaultTaskDownloadState")
        return super.getDefaultTaskDownloadState()
    }

    /**
     * Applies a floor of 30 to the task count and passes taskCount / 30 to caluteRequestDate. For
     * example, 90 becomes 3, and the floor keeps the result at 1 or more. getDefaultParams is used
     * when there is no pull config or the computed list is empty.
     */
    override fun getRequestParams(threadCount: Int): MutableList<MutableMap<String, String>> {
        printAndSaveLog("getRequestParams")
        val maxTaskCount = getMaxDownloadDataCount(threadCount)
        val taskCount = maxTaskCount.coerceAtLeast(30)
        val configInfo = GreenDaoUtil.queryDataPullConfigInfo(getUserId()) ?: return getDefaultParams()
        val taskList = caluteRequestDate(taskCount / 30, configInfo.temperatureStartTime, configInfo.temperatureEndTime,"yyyy-MM-dd")
        return if (taskList.isNullOrEmpty()) getDefaultParams() else taskList
    }

    override fun getTaskTag(): String {
        return HealthVolumeData::class.java.simpleName
    }

    override fun newInstance(): BodyTemperatureTaskListener {
        return BodyTemperatureTaskListener(getUserId(), getFamilyUser())
    }

    override fun processData(taskInfo: Task.TaskInfo?, content: String): Boolean {
        try {
            printAndSaveLog(
                "体温数据下拉成功 taskInfo=$taskInfo,content=${if (content.length > 200) content.subSequence(0, 200) else content}"
            )
            // An empty reply, or one that fails to parse, is logged and still reported as handled
            // by returning true.
            if (content.isEmpty()) {
                return true
            }
            val array = JSONArray(content)
            // Only NewTaskInfo carries the builder whose data count feeds the progress report.
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, array)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("体温数据下拉转JSON失败 taskInfo=$taskInfo,error=${e.localizedMessage}")
        }
        return true
    }

    private fun resolveContent(taskInfo:NewTask.NewTaskInfo, jsonArray: JSONArray) {
        try {
            val dataCount = jsonArray.length()
            if (dataCount > 0) {
                // The count starts at the number of dates the latest-day listener saved and then
                // rises once per accepted row. For example, 1 latest date and 5 rows gives 6,
                // which is passed to setProgress.
                taskInfo.builder.setDataTotalCount(BodyTemperatureLaterSTaskListener.mLastDataDateList.size)
                var sql = ""
                var sqlCount = 0
                for (index in 0 until dataCount) {
                    // If a stop is requested while a batch is pending, the flush check below still
                    // writes that batch. The next pass then sees an empty sql and returns, so
                    // setProgress is not called.
                    if (mHasStop && sql.isEmpty()) {
                        return
                    }
                    val jsonObject = jsonArray.getJSONArray(index)
                    var valueSql: String? = if (mHasStop || jsonObject == null || jsonObject.length() == 0) {
                        null
                    } else {
                        resolveBodyTemperature(jsonObject)
                    }
                    if (!valueSql.isNullOrEmpty()) {
                        // Every tuple ends with a comma. dropLast(1) removes the final one when
                        // the statement is built.
                        sql += "$valueSql,"
                        taskInfo.builder.setDataTotalCount(taskInfo.builder.dataTotalCount + 1)
                        sqlCount += 1
                    }

                    // A batch is written once it reaches SQL_INSERT_MAX_COUNT rows, at the last
                    // row, or when stopping. After each write the buffer and counter are reset.
                    if (sqlCount >= SQL_INSERT_MAX_COUNT || index == dataCount - 1 || mHasStop) {
                        if (sql.isNotEmpty()) {
                            val insertSql = """
                        insert into HEALTH_TEMPERATURE(
                        USER_ID,
                        DATE,
                        MAX_TEMPERATURE,
                        MIN_TEMPERATURE,
                        AVG_TEMPERATURE,
                        LASTEST_VALUE,
                        ITEMS,
                        TIME_STAMP,
                        SOURCE_MAC,
                        DEVICE_NAME,
                        TOTAL_SECONDS,
                        UPLOAD_SUCCESS,
                        HAS_UPDATE,
                        DEVICE_ITEM_LIST,
                        ITEM_MAP_LIST
                        ) VALUES ${sql.dropLast(1)}
                    """
                            GreenDaoUtil.execSql(insertSql)
                            sql = ""
                            sqlCount = 0
                        }
                    }

                }
                setProgress(taskInfo.builder.dataTotalCount)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads a row by position: 0 date, 1 max, 2 min, 3 avg, 4 sourceMac, 5 deviceName, 6
     * timestamp, 7 items, 8 deviceItems, 9 itemMapList, 10 latest value. Rows with fewer than 11
     * elements are rejected.
     */
    private fun resolveBodyTemperature(contentArray: JSONArray): String? {
        if (contentArray.length() < 11) {
            return null
        }
        try {
            val timeStamp = contentArray.getLong(6)
            val date = contentArray.getString(0)
            if (date.isNullOrEmpty() || timeStamp <= 0) {
                return null
            }

            // Dates already written by the latest-day listener are left as they are.
            if (BodyTemperatureLaterSTaskListener.mLastDataDateList.contains(date)) {
                return null
            }

            val localDate = GreenDaoUtil.queryHealthTemperatureData(getUserId(), date)

            // This uses the same rule as the latest-day listener: a newer or equal local timestamp
            // keeps the local row, and otherwise the old row is deleted before the insert.
            localDate?.let { itD ->
                if (itD.timeStamp >= timeStamp) {
                    return null
                }
                try {
                    itD.delete()
                } catch (e: Exception) {
                    GreenDaoUtil.deleteDataByKey(
                        "HEALTH_TEMPERATURE",
                        contentValuesOf("DATE" to "=${date}")
                    )
                }
            }
            val itemsJson = contentArray.getString(7).run {
                if (this.isNullOrEmpty()) {
                    ""
                } else {
                    this
                }
            }
            val maxValue = contentArray.getDouble(1)
            val minValue = contentArray.getDouble(2)
            val avgValue = contentArray.getDouble(3)

            val sourceMac = contentArray.getString(4)
            val deviceName = contentArray.getString(5)
            if (maxValue > 100) {
                return null
            }
            val deviceItems = contentArray.getString(8).run {
                if (this.isNullOrEmpty()) {
                    ""
                } else {
                    this
                }
            }
            // Once single quotes are swapped for double quotes, none are left to end the
            // surrounding SQL literal.
            val deviceItemList = deviceItems.replace("'","\"")
            val itemMapList = contentArray.getString(9).run {
                if (this.isNullOrEmpty()) {
                    ""
                } else {
                    this
                }
            }
            // A latest value of zero or less is worked out from items instead.
            var lastestValue = contentArray.getDouble(10)
            if (lastestValue <= 0) {
                lastestValue = getLatestValue(itemsJson).toDouble()
            }
            // The order of values must match the column list in the INSERT. TOTAL_SECONDS,
            // UPLOAD_SUCCESS and HAS_UPDATE are always written as 1.
            return "\n            (${getUserId()},'${escapeSqlText(date)}',${maxValue},${minValue},${avgValue},${lastestValue},\n            '${escapeSqlText(itemsJson)}',${timeStamp},'${escapeSqlText(sourceMac)}','${escapeSqlText(deviceName)}',1,1,1,'${deviceItemList}','${escapeSqlText(itemMapList)}')\n                "
        } catch (e: Exception) {
            e.printStackTrace()
            // The empty string is treated as null by the isNullOrEmpty check in resolveContent, so
            // the row is skipped.
            return ""
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private fun escapeSqlText(value: String): String {
        return value.replace("'", "''")
    }

    /**
     * Same pair rule as the latest-day listener, dividing by 10f. For example, a last non-zero
     * value of 367 gives 36.7.
     */
    private fun getLatestValue(items: String): Float {
        if (items.isNullOrEmpty()) {
            return 0f
        }
        var lastData = 0
        val itemList: List<IntArray>? =
            GsonUtil.analysisJsonArrayToList(items, Array<IntArray>::class.java)
        if (itemList.isNullOrEmpty()) {
            return 0f
        }
        for (itemArray in itemList) {
            if (itemArray != null && itemArray.size == 2) {
                if (itemArray[1] != 0) {
                    lastData = itemArray[1]
                }
            }
        }

        if (lastData != 0) {
            return BigDecimal((lastData / 10f).toString()).setScale(1, BigDecimal.ROUND_DOWN)
                .toFloat()
        }

        return 0f
    }
    /**
     * A failed task is only logged; nothing is retried or rolled back here.
     */
    override fun onSingleTaskFailed(taskInfo: Task.TaskInfo?) {
        printAndSaveLog(
            "onSingleTaskFailed, taskInfo = ${taskInfo?.getTaskId()}"
        )
    }

    override fun getDataSize(): Long {
        return 433
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        // Relative path of the history endpoint for this task.
        return "api/temperature/sync/data"
    }
}
