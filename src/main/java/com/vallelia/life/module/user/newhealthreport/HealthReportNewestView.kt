package com.vallelia.life.module.user.newhealthreport

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.HealthReportBreakthroughBean
import com.vallelia.life.bean.HealthReportExceptionBean
import com.vallelia.life.bean.HealthReportSportBean
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.enums.UserModelEnum

/**
 * Screen contract for the newest health report; each section has a paired "no data" call that
 * replaces the data view when nothing is available.
 */
interface HealthReportNewestView : IBaseView {
    fun showLoading()
    fun dismissLoading()
    fun updateUserAvatar(avatar: String?)
    fun updateUserNickName(nickName: String?)
    fun setStepDataNoView()
    /**
     * Step section values; standardDays and weekAvg arrive already formatted as text, while
     * compareWeekAvg stays numeric.
     */
    fun setStepDataView(currentStep: Int, stepResult: Int, ranking: Int, standardDays: String, weekAvg: String, compareWeekAvg: Int)
    /**
     * Feeds the step charts: the cubic series for calorie and the stacked multi-colour bars for
     * standard days.
     */
    fun setStepDataViewChart(calorie: List<ReportStepMulColorCubicData>, standardDays: List<ReportStepMulColorBarData>)

    fun setReportSleepNoDataView()
    fun setReportSleepView(sleepComment: String, currentSleep: String)

    fun updateWeekDateArea(dateArea: String)
    fun updateWeekDateAreaTwo(dateArea: String)
    fun photoProcessingCompleted()
    fun screenShotFailed()
    fun screenShotSuccess()

    fun setSportDataView(healthReportSportBean: HealthReportSportBean)
    fun setSportNoDataView()

    fun setBreakThroughView(healthReportBreakthroughBean: HealthReportBreakthroughBean)
    fun setBreakThroughNoView()

    fun setReportExceptionView(healthReportExceptionBean: HealthReportExceptionBean)
    fun setReportExceptionNoView()
    fun onGetUserMealSuccess(list: List<UserModelEnum>?)
    /**
     * The members with data in the week; setReportFamilyNoView is the separate call for none.
     */
    fun setReportFamilyView(familyList: List<FamilyAccountInfo>)
    fun setReportFamilyNoView()
    fun setThreeLoopDataView(
        result: String,
        exerciseTime: String,
        walkTime: String
    )
}
