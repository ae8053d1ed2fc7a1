package com.vallelia.life.module.home.healthmanager

import com.vallelia.life.base.IBaseView

 interface IRunHistoryView : IBaseView {

    fun setRunRate(rate: String,isShowStretch:Boolean)

     fun setWalkName(result: String, rate: String, isShowStretch: Boolean)

     /**
      * Shows the completion text; the activity writes it to the stretch view when isShowStretch is
      * true, else to the plan view.
      */
     fun setCompletion(completion: String, isShowStretch: Boolean)

    fun setRunTime(time: String, isShowStretch: Boolean)

    fun setRunCalorie(calorie: String, isShowStretch: Boolean)

    fun setRunPlanName(name: String)

    fun setRunPlanActionName(name: String)

    /**
     * 跑步计划时间
     */
    fun setRunPlanTime(time: String)

    fun screenShotSuccess()
}
