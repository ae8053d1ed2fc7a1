package com.vallelia.life.syncdownload

import com.vallelia.alexa.util.GsonUtil
import com.vallelia.life.database.model.MaxOxy
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil

import org.json.JSONObject

/**
 *    desc   :  检测最近一条最大摄氧量的修改数据
 */
class MaxOxyLatestTaskListener(userId:Long,familyUser:Boolean):BaseLatestTaskListener(userId,familyUser) {

    public override fun clone(): Any {
        return super.clone()
    }

    override fun getTaskTag(): String {
        return MaxOxy::class.java.simpleName
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "/api/oxygen/intake/data/last1days"
    }

    override fun newInstance(): MaxOxyLatestTaskListener {
        return MaxOxyLatestTaskListener(getUserId(),getFamilyUser())
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo, response: String?): Boolean {
        // Clear this user's recent date before parsing, so a failed or empty pull leaves "" rather
        // than a date from an earlier run.
        mRecentDateMap[this::class.java.simpleName]!![getUserId()]=""
        try {
            printAndSaveLog("最近一条最大摄氧量修改记录数据下拉成功 taskInfo=$taskInfo,content=${if (response.isNullOrEmpty()) response else if (response.length>200) response.subSequence(0,200) else response}")
            // An empty body counts as handled: the task reports success and nothing is stored.
            if (response.isNullOrEmpty()){
                return true
            }

            val resultJo= JSONObject(response)

            // Rows are read only when the body says status 200 and carries a non-null result
            // array; any other status is ignored without logging.
            if (resultJo.getInt("status")==200 && !resultJo.isNull("result")){

                val resultArray=resultJo.getJSONArray("result")
                val arraySize=resultArray.length()

                if (arraySize>0){
                    for (index in 0 until arraySize){
                        convertJsonObjectToEntity(resultArray.getJSONObject(index))
                    }
                }
            }

        }catch (e:Exception){
            e.printStackTrace()
            printAndSaveLog("最近一条最大摄氧量修改记录数据下拉转JSON失败 content=$response,error=${e.localizedMessage}")
        }
        // Always true, even when the JSON fails to parse, so a bad body is logged but never
        // retried by this task.
        return true
    }

    private fun convertJsonObjectToEntity(jsonObject:JSONObject?){
        if (jsonObject==null){
            return
        }
        var date=""
        try {
            // A row without a non-empty date is dropped, because the date is what identifies the
            // record.
            if (!jsonObject.isNull("date")){
                date=jsonObject.getString("date")
            }else{
                return
            }
            if (date.isEmpty()){
                return
            }
            val item= MaxOxy()
            item.date=date
            // Absent or null fields keep the entity's defaults instead of failing the whole row.
            if (!jsonObject.isNull("timestamp")){
                item.timestamp=jsonObject.getLong("timestamp")
            }
            if (!jsonObject.isNull("sourceMac")){
                item.sourceMac=jsonObject.getString("sourceMac")
            }
            if (!jsonObject.isNull("deviceName")){
                item.deviceName=jsonObject.getString("deviceName")
            }
            if (!jsonObject.isNull("level")){
                item.level=jsonObject.getInt("level")
            }
            if (!jsonObject.isNull("maxValue")){
                item.maxValue=jsonObject.getInt("maxValue")
            }
            if (!jsonObject.isNull("minValue")){
                item.minValue=jsonObject.getInt("minValue")
            }
            if (!jsonObject.isNull("totalCount")){
                item.totalCount=jsonObject.getInt("totalCount")
            }
            if (!jsonObject.isNull("totalValue")){
                item.totalValue=jsonObject.getInt("totalValue")
            }
            if (!jsonObject.isNull("latestValue")){
                item.latestValue=jsonObject.getInt("latestValue")
            }
            if (!jsonObject.isNull("items")){
                item.items=jsonObject.getString("items")
            }
            if (!jsonObject.isNull("sportType")){
                item.sportType=jsonObject.getInt("sportType")
            }
            if (!jsonObject.isNull("syncDataType")){
                item.syncDataType=jsonObject.getString("syncDataType")
            }

            // deviceItems is a JSON string holding an array of string arrays, parsed a second time
            // here.
            if (!jsonObject.isNull("deviceItems")){
                val deviceItems=jsonObject.getString("deviceItems")
                if (!deviceItems.isNullOrEmpty()){
                    val itemArray=GsonUtil.analysisJsonObjectToList(deviceItems,Array<String>::class.java)
                    if (!itemArray.isNullOrEmpty()){
                        item.deviceItemList= ArrayList()
                        itemArray.forEach {
                            // Only entries with exactly 5 values are converted; others and null
                            // results are skipped, so the list can end up empty.
                            if (it!=null && it.size==5){
                                val localItem= DeviceListItem.convertDeviceListToLocalBean(it.toList())
                                if (localItem!=null){
                                    item.deviceItemList.add(localItem)
                                }
                            }
                        }
                    }
                }
            }
            if (!jsonObject.isNull("indexItems")){
                val indexItems=jsonObject.getString("indexItems")
                if (!indexItems.isNullOrEmpty()){
                    item.itemMapList= GsonUtil.analysisJsonObjectToList(indexItems,Int::class.java)
                }
            }
            // Rows pulled from the server are marked as uploaded so they are not sent back.
            item.uploadSuccess=true

            GreenDaoUtil.addMaxOxy(item)
            // Set only after the insert call returns, so the map holds the date of the last row
            // that reached the database; a row that throws keeps the earlier value.
            mRecentDateMap[this::class.java.simpleName]!![getUserId()]=item.date
        }catch (e:Exception){
            printAndSaveLog("最近一条最大摄氧量修改记录数据下拉ITEM转换失败 jsonObject=$jsonObject,error=${e.localizedMessage}")
        }

    }

    override fun onAllTaskComplete() {
        printAndSaveLog("最近一条最大摄氧量下拉任务执行完成")
    }
}
