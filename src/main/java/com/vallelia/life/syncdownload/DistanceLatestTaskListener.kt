/*
 * Pulls the user's most recent distance record from the server and stores it locally, replacing an
 * older row of the same date. onSingleTaskSuccess parses the answer and hands its first result to
 * convertJsonObjectToEntity. That method writes the row and records its date in mRecentDateMap,
 * under this listener's class name and the user.
 */
package com.vallelia.life.syncdownload

import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONObject

/**
 * 拉取最近一条距离数据
 */
class DistanceLatestTaskListener(userId: Long, familyUser: Boolean) :
    BaseLatestTaskListener(userId, familyUser) {

    override fun getTaskType() = "health"

    override fun getTaskUrlPath() = "api/distance/data/last1days"

    override fun getTaskTag(): String = SportDistanceBean::class.java.simpleName

    override fun newInstance() = DistanceLatestTaskListener(userId, familyUser)

    override fun onSingleTaskSuccess(taskInfo: Task.TaskInfo?, response: String?): Boolean {
        // Cleared first, so the map holds a date only when this answer actually saved a record.
        mRecentDateMap[javaClass.simpleName]!![userId] = ""
        try {
            printAndSaveLog("最近一条距离数据下拉成功 taskInfo=$taskInfo,content=${response?.take(200)}")
            // Every path returns true, even an empty or unparseable answer, so the task always
            // counts as successful.
            if (response.isNullOrEmpty()) return true
            val jsonObject = JSONObject(response)
            if (jsonObject.optInt("status") == 200 && !jsonObject.isNull("result")) {
                val result = jsonObject.getJSONArray("result")
                if (result.length() > 0) {
                    // Only the first element of the result array is used.
                    convertJsonObjectToEntity(result.getJSONObject(0))
                }
            }
        } catch (e: Exception) {
            printAndSaveLog("最近一条距离数据下拉转JSON失败content=$response,error=${e.localizedMessage}")
        }
        return true
    }

    private fun convertJsonObjectToEntity(jsonObject: JSONObject) {
        val date = jsonObject.optString("date")
        val timestamp = jsonObject.optLong("timestamp")
        if (isNullString(date) || timestamp <= 0) return
        val oldData = GreenDaoUtil.querySportDistanceByDate(userId, date)
        if (oldData != null) {
            // An existing row wins only if it is strictly newer: a local 1000 against a server 900
            // keeps the local row, while equal timestamps replace it.
            if (oldData.timeStamp > timestamp) return
            oldData.delete()
        }
        val distance = SportDistanceBean()
        distance.userId = userId
        distance.date = date
        distance.timeStamp = timestamp
        distance.totalDistance = jsonObject.optDouble("totalDistance", 0.0).toFloat()
        distance.sourceMac = jsonObject.optString("sourceMac")
        distance.deviceName = jsonObject.optString("deviceName")
        distance.items = jsonObject.optString("items")
        distance.orignalItems = jsonObject.optString("orignalItems")
        distance.uploadSuccess = true
        distance.loadDetail = true
        GreenDaoUtil.addSportDistance(distance)
        mRecentDateMap[javaClass.simpleName]!![userId] = date
    }
}
