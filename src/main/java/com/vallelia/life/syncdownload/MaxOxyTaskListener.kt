package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf

import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.util.GreenDaoUtil

import org.json.JSONArray

/**
 *    desc   : 最大摄氧量历史数据下拉
 */
class MaxOxyTaskListener(userId: Long,familyUser:Boolean):BaseHistoryTaskListener(userId,familyUser){
    override fun clone(): MaxOxyTaskListener {
        return MaxOxyTaskListener(getUserId(),getFamilyUser())
    }

    override fun getTaskTag(): String {
        return WeightItemBean::class.java.simpleName
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/oxygen/intake/sync/data"
    }

    override fun getRequestParams(threadCount:Int): MutableList<MutableMap<String, String>>? {
        val maxDownloadDataCount:Int=getMaxDownloadDataCount(threadCount)
        // At least 30 rows per request, whatever the thread count gives.
        val limitCount:Int=maxDownloadDataCount.coerceAtLeast(30)//最大摄氧量最少下拉30条的
        val dataPullConfig=GreenDaoUtil.queryDataPullConfigInfo(getUserId())
        if (dataPullConfig==null){
            return getDefaultParams()
        }

        // The range is split by limitCount/30; for example, a limit of 90 gives 3 and the minimum
        // of 30 gives 1.
        val utcList=caluteRequestDate(limitCount/30,dataPullConfig.maxOxyStartTime,dataPullConfig.maxOxyEndTime,"yyyy-MM-dd")

        // With no pull config or no computed dates, the default parameters are used.
        if (utcList.isNullOrEmpty()){
            return getDefaultParams()
        }
        return utcList
    }

    override fun newInstance(): MaxOxyTaskListener {
        return MaxOxyTaskListener(getUserId(),getFamilyUser())
    }

    override fun getDataSize(): Long {
        return 109
    }

    /**
     * Always returns true; a parse failure is only logged.
     */
    override fun processData(taskInfo: Task.TaskInfo, content: String): Boolean {
        try {
            printAndSaveLog("用户最大摄氧量数据下拉成功 taskInfo=$taskInfo,content=${if (content.isNullOrEmpty()) content else if (content.length>200) content.subSequence(0,200) else content}")

            if (content.isNullOrEmpty()) {
                return true
            }

            // Only NewTaskInfo bodies are parsed; other task infos are accepted without storing
            // anything.
            if (taskInfo is NewTask.NewTaskInfo){
                val contentJa= JSONArray(content)
                resolveContent(taskInfo,contentJa)
            }

        }catch (e:Exception){
            e.printStackTrace()
            printAndSaveLog("用户最大摄氧量数数据下拉转JSON失败 content=$content,error=${e.localizedMessage}")
        }
        return true
    }

    private fun resolveContent(taskInfo: NewTask.NewTaskInfo,jsonArray:JSONArray){
        try {
            val jsonArraySize=jsonArray.length()

            if (jsonArraySize>0){
                // The count restarts for each response, and progress is reported from it after the
                // loop.
                taskInfo.builder.dataTotalCount=0
                var needSaveStr=""
                var eachSaveDuringCount=0

                for (i in 0 until jsonArraySize){
                    // Stopping returns once the rows collected since the last flush are inserted;
                    // progress is not set.
                    if (mHasStop && needSaveStr.isEmpty()) return

                    val itemContent=jsonArray.getJSONArray(i)
                    //最大摄氧量解析
                    val removeBracketStr=resolveMaxOxy(taskInfo.taskId,itemContent)
                    if (!removeBracketStr.isNullOrEmpty()){
                        // Each value tuple ends in a comma; the last comma is removed by
                        // dropLast(1) when the insert is built.
                        needSaveStr+="$removeBracketStr,"

                        ++taskInfo.builder.dataTotalCount
                        ++eachSaveDuringCount
                    }

                    // Flush in batches of SQL_INSERT_MAX_COUNT, on stop and always on the last
                    // element, so the tail batch is not lost.
                    if (eachSaveDuringCount>=SQL_INSERT_MAX_COUNT || i==jsonArraySize-1 || mHasStop) {
                       if (needSaveStr.isNotEmpty()){
                               GreenDaoUtil.execSql("""
                                insert into MAX_OXY(
                                USER_ID,
                                DATE,
                                TIMESTAMP,
                                SOURCE_MAC,
                                DEVICE_NAME,
                                LEVEL,
                                MAX_VALUE,
                                MIN_VALUE,
                                TOTAL_COUNT,
                                TOTAL_VALUE,
                                LATEST_VALUE,
                                ITEMS,
                                SPORT_TYPE,
                                SYNC_DATA_TYPE,
                                DEVICE_ITEM_LIST,
                                ITEM_MAP_LIST,
                                UPLOAD_SUCCESS
                                ) VALUES ${needSaveStr.dropLast(1)}
                            """)
                                // Reset after each flush so the next batch starts empty.
                                needSaveStr=""
                                eachSaveDuringCount=0
                        }
                    }
                }
                setProgress(taskInfo.builder.dataTotalCount)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun resolveMaxOxy(taskId: Int, contentArray:JSONArray):String?{
        // Each row needs 16 columns; index 0 is never read.
        if (contentArray.length()<16){
            return null
        }

        val date=contentArray.getString(1)
        val timeStamp=contentArray.getLong(2)
        val sourceMac=contentArray.getString(3)
        val deviceName=contentArray.getString(4)
        val level=contentArray.getInt(5)
        val maxValue=contentArray.getInt(6)
        val minValue=contentArray.getInt(7)
        val totalCount=contentArray.getInt(8)
        val totalValue=contentArray.getInt(9)
        val latestValue=contentArray.getInt(10)

        val items=contentArray.getString(11)
        val sportType=contentArray.getInt(12)
        val syncDataType=contentArray.getString(13)
        // The string taken from index 14 has single quotes turned into double quotes so it can be
        // read as JSON. For that reason it is inserted without the '' escaping the other strings
        // get.
        val deviceItemList= contentArray.getString(14)?:""
        val deviceItemListFormat=deviceItemList.replace("'","\"")
        val itemMapList=contentArray.getString(15)?:""

        // Dates flagged by skipDate for the latest-record pull are not written here, so the newer
        // row from that pull wins.
        if (skipDate(taskId,date, MaxOxyLatestTaskListener::class.java.simpleName)){
            return null
        }

        val maxOxyLocal=GreenDaoUtil.getMaxOxyByDate(getUserId(),date)
        if (maxOxyLocal!=null){
            val localTimestamp=maxOxyLocal.timestamp
            //判断拉取到的数据与本地数据的时间戳对比，解决冲突
            if (localTimestamp>=timeStamp){
                //本地时间戳不小于下载的，说明已经有新的数据，不保存下载的数据
                return null
            }else{
                //删除旧的数据，保存新的数据
                try {
                    // The old row is removed before the new one is queued, because the insert runs
                    // later in a batch.
                    maxOxyLocal.delete()
                }catch (e:Exception){
                    // If the entity delete throws, rows for this date are removed by a direct
                    // delete on DATE instead.
                    GreenDaoUtil.deleteDataByKey("MAX_OXY", contentValuesOf("DATE"  to "=$date"))
                }
            }
        }

        // 单引号需转义为两个单引号，避免破坏拼接的SQL语句
        return """
            (${getUserId()},'${date.replace("'","''")}',$timeStamp,'${sourceMac.replace("'","''")}','${deviceName.replace("'","''")}',$level,$maxValue,$minValue,$totalCount,$totalValue,$latestValue,'${items.replace("'","''")}',$sportType,'${syncDataType.replace("'","''")}','$deviceItemListFormat','${itemMapList.replace("'","''")}',1)
        """
    }

    override fun onAllTaskComplete() {
    }

}
