package com.vallelia.life.module.home.sleep.manager

import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.RunPlanReport
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.HeathManagerInfo
import com.vallelia.life.database.model.SleepDevelopmentData
import com.vallelia.life.module.home.HomeFragmentPresenter
import com.vallelia.life.module.home.getSleepManagerUrl
import com.vallelia.life.module.home.getSleepPlanCycle
import com.vallelia.life.module.home.getSleepPlanCycleListData
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.sendBroadcastUpgradeHomeRed
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class SleepManagerPresenter : BasePresenter<ISleepManagerView>() {

    private var mIsSleepManager = false

    var mUserId = RunTimeUtil.getInstance().userId


    fun initData() {
        // Logged-out users get no network calls; both home red-dot flags are cleared instead.
        if (RunTimeUtil.getInstance().hasLogin()) {
            queryUserHeathManager()
            queryRunPlanIsExistReportAndIsTrainDay()
        } else {
            sendBroadcastUpgradeHomeRed(HomeFragmentPresenter.KEY_SLEEP_RED, false)
            sendBroadcastUpgradeHomeRed(HomeFragmentPresenter.KEY_RUN_RED, false)
        }
    }

    fun getSleepManagerUrl() = mIsSleepManager.getSleepManagerUrl()


    private fun queryRunPlanIsExistReportAndIsTrainDay() {
        // With no connection nothing is requested and the view is not updated, so it keeps its
        // previous state.
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("读取用户是否未读报告和今天是否是训练日")
            AccountManager.queryRunPlanIsReportAndIsTrainGay(object :
                ApiCallback<BaseEntityNew<RunPlanReport?>?>() {
                override fun onError(e: Throwable?, code: Int, message: String?) {
                    printAndSave("用户跑步计划报告失败 e=${e?.message},code=$code,message=$message")
                    view?.updateRunPlanReportAndTrainDayVisibility(false, false)
                }

                override fun onSuccess(response: BaseEntityNew<RunPlanReport?>?) {
                    printAndSave("用户跑步计划报告获取成功 result=${response?.result}")
                    if (response!!.result != null) {
                        printAndSave("用户跑步计划报告获取成功" + response.result)
                        var result = response?.result
                        // Each flag is true only when its section of the report is present; a null
                        // result gives false for both.
                        var isExistReport = result?.let {
                            return@let result?.reportData != null
                        } ?: false
                        var isTrainDay = result?.let {
                            return@let result?.trainData != null
                        } ?: false
                        view?.updateRunPlanReportAndTrainDayVisibility(isExistReport, isTrainDay)

                    } else {
                        view?.updateRunPlanReportAndTrainDayVisibility(false, false)
                    }
                }
            })
        }
    }

    /**
     * The result is only logged; no view or stored state changes here.
     */
    fun readUserHeathManager() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("读取服务器管理数据")
            AccountManager.readHeathManagerInfo(object : OnResultCallback {
                override fun onSuccess(result: Result<*>) {
                    printAndSave("睡眠管理数据读取成功" + result)
                }

                override fun onFailed(message: String) {
                }
            })
        }
    }

    private fun queryUserHeathManager() {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            printAndSave("开始从服务器获取最新健康管理数据")
            AccountManager.queryHeathManagerInfo(object :
                ApiCallback<BaseEntityNew<HeathManagerInfo?>?>() {
                override fun onError(e: Throwable?, code: Int, message: String?) {
                    printAndSave("健康管理数据获取失败 e=${e?.message},code=$code,message=$message")
                    view?.updateSleepManagerVisibility(false, false)
                }

                override fun onSuccess(response: BaseEntityNew<HeathManagerInfo?>?) {
                    printAndSave("健康管理数据获取成功 result=${response?.result}")
                    // The response itself is force-unwrapped, so a null body in onSuccess throws
                    // instead of falling back to the hidden state.
                    var result = response!!.result
                    if (result != null) {
                        printAndSave("健康管理数据获取成功" + result)
                        // The server record is saved locally before the view is updated, so later
                        // local reads see the same state the view was given.
                        GreenDaoUtil.addHeathManagerData(result)
                        // Kept so that getSleepManagerUrl picks its target from the latest server
                        // answer; it is reset to false whenever the server returns no record.
                        mIsSleepManager = result.type == 1
                        // The unread badge shows even when the user is not enrolled (type other
                        // than 1), as long as numUnReads is above zero.
                        view?.updateSleepManagerVisibility(1 == result.type, result.numUnReads > 0)
                        // Called on every successful fetch; querySleepPlanListData itself clears
                        // the calendar when the type is not 1 or the cycle is empty.
                        querySleepPlanListData(result)
                    } else {
                        mIsSleepManager = false
                        view?.updateSleepManagerVisibility(false, false)
                    }
                }
            })
        }
    }

    fun querySleepPlanListData(heathManagerInfo: HeathManagerInfo) {
        printAndSave("开始从服务器获取健康管理日历数据列表")

        val startDate = heathManagerInfo.startDate
        val endDate = heathManagerInfo.endDate

        val sleepPlanCycle = startDate.getSleepPlanCycle(endDate)
        // Only the first two entries of the cycle are read, so this assumes getSleepPlanCycle
        // returns either an empty list or at least a start and an end value; a one-element list
        // would throw here.
        if (sleepPlanCycle.size > 0 && 1 == heathManagerInfo.type) {
            AccountManager.queryHeathManagerInfoList(
                sleepPlanCycle.get(0),
                sleepPlanCycle.get(1), object :
                    ApiCallback<BaseEntityNew<SleepDevelopmentData?>?>() {
                    override fun onSuccess(response: BaseEntityNew<SleepDevelopmentData?>?) {
                        printAndSave("睡眠管理日历数据列表获取成功 result=${response?.result}")
                        var sleepDevelopmentData = response?.result
                        if (sleepDevelopmentData != null) {
                            view?.let {
                                it.updateSleepManagerCalendarData(
                                    true,
                                    (sleepDevelopmentData.sleepDataResultList ?: arrayListOf())
                                        .getSleepPlanCycleListData(heathManagerInfo.startDate, heathManagerInfo.endDate)
                                )
                            }
                        }
                    }

                    // A failed calendar fetch leaves the calendar as it was; only a log entry is
                    // written.
                    override fun onError(e: Throwable?, code: Int, message: String?) {
                        printAndSave("睡眠管理日历数据列表获取失败 e=${e?.message},code=$code,message=$message")
                    }
                })
        } else {
            view?.updateSleepManagerCalendarData(false, arrayListOf())
        }
    }

    fun processEvent(message: BaseMessage<*>?) {
        // Message type 921 triggers a fresh fetch of the health manager record, which in turn
        // refreshes the calendar.
        if (message?.type == 921) {
            queryUserHeathManager()
        }
    }
}
