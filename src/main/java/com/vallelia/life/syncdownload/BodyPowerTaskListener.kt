package com.vallelia.life.syncdownload

import com.vallelia.life.database.model.BodyElectricityInfo
import com.vallelia.life.util.BodyPowerHelper
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray

class BodyPowerTaskListener(userId: Long, familyUser: Boolean) :
        BaseHistoryTaskListener(userId, familyUser) {

    override fun clone(): BodyPowerTaskListener {
        return BodyPowerTaskListener(userId, familyUser)
    }

    override fun getRequestParams(threadCount: Int): List<Map<String, String>> {
        //当前线程数分配的数据量
        val maxDownloadDataCount =
                Math.max(getMaxDownloadDataCount(threadCount), 30)
        //如果当前用户的拉取配置信息为空，则返回默认拉取参数
        val dataPullConfigInfo = GreenDaoUtil.queryDataPullConfigInfo(userId) ?: return getDefaultParams()

        //请求的日期数量按当前分配的数据量动态计算
        val requestTimeParamList: List<Map<String, String>>? = caluteRequestDate(
                maxDownloadDataCount / 30,
                dataPullConfigInfo.bodyPowerStartTime,
                dataPullConfigInfo.bodyPowerEndTime,
                "yyyy-MM-dd")
        // An empty or null split falls back to the default params.
        return if (requestTimeParamList.isNullOrEmpty()) getDefaultParams() else requestTimeParamList

    }
    override fun getTaskTag(): String {
        return BodyElectricityInfo::class.java.simpleName
    }

    override fun getDataSize(): Long {
        return 1105L
    }

    override fun newInstance(): BodyPowerTaskListener {
        return BodyPowerTaskListener(userId, familyUser)
    }

    override fun processData(taskInfo: Task.TaskInfo?, content: String): Boolean {
        try {
            printAndSaveLog("身体电量数据下拉成功taskInfo=$taskInfo,content=${if (content.length > 200) content.subSequence(0, 200) else content}")
            // An empty body counts as success. Non-JSON content is caught below, so it also
            // returns true.
            if (content.isEmpty()) return true
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, JSONArray(content))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("身体电量数据下拉转JSON失败taskInfo=$taskInfo,error=${e.localizedMessage}")
        }
        return true
    }

    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, jsonArray: JSONArray) {
        try {
            val size = jsonArray.length()
            if (size > 0) {
                // The counter is reset before each page, so setProgress gets this page's count
                // only.
                taskInfo.builder.dataTotalCount = 0
                var bodyPowerValues = ""
                var insertCount = 0
                for (i in 0 until size) {
                    // A stop writes any pending rows first, then returns and skips setProgress.
                    if (mHasStop && bodyPowerValues.isEmpty()) return
                    val itemArray = jsonArray.getJSONArray(i)
                    val itemContent = if (mHasStop || itemArray == null || itemArray.length() == 0) null
                            else resolveBodyPower(taskInfo.taskId, itemArray)
                    // A null result means skipped; the empty string means a parse failure. Both
                    // are left out of the batch.
                    if (!itemContent.isNullOrEmpty()) {
                        bodyPowerValues += "$itemContent,"
                        taskInfo.builder.dataTotalCount++
                        insertCount++
                    }
                    // Rows are flushed every SQL_INSERT_MAX_COUNT items, at the last index and on a
                    // stop. Skipped rows in the last slot still trigger the flush because of the
                    // index test.
                    if (insertCount >= SQL_INSERT_MAX_COUNT || i == size - 1 || mHasStop) {
                        // dropLast(1) below removes the trailing comma added after each row.
                        if (bodyPowerValues.isNotEmpty()) {
                            //批量插入
                            GreenDaoUtil.execSql("""
                                insert into BODY_ELECTRICITY_INFO(
                                USER_ID,
                                DATA_TIME,
                                AVG_VALUE,
                                LATEST_VALUE,
                                ACTIVE_BODY_POWER,
                                OFFSET_START_TIME,
                                DATA_TYPE,
                                DATA_SIZE,
                                RECOVER_DATA,
                                CONSUME_DATA,
                                SOURCE_MAC,
                                ITEMS,
                                TIMESTAMP,
                                UPLOAD_SUCCESS,
                                MAX_VALUE,
                                MIN_VALUE,
                                DEVICE_ITEM_LIST,
                                ITEM_MAP_LIST,
                                TOTAL_EFFECTIVE_VALUE,
                                TOTAL_EFFECTIVE_COUNT
                                ) 
                                VALUES ${bodyPowerValues.dropLast(1)}
                            """)

                            bodyPowerValues = ""
                            insertCount = 0
                        }
                    }
                }
                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resolveBodyPower(taskId: Int, itemArray: JSONArray): String? {
        try {
            // Fields are positional, so the read order here must match the server's array layout
            // exactly.
            var index = 0

            //date
            val date = itemArray.getString(index++)
            if (date.isNullOrEmpty()) return null
            //下标1的数据不使用
            index++
            //平均值
            val avgValue = itemArray.getDouble(index++)
            //当前值
            val currentValue = itemArray.getDouble(index++)
            //有效值
            val activeValue = itemArray.getDouble(index++)
            //offset time
            val offsetStartTime = itemArray.getInt(index++)
            //dataType
            val dataType = itemArray.getInt(index++)
            //dataSize
            val dataSize = itemArray.getInt(index++)
            //recoverData
            val recoverData = itemArray.getString(index++).replace("\"", "")
            //消耗数据
            val consumeString = itemArray.getString(index++).replace("\"", "")
            //source mac
            val sourceMac = itemArray.getString(index++)
            //创建时间
            val timestamp = itemArray.getLong(index++)
            //身体电量集合
            val itemsStr = itemArray.getString(index++).replace("\"", "")
            val items = BodyPowerHelper.convertHeartItems(itemsStr)
            //设备数据  单引号要转为双引号
            var deviceItems = itemArray.getString(index++)
            if (deviceItems.isNullOrEmpty()) deviceItems = ""
            // Single quotes become double quotes so the stored text is valid JSON for later Gson
            // parsing.
            val deviceItemListStr = deviceItems.replace("'", "\"")


            //indexItems
            val indexItemsStr = itemArray.getString(index++)
            val indexItems = if (indexItemsStr.isNullOrEmpty()) "" else indexItemsStr

            val maxValue = itemArray.getDouble(index++)
            val minValue = itemArray.getDouble(index++)
            val totalEffectiveValue = itemArray.getDouble(index++)
            val totalEffectiveCount = itemArray.getDouble(index++)

            // skipDate is checked with the BodyPowerLatestTaskListener key.
            if (skipDate(taskId, date, BodyPowerLatestTaskListener::class.java.simpleName)) return null
            val beforeBodyPower = GreenDaoUtil.getBodyElectricityByDate(userId, date)
            // Deletion happens now, before the batch insert runs. If the insert later fails, the
            // older row is already gone.
            if (beforeBodyPower != null) {
                //判断哪条数据是最新数据
                if (beforeBodyPower.timestamp >= timestamp) {
                    printAndSaveLog("userId=${userId},date=${date},beforeBodyPower.timeStamp=${beforeBodyPower.timestamp},timeStamp=${timestamp}")
                    return null
                }
                try {
                    beforeBodyPower.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Numbers are inlined raw. String fields go through escapeSql because the row is
            // spliced straight into SQL text.
            return """
            (
            $userId,'${escapeSql(date)}',$avgValue,$currentValue,$activeValue,$offsetStartTime,$dataType,$dataSize,'${escapeSql(recoverData)}','${escapeSql(consumeString)}','${escapeSql(sourceMac)}','${escapeSql(items)}',$timestamp,1,
            $maxValue,$minValue,'${escapeSql(deviceItemListStr)}','${escapeSql(indexItems)}',$totalEffectiveValue,$totalEffectiveCount
            )
                """

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    //SQL字符串常量中的单引号需要转义
    private fun escapeSql(value: String): String {
        // For example, O'Neil becomes O''Neil, which SQL reads back as a single quote.
        return value.replace("'", "''")
    }

    override fun getTaskUrlPath(): String {
        return "api/body/power/sync/data"
    }

    override fun getTaskType(): String {
        return "health"
    }
}
