package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.ble.sync.BaseDeviceSync
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray

/**
 * Description : 距离数据同步下拉
 */
class DistanceTaskListener(userId: Long, familyUser: Boolean) :
    BaseHistoryTaskListener(userId, familyUser) {

    /**
     * Builds a fresh listener for the same user and family flag instead of copying fields, so no
     * per-run state carries over.
     */
    override fun clone(): DistanceTaskListener {
        return DistanceTaskListener(userId, familyUser)
    }

    override fun getRequestParams(threadCount: Int): List<Map<String, String>>? {
        // At least 30 days are requested, and the count divided by 30 is passed on; for example 95
        // gives 3, while anything under 30 is raised to 30 and gives 1.
        val newMaxDownloadDataCount = Math.max(getMaxDownloadDataCount(threadCount), 30)
        val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
            ?: return getDefaultParams()
        val paramList = caluteRequestDate(
            newMaxDownloadDataCount / 30,
            dataPullConfigInfo.distanceStartTime,
            dataPullConfigInfo.distanceEndTime,
            "yyyy-MM-dd"
        )
        // An empty split of the stored date range falls back to the default parameters, so a
        // request is always produced.
        return if (paramList.isNullOrEmpty()) getDefaultParams() else paramList
    }

    override fun processData(taskInfo: Task.TaskInfo?, content: String): Boolean {
        try {
            printAndSaveLog("距离数据下拉成功taskInfo=$taskInfo,content=${if (content.length > 200) content.subSequence(0, 200) else content}")
            // An empty body counts as success and writes nothing.
            if (content.isEmpty()) return true
            //2.处理接口返回的数据
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, JSONArray(content))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("距离数据下拉转JSON失败taskInfo=$taskInfo,error=${e.localizedMessage}")
        }
        // Returns true even when parsing fails, so a malformed page never fails the task.
        return true
    }

    /**
     * 解析数据到数据库
     */
    private fun resolveContent(task: NewTask.NewTaskInfo, jsonArray: JSONArray?) {
        try {
            jsonArray?.let {
                val jsonLength = jsonArray.length()
                if (jsonLength > 0) {
                    // The counter is reset per page and then counts only rows that produced SQL,
                    // so skipped or invalid rows do not add to progress.
                    task.builder.dataTotalCount = 0
                    var pos = 0
                    var sql = ""
                    for (j in 0 until jsonLength) {
                        // Stopping mid-page writes the pending batch held in sql, then returns;
                        // batches already flushed stay written.
                        if (mHasStop && sql.isEmpty()) {
                            return
                        }
                        val contentArray = jsonArray.getJSONArray(j)
                        if (null != contentArray) {
                            val contentLength = contentArray.length()
                            if (contentLength != 0 || j == jsonLength - 1 || mHasStop) {
                                val value = if (mHasStop) null else resolveDistance(task.taskId, contentArray)
                                if (!value.isNullOrEmpty()) {
                                    sql += value + ","
                                    task.builder.dataTotalCount++
                                    pos++
                                }
                                // Flushes every SQL_INSERT_MAX_COUNT rows, and also on the last
                                // index or a stop, so a short final batch is written even when the
                                // last row was skipped.
                                if (pos >= SQL_INSERT_MAX_COUNT || j == jsonLength - 1 || mHasStop) {
                                    // When every row in a batch was skipped, sql is empty and no
                                    // statement runs.
                                    if (sql.isNotEmpty()) {
                                        GreenDaoUtil.execSql(
                                            """
                                insert into SportDistance(
                                DATE,
                                TOTAL_DISTANCE,
                                SOURCE_MAC,
                                DEVICE_NAME,
                                TIME_STAMP,
                                ORIGNAL_ITEMS,
                                ITEMS,
                                UPLOAD_SUCCESS,
                                USER_ID,
                                LOAD_DETAIL,
                                FROM_PRO,
                                DEVICE_ITEM_LIST,
                                ITEM_MAP_LIST
                                ) VALUES ${sql.removeSuffix(",")}
                            """
                                        )
                                    }
                                    pos = 0
                                    sql = ""
                                }
                            }
                        }
                    }
                    //更新进度
                    task.builder.dataTotalCount.let { setProgress(it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resolveDistance(taskId: Int, contentArray: JSONArray): String? {
        // Rows with fewer than 8 columns are skipped, because indexes 0 to 7 are read below.
        if (contentArray.length() < 8) return null
        try {
            val timeStamp = contentArray.getLong(4)
            val date = contentArray.getString(0)
            if (date.isNullOrEmpty() || timeStamp <= 0L) {
                return null
            }
            // Dates claimed by DistanceLatestTaskListener are skipped here, so the two listeners
            // do not write the same day twice.
            if (skipDate(taskId, date, DistanceLatestTaskListener::class.java.simpleName)) return null
            val beforeDistance = GreenDaoUtil.querySportDistanceByDate(userId, date)
            if (beforeDistance != null) {
                // A local row with an equal or newer timestamp wins, so repeating a sync never
                // overwrites newer data.
                if (beforeDistance.timeStamp >= timeStamp) {
                    printAndSaveLog("userId=$userId,date=$date,beforeDistance.timeStamp=${beforeDistance.timeStamp},timeStamp=$timeStamp")
                    return null
                }
                try {
                    // The old row is removed before the insert; if deleting the entity throws, it
                    // is deleted by DATE instead.
                    beforeDistance.delete()
                } catch (e: Exception) {
                    GreenDaoUtil.deleteDataByKey(
                        "SportDistance",
                        contentValuesOf("DATE" to "=$date")
                    )
                }
            }

            var totalDistance = contentArray.getInt(1)
            val sourceMac = contentArray.getString(2)
            val deviceName = contentArray.getString(3)
            var orignalItems = contentArray.getString(5)
            var distanceItems = ""
            if (orignalItems.isNullOrEmpty()) {
                orignalItems = ""
            } else {
                try {
                    val list: MutableList<Int>? =
                        Gson().fromJson(orignalItems, object : TypeToken<MutableList<Int>?>() {}.type)
                    if (!list.isNullOrEmpty()) {
                        for (i in list.indices) {
                            // Each slot is capped at 15 * 500 = 7500, so a slot of 9000 is stored
                            // as 7500 in both the original and the hourly items.
                            list[i] = Math.min(list[i], 15 * 500)
                        }
                        orignalItems = GsonUtil.toJson(list)
                        val resultList = BaseDeviceSync.convertDistanceToHourItem(list.toIntArray(), 15)
                            ?.toMutableList()
                        if (!resultList.isNullOrEmpty()) {
                            // the total distance is recomputed from the hourly items
                            totalDistance = 0
                            resultList.forEach {
                                totalDistance += it[1]
                            }
                            distanceItems = GsonUtil.toJson(resultList)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var deviceItemList = contentArray.getString(6)
            if (deviceItemList.isNullOrEmpty()) deviceItemList = ""
            // Single quotes become double quotes before escaping, so the stored device list parses
            // as JSON.
            deviceItemList = deviceItemList.replace("'", "\"")
            var itemMapList = contentArray.getString(7)
            if (itemMapList.isNullOrEmpty()) itemMapList = ""

            // Text values are escaped by doubling single quotes because the row is placed straight
            // into the insert SQL; UPLOAD_SUCCESS and LOAD_DETAIL are 1 and FROM_PRO is 0.
            return """
                ('${date.replace("'", "''")}',$totalDistance,'${sourceMac.replace("'", "''")}',
                '${deviceName.replace("'", "''")}',$timeStamp,'${orignalItems.replace("'", "''")}','${distanceItems.replace("'", "''")}',1,$userId,1,0,'${deviceItemList.replace("'", "''")}','${itemMapList.replace("'", "''")}')
            """
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An exception gives an empty string, which the caller treats like null and skips.
        return ""
    }

    override fun getTaskTag(): String {
        return SportDistanceBean::class.java.simpleName
    }

    override fun getDataSize(): Long {
        return 397L
    }

    override fun newInstance(): DistanceTaskListener {
        return DistanceTaskListener(userId, familyUser)
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/distance/sync/data"
    }
}
