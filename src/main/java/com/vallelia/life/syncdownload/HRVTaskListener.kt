/*
 * Downloads heart rate variability day records and writes them into the HEALTH_HRVBEAN table
 * through batched raw SQL inserts. getRequestParams splits the stored HRV pull date range into
 * request windows. processData takes each response, a JSON array of arrays, and resolveContent
 * walks it, asking resolveHRV to turn each record into one SQL values tuple. resolveHRV drops
 * records for skipped days or days already stored with an equal or newer timestamp, and deletes
 * the older stored day before its replacement is inserted. The base-class mHasStop flag can end
 * the walk early, after any pending batch is flushed.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray
import kotlin.math.max

/**
 * 心率变异性数据
 *
 */
class HRVTaskListener(userId: Long, familyUser: Boolean): BaseHistoryTaskListener(userId, familyUser) {


    /**
     * Builds a fresh listener for the same user and family flag, so no per-run state is carried
     * over.
     */
    override fun clone(): HRVTaskListener {
        return HRVTaskListener(getUserId(), getFamilyUser())
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
       return  "api/heartrate/variability/sync/data"
    }

    override fun getRequestParams(threadCount: Int): List<Map<String, String>> {
        val maxCount = getMaxDownloadDataCount(threadCount)
        val paramsData = GreenDaoUtil.queryDataPullConfigInfo(getUserId()) ?: return getDefaultParams()
        // The count is raised to at least 30, so the value passed below is at least 1; for
        // example, 95 gives 95 / 30 = 3.
        val newDownloadCount = max(maxCount, 30)
        val callbackList =
            caluteRequestDate(
                newDownloadCount / 30,
                paramsData.hrvStartTime,
                paramsData.hrvEndTime,
                "yyyy-MM-dd"
            )
        // A null or empty split, like a missing pull config, falls back to the default parameters.
        if (callbackList.isNullOrEmpty()) {
            return getDefaultParams()
        } else {
            return callbackList
        }
    }

    /**
     * Always returns true, even when parsing fails, so a bad response is only logged.
     */
    override fun processData(taskInfo: Task.TaskInfo?, content: String): Boolean {
        try {
            printAndSaveLog(
                "心率变异性数据下拉成功 taskInfo=" + taskInfo + ",content=" + if (content.length > 200) content.subSequence(
                    0,
                    200
                ) else content
            )
            if(content.isEmpty()){
                //数据为空
                return true
            }
            //解析成[[]]格式的
            if(taskInfo is NewTask.NewTaskInfo){
                resolveContent(taskInfo,JSONArray(content))
            }
        }catch (e:Exception){
            e.printStackTrace()
            printAndSaveLog("心率变异性数据下拉转JSON失败taskInfo=" + taskInfo + ",error=" + e.localizedMessage)
        }
        return true
    }

    private fun resolveContent(newTaskInfo: NewTask.NewTaskInfo,jsonArray: JSONArray){
        try {
            val length = jsonArray.length()
            if(length>0){
                newTaskInfo.builder.dataTotalCount = 0
                var sqlValues = ""
                var count = 0
                for (i in 0 until length){
                    // Once stopped with nothing pending, the method returns early and setProgress
                    // is not called.
                    if(mHasStop && sqlValues.isEmpty()){
                        return
                    }
                    val itemArray = jsonArray.getJSONArray(i)
                    val dbFullData = if(itemArray == null || itemArray.length() == 0) null else resolveHRV(newTaskInfo.taskId,itemArray)
                    // An empty string from a failed resolveHRV is treated the same as null, so
                    // that record is neither inserted nor counted.
                    if(!dbFullData.isNullOrEmpty()){
                        sqlValues = "$sqlValues$dbFullData,"
                        newTaskInfo.builder.dataTotalCount++
                        count++
                    }
                    // A batch is flushed when it reaches SQL_INSERT_MAX_COUNT rows, at the last
                    // record, or when stopping. The trailing comma is dropped before the statement
                    // runs.
                    if(count >= SQL_INSERT_MAX_COUNT || i == length - 1 || mHasStop){
                        if(sqlValues.isNotEmpty()){
                            //保存数据
                            GreenDaoUtil.execSql("""
                                insert into HEALTH_HRVBEAN(
                                USER_ID,
                                DATE,
                                 TIMESTAMP,
                                 SOURCE_MAC,
                                 DEVICE_NAME,
                                 ITEMS,
                                 MAX_VALUE,
                                 MIN_VALUE,
                                 TOTAL_COUNT,
                                 TOTAL_VALUE,
                                 LATEST_VALUE,
                                 DEVICE_ITEM_LIST,
                                 ITEM_MAP_LIST,
                                 CHART_ITEMS,
                                 AVG_VALUE,
                                 UPLOAD_SUCCESS,
                                 SOURCE_OS
                                ) VALUES ${sqlValues.dropLast(1)}
                            """)
                        }
                        count = 0
                        sqlValues = ""
                    }
                }
                setProgress(newTaskInfo.builder.dataTotalCount)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    // 转义单引号，使文本可安全拼接进SQL语句
    private fun sqlEscape(value: String): String = value.replace("'", "''")

    private fun resolveHRV(taskId: Int,array: JSONArray): String? {
        // Indices 0 to 10 are read with throwing getters, so at least 11 elements are required;
        // index 11 is read with optString.
        if(array.length()<11) return null
        try {
            //取时间戳
            val timeStamp = array.getLong(8)
            //取时间
            val date = array.getString(0)
            if(date.isNullOrEmpty() || timeStamp <= 0)return null
            val taskTag = HRVLatestTaskListener::class.java.simpleName
            if(skipDate(taskId,date,taskTag))return null
            //记录的数据，走表
            val beforeHRV = GreenDaoUtil.getDayHRVByDate(getUserId(),date)
            beforeHRV?.apply {
                // A stored day whose timestamp is equal or newer wins, and the incoming record is
                // discarded.
                if(timestamp>=timeStamp){
                    printAndSaveLog("userId="+this@HRVTaskListener.getUserId()+",date=$date,beforeHRV.timestamp=$timestamp,timeStamp=$timeStamp")
                    return null
                }
            }
            var itemsList = array.getString(9)
            if(itemsList.isNullOrEmpty()){
                itemsList = ""
            }
            var deviceItemList = array.getString(10)
            if(deviceItemList.isNullOrEmpty()){
                deviceItemList = ""
            }
            // Single quotes become double quotes so the value can sit inside the quoted SQL
            // literal.
            deviceItemList = deviceItemList.replace("'","\"")
            var itemMapList = array.optString(11)
            if(itemMapList.isNullOrEmpty()){
                itemMapList = ""
            }
            //计算平均值
            val itemArray = GsonUtil.analysisJsonArrayToList(itemsList, Array<IntArray>::class.java)
            var dayTotalMinute = 0
            var avgTotalValue = 0
            var avgValidCount = 0
            // Each item is [minutes, value]. Minutes add up, and the loop stops at the item that
            // takes the total to 1440 or more, without averaging that item; zero values are not
            // counted. For example, [[600,50],[600,0],[300,70]] gives 50.
            for (item in itemArray) {
                if(item==null)continue
                val value = item[1]
                dayTotalMinute += item[0]
                if(dayTotalMinute>=1440)break
                if(value!=0){
                    avgTotalValue+=value
                    avgValidCount++
                }
            }
            // Column order: indices 6 and 7 give SOURCE_MAC and DEVICE_NAME, 1 and 2 give max and
            // min, 5 gives TOTAL_COUNT, 4 gives TOTAL_VALUE and 3 gives LATEST_VALUE. CHART_ITEMS
            // is empty, and UPLOAD_SUCCESS and SOURCE_OS are fixed at 1 and 2.
            val values = """
            ($userId,'${sqlEscape(date)}',$timeStamp,'${sqlEscape(array.getString(6))}','${sqlEscape(array.getString(7))}','${sqlEscape(itemsList)}',
             ${array.getInt(1)},${array.getInt(2)},${array.getInt(5)},
             ${array.getInt(4)},${array.getInt(3)},'${deviceItemList}','${sqlEscape(itemMapList)}','',${if(avgValidCount > 0) avgTotalValue/avgValidCount else 0},1,2)
                """
            // The stored day is deleted only once the new row has been read whole.
            beforeHRV?.apply {
                try {
                    delete()
                }catch (e:Exception){
                    // If the entity delete throws, rows are removed by their DATE key through a
                    // direct delete.
                    GreenDaoUtil.deleteDataByKey("HEALTH_HRVBEAN", contentValuesOf("DATE" to "=$date"))
                }
            }
            return values
        }catch (e:Exception){
            e.printStackTrace()
        }
        return ""
    }

    override fun getDataSize(): Long {
        return 2829
    }

    override fun newInstance(): HRVTaskListener {
        return HRVTaskListener(getUserId(), getFamilyUser())
    }

    /**
     * Number of value tuples per insert statement in resolveContent.
     */
    override var SQL_INSERT_MAX_COUNT: Int = 10

    override fun getTaskTag(): String {
        return HealthHRVBean::class.java.simpleName
    }
}
