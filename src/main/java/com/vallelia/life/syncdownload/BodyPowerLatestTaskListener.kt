package com.vallelia.life.syncdownload

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.life.database.model.BodyElectricityInfo
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.BodyPowerHelper
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONObject

class BodyPowerLatestTaskListener(userId: Long, familyUser: Boolean) :
        BaseLatestTaskListener(userId, familyUser) {

    override fun clone(): Any {
        return super.clone()
    }

    override fun getTaskTag(): String {
        return BodyElectricityInfo::class.java.simpleName
    }

    override fun newInstance(): BodyPowerLatestTaskListener {
        return BodyPowerLatestTaskListener(userId, familyUser)
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, response: String?): Boolean {
        // The recent-date entry is reset to empty before parsing, so a failed or empty response
        // leaves it empty; it is set to the stored date only after a successful insert.
        mRecentDateMap[javaClass.simpleName]!!.put(userId, "")
        try {
            printAndSaveLog("最近一条身体电量下拉成功 taskInfo=$taskInfo,content=${if (response.isNullOrEmpty())
                response else if (response.length > 200) response.subSequence(0, 200) else response}")
            // Every path returns true, including empty bodies and parse failures, so a bad
            // response is logged rather than reported as a task failure.
            if (response.isNullOrEmpty()) return true

            val bloodRatioResponse = JSONObject(response)
            val status = bloodRatioResponse.get("status")
            // status is compared as Any; only an integer 200 matches, so a "200" string is
            // ignored.
            if (status == 200 && !bloodRatioResponse.isNull("result")
                    && taskInfo is NewTask.NewTaskInfo) {
                val result = bloodRatioResponse.getJSONObject("result")
                convertJsonObjectToEntity(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近身体电量数据下拉转JSON失败content=${response},error=${e.localizedMessage}")
        }

        return true
    }

    private fun convertJsonObjectToEntity(jsonObject: JSONObject){
        var bodyPower: BodyElectricityInfo?
        try {
            bodyPower = BodyElectricityInfo()
            bodyPower.dataTime = jsonObject.getString("date")
            // A blank date means nothing is stored, since the record is looked up and replaced by
            // date.
            if (bodyPower.dataTime.isNullOrEmpty()) return
            val itemStr = jsonObject.getString("items")
            val items = BodyPowerHelper.convertHeartItems(itemStr)
            bodyPower.items = items
            bodyPower.userId = userId
            bodyPower.timestamp = jsonObject.getLong("timestamp")
            val beforeBodyPower = GreenDaoUtil.getBodyElectricityByDate(userId, bodyPower.dataTime)
            // At most one record per user and date is kept. An equal or newer local timestamp
            // wins, so resending the same record changes nothing.
            if (beforeBodyPower != null) {
                //判断哪条数据是最新数据
                if (beforeBodyPower.timestamp >= bodyPower.timestamp) return
                try {
                    // A failed delete is ignored and the insert still goes ahead.
                    beforeBodyPower.delete()
                } catch (e: Exception) {

                }
            }

            // Any missing required key throws JSONException, which the outer catch turns into a
            // log line, so nothing is inserted.
            bodyPower.avgValue = jsonObject.getDouble("avgValue").toFloat()
            bodyPower.latestValue = jsonObject.getDouble("latestValue").toFloat()
            bodyPower.activeBodyPower = jsonObject.getDouble("activeValue").toFloat()
            bodyPower.offsetStartTime = jsonObject.getInt("offsetStartTime")
            bodyPower.dataType = jsonObject.getInt("dataType")
            bodyPower.dataSize = jsonObject.getInt("dataSize")
            bodyPower.recoverData = jsonObject.getString("recoverData")
            bodyPower.consumeData = jsonObject.getString("consumeData")
            bodyPower.sourceMac = jsonObject.getString("sourceMac")
            // timestamp is read again here with the same value as above.
            bodyPower.timestamp = jsonObject.getLong("timestamp")
            bodyPower.maxValue = jsonObject.getDouble("maxValue").toFloat()
            bodyPower.minValue = jsonObject.getDouble("minValue").toFloat()
            bodyPower.totalEffectiveValue = jsonObject.getDouble("totalEffectiveValue").toFloat()
            bodyPower.totalEffectiveCount = jsonObject.getDouble("totalEffectiveCount").toInt()

            try {
                // indexItems is optional in effect: a parse failure leaves itemMapList unset
                // without stopping the insert.
                val indexList: List<Int>? = Gson().fromJson(jsonObject.getString("indexItems"), object : TypeToken<List<Int>>() {}.type)
                bodyPower.itemMapList = indexList
            } catch (e: Exception) {
                e.printStackTrace()
            }


            val deviceItemListStr = jsonObject.getString("deviceItems")

            if (deviceItemListStr.isNullOrEmpty().not()) {
                try {
                    val dataList: List<List<String>>? = Gson().fromJson(deviceItemListStr, object : TypeToken<List<List<String>>>() {}.type)
                    if (dataList.isNullOrEmpty().not()) {
                        // The list is only created when at least one row came back; rows that
                        // convert to null are dropped.
                        bodyPower.deviceItemList = ArrayList()
                        dataList?.mapNotNullTo(bodyPower.deviceItemList) { DeviceListItem.convertDeviceListToLocalBean(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The record came from the server, so it is marked as uploaded to keep it out of the
            // upload queue.
            bodyPower.uploadSuccess = true
            GreenDaoUtil.insertBodyElectricityRate(bodyPower)
            mRecentDateMap[javaClass.simpleName]!!.put(userId, bodyPower.dataTime)
        } catch (e: Exception) {
            printAndSaveLog("最近一条身体电量数据下拉ITEM转换失败 jsonObject=$jsonObject,error=${e.localizedMessage}")
        }
    }

    override fun getTaskUrlPath(): String {
        return "api/body/power/getLatest"
    }

    override fun getTaskType(): String {
        return "health"
    }
}
