/*
 * Holds three API callbacks for the home page, and each acts only when its request finishes. The
 * running plan detail callback copies the server result into a RunPlanInfo row for the current
 * user and stores it through GreenDaoUtil. The report callback only logs the outcome. The system
 * message callback adds the server's unread count to a count fixed at construction, then saves the
 * total and shows it. The callbacks share no state.
 */
package com.vallelia.life.module.home

import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.RunPlanDetailBean
import com.vallelia.life.bean.RunPlanReport
import com.vallelia.life.bean.SystemMessageUnReadNumBean
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.database.model.RunPlanInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper

/**
 * The details of the user's running plan: stored over the plan that the home page saved.
 */
internal class QueryRunPlanByIdCallback : ApiCallback<BaseEntityNew<RunPlanDetailBean>>() {
    override fun onSuccess(response: BaseEntityNew<RunPlanDetailBean>?) {
        // A null response or null result ends the callback without storing or logging anything.
        val bean = response?.result ?: return
        val runPlanInfo = RunPlanInfo()
        // completeProcess and planDetail are stored as JSON text, so code reading RunPlanInfo has
        // to parse them back.
        runPlanInfo.completeProcess = GsonUtil.toJson(bean.completeProcess)
        runPlanInfo.planDetail = GsonUtil.toJson(bean.planDetail)
        runPlanInfo.type = bean.type
        runPlanInfo.planId = bean.planId
        runPlanInfo.targetType = bean.targetType
        runPlanInfo.targetDurations = bean.targetDurations
        // The row gets the current runtime user id rather than an id from the response, and the
        // same id is passed to addRunPlanData.
        runPlanInfo.userId = RunTimeUtil.getInstance().userId
        GreenDaoUtil.addRunPlanData(runPlanInfo, runPlanInfo.userId)
        printAndSave("跑步计划详情获取成功 planId=${bean.planId}")
    }

    override fun onError(t: Throwable?, code: Int, message: String?) {
        printAndSave("跑步计划详情获取失败 code=$code,message=$message")
    }
}

/**
 * The running plan's report, read: the server marks it read.
 */
internal class ReadRunPlanReportCallback : ApiCallback<BaseEntityNew<RunPlanReport>>() {
    override fun onSuccess(response: BaseEntityNew<RunPlanReport>?) {
        printAndSave("跑步计划报告已读 result=${response?.result}")
    }

    override fun onError(t: Throwable?, code: Int, message: String?) {
        printAndSave("跑步计划报告已读失败 code=$code,message=$message")
    }
}

/**
 * The unread system messages, added to the [unReadNum] unread messages of the other kinds, for
 * the home page's message dot.
 */
internal class SystemMessageCallback(private val unReadNum: Int, private val presenter: HomeFragmentPresenter) :
    ApiCallback<BaseEntityNew<SystemMessageUnReadNumBean>>() {
    override fun onSuccess(response: BaseEntityNew<SystemMessageUnReadNumBean>?) {
        // For example, unReadNum 3 plus a server unreadNum of 2 gives 5. A missing result counts
        // as 0, so the total stays 3.
        val total = unReadNum + (response?.result?.unreadNum ?: 0)
        // The total is saved before the view call, so it is stored even when the presenter has no
        // view.
        SPHelper.updateUnReadMessageCount(total)
        presenter.view?.updateUnReadMessageCount(total)
    }

    override fun onError(t: Throwable?, code: Int, message: String?) {
        // On failure only the other kinds' count is shown and nothing is saved, so the stored
        // count keeps its earlier value.
        presenter.view?.updateUnReadMessageCount(unReadNum)
    }
}
