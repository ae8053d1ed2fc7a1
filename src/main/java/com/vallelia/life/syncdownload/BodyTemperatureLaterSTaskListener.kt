/*
 * Handles the server reply for the latest day of body temperature data and turns its first record
 * into a saved HealthTemperature row. onSingleTaskSuccess logs the reply, parses the JSON and
 * passes the first element of "result" to convertJsonObjectToEntity. That method replaces a local
 * row for the same date only when the server timestamp is newer, then saves through GreenDaoUtil.
 * Each date it saves is added to the shared mLastDataDateList. BodyTemperatureTaskListener reads
 * that list and skips those dates during history sync.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.database.LocalHealthDataManager
import com.vallelia.life.database.model.HealthTemperature
import com.vallelia.life.database.model.HealthVolumeData
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil
import java.math.BigDecimal
import org.json.JSONObject

class BodyTemperatureLaterSTaskListener(userId: Long, familyUser: Boolean) : BaseLatestTaskListener(userId, familyUser) {

    companion object {
        const val TAG = "AmbientVolumeLatestTaskListener"
        /**
         * Shared across all instances through the companion object, and cleared at the start of
         * every success callback. It holds at most one date per callback, because only the first
         * result element is converted.
         */
        var mLastDataDateList = mutableListOf<String>()
    }

    public override fun clone(): Any {
        return super.clone()
    }

    override fun getTaskTag(): String {
        return HealthVolumeData::class.java.simpleName
    }

    override fun newInstance(): BodyTemperatureLaterSTaskListener {
        return BodyTemperatureLaterSTaskListener(getUserId(), getFamilyUser())
    }

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, response: String?): Boolean {
        // Clearing this first stops dates from an earlier run from hiding history rows. After an
        // empty or failed reply the list stays empty.
        mLastDataDateList.clear()
        try {
            printAndSaveLog(
                "最近一条皮肤温度数据数据下拉成功 taskInfo=${taskInfo},content=${
                    if (response.isNullOrEmpty()) {
                        response
                    } else {
                        if (response.length > 200) {
                            response.subSequence(0, 200)
                        } else {
                            response
                        }
                    }
                }"
            )
            // An empty reply still counts as handled: the method returns true without touching the
            // database.
            if (response.isNullOrEmpty()) {
                return true
            }
            val jsonObject = JSONObject(response)
            // jsonObject["status"] returns an Object, so this is an equals check against the Int
            // 200. A status that is held as a string or a Long does not match.
            if (jsonObject["status"] == 200 && !jsonObject.isNull("result")
                && taskInfo is NewTask.NewTaskInfo
            ) {
                val resultArray = jsonObject.getJSONArray("result")
                // Only the first element is used. On an empty array getJSONObject throws, and the
                // catch block below logs the error.
                val tempJsonObject = resultArray.getJSONObject(0)
                if (tempJsonObject != null) {
                    convertJsonObjectToEntity(tempJsonObject)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近一条皮肤温度数据下拉转JSON失败content=${response},error=${e.localizedMessage}")
        }
        return true
    }

    /**
     * Each `return` inside the apply block leaves the whole function. So a record with no date, no
     * items or a non-positive timestamp is never saved, and its date is not recorded.
     */
    private fun convertJsonObjectToEntity(jsonObjects: JSONObject) {
        try {
            val bodyTemperature = HealthTemperature().apply {
                if (!jsonObjects.isNull("date")) {
                    date = jsonObjects.getString("date")
                }
                if (isNullString(date)) {
                    return
                }

                if (!jsonObjects.isNull("sourceMac")) {
                    sourceMac = jsonObjects.getString("sourceMac")
                }
                if (!jsonObjects.isNull("deviceName")) {
                    deviceName = jsonObjects.getString("deviceName")
                }

                if (!jsonObjects.isNull("items")) {
                    items = jsonObjects.getString("items")
                }

                if (isNullString(items)) {
                    return
                }

                if (!jsonObjects.isNull("timestamp")) {
                    timeStamp = jsonObjects.getLong("timestamp")
                }

                if (timeStamp <= 0) {
                    return
                }


                val localDate = LocalHealthDataManager.getInstance()
                    .getHealthHealthTemperatureDat(date)

                // The local row wins when its timestamp is equal or newer. For example, local 1700
                // against server 1600 means nothing is written. Otherwise the old row is deleted
                // first. If the entity delete throws, the row is deleted by its DATE key instead.
                localDate?.let { itD ->
                    if (itD.timeStamp >= timeStamp) {
                        return
                    }
                    try {
                        itD.delete()
                    } catch (e: Exception) {
                        GreenDaoUtil.deleteDataByKey(
                            "HEALTH_TEMPERATURE",
                            contentValuesOf("DATE" to "=${itD.date}")
                        )
                    }
                }

                if (!jsonObjects.isNull("maxValue")) {
                    // The double goes through its string form and is then cut to one decimal,
                    // rounding down, so 36.78 becomes 36.7. The same happens for min and avg.
                    maxTemperature = BigDecimal("${jsonObjects.getDouble("maxValue")}")
                        .setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                }

                if (!jsonObjects.isNull("minValue")) {
                    minTemperature = BigDecimal("${jsonObjects.getDouble("minValue")}")
                        .setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                }

                if (!jsonObjects.isNull("avgValue")) {
                    avgTemperature = BigDecimal("${jsonObjects.getDouble("avgValue")}")
                        .setScale(1, BigDecimal.ROUND_DOWN).toFloat()
                }

                if (!jsonObjects.isNull("indexItems")) {
                    val indexItemString = jsonObjects.getString("indexItems")
                    if (!indexItemString.isNullOrEmpty()) {
                        try {
                            // indexItems must be a JSON list of ints. If parsing fails, the error
                            // is printed, itemMapList is left as it was, and the save still goes
                            // ahead.
                            val typeList = object : TypeToken<List<Int>>() {}.type
                            val itemArray: List<Int>? = Gson().fromJson(indexItemString, typeList)
                            itemMapList = itemArray
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                if (!jsonObjects.isNull("deviceItems")) {
                    val deviceListString = jsonObjects.getString("deviceItems")
                    if (!deviceListString.isNullOrEmpty()) {
                        try {
                            // deviceItems is parsed as a list of string lists. Each inner list is
                            // converted, and conversions that return null are dropped. If every
                            // conversion returns null, an empty list is assigned.
                            val typeList = object : TypeToken<List<List<String>>>() {}.type
                            val itemList: List<List<String>>? =
                                Gson().fromJson(deviceListString, typeList)
                            if (!itemList.isNullOrEmpty()) {
                                val resultList = mutableListOf<DeviceListItem>()
                                itemList.forEach {
                                    val item = DeviceListItem.convertDeviceListToLocalBean(it)
                                    if (item != null) {
                                        resultList.add(item)
                                    }
                                }
                                deviceItemList = resultList
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // These fields are set only once every required field has passed its check, so
                // only saved dates enter mLastDataDateList.
                hasUpdate = true
                userId = this@BodyTemperatureLaterSTaskListener.getUserId()
                val itemDate = date
                mLastDataDateList.add(itemDate)
                // Only when lastestValue is still 0f is it filled from items.
                if (lastestValue == 0f) {
                    val items = items
                    lastestValue = getLastestTemperature(items)
                }
            }
            GreenDaoUtil.saveTemperatureDayData(bodyTemperature)
            printAndSaveLog("最新一条体温数据下拉成功，即将显示。")
        } catch (e: Exception) {
            printAndSaveLog("最近一条皮肤温度数据下拉ITEM转换失败 jsonObject=${jsonObjects},error=${e.localizedMessage}")
        }

    }


    /**
     * items is read as an array of int pairs. The result is the second value of the last pair
     * whose second value is non-zero, divided by 10 and rounded down to one decimal. For example,
     * [[1,365],[2,0],[3,367]] gives 36.7. Pairs of any other size are ignored, and the method
     * returns 0f when no value is found.
     */
    private fun getLastestTemperature(items: String): Float {
        if (items.isNullOrEmpty()) {
            return 0f
        }
        var lastData = 0
        val itemList: List<IntArray>? =
            GsonUtil.analysisJsonArrayToList(items, Array<IntArray>::class.java)
        if (itemList.isNullOrEmpty()) {
            return 0f
        }
        for (itemArray in itemList) {
            if (itemArray != null && itemArray.size == 2) {
                if (itemArray[1] != 0) {
                    lastData = itemArray[1]
                }
            }
        }

        if (lastData != 0) {
            return BigDecimal((lastData / (10).toDouble()).toString()).setScale(1, BigDecimal.ROUND_DOWN).toFloat()
        }

        return 0f
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/temperature/data/last1days"
    }

}
