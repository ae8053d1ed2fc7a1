package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONObject
import java.util.ArrayList

/**
 * 拉取最近24小时单次
 */
class CategoryLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseLatestTaskListener(userId, familyUser) {

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/calorie/data/last1days"
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo, response: String): Boolean {
        //记录最新同步的单次数据
        mRecentDateMap[javaClass.simpleName]!![userId] = ""
        try {
            // The response body is logged only up to its first 200 characters.
            printAndSaveLog("最近一条卡路里数据下拉成功taskInfo=" + taskInfo + ",content=" + (if (response.isNullOrEmpty()) "" + response else response.subSequence(0, 200.coerceAtMost(response.length))))
            if (response.isNullOrEmpty()) {
                return true
            }
            val jsonObject = JSONObject(response)
            val status = jsonObject.getInt("status")
            // Only a 200 status with a non-null result is processed, and only for NewTaskInfo.
            // Only the first element of the result array is used, since this task pulls the latest
            // single record.
            if (status == 200 && !jsonObject.isNull("result") && taskInfo is NewTask.NewTaskInfo) {
                val result = jsonObject.getJSONArray("result")
                if (result.length() > 0) {
                    val localData = result.getJSONObject(0)
                    convertJsonObjectToEntity(localData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近一条卡路里数据下拉转JSON失败content=" + response + ",error=" + e.localizedMessage)
        }
        // This always returns true, even when the response is empty or cannot be parsed, so a
        // failed parse does not fail the task.
        return true
    }

    override fun newInstance(): CategoryLatestTaskListener {
        // The new instance shares only userId and familyUser. No per-run state is carried over.
        return CategoryLatestTaskListener(userId, familyUser)
    }

    override fun getTaskTag(): String {
        return CalorieDayData::class.java.simpleName
    }

    private fun convertJsonObjectToEntity(jsonObject: JSONObject) {
        try {
            val calorieDayData = CalorieDayData()
            if (!jsonObject.isNull("date")) {
                calorieDayData.date = jsonObject.getString("date")
            }
            // A record without a date, without items, or with a timestamp of zero or less is
            // skipped entirely and nothing is stored.
            if (isNullString(calorieDayData.date)) {
                return
            }
            if (!jsonObject.isNull("sourceMac")) {
                calorieDayData.sourceMac = jsonObject.getString("sourceMac")
            }
            if (!jsonObject.isNull("items")) {
                calorieDayData.items = jsonObject.getString("items")
            }
            if (isNullString(calorieDayData.items)) {
                return
            }
            if (!jsonObject.isNull("timestamp")) {
                calorieDayData.timestamp = jsonObject.getLong("timestamp")
            }
            if (calorieDayData.timestamp <= 0) {
                return
            }
            // The existing row is looked up per user and date, so each user keeps at most one
            // calorie record per day through this path.
            val oldData = GreenDaoUtil.getCalorieDailyDataByDate(userId, calorieDayData.date)
            if (oldData != null) {
                //本地数据更新时不覆盖
                if (oldData.timestamp > calorieDayData.timestamp) {
                    return
                }
                try {
                    oldData.delete()
                } catch (e: Exception) {
                    // If deleting through the entity fails, the same date's row is removed by key
                    // instead, so the insert below does not leave two rows for one date.
                    val where = contentValuesOf("DATE" to "=" + oldData.date)
                    GreenDaoUtil.deleteDataByKey("CALORIE_DAY_DATA", where)
                }
            }
            if (!jsonObject.isNull("deviceName")) {
                val deviceName = jsonObject.getString("deviceName")
                // An empty deviceName does not overwrite the entity's default.
                if (!isNullString(deviceName)) {
                    calorieDayData.deviceName = deviceName
                }
            }
            if (!jsonObject.isNull("totalCalorie")) {
                calorieDayData.totalCalorie = jsonObject.getInt("totalCalorie")
            }
            if (!jsonObject.isNull("activityCalorie")) {
                calorieDayData.activityCalorie = jsonObject.getInt("activityCalorie")
            }
            if (!jsonObject.isNull("activityItems")) {
                calorieDayData.activityItems = jsonObject.getString("activityItems")
            }
            //仅支持最高300
            var actitivy = 0
            // Each activity point is capped at 300 and activityCalorie is replaced by the sum of
            // the capped points, overriding the server's activityCalorie. For example, [120, 450,
            // 80] becomes [120, 300, 80] with a total of 500.
            if (!calorieDayData.activityItems.isNullOrEmpty()) {
                val pointArray = GsonUtil.fromJson(
                    calorieDayData.activityItems,
                    IntArray::class.java
                )
                // If the array is null or empty, the server's activityItems and activityCalorie
                // are kept unchanged.
                if (pointArray != null && pointArray.isNotEmpty()) {
                    for (i in pointArray.indices) {
                        if (pointArray[i] > 300) {
                            pointArray[i] = 300
                        }
                        actitivy += pointArray[i]
                    }
                    calorieDayData.activityItems = GsonUtil.toJson(pointArray)
                    calorieDayData.activityCalorie = actitivy
                }
            }
            if (!jsonObject.isNull("targetCalorie")) {
                calorieDayData.targetCalorie = jsonObject.getInt("targetCalorie")
            }

            if (!jsonObject.isNull("deviceItems")) {
                val deviceItemsString = jsonObject.getString("deviceItems")
                if (!deviceItemsString.isNullOrEmpty()) {
                    // A malformed deviceItems string only leaves deviceItemList unset. The record
                    // is still saved.
                    try {
                        val gson = Gson()
                        val deviceListItems = gson.fromJson<List<List<String>>>(
                            deviceItemsString,
                            object : TypeToken<List<List<String>>>() {}.type
                        )
                        if (!deviceListItems.isNullOrEmpty()) {
                            val calorieDeviceItems: MutableList<DeviceListItem> = ArrayList()
                            for (stringList in deviceListItems) {
                                val calorieDeviceItem =
                                    DeviceListItem.convertDeviceListToLocalBean(stringList)
                                if (calorieDeviceItem != null) {
                                    calorieDeviceItems.add(calorieDeviceItem)
                                }
                            }
                            calorieDayData.deviceItemList = calorieDeviceItems
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if (!jsonObject.isNull("indexItems")) {
                val indexItemsString = jsonObject.getString("indexItems")
                if (!indexItemsString.isNullOrEmpty()) {
                    // A malformed indexItems string leaves itemMapList unset without aborting the
                    // save.
                    try {
                        val gson: Gson = Gson()
                        val calorieItemMaps = gson.fromJson<List<Int>>(
                            indexItemsString,
                            object : TypeToken<List<Int>>() {}.type
                        )
                        calorieDayData.itemMapList = calorieItemMaps
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // These flags mark the row as coming from the server with details loaded, before it is
            // inserted.
            calorieDayData.uploaded = true
            calorieDayData.userId = userId
            calorieDayData.isLoadDetail = true
            calorieDayData.fromPro = false
            GreenDaoUtil.insertCategory(calorieDayData)

            // The recent-date entry is set only after a successful insert; every early return
            // above leaves it as the empty string written at entry.
            mRecentDateMap[javaClass.simpleName]!![userId] = calorieDayData.date
        } catch (e: Exception) {
            // Any unexpected field type lands here and the record is skipped without rethrowing.
            printAndSaveLog("最近一条卡路里数据下拉ITEM转换失败 jsonObject=" + jsonObject + ",error=" + e.localizedMessage)
        }
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
