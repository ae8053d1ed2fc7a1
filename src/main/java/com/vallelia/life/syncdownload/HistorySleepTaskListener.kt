package com.vallelia.life.syncdownload

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.SleepScheduleHistoryBean
import com.vallelia.life.database.model.HistorySleepInfo
import com.vallelia.life.util.GreenDaoUtil
import org.json.JSONArray

/**
 * Downloads sleep-schedule history, a JSON array of plans, and appends rows to HISTORY_SLEEP_INFO
 * that are not already stored.
 */
class HistorySleepTaskListener(
    userId: Long,
    familyUser: Boolean
) :
    BaseHistoryTaskListener(
        userId,
        familyUser
    ) {
    override fun getTaskType() = "health"

    override fun getTaskUrlPath() = "api/sleep/schedule/history"

    override fun getRequestParams(threadCount: Int) = getDefaultParams()

    override fun getDataSize() = 1105L

    override fun clone(): HistorySleepTaskListener {
        return HistorySleepTaskListener(
            userId,
            familyUser
        )
    }

    override fun getTaskTag() = HistorySleepInfo::class.java.simpleName

    override fun newInstance(): HistorySleepTaskListener {
        return HistorySleepTaskListener(
            userId,
            familyUser
        )
    }

    /**
     * Always returns true; a body that is not a JSON array throws here and is only logged.
     */
    override fun processData(
        taskInfo: Task.TaskInfo?,
        content: String
    ): Boolean {
        try {
            printAndSaveLog(
                "历史睡眠计划数据下拉成功" + "taskInfo=" + taskInfo
                        + ",content=" + (if (content.length > 200) content.subSequence(0, 200) else content)
            )
            if (content.isEmpty()) {
                return true
            }
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(
                    taskInfo, JSONArray(content)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("历史睡眠计划数据下拉转JSON失败" + "taskInfo=" + taskInfo + ",error=" + e.localizedMessage)
        }
        return true
    }

    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, jsonArray: JSONArray) {
        try {
            val sleepPlanArray = jsonArray
            val length = sleepPlanArray.length()
            // An empty array leaves dataTotalCount untouched and reports no progress.
            if (length > 0) {
                taskInfo.builder.dataTotalCount = 0
                var sqlValues = ""
                var count = 0
                for (i in 0 until length) {
                    if (mHasStop) return
                    // Each element is parsed on its own, so one unparsable element yields null and
                    // is skipped without rejecting the rest.
                    val sleeps = GsonUtil.fromJson(
                        sleepPlanArray[i].toString(),
                        SleepScheduleHistoryBean::class.java
                    )
                    if (sleeps != null || i == length - 1) {
                        val values =
                            sleeps?.let { resolveHistorySleep(taskInfo.taskId, it) }
                        if (!values.isNullOrEmpty()) {
                            sqlValues += "$values,"
                            taskInfo.builder.dataTotalCount++
                            count++
                        }
                        // Flush the batch when it is full or at the last record
                        if (count >= SQL_INSERT_MAX_COUNT || i == length - 1) {
                            if (sqlValues.isNotEmpty()) {
                                GreenDaoUtil.execSql(
                                    """
                                insert into HISTORY_SLEEP_INFO(
                                PLAN_ID,
                                USER_ID,
                                START_DATE,
                                END_DATE,
                                TYPE,
                                QUALIFIED_DAYS,
                                QUALIFIED_RATE) 
                                VALUES ${sqlValues.dropLast(1)}
                            """
                                )
                                count = 0
                                sqlValues = ""
                            }
                        }
                    }

                }
                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resolveHistorySleep(taskId: Int, sleepPlanBean: SleepScheduleHistoryBean): String? {
        var sqlValues: String? = null
        val planId = sleepPlanBean.id
        // Unlike the run-plan listener, userId comes from each record, not from the listener, for
        // both the lookup and the inserted row.
        val userId = sleepPlanBean.userId
        // Quotes are doubled so dates stay inside their SQL string literals.
        val endDate = sleepPlanBean.endDate?.replace("'", "''")
        val startDate = sleepPlanBean.startDate?.replace("'", "''")
        val type = sleepPlanBean.type
        val days = sleepPlanBean.qualifiedDays
        val rate = sleepPlanBean.qualifiedRate
        // Plans already stored for that user are skipped and not counted.
        if (GreenDaoUtil.getSleepPlanByPlanId(userId, sleepPlanBean.id) == null) {
            sqlValues =
                """
            (
            $planId,'$userId','$startDate','$endDate',$type,$days,$rate
            )
                """
        }
        return sqlValues
    }
}
