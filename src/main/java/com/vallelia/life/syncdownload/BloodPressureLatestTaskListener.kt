/*
 * Fetches the single most recent blood pressure day record for a user and stores it locally,
 * replacing an older stored record for the same date. The download framework calls
 * onSingleTaskSuccess with the raw response, which checks the JSON envelope and passes the first
 * result object to convertJsonObjectToEntity. That method builds a BloodPressure entity, compares
 * its timestamp with the stored row, and inserts it. The shared mRecentDateMap entry for this
 * class and user is cleared when a response arrives and set to the stored date only after a
 * successful insert. The history task passes this class's name to skipDate.
 */
package com.vallelia.life.syncdownload

import androidx.core.content.contentValuesOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallelia.life.database.model.BloodPressure
import com.vallelia.life.database.model.middleModel.DeviceListItem
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONObject

/**
 * Runs as a latest-record task under the task type and URL path returned below. userId and
 * familyUser are handed to the base class unchanged.
 */
class BloodPressureLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseLatestTaskListener(userId, familyUser) {

    override fun getTaskTag(): String {
        return BloodPressure::class.java.simpleName
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    /**
     * Builds a new listener for the same user and family flag with the constructor, whereas clone
     * relies on the base class's clone.
     */
    override fun newInstance(): BloodPressureLatestTaskListener {
        return BloodPressureLatestTaskListener(
            userId,
            familyUser
        )
    }

    /**
     * The recent date is reset before parsing, so an empty or failed pull leaves an empty date
     * rather than one from an earlier run.
     */
    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, response: String?): Boolean {
        //清除数据
        mRecentDateMap[this.javaClass.simpleName]!![userId] = ""
        try {
            // Only the first 200 characters are logged; a null or empty response is printed as it
            // is.
            printAndSaveLog("最近一条血压数据下拉成功 taskInfo=$taskInfo,content=${if(response.isNullOrEmpty()) response else if(response.length > 200) response.subSequence(0, 200) else response}")
            if(response.isNullOrEmpty()){
                return true
            }
            val resultJsonObj = JSONObject(response)
            val status = resultJsonObj.get("status")
            // Parsing starts only when the status equals the number 200, result is present and not
            // null, and the task info is a NewTaskInfo.
            if (status == 200 && !resultJsonObj.isNull("result") && taskInfo is NewTask.NewTaskInfo) {
                // Only the first element of the result array is used; an empty array throws and is
                // caught and logged below.
                val resultObj = resultJsonObj.getJSONArray("result").getJSONObject(0)
                resultObj?.apply {
                    convertJsonObjectToEntity(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("最近一条血压数据下拉转JSON失败content=$response,error=${e.localizedMessage}")
        }
        // True is returned on every path, including parse errors.
        return true
    }

    /**
     * @des JSON转实体
     */
    private fun convertJsonObjectToEntity(jsonObject: JSONObject) {
        // Required values are checked before any database work: the date, the items string and the
        // parsed item list. A missing required key makes getString or getLong throw, and the outer
        // catch ends the method without saving.
        try {
            val bloodPressure = BloodPressure()
            //日期 格式yyyy-MM-dd
            bloodPressure.date = jsonObject.getString("date")
            if (bloodPressure.date.isNullOrEmpty()) {
                return
            }

            //原始数据不为空
            val items = jsonObject.getString("items")
            if (items.isNullOrEmpty()) {
                return
            }
            // items is itself a JSON string, which Gson parses into nested lists of BloodPressure.
            bloodPressure.itemList =
                Gson().fromJson(items, object : TypeToken<List<List<BloodPressure>>>() {}.type)
            if (bloodPressure.itemList.isNullOrEmpty()) {
                return
            }
            //时间戳
            bloodPressure.timeStamp = jsonObject.getLong("timestamp")
            //如果已存在最新的这一条数据了，就不用再转换了
            val latestBloodPressure =
                GreenDaoUtil.queryBloodPressure(userId, bloodPressure.date)
            // For example, if the stored timestamp is 1000, an incoming 1000 is dropped and the
            // recent date stays empty; an incoming 1200 replaces the stored row.
            if (null != latestBloodPressure) {
                if (latestBloodPressure.timeStamp >= bloodPressure.timeStamp) {
                    return
                }
                try {
                    // If the entity delete throws, the row is deleted by DATE through
                    // deleteDataByKey instead.
                    latestBloodPressure.delete()
                } catch (e: Exception) {
                    //删除失败时按日期删除
                    GreenDaoUtil.deleteDataByKey(
                        "BLOOD_PRESSURE",
                        contentValuesOf(Pair("DATE", "=${latestBloodPressure.date}"))
                    )
                }
            }
            //收缩压最大值
            if (!jsonObject.isNull("stretchMax")) {
                // Each optional value is set only when its key is present and not null; otherwise
                // the entity keeps its default.
                bloodPressure.stretchMax = jsonObject.getInt("stretchMax")
            }
            //收缩压最小值
            if (!jsonObject.isNull("stretchMin")) {
                bloodPressure.stretchMin = jsonObject.getInt("stretchMin")
            }
            //舒张压最大值
            if (!jsonObject.isNull("shrinkMax")) {
                bloodPressure.shrinkMax = jsonObject.getInt("shrinkMax")
            }
            //舒张压最小值
            if (!jsonObject.isNull("shrinkMin")) {
                bloodPressure.shrinkMin = jsonObject.getInt("shrinkMin")
            }
            //收缩压平均值
            if (!jsonObject.isNull("stretchAvg")) {
                bloodPressure.stretchAvg = jsonObject.getInt("stretchAvg")
            }
            //舒张压平均值
            if (!jsonObject.isNull("shrinkAvg")) {
                bloodPressure.shrinkAvg = jsonObject.getInt("shrinkAvg")
            }
            //睡眠血压平均值
            if (!jsonObject.isNull("sleepAvg")) {
                bloodPressure.sleepAvg = jsonObject.getInt("sleepAvg")
            }
            //最近一次测量结果收缩压
            if (!jsonObject.isNull("latestStretch")) {
                bloodPressure.latestStretch = jsonObject.getInt("latestStretch")
            }
            //最近一次测量结果舒张压
            if (!jsonObject.isNull("latestShrink")) {
                bloodPressure.latestShrink = jsonObject.getInt("latestShrink")
            }
            //设备MAC
            if (!jsonObject.isNull("sourceMac")) {
                bloodPressure.deviceMac = jsonObject.getString("sourceMac")
            }
            //设备名称
            if (!jsonObject.isNull("deviceName")) {
                bloodPressure.deviceName = jsonObject.getString("deviceName")
            }
            //设备列表
            if (!jsonObject.isNull("deviceItems")) {
                val deviceItems = jsonObject.getString("deviceItems")
                try {
                    // Each inner string list is converted by convertDeviceListToLocalBean, and
                    // null results are dropped. A parse failure only loses the device list; the
                    // record is still saved.
                    val deviceListItems = Gson().fromJson<List<List<String>>>(
                        deviceItems,
                        object : TypeToken<List<List<String>>>() {

                        }.type
                    )
                    if (!deviceListItems.isNullOrEmpty()) {
                        val deviceList = ArrayList<DeviceListItem>()
                        deviceListItems.forEach {
                            val deviceListItem = DeviceListItem.convertDeviceListToLocalBean(it)
                            if (null != deviceListItem) {
                                deviceList.add(deviceListItem)
                            }
                        }
                        bloodPressure.deviceItemList = deviceList
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!jsonObject.isNull("indexItems")) {
                try {
                    // A failure here is ignored in the same way, and the rest of the record is
                    // kept.
                    bloodPressure.itemMapList =
                        Gson().fromJson<List<Int>>(
                            jsonObject.getString("indexItems"),
                            object : TypeToken<List<Int>>() {

                            }.type
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            bloodPressure.userId = userId
            bloodPressure.upload = true
            // The record is stored already flagged as uploaded.
            GreenDaoUtil.addBloodPressureData(bloodPressure)
            // The date is recorded only after the insert call returns without throwing.
            mRecentDateMap[this.javaClass.simpleName]!![userId] = bloodPressure.date
        } catch (e: Exception) {
            printAndSaveLog("最近一条环境音量数据下拉ITEM转换失败 jsonObject=$jsonObject,error=${e.localizedMessage}")
        }
    }

    override fun getTaskType(): String {
        return "health"
    }

    override fun getTaskUrlPath(): String {
        return "api/blood/pressure/data/last1days"
    }

}
