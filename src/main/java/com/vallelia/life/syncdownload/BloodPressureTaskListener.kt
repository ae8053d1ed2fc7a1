/*
 * Downloads historical blood pressure day records in batches and bulk-inserts them with raw SQL.
 * getRequestParams splits the configured start and end dates into request periods, and the
 * framework hands each response to processData. processData parses a JSON array of rows and passes
 * it to resolveContent. resolveContent turns each row into a VALUES tuple through
 * resolveBloodPressure, joins up to SQL_INSERT_MAX_COUNT tuples into one insert statement, and
 * reports the row count through setProgress. Rows are skipped when their date was already stored
 * by BloodPressureLatestTaskListener or when the stored row for that date is not older.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray
import kotlin.math.max

class BloodPressureTaskListener(userId: Long, familyUser: Boolean) :
    BaseHistoryTaskListener(userId, familyUser) {

    override fun getTaskTag(): String {
        return BloodPressure::class.java.simpleName
    }

    /**
     * Unlike a field copy, clone here builds a fresh instance exactly as newInstance does.
     */
    override fun clone(): BloodPressureTaskListener {
        return BloodPressureTaskListener(
            userId,
            familyUser
        )
    }

    override fun newInstance(): BloodPressureTaskListener {
        return BloodPressureTaskListener(
            userId,
            familyUser
        )
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/blood/pressure/sync/data"
    }

    /**
     * The count is floored at 30 and divided by 30 using integer division. For example, a maximum
     * of 90 passes 3, 75 passes 2, and 10 is raised to 30 and passes 1. When no config exists, or
     * the computed list is null or empty, the default params are used.
     */
    override fun getRequestParams(threadCount: Int): List<Map<String, String>>? {
        //执行单个任务下载数据的条数，至少30
        val caluteCount =
            max(getMaxDownloadDataCount(threadCount), 30)
        val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId)
        if (null == dataPullConfigInfo) {
            return getDefaultParams()
        }
        return caluteRequestDate(
            caluteCount / 30,
            dataPullConfigInfo.bloodPressureStartTime,
            dataPullConfigInfo.bloodPressureEndTime,
            "yyyy-MM-dd"
        ).let { if (it.isNullOrEmpty()) getDefaultParams() else it }
    }

    override fun getDataSize(): Long {
        return 397L
    }

    override fun processData(taskInfo: Task.TaskInfo?, content: String): Boolean {
        try {
            // content is non-null here; only its first 200 characters are logged.
            printAndSaveLog("血压数据下拉成功taskInfo=$taskInfo,content=${if(content.length > 200) content.subSequence(0, 200) else content}")
            if(content.isEmpty()){
                return true
            }
            // A body that is not a JSON array throws and is only logged. Task infos other than
            // NewTaskInfo are ignored, and true is returned either way.
            val resultJsonArray = JSONArray(content)
            (taskInfo as? NewTask.NewTaskInfo)?.apply {
                resolveContent(this, resultJsonArray)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("血压数据下拉转JSON失败taskInfo=$taskInfo,error=${e.localizedMessage}")
        }
        return true
    }

    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, jsonArray: JSONArray) {
        try {
            val resultCount = jsonArray.length()
            if (resultCount > 0) {
                // The count is reset for each response and then counts only the tuples queued for
                // insert.
                taskInfo.builder.dataTotalCount = 0
                var insertSql = ""
                var curCount = 0
                for (index in 0 until resultCount) {
                    // A stop with nothing pending returns at once without setProgress. If tuples
                    // are pending, the loop continues so they get flushed.
                    if (mHasStop && insertSql.isEmpty()) {
                        return
                    }
                    val row = jsonArray.getJSONArray(index)
                    // After a stop, rows are no longer resolved, so the flow goes straight to the
                    // flush check.
                    val valueSql = if (mHasStop || row == null || row.length() == 0) {
                        null
                    } else {
                        resolveBloodPressure(taskInfo.taskId, row)
                    }
                    // Both null (skipped row) and an empty string (parse error) are left out of
                    // the batch.
                    if (!valueSql.isNullOrEmpty()) {
                        insertSql += "$valueSql,"
                        taskInfo.builder.dataTotalCount++
                        curCount++
                    }
                    //如果这条为空串则不管累不累加条数直接进入判断语句进行SQL执行和插入，因为可能前面已经累加足够条数而没有执行SQL插入
                    if (curCount >= SQL_INSERT_MAX_COUNT || index == resultCount - 1 || mHasStop) {
                        // A flush happens when the batch is full, at the last index, or on stop.
                        // For example, with a limit of 50 and 120 valid rows, statements of 50, 50
                        // and 20 tuples are run.
                        if (insertSql.isNotEmpty()) {
                            // The column order must match the tuple order built in
                            // resolveBloodPressure; dropLast removes the trailing comma.
                            val insertSqlCmd =
                                """
                                insert into BLOOD_PRESSURE(
                                USER_ID,
                                DATE,
                                STRETCH_MAX,
                                STRETCH_MIN,
                                SHRINK_MAX,
                                SHRINK_MIN,
                                STRETCH_AVG,
                                SHRINK_AVG,
                                SLEEP_AVG,
                                LATEST_STRETCH,
                                LATEST_SHRINK,
                                TIME_STAMP,
                                ITEM_LIST,
                                DEVICE_MAC,
                                DEVICE_NAME,
                                UPLOAD,
                                DEVICE_ITEM_LIST,
                                ITEM_MAP_LIST
                                ) VALUES ${insertSql.dropLast(1)}
                            """
                            GreenDaoUtil.execSql(insertSqlCmd)
                        }
                        // The buffer and batch count are reset after every flush check, even when
                        // nothing was executed.
                        insertSql = ""
                        curCount = 0
                    }
                }
                // If execSql throws, the catch below skips this progress report.
                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null for rows to skip, an empty string when reading a value throws, and otherwise
     * one parenthesised VALUES tuple. Indexes 0 to 13 are required, while indexes 14 and 15 are
     * optional.
     */
    private fun resolveBloodPressure(taskId: Int, contentArray: JSONArray): String? {
        //至少需要到设备名称字段（下标13）
        if (contentArray.length() < 14) {
            return null
        }
        try {
            //日期 格式yyyy-MM-dd
            val date = contentArray.getString(0)
            //收缩压最大值
            val stretchMax = contentArray.getInt(1)
            //收缩压最小值
            val stretchMin = contentArray.getInt(2)
            //舒张压最大值
            val shrinkMax = contentArray.getInt(3)
            //舒张压最小值
            val shrinkMin = contentArray.getInt(4)
            //收缩压平均值
            val stretchAvg = contentArray.getInt(5)
            //舒张压平均值
            val shrinkAvg = contentArray.getInt(6)
            //睡眠血压平均值
            val sleepAvg = contentArray.getInt(7)
            //最近一次测量结果收缩压
            val latestStretch = contentArray.getInt(8)
            //最近一次测量结果舒张压
            val latestShrink = contentArray.getInt(9)
            //设备MAC
            val deviceMac = contentArray.getString(10)
            //时间戳
            val timeStamp = contentArray.getLong(11)
            //原始数据
            val itemList = contentArray.getString(12)
            //设备名称
            val deviceName = contentArray.getString(13)
            //设备列表
            var deviceItemList = contentArray.optString(14)
            // optString yields an empty string for a missing index, and the checks below keep both
            // values as empty strings.
            var itemDataList = contentArray.optString(15)
            if (deviceItemList.isNullOrEmpty()) {
                deviceItemList = ""
            }
            //将单引号转换成双引号
            deviceItemList = deviceItemList.replace("'", "\"")
            if (itemDataList.isNullOrEmpty()) {
                itemDataList = ""
            }
            // Rows without a date or with a timestamp of zero or below are rejected before any
            // database lookup.
            if (date.isNullOrEmpty() || timeStamp <= 0) {
                return null
            }
            //根据最近一条数据任务判断是否跳过该日期
            if (skipDate(taskId, date, BloodPressureLatestTaskListener::class.java.simpleName)) {
                return null
            }
            //如果已存在最新的这一条数据了，就不用再转换了
            val latestBloodPressure =
                GreenDaoUtil.queryBloodPressure(userId, date)
            // This uses the same rule as the latest task. A stored timestamp of 1000 drops an
            // incoming 1000, while an incoming 1200 deletes the stored row so the new tuple
            // replaces it.
            if (null != latestBloodPressure) {
                if (latestBloodPressure.timeStamp >= timeStamp) {
                    return null
                }
                try {
                    // The old row is deleted right away, before this row's tuple is inserted with
                    // its batch in resolveContent.
                    latestBloodPressure.delete()
                } catch (e: Exception) {
                    //删除失败时按日期删除
                    GreenDaoUtil.deleteDataByKey(
                        "BLOOD_PRESSURE",
                        contentValuesOf(Pair("DATE", "=${date}"))
                    )
                }
            }
            //USER_ID,
            //DATE,
            //STRETCH_MAX,
            //STRETCH_MIN,
            //SHRINK_MAX,
            //SHRINK_MIN,
            //STRETCH_AVG,
            //SHRINK_AVG,
            //SLEEP_AVG,
            //LATEST_STRETCH,
            //LATEST_SHRINK,
            //TIME_STAMP,
            //ITEM_LIST,
            //DEVICE_MAC,
            //DEVICE_NAME,
            //UPLOAD,
            //DEVICE_ITEM_LIST,
            //ITEM_MAP_LIST
            //字符串值中的单引号需转义
            return """
            (${userId},'${date.replace("'", "''")}',$stretchMax,$stretchMin,$shrinkMax,$shrinkMin,$stretchAvg,$shrinkAvg,
            $sleepAvg,$latestStretch,$latestShrink,$timeStamp,'${itemList.replace("'", "''")}','${deviceMac.replace("'", "''")}','${deviceName.replace("'", "''")}',1,'$deviceItemList','${itemDataList.replace("'", "''")}')
        """
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached only after an exception, and resolveContent treats the empty string like
        // null.
        return ""
    }

}
