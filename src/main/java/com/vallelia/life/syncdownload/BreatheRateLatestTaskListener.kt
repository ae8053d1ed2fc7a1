/*
 * Pulls the most recent day of respiratory-rate data for one user and merges each returned block
 * into the local BREATHE_RATE table. onSingleTaskSuccess parses the response envelope and hands
 * only the first element of the result array to convertJsonObjectToEntity. That method builds one
 * BreatheRate per block and passes it to compareAndSaveBreatheRate, which weighs it against local
 * rows for the same time window by timeStamp. The shared mRecentDateMap entry for this class name
 * and userId is cleared first and then set to the date of every block that gets saved.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.life.database.model.BreatheRate
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

class BreatheRateLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseLatestTaskListener(userId, familyUser) {

    public override fun clone(): Any = super.clone()


    override fun getTaskTag(): String = BreatheRate::class.java.simpleName

    override fun getTaskType(): String = "health"

    override fun getTaskUrlPath(): String = "api/respiratory/rate/data/last1days"


    override fun newInstance(): BreatheRateLatestTaskListener = BreatheRateLatestTaskListener(userId, familyUser)

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo, content: String?): Boolean {
        // Clearing the entry first means an empty, failed or unparsable response leaves ""
        // recorded; the !! requires the map to already hold an entry for this class name.
        mRecentDateMap[javaClass.simpleName]!![userId] = ""
        try {
            // Only the first 200 characters of the response are logged.
            printAndSaveLog("最近一条呼吸频率数据下拉成功taskInfo=$taskInfo,content=${if(content.isNullOrEmpty()) content else if(content.length>200) content.subSequence(0, 200) else content}")
            if (content.isNullOrEmpty()) {
                return true
            }
            val jsonObject = JSONObject(content!!)
            val statusCode = jsonObject.getInt("status")
            // A status other than 200, a null result or another TaskInfo type saves nothing; like
            // every other path, including caught parse errors, this still returns true.
            if (statusCode == 200 && !jsonObject.isNull("result") && taskInfo is NewTask.NewTaskInfo) {
                val jsonArray = jsonObject.getJSONArray("result")
                if (jsonArray.length() > 0) {
                    convertJsonObjectToEntity(jsonArray.getJSONObject(0))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近一条呼吸频率数据下拉转JSON失败content=$content,error=${e.localizedMessage}")
        }
        return true
    }

    /**
     * 解析 result 数组的第一项, 逐条转换 respiratoryRateBlockResultList 并保存
     */
    private fun convertJsonObjectToEntity(jsonObject: JSONObject?) {
        // The single outer date is copied onto every block in respiratoryRateBlockResultList.
        if (jsonObject != null && jsonObject.has("respiratoryRateBlockResultList")) {
            try {
                val date = jsonObject.getString("date")
                val jsonArray = jsonObject.getJSONArray("respiratoryRateBlockResultList")
                if (jsonArray.length() == 0) {
                    return
                }
                // The formatter is created on each call, so no instance is shared between calls.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                for (j in 0 until jsonArray.length()) {
                    val jsonItem = jsonArray.getJSONObject(j)
                    if (jsonItem != null) {
                        try {
                            val rate = BreatheRate()
                            rate.userId = userId
                            rate.date = date
                            // A null parse result makes the !! throw; the catch at the end of this
                            // item logs it and the loop moves on to the next block.
                            rate.startTime = sdf.parse(jsonItem.getString("startTime"))!!.time
                            rate.endTime = sdf.parse(jsonItem.getString("endTime"))!!.time
                            rate.items = jsonItem.getString("items")
                            rate.maxValue = jsonItem.getInt("maxValue")
                            rate.minValue = jsonItem.getInt("minValue")
                            rate.latestValue = jsonItem.getInt("latestValue")
                            rate.totalValue = jsonItem.getInt("totalValue")
                            rate.totalCount = jsonItem.getInt("totalCount")
                            rate.deviceName = jsonItem.getString("deviceName")
                            rate.deviceMac = jsonItem.getString("sourceMac")
                            // This server timestamp is what compareAndSaveBreatheRate compares
                            // against local rows to decide which one wins.
                            rate.timeStamp = jsonItem.getLong("timestamp")
                            // deviceItems is a JSON string holding a list of string lists; each
                            // inner list is converted on its own, and nulls are dropped.
                            if (!jsonItem.isNull("deviceItems")) {
                                val deviceItemStr = jsonItem.getString("deviceItems")
                                if (!deviceItemStr.isNullOrEmpty()) {
                                    try {
                                        val mGson = Gson()
                                        val deviceList = mGson.fromJson<List<List<String>>>(
                                            deviceItemStr,
                                            object : TypeToken<List<List<String>>>() {

                                            }.type
                                        )
                                        if (deviceList != null && deviceList.isNotEmpty()) {
                                            val deviceItemList = ArrayList<DeviceListItem>()
                                            for (i in deviceList) {
                                                val converBean = DeviceListItem.convertDeviceListToLocalBean(i)
                                                if (converBean != null) {
                                                    deviceItemList.add(converBean)
                                                }
                                            }
                                            rate.deviceItemList = deviceItemList
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            // indexItems is read as a JSON list of integers; a parse failure
                            // leaves itemMapList unset and does not stop the save.
                            if (!jsonItem.isNull("indexItems")) {
                                val itemIndexStr = jsonItem.getString("indexItems")
                                try {
                                    val mGson = Gson()
                                    rate.itemMapList =
                                        mGson.fromJson<List<Int>>(itemIndexStr, object : TypeToken<List<Int>>() {

                                        }.type)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            compareAndSaveBreatheRate(rate)
                            // The date is recorded only after a save attempt that did not throw,
                            // so if every block fails, the entry stays "".
                            mRecentDateMap[javaClass.simpleName]!![userId] = date
                        } catch (e: Exception) {
                            // One bad block is logged and skipped; the remaining blocks are still
                            // processed.
                            printAndSaveLog("最近一条呼吸频率ITEM不合法 error=${e.localizedMessage}")
                        }
                    }
                }
            } catch (e: Exception) {
                printAndSaveLog("最近一条呼吸频率数据下拉ITEM转换失败 jsonObject=$jsonObject,error=${e.localizedMessage}")
            }
        }
    }

    /**
     * 对比当前时间段的数据 自己生成的和服务器下拉的 替换合并
     * @param serverBean 服务端新下拉的
     */
    private fun compareAndSaveBreatheRate(serverBean: BreatheRate) {
        // Looks up local rows for the same user, date, start time and end time as the server
        // block.
        val currentAreaList = GreenDaoUtil.getAreaBreatheRate(
            serverBean.userId,
            serverBean.date,
            serverBean.startTime,
            serverBean.endTime
        )
        // With no local rows in that window, the server block is inserted directly.
        if (currentAreaList.isNullOrEmpty()) {
            //可以直接插入
            GreenDaoUtil.insertBreatheRateWithoutCheck(serverBean)
        } else {
            var needBreak = false
            // Any local row at least as new as the server block is kept and blocks the insert,
            // while older rows are deleted either way. With local stamps 100 and 300 and a server
            // stamp of 200, row 100 is deleted, row 300 stays, and the server block is not
            // inserted.
            for (item in currentAreaList) {
                //本地记录比服务器记录更新 直接跳过这一条
                if (item.timeStamp >= serverBean.timeStamp) {
                    needBreak = true
                    continue
                }
                try {
                    item.delete()
                } catch (e: Exception) {
                    // If the entity delete throws, the row is removed by its _id through
                    // deleteDataByKey instead.
                    GreenDaoUtil.deleteDataByKey(
                        "BREATHE_RATE", contentValuesOf(
                            "_id" to "=${item.id}"
                        )
                    )
                }
            }
            // The server block is inserted only when no local row in the window was newer or
            // equal.
            if (!needBreak) {
                GreenDaoUtil.insertBreatheRateWithoutCheck(serverBean)
            }
        }
    }
}
