package com.vallelia.life.syncdownload

import com.vallelia.life.database.model.NewMedalInfo
import com.vallelia.life.module.user.medal.helper.MANAGER_10_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_3_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_5_KM
import com.vallelia.life.module.user.medal.helper.MANAGER_FIRST_EXERCISE
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_16DAY
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_3DAY
import com.vallelia.life.module.user.medal.helper.MANAGER_SELF_SLEEP_7DAY
import com.vallelia.life.module.user.medal.helper.MedalCategory
import com.vallelia.life.net.BaseUrlInterceptor
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

class NewMedalTaskListener (userId:Long, var family: Boolean) : BaseDataDownloadTaskListener(
    userId
) {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun getTaskTag(): String {
        return NewMedalInfo::class.java.simpleName
    }

    override fun newInstance(): NewMedalTaskListener {
        // The family flag is passed on so a new instance behaves like this one.
        return NewMedalTaskListener(userId,family)
    }

    override fun getTaskUrlPath(): String {
        return "userapi/badge/get"
    }

    override fun getTaskType(): String {
        return "user"
    }

    override fun getTask(
        groupId: Int,
        stateId: Long,
        postMap: MutableMap<String, String>,
        headerMap: MutableMap<String, String>,
        priority: Int
    ): NewTask {
        val taskInfo: NewTask.NewTaskInfo =
            NewTask.NewTaskInfo(
                NewTask.Builder(
                    BaseUrlInterceptor.formatBasUrl(taskType) + taskUrlPath,
                    taskTag
                )
                    .post().bodys(postMap).headers(headerMap).groupId(groupId)
                    .stateId(stateId)
            )
        return NewTask(taskInfo, this, priority)
    }

    override fun onSingleTaskSuccess(
        taskInfo: Task.TaskInfo?,
        content: String?
    ): Boolean {
        try {
            // The body is cut to its first 200 characters to keep the log short; null or empty
            // content is logged as it is.
            printAndSaveLog("用户新的奖章下拉成功 taskInfo=$taskInfo,content=${if (content.isNullOrEmpty()) content else if(content.length>200) content.subSequence(0,200) else content}")
            //解析数据
            if (content.isNullOrEmpty()) {
                // An empty body still counts as success, so the task is not retried, and no
                // refresh event is posted.
                return true
            }
            val jsonObject = JSONObject(content)
            val status = jsonObject.getInt("status")
            val success = (status == 200)
            // Declared outside the loop so the per-item catch can log the badge that failed.
            var medalItemJsonObject : JSONObject? = null
            // A non-200 status or a null result is treated as "no data" rather than a failure.
            if (!success || jsonObject.isNull("result")) {
                //没数据
                return true
            }
            val dataJObj = jsonObject.getJSONObject("result")
            val badgeListJArray = dataJObj.getJSONArray("badgeList")
            // Saved before the badge list is read. A missing firstCountDate throws to the outer
            // catch, so nothing is stored and no event is posted.
            SPHelper.updateNewMedalFirstCalculate(dataJObj.getString("firstCountDate"))
            //解析奖章列表

            if (badgeListJArray.length() > 0) {
                //有数据
                val medalItemCount = badgeListJArray.length()
                val calendar = Calendar.getInstance()
                //初始化日期格式化工具
                val dateSDF = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val dateHourSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                //计算获得的
                for (i in 0 until medalItemCount) {
                    // Each badge is parsed in its own try, so one malformed item is logged and
                    // skipped while the rest of the list still loads.
                    try {
                        medalItemJsonObject = badgeListJArray.getJSONObject(i)
                        var categoryId = medalItemJsonObject.getInt("badgeGroupId")
                        val medalId = medalItemJsonObject.getInt("badgeId")
                        if(medalId == MANAGER_SELF_SLEEP_3DAY ||
                            medalId == MANAGER_SELF_SLEEP_7DAY ||
                            medalId == MANAGER_SELF_SLEEP_16DAY ||
                            medalId == MANAGER_FIRST_EXERCISE ||
                            medalId == MANAGER_3_KM ||
                            medalId == MANAGER_5_KM ||
                            medalId == MANAGER_10_KM){
                            // These seven medal ids are always filed under the HealthManager
                            // group, whatever badgeGroupId the server sends, so lookups and
                            // inserts use that group.
                            categoryId = MedalCategory.HealthManager.groupId
                        }
                        val scheduleId = medalItemJsonObject.getLong("scheduleId")
                        val readDate = medalItemJsonObject.getString("readDate")
                        val weekStart = medalItemJsonObject.getInt("weekStart")
                        val statusArray = medalItemJsonObject.getJSONArray("badgeStatus")
                        val statusCount = statusArray.length()
                        for (j in 0 until statusCount) {
                            val statusJsonObject = statusArray.getJSONObject(j)
                            val isGotMedal = statusJsonObject.getInt("obtainStatus") == 1
                            val isReadMedal = statusJsonObject.getInt("readStatus") == 1
                            val getMedalDateStr = statusJsonObject.getString("obtainDate")
                            val obtainDateStr = statusJsonObject.getString("latestCountDate")
                            val progress = statusJsonObject.getString("progress")
                            // Progress that is not an integer, such as an empty or decimal string,
                            // is stored as 0 and does not reject the status.
                            val progressValue = try{
                                progress.toInt()
                            }catch (e : Exception){
                                e.localizedMessage
                                0
                            }

                            if (isGotMedal) {
                                //已获得，更新奖章解锁
                                if(getMedalDateStr.isEmpty()){
                                    continue
                                }
                                val getTimeStamp = try{
                                    dateHourSDF.parse(getMedalDateStr)!!.time
                                }catch (ignore : java.lang.Exception){
                                    printAndSaveLog("奖章获得日期非法。忽略,categoryId=$categoryId,medalId=$medalId,scheduleId=$scheduleId,statusJsonObject=$statusJsonObject,")
                                    continue
                                }
                                // A parsed obtain time under 10000 ms (within ten seconds of the
                                // epoch) counts as a placeholder and is skipped.
                                if (getTimeStamp < 10000L) {
                                    //------------------无效数据，过滤-----------------
                                    continue
                                }
                                // A record matching user, category, medal and obtain time means
                                // this award is already stored, so a repeated sync adds no
                                // duplicates.
                                val info = GreenDaoUtil.queryHasGetNewMedalInfo(
                                    userId,
                                    categoryId,
                                    medalId,
                                    getTimeStamp
                                )
                                if (info != null) {
                                    //已存在
                                    continue
                                }
                                val readTimeStamp = if (isReadMedal) {
                                    // If readDate cannot be parsed, this throws into the per-item
                                    // catch, and the remaining statuses of the same badge are
                                    // dropped too.
                                    dateHourSDF.parse(readDate)!!.time
                                } else {
                                    0L
                                }
                                val medalInfo = NewMedalInfo()
                                medalInfo.userId = userId
                                medalInfo.categoryId = categoryId
                                medalInfo.medalId = medalId
                                medalInfo.date = getMedalDateStr
                                medalInfo.progress = progressValue
                                medalInfo.scheduleId = scheduleId
                                medalInfo.getTimeStamp = getTimeStamp
                                medalInfo.readTimeStamp = readTimeStamp
                                medalInfo.weekStart = weekStart
                                // All three flags are false because this record came from the
                                // server; setting them would re-upload it or show the award dialog
                                // again.
                                medalInfo.needUpload = false//从服务器下拉的数据，不需要上传
                                medalInfo.needShowDialog = false//从服务器下拉的数据，不需要弹出对话框
                                medalInfo.needUploadReadState = false//从服务器下拉的数据，不用上传标已读
                                GreenDaoUtil.addHasNewGetMedal(medalInfo)
                            } else {
                                //未获得
                                //更新奖章进度
                                if(obtainDateStr.isEmpty()){
                                    continue
                                }
                                // Progress dates carry only the day. They are re-rendered as
                                // midnight in the full format, e.g. a day string "yyyy-MM-dd"
                                // becomes "yyyy-MM-dd 00:00:00".
                                val obtainDate = dateSDF.parse(obtainDateStr)
                                calendar.time = obtainDate!!
                                val date = dateHourSDF.format(calendar.time)
                                val progressInfo = NewMedalInfo()
                                progressInfo.userId = userId
                                progressInfo.categoryId = categoryId
                                progressInfo.medalId = medalId
                                progressInfo.date = date
                                progressInfo.progress = progressValue
                                progressInfo.scheduleId = scheduleId
                                // Zero obtain and read times mark this row as progress only, not
                                // an award.
                                progressInfo.getTimeStamp = 0
                                progressInfo.readTimeStamp = 0
                                progressInfo.weekStart = weekStart
                                progressInfo.needUpload = false
                                progressInfo.needShowDialog = false
                                progressInfo.needUploadReadState = false
                                GreenDaoUtil.addNewMedalProgressInfo(progressInfo)
                            }
                        }
                    }catch (e : Exception){
                        printAndSaveLog("从服务器上面下拉的奖章数据转换发生异常 itemJsonObject=${medalItemJsonObject},error=${e.message}")
                    }
                }
            }
            // Posted only after the whole response was read, including when the badge list is
            // empty or single items failed.
            EventBusHelper.post(849)
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("用户勋章数据下拉转JSON失败 content=$content,error=${e.localizedMessage}")
        }
        // Always reports success, even when the body could not be parsed, so a bad response does
        // not cause a retry.
        return true
    }

}
