package com.vallelia.life.syncdownload

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.RunScheduleHistoryBean
import com.vallelia.life.database.model.HistoryRunPlanInfo
import com.vallelia.life.util.GreenDaoUtil

/**
 * Downloads run-plan history and appends rows to HISTORY_RUN_PLAN_INFO that are not already stored
 * for this user.
 */
class HistoryRunPlanTaskListener(
    userId: Long,
    familyUser: Boolean
) :
    BaseHistoryTaskListener(userId, familyUser) {
    override fun getTaskType() = "running"

    override fun getTaskUrlPath() = "api/running/train/queryRecord"

    override fun getRequestParams(threadCount: Int) = getDefaultParams()

    override fun getDataSize() = 0x451L

    override fun clone(): HistoryRunPlanTaskListener {
        return HistoryRunPlanTaskListener(
            userId,
            familyUser
        )
    }

    override fun getTaskTag() = HistoryRunPlanInfo::class.java.simpleName

    override fun newInstance(): HistoryRunPlanTaskListener {
        return HistoryRunPlanTaskListener(
            userId,
            familyUser
        )
    }

    /**
     * Always returns true, even when parsing or insertion fails; failures are only logged.
     */
    override fun processData(
        taskInfo: Task.TaskInfo?,
        content: String
    ): Boolean {
        try {
            printAndSaveLog(
                "历史跑步计划数据下拉成功" + "taskInfo=" + taskInfo
                        + ",content=" + (if (content.length > 200) content.subSequence(0, 200) else content)
            )
            // An empty body counts as done, with nothing written and no progress reported.
            if (content.isEmpty()) {
                return true
            }
            // Only NewTask.NewTaskInfo carries the builder and taskId the insert path needs; other
            // task infos are logged and skipped.
            if (taskInfo is NewTask.NewTaskInfo) {
                resolveContent(taskInfo, content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            printAndSaveLog("历史跑步计划数据下拉转JSON失败" + "taskInfo=" + taskInfo + ",error=" + e.localizedMessage)
        }
        return true
    }

    /**
     * Rows are batched into multi-row inserts of at most SQL_INSERT_MAX_COUNT tuples, e.g. 250 new
     * plans with a limit of 100 give inserts of 100, 100 and 50.
     */
    private fun resolveContent(taskInfo: NewTask.NewTaskInfo, content: String) {
        try {
            val runFullInfos = GsonUtil.fromJson(
                content,
                RunScheduleHistoryBean::class.java
            )
            if (runFullInfos != null) {
                taskInfo.builder.dataTotalCount = 0
                var sqlValues = ""
                var count = 0
                for (j in 0 until runFullInfos.planInfos.size) {
                    // Returning on stop leaves rows already flushed in place and skips
                    // setProgress.
                    if (mHasStop) return
                    if (runFullInfos.planInfos[j] == null && j != runFullInfos.planInfos.size - 1) continue
                    val values =
                        runFullInfos.planInfos[j]?.let { resolveHistorySleep(taskInfo.taskId, it) }
                    if (!values.isNullOrEmpty()) {
                        sqlValues += "$values,"
                        taskInfo.builder.dataTotalCount++
                        count++
                    }
                    // Flush the batch when it is full or at the last record
                    if (count >= SQL_INSERT_MAX_COUNT || j==runFullInfos.planInfos.size-1) {
                        if (sqlValues.isNotEmpty()) {
                            GreenDaoUtil.execSql(
                                """
                                insert into HISTORY_RUN_PLAN_INFO(
                                PLAN_ID,
                                USER_ID,
                                START_DATE,
                                END_DATE,
                                COMPLETE_TIME,
                                TYPE,
                                TIMES,
                                COMPLETE_TIMES) 
                                VALUES ${sqlValues.dropLast(1)}
                            """
                            )
                            count = 0
                            sqlValues = ""
                        }
                    }
                }

                setProgress(taskInfo.builder.dataTotalCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resolveHistorySleep(taskId: Int, runPlanBean: RunScheduleHistoryBean.PlanInfosBean): String? {
        var sqlValues: String? = null
        val runPlanId = runPlanBean.id
        // Quotes are doubled so text fields stay inside their SQL string literals.
        val endDate = runPlanBean.endDate?.replace("'", "''")
        val startDate = runPlanBean.startDate?.replace("'", "''")
        val type = runPlanBean.type
        val completeTimes = runPlanBean.completeTimes
        val completeTime = runPlanBean.completeTime?.replace("'", "''")
        val times = runPlanBean.times
        // Plans already stored for this user yield null and are not counted in dataTotalCount.
        var dynamicInfo = GreenDaoUtil.getRunPlanByPlanId(userId, runPlanBean.id)
        if (dynamicInfo == null) {
            sqlValues =
                """
            (
            $runPlanId,'$userId','$startDate','$endDate','$completeTime',$type,$times,$completeTimes
            )
                """
        }
        return sqlValues
    }
}
