package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.HealthHRVBean
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONObject

/**
 * Description : 最近一条心率变异性数据同步下拉
 */
class HRVLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseLatestTaskListener(userId, familyUser) {

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    override fun getTaskTag(): String {
        return HealthHRVBean::class.java.simpleName
    }

    override fun newInstance(): HRVLatestTaskListener {
        return HRVLatestTaskListener(userId, familyUser)
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, response: String?): Boolean {
        // Clears this user's recent date first, so a failed or empty response leaves no stale
        // date; it is set again only after an insert succeeds.
        mRecentDateMap.get(this::class.java.simpleName)!![userId] = ""
        try {
            printAndSaveLog("最近一条心率变异性数据下拉成功 taskInfo=$taskInfo,content=${
                if (response.isNullOrEmpty()) {
                    response
                } else {
                    if (response.length > 200) response.subSequence(
                        0,
                        200
                    ) else response
                }
            }")
            // An empty response counts as success without touching the database.
            if (response.isNullOrEmpty()) return true
            val jsonObject = JSONObject(response)
            // Only status 200 with a non-null result is processed; anything else returns true
            // without writes.
            if (jsonObject.getInt("status") == 200) {
                if (!jsonObject.isNull("result")) {
                    if (taskInfo is NewTask.NewTaskInfo) {
                        val result = jsonObject.getJSONArray("result")
                        val length = result.length()
                        //在for循环中进行数组数据判断以及删除和新增
                        if (length > 0) {
                            for (k in 0 until length) {
                                val jsonObject = result.getJSONObject(k)
                                convertJsonObjectToEntity(jsonObject)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近一条心率变异性数据下拉转JSON失败content=$response,error=${e.localizedMessage}")
        }
        return true
    }

    /**
     * 心率变异性 bean 转换
     */
    private fun convertJsonObjectToEntity(jsonObject: JSONObject) {
        try {
            //创建新的实体bean
            val bean = HealthHRVBean()

            if (jsonObject.has("date")) {
                bean.date = jsonObject.getString("date")
            }
            // Records without a date are dropped, since the date is the key used to find and
            // replace the stored day.
            if (isNullString(bean.date)) return
            if (!jsonObject.isNull("timestamp")) {
                bean.timestamp = jsonObject.getLong("timestamp")
            }
            //如果数据库中已经有的数据 则覆盖
            val beforeHRV = GreenDaoUtil.getDayHRVByDate(userId, bean.date)
            if (null != beforeHRV) {
                //时间判断
                if (beforeHRV.timestamp > bean.timestamp) {
                    return
                }
            }

            if (!jsonObject.isNull("items")) {
                val itemsObj = jsonObject.getString("items")
                bean.items = itemsObj
                val itemsObjArray = GsonUtil.analysisJsonArrayToList(
                    itemsObj,
                    Array<IntArray>::class.java
                )
                var itemsTotalMin = 0
                var itemsTotalValue = 0
                var itemNoZeroCount = 0
                for (itemObj in itemsObjArray) {
                    if (itemObj == null) continue
                    val itemMinCount = itemObj[0]
                    val itemValue = itemObj[1]
                    itemsTotalMin += itemMinCount
                    // Durations add up in minutes, and items are counted only until 24 * 60 =
                    // 1440; the item that reaches 1440 is left out of the average.
                    if (itemsTotalMin >= 24 * 60) {
                        break
                    }
                    // Zero values are left out of the average; for example values 40, 0 and 60
                    // give 100 / 2 = 50.
                    if (itemValue != 0) {
                        itemsTotalValue += itemValue
                        itemNoZeroCount++
                    }
                }
                // If every counted value is zero the average is 0, as the history pull stores it.
                bean.avgValue = if (itemNoZeroCount > 0) itemsTotalValue / itemNoZeroCount else 0
            }
            if (isNullString(bean.items)) return

            if (!jsonObject.isNull("maxValue")) {
                bean.maxValue = jsonObject.getInt("maxValue")
            }
            // A record without a positive maxValue is rejected.
            if (bean.maxValue <= 0) return

            if (!jsonObject.isNull("sourceMac")) {
                bean.sourceMac = jsonObject.getString("sourceMac")
            }

            //时间戳
            if (!jsonObject.isNull("timestamp")) {
                bean.timestamp = jsonObject.getLong("timestamp")
            }
            // The timestamp is read again here and must be positive, or the record is rejected.
            if (bean.timestamp <= 0) return

            bean.userId = userId
            // Rows pulled from the server are marked as uploaded.
            bean.uploadSuccess = true

            if (!jsonObject.isNull("minValue")) {
                bean.minValue = jsonObject.getInt("minValue")
            }

            if (!jsonObject.isNull("latestValue")) {
                bean.latestValue = jsonObject.getInt("latestValue")
            }

            if (!jsonObject.isNull("totalCount")) {
                bean.totalCount = jsonObject.getInt("totalCount")
            }

            if (!jsonObject.isNull("totalValue")) {
                bean.totalValue = jsonObject.getInt("totalValue")
            }

            if (!jsonObject.isNull("deviceName")) {
                val deviceName = jsonObject.getString("deviceName")
                if (!isNullString(deviceName)) bean.deviceName = deviceName
            }

            if (!jsonObject.isNull("deviceItems")) {
                val jsonString = jsonObject.getString("deviceItems")
                try {
                    val deviceItems: List<List<String>>? =
                        Gson().fromJson(
                            jsonString,
                            object : TypeToken<List<List<String?>?>?>() {}.type
                        )
                    // Device entries that cannot be converted are left out; a parse failure only
                    // drops deviceItemList and the record is still saved.
                    if (!deviceItems.isNullOrEmpty()) {
                        val deviceItemList = mutableListOf<DeviceListItem>()
                        for (deviceItem in deviceItems) {
                            val sportRecordItem =
                                DeviceListItem.convertDeviceListToLocalBean(deviceItem)
                            if (sportRecordItem != null) {
                                deviceItemList.add(sportRecordItem)
                            }
                        }
                        bean.deviceItemList = deviceItemList
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (!jsonObject.isNull("indexItems")) {
                val jsonString = jsonObject.getString("indexItems")
                try {
                    bean.itemMapList = Gson().fromJson(
                        jsonString,
                        object : TypeToken<List<String?>?>() {}.type
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            if (null != beforeHRV) {
                //如果数据一样的情况  再比较时间  时间早的不用更新
                try {
                    // The old row is deleted after the validity checks above, so a record
                    // rejected earlier leaves the existing day in place.
                    beforeHRV.delete()
                } catch (e: Exception) {
                    GreenDaoUtil.deleteDataByKey(
                        "HEALTH_HRVBEAN",
                        contentValuesOf("DATE" to "=${beforeHRV.date}")
                    )
                }
            }
            GreenDaoUtil.insertHRVData(bean)
            // The date is recorded only after a successful insert, so later steps see the day that
            // was last written.
            mRecentDateMap.get(this::class.java.simpleName)!![userId] = bean.date
        } catch (e: Exception) {
            printAndSaveLog("最近一条心率变异性数据下拉ITEM转换异常 jsonObject=$jsonObject,error=${e.localizedMessage}")
        }
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/heartrate/variability/data/last1days"
    }
}
